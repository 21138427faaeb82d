/*
 * Second-factor record of an enrolled phone. Its uid, display name, enrollment time and phone
 * number are set once by the constructor, and writeToParcel writes them as ids 1 to 4 inside one
 * object header.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Second-factor info of an enrolled phone: uid, display name, enrollment time and number.
 */
public class PhoneFactorInfo extends FactorInfo {
    public static final Parcelable.Creator<PhoneFactorInfo> CREATOR = new OAuthCredentialCreator();

    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    public PhoneFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, uid, false);
        SafeParcelWriter.writeString(parcel, 2, displayName, false);
        // The enrollment time is the only field that is not a string and is written as a long. Its
        // unit is whatever the caller passed to the constructor.
        SafeParcelWriter.writeLong(parcel, 3, enrollmentTimestamp);
        SafeParcelWriter.writeString(parcel, 4, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
