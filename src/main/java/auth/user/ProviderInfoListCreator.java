/*
 * Parcelable creator that reads a safe-parcel object header, walks its fields until the recorded
 * end, and builds a ProviderInfoList from the typed list found in field 1.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

import firebase.auth.user.PhoneFactorInfo;

/**
 * Rebuilds a ProviderInfoList from a parcel carrying its phone factors in field 1.
 */
public final class ProviderInfoListCreator implements Parcelable.Creator<ProviderInfoList> {
    @Override
    public ProviderInfoList createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<PhoneFactorInfo> factors = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                factors = SafeParcelReader.createTypedList(parcel, header, PhoneFactorInfo.CREATOR);
            } else {
                // Fields other than 1 are skipped, so parcels carrying extra fields can still be
                // read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the header's end. If field 1 never appeared,
        // factors stays null and is passed on as null.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProviderInfoList(factors);
    }

    @Override
    public ProviderInfoList[] newArray(int size) {
        return new ProviderInfoList[size];
    }
}
