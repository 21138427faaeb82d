package app.auth;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the auth client when the API is connected. The options must be ApiKeyOptions, or the cast
 * throws.
 */
public final class AuthClientFactory
extends h4.a_2.a_3 {
    @Override
    public final h4.a_2.f_2 b(Context context, Looper looper, m4.e_2 settings, Object options, i4.e_2 connectionCallbacks, i4.m_2 failureListener) {
        return new FirebaseAuthClientImpl(context, looper, settings, (ApiKeyOptions)options, connectionCallbacks, failureListener);
    }
}
