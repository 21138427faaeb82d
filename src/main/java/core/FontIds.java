/*
 * Holds the resource id of the tab font for other code.
 */
package core;

import com.selraren.android.R;

/**
 * Font resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class FontIds {
    public static int tabFont = R.font.tab_font;
}
