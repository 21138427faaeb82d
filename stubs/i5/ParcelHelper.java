// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): Parcel helpers that write and read an optional parcelable and write a binder.
package i5;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** Reads a parcelable written by writeOptional(), or null. */
    public static <T extends Parcelable> T readOptional(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Writes the binder of an interface (or null). */
    public static void writeBinder(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    /** Writes an optional parcelable: a presence flag, then its fields. */
    public static void writeOptional(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }
}
