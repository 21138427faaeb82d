/*
 * Exposes the content URI for the apps path of the shared provider.
 */
package app.provider;

import android.net.Uri;

public abstract class AppsContract extends ProviderContract {
    public static final Uri appsUri = buildUri("apps");
}
