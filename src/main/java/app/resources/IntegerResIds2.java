package app.resources;

/**
 * Ids in the 0x7f03 group, named after their hex, for example 0x7f030000 = 2130903040.
 */
public abstract class IntegerResIds2 {
    public static int
            id7f030000 = 2130903040,
            id7f030006 = 2130903046,
            id7f030009 = 2130903049,
            id7f03000a = 2130903050;
}
