// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): the service feature the auth api calls require.
package i5;

import com.google.android.gms.common.Feature;

public final class d1_2 {
    public static final Feature b = new Feature("firebase_auth_api", 1L);

    private d1_2() {
    }
}
