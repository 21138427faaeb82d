package auth.user;

import com.google.firebase.auth.internal.FederatedSignInActivity;

public final class FederatedSignInRunnable implements Runnable {
    public final FederatedSignInActivity activity;

    public FederatedSignInRunnable(FederatedSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Calls t1 on the activity before clearing static state through q1.
        FederatedSignInActivity.t1(activity);
        FederatedSignInActivity.q1(null);
    }
}
