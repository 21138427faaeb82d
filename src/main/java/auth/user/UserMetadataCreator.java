package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserMetadataCreator
  implements Parcelable.Creator
{
  /**
   * Absent tags leave a timestamp at 0.
   */
  public final Object createFromParcel(Parcel parcel)
  {
    long lastSignInTimestamp = 0L;
    int end = n4.b_2.z(parcel);
    long creationTimestamp = 0L;
    while (parcel.dataPosition() < end)
    {
      int header = n4.b_2.s(parcel);
      switch (n4.b_2.l(header))
      {
      default: 
        n4.b_2.y(parcel, header);
        break;
      case 2: 
        creationTimestamp = n4.b_2.v(parcel, header);
        break;
      case 1: 
        lastSignInTimestamp = n4.b_2.v(parcel, header);
      }
    }
    n4.b_2.k(parcel, end);
    return new UserMetadata(lastSignInTimestamp, creationTimestamp);
  }
  
  public final Object[] newArray(int size)
  {
    return new UserMetadata[size];
  }
}
