package com.selraren.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.AppPrefs;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;

import java.util.Locale;

import login.CountryUtils;
import login.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The country picker of the login screen: the dial code it sets formats the number typed. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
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
  public void aCountryPickedReformatsTheNumberWithItsDialCode() throws Exception {
    B2BLogin login = (B2BLogin) AppRun.launch(null);
    LoginFragment entry = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag("inputnumberfragment");
    entry.phoneField.requestFocus();
    assertEquals(View.VISIBLE, entry.countryCodeField.getVisibility());
    assertEquals("IN", entry.countryCodeField.getText().toString());
    entry.phoneField.append("2025550123");

    entry.countryCodeField.performClick();
    Intent open = shadowOf(login).getNextStartedActivity();
    CountryPickerActivity picker = Robolectric.buildActivity(CountryPickerActivity.class, open).setup().get();
    // The supported countries by name: Canada, India, United Arab Emirates, United States.
    assertEquals(4, picker.adapter.getItemCount());
    picker.recyclerView.scrollToPosition(3);
    picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    picker.recyclerView.layout(0, 0, 1080, 1920);
    picker.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
    assertTrue(picker.isFinishing());

    shadowOf(login).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    assertEquals("US", entry.countryCodeField.getText().toString());
    assertEquals("+1 202-555-0123", entry.phoneField.getText().toString());
  }

  @Test
  public void leavingTheNumberFieldHoldingOnlyTheDialCodeEmptiesIt() throws Exception {
    B2BLogin login = (B2BLogin) AppRun.launch(null);
    LoginFragment entry = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag("inputnumberfragment");
    entry.phoneField.requestFocus();
    assertEquals("+91", entry.phoneField.getText().toString());
    entry.phoneField.clearFocus();
    assertEquals(View.GONE, entry.countryCodeField.getVisibility());
    assertEquals("", entry.phoneField.getText().toString());
  }

  @Test
  public void withTheAppInHindiThePickerStillListsTheSupportedCountries() {
    Locale before = Locale.getDefault();
    // The language sheet's choice, read at the next start: the lists are built once a process.
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_lang", "hi");
    CountryUtils.countryIsoCodes = null;
    CountryUtils.countriesWithDialCodes = null;
    try {
      CountryPickerActivity picker = Robolectric.buildActivity(CountryPickerActivity.class).setup().get();
      assertEquals(4, picker.adapter.getItemCount());
    } finally {
      Locale.setDefault(before);
      CountryUtils.countryIsoCodes = null;
      CountryUtils.countriesWithDialCodes = null;
    }
  }
}
