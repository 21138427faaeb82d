/*
 * Play services API client that exposes the remote auth service for operations to call.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

public interface FirebaseAuthClient extends Api.Client {
    FirebaseAuthService getAuthService();
}
