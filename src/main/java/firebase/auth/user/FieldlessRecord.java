/*
 * Parcelable base for records with no fields: writeToParcel opens an object header and closes it
 * at once, so the parcel holds an empty object that a reader can step over to its end.
 */
package firebase.auth.user;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Base of the records that carry no fields (EmptyCredential): parcelled as an empty object,
 * which NoDataCreator reads back.
 */
public abstract class FieldlessRecord extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
