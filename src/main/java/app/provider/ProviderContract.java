/*
 * Shared base of the contract classes: buildUri joins a path segment onto one fixed content
 * authority, so every subclass URI shares it.
 */
package app.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ProviderContract implements BaseColumns {
    public static Uri buildUri(String path) {
        return Uri.parse("content://com.selraren.android.newvoice.provider.AppsContentProvider/" + path);
    }
}
