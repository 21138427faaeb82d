package app.auth;

import android.content.Context;

/**
 * Holds the API descriptor, and its client factory, that all auth clients are built from.
 */
public abstract class FirebaseAuthApi {
    public static final h4.a_2.g_2 callbacksStub = new h4.a_2.g_2();
    public static final h4.a_2.a_3 clientFactory = new AuthClientFactory();
    /**
     * The name string identifies this API. The factory builds each client from ApiKeyOptions.
     */
    public static final h4.a_2 firebaseAuthApi = new h4.a_2(
            "InternalFirebaseAuth.FIREBASE_AUTH_API",
            FirebaseAuthApi.clientFactory,
            FirebaseAuthApi.callbacksStub);

    /**
     * Builds a client for the given options.
     */
    public static InternalChromeClient createAuthClient(Context context, ApiKeyOptions apiKeyOptions) {
        return new InternalChromeClient(context, apiKeyOptions);
    }
}
