/*
 * Copies font ids from the generated R class into static fields when the class initialises, so
 * callers read them by field name. Fields with near-alike names, such as bold and boldFont, point
 * at differently named font resources, and each of those has its own id.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Font resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class MiscIds {
    public static int b = R.font.b;
    public static int bold = R.font.bold;
    public static int boldFont = R.font.bold_font;
    public static int defaultFont = R.font.default_font;
    public static int fontTypeNine = R.font.font_type_nine;
    public static int fontTypeThree = R.font.font_type_three;
    public static int noteFont = R.font.note_font;
    public static int opensans_bold = R.font.opensans_bold;
    public static int opensans_regular = R.font.opensans_regular;
    public static int opensans_semibold = R.font.opensans_semibold;
    public static int regular = R.font.regular;
    public static int regularFont = R.font.regular_font;
    public static int search_font = R.font.search_font;
    public static int semibold = R.font.semibold;
    public static int tab_font = R.font.tab_font;
}
