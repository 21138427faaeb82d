/*
 * Rebuilds a FirebaseUserImpl from a SafeParcel stream, using the field ids 1 to 12 that
 * FirebaseUserImpl.writeToParcel writes. Fields are read by id in any order until the object's
 * end, and unknown ids are skipped. The result goes through the full constructor, so nothing is
 * recomputed or checked on the way.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import i5.TokenResponse;

import java.util.ArrayList;

import auth.user.ProviderUserInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    TokenResponse tokenResponse = null;
    ProviderUserInfo primaryProvider = null;
    String appName = null;
    String className = null;
    ArrayList providers = null;
    ArrayList providerIds = null;
    String serializedVersion = null;
    // Read as a Boolean object, so an absent field leaves the anonymous cache null and isAnonymous
    // recomputes it later.
    Boolean anonymousCache = null;
    UserMetadata metadata = null;
    firebase.auth.user.MultiFactor multiFactor = null;
    ProviderInfoList mfaInfo = null;
    // The only primitive field; it stays false when field 10 is absent.
    boolean newUser = false;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // The ids are 1 token, 2 primary provider, 3 app name, 4 class name, 5 providers, 6 provider
      // ids, 7 serialized version, 8 anonymous flag, 9 metadata, 10 new-user flag, 11 MultiFactor
      // and 12 enrolled factor list.
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 12: 
        mfaInfo = SafeParcelReader.createParcelable(parcel, header, ProviderInfoList.CREATOR);
        break;
      case 11: 
        multiFactor = SafeParcelReader.createParcelable(parcel, header, firebase.auth.user.MultiFactor.CREATOR);
        break;
      case 10: 
        newUser = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 9: 
        metadata = SafeParcelReader.createParcelable(parcel, header, UserMetadata.CREATOR);
        break;
      case 8: 
        anonymousCache = SafeParcelReader.readBooleanObject(parcel, header);
        break;
      case 7: 
        serializedVersion = SafeParcelReader.createString(parcel, header);
        break;
      case 6: 
        providerIds = SafeParcelReader.createStringList(parcel, header);
        break;
      case 5: 
        providers = SafeParcelReader.createTypedList(parcel, header, ProviderUserInfo.CREATOR);
        break;
      case 4: 
        className = SafeParcelReader.createString(parcel, header);
        break;
      case 3: 
        appName = SafeParcelReader.createString(parcel, header);
        break;
      case 2: 
        primaryProvider = SafeParcelReader.createParcelable(parcel, header, ProviderUserInfo.CREATOR);
        break;
      case 1: 
        tokenResponse = SafeParcelReader.createParcelable(parcel, header, TokenResponse.CREATOR);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The primary provider is taken from field 2 as written, not chosen again from the provider
    // list, and the lists are used without copies.
    return new FirebaseUserImpl(tokenResponse, primaryProvider, appName, className, providers, providerIds, serializedVersion, anonymousCache, metadata, newUser, multiFactor, mfaInfo);
  }
  
  public final Object[] newArray(int size)
  {
    return new FirebaseUserImpl[size];
  }
}
