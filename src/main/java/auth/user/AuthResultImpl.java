/*
 * Holds the result of a sign-in that needs a second factor: the phone factors, a
 * SecondFactorSession, the app name, a MultiFactor and the user. It can be built directly, through
 * fromUser from an AdditionalSignInInfo response, or from a parcel by AuthResultCreator.
 * writeToParcel writes field ids 1 to 5, which that creator reads back.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FirebaseAuth;

import i5.AdditionalSignInInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import firebase.auth.user.SecondFactorResult;
import firebase.auth.user.PhoneFactorInfo;
import firebase.auth.user.MultiFactor;
import firebase.auth.user.FirebaseUser;
import firebase.auth.user.FactorInfo;

import auth.user.SecondFactorSession;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;

public final class AuthResultImpl
  extends SecondFactorResult
{
  public static final Parcelable.Creator<AuthResultImpl> CREATOR = new AuthResultCreator();
  /**
   * Filled in the constructor body. Because the list is created at declaration, it already exists
   * before the loop that fills it.
   */
  public final List<PhoneFactorInfo> providers = new ArrayList();
  public final SecondFactorSession tokenInfo;
  public final String appName;
  public final MultiFactor additionalUserInfo;
  public final FirebaseUserImpl user;
  
  /**
   * Keeps only the PhoneFactorInfo entries; userInfos must be non-null, tokenInfo non-null and appName
   * non-empty.
   */
  public AuthResultImpl(List userInfos, SecondFactorSession tokenInfo, String appName, MultiFactor additionalUserInfo, FirebaseUserImpl user)
  {
    Iterator iterator = userInfos.iterator();
    while (iterator.hasNext())
    {
      // Every element is cast to FactorInfo. Only PhoneFactorInfo entries are kept, so for [phone,
      // totp] the list holds just the phone entry.
      FactorInfo userInfo = (FactorInfo)iterator.next();
      if ((userInfo instanceof PhoneFactorInfo)) {
        providers.add((PhoneFactorInfo)userInfo);
      }
    }
    this.tokenInfo = Preconditions.checkNotNull(tokenInfo);
    this.appName = Preconditions.checkNotEmpty(appName);
    this.additionalUserInfo = additionalUserInfo;
    this.user = user;
  }
  
  /**
   * Keeps the response's phone factors and builds the session from the full factor list plus the
   * pending credential. The app name comes from the auth instance. The user must be a
   * FirebaseUserImpl, or the cast throws ClassCastException.
   */
  public static AuthResultImpl fromUser(AdditionalSignInInfo response, FirebaseAuth auth, FirebaseUser user)
  {
    List userInfos = response.getFactorInfos();
    List factors = new ArrayList();
    Iterator iterator = userInfos.iterator();
    while (iterator.hasNext())
    {
      FactorInfo userInfo = (FactorInfo)iterator.next();
      if ((userInfo instanceof PhoneFactorInfo)) {
        factors.add((PhoneFactorInfo)userInfo);
      }
    }
    return new AuthResultImpl(factors, SecondFactorSession.forPendingCredential(response.getFactorInfos(), response.getPendingCredential()), auth.getApp().getName(), response.getAdditionalInfo(), (FirebaseUserImpl)user);
  }
  
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // The field ids must stay in step with the switch in AuthResultCreator.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 1, providers, false);
    SafeParcelWriter.writeParcelable(parcel, 2, tokenInfo, flags, false);
    SafeParcelWriter.writeString(parcel, 3, appName, false);
    SafeParcelWriter.writeParcelable(parcel, 4, additionalUserInfo, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 5, user, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
