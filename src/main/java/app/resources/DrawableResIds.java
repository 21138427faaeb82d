/*
 * Gives other code resource ids through static int fields rather than through R. A block of 38
 * literal ids comes first, named after their hex form. The named fields after it are mostly
 * R.color ids; five are R.drawable ids: dialogBackground, muteIcon, pauseIcon, playIcon and
 * strip_top. All fields are static and non-final and are set when the class initializes, so none
 * is a compile-time constant.
 */
package app.resources;

import com.selraren.android.R;

public abstract class DrawableResIds {
    /**
     * The names spell the value in hex, e.g. id7f06001c is 0x7f06001c, or 2131099676.
     */
    public static int
            id7f06001c = 2131099676,
            id7f06002a = 2131099690,
            id7f06002b = 2131099691,
            id7f06002f = 2131099695,
            id7f06005b = 2131099739,
            id7f060064 = 2131099748,
            id7f060069 = 2131099753,
            id7f06006c = 2131099756,
            id7f06006d = 2131099757,
            id7f06006e = 2131099758,
            id7f060073 = 2131099763,
            id7f060076 = 2131099766,
            id7f06007a = 2131099770,
            id7f060080 = 2131099776,
            id7f060083 = 2131099779,
            id7f060084 = 2131099780,
            id7f06008b = 2131099787,
            id7f060091 = 2131099793,
            id7f060093 = 2131099795,
            id7f0600b5 = 2131099829,
            id7f0600bc = 2131099836,
            id7f0600c1 = 2131099841,
            id7f0600c7 = 2131099847,
            id7f0600ca = 2131099850,
            id7f0600e8 = 2131099880,
            id7f06013a = 2131099962,
            id7f060146 = 2131099974,
            id7f060156 = 2131099990,
            id7f060157 = 2131099991,
            id7f060166 = 2131100006,
            id7f06016d = 2131100013,
            id7f06017c = 2131100028,
            id7f06017f = 2131100031,
            id7f060224 = 2131100196,
            id7f060226 = 2131100198,
            id7f06022c = 2131100204,
            id7f060237 = 2131100215,
            id7f06025e = 2131100254;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int J = R.color.J;
    public static int aboutHotelTextColor = R.color.aboutHotelTextColor;
    public static int alt_item_background = R.color.alt_item_background;
    public static int banner_background = R.color.banner_background;
    public static int bestPriceColor = R.color.bestPriceColor;
    public static int callOptionTextColor = R.color.callOptionTextColor;
    public static int colorDark = R.color.colorDark;
    public static int colorGrey = R.color.colorGrey;
    public static int contact_text = R.color.contact_text;
    public static int descriptionTextColor = R.color.descriptionTextColor;
    /**
     * A drawable id among color ids, so it belongs with drawable lookups rather than color
     * lookups.
     */
    public static int dialogBackground = R.drawable.dialog_background;
    public static int distance_text = R.color.distance_text;
    public static int f = R.color.f;
    public static int filter_accent = R.color.filter_accent;
    public static int filter_selected_text = R.color.filter_selected_text;
    public static int filter_text_color = R.color.filter_text_color;
    public static int filter_unselected_text = R.color.filter_unselected_text;
    public static int flaggedBackground = R.color.flaggedBackground;
    public static int group_background_color = R.color.group_background_color;
    public static int group_text_color = R.color.group_text_color;
    public static int h = R.color.h;
    /**
     * headingColor and heading_color are separate R.color entries, not aliases; the same holds for
     * look-alike pairs such as link_color and linkTextColor, or image_background and
     * imageBackgroundColor, so recoloring one leaves its twin unchanged.
     */
    public static int headingColor = R.color.headingColor;
    public static int heading_color = R.color.heading_color;
    public static int highlightColor = R.color.highlightColor;
    public static int highlight_text = R.color.highlight_text;
    /**
     * Read from the app's own R.color, not from android.R.color, even though the name resembles a
     * platform color.
     */
    public static int holo_blue_dark = R.color.holo_blue_dark;
    public static int imageBackgroundColor = R.color.imageBackgroundColor;
    public static int image_background = R.color.image_background;
    public static int l = R.color.l;
    public static int line_five_default_color = R.color.line_five_default_color;
    public static int linkTextColor = R.color.linkTextColor;
    public static int link_color = R.color.link_color;
    public static int mrp_strike_color = R.color.mrp_strike_color;
    /**
     * Drawable id, like dialogBackground, not a color.
     */
    public static int muteIcon = R.drawable.mute_icon;
    public static int noPriceColor = R.color.noPriceColor;
    public static int noPriceText = R.color.noPriceText;
    public static int node1_text = R.color.node1_text;
    public static int node2_text = R.color.node2_text;
    public static int nodeColor = R.color.nodeColor;
    public static int node_text = R.color.node_text;
    public static int node_text_color = R.color.node_text_color;
    public static int notificationColor = R.color.notificationColor;
    public static int o = R.color.o;
    public static int p = R.color.p;
    public static int panel_background = R.color.panel_background;
    /**
     * pauseIcon and playIcon are both drawable ids.
     */
    public static int pauseIcon = R.drawable.pause_icon;
    public static int playIcon = R.drawable.play_icon;
    public static int priceColor = R.color.priceColor;
    public static int priceLinkColor = R.color.priceLinkColor;
    public static int priceSecondaryText = R.color.priceSecondaryText;
    /**
     * priceText, price_text and priceTextColor are three distinct color entries, so a price color
     * change must go to the entry the caller actually reads.
     */
    public static int priceText = R.color.priceText;
    public static int priceTextColor = R.color.priceTextColor;
    public static int priceUnitColor = R.color.priceUnitColor;
    public static int price_highlight = R.color.price_highlight;
    public static int price_secondary = R.color.price_secondary;
    public static int price_text = R.color.price_text;
    public static int primary_text = R.color.primary_text;
    public static int progressColor = R.color.progressColor;
    public static int secondary_text = R.color.secondary_text;
    public static int selectedTabText = R.color.selectedTabText;
    public static int shutterBackground = R.color.shutterBackground;
    public static int shutter_background = R.color.shutter_background;
    public static int specColor = R.color.specColor;
    public static int specText = R.color.specText;
    public static int spec_text = R.color.spec_text;
    public static int statusBarColor = R.color.statusBarColor;
    /**
     * status_bar, status_bar_color and statusBarColor likewise read three separate entries.
     */
    public static int status_bar = R.color.status_bar;
    public static int status_bar_color = R.color.status_bar_color;
    /**
     * The last drawable id in the class; the rest are colors.
     */
    public static int strip_top = R.drawable.strip_top;
    public static int subTextColor = R.color.subTextColor;
    public static int subtitleSelected = R.color.subtitleSelected;
    public static int tabText = R.color.tabText;
    public static int textPrimary = R.color.textPrimary;
    public static int textSecondary = R.color.textSecondary;
    public static int textUnselected = R.color.textUnselected;
    public static int text_child = R.color.text_child;
    public static int text_default = R.color.text_default;
    public static int text_primary = R.color.text_primary;
    public static int text_secondary = R.color.text_secondary;
    public static int text_spec = R.color.text_spec;
    public static int timeLabelColor = R.color.timeLabelColor;
    public static int titleSelected = R.color.titleSelected;
    public static int toolbarColor = R.color.toolbarColor;
    /**
     * Sits after toolbarColor out of alphabetical order; field order has no effect, since each
     * value is read by name from R.color.
     */
    public static int filter_default_text = R.color.filter_default_text;
}
