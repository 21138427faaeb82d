package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PhoneFactorInfo from a parcel with three strings and one long.
 */
public final class OAuthCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Field 3 defaults to 0 when the parcel does not contain it.
        long field3 = 0L;
        String field1 = null;
        String field2 = null;
        String field4 = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped so added fields do not break decoding.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms the reader stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3, the long, is passed third, matching its id order.
        return new PhoneFactorInfo(field1, field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PhoneFactorInfo[i];
    }
}
