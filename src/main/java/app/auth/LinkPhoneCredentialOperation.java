/*
 * Operation that links a phone credential to the current user. startRequest sends the credential
 * with the user's link ID token, as two arguments for the legacy API or wrapped in a
 * LinkPhoneRequest otherwise. runOperation builds the resulting user, passes it with tokenResponse
 * to the result callback, and sets a SignInResult.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class LinkPhoneCredentialOperation
extends AuthOperation {
    public final firebase.auth.user.PhoneAuthCredential phoneRequest;

    public LinkPhoneCredentialOperation(firebase.auth.user.PhoneAuthCredential credential) {
        super(2);
        // The credential is stored as given; only null is rejected.
        this.phoneRequest = Preconditions.checkNotNull(credential, "credential cannot be null");
    }

    @Override
    public final String getOperationName() {
        return "linkPhoneAuthCredential";
    }

    @Override
    public final TaskApiCall buildRequest() {
        // AUTH_API is required only when neither useLegacyApi nor skipFeatureCheck is set.
        return TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(!this.useLegacyApi && !this.skipFeatureCheck ? new Feature[]{i5.AuthApiFeatures.AUTH_API} : null)
                .run((client, taskSource) -> startRequest((FirebaseAuthClient) client, (TaskCompletionSource) taskSource)).build();
    }

    @Override
    public final void runOperation() {
        auth.user.FirebaseUserImpl firebaseUserImpl = InternalChromeClient.createUser(this.app, this.accountInfo);
        ((auth.user.ResultCallback) this.resultCallback).onResult(this.tokenResponse, firebaseUserImpl);
        // The result callback runs before the task result is set.
        this.setResult(new auth.user.SignInResult(firebaseUserImpl));
    }

    public final void startRequest(FirebaseAuthClient client, TaskCompletionSource taskSource) {
        this.taskHandler = new TaskResultHandler(this, taskSource);
        if (this.useLegacyApi) {
            // The legacy and wrapped paths carry the same token and credential; they differ only
            // in the service method and how the arguments are packaged.
            client.getAuthService().linkPhoneCredentialWithTenant(this.user.idTokenForLink(), this.phoneRequest, this.callbacks);
            return;
        }
        client.getAuthService().linkPhoneCredential(new i5.LinkPhoneRequest(this.user.idTokenForLink(), this.phoneRequest), this.callbacks);
    }
}
