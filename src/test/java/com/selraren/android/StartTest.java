package com.selraren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.common.AppPrefs;

import backend.BackendServer;

import com.selraren.android.login.B2BLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: SplashScreen lets a user through to MainActivity or sends them to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void signedOutStartOpensLogin() throws Exception {
    Activity reached = AppRun.launch(null);
    assertEquals(B2BLogin.class, reached.getClass());
  }

  @Test
  public void skippedStartOpensMainActivity() throws Exception {
    AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "skip", true);
    Activity reached = AppRun.launch(null);
    assertEquals(MainActivity.class, reached.getClass());
  }
}
