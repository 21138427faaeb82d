/*
 * Exposes the content URI for the grammars path of the shared provider.
 */
package app.provider;

import android.net.Uri;

public abstract class GrammarsContract extends ProviderContract {
    public static final Uri grammarsUri = buildUri("grammars");
}
