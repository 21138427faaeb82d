/*
 * Holds the fade-in and fade-out animation resource ids as public, non-final static int fields.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Animation resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class AnimIds {
    public static int fade_in = R.anim.fade_in;
    public static int fade_out = R.anim.fade_out;
}
