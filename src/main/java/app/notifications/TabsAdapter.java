package app.notifications;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ViewPager2 adapter of the notification screen: one NotificationFragment2 per tab, which gets its
 * TabItem under TAB_KEY and loads its own notifications.
 */
public class TabsAdapter extends FragmentStateAdapter {

    public static final String TAB_KEY = "tab_item";

    public ArrayList<TabItem> tabs = new ArrayList<>();
    public ArrayList<NotificationItem> notifications = new ArrayList<>();
    public String defaultTab = "";
    /**
     * Keyed by position, written on each createFragment, so it holds the latest page of each tab.
     */
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public TabsAdapter(Fragment fragment) {
        super(fragment);
    }

    public void setData(ArrayList<TabItem> tabs, ArrayList<NotificationItem> notifications, String defaultTab) {
        this.tabs = tabs;
        this.notifications = notifications;
        this.defaultTab = defaultTab;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new NotificationFragment2();
        Bundle data = new Bundle();
        data.putSerializable(TAB_KEY, tabs.get(position));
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
}
