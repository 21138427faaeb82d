package app.auth;

import android.os.IBinder;
import android.os.Parcel;

import i5.p_2;
import i5.y1_2;

/**
 * Client-side proxy that writes each call into a Parcel and sends it with a fixed transaction
 * code.
 */
public final class FirebaseAuthServiceProxy extends p_2 implements FirebaseAuthService {
    public FirebaseAuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    @Override
    public final void reauthenticateWithCredentialWithData(y1_2 request, FirebaseAuthCallbacks callbacks) {
        // Every method follows the same pattern: take a fresh parcel, write the arguments in the
        // order the service reads them, write the callbacks binder last, then send with the
        // method's code. Swapping writes or codes corrupts the call with no error here.
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        // Code 3 is the legacy reauthenticate call. Code 103 is the newer one.
        this.Z1(3, parcel);
    }

    @Override
    public final void getProjectConfig(i5.a1_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        // Transaction code 123.
        this.Z1(123, parcel);
    }

    @Override
    public final void emailCredentialWithTenant(firebase.auth.user.PasswordCredential credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, credential);
        i5.u0_2.b(parcel, callbacks);
        this.Z1(29, parcel);
    }

    @Override
    public final void linkFederatedCredentialWithTenant(String uid, y1_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        parcel.writeString(uid);
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        // The uid string is written before the request, matching the parameter order.
        this.Z1(12, parcel);
    }

    @Override
    public final void linkPhoneCredentialWithTenant(String uid, firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        parcel.writeString(uid);
        i5.u0_2.c(parcel, credential);
        i5.u0_2.b(parcel, callbacks);
        // Code 24 is the legacy phone link. Code 124 is the newer request-object form.
        this.Z1(24, parcel);
    }

    @Override
    public final void linkFederatedCredential(i5.p0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        // Code 112 is the newer federated link. Code 12 is the legacy form.
        this.Z1(112, parcel);
    }

    @Override
    public final void signInWithPassword(i5.x0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        this.Z1(108, parcel);
    }

    @Override
    public final void signInWithPhoneCredential(firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, credential);
        i5.u0_2.b(parcel, callbacks);
        this.Z1(23, parcel);
    }

    @Override
    public final void verifyPhoneNumber(String first, String second, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        parcel.writeString(first);
        parcel.writeString(second);
        i5.u0_2.b(parcel, callbacks);
        // Both strings are written in argument order, and no parcelable is written.
        this.Z1(8, parcel);
    }

    @Override
    public final void getAccessToken(i5.m0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        // Code 101 is the newer access-token call. The legacy string form uses code 1.
        this.Z1(101, parcel);
    }

    @Override
    public final void emailCredential(i5.y0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        // Code 129 is the newer email credential call. Code 29 is the legacy form.
        this.Z1(129, parcel);
    }

    @Override
    public final void linkPhoneCredential(i5.r0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        this.Z1(124, parcel);
    }

    @Override
    public final void getRecaptchaConfig(i5.o0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        this.Z1(111, parcel);
    }

    @Override
    public final void reauthenticateWithCredential(i5.v0_2 request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        i5.u0_2.c(parcel, request);
        i5.u0_2.b(parcel, callbacks);
        this.Z1(103, parcel);
    }

    @Override
    public final void getAccessTokenFromRefreshToken(String refreshToken, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        parcel.writeString(refreshToken);
        i5.u0_2.b(parcel, callbacks);
        // Only the raw refresh token and callbacks are sent.
        this.Z1(1, parcel);
    }

    @Override
    public final void registerEmailPassword(String first, String second, String third, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.Y1();
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        i5.u0_2.b(parcel, callbacks);
        // The three strings are written in argument order.
        this.Z1(11, parcel);
    }
}
