package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds a ColorIds, which carries no fields, from a parcel.
 */
public final class NoDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.readObjectEnd(parcel);
        // Every field present is skipped, since none is read.
        while (parcel.dataPosition() < end)
        {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header))
            {
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        // Still checks that the position lands on the object's end.
        ParcelReader.checkEnd(parcel, end);
        return new ColorIds();
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ColorIds[i];
    }
}
