/*
 * Rebuilds a SecondFactorSession from a SafeParcel stream. Field 1 is the id token, 2 the pending
 * credential and 3 a list of PhoneFactorInfo, read in any order up to the object's end.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import firebase.auth.user.PhoneFactorInfo;

import auth.user.SecondFactorSession;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenResponseCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Any of the three fields that is absent stays null and is passed to the constructor as null.
    ArrayList factors = null;
    String pendingCredential = null;
    String idToken = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Unknown ids are skipped using the size in their header.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 3: 
        factors = SafeParcelReader.createTypedList(parcel, header, PhoneFactorInfo.CREATOR);
        break;
      case 2: 
        pendingCredential = SafeParcelReader.createString(parcel, header);
        break;
      case 1: 
        idToken = SafeParcelReader.createString(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The argument order is id token, pending credential, factors, which matches ids 1, 2 and 3.
    return new SecondFactorSession(idToken, pendingCredential, factors);
  }
  
  public final Object[] newArray(int size)
  {
    return new SecondFactorSession[size];
  }
}
