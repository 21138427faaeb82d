package app.auth;

import android.os.IInterface;

import i5.y1_2;

/**
 * Remote auth service calls. Each method is tied to a fixed transaction code in
 * FirebaseAuthServiceProxy. Where a legacy and a newer form exist, the legacy form takes loose
 * arguments and the newer form takes one request object. Results come back only through the
 * callbacks.
 */
public interface FirebaseAuthService
extends IInterface {
    void reauthenticateWithCredentialWithData(y1_2 request, FirebaseAuthCallbacks callbacks);

    void getProjectConfig(i5.a1_2 request, FirebaseAuthCallbacks callbacks);

    void emailCredentialWithTenant(firebase.auth.user.PasswordCredential credential, FirebaseAuthCallbacks callbacks);

    void linkFederatedCredentialWithTenant(String uid, y1_2 request, FirebaseAuthCallbacks callbacks);

    void linkPhoneCredentialWithTenant(String uid, firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks);

    void linkFederatedCredential(i5.p0_2 request, FirebaseAuthCallbacks callbacks);

    void signInWithPassword(i5.x0_2 request, FirebaseAuthCallbacks callbacks);

    void signInWithPhoneCredential(firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks);

    void verifyPhoneNumber(String first, String second, FirebaseAuthCallbacks callbacks);

    void getAccessToken(i5.m0_2 request, FirebaseAuthCallbacks callbacks);

    void emailCredential(i5.y0_2 request, FirebaseAuthCallbacks callbacks);

    void linkPhoneCredential(i5.r0_2 request, FirebaseAuthCallbacks callbacks);

    void getRecaptchaConfig(i5.o0_2 request, FirebaseAuthCallbacks callbacks);

    void reauthenticateWithCredential(i5.v0_2 request, FirebaseAuthCallbacks callbacks);

    void getAccessTokenFromRefreshToken(String refreshToken, FirebaseAuthCallbacks callbacks);

    void registerEmailPassword(String first, String second, String third, FirebaseAuthCallbacks callbacks);
}
