/*
 * Callback bound to one FirebaseAuth instance that records a successful result as the current user
 * and clears the current user on selected failure statuses.
 */
package firebase.auth.user;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseError;
import com.google.firebase.auth.FirebaseAuth;

import i5.TokenResponse;

import auth.user.ResultCallback;
import auth.user.StatusCallback;

public final class SignInListener implements ResultCallback, StatusCallback {

    public final FirebaseAuth auth;

    public SignInListener(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void onResult(TokenResponse accountInfo, FirebaseUser firebaseUser) {
        // Both true flags are passed unchanged for every result; their meaning is defined by
        // updateCurrentUser.
        auth.updateCurrentUser(firebaseUser, accountInfo, true, true);
    }

    @Override
    public final void onStatus(Status status) {
        int statusCode = status.getStatusCode();
        // Only these three status codes clear the user; all other failures are ignored.
        if (statusCode == FirebaseError.ERROR_USER_NOT_FOUND || statusCode == FirebaseError.ERROR_USER_TOKEN_EXPIRED || statusCode == FirebaseError.ERROR_USER_DISABLED) {
            auth.clearCurrentUser();
        }
    }
}
