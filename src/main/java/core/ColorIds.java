/*
 * Copies colour resource ids from R into static, non-final fields that other code reads by these
 * names. Every field here refers to R.color.
 */
package core;

import com.selraren.android.R;

/**
 * Colour (and a few drawable) resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class ColorIds {
    public static int headerCollapsed = R.color.headerCollapsed;
    public static int iconTint = R.color.iconTint;
    public static int tabIndicator = R.color.tabIndicator;
    public static int tabSelected = R.color.tabSelected;
    public static int tabUnselected = R.color.tabUnselected;
    public static int tourText = R.color.tourText;
}
