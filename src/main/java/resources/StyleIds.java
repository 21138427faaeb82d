/*
 * Copies one style id from R.style into a non-final static at class initialization.
 */
package resources;

import com.selraren.android.R;

/**
 * Style resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class StyleIds {
    public static int bottomSheetDialogTheme = R.style.bottomSheetDialogTheme;
}
