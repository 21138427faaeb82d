/*
 * Copies three generated menu ids into static fields read by field name; nothing else is stored or
 * computed.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Menu resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class MenuResIds {
    public static int mapOverflow = R.menu.map_overflow;
    public static int bottom_nav_menu = R.menu.bottom_nav_menu;
    public static int bottom_nav_menu_alt = R.menu.bottom_nav_menu_alt;
}
