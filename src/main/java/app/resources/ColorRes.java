/*
 * One static field copies a generated drawable id when the class initialises, so callers can look
 * it up by name.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Drawable resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class ColorRes {
    public static int defaultProductImage = R.drawable.default_product_image;
}
