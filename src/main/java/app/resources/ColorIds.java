/*
 * Copies colour and drawable ids from the generated R class into static ints when the class is
 * first initialised, so callers read them by field name. The class is abstract and has only static
 * members, so nothing ever creates an instance.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Colour (and a few drawable) resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class ColorIds {
    public static int L = R.color.L;
    public static int amountSpacer = R.color.amountSpacer;
    public static int amountText = R.color.amountText;
    public static int answer_highlight = R.color.answer_highlight;
    public static int buttonText = R.color.buttonText;
    public static int buttonTextDisabled = R.color.buttonTextDisabled;
    public static int default_thumbnail = R.drawable.default_thumbnail;
    public static int detailText = R.color.detailText;
    public static int imagePlaceholder = R.drawable.image_placeholder;
    /**
     * Holds the same drawable id as imagePlaceholder, so either name resolves to one resource.
     */
    public static int image_placeholder = R.drawable.image_placeholder;
    public static int noImage = R.drawable.no_image;
    public static int placeholder = R.drawable.placeholder;
    public static int primaryText = R.color.primaryText;
    public static int secondaryText = R.color.secondaryText;
    public static int smallIconRes = R.drawable.small_icon_res;
    public static int statusBarColor = R.color.statusBarColor;
}
