/*
 * Calls the auth service accepts, each taking request data plus a FirebaseAuthCallbacks to which
 * results are delivered. None returns a value. Several come in pairs: one form takes a request
 * object, the other the raw credential or strings. The operation classes choose between the two
 * with their useLegacyApi flag, and FirebaseAuthServiceProxy sends each call over a binder.
 */
package app.auth;

import android.os.IInterface;

import i5.WebSignInCredential;

public interface FirebaseAuthService
extends IInterface {
    void reauthenticateWithCredentialWithData(WebSignInCredential request, FirebaseAuthCallbacks callbacks);

    void getProjectConfig(i5.ProjectConfigRequest request, FirebaseAuthCallbacks callbacks);

    void emailCredentialWithTenant(firebase.auth.user.PasswordCredential credential, FirebaseAuthCallbacks callbacks);

    void linkFederatedCredentialWithTenant(String uid, WebSignInCredential request, FirebaseAuthCallbacks callbacks);

    void linkPhoneCredentialWithTenant(String uid, firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks);

    void linkFederatedCredential(i5.LinkFederatedRequest request, FirebaseAuthCallbacks callbacks);

    void signInWithPassword(i5.PasswordSignInRequest request, FirebaseAuthCallbacks callbacks);

    void signInWithPhoneCredential(firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks);

    void verifyPhoneNumber(String first, String second, FirebaseAuthCallbacks callbacks);

    void getAccessToken(i5.RefreshTokenRequest request, FirebaseAuthCallbacks callbacks);

    void emailCredential(i5.EmailCredentialRequest request, FirebaseAuthCallbacks callbacks);

    void linkPhoneCredential(i5.LinkPhoneRequest request, FirebaseAuthCallbacks callbacks);

    void getRecaptchaConfig(i5.RecaptchaConfigRequest request, FirebaseAuthCallbacks callbacks);

    void reauthenticateWithCredential(i5.ReauthenticateRequest request, FirebaseAuthCallbacks callbacks);

    /**
     * Takes the bare refresh token, the string form of what getAccessToken wraps in a
     * RefreshTokenRequest.
     */
    void getAccessTokenFromRefreshToken(String refreshToken, FirebaseAuthCallbacks callbacks);

    void registerEmailPassword(String first, String second, String third, FirebaseAuthCallbacks callbacks);
}
