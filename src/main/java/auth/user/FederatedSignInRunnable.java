/*
 * A Runnable that, when run, ends the given FederatedSignInActivity without a result and then
 * clears the pending operation held by that activity class.
 */
package auth.user;

import com.google.firebase.auth.internal.FederatedSignInActivity;

public final class FederatedSignInRunnable implements Runnable {
    public final FederatedSignInActivity activity;

    public FederatedSignInRunnable(FederatedSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Finishes the activity before clearing the pending operation.
        FederatedSignInActivity.finishWithoutResult(activity);
        FederatedSignInActivity.setPendingOperation(null);
    }
}
