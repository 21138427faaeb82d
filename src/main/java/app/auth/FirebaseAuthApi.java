/*
 * Static holder of the auth Api definition. The Api pairs its name with an AuthClientFactory and a
 * client key, so GoogleApi instances built on firebaseAuthApi get their clients from that factory.
 */
package app.auth;

import android.content.Context;
import com.google.android.gms.common.api.Api;

public abstract class FirebaseAuthApi {
    public static final Api.ClientKey callbacksStub = new Api.ClientKey();
    public static final Api.AbstractClientBuilder clientFactory = new AuthClientFactory();
    public static final Api firebaseAuthApi = new Api(
            "InternalFirebaseAuth.FIREBASE_AUTH_API",
            FirebaseAuthApi.clientFactory,
            FirebaseAuthApi.callbacksStub);

    public static InternalChromeClient createAuthClient(Context context, ApiKeyOptions apiKeyOptions) {
        return new InternalChromeClient(context, apiKeyOptions);
    }
}
