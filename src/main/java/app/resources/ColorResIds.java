package app.resources;

/**
 * Ids in the 0x7f05 group, for example 0x7f050002 = 2131034114.
 */
public abstract class ColorResIds {
    public static int
            id7f050002 = 2131034114,
            id7f050003 = 2131034115,
            id7f050004 = 2131034116,
            id7f050006 = 2131034118,
            id7f050007 = 2131034119,
            id7f050008 = 2131034120;
}
