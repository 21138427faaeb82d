package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PasswordCredential from a parcel with four strings and a boolean.
 */
public final class PasswordCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        // Field 5 defaults to false when it is absent.
        boolean field5 = false;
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
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown ids are skipped for compatibility.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms the reader stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1 to 5.
        return new PasswordCredential(field1, field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PasswordCredential[i];
    }
}
