/*
 * Parcel creator that reads the seven numbered fields written by IdpCredential.writeToParcel,
 * provider through session id, and builds an IdpCredential from them.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import i5.WebSignInCredential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdpCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Offset where this object's fields end; anything after it belongs to the surrounding
        // parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local starts null, so any field the writer omitted, as it does for null values,
        // comes back null.
        String provider = null;
        String email = null;
        String accessToken = null;
        WebSignInCredential webSignInCredential = null;
        String secret = null;
        String nonce = null;
        String sessionId = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    provider = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    accessToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Field 4 is a nested parcelable, decoded with the WebSignInCredential creator
                    // rather than read as a string.
                    webSignInCredential = SafeParcelReader.createParcelable(parcel, header, WebSignInCredential.CREATOR);
                    break;
                case 5:
                    secret = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    nonce = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    sessionId = SafeParcelReader.createString(parcel, header);
                    break;
                // Ids outside 1 to 7 are skipped by their recorded size, so a parcel with extra
                // fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless the read position ends exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IdpCredential(provider, email, accessToken, webSignInCredential, secret, nonce, sessionId);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new IdpCredential[i];
    }
}
