/*
 * Copies resource ids into non-final static ints when the class first initializes, so every reader
 * sees any later assignment. Most are R.color ids, which must be resolved through a colour lookup
 * rather than used as colour values themselves.
 */
package resources;

import com.selraren.android.R;

/**
 * Colour (and a few drawable) resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class ColorIds {
    /**
     * The int is a resource id, not an ARGB colour; setting it directly as a colour gives an
     * unrelated shade.
     */
    public static int black = R.color.black;
    public static int black_500 = R.color.black_500;
    public static int black_p_2 = R.color.black_p_2;
    public static int catalog_color1 = R.color.catalog_color1;
    public static int catalog_color4 = R.color.catalog_color4;
    public static int catalog_color5 = R.color.catalog_color5;
    public static int contact_text = R.color.contact_text;
    public static int disabled_text = R.color.disabled_text;
    public static int enabled_text = R.color.enabled_text;
    public static int highlight_text = R.color.highlight_text;
    public static int hotel_value_text = R.color.hotel_value_text;
    public static int link_color = R.color.link_color;
    public static int link_text = R.color.link_text;
    public static int otp_underline_base = R.color.otp_underline_base;
    public static int otp_underline_error = R.color.otp_underline_error;
    /**
     * Read from R.drawable, not R.color, so pass it where a drawable id is expected, such as an
     * image resource, and never to a colour lookup.
     */
    public static int placeholder_image = R.drawable.placeholder_image;
    public static int register_link = R.color.register_link;
    public static int resend_enabled = R.color.resend_enabled;
    public static int resend_initial = R.color.resend_initial;
    public static int resend_pressed = R.color.resend_pressed;
    public static int review_link = R.color.review_link;
    public static int section_background = R.color.section_background;
    public static int statusBarColor = R.color.statusBarColor;
    public static int status_closed_text = R.color.status_closed_text;
}
