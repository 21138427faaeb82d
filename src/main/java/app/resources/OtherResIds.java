/*
 * Gives other code resource ids through static int fields: a block of literal ids named after
 * their hex form, then named fields read from the app's R.style when the class initializes. None
 * of the fields is final, so none can serve as a switch case label.
 */
package app.resources;

import com.selraren.android.R;

public abstract class OtherResIds {
    /**
     * The names spell the value in hex, e.g. id7f140008 is 0x7f140008, or 2132017160.
     */
    public static int
            id7f140008 = 2132017160,
            id7f1400ee = 2132017390,
            id7f1400f2 = 2132017394,
            id7f1400f4 = 2132017396,
            id7f1400f5 = 2132017397,
            id7f1400ff = 2132017407,
            id7f140100 = 2132017408,
            id7f140111 = 2132017425,
            id7f140135 = 2132017461,
            id7f14014a = 2132017482,
            id7f140231 = 2132017713;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int AAppBottomSheetDialogTheme = R.style.AAppBottomSheetDialogTheme;
    /**
     * BottomSheetDialogTheme and bottomSheetDialogTheme differ only in case but read separate
     * R.style entries, as do AAppBottomSheetDialogTheme, bottomSheetStyle and bottom_sheet_style;
     * changing one style leaves its look-alikes untouched.
     */
    public static int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static int FullScreenDialogTheme = R.style.FullScreenDialogTheme;
    public static int MaterialDialogStyle = R.style.MaterialDialogStyle;
    public static int alertDialogTheme = R.style.alertDialogTheme;
    public static int bottomSheetDialogTheme = R.style.bottomSheetDialogTheme;
    public static int bottomSheetStyle = R.style.bottomSheetStyle;
    public static int bottomSheetTheme = R.style.bottomSheetTheme;
    public static int bottom_sheet_style = R.style.bottom_sheet_style;
    public static int callOptionsDialogStyle = R.style.callOptionsDialogStyle;
    public static int deep_link_theme = R.style.deep_link_theme;
    public static int dialogStyle = R.style.dialogStyle;
    public static int dialog_theme = R.style.dialog_theme;
    public static int h = R.style.h;
    public static int options_dialog_style = R.style.options_dialog_style;
    public static int popupDialogStyle = R.style.popupDialogStyle;
    public static int popup_animation = R.style.popup_animation;
    public static int splashTheme = R.style.splashTheme;
}
