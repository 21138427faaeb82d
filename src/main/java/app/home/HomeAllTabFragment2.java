package app.home;

/**
 * The home tab with id 1: the listing tab whose inner tabs (TabViewHolder) pick what it shows.
 * It remembers the picked inner tab and the position up to which the list has loaded.
 */
public class HomeAllTabFragment2 extends HomeAllTabFragment {

    public int selectedTab = 0;

    public int currentTab = 0;

    public void selectTab(int position) {
        if (selectedTab != position) {
            selectedTab = position;
            refresh();
        }
    }
}
