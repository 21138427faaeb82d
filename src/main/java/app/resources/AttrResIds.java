/*
 * Gives other code resource ids through static int fields: a block of literal ids, then named
 * fields read from the app's R.anim when the class initializes. Several names are aliases for one
 * resource, so code using either spelling gets the same id.
 */
package app.resources;

import com.selraren.android.R;

public abstract class AttrResIds {

    /**
     * The names spell each value in hex, e.g. id7f01000c is 0x7f01000c, or 2130771980. None of
     * these fields is final, so none is a constant expression usable as a switch case label.
     */
    public static int
            id7f01000c = 2130771980,
            id7f01001e = 2130771998,
            id7f01001f = 2130771999,
            id7f010020 = 2130772000,
            id7f010021 = 2130772001,
            id7f010022 = 2130772002,
            id7f010024 = 2130772004,
            id7f010038 = 2130772024,
            id7f010039 = 2130772025,
            id7f01003c = 2130772028,
            id7f01003d = 2130772029,
            id7f01003e = 2130772030;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int ENTER_ANIM = R.anim.enter_anim;
    public static int EXIT_ANIM = R.anim.exit_anim;
    public static int backEnterAnim = R.anim.back_enter_anim;
    public static int backExitAnim = R.anim.back_exit_anim;
    /**
     * enterAnim, enter_anim and ENTER_ANIM all read R.anim.enter_anim; the exit, pop and
     * enterAnimation/exitAnimation names pair up the same way.
     */
    public static int enterAnim = R.anim.enter_anim;
    public static int enterAnimation = R.anim.enter_animation;
    public static int enter_anim = R.anim.enter_anim;
    public static int enter_animation = R.anim.enter_animation;
    public static int exitAnim = R.anim.exit_anim;
    public static int exitAnimation = R.anim.exit_animation;
    public static int exit_anim = R.anim.exit_anim;
    public static int exit_animation = R.anim.exit_animation;
    public static int fade_out = R.anim.fade_out;
    public static int j = R.anim.j;
    public static int k = R.anim.k;
    public static int left_out = R.anim.left_out;
    public static int popEnterAnim = R.anim.pop_enter_anim;
    public static int popExitAnim = R.anim.pop_exit_anim;
    public static int pop_enter_anim = R.anim.pop_enter_anim;
    public static int pop_exit_anim = R.anim.pop_exit_anim;
    public static int right_in = R.anim.right_in;
    public static int slide_down = R.anim.slide_down;
    public static int slide_in = R.anim.slide_in;
    public static int slide_up = R.anim.slide_up;
    public static int success_bounce = R.anim.success_bounce;
    public static int transitionEnter = R.anim.transition_enter;
    public static int transitionExit = R.anim.transition_exit;
}
