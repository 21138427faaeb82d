package app.resources;

/**
 * Ids for one more resource group, each named after its id in hex, for example 0x7f140008 =
 * 2132017160.
 */
public abstract class OtherResIds {
    public static int
            id7f140008 = 2132017160,
            id7f1400ee = 2132017390,
            id7f1400f2 = 2132017394,
            id7f1400f4 = 2132017396,
            id7f1400f5 = 2132017397,
            id7f1400ff = 2132017407,
            id7f140100 = 2132017408,
            id7f140111 = 2132017425,
            id7f140135 = 2132017461,
            id7f14014a = 2132017482,
            id7f140231 = 2132017713;
}
