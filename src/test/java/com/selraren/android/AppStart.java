/*
 * Entry point run as a Maven test. The outer start runs OnHost through JUnitCore, so a failure is
 * printed as a trace instead of failing the build. OnHost launches the app from the launcher
 * intent, prints the class of the activity it reached, then prints that activity's view tree.
 */
package com.selraren.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not a test: creates the application class and starts SplashScreen under Robolectric (the app's
 * host), lets the main looper run, follows the activities that the app starts, and prints the one it reached and what
 * shows on it. The backend stand-in (stubs/backend) answers the app's requests. Asserts nothing.
 * Run: mvn -B -q test -Dtest=AppStart
 */
public class AppStart {

  @Test
  public void start() {
    Result result = JUnitCore.runClasses(OnHost.class);
    for (Failure failure : result.getFailures()) {
      System.out.println("The start stopped: " + failure.getTrace());
    }
  }

  @RunWith(RobolectricTestRunner.class)
  public static class OnHost {

    @Test
    public void start() throws Exception {
      BackendServer backend = AppRun.startBackend();
      try {
        Activity reached = AppRun.launch(null);
        System.out.println("reached " + reached.getClass().getName());
        print(reached.getWindow().getDecorView());
      } finally {
        // Stopping in finally frees the server even when the launch throws.
        backend.stop();
      }
    }

    private static void print(View view) {
      // Only visible views print. A visible TextView with text prints its class and text, and any
      // other visible leaf prints its class alone. A group prints nothing itself but recurses into
      // its children.
      if (view.getVisibility() != View.VISIBLE) {
        return;
      }
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
        System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
      } else if (!(view instanceof ViewGroup)) {
        System.out.println(view.getClass().getSimpleName());
      }
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
          print(group.getChildAt(i));
        }
      }
    }
  }
}
