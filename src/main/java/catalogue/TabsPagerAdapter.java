/*
 * Feeds a FragmentStatePagerAdapter with pages and their tab titles, held in two lists that are
 * matched by index.
 */
package catalogue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    public boolean dataLoaded = false;
    public List<Fragment> fragments;
    public List<String> titles;

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be called before the pager asks for a count. getCount reads only fragments, so titles
     * needs at least as many entries.
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
