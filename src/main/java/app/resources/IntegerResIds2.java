package app.resources;

import com.selraren.android.R;

/**
 * Ids in the 0x7f03 group, named after their hex, for example 0x7f030000 = 2130903040.
 */
public abstract class IntegerResIds2 {
    public static int
            id7f030000 = 2130903040,
            id7f030006 = 2130903046,
            id7f030009 = 2130903049,
            id7f03000a = 2130903050;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int entries = R.array.entries;
    public static int labels = R.array.labels;
    public static int speechInput = R.array.speechInput;
    public static int values = R.array.values;
}
