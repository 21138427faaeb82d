/*
 * Client builder attached to the auth Api. When the Play services API framework asks for a client,
 * it builds a FirebaseAuthClientImpl from the given context, looper, settings and listeners.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class AuthClientFactory
extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failureListener) {
        // The options object is cast to ApiKeyOptions, so the Api must be used with that options
        // type; any other type throws ClassCastException here.
        return new FirebaseAuthClientImpl(context, looper, settings, (ApiKeyOptions)options, connectionCallbacks, failureListener);
    }
}
