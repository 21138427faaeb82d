/*
 * Parcel creator that reads field 1 as the id token and field 2 as the access token and passes
 * both, in that order, to a new IdTokenCredential.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a IdTokenCredential from a parcel with two string fields.
 */
public final class EmailCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String idToken = null;
        String accessToken = null;
        // Fields may arrive in any order; a repeated id overwrites the earlier value, and an
        // absent one leaves its string null.
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    accessToken = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless reading stopped exactly at the end offset returned by the header check, so
        // an overread object is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IdTokenCredential(idToken, accessToken);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new IdTokenCredential[i];
    }
}
