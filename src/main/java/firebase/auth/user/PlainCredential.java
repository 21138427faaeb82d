/*
 * Single-token credential whose provider and sign-in method are both "facebook.com". copy wraps
 * the same access token in a new instance, and writeToParcel writes that token alone inside one
 * object header.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Credential holding one access token (the Facebook sign-in token); parcelled as field 1.
 */
public class PlainCredential extends AuthCredential {
    public static final Parcelable.Creator<PlainCredential> CREATOR = new AuthCredentialCreator();

    public final String accessToken;

    public PlainCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    @Override
    public String getSignInMethod() {
        return "facebook.com";
    }

    @Override
    public AuthCredential copy() {
        return new PlainCredential(accessToken);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null token writes no field at all instead of writing an explicit
        // null.
        SafeParcelWriter.writeString(parcel, 1, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
