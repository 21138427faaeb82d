package app.resources;

import com.selraren.android.R;

/**
 * Ids in the 0x7f05 group, for example 0x7f050002 = 2131034114.
 */
public abstract class ColorResIds {
    public static int
            id7f050002 = 2131034114,
            id7f050003 = 2131034115,
            id7f050004 = 2131034116,
            id7f050006 = 2131034118,
            id7f050007 = 2131034119,
            id7f050008 = 2131034120;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int defaultReturnErrors = R.bool.defaultReturnErrors;
    public static int vsAutoStartDefault = R.bool.vsAutoStartDefault;
    public static int vsReturnErrorsDefault = R.bool.vsReturnErrorsDefault;
}
