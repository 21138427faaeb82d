/*
 * Receiving side of the callback binder. An incoming call is decoded by its transaction code, and
 * its arguments are passed to the matching FirebaseAuthCallbacks method that a subclass
 * implements. Codes 1 to 15 each map to one method, and arguments are read from the parcel in the
 * order the sender wrote them. Any other code is reported as unhandled.
 */
package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import i5.ServiceTokenResponse;
import i5.AccountInfo;
import i5.TokenResponse;
import i5.ProvidersResponse;

public abstract class FirebaseAuthCallbacksStub extends i5.BinderStub implements FirebaseAuthCallbacks {
    public FirebaseAuthCallbacksStub() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }

    @Override
    public final boolean onCall(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                onUserResponse(i5.ParcelHelper.readOptional(data, TokenResponse.CREATOR));
                break;
            case 2:
                // Two values are read in sequence, a token response and then account info;
                // swapping the reads would decode the parcel in the wrong order.
                onUserWithInfoResponse(i5.ParcelHelper.readOptional(data, TokenResponse.CREATOR), i5.ParcelHelper.readOptional(data, AccountInfo.CREATOR));
                break;
            case 3:
                onTokenResponse(i5.ParcelHelper.readOptional(data, ServiceTokenResponse.CREATOR));
                break;
            case 4:
                onProviderResponse(i5.ParcelHelper.readOptional(data, ProvidersResponse.CREATOR));
                break;
            case 5:
                onStatus(i5.ParcelHelper.readOptional(data, Status.CREATOR));
                break;
            case 6:
                // Codes 6, 7 and 13 carry no arguments, so nothing is read from the parcel for
                // them.
                onSuccess();
                break;
            case 7:
                onComplete();
                break;
            case 8:
                // Codes 8, 9 and 11 carry a plain string rather than a parcelable, read with
                // Parcel.readString.
                onAccessToken(data.readString());
                break;
            case 9:
                onIdToken(data.readString());
                break;
            case 10:
                onCredential(i5.ParcelHelper.readOptional(data, firebase.auth.user.PhoneAuthCredential.CREATOR));
                break;
            case 11:
                onRefreshToken(data.readString());
                break;
            case 12:
                // The status is read before the phone credential, matching the order of the
                // method's parameters.
                onStatusWithCredential(i5.ParcelHelper.readOptional(data, Status.CREATOR), i5.ParcelHelper.readOptional(data, firebase.auth.user.PhoneAuthCredential.CREATOR));
                break;
            case 13:
                onDone();
                break;
            case 14:
                onCaptcha(i5.ParcelHelper.readOptional(data, i5.CaptchaResponse.CREATOR));
                break;
            case 15:
                onAdditionalInfo(i5.ParcelHelper.readOptional(data, i5.AdditionalSignInInfo.CREATOR));
                break;
            default:
                // Unknown codes invoke no callback and return false.
                return false;
        }
        return true;
    }
}
