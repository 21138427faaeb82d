/*
 * Signs a user in through the login screens against the local backend, then reads what the app
 * wrote to the platform's AccountManager under its account type, namely the profile JSON under
 * "persondata". After a sign-out, the saved account lets a new login screen continue as that user.
 * That test needs OneAccountStore, so later activities see the account an earlier one added. The
 * last test binds the authenticator and sync services and checks that the authenticator's XML
 * declares the account type the app writes.
 */
package com.selraren.android.accountsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.login.LoginSteps;

import app.common.AppPrefs;
import app.resources.AppUtils;

import login.ContinueLoginFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import session.UserSessionHelper;

/** The app's account: the signed-in user's session is kept on it; its authenticator and sync services bind. */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {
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
  public void signingInKeepsTheSessionOnTheAppsAccount() throws Exception {
    B2BLogin login = LoginSteps.typeNumberAndSend("Asha", "9000000001");
    LoginSteps.otpScreen(login).codeInput.setCode(backend.issuedCode("9000000001"));
    AppRun.settle();
    // follow returns the activity the login screen started next, and MainActivity there means the
    // sign-in succeeded.
    assertTrue(AppRun.follow(login) instanceof MainActivity);

    // Under Robolectric each activity has its own AccountManager state: read the one the login screen wrote to.
    AccountManager accounts = AccountManager.get(login);
    Account[] saved = accounts.getAccountsByType(UserSessionHelper.ACCOUNT_TYPE);
    // Exactly one account, so signing in adds a single account and not one per step.
    assertEquals(1, saved.length);
    // The user data value is a JSON string, with the name and session id under its
    // "profile_detail" object. The sid must equal the one stored in preferences.
    JSONObject profile = new JSONObject(accounts.getUserData(saved[0], "persondata")).getJSONObject("profile_detail");
    assertEquals("Asha Rao", profile.getString("full_name"));
    assertEquals(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_sid", ""), profile.getString("sid"));
  }

  @Test
  @Config(shadows = OneAccountStore.class)
  public void afterASignOutTheLoginScreenOffersToContinueAsTheSavedAccount() throws Exception {
    B2BLogin login = LoginSteps.typeNumberAndSend("Asha", "9000000001");
    LoginSteps.otpScreen(login).codeInput.setCode(backend.issuedCode("9000000001"));
    AppRun.settle();
    assertTrue(AppRun.follow(login) instanceof MainActivity);
    // After this sign-out the app reports no logged-in user, yet the account stays in the shared
    // store for the next launch.
    AppUtils.logoutUser(null, false);
    assertFalse(AppUtils.isLoggedIn());

    // A fresh launch with no intent lands on the login screen. That screen finds the saved account
    // and shows the continue fragment under the "loginfromaccount" tag.
    B2BLogin again = (B2BLogin) AppRun.launch(null);
    ContinueLoginFragment account = (ContinueLoginFragment) again.getSupportFragmentManager().findFragmentByTag("loginfromaccount");
    // The button's text carries the saved account's full name, taken from its stored profile.
    assertEquals("Continue as Asha Rao", account.continueButton.getText().toString());
    account.continueButton.performClick();
    AppRun.settle();

    assertTrue(AppRun.follow(again) instanceof MainActivity);
    assertTrue(AppUtils.isLoggedIn());
    // No code is entered on this path, so the signed-in state and the user name preference both
    // come from the account's saved profile.
    assertEquals("Asha Rao", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
  }

  @Test
  public void theAuthenticatorAndSyncServicesBindForTheAccountTypeTheAppWrites() throws Exception {
    // The intents carry the system's action strings for an authenticator and a sync adapter. A
    // non-null binder means each service answers its own action.
    assertNotNull(Robolectric.buildService(AuthenticationService.class).create().get()
        .onBind(new Intent("android.accounts.AccountAuthenticator")));
    assertNotNull(Robolectric.buildService(SyncService.class).create().get()
        .onBind(new Intent("android.content.SyncAdapter")));

    // The system joins accounts to the authenticator by the type its manifest entry declares.
    Justdialb2bApplication app = Justdialb2bApplication.getInstance();
    // The manifest's meta-data for the authenticator service holds the resource id of its XML.
    int xml = app.getPackageManager().getServiceInfo(new ComponentName(app, AuthenticationService.class),
        PackageManager.GET_META_DATA).metaData.getInt("android.accounts.AccountAuthenticator");
    XmlResourceParser parser = app.getResources().getXml(xml);
    // Skips ahead to the first start tag, the root element, which carries the accountType
    // attribute in the Android namespace.
    while (parser.next() != XmlResourceParser.START_TAG) {
    }
    assertEquals(UserSessionHelper.ACCOUNT_TYPE, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));
  }
}
