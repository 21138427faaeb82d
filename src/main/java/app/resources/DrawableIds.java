package app.resources;

import com.selraren.android.R;

/**
 * Drawable and menu resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class DrawableIds {
    public static int bottom_nav_menu = R.menu.bottom_nav_menu;
    public static int bottom_nav_menu_alt = R.menu.bottom_nav_menu_alt;
    public static int c = R.menu.c;
    public static int defaultIcon = R.drawable.default_icon;
    public static int defaultImage = R.drawable.default_image;
    public static int fallbackIcon = R.drawable.fallback_icon;
    public static int g = R.menu.g;
    public static int guestMenu = R.menu.guest_menu;
    public static int headerBackground = R.drawable.header_background;
    public static int headerBackgroundCollapsed = R.drawable.header_background_collapsed;
    public static int icArrowDown = R.drawable.ic_arrow_down;
    public static int icArrowUp = R.drawable.ic_arrow_up;
    public static int icCollapse = R.drawable.ic_collapse;
    public static int icExpand = R.drawable.ic_expand;
    public static int menu_item_review = R.menu.menu_item_review;
    public static int ownerMenu = R.menu.owner_menu;
    public static int pdf_menu = R.menu.pdf_menu;
    public static int selectedIcon = R.drawable.selected_icon;
}
