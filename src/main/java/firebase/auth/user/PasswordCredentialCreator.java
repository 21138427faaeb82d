/*
 * Parcel creator that reads email, password, sign-in link, id token and a linking flag from fields
 * 1 to 5 and passes them in that order to PasswordCredential.
 */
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
        String email = null;
        String password = null;
        String signInLink = null;
        String idToken = null;
        // The flag defaults to false when field 5 is absent and absent strings stay null, so a
        // parcel with only fields 1 and 3 yields email and link set, password and id token null.
        boolean forLinking = false;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    password = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    signInLink = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // readBoolean checks the field's recorded size before reading, so a field of a
                    // different type under id 5 makes parsing fail.
                    forLinking = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PasswordCredential(email, password, signInLink, idToken, forLinking);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PasswordCredential[i];
    }
}
