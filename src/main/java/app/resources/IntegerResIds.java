package app.resources;

import com.selraren.android.R;

/**
 * Integer resource ids named after their hex: one of the 0x7f17 group (0x7f170006 = 2132213766) and ids in the
 * 0x7f03 group, for example 0x7f030000 = 2130903040.
 */
public abstract class IntegerResIds {
    public static int id7f170006 = 2132213766;

    public static int
            id7f030000 = 2130903040,
            id7f030006 = 2130903046,
            id7f030009 = 2130903049,
            id7f03000a = 2130903050;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int settings_preferences = R.xml.settings_preferences;
    public static int entries = R.array.entries;
    public static int labels = R.array.labels;
    public static int speechInput = R.array.speechInput;
    public static int values = R.array.values;
}
