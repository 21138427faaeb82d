package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds a DetailsListener from a parcel with two string fields.
 */
public final class EmailCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.readObjectEnd(parcel);
        String field1 = null;
        String field2 = null;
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
                // Skipping unknown ids keeps decoding working when fields are added.
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        // Confirms the reader stopped exactly at the object's end.
        ParcelReader.checkEnd(parcel, end);
        return new DetailsListener(field1, field2);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new DetailsListener[i];
    }
}
