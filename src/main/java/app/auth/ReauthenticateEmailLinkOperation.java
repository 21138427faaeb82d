/*
 * Operation that reauthenticates the current user with an email credential. It uses the same two
 * service calls as LinkEmailCredentialOperation, but sends the credential as given rather than
 * tied to this.user. runOperation accepts the answer only when the returned user's uid matches
 * this.user's, ignoring case; otherwise it fails with ERROR_USER_MISMATCH.
 */
package app.auth;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseError;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class ReauthenticateEmailLinkOperation
extends AuthOperation {
    public final i5.EmailCredentialRequest emailLinkRequest;

    public ReauthenticateEmailLinkOperation(firebase.auth.user.PasswordCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null or empty");
        // The request is built once at construction, and the same object is reused for every
        // startRequest.
        this.emailLinkRequest = new i5.EmailCredentialRequest(credential);
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithEmailLinkWithData";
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
            // The result callback has already received the response and user before the result is
            // set.
            this.setResult(new auth.user.SignInResult(firebaseUserImpl));
            return;
        }
        // A mismatched uid skips the result callback entirely and fails the task with a
        // user-mismatch status.
        this.setFailure(new Status(FirebaseError.ERROR_USER_MISMATCH));
    }

    public final void startRequest(FirebaseAuthClient client, TaskCompletionSource taskSource) {
        this.taskHandler = new TaskResultHandler(this, taskSource);
        if (this.useLegacyApi) {
            // The legacy path sends only the inner credential; the other path sends the
            // EmailCredentialRequest wrapping it.
            client.getAuthService().emailCredentialWithTenant(this.emailLinkRequest.getCredential(), this.callbacks);
            return;
        }
        client.getAuthService().emailCredential(this.emailLinkRequest, this.callbacks);
    }
}
