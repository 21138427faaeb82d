package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import firebase.auth.user.g0_2;

import auth.user.l0_2;

public final class AuthResultCreator
  implements Parcelable.Creator
{
  /**
   * Tags mirror AuthResultImpl.writeToParcel.
   */
  public final Object createFromParcel(Parcel parcel)
  {
    int end = n4.b_2.z(parcel);
    ArrayList providers = null;
    String appName = null;
    FirebaseUserImpl user = null;
    m7.k0_2 additionalUserInfo = null;
    l0_2 tokenInfo = null;
    while (parcel.dataPosition() < end)
    {
      int header = n4.b_2.s(parcel);
      switch (n4.b_2.l(header))
      {
      default: 
        n4.b_2.y(parcel, header);
        break;
      case 5: 
        user = (FirebaseUserImpl)n4.b_2.e(parcel, header, FirebaseUserImpl.CREATOR);
        break;
      case 4: 
        additionalUserInfo = (m7.k0_2)n4.b_2.e(parcel, header, m7.k0_2.CREATOR);
        break;
      case 3: 
        appName = n4.b_2.f(parcel, header);
        break;
      case 2: 
        tokenInfo = (l0_2)n4.b_2.e(parcel, header, l0_2.CREATOR);
        break;
      case 1: 
        providers = n4.b_2.j(parcel, header, g0_2.CREATOR);
      }
    }
    n4.b_2.k(parcel, end);
    // A null providers list, from an absent tag 1, makes the constructor throw.
    return new AuthResultImpl(providers, tokenInfo, appName, additionalUserInfo, user);
  }
  
  public final Object[] newArray(int size)
  {
    return new AuthResultImpl[size];
  }
}
