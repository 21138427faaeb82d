/*
 * Credential for a Google sign-in that holds an id token and an access token. Provider and sign-in
 * method both report "google.com", copy builds a new instance from the same two token strings, and
 * writeToParcel writes both inside one safe-parcel object header.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Credential of a Google account: its id token and access token, parcelled as fields 1 and 2.
 */
public class IdTokenCredential extends AuthCredential {
    public static final Parcelable.Creator<IdTokenCredential> CREATOR = new EmailCredentialCreator();

    public final String idToken;
    public final String accessToken;

    public IdTokenCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    @Override
    public String getSignInMethod() {
        return "google.com";
    }

    @Override
    public AuthCredential copy() {
        return new IdTokenCredential(idToken, accessToken);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header position returned here must be passed to finishObjectHeader, which fills in
        // the object's length after the fields are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, idToken, false);
        SafeParcelWriter.writeString(parcel, 2, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
