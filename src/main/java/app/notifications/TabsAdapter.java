/*
 * Builds a tab fragment for each position on demand. Each fragment gets its TabItem under TAB_KEY,
 * and the tab matching defaultTab also gets the preloaded notification list under "notiflist".
 * setData swaps in new tabs, a new list and a new default tab, and getItemCount follows the tab
 * list. Every created fragment is remembered by position so that getFragmentAt can reach it later.
 */
package app.notifications;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ViewPager2 adapter of OwnerNotificationFragment: one OwnerNotificationTabFragment per TabItem. The list
 * that came with the tabs is handed to the default tab, which then shows it without a first
 * request.
 */
public class TabsAdapter extends FragmentStateAdapter {
    public static final String TAB_KEY = "tab_data";

    public ArrayList<TabItem> tabs = new ArrayList<>();
    public ArrayList<NotificationItem> notifications = new ArrayList<>();
    public String defaultTab = "";
    /**
     * Filled only by createFragment; getFragmentAt returns null for a position not created yet,
     * and a fragment created again for a position replaces the earlier entry.
     */
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public TabsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new OwnerNotificationTabFragment();
        Bundle data = new Bundle();
        TabItem tab = tabs.get(position);
        data.putSerializable(TAB_KEY, tab);
        // defaultTab names the tab by its filter or its title.
        if (defaultTab != null && (defaultTab.equalsIgnoreCase(tab.getFilter()) || defaultTab.equalsIgnoreCase(tab.getTitle()))) {
            // A tab whose filter is null can still match by its title, because
            // equalsIgnoreCase(null) returns false rather than throwing; when defaultTab is null,
            // no tab gets the list.
            data.putSerializable("notiflist", notifications);
        }
        fragment.setArguments(data);
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * Only replaces the references; nothing here notifies the adapter, and fragments already
     * created keep the arguments they were built with.
     */
    public void setData(ArrayList<TabItem> tabs, ArrayList<NotificationItem> notifications, String defaultTab) {
        this.tabs = tabs;
        this.notifications = notifications;
        this.defaultTab = defaultTab;
    }
}
