/*
 * Parcel creator that rebuilds a PlainCredential from its safe-parcel form by reading a single
 * string token.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String token = null;
        // End offset of this object; the loop reads field headers until the parcel position
        // reaches it.
        int length = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < length)
        {
            int i = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i))
            {
                // Unknown field ids are skipped by their recorded size, so a parcel with extra
                // fields still parses; if field 1 is absent the token stays null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;

                case 1:
                    token = SafeParcelReader.createString(parcel, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, length);
        return new PlainCredential(token);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PlainCredential[i];
    }
}
