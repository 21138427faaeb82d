/*
 * Parcel creator for EmptyCredential that consumes the object's header and fields without keeping
 * any of them, then returns a new EmptyCredential.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.user.EmptyCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a EmptyCredential, which carries no fields, from a parcel.
 */
public final class NoDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each field id falls into the default branch and is skipped, so a parcel with any number
        // of fields, including none, still yields an empty credential.
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmptyCredential();
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new EmptyCredential[i];
    }
}
