package app.resources;

import com.selraren.android.R;

/**
 * One integer resource id, named after its hex: 0x7f170006 = 2132213766.
 */
public abstract class IntegerResIds {
    public static int id7f170006 = 2132213766;

    // Read by name; each value is the id aapt gives the resource of that name.
    public static int settings_preferences = R.xml.settings_preferences;
}
