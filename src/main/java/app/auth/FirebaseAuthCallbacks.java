package app.auth;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import i5.i1_2;
import i5.k1_2;
import i5.o1_2;
import i5.v1_2;

/**
 * Callback interface for the auth service. Every method matches one transaction code in
 * FirebaseAuthCallbacksStub, so adding or reordering methods needs the matching dispatch case.
 */
public interface FirebaseAuthCallbacks
extends IInterface {
    void onUserResponse(o1_2 response);

    void onUserWithInfoResponse(o1_2 response, k1_2 info);

    void onTokenResponse(i1_2 response);

    void onProviderResponse(v1_2 response);

    void onStatus(Status status);

    void onSuccess();

    void onComplete();

    void onAccessToken(String token);

    void onIdToken(String token);

    void onCredential(firebase.auth.user.PhoneAuthCredential credential);

    void onRefreshToken(String token);

    void onStatusWithCredential(Status status, firebase.auth.user.PhoneAuthCredential credential);

    void onDone();

    void onCaptcha(i5.e1_2 response);

    void onAdditionalInfo(i5.f1_2 response);
}
