/*
 * Field-free parcelable for second-factor state. writeToParcel emits an empty object. CREATOR
 * reads one back by skipping every field it finds, so even an object written with fields parses
 * into a new, empty MultiFactor.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Second-factor state parcelled with a user and with an auth result; the enrolled factors
 * themselves travel in the user's factor list, so it carries no fields.
 */
public class MultiFactor extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFactor> CREATOR = new Parcelable.Creator<MultiFactor>() {
        @Override
        public MultiFactor createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Skipping each field instead of rejecting it keeps the read position moving field by
            // field. ensureAtEnd then checks that the position landed exactly on the object's end.
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MultiFactor();
        }

        @Override
        public MultiFactor[] newArray(int size) {
            return new MultiFactor[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
