/*
 * Sending side of FirebaseAuthService over a binder. Each method gets a fresh parcel from
 * ServiceProxyBase, writes its arguments in parameter order, writes the callbacks binder last, and
 * sends the parcel under a fixed transaction code. The service answers through the callbacks
 * binder rather than a return value, so every method is void. The codes and argument order form
 * the contract with the receiving service, so changing either misroutes or misparses calls.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;

import i5.ServiceProxyBase;
import i5.WebSignInCredential;

public final class FirebaseAuthServiceProxy extends ServiceProxyBase implements FirebaseAuthService {
    public FirebaseAuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    @Override
    public final void reauthenticateWithCredentialWithData(WebSignInCredential request, FirebaseAuthCallbacks callbacks) {
        // The parcel is handed to sendCall after writing; this method neither reads a reply nor
        // recycles it.
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        // Each request-object call's code is its string-or-credential counterpart's plus 100: 3
        // and 103 for reauthentication, 12 and 112 for federated linking, 24 and 124 for phone
        // linking, 29 and 129 for email, and 1 and 101 for access tokens.
        this.sendCall(3, parcel);
    }

    @Override
    public final void getProjectConfig(i5.ProjectConfigRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(123, parcel);
    }

    @Override
    public final void emailCredentialWithTenant(firebase.auth.user.PasswordCredential credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, credential);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(29, parcel);
    }

    @Override
    public final void linkFederatedCredentialWithTenant(String uid, WebSignInCredential request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        // The uid string is written before the request, and the service reads fields in that
        // order.
        parcel.writeString(uid);
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(12, parcel);
    }

    @Override
    public final void linkPhoneCredentialWithTenant(String uid, firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        parcel.writeString(uid);
        i5.ParcelHelper.writeOptional(parcel, credential);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(24, parcel);
    }

    @Override
    public final void linkFederatedCredential(i5.LinkFederatedRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(112, parcel);
    }

    @Override
    public final void signInWithPassword(i5.PasswordSignInRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(108, parcel);
    }

    @Override
    public final void signInWithPhoneCredential(firebase.auth.user.PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, credential);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(23, parcel);
    }

    @Override
    public final void verifyPhoneNumber(String first, String second, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        // Both strings go in argument order, ahead of the callbacks binder, under code 8.
        parcel.writeString(first);
        parcel.writeString(second);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(8, parcel);
    }

    @Override
    public final void getAccessToken(i5.RefreshTokenRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        // Code 101 pairs with code 1 in getAccessTokenFromRefreshToken, which sends the same token
        // as a bare string.
        this.sendCall(101, parcel);
    }

    @Override
    public final void emailCredential(i5.EmailCredentialRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(129, parcel);
    }

    @Override
    public final void linkPhoneCredential(i5.LinkPhoneRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(124, parcel);
    }

    @Override
    public final void getRecaptchaConfig(i5.RecaptchaConfigRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(111, parcel);
    }

    @Override
    public final void reauthenticateWithCredential(i5.ReauthenticateRequest request, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        i5.ParcelHelper.writeOptional(parcel, request);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(103, parcel);
    }

    @Override
    public final void getAccessTokenFromRefreshToken(String refreshToken, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        // The refresh token is written as a plain string rather than through writeOptional, as the
        // request-object variant does.
        parcel.writeString(refreshToken);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(1, parcel);
    }

    @Override
    public final void registerEmailPassword(String first, String second, String third, FirebaseAuthCallbacks callbacks) {
        Parcel parcel = this.newCallParcel();
        // Three strings in parameter order, then the callbacks binder, under code 11.
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        i5.ParcelHelper.writeBinder(parcel, callbacks);
        this.sendCall(11, parcel);
    }
}
