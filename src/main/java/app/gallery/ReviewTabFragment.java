/*
 * Builds one tab for each key of an ordered map, taken from the application cache by the "time"
 * argument, so the keys' order is the tab order. For the selected tab, it caches that key's list
 * under a fresh timestamp. It then replaces the content frame with a ReviewPhotoGridFragment built
 * with that timestamp. The starting tab is the last key that contains the "tabname" argument, and
 * the parent BusinessImagesFragment's selectedType is set to that argument. onDestroy removes the
 * cached map by the same "time" key.
 */
package app.gallery;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.selraren.android.Justdialb2bApplication;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReviewTabFragment extends Fragment {

    /**
     * Kept so a later onCreateView returns the same view and does not build the tabs again.
     */
    public View rootView;
    public TabLayout tabLayout;
    /**
     * Raw map from tab title to photo list. Being a LinkedHashMap, it keeps insertion order, so
     * tabs follow the order of the keys.
     */
    public LinkedHashMap mDataMap;
    public FragmentManager fragmentManager;
    public int selectedTab = 0;

    private void selectCurrentTab() {
        tabLayout.getTabAt(selectedTab).select();
    }

    /**
     * key is the cache key of the ordered map; the other arguments are stored in the Bundle and
     * read back later.
     */
    public static ReviewTabFragment newInstance(Long key, String selectedTab, String companyName, String companyArea) {
        Bundle args = new Bundle();

        ReviewTabFragment fragment = new ReviewTabFragment();
        args.putLong("time", key);
        args.putString("name", companyName);
        args.putString("area", companyArea);
        args.putString("tabname", selectedTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragment_review_tab, container, false);

        tabLayout = (TabLayout) rootView.findViewById(ResourceIds.tabs);
        updateTabFonts(0);
        try {
            if(getArguments() != null) {
                // A missing "time" reads as 0, so no cache lookup is made.
                if (getArguments().getLong("time", 0) > 0) {
                    mDataMap = Justdialb2bApplication.getInstance().getCachedOrderMap(getArguments().getLong("time", 0));
                }
            }
            try {
                // With a single category the tab strip is hidden.
                if (mDataMap.size() == 1) {
                    tabLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            // Three or more tabs scroll; one or two share the width in fixed mode.
            if (mDataMap.size() > 2) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            Iterator myVeryOwnIterator = mDataMap.entrySet().iterator();
            int pos = 0;
            while (myVeryOwnIterator.hasNext()) {
                String key = (String) ((Map.Entry) myVeryOwnIterator.next()).getKey();

                updateTabFonts(0);
                TabLayout.Tab tab = tabLayout.newTab().setText(key);
                tabLayout.addTab(tab);

                if(getArguments().getString("tabname","").trim().length()>0){
                    // The check is a substring match, so tabname "A" matches the keys "A" and
                    // "AB". Each match overwrites selectedTab, so the last matching key wins.
                    if(key.contains(getArguments().getString("tabname", tabLayout.getTabAt(0).getText().toString()))){
                        selectedTab = pos;
                        updateTabFonts(0);
                        // The cast requires the parent fragment to be a BusinessImagesFragment;
                        // anything else throws, and the outer catch swallows it.
                        BusinessImagesFragment tabfrag = ((BusinessImagesFragment) getParentFragment());
                        tabfrag.selectedType = getArguments().getString("tabname");
                    }
                }
                pos++;
            }
        } catch (Exception e) {

        }

        // The grid fragment gets this key now, and the selected tab's list is stored under the
        // same key below.
        Long cacheKey = System.currentTimeMillis();

        showListFragment(cacheKey);

        tabLayout.setScrollX(tabLayout.getWidth());
        if (tabLayout.getTabAt(selectedTab) != null) {
            try {
                // The delay is 100 ms. The listener is added before it fires, so selecting a tab
                // other than the first, which TabLayout selects by default, runs onTabSelected and
                // shows that tab's grid.
                new Handler().postDelayed(this::selectCurrentTab, 100);
            } catch (Exception e) {

            }
        }
        try{
            if(tabLayout.getTabAt(selectedTab) != null && tabLayout.getTabAt(selectedTab).getText().length() > 0) {
                Justdialb2bApplication.getInstance().putCachedList((ArrayList) mDataMap.get(tabLayout.getTabAt(selectedTab).getText()), cacheKey);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        // Each selection uses a new timestamp key, builds a new grid fragment and
                        // caches that tab's list under the key.
                        Long key = System.currentTimeMillis();
                        updateTabFonts(tab.getPosition());
                        showListFragment(key);
                        Justdialb2bApplication.getInstance().
                                putCachedList((ArrayList) mDataMap.get(tab.getText()), key);
                        BusinessImagesFragment imgFragment = (BusinessImagesFragment) getParentFragment();
                        imgFragment.selectedType = getArguments().getString("tabname");


                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
        catch (Exception e){

        }

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removes the ordered map this fragment loaded; the per-tab lists are left in the
            // cache.
            Justdialb2bApplication.getInstance().removeCachedOrders(getArguments().getLong("time", 0));
        } catch (Exception e) {

        }
    }

    public final void showListFragment(long key) {
        // Missing name or area become empty strings.
        ReviewPhotoGridFragment autoFragment = ReviewPhotoGridFragment.newInstance(key, getArguments().getString("name", ""), getArguments().getString("area", ""));
        fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(ResourceIds.content_frame, autoFragment).commit();
    }

    public final void updateTabFonts(int posSelected) {

        try {
            // The TabLayout's first child holds one view per tab. Index j is matched against
            // posSelected, so the selected tab gets the semibold font and the others the regular
            // one. Fonts are loaded from assets on every call.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        if (j == posSelected) {
                            ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
                        } else {
                            ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
                        }
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
