/*
 * Tests social sign-in from the login fragment. A Facebook token is handed straight to the
 * fragment, and a Google sign-in runs through the Play services sign-in activity; both end on the
 * login screen with nobody signed in. A third test writes each credential type the login screen
 * makes into a Parcel and reads it back through that type's CREATOR. A backend is started and
 * stopped around each test.
 */
package com.selraren.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import backend.BackendServer;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.selraren.android.AppRun;

import app.resources.AppUtils;

import firebase.auth.user.AuthCredential;
import firebase.auth.user.AuthCredentialFactory;
import firebase.auth.user.GoogleCredentialFactory;
import firebase.auth.user.IdTokenCredential;
import firebase.auth.user.PlainCredential;

import login.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Social sign-in through the firebase-auth code of the tree, against the sign-in stand-in (it signs nobody in). */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
  private BackendServer backend;

  @Before
  public void startBackend() throws Exception {
    backend = AppRun.startBackend();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  @Test
  public void aFacebookSignInTheServiceRefusesShowsTheFailureAndSignsNobodyIn() throws Exception {
    B2BLogin login = (B2BLogin) AppRun.launch(null);
    LoginFragment entry = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag("inputnumberfragment");

    // What the Facebook callback hands on once the user has allowed the app.
    entry.firebaseAuthWithFacebook(new AccessToken("fb-token", "app-id", "fb-user", null, null, null,
        AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
    AppRun.settle();

    assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(AppUtils.isLoggedIn());
  }

  @Test
  public void aGoogleSignInThePlayServicesRefuseLeavesTheLoginScreenSignedOut() throws Exception {
    B2BLogin login = (B2BLogin) AppRun.launch(null);
    LoginFragment entry = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag("inputnumberfragment");

    // The Google row starts the Play services sign-in activity, whose intent is taken next.
    entry.googleLoginLayout.performClick();
    // Play services' sign-in screen, with no play services on the device, answers at once without an account.
    Intent signIn = shadowOf(login).getNextStartedActivity();
    // Built from that intent so it gets the same request; it has already finished by the time it
    // is set up.
    Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
    assertTrue(hub.isFinishing());
    // Its result goes back to the login activity by hand, as Robolectric does not pass it on.
    shadowOf(login).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    AppRun.settle();

    // A cancelled result leaves the login activity open with its fragment showing, and starts
    // nothing.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(hub).getResultCode());
    assertFalse(login.isFinishing());
    assertTrue(entry.isVisible());
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(AppUtils.isLoggedIn());
  }

  @Test
  public void theCredentialsTheLoginScreenMakesComeBackWholeFromAParcel() {
    // The factory's Facebook credential is a PlainCredential for "facebook.com" that keeps the
    // token as its access token.
    AuthCredential facebook = readBack(AuthCredentialFactory.create("fb-token"), PlainCredential.CREATOR);
    assertEquals("fb-token", ((PlainCredential) facebook).accessToken);
    assertEquals("facebook.com", facebook.getProvider());

    // The Google credential keeps both the id token and the access token through the round trip.
    IdTokenCredential google = (IdTokenCredential) readBack(GoogleCredentialFactory.getCredential("id-token", "access"),
        IdTokenCredential.CREATOR);
    assertEquals("id-token", google.idToken);
    assertEquals("access", google.accessToken);
    assertEquals("google.com", google.getProvider());
  }

  /**
   * Writes a credential and reads it back through the given CREATOR. setDataPosition(0) is needed
   * because writing leaves the position at the end; without it the read would start past the data.
   */
  private static AuthCredential readBack(AuthCredential credential, android.os.Parcelable.Creator<?> creator) {
    Parcel parcel = Parcel.obtain();
    credential.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    AuthCredential back = (AuthCredential) creator.createFromParcel(parcel);
    parcel.recycle();
    return back;
  }
}
