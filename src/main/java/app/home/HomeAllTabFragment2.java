/*
 * Keeps the index of the chosen inner tab and reloads the list only when that index changes.
 * openItem turns a tag id into an index by scanning the loaded sections, then goes through
 * selectTab.
 */
package app.home;

/**
 * The home tab with id 1: the listing tab whose inner tabs (TabViewHolder) pick what it shows.
 * It remembers the picked inner tab and the position up to which the list has loaded.
 */
public class HomeAllTabFragment2 extends HomeAllTabFragment {

    public int selectedTab = 0;

    public int currentTab = 0;

    public void selectTab(int position) {
        // Picking the tab that is already shown does nothing, so repeated taps never trigger
        // another refresh.
        if (selectedTab != position) {
            selectedTab = position;
            refresh();
        }
    }

    /**
     * Picks the inner tab whose tag (in the tab-strip section, category type 29) has this id.
     */
    public void openItem(String id) {
        for (Object section : items) {
            if (section instanceof HomeSection && ((HomeSection) section).getCategoryTypeId() == 29 && ((HomeSection) section).getTags() != null) {
                for (int i = 0; i < ((HomeSection) section).getTags().size(); i++) {
                    // Every matching tag calls selectTab, so if ids repeat the last match wins; a
                    // null id throws here.
                    if (id.equals(((LinkItem) ((HomeSection) section).getTags().get(i)).getId())) {
                        selectTab(i);
                    }
                }
            }
        }
    }
}
