/*
 * Copies two animation ids from R.anim into non-final statics at class initialization; assigning
 * one changes it for every reader.
 */
package resources;

import com.selraren.android.R;

/**
 * Animation resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class AnimIds {
    public static int slide_in_fadein = R.anim.slide_in_fadein;
    public static int slide_out_fadeout = R.anim.slide_out_fadeout;
}
