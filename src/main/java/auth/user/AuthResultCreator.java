/*
 * Rebuilds an AuthResultImpl from a SafeParcel stream by reading fields by id, in any order, until
 * the object's end position. The ids mirror AuthResultImpl.writeToParcel: 1 the factor list, 2 the
 * SecondFactorSession, 3 the app name, 4 the MultiFactor and 5 the FirebaseUserImpl.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import firebase.auth.user.PhoneFactorInfo;

import auth.user.SecondFactorSession;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthResultCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    // validateObjectHeader returns the end position of this object, and the loop reads field
    // headers until it gets there.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList providers = null;
    String appName = null;
    FirebaseUserImpl user = null;
    firebase.auth.user.MultiFactor additionalUserInfo = null;
    SecondFactorSession tokenInfo = null;
    // A field that is absent keeps its null default. The constructor still needs fields 1 and 2 to
    // be present and field 3 to be non-empty.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Unknown ids are skipped using the size stored in their header, so extra fields do not
        // stop the read.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 5: 
        user = SafeParcelReader.createParcelable(parcel, header, FirebaseUserImpl.CREATOR);
        break;
      case 4: 
        additionalUserInfo = SafeParcelReader.createParcelable(parcel, header, firebase.auth.user.MultiFactor.CREATOR);
        break;
      case 3: 
        appName = SafeParcelReader.createString(parcel, header);
        break;
      case 2: 
        tokenInfo = SafeParcelReader.createParcelable(parcel, header, SecondFactorSession.CREATOR);
        break;
      case 1: 
        providers = SafeParcelReader.createTypedList(parcel, header, PhoneFactorInfo.CREATOR);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AuthResultImpl(providers, tokenInfo, appName, additionalUserInfo, user);
  }
  
  public final Object[] newArray(int size)
  {
    return new AuthResultImpl[size];
  }
}
