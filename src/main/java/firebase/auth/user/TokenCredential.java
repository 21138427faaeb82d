/*
 * Immutable record of one token string that writes itself into a safe parcel as a single string
 * field inside an object header.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Record of one token string, parcelled as field 1.
 */
public class TokenCredential extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenCredential> CREATOR = new TokenCredentialCreator();

    public final String token;

    public TokenCredential(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null token leaves the object empty, so a reader sees the field
        // as absent.
        SafeParcelWriter.writeString(parcel, 1, token, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
