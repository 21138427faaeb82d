/*
 * Gives other code resource ids through static int fields: a block of literal ids, then named
 * fields read from the app's R.dimen when the class initializes.
 */
package app.resources;

import com.selraren.android.R;

public abstract class DimenResIds {
    /**
     * Names spell the value in hex, e.g. id7f0703bb is 0x7f0703bb, or 2131166139; being non-final,
     * these fields are not constant expressions.
     */
    public static int
            id7f0703bb = 2131166139,
            id7f0704ae = 2131166382,
            id7f0704b5 = 2131166389,
            id7f0704bc = 2131166396,
            id7f0704cc = 2131166412,
            id7f0704e6 = 2131166438,
            id7f0704f9 = 2131166457,
            id7f070507 = 2131166471,
            id7f070528 = 2131166504,
            id7f070529 = 2131166505,
            id7f07052a = 2131166506,
            id7f07052f = 2131166511,
            id7f070533 = 2131166515,
            id7f07053c = 2131166524;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int attributionMargin = R.dimen.attributionMargin;
    public static int d = R.dimen.d;
    public static int defaultMargin = R.dimen.defaultMargin;
    public static int filter_gutter = R.dimen.filter_gutter;
    public static int filter_icon_offset = R.dimen.filter_icon_offset;
    public static int filter_large_spacing = R.dimen.filter_large_spacing;
    public static int filter_small_spacing = R.dimen.filter_small_spacing;
    public static int filter_text_padding = R.dimen.filter_text_padding;
    /**
     * findMeMargin, findMeMarginLarge and find_me_margin read separate R.dimen entries, not one
     * aliased value, so resizing one leaves the others as they are.
     */
    public static int findMeMargin = R.dimen.findMeMargin;
    public static int findMeMarginLarge = R.dimen.findMeMarginLarge;
    public static int find_me_bottom_margin = R.dimen.find_me_bottom_margin;
    public static int find_me_margin = R.dimen.find_me_margin;
    public static int find_me_offset = R.dimen.find_me_offset;
    public static int panelPeekHeight = R.dimen.panelPeekHeight;
}
