/*
 * Rebuilds a ProviderUserInfo from a SafeParcel stream by reading fields 1 to 8 by id, in any
 * order, up to the object's end position.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.user.ProviderUserInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderInfoCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    // Returns the end position of this object, which bounds the loop below.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Object uid = null;
    Object providerId = null;
    Object displayName = null;
    String photoUrl = null;
    String email = null;
    Object phoneNumber = null;
    boolean emailVerified = false;
    Object rawUserInfo = null;
    // A field that is absent keeps null, or false for emailVerified.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // The ids are 1 uid, 2 providerId, 3 displayName, 4 photoUrl, 5 email, 6 phoneNumber, 7
      // emailVerified and 8 rawUserInfo.
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Unknown ids are skipped using the size in their header.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 8: 
        rawUserInfo = SafeParcelReader.createString(parcel, header);
        break;
      case 7: 
        emailVerified = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 6: 
        phoneNumber = SafeParcelReader.createString(parcel, header);
        break;
      case 5: 
        email = SafeParcelReader.createString(parcel, header);
        break;
      case 4: 
        photoUrl = SafeParcelReader.createString(parcel, header);
        break;
      case 3: 
        displayName = SafeParcelReader.createString(parcel, header);
        break;
      case 2: 
        providerId = SafeParcelReader.createString(parcel, header);
        break;
      case 1: 
        uid = SafeParcelReader.createString(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The constructor takes fields 5, 4 and 3 in reverse order.
    return new ProviderUserInfo((String)uid, (String)providerId, email, photoUrl, (String)displayName, (String)phoneNumber, emailVerified, (String)rawUserInfo);
  }
  
  public final Object[] newArray(int size)
  {
    return new ProviderUserInfo[size];
  }
}
