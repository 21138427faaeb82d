/*
 * Holds one literal resource id, 0x7f0402c2 written as 2130969282.
 */
package app.resources;

public abstract class BooleanResIds {
    public static int id7f0402c2 = 2130969282;
}
