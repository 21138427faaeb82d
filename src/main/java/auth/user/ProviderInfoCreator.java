package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.user.ProviderUserInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderInfoCreator
  implements Parcelable.Creator
{
  /**
   * Reads fields by tag until the parcel's end offset, skipping unknown tags so extra fields are
   * tolerated.
   */
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Object field1 = null;
    Object field2 = null;
    Object field3 = null;
    String field4 = null;
    String field5 = null;
    Object field6 = null;
    boolean field7 = false;
    Object field8 = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 8: 
        field8 = SafeParcelReader.createString(parcel, header);
        break;
      case 7: 
        field7 = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 6: 
        field6 = SafeParcelReader.createString(parcel, header);
        break;
      case 5: 
        field5 = SafeParcelReader.createString(parcel, header);
        break;
      case 4: 
        field4 = SafeParcelReader.createString(parcel, header);
        break;
      case 3: 
        field3 = SafeParcelReader.createString(parcel, header);
        break;
      case 2: 
        field2 = SafeParcelReader.createString(parcel, header);
        break;
      case 1: 
        field1 = SafeParcelReader.createString(parcel, header);
      }
    }
    // Verifies the read position landed exactly on the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The constructor takes fields 5, 4 and 3 in reverse order.
    return new ProviderUserInfo((String)field1, (String)field2, field5, field4, (String)field3, (String)field6, field7, (String)field8);
  }
  
  public final Object[] newArray(int size)
  {
    return new ProviderUserInfo[size];
  }
}
