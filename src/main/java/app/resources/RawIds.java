/*
 * Copies one generated raw resource id into a static field for lookup by name.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Raw resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class RawIds {
    public static int beep = R.raw.beep;
}
