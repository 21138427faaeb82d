/*
 * Immutable session value, built either directly or by forPendingCredential, which filters a loose
 * list down to phone factors. writeToParcel writes it with safe-parcel ids that CREATOR must read
 * back under the same numbers.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

import firebase.auth.user.PhoneFactorInfo;

/**
 * Session of a second-factor sign-in: id token, pending credential and the phone factors to
 * choose from; parcelled as fields 1 to 3 (TokenResponseCreator reads them back).
 */
public class SecondFactorSession extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SecondFactorSession> CREATOR = new TokenResponseCreator();

    public final String idToken;
    public final String pendingCredential;
    public final List<PhoneFactorInfo> factors;

    public SecondFactorSession(String idToken, String pendingCredential, List<PhoneFactorInfo> factors) {
        this.idToken = idToken;
        this.pendingCredential = pendingCredential;
        this.factors = factors;
    }

    /** The session for a pending credential, keeping the phone factors of the given infos. */
    public static SecondFactorSession forPendingCredential(List infos, String pendingCredential) {
        List<PhoneFactorInfo> factors = new ArrayList<>();
        if (infos != null) {
            for (Object info : infos) {
                // Non-phone entries and nulls are dropped, since instanceof is false for both; a
                // list of two phone factors and one other info keeps two.
                if (info instanceof PhoneFactorInfo) {
                    factors.add((PhoneFactorInfo) info);
                }
            }
        }
        // A null infos list still yields an empty, never null, factor list; the id token is left
        // null on this path.
        return new SecondFactorSession(null, pendingCredential, factors);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, idToken, false);
        SafeParcelWriter.writeString(parcel, 2, pendingCredential, false);
        // With false, a null idToken or factor list is omitted rather than written, so the reader
        // sees that field as missing.
        SafeParcelWriter.writeTypedList(parcel, 3, factors, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
