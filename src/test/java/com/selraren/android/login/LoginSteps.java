package com.selraren.android.login;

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
    AppRun.settle();
    return login;
  }

  public static OtpFragment otpScreen(B2BLogin login) {
    return (OtpFragment) login.getSupportFragmentManager().findFragmentByTag("register");
  }
}
