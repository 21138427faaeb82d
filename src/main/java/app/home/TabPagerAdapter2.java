/*
 * Supplies one fragment per tab to a view pager, keeping fragment state across page changes. New
 * tabs arrive through setTabs. Because every page reports POSITION_NONE, a following
 * notifyDataSetChanged makes the pager rebuild all pages from the new list. Each fragment gets its
 * position and the tab itself in its arguments.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.common.Logger;

import java.util.ArrayList;

public class TabPagerAdapter2 extends FragmentStatePagerAdapter {

    public ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Bundle key under which each fragment finds its TabItem.
     */
    public static String tabDataKey = "tab_data";

    public TabPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    public void setTabs(ArrayList<TabItem> items) {
        // Swaps the list reference; the pager sees the change only after notifyDataSetChanged.
        tabs = items;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Reports no pages when the tab list is empty.
        if(tabs.size()>0){
            return tabs.size();
        }
        Logger.log("Alex here AllTabFragment 7867788  898799 getcount");
        return 0;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        // Id 1 picks HomeAllTabFragment2, and any other id picks HomeAllTabFragment. The id is
        // unboxed for the comparison, so every tab needs a non-null id.
        if (tabs.get(i).getTabId() == 1L) {
            fragment = new HomeAllTabFragment2();
            Bundle args = new Bundle();
            args.putInt("pos", i);
            args.putSerializable(tabDataKey, tabs.get(i));
            fragment.setArguments(args);
        } else {
            fragment = new HomeAllTabFragment();
            Bundle args = new Bundle();
            args.putInt("pos", i);
            args.putSerializable(tabDataKey, tabs.get(i));
            fragment.setArguments(args);
        }

        Logger.log("Alex here AllTabFragment 7867788  898799 getcount getitem");
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from the tab labels.
        return tabs.get(position).getLabel();
    }
}
