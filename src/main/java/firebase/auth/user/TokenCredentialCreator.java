package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds a DimenRes from a parcel carrying one string in field 1.
 */
public final class TokenCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String token = null;
        int length = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < length)
        {
            int i = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(i))
            {
                // The default branch comes first but still applies only to ids other than 1.
                default:
                    ParcelReader.skipField(parcel, i);
                    break;

                case 1:
                    token = ParcelReader.readString(parcel, i);
                    break;
            }
        }
        // Fails if the position does not match the recorded end.
        ParcelReader.checkEnd(parcel, length);
        return new DimenRes(token);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new DimenRes[i];
    }
}
