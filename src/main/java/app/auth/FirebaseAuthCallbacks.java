/*
 * Binder interface through which the auth service sends results back. Each method carries one kind
 * of outcome: a token response, account info, a status, a string token, a phone credential or a
 * bare completion signal. FirebaseAuthCallbacksStub maps incoming transaction codes onto these
 * methods, and every FirebaseAuthService call takes an instance to answer through.
 */
package app.auth;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import i5.ServiceTokenResponse;
import i5.AccountInfo;
import i5.TokenResponse;
import i5.ProvidersResponse;

public interface FirebaseAuthCallbacks
extends IInterface {
    void onUserResponse(TokenResponse response);

    void onUserWithInfoResponse(TokenResponse response, AccountInfo info);

    void onTokenResponse(ServiceTokenResponse response);

    void onProviderResponse(ProvidersResponse response);

    void onStatus(Status status);

    void onSuccess();

    void onComplete();

    void onAccessToken(String token);

    void onIdToken(String token);

    void onCredential(firebase.auth.user.PhoneAuthCredential credential);

    void onRefreshToken(String token);

    void onStatusWithCredential(Status status, firebase.auth.user.PhoneAuthCredential credential);

    void onDone();

    void onCaptcha(i5.CaptchaResponse response);

    void onAdditionalInfo(i5.AdditionalSignInInfo response);
}
