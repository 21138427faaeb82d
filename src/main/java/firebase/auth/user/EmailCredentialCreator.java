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
        String field1 = null;
        String field2 = null;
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
                // Skipping unknown ids keeps decoding working when fields are added.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms the reader stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IdTokenCredential(field1, field2);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new IdTokenCredential[i];
    }
}
