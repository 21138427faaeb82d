/*
 * Runs sign-in by number and code from start to end under Robolectric, with a backend started and
 * stopped around each test. The backend keeps the code it issued for each number, and tests read
 * it with issuedCode instead of from an SMS. Most tests go through LoginSteps.typeNumberAndSend,
 * put the code on the OTP screen, call AppRun.settle so requests finish, and then use
 * AppRun.follow to reach the activity started next. Other tests check what a session brings: the
 * user's name in settings and under a rating. They also cover the SMS path, a wrong code followed
 * by a resend, and input the number screen refuses.
 */
package com.selraren.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.view.ViewGroup;

import backend.BackendServer;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.R;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.review.RateBusinessFragment;

import login.LoginFragment;
import login.OtpFragment;

import static com.selraren.android.login.LoginSteps.otpScreen;
import static com.selraren.android.login.LoginSteps.typeNumberAndSend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with a mobile number and the code the server sends to it, from the app's signed-out start. */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {
  /**
   * Ten digits; with India as the default country it shows as "+91-9000000001" on the OTP screen.
   */
  private static final String MOBILE = "9000000001";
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
  public void aUserSignsInWithTheCodeSentToTheNumber() throws Exception {
    B2BLogin login = typeNumberAndSend("Asha", MOBILE);
    String code = backend.issuedCode(MOBILE);
    assertNotNull(code);
    assertEquals("+91-" + MOBILE, otpScreen(login).phoneLabel.getText().toString());

    otpScreen(login).codeInput.setCode(code);
    AppRun.settle();

    // follow returns the activity the login screen started; sign-in has worked when that activity
    // is MainActivity.
    assertTrue(AppRun.follow(login) instanceof MainActivity);
    assertTrue(AppUtils.isLoggedIn());
    // The profile the server holds for the session.
    assertEquals("Asha Rao", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
    assertEquals("asha@mail.example", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_email", ""));
  }

  @Test
  public void theSettingsOfTheProfileTabShowTheSignedInUsersName() throws Exception {
    B2BLogin login = typeNumberAndSend("Asha", MOBILE);
    otpScreen(login).codeInput.setCode(backend.issuedCode(MOBILE));
    AppRun.settle();
    Activity main = AppRun.follow(login);

    ((BottomNavigationView) main.findViewById(ResourceIds.bottomNavigation)).setSelectedItemId(ResourceIds.navProfile);
    AppRun.settle();
    // Laid out before the loop so every menu row exists as a child view.
    LoginSteps.layOutFullHeight(main);
    ViewGroup menu = main.findViewById(ResourceIds.profileMenuList);
    // Rows are found by their text, not their position; each row whose texts contain the settings
    // label has its itemRow tapped.
    for (int i = 0; i < menu.getChildCount(); i++) {
      if (AppRun.texts(menu.getChildAt(i)).contains(main.getString(StringResIds.settings))) {
        menu.getChildAt(i).findViewById(ResourceIds.itemRow).performClick();
      }
    }
    AppRun.settle();
    // Laid out again because the settings screen is new and its rows have no views yet.
    LoginSteps.layOutFullHeight(main);
    assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Asha Rao"));
  }

  @Test
  public void aBusinessRatedAfterLoginIsListedUnderTheUsersName() throws Exception {
    B2BLogin login = typeNumberAndSend("Asha", MOBILE);
    otpScreen(login).codeInput.setCode(backend.issuedCode(MOBILE));
    AppRun.settle();
    Activity main = AppRun.follow(login);

    // The business the rating screen opens for, given by key: id S1, its name and an overall
    // rating of 4.
    Bundle business = new Bundle();
    business.putString("doc_id", "S1");
    business.putString("business_name", "Riverton Pipe Works");
    business.putFloat("over_all_rating", 4f);
    RateBusinessFragment rate = new RateBusinessFragment();
    DeepLinkHandler.getInstance().openFragmentScreen(main, rate, business, DeepLinkHandler.RATE_BUSINESS_TAG);
    AppRun.settle();
    ((EditText) rate.getView().findViewById(R.id.write_review_text)).setText("Pipes came on time");
    rate.getView().findViewById(R.id.tv_submit).performClick();
    AppRun.settle();

    // The reviews page is reached as a link whose path carries S1, the id just rated, so the
    // review should be listed there under the signed-in user's name.
    DeepLinkHandler.getInstance().openUrl(main,
        "https://www.shop.example/Riverton/Riverton-Pipe-Works/S1_BZDET/reviews?companyName=Riverton%20Pipe%20Works");
    AppRun.settle();
    LoginSteps.layOutFullHeight(main);
    assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Asha Rao"));
  }

  @Test
  public void theCodeInTheRetrievedSmsSignsTheUserIn() throws Exception {
    B2BLogin login = typeNumberAndSend("Asha", MOBILE);
    String code = backend.issuedCode(MOBILE);

    // The broadcast the SMS retriever sends: a success status and the message text.
    Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
    sms.putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
    sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + code + " is your verification code. FA+9qCX9VSu");
    // Play services sends it holding the permission the receiver was registered with.
    login.sendBroadcast(sms, "com.google.android.gms.auth.api.phone.permission.SEND");
    AppRun.settle();

    // The receiver puts the code into the input, and that alone signs the user in, with no tap.
    assertEquals(code, otpScreen(login).codeInput.getCode());
    assertTrue(AppRun.follow(login) instanceof MainActivity);
    assertTrue(AppUtils.isLoggedIn());
  }

  @Test
  public void aRetrievedSmsWithOtherDigitsHandsOnJustTheCode() {
    // A one-element array, because a lambda can only write to a local through an effectively final
    // reference.
    String[] handed = new String[1];
    Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
    sms.putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
    sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your 6-digit Selraren code is 482193. FA+9qCX9VSu");
    // The receiver is called directly with a listener, with no broadcast. The "6" in "6-digit"
    // stands alone and is not taken; only 482193 is handed on.
    new SmsRetriverBroadcastB2B(code -> handed[0] = code).onReceive(Justdialb2bApplication.getInstance(), sms);
    assertEquals("482193", handed[0]);
  }

  @Test
  public void aWrongCodeIsRefusedAndTheCodeSentAgainSignsIn() throws Exception {
    B2BLogin login = typeNumberAndSend("Ravi", "9811122233");
    String code = backend.issuedCode("9811122233");
    OtpFragment otp = otpScreen(login);

    // A code sure to differ from the issued one: 111111, or 222222 when 111111 is the real code.
    otp.codeInput.setCode(code.equals("111111") ? "222222" : "111111");
    AppRun.settle();

    assertEquals("The verification code is not right", ShadowToast.getTextOfLatestToast());
    // No activity was started, so the app is still on the login screen.
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(AppUtils.isLoggedIn());
    assertTrue(otp.resendButton.isEnabled());

    otp.resendButton.performClick();
    AppRun.settle();
    // Read after the resend, so this is the code that the resend asked for.
    String second = backend.issuedCode("9811122233");
    assertNotEquals(null, second);
    // The same OTP screen stays: a resend only restarts its countdown.
    assertEquals(otp, otpScreen(login));
    otp.codeInput.setCode(second);
    AppRun.settle();

    assertTrue(AppRun.follow(login) instanceof MainActivity);
    assertEquals("Ravi", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
  }

  @Test
  public void theNumberScreenSendsNoCodeForBadInput() throws Exception {
    // An empty name is refused first, with the enterName toast.
    B2BLogin login = typeNumberAndSend("", MOBILE);
    assertEquals(login.getString(StringResIds.enterName), ShadowToast.getTextOfLatestToast());

    LoginFragment entry = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag("inputnumberfragment");
    // A name of digits alone is refused with invalidName.
    entry.nameField.setText("12345");
    entry.sendOtpButton.performClick();
    assertEquals(login.getString(StringResIds.invalidName), ShadowToast.getTextOfLatestToast());

    // A number one digit short.
    entry.nameField.setText("Asha");
    // Nine digits after the +91 code.
    entry.phoneField.setText("+91 900000000");
    entry.sendOtpButton.performClick();
    AppRun.settle();
    assertEquals(login.getString(StringResIds.invalidPhone), ShadowToast.getTextOfLatestToast());

    // Neither the full number nor the short one got a code, and the OTP screen never appeared.
    assertNull(backend.issuedCode(MOBILE));
    assertNull(backend.issuedCode("900000000"));
    assertNull(otpScreen(login));
  }
}
