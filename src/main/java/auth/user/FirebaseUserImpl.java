/*
 * Holds a signed-in user's state and exposes it through FirebaseUser accessors. That state is the
 * token response, the provider entries with one chosen as primary, the app name, metadata, the
 * multi-factor data and the enrolled phone factors. Most identity getters forward to
 * primaryProvider, which applyUserInfos picks, or which the full constructor receives, before
 * those getters are used. The tenant and the anonymous flag parse the ID token through
 * GetTokenResultFactory when computed. writeToParcel and UserCreator share field ids 1 to 12, and
 * the cached anonymous flag is parcelled too.
 */
package auth.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import i5.TokenResponse;
import i5.EmptyLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import firebase.auth.user.ProviderEntry;
import firebase.auth.user.PhoneFactorInfo;
import firebase.auth.user.MultiFactor;
import firebase.auth.user.FirebaseUser;
import firebase.auth.user.ParsedIdToken;
import firebase.auth.user.UserFactors;

import auth.user.ProviderUserInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;

public class FirebaseUserImpl
  extends FirebaseUser
{
  /**
   * Set to a fixed class name by the FirebaseApp constructor and written as parcel field 4.
   */
  public String className;
  /**
   * Every entry from the last applyUserInfos call, including the "firebase" entry.
   */
  public List<ProviderUserInfo> providers;
  /**
   * Provider ids of the entries other than "firebase", in list order.
   */
  public List<String> providerIds;
  public ProviderUserInfo primaryProvider;
  /**
   * Null means the flag is not computed yet. A stored false is never recomputed, while a stored
   * true is recomputed on each isAnonymous call.
   */
  public Boolean anonymousCache;
  public UserMetadata metadata;
  public TokenResponse tokenResponse;
  public String appName;
  public String serializedVersion;
  public boolean newUser;
  public MultiFactor multiFactor;
  /**
   * Null when no enrolled factors were stored; getEnrolledFactors then returns an empty list.
   */
  public ProviderInfoList mfaInfo;
  
  /**
   * Stores every argument as given, with no checks or copies. UserCreator and copy use it.
   */
  public FirebaseUserImpl(TokenResponse tokenResponse, ProviderUserInfo primaryProvider, String appName, String className, List<ProviderUserInfo> providers, List<String> providerIds, String serializedVersion, Boolean anonymousCache, UserMetadata metadata, boolean newUser, MultiFactor multiFactor, ProviderInfoList mfaInfo)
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
   * Fixes class name and serialized version "2", then fills providers via applyUserInfos.
   */
  public FirebaseUserImpl(FirebaseApp app, List userInfos)
  {
    Preconditions.checkNotNull(app);
    appName = app.getName();
    className = "com.google.firebase.auth.internal.DefaultFirebaseUser";
    serializedVersion = "2";
    applyUserInfos(userInfos);
  }
  
  /**
   * This getter and the other identity getters read primaryProvider, so it must already be set.
   */
  public String providerId()
  {
    return primaryProvider.providerId();
  }
  
  public String displayName()
  {
    return primaryProvider.displayName();
  }
  
  public String uid()
  {
    return primaryProvider.uid();
  }
  
  // Reads the tenant from the "firebase" claim of the token.
  public final String tenantId()
  {
    String tenant = null;
    if ((tokenResponse != null) && (tokenResponse.getIdToken() != null))
    {
      // The claim is a nested map because JsonParser turns nested JSON objects into maps. A token
      // without that claim, or one whose claims failed to parse and became empty, gives null.
      Map firebaseClaims = (Map)GetTokenResultFactory.parseToken(tokenResponse.getIdToken()).getClaims().get("firebase");
      if (firebaseClaims != null) {
        tenant = (String)firebaseClaims.get("tenant");
      }
    }
    return tenant;
  }
  
  public Uri photoUri()
  {
    return primaryProvider.photoUri();
  }
  
  // Cached; true while at most one provider is linked and the token's provider is not "custom".
  public boolean isAnonymous()
  {
    // Only a null or true cache is recomputed, so once the flag is false it stays false.
    if ((anonymousCache == null) || (anonymousCache.booleanValue()))
    {
      // With no token response the empty default passes the "custom" check, so only the provider
      // count decides.
      String signInProvider = "";
      if (tokenResponse != null)
      {
        ParsedIdToken tokenResult = GetTokenResultFactory.parseToken(tokenResponse.getIdToken());
        if (tokenResult != null) {
          signInProvider = tokenResult.getSignInProvider();
        }
      }
      // Example: two linked providers give false; one provider with sign-in provider "password"
      // gives true; one provider with "custom" gives false.
      anonymousCache = Boolean.valueOf((providerInfos().size() <= 1) && ((signInProvider == null) || (!signInProvider.equals("custom"))));
    }
    return anonymousCache.booleanValue();
  }
  
  public String email()
  {
    return primaryProvider.email();
  }
  
  public List providerInfos()
  {
    return providers;
  }
  
  public final String idTokenForLink()
  {
    // Reads tokenResponse without a null check, so a token response must be set first.
    return tokenResponse.getIdTokenForLink();
  }
  
  public final String idToken()
  {
    return tokenResponse().getIdToken();
  }
  
  public final UserFactors userFactors()
  {
    // Returns a new wrapper on each call; it reads the enrolled factors from this user when asked.
    return new UserInfoWrapper(this);
  }
  
  public final FirebaseApp app()
  {
    // Looks the app up by its stored name on every call instead of holding a reference.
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
  
  public final List<ProviderUserInfo> getProviders()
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
      // Returns a new list on each call, so changing it does not touch mfaInfo.
      return mfaInfo.copyProviders();
    }
    return EmptyLists.emptyList();
  }
  
  public firebase.auth.user.UserMetadata metadata()
  {
    return metadata;
  }
  
  public final FirebaseUser applyUserInfos(List userInfos)
  {
    Preconditions.checkNotNull(userInfos);
    // Both lists are rebuilt, which drops earlier entries. primaryProvider is not reset, so a
    // primary from an earlier call survives when the new list has no "firebase" entry.
    providers = new ArrayList(userInfos.size());
    providerIds = new ArrayList(userInfos.size());
    for (int i = 0; i < userInfos.size(); i++)
    {
      // Each entry must be a ProviderUserInfo, or the casts throw ClassCastException.
      ProviderEntry userInfo = (ProviderEntry)userInfos.get(i);
      // Example: for [firebase, google.com] the firebase entry becomes primary, providers holds
      // both entries and providerIds holds only google.com. With several "firebase" entries, the
      // last one wins.
      if (userInfo.providerId().equals("firebase")) {
        primaryProvider = ((ProviderUserInfo)userInfo);
      } else {
        providerIds.add(userInfo.providerId());
      }
      providers.add((ProviderUserInfo)userInfo);
    }
    // With no "firebase" entry the first entry becomes primary. An empty list with no earlier
    // primary makes get(0) throw IndexOutOfBoundsException.
    if (primaryProvider == null) {
      primaryProvider = providers.get(0);
    }
    return this;
  }
  
  public final TokenResponse tokenResponse()
  {
    return tokenResponse;
  }
  
  public final void setTokenResponse(TokenResponse tokenResponse)
  {
    // Rejects null, so once set the token response cannot be cleared through this setter.
    this.tokenResponse = Preconditions.checkNotNull(tokenResponse);
  }
  
  /**
   * Pins the cached flag to false so isAnonymous never recomputes it.
   */
  public final FirebaseUser markNotAnonymous()
  {
    anonymousCache = Boolean.FALSE;
    return this;
  }
  
  public final void storeEnrolledFactors(List factors)
  {
    // A null or empty list sets mfaInfo to null. Factors that are not phone factors are dropped.
    mfaInfo = ProviderInfoList.fromUserInfos(factors);
  }
  
  public final List<String> linkedProviderIds()
  {
    return providerIds;
  }
  
  /**
   * Returns this so the call can be chained after construction.
   */
  public final FirebaseUserImpl setSerializedVersion(String serializedVersion)
  {
    this.serializedVersion = serializedVersion;
    return this;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // The field ids must stay in step with the switch in UserCreator.
    SafeParcelWriter.writeParcelable(parcel, 1, tokenResponse(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, primaryProvider, flags, false);
    SafeParcelWriter.writeString(parcel, 3, appName, false);
    SafeParcelWriter.writeString(parcel, 4, className, false);
    SafeParcelWriter.writeTypedList(parcel, 5, providers, false);
    SafeParcelWriter.writeStringList(parcel, 6, linkedProviderIds(), false);
    SafeParcelWriter.writeString(parcel, 7, serializedVersion, false);
    // Calling isAnonymous here may recompute and store the cached flag before it is written.
    SafeParcelWriter.writeBooleanObject(parcel, 8, Boolean.valueOf(isAnonymous()), false);
    SafeParcelWriter.writeParcelable(parcel, 9, metadata(), flags, false);
    SafeParcelWriter.writeBoolean(parcel, 10, newUser);
    SafeParcelWriter.writeParcelable(parcel, 11, multiFactor, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 12, mfaInfo, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  public static final Parcelable.Creator<FirebaseUserImpl> CREATOR = new UserCreator();

  // FirebaseUser's names for the members above.
  public FirebaseApp getFirebaseApp() { return app(); }
  public String getProviderId() { return providerId(); }
  public String getUid() { return uid(); }
  public String getDisplayName() { return displayName(); }
  public String getEmail() { return email(); }
  public Uri getPhotoUrl() { return photoUri(); }
  public String getProvider() { return providerId(); }
  public boolean isFlagged() { return isAnonymous(); }
  public FirebaseUser withUserInfos(List list) { return applyUserInfos(list); }
  public TokenResponse getAccountInfo() { return tokenResponse(); }
  public void setAccountInfo(TokenResponse accountInfo) { setTokenResponse(accountInfo); }
  /**
   * Unlike idToken, returns null when no token response is set.
   */
  public String getRefreshToken() { return tokenResponse == null ? null : tokenResponse.getRefreshToken(); }
  public List<ProviderUserInfo> getProviderData() { return providers; }
  /**
   * Shallow: the copy shares the same list, token, metadata and factor objects as this user.
   */
  public FirebaseUser copy() { return new FirebaseUserImpl(tokenResponse, primaryProvider, appName, className, providers, providerIds, serializedVersion, anonymousCache, metadata, newUser, multiFactor, mfaInfo); }
  public firebase.auth.user.UserMetadata getMetadata() { return metadata(); }
  public void setEnrolledFactors(List list) { storeEnrolledFactors(list); }
  public String getTenantId() { return tenantId(); }
}
