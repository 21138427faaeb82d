package com.selraren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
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
    try {
      Class.forName("com.selraren.android.Justdialb2bApplication");
      Class.forName("com.selraren.android.SplashScreen");
    } catch (ClassNotFoundException e) {
      System.out.println("The start is not in the build yet: " + e.getMessage() + " does not compile.");
      return;
    }
    Result result = JUnitCore.runClasses(OnHost.class);
    for (Failure failure : result.getFailures()) {
      System.out.println("The start stopped: " + failure.getTrace());
    }
  }

  @RunWith(RobolectricTestRunner.class)
  public static class OnHost {

    @Test
    public void start() throws Exception {
      BackendServer backend = BackendServer.start(Paths.get("stubs/backend/data.json"));
      try {
        run();
      } finally {
        backend.stop();
      }
    }

    @SuppressWarnings("unchecked")
    private static void run() throws Exception {
      Activity current = Robolectric.buildActivity(
          (Class<? extends Activity>) Class.forName("com.selraren.android.SplashScreen")).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      for (int hops = 0; hops < 10; hops++) {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
          break;
        }
        System.out.println("started " + next.getComponent().getClassName());
        current = Robolectric.buildActivity(
            (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
      }
      System.out.println("reached " + current.getClass().getName());
      print(current.getWindow().getDecorView());
    }

    private static void print(View view) {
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
