/*
 * Operation that links an email credential to the current user. startRequest ties the credential
 * to this.user, wraps it in an EmailCredentialRequest and sends it, or for the legacy API sends
 * only the inner credential. runOperation builds a user from app and accountInfo, hands it with
 * tokenResponse to the result callback, and sets a SignInResult as the task result.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class LinkEmailCredentialOperation
extends AuthOperation {
    public final firebase.auth.user.PasswordCredential emailRequest;

    public LinkEmailCredentialOperation(firebase.auth.user.PasswordCredential credential) {
        super(2);
        // A null credential throws here, before any request is built.
        this.emailRequest = Preconditions.checkNotNull(credential, "credential cannot be null");
    }

    @Override
    public final String getOperationName() {
        return "linkEmailAuthCredential";
    }

    @Override
    public final TaskApiCall buildRequest() {
        // Same feature rule as the other operations: AUTH_API is required only on the non-legacy
        // path when the check is enabled.
        return TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(!this.useLegacyApi && !this.skipFeatureCheck ? new Feature[]{i5.AuthApiFeatures.AUTH_API} : null)
                .run((client, taskSource) -> startRequest((FirebaseAuthClient) client, (TaskCompletionSource) taskSource)).build();
    }

    @Override
    public final void runOperation() {
        auth.user.FirebaseUserImpl firebaseUserImpl = InternalChromeClient.createUser(this.app, this.accountInfo);
        ((auth.user.ResultCallback) this.resultCallback).onResult(this.tokenResponse, firebaseUserImpl);
        // The callback sees the new user and response before the task result is set.
        this.setResult(new auth.user.SignInResult(firebaseUserImpl));
    }

    public final void startRequest(FirebaseAuthClient client, TaskCompletionSource taskSource) {
        this.taskHandler = new TaskResultHandler(this, taskSource);
        // The credential passes through forLinkingTo(this.user) before wrapping, so both paths
        // send the linked form.
        i5.EmailCredentialRequest request = new i5.EmailCredentialRequest(this.emailRequest.forLinkingTo(this.user));
        if (this.useLegacyApi) {
            // The legacy call receives only the credential taken back out of the request.
            client.getAuthService().emailCredentialWithTenant(request.getCredential(), this.callbacks);
            return;
        }
        client.getAuthService().emailCredential(request, this.callbacks);
    }
}
