package auth.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import i5.o1_2;
import i5.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import firebase.auth.user.b0_2;
import firebase.auth.user.PhoneFactorInfo;
import firebase.auth.user.MultiFactor;
import firebase.auth.user.FirebaseUser;
import firebase.auth.user.r_2;
import firebase.auth.user.x0_2;

import auth.user.y_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;

/**
 * User backed by a list of provider infos, with the "firebase" entry as primary.
 */
public class FirebaseUserImpl
  extends FirebaseUser
{
  public String className;
  public List<y_2> providers;
  public List<String> providerIds;
  public y_2 primaryProvider;
  public Boolean anonymousCache;
  public UserMetadata metadata;
  public o1_2 tokenResponse;
  public String appName;
  public String serializedVersion;
  public boolean newUser;
  public MultiFactor multiFactor;
  public ProviderInfoList mfaInfo;
  
  public FirebaseUserImpl(o1_2 tokenResponse, y_2 primaryProvider, String appName, String className, List<y_2> providers, List<String> providerIds, String serializedVersion, Boolean anonymousCache, UserMetadata metadata, boolean newUser, MultiFactor multiFactor, ProviderInfoList mfaInfo)
  {
    this.tokenResponse = tokenResponse;
    this.primaryProvider = primaryProvider;
    this.appName = appName;
    this.className = className;
    this.providers = providers;
    this.providerIds = providerIds;
    this.serializedVersion = serializedVersion;
    this.anonymousCache = anonymousCache;
    this.metadata = metadata;
    this.newUser = newUser;
    this.multiFactor = multiFactor;
    this.mfaInfo = mfaInfo;
  }
  
  /**
   * Fixes class name and serialized version "2", then fills providers via t0.
   */
  public FirebaseUserImpl(FirebaseApp app, List userInfos)
  {
    Preconditions.checkNotNull(app);
    appName = app.getName();
    className = "com.google.firebase.auth.internal.DefaultFirebaseUser";
    serializedVersion = "2";
    t0(userInfos);
  }
  
  public String N()
  {
    return primaryProvider.N();
  }
  
  public String X()
  {
    return primaryProvider.X();
  }
  
  public String o0()
  {
    return primaryProvider.n0();
  }
  
  // Reads the tenant from the "firebase" claim of the token.
  public final String y0()
  {
    String tenant = null;
    if ((tokenResponse != null) && (tokenResponse.o0() != null))
    {
      // Assumes parseToken always returns a result; a missing "firebase" claim yields null.
      Map firebaseClaims = (Map)GetTokenResultFactory.parseToken(tokenResponse.o0()).a().get("firebase");
      if (firebaseClaims != null) {
        tenant = (String)firebaseClaims.get("tenant");
      }
    }
    return tenant;
  }
  
  public Uri m0()
  {
    return primaryProvider.m0();
  }
  
  // Cached; true while at most one provider is linked and the token's provider is not "custom".
  public boolean p0()
  {
    // A cached false is final; null or true is recomputed on each call.
    if ((anonymousCache == null) || (anonymousCache.booleanValue()))
    {
      String signInProvider = "";
      if (tokenResponse != null)
      {
        r_2 tokenResult = GetTokenResultFactory.parseToken(tokenResponse.o0());
        if (tokenResult != null) {
          signInProvider = tokenResult.b();
        }
      }
      // Example: two linked providers give false; one provider with sign-in provider "custom" also
      // gives false.
      anonymousCache = Boolean.valueOf((n0().size() <= 1) && ((signInProvider == null) || (!signInProvider.equals("custom"))));
    }
    return anonymousCache.booleanValue();
  }
  
  public String k0()
  {
    return primaryProvider.k0();
  }
  
  public List n0()
  {
    return providers;
  }
  
  /**
   * Throws if no token response is set.
   */
  public final String A0()
  {
    return tokenResponse.r0();
  }
  
  public final String B0()
  {
    return z0().o0();
  }
  
  public final x0_2 C0()
  {
    return new UserInfoWrapper(this);
  }
  
  public final FirebaseApp x0()
  {
    return FirebaseApp.getInstance(appName);
  }
  
  public final void setMetadata(UserMetadata metadata)
  {
    this.metadata = metadata;
  }
  
  public final void setNewUser(boolean newUser)
  {
    this.newUser = newUser;
  }
  
  public final void setMultiFactor(MultiFactor multiFactor)
  {
    this.multiFactor = multiFactor;
  }
  
  public final List<y_2> getProviders()
  {
    return providers;
  }
  
  public final boolean isNewUser()
  {
    return newUser;
  }
  
  public final MultiFactor getMultiFactor()
  {
    return multiFactor;
  }
  
  public final List<PhoneFactorInfo> getEnrolledFactors()
  {
    if (mfaInfo != null) {
      return mfaInfo.copyProviders();
    }
    return w_2.k();
  }
  
  public firebase.auth.user.UserMetadata l0()
  {
    return metadata;
  }
  
  /**
   * Replaces both lists; providerIds omits the "firebase" entry while providers keeps every entry.
   */
  public final FirebaseUser t0(List userInfos)
  {
    Preconditions.checkNotNull(userInfos);
    providers = new ArrayList(userInfos.size());
    providerIds = new ArrayList(userInfos.size());
    for (int i = 0; i < userInfos.size(); i++)
    {
      b0_2 userInfo = (b0_2)userInfos.get(i);
      if (userInfo.N().equals("firebase")) {
        // If several entries are "firebase", the last one wins.
        primaryProvider = ((y_2)userInfo);
      } else {
        providerIds.add(userInfo.N());
      }
      providers.add((y_2)userInfo);
    }
    // Falls back to the first entry; an empty list throws here, as does a null one earlier.
    if (primaryProvider == null) {
      primaryProvider = ((y_2)providers.get(0));
    }
    return this;
  }
  
  public final o1_2 z0()
  {
    return tokenResponse;
  }
  
  public final void u0(o1_2 tokenResponse)
  {
    this.tokenResponse = ((o1_2)Preconditions.checkNotNull(tokenResponse));
  }
  
  /**
   * Pins the cached flag to false so p0 never recomputes it.
   */
  public final FirebaseUser v0()
  {
    anonymousCache = Boolean.FALSE;
    return this;
  }
  
  public final void w0(List factors)
  {
    mfaInfo = ProviderInfoList.fromUserInfos(factors);
  }
  
  public final List<String> s0()
  {
    return providerIds;
  }
  
  public final FirebaseUserImpl setSerializedVersion(String serializedVersion)
  {
    this.serializedVersion = serializedVersion;
    return this;
  }
  
  /**
   * Tag numbers must match the cases in UserCreator.createFromParcel.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, z0(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, primaryProvider, flags, false);
    SafeParcelWriter.writeString(parcel, 3, appName, false);
    SafeParcelWriter.writeString(parcel, 4, className, false);
    SafeParcelWriter.writeTypedList(parcel, 5, providers, false);
    SafeParcelWriter.writeStringList(parcel, 6, s0(), false);
    SafeParcelWriter.writeString(parcel, 7, serializedVersion, false);
    // Writes the computed flag, which may update the cache first.
    SafeParcelWriter.writeBooleanObject(parcel, 8, Boolean.valueOf(p0()), false);
    SafeParcelWriter.writeParcelable(parcel, 9, l0(), flags, false);
    SafeParcelWriter.writeBoolean(parcel, 10, newUser);
    SafeParcelWriter.writeParcelable(parcel, 11, multiFactor, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 12, mfaInfo, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new UserCreator();

  // FirebaseUser's names for the members above.
  public FirebaseApp getFirebaseApp() { return x0(); }
  public String getProviderId() { return N(); }
  public String getUid() { return o0(); }
  public String getDisplayName() { return X(); }
  public String getEmail() { return k0(); }
  public Uri getPhotoUrl() { return m0(); }
  public String getProvider() { return N(); }
  public boolean isFlagged() { return p0(); }
  public FirebaseUser withUserInfos(List list) { return t0(list); }
  public o1_2 getAccountInfo() { return z0(); }
  public void setAccountInfo(o1_2 accountInfo) { u0(accountInfo); }
  public String getRefreshToken() { return tokenResponse == null ? null : tokenResponse.n0(); }
  public List<y_2> getProviderData() { return providers; }
  public FirebaseUser copy() { return new FirebaseUserImpl(tokenResponse, primaryProvider, appName, className, providers, providerIds, serializedVersion, anonymousCache, metadata, newUser, multiFactor, mfaInfo); }
  public firebase.auth.user.UserMetadata getMetadata() { return l0(); }
  public void setEnrolledFactors(List list) { w0(list); }
  public String getTenantId() { return y0(); }
}
