package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import i5.i1_2;
import i5.k1_2;
import i5.o1_2;
import i5.v1_2;

/**
 * Receives callback transactions and passes each one to the matching handler method.
 */
public abstract class FirebaseAuthCallbacksStub extends i5.a_2 implements FirebaseAuthCallbacks {
    public FirebaseAuthCallbacksStub() {
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }

    @Override
    public final boolean Y1(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                onUserResponse((o1_2) i5.u0_2.a(data, o1_2.CREATOR));
                break;
            case 2:
                onUserWithInfoResponse((o1_2) i5.u0_2.a(data, o1_2.CREATOR), (k1_2) i5.u0_2.a(data, k1_2.CREATOR));
                break;
            case 3:
                onTokenResponse((i1_2) i5.u0_2.a(data, i1_2.CREATOR));
                break;
            case 4:
                onProviderResponse((v1_2) i5.u0_2.a(data, v1_2.CREATOR));
                break;
            case 5:
                onStatus((Status) i5.u0_2.a(data, Status.CREATOR));
                break;
            case 6:
                onSuccess();
                break;
            case 7:
                onComplete();
                break;
            case 8:
                // Cases 8, 9 and 11 carry a plain string, not a parcelable.
                onAccessToken(data.readString());
                break;
            case 9:
                onIdToken(data.readString());
                break;
            case 10:
                onCredential((firebase.auth.user.PhoneAuthCredential) i5.u0_2.a(data, firebase.auth.user.PhoneAuthCredential.CREATOR));
                break;
            case 11:
                onRefreshToken(data.readString());
                break;
            case 12:
                onStatusWithCredential((Status) i5.u0_2.a(data, Status.CREATOR), (firebase.auth.user.PhoneAuthCredential) i5.u0_2.a(data, firebase.auth.user.PhoneAuthCredential.CREATOR));
                break;
            case 13:
                onDone();
                break;
            case 14:
                onCaptcha((i5.e1_2) i5.u0_2.a(data, i5.e1_2.CREATOR));
                break;
            case 15:
                onAdditionalInfo((i5.f1_2) i5.u0_2.a(data, i5.f1_2.CREATOR));
                break;
            default:
                return false;
        }
        return true;
    }
}
