/*
 * Runs the app as a user starts it under Robolectric and gives tests text lookups over the view
 * tree. launch() builds SplashScreen, settles, then follow() builds each activity the previous one
 * started, so callers receive whichever screen the start-up chain ends on. settle() advances the
 * main looper and sleeps in turns so that work on other threads, such as backend replies, can post
 * back and run. findText() and texts() see only visible views, mirroring what a user reads.
 */
package com.selraren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test helper: runs the app as a user starts it under Robolectric. The backend stand-in (stubs/backend) answers its
 * requests; launch() starts SplashScreen with an intent and follows the activities the app opens.
 */
public final class AppRun {
  private AppRun() {
  }

  public static BackendServer startBackend() throws IOException {
    // A relative path, resolved against the test run's working directory.
    return BackendServer.start(Paths.get("stubs/backend/data.json"));
  }

  /** Lets the app's delayed posts run and its requests to the backend stand-in come back. */
  public static void settle() throws InterruptedException {
    // 20 rounds of 250 ms looper time plus a 100 ms real sleep: 5 s of posted delays and about 2 s
    // of wall time per call.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      Thread.sleep(100);
    }
  }

  /** Starts SplashScreen with the intent (null: the launcher's) and follows the activities the app starts. */
  public static Activity launch(Intent intent) throws Exception {
    // setup() takes the activity through create, start and resume, as a real launch does.
    Activity current = (intent == null ? Robolectric.buildActivity(SplashScreen.class)
        : Robolectric.buildActivity(SplashScreen.class, intent)).setup().get();
    settle();
    return follow(current);
  }

  /** Builds each activity that the current one started, until one starts no other. */
  @SuppressWarnings("unchecked")
  public static Activity follow(Activity current) throws Exception {
    // At most 10 hops, for example splash, then sign-in, then main.
    for (int hops = 0; hops < 10; hops++) {
      Intent next = shadowOf(current).getNextStartedActivity();
      // Stops on an implicit intent such as a dial, since it names no activity class to build.
      if (next == null || next.getComponent() == null) {
        break;
      }
      // The class is loaded from the component's name; the cast is unchecked.
      current = Robolectric.buildActivity(
          (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
      settle();
    }
    return current;
  }

  /** The first visible text view under view that shows the text, or null. */
  public static View findText(View view, String text) {
    // An INVISIBLE or GONE view hides its whole subtree from the search.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // Exact comparison: "Steel Pipes" does not match "Steel Pipes near you".
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The non-empty texts of the visible views under view, in order: what the user reads there. */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty texts are skipped, but invisible subtrees are already cut off above.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
