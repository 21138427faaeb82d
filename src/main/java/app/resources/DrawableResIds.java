package app.resources;

/**
 * Ids in the 0x7f06 group, each field named after its hex, so 0x7f06001c = 2131099676.
 */
public abstract class DrawableResIds {
    /**
     * The value must match its field name; renaming one without recomputing the other breaks
     * lookups by name.
     */
    public static int
            id7f06001c = 2131099676,
            id7f06002a = 2131099690,
            id7f06002b = 2131099691,
            id7f06002f = 2131099695,
            id7f06005b = 2131099739,
            id7f060064 = 2131099748,
            id7f060069 = 2131099753,
            id7f06006c = 2131099756,
            id7f06006d = 2131099757,
            id7f06006e = 2131099758,
            id7f060073 = 2131099763,
            id7f060076 = 2131099766,
            id7f06007a = 2131099770,
            id7f060080 = 2131099776,
            id7f060083 = 2131099779,
            id7f060084 = 2131099780,
            id7f06008b = 2131099787,
            id7f060091 = 2131099793,
            id7f060093 = 2131099795,
            id7f0600b5 = 2131099829,
            id7f0600bc = 2131099836,
            id7f0600c1 = 2131099841,
            id7f0600c7 = 2131099847,
            id7f0600ca = 2131099850,
            id7f0600e8 = 2131099880,
            id7f06013a = 2131099962,
            id7f060146 = 2131099974,
            id7f060156 = 2131099990,
            id7f060157 = 2131099991,
            id7f060166 = 2131100006,
            id7f06016d = 2131100013,
            id7f06017c = 2131100028,
            id7f06017f = 2131100031,
            id7f060224 = 2131100196,
            id7f060226 = 2131100198,
            id7f06022c = 2131100204,
            id7f060237 = 2131100215,
            id7f06025e = 2131100254;
}
