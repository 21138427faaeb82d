/*
 * Rebuilds a UserMetadata from a SafeParcel stream: field 1 is the last sign-in time and field 2
 * the creation time, read in any order up to the object's end.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserMetadataCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    // A field that is absent keeps 0, so a parcel without field 2 gives a creation time of 0.
    long lastSignInTimestamp = 0L;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long creationTimestamp = 0L;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Unknown ids are skipped using the size in their header.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 2: 
        creationTimestamp = SafeParcelReader.readLong(parcel, header);
        break;
      case 1: 
        lastSignInTimestamp = SafeParcelReader.readLong(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The argument order is last sign-in first, then creation, matching the UserMetadata
    // constructor.
    return new UserMetadata(lastSignInTimestamp, creationTimestamp);
  }
  
  public final Object[] newArray(int size)
  {
    return new UserMetadata[size];
  }
}
