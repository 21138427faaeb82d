package app.resources;

/**
 * Attribute-type ids, named after their hex, for example 0x7f01000c = 2130771980.
 */
public abstract class AttrResIds {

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
}
