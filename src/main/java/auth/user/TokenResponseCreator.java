package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import firebase.auth.user.g0_2;

import auth.user.l0_2;

public final class TokenResponseCreator
  implements Parcelable.Creator
{
  /**
   * Tag 1 becomes the first constructor argument and tag 2 the second.
   */
  public final Object createFromParcel(Parcel parcel)
  {
    int end = n4.b_2.z(parcel);
    ArrayList factors = null;
    String field2 = null;
    String field1 = null;
    while (parcel.dataPosition() < end)
    {
      int header = n4.b_2.s(parcel);
      switch (n4.b_2.l(header))
      {
      default: 
        n4.b_2.y(parcel, header);
        break;
      case 3: 
        factors = n4.b_2.j(parcel, header, g0_2.CREATOR);
        break;
      case 2: 
        field2 = n4.b_2.f(parcel, header);
        break;
      case 1: 
        field1 = n4.b_2.f(parcel, header);
      }
    }
    n4.b_2.k(parcel, end);
    // factors stays null if tag 3 is absent.
    return new l0_2(field1, field2, factors);
  }
  
  public final Object[] newArray(int size)
  {
    return new l0_2[size];
  }
}
