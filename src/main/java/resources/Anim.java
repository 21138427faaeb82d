/*
 * Two mutable static ints copied from R.anim when the class first initializes.
 */
package resources;

import com.selraren.android.R;

/**
 * Animation resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class Anim {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
}
