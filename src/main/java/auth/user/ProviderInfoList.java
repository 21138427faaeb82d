/*
 * Parcelable holder for a list of enrolled phone factors, stored by FirebaseUserImpl as its factor
 * info. fromUserInfos filters a general factor list down to phone factors. copyProviders hands out
 * a separate list, and writeToParcel stores the list as field 1.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import i5.EmptyLists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import firebase.auth.user.PhoneFactorInfo;
import firebase.auth.user.FactorInfo;

import auth.user.ProviderInfoListCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ProviderInfoList
  extends AbstractSafeParcelable
{
  public final List<PhoneFactorInfo> providerList;
  
  public ProviderInfoList(List<PhoneFactorInfo> providers)
  {
    // Null becomes an empty list, so providerList is never null.
    providerList = (providers == null ? EmptyLists.emptyList() : providers);
  }
  
  public static ProviderInfoList fromUserInfos(List userInfos)
  {
    // Null or empty input gives null, not an empty holder. A list containing only non-phone
    // factors still gives an instance with an empty list.
    if ((userInfos == null) || (userInfos.isEmpty())) {
      return null;
    }
    ArrayList<PhoneFactorInfo> factors = new ArrayList();
    Iterator iterator = userInfos.iterator();
    while (iterator.hasNext())
    {
      FactorInfo userInfo = (FactorInfo)iterator.next();
      if ((userInfo instanceof PhoneFactorInfo)) {
        factors.add((PhoneFactorInfo)userInfo);
      }
    }
    return new ProviderInfoList(factors);
  }
  
  /**
   * Builds a new list on each call, so callers cannot change providerList through the result.
   */
  public final List<PhoneFactorInfo> copyProviders()
  {
    ArrayList<PhoneFactorInfo> copy = new ArrayList();
    Iterator iterator = providerList.iterator();
    while (iterator.hasNext()) {
      copy.add((PhoneFactorInfo)iterator.next());
    }
    return copy;
  }
  
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Field id 1 is what the matching creator reads back.
    SafeParcelWriter.writeTypedList(parcel, 1, providerList, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  public static final Parcelable.Creator<ProviderInfoList> CREATOR = new ProviderInfoListCreator();
}
