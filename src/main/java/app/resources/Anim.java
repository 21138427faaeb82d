/*
 * Static ids for animation resources, taken from R.anim. The fields are not final, so they can be
 * reassigned at runtime.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Animation resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class Anim {
    public static int enterAnim = R.anim.enter_anim;
    public static int exitAnim = R.anim.exit_anim;
    public static int h = R.anim.h;
    public static int i = R.anim.i;
}
