/*
 * Failure listener attached to a token refresh that calls backOff on the refresher's schedule when
 * the refresh failed with a network error.
 */
package auth.user;

import com.google.android.gms.tasks.OnFailureListener;

import app.common.Logger;
import auth.user.TokenRefresher;
import com.google.firebase.FirebaseNetworkException;

// Schedules another token refresh when a refresh fails.

public final class TokenRefreshFailureListener implements OnFailureListener {

    public final TokenRefresher refresher;

    public TokenRefreshFailureListener(TokenRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onFailure(Exception e) {
        // Only FirebaseNetworkException leads to backOff. Any other exception is ignored here and
        // schedules nothing.
        if (e instanceof FirebaseNetworkException) {
            Logger.log("Failure to refresh token; scheduling refresh after failure");
            refresher.schedule.backOff();
        }
    }
}
