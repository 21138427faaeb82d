/*
 * Holds the ids of two bottom navigation menus, with the owner menu kept separate from the main
 * one.
 */
package core;

import com.selraren.android.R;

/**
 * Menu resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class MenuIds {
    public static int bottomNavMenu = R.menu.main_bottom_nav_menu;
    public static int bottomNavOwnerMenu = R.menu.bottom_nav_owner_menu;
}
