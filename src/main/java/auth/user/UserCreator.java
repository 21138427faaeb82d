package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import i5.o1_2;

import java.util.ArrayList;

import auth.user.y_2;

public final class UserCreator
  implements Parcelable.Creator
{
  /**
   * Tags 1 to 12 mirror FirebaseUserImpl.writeToParcel; unknown tags are skipped.
   */
  public final Object createFromParcel(Parcel parcel)
  {
    int end = n4.b_2.z(parcel);
    o1_2 tokenResponse = null;
    y_2 primaryProvider = null;
    String appName = null;
    String className = null;
    ArrayList providers = null;
    ArrayList providerIds = null;
    String serializedVersion = null;
    Boolean anonymousCache = null;
    UserMetadata metadata = null;
    m7.k0_2 multiFactor = null;
    ProviderInfoList mfaInfo = null;
    // Stays false when tag 10 is absent, while absent object fields stay null.
    boolean newUser = false;
    while (parcel.dataPosition() < end)
    {
      int header = n4.b_2.s(parcel);
      switch (n4.b_2.l(header))
      {
      default: 
        n4.b_2.y(parcel, header);
        break;
      case 12: 
        mfaInfo = (ProviderInfoList)n4.b_2.e(parcel, header, ProviderInfoList.CREATOR);
        break;
      case 11: 
        multiFactor = (m7.k0_2)n4.b_2.e(parcel, header, m7.k0_2.CREATOR);
        break;
      case 10: 
        newUser = n4.b_2.m(parcel, header);
        break;
      case 9: 
        metadata = (UserMetadata)n4.b_2.e(parcel, header, UserMetadata.CREATOR);
        break;
      case 8: 
        // Read as a nullable Boolean so an absent tag keeps the cache unset.
        anonymousCache = n4.b_2.n(parcel, header);
        break;
      case 7: 
        serializedVersion = n4.b_2.f(parcel, header);
        break;
      case 6: 
        providerIds = n4.b_2.h(parcel, header);
        break;
      case 5: 
        providers = n4.b_2.j(parcel, header, y_2.CREATOR);
        break;
      case 4: 
        className = n4.b_2.f(parcel, header);
        break;
      case 3: 
        appName = n4.b_2.f(parcel, header);
        break;
      case 2: 
        primaryProvider = (y_2)n4.b_2.e(parcel, header, y_2.CREATOR);
        break;
      case 1: 
        tokenResponse = (o1_2)n4.b_2.e(parcel, header, o1_2.CREATOR);
      }
    }
    n4.b_2.k(parcel, end);
    // Argument order must match the FirebaseUserImpl constructor, not the tag order.
    return new FirebaseUserImpl(tokenResponse, primaryProvider, appName, className, providers, providerIds, serializedVersion, anonymousCache, metadata, newUser, multiFactor, mfaInfo);
  }
  
  public final Object[] newArray(int size)
  {
    return new FirebaseUserImpl[size];
  }
}
