package app.resources;

/**
 * One integer resource id, named after its hex: 0x7f170006 = 2132213766.
 */
public abstract class IntegerResIds {
    public static int id7f170006 = 2132213766;
}
