/*
 * Pager adapter that serves pages from a map keyed "0", "1" and "2", with the page count equal to
 * the map size. Position 0 is always key "0"; position 1 is the details page (key "1") only when
 * the activity's flags allow details there, otherwise it and any later position fall to key "2".
 * Arguments are attached lazily the first time a page is requested, and setFragments must supply
 * the activity before position 1 is asked for, since its flags are read there. Titles follow the
 * same rules as getItem.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;

import org.json.JSONArray;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {

    public HashMap fragments = new HashMap<>();
    public Bundle fragmentArgs;
    public ProductDetailActivity activity;
    public JSONArray imageArray;
    public String imagePath = "";

    public ProductPagerAdapter(FragmentManager mgr) {
        super(mgr);
    }

    public void addFragment(Fragment fragment, String key) {
        fragments.put(key, fragment);
    }

    public void removeFragment(String key) {
        fragments.remove(key);
    }

    public void setFragmentArgs(Bundle args) {
        fragmentArgs = args;
    }

    public void setImageArray(JSONArray ar) {
        imageArray = ar;
    }

    public void setFragments(HashMap fragments, ProductDetailActivity activity) {
        this.fragments = fragments;
        this.activity = activity;
    }
    public void setImagePath(String path){
        imagePath =path;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            if (fragments.get("0") != null && fragments.get("0") instanceof ProductDetailFragment) {
                // The shared fragmentArgs are applied only before the fragment's view has been
                // created; after that the fragment is returned as it is.
                if (!((ProductDetailFragment) fragments.get("0")).viewCreated) {
                    ((Fragment) fragments.get("0")).setArguments(fragmentArgs);
                    return (Fragment) fragments.get("0");
                } else {
                    return (Fragment) fragments.get("0");
                }
            } else {
                return (Fragment) fragments.get("0");
            }
        } else if (position == 1 && ((position == fragments.size() - 1 && (activity.showDetailsLast && activity.detailsEnabled)) || (position < fragments.size() - 1 && activity.showDetailsMiddle))) {
            if (fragments.get("1") != null && fragments.get("1") instanceof DetailsFragment) {
                if (((DetailsFragment) fragments.get("1")).getArguments() == null) {
                    Bundle args = new Bundle();
                    // imageArray must be set before this point, since toString is called on it
                    // without a null check.
                    args.putString("imageJSONArray", imageArray.toString());
                    args.putString("imagepath",imagePath);
                    ((Fragment) fragments.get("1")).setArguments(args);
                    return (Fragment) fragments.get("1");
                } else {
                    return (Fragment) fragments.get("1");
                }
            } else {
                return (Fragment) fragments.get("1");
            }
        } else {
            if (fragments.get("2") != null && fragments.get("2") instanceof RecommendedFragment) {
                // Arguments are set only if the fragment has none yet, so a later request never
                // replaces them.
                if (((RecommendedFragment) fragments.get("2")).getArguments() == null) {
                    ((Fragment) fragments.get("2")).setArguments(fragmentArgs);
                    return (Fragment) fragments.get("2");
                } else {
                    return (Fragment) fragments.get("2");
                }
            } else {
                return (Fragment) fragments.get("2");
            }
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null hands no saved page state back to the framework.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are rebuilt from the map.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Overview";
        } else if (position == 1) {
            if (position == fragments.size() - 1 && (activity.showDetailsLast && activity.detailsEnabled)) {
                return "Details";
            } else if (position < fragments.size() - 1 && activity.showDetailsMiddle) {
                return "Details";
            } else {
                return "Recommended";
            }
        } else {
            return "Recommended";
        }
    }


}
