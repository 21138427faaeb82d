/*
 * Test helper that opens MainActivity's profile tab, clicks the itemRow of the first laid-out menu
 * row whose texts include the given name, and settles. When no row matches it throws
 * AssertionError listing the menu's texts.
 */
package app.leads;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.Screens;
import app.resources.ResourceIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selraren.android.AppRun;
import com.selraren.android.MainActivity;

/** Test helper: opens the profile tab of MainActivity and taps one of its menu rows by its name. */
public final class ProfileMenu {
  private ProfileMenu() {
  }

  public static void tap(MainActivity main, String name) throws Exception {
    BottomNavigationView nav = main.findViewById(ResourceIds.bottomNavigation);
    // Selecting home first makes the profile selection a real change even when profile was already
    // selected, so the tab is shown afresh rather than reselected.
    nav.setSelectedItemId(ResourceIds.navHome);
    nav.setSelectedItemId(ResourceIds.navProfile);
    AppRun.settle();
    RecyclerView menu = Screens.shown(Screens.find(main, ProfileFragment.class).menuList);
    for (int i = 0; i < menu.getChildCount(); i++) {
      // contains matches a whole text of the row, and only rows laid out as children are searched.
      if (AppRun.texts(menu.getChildAt(i)).contains(name)) {
        menu.getChildAt(i).findViewById(ResourceIds.itemRow).performClick();
        AppRun.settle();
        return;
      }
    }
    throw new AssertionError("no row " + name + " in " + AppRun.texts(menu));
  }
}
