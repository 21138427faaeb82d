/*
 * Supplies ViewPager2 with one CategoryFragment per tab in the list given to setData. Each
 * fragment gets the tabs fragment as its host and a bundle with the tab, template id, background
 * color and category name, which CategoryFragment reads in onCreateView. setData has to run before
 * the pager asks for its count, because getItemCount reads tabs.size().
 */
package app.category;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * ViewPager2 adapter that creates one CategoryFragment per TabData.
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    public List tabs;
    public String templateId, catName, bgColor;
    public CategoryTabsFragment parent;
    public HashMap fragments = new HashMap<>();

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new CategoryFragment(parent);
        Bundle data = new Bundle();
        data.putSerializable("tab_data", (Serializable) tabs.get(position));
        data.putString("istemplate", templateId);
        data.putString("bgcolor", bgColor);
        data.putString("catname", catName);
        fragment.setArguments(data);
        // The map keeps the latest fragment created for each position; getFragment returns null
        // for a position not yet created.
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public void setData(List tabs, String templateId, String bgColor, String catName, CategoryTabsFragment parent) {
        this.tabs = tabs;
        this.templateId = templateId;
        this.bgColor = bgColor;
        this.catName = catName;
        this.parent = parent;
    }
}
