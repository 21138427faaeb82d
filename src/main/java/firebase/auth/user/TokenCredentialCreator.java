/*
 * Parcel creator that turns field 1 into the token of a new TokenCredential and skips every other
 * field.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a TokenCredential from a parcel carrying one string in field 1.
 */
public final class TokenCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String token = null;
        // End offset of the object; the loop reads field headers until the position reaches it.
        int length = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < length)
        {
            int i = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i))
            {
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;

                // If field 1 appears twice the second value wins; if it is absent the token is
                // null.
                case 1:
                    token = SafeParcelReader.createString(parcel, i);
                    break;
            }
        }
        // Fails unless reading ended exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, length);
        return new TokenCredential(token);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new TokenCredential[i];
    }
}
