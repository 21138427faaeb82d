/*
 * Operation that reauthenticates the current user with a federated credential. The credential is
 * converted with the given tenant data and wrapped in a ReauthenticateRequest at construction.
 * startRequest sends either the inner credential (legacy) or the whole request. runOperation
 * accepts the answer only if the returned user's uid matches this.user's; otherwise it fails the
 * task.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseError;

import i5.WebSignInCredential;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class ReauthenticateCredentialOperation
extends AuthOperation {
    public final i5.ReauthenticateRequest reauthRequest;

    public ReauthenticateCredentialOperation(firebase.auth.user.AuthCredential authCredential, String tenantData) {
        super(2);
        Preconditions.checkNotNull(authCredential, "credential cannot be null");
        // setReturnSecureToken(false) is applied to the converted credential before wrapping, so
        // both service paths send it with that setting.
        WebSignInCredential federatedRequest = firebase.auth.user.IdpCredential.toWebSignInCredential(authCredential, tenantData).setReturnSecureToken(false);
        this.reauthRequest = new i5.ReauthenticateRequest(federatedRequest);
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithCredentialWithData";
    }

    @Override
    public final TaskApiCall buildRequest() {
        return TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(!this.useLegacyApi && !this.skipFeatureCheck ? new Feature[]{i5.AuthApiFeatures.AUTH_API} : null)
                .run((client, taskSource) -> startRequest((FirebaseAuthClient) client, (TaskCompletionSource) taskSource)).build();
    }

    @Override
    public final void runOperation() {
        auth.user.FirebaseUserImpl firebaseUserImpl = InternalChromeClient.createUser(this.app, this.accountInfo);
        // The re-authenticated user has to be the current user.
        if (this.user.getUid().equalsIgnoreCase(firebaseUserImpl.uid())) {
            ((auth.user.ResultCallback) this.resultCallback).onResult(this.tokenResponse, firebaseUserImpl);
            // Reached when the uids match ignoring case, so "Ab1" and "aB1" count as the same
            // user.
            this.setResult(new auth.user.SignInResult(firebaseUserImpl));
            return;
        }
        // On a mismatch the result callback is not called, and the task fails with
        // ERROR_USER_MISMATCH.
        this.setFailure(new Status(FirebaseError.ERROR_USER_MISMATCH));
    }

    public final void startRequest(FirebaseAuthClient client, TaskCompletionSource taskSource) {
        this.taskHandler = new TaskResultHandler(this, taskSource);
        if (this.useLegacyApi) {
            // The legacy call sends only the WebSignInCredential taken from the request; the other
            // path sends the whole ReauthenticateRequest.
            client.getAuthService().reauthenticateWithCredentialWithData(this.reauthRequest.getRequest(), this.callbacks);
            return;
        }
        client.getAuthService().reauthenticateWithCredential(this.reauthRequest, this.callbacks);
    }
}
