/*
 * Copies four generated string ids into static fields; they are only ints, so the label text comes
 * from resolving them through Android resources.
 */
package app.resources;

import com.selraren.android.R;

/**
 * String resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class StringKeys {
    public static int facebookLabel = R.string.facebookLabel;
    public static int otherOptionLabel = R.string.otherOptionLabel;
    public static int searchAppLabel = R.string.searchAppLabel;
    public static int whatsappLabel = R.string.whatsappLabel;
}
