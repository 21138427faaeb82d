/*
 * Parcel creator that reads five strings and two booleans from fields 1 to 7 and builds a
 * PhoneAuthCredential, passing them in field-id order.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds an PhoneAuthCredential from a parcel of seven numbered fields.
 */
public final class ProviderInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Strings default to null and both flags to false, so any field missing from the parcel
        // simply keeps its default.
        String sessionInfo = null;
        String smsCode = null;
        String phoneNumber = null;
        String temporaryProof = null;
        String pendingCredential = null;
        boolean hasVerificationProof = false;
        boolean autoCreate = false;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    sessionInfo = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    smsCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Fields 3 and 5 are the booleans, and the constructor takes them in positions
                    // three and five, so ids and argument positions must stay aligned when fields
                    // change.
                    hasVerificationProof = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    autoCreate = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    temporaryProof = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    pendingCredential = SafeParcelReader.createString(parcel, header);
                    break;
                // Any other id, e.g. 8, is skipped using the size in its header, leaving the seven
                // known values untouched.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless reading ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneAuthCredential(sessionInfo, smsCode, hasVerificationProof, phoneNumber, autoCreate, temporaryProof, pendingCredential);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PhoneAuthCredential[i];
    }
}
