/*
 * Operation that links a federated credential to the current user. The credential is converted to
 * a WebSignInCredential once at construction. startRequest sends it with the user's link ID token,
 * either as separate arguments for the legacy API or wrapped in a LinkFederatedRequest.
 * runOperation builds the resulting user, passes it to the result callback and sets a
 * SignInResult.
 */
package app.auth;

import i5.WebSignInCredential;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class LinkFederatedCredentialOperation extends AuthOperation {
    public final WebSignInCredential federatedRequest;

    public LinkFederatedCredentialOperation(firebase.auth.user.AuthCredential authCredential) {
        super(2);
        Preconditions.checkNotNull(authCredential, "credential cannot be null");
        // The conversion passes null as the second argument, where
        // ReauthenticateCredentialOperation passes its tenant data.
        this.federatedRequest = firebase.auth.user.IdpCredential.toWebSignInCredential(authCredential, null);
    }

    @Override
    public final String getOperationName() {
        return "linkFederatedCredential";
    }

    @Override
    public final TaskApiCall buildRequest() {
        // AUTH_API is requested only on the non-legacy path when skipFeatureCheck is false.
        return TaskApiCall.builder()
            .setAutoResolveMissingFeatures(false)
            .setFeatures(!this.useLegacyApi && !this.skipFeatureCheck ? new Feature[]{i5.AuthApiFeatures.AUTH_API} : null)
            .run((client, taskSource) -> startRequest((FirebaseAuthClient) client, (TaskCompletionSource) taskSource))
            .build();
    }

    @Override
    public final void runOperation() {
        auth.user.FirebaseUserImpl firebaseUserImpl = InternalChromeClient.createUser(this.app, this.accountInfo);
        ((auth.user.ResultCallback) this.resultCallback).onResult(this.tokenResponse, firebaseUserImpl);
        // The result is set after the result callback has received the response and user.
        this.setResult(new auth.user.SignInResult(firebaseUserImpl));
    }

    public final void startRequest(FirebaseAuthClient client, TaskCompletionSource taskSource) {
        this.taskHandler = new TaskResultHandler(this, taskSource);
        if (this.useLegacyApi) {
            // idTokenForLink is read when the request starts, not at construction, so the user's
            // current token is used.
            client.getAuthService().linkFederatedCredentialWithTenant(this.user.idTokenForLink(), this.federatedRequest, this.callbacks);
            return;
        }
        // The non-legacy path wraps the same two values in one LinkFederatedRequest.
        client.getAuthService().linkFederatedCredential(new i5.LinkFederatedRequest(this.user.idTokenForLink(), this.federatedRequest), this.callbacks);
    }
}
