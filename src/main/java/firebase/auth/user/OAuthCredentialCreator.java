/*
 * Parcel creator that maps fields 1 to 4 onto a PhoneFactorInfo's uid, display name, enrollment
 * timestamp and phone number, passed to the constructor in that order.
 */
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
        // The timestamp defaults to 0 when field 3 is absent, while the three strings default to
        // null.
        long enrollmentTimestamp = 0L;
        String uid = null;
        String displayName = null;
        String phoneNumber = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    uid = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Field 3 is the only non-string field and is read as a 64-bit long; the
                    // constructor takes it third, following its field id rather than the order of
                    // the locals above.
                    enrollmentTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless reading ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PhoneFactorInfo[i];
    }
}
