/*
 * Copies animation resource ids from R into static, non-final fields that other code reads by
 * these shorter names.
 */
package core;

import com.selraren.android.R;

/**
 * Animation resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class AnimIds {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
    public static int fadeOut = R.anim.fade_out;
    public static int popEnter = R.anim.pop_enter;
    public static int popExit = R.anim.pop_exit;
    public static int shake = R.anim.shake;
}
