// Stand-in for firebase-auth's FederatedSignInActivity (firebase-auth is not served by any registry). A sign-in
// stand-in: it starts no provider flow; opened, it finishes at once without a result.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.os.Bundle;

public class FederatedSignInActivity extends Activity {
    private static Object pendingOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Ends the sign-in flow of the given activity with no result. */
    public static void finishWithoutResult(FederatedSignInActivity activity) {
        if (activity != null) {
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        }
    }

    /** Sets (or, with null, clears) the pending operation. */
    public static void setPendingOperation(Object operation) {
        pendingOperation = operation;
    }
}
