// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): the service feature the auth api calls require.
package i5;

import com.google.android.gms.common.Feature;

public final class AuthApiFeatures {
    public static final Feature AUTH_API = new Feature("firebase_auth_api", 1L);

    private AuthApiFeatures() {
    }
}
