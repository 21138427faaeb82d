/*
 * Steps shared by the login tests. One step goes from a signed-out start to a tapped send button.
 * One lays a window out so that every row of its lists exists as a view. One finds the OTP screen
 * by its fragment tag. The tags "inputnumberfragment" and "register" must match the ones the login
 * activity gives its fragments.
 */
package com.selraren.android.login;

import android.app.Activity;
import android.view.View;

import com.selraren.android.AppRun;

import login.LoginFragment;
import login.OtpFragment;

/** Test helper: the steps a user takes on the login screen. */
public final class LoginSteps {
  private LoginSteps() {
  }

  /** Starts the app signed out, types the name and the number on the login screen and taps send. */
  public static B2BLogin typeNumberAndSend(String name, String number) throws Exception {
    B2BLogin login = (B2BLogin) AppRun.launch(null);
    LoginFragment entry = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag("inputnumberfragment");
    entry.nameField.setText(name);
    entry.phoneField.requestFocus();
    entry.phoneField.append(number);
    entry.sendOtpButton.performClick();
    // Lets the send request and the screen change finish, so callers can read the issued code and
    // the OTP screen at once.
    AppRun.settle();
    return login;
  }

  /** Lays the window out on a very tall screen, so lists show all their rows. */
  public static void layOutFullHeight(Activity activity) {
    // Lists make views only for rows that fit. An exact 8000-pixel height makes every row get a
    // view, so a search of the texts can find any row.
    View decor = activity.getWindow().getDecorView();
    decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
    decor.layout(0, 0, 480, 8000);
  }

  public static OtpFragment otpScreen(B2BLogin login) {
    // Null while the OTP screen has not been shown; the bad-input test relies on this.
    return (OtpFragment) login.getSupportFragmentManager().findFragmentByTag("register");
  }
}
