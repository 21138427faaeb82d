/*
 * Connects to the Google Play services auth service through GmsClient. The base class binds using
 * the start action, checks the descriptor, and turns the binder into a proxy through
 * createServiceInterface. getAuthService then returns that proxy to callers.
 */
package app.auth;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Binds the auth service for one ApiKeyOptions and hands out its proxy.
 */
public final class FirebaseAuthClientImpl extends GmsClient<FirebaseAuthService> implements FirebaseAuthClient {
    public final ApiKeyOptions options;

    public FirebaseAuthClientImpl(Context context, Looper looper, ClientSettings settings, ApiKeyOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failureListener) {
        super(context, looper, 112, settings, connectionCallbacks, failureListener);
        this.options = options;
    }

    @Override
    public FirebaseAuthService createServiceInterface(IBinder binder) {
        // A null binder gives no proxy instead of a proxy wrapped around null.
        return binder == null ? null : new FirebaseAuthServiceProxy(binder);
    }

    @Override
    public String getServiceDescriptor() {
        return "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.firebase.auth.api.gms.service.START";
    }

    @Override
    public FirebaseAuthService getAuthService() {
        // GmsClient.getService throws the checked DeadObjectException when the connection is gone;
        // it is rethrown unchecked, so the FirebaseAuthClient method needs no throws clause.
        try {
            return getService();
        } catch (android.os.DeadObjectException e) {
            throw new IllegalStateException(e);
        }
    }
}
