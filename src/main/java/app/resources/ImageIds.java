/*
 * Copies one generated drawable id into a static field read by name.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Drawable resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class ImageIds {
    public static int placeholder = R.drawable.placeholder;
}
