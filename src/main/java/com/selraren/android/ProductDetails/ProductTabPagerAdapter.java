/*
 * Drives a fragment pager of product tabs whose fragments mostly come from a caller-supplied map
 * keyed by "0" and "2". The page count is the map's size. Page 0 shows the "0" entry. Page 1
 * builds a fresh DetailsFragment from imageJsonArray and imagePath only when there are at least
 * three pages. Every other page shows the "2" entry. setFragments, and imageJsonArray whenever a
 * details page will appear, must be set before the pager asks for items. POSITION_NONE makes the
 * pager rebuild its pages on each change notification.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;

import org.json.JSONArray;

public class ProductTabPagerAdapter extends FragmentStatePagerAdapter {

    public Bundle fragmentArgs;
    /**
     * A raw map looked up only by the string keys "0" and "2". Its size, not its key set, decides
     * how many pages exist.
     */
    public HashMap fragmentMap = new HashMap();
    public ProductDetailsFragment2 pageListener;
    public JSONArray imageJsonArray;
    public String imagePath = "";

    public ProductTabPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }


    public void setFragmentArgs(Bundle fragmentArgs) {
        this.fragmentArgs = fragmentArgs;
    }

    public void setFragments(HashMap fragments, ProductDetailsFragment2 pageListener) {
        this.fragmentMap = fragments;
        this.pageListener = pageListener;
    }

    @Override
    public int getCount() {
        return fragmentMap.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A stored fragment receives fragmentArgs only while its viewCreated flag is false. Once
        // its view exists, the same instance is returned with its arguments left unchanged.
        if (position == 0) {
            if (fragmentMap.get("0") != null && fragmentMap.get("0") instanceof ProductDetailFragment
                    && !((ProductDetailFragment) fragmentMap.get("0")).viewCreated) {
                fragment = (Fragment) fragmentMap.get("0");
                fragment.setArguments(this.fragmentArgs);
            } else {
                fragment = (Fragment) fragmentMap.get("0");
            }
        } else if (position == 1 && position < fragmentMap.size() - 1) {
            // With three map entries, 1 < 2 holds, so page 1 is the details page. With two
            // entries, 1 < 1 fails, and page 1 shows the "2" entry instead.
            fragment = new DetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imageJSONArray", imageJsonArray.toString());
            bundle.putString("imagepath", imagePath);
            fragment.setArguments(bundle);
        } else {
            // Reached for every position above 1, and for position 1 when the map has fewer than
            // three entries. A map without key "2" yields null here.
            if (fragmentMap.get("2") != null && fragmentMap.get("2") instanceof RecommendedFragment
                    && !((RecommendedFragment) fragmentMap.get("2")).viewCreated) {
                fragment = (Fragment) fragmentMap.get("2");
                fragment.setArguments(this.fragmentArgs);
            } else {
                fragment = (Fragment) fragmentMap.get("2");
            }
        }
        return  fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same position test as getItem, so with two entries page 1 is titled
        // "Recommended".
        if (position == 0) {
            return "Overview";
        } else if (position == 1 && position < fragmentMap.size() - 1) {
            return "Details";
        } else {
            return "Recommended";
        }
    }

}
