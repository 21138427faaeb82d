/*
 * Operation that exchanges a refresh token for an ID token. startRequest picks one of two service
 * calls depending on useLegacyApi, with this.callbacks receiving the answer. runOperation then
 * works on the stored tokenResponse: it passes that response with the current user to the result
 * callback and sets the parsed ID token as the task result.
 */
package app.auth;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class GetAccessTokenOperation extends AuthOperation {
    public final i5.RefreshTokenRequest refreshTokenRequest;

    public GetAccessTokenOperation(String refreshToken) {
        super(1);
        // Rejects a null or empty token up front, so refreshTokenRequest always holds a non-empty
        // token.
        Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be null");
        this.refreshTokenRequest = new i5.RefreshTokenRequest(refreshToken);
    }

    @Override
    public final String getOperationName() {
        return "getAccessToken";
    }

    @Override
    public final TaskApiCall buildRequest() {
        // The AUTH_API feature is required only when neither useLegacyApi nor skipFeatureCheck is
        // set; otherwise no feature is requested. Missing features are never auto-resolved.
        return TaskApiCall.builder()
            .setAutoResolveMissingFeatures(false)
            .setFeatures(!this.useLegacyApi && !this.skipFeatureCheck ? new Feature[]{i5.AuthApiFeatures.AUTH_API} : null)
            .run((client, taskSource) -> startRequest((FirebaseAuthClient) client, (TaskCompletionSource) taskSource))
            .build();
    }

    @Override
    public final void runOperation() {
        // If the response carried no refresh token, the one that was sent is stored instead, so
        // the token passed on is not empty.
        if (TextUtils.isEmpty(this.tokenResponse.getRefreshToken())) {
            this.tokenResponse.setRefreshToken(this.refreshTokenRequest.getRefreshToken());
        }
        ((auth.user.ResultCallback) this.resultCallback).onResult(this.tokenResponse, this.user);
        // The ID token is parsed only after the result callback has been given the response.
        this.setResult(auth.user.GetTokenResultFactory.parseToken(this.tokenResponse.getIdToken()));
    }

    public final void startRequest(FirebaseAuthClient client, TaskCompletionSource taskSource) {
        // Each request gets a new TaskResultHandler tying this operation to the task source,
        // before the service call is made.
        this.taskHandler = new TaskResultHandler(this, taskSource);
        if (this.useLegacyApi) {
            // The legacy path sends only the token string; the other path sends the whole
            // RefreshTokenRequest.
            client.getAuthService().getAccessTokenFromRefreshToken(this.refreshTokenRequest.getRefreshToken(), this.callbacks);
            return;
        }
        client.getAuthService().getAccessToken(this.refreshTokenRequest, this.callbacks);
    }
}
