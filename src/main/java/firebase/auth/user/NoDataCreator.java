package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a ColorIds, which carries no fields, from a parcel.
 */
public final class NoDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every field present is skipped, since none is read.
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Still checks that the position lands on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ColorIds();
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ColorIds[i];
    }
}
