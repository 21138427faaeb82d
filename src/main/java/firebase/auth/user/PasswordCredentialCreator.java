package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds a MediaItemFragment from a parcel with four strings and a boolean.
 */
public final class PasswordCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.readObjectEnd(parcel);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        // Field 5 defaults to false when it is absent.
        boolean field5 = false;
        while (parcel.dataPosition() < end)
        {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header))
            {
                case 1:
                    field1 = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    field5 = ParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown ids are skipped for compatibility.
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        // Confirms the reader stopped exactly at the object's end.
        ParcelReader.checkEnd(parcel, end);
        // Arguments follow field id order 1 to 5.
        return new MediaItemFragment(field1, field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new MediaItemFragment[i];
    }
}
