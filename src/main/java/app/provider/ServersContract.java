/*
 * Exposes the content URI for the servers path of the shared provider.
 */
package app.provider;

import android.net.Uri;

public abstract class ServersContract extends ProviderContract {
    public static final Uri serversUri = buildUri("servers");
}
