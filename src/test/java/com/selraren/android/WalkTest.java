/*
 * Walks one signed-in path through the app, from the code screen through the tabs and the language
 * sheet to a home row, checking each screen on the way. check() walks a view tree and records
 * faults in a list instead of failing, so one run reports every bad control; touch() asserts at
 * once, because the walk cannot go on if a touch misses. hit() copies the window's dispatch by
 * taking the topmost visible child under a point, and within() tests ancestry between the hit view
 * and the control. The backend is stopped before the faults are asserted, so a fault report never
 * leaves it running.
 */
package com.selraren.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resources.ResourceIds;
import app.resources.StringResIds;
import backend.BackendServer;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.login.LoginSteps;

import java.util.ArrayList;
import java.util.List;

import login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks the app from its start by touch on a phone of 360 x 740 dp (sign-in, the tabs, a list, a dialog): on each
 * screen on the way, every control that shows has a size, lies on the screen and takes a touch aimed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class WalkTest {
  /**
   * Used both to type into the phone field and to ask the backend for the code it issued to that
   * number.
   */
  private static final String MOBILE = "9000000001";
  /**
   * Filled by check() on every screen and asserted empty only at the end.
   */
  private final List<String> faults = new ArrayList<>();

  @Test
  public void everyControlOnTheWayInShowsAndTakesATouch() throws Exception {
    // Started inside the test; the finally block stops it even when an assertion fails.
    BackendServer backend = AppRun.startBackend();
    try {
      B2BLogin login = (B2BLogin) AppRun.launch(null);
      View window = login.getWindow().getDecorView();
      check("sign-in", window, window);
      LoginFragment entry = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag("inputnumberfragment");
      entry.nameField.setText("Asha");
      entry.phoneField.append(MOBILE);
      // Goes through the window as real touch events, not performClick.
      touch(window, entry.sendOtpButton);
      check("code", window, window);
      // Reads the code the backend issued to this number and enters it as the user would.
      LoginSteps.otpScreen(login).codeInput.setCode(backend.issuedCode(MOBILE));
      AppRun.settle();

      // Follows from sign-in to whatever it opened next, which must be the main screen.
      Activity main = AppRun.follow(login);
      assertTrue("reached " + main, main instanceof MainActivity);
      window = main.getWindow().getDecorView();
      check("home", window, window);
      for (int tab : new int[] {ResourceIds.navSearch, ResourceIds.navRfq, ResourceIds.navNotification,
          ResourceIds.navProfile}) {
        touch(window, main.findViewById(tab));
        // The tab's screen lies over the home feed, which stays under it.
        String name = "tab " + main.getResources().getResourceEntryName(tab);
        // Only the tab container and bottom bar are checked; the feed beneath them would report
        // its covered controls as faults.
        check(name, window, main.findViewById(ResourceIds.fragmentContainer));
        check(name, window, main.findViewById(ResourceIds.bottomNavigation));
      }

      // The profile tab is the last one touched in the loop, so its menu list is on screen.
      touch(window, scrolledTo(main.findViewById(ResourceIds.profileMenuList), main.getString(StringResIds.language)));
      Dialog sheet = ShadowDialog.getLatestDialog();
      assertTrue("the language sheet is not shown", sheet != null && sheet.isShowing());
      check("language sheet", sheet.getWindow().getDecorView(), sheet.getWindow().getDecorView());
      sheet.dismiss();

      touch(window, main.findViewById(ResourceIds.navHome));
      // Touches the first visible "Steel Pipes" after returning home.
      touch(window, AppRun.findText(window, "Steel Pipes"));
      Activity row = AppRun.follow(main);
      assertTrue("a home row opened nothing", row != main);
      check("home row", row.getWindow().getDecorView(), row.getWindow().getDecorView());
    } finally {
      backend.stop();
    }
    // Reached only if no exception was thrown, so every fault is reported in one message.
    assertTrue(String.join("\n", faults), faults.isEmpty());
  }

  /** Touches the middle of the view as a finger does, through the window, and lets the app answer. */
  private static void touch(View window, View view) throws InterruptedException {
    Rect shown = new Rect();
    // The control must be shown and have a visible box on screen before it can be touched.
    assertTrue(name(view) + " does not show", view.isShown() && view.getGlobalVisibleRect(shown));
    View hit = hit(window, shown.centerX(), shown.centerY());
    // The hit view may lie inside the control or contain it, for example a label inside a
    // clickable row.
    assertTrue("a touch on " + name(view) + " reaches " + name(hit), hit != null && (within(hit, view) || within(view, hit)));
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Down and up share one timestamp: a tap of zero duration at the box's centre.
      MotionEvent event = MotionEvent.obtain(now, now, action, shown.centerX(), shown.centerY(), 0);
      window.dispatchTouchEvent(event);
      event.recycle();
    }
    AppRun.settle();
  }

  /** Scrolls the list, as a finger does, until a row with the text shows; that text's view. */
  private static View scrolledTo(RecyclerView list, String text) throws InterruptedException {
    // Up to 10 scrolls of half the list height, settling after each so that new rows bind.
    for (int i = 0; i < 10 && AppRun.findText(list, text) == null; i++) {
      list.scrollBy(0, list.getHeight() / 2);
      AppRun.settle();
    }
    return AppRun.findText(list, text);
  }

  /** Notes each control under scope that is 0 px, off the screen or under another view that takes its touch. */
  private void check(String screen, View window, View scope) {
    assertNotNull(screen, scope);
    if (scope.getVisibility() != View.VISIBLE) {
      return;
    }
    // Only views that have a listener and are clickable count as controls; those scrolled out of
    // their list are skipped.
    if (scope.hasOnClickListeners() && scope.isClickable() && !scrolledAway(scope)) {
      Rect shown = new Rect();
      Rect screenRect = new Rect(0, 0, window.getWidth(), window.getHeight());
      // Tested in order: zero size first, then whether the visible box's centre lies on the
      // screen, then what a touch there reaches.
      if (scope.getWidth() == 0 || scope.getHeight() == 0) {
        faults.add(screen + ": " + name(scope) + " is 0 px");
      } else if (!scope.getGlobalVisibleRect(shown) || !screenRect.contains(shown.centerX(), shown.centerY())) {
        faults.add(screen + ": " + name(scope) + " is off the screen");
      } else {
        View hit = hit(window, shown.centerX(), shown.centerY());
        // A null hit fails within() too and is reported as "nothing".
        if (!within(hit, scope)) {
          faults.add(screen + ": a touch on " + name(scope) + " reaches " + name(hit));
        }
      }
    }
    // The walk continues into children even after a parent fault, so nested controls are reported
    // as well.
    if (scope instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) scope).getChildCount(); i++) {
        check(screen, window, ((ViewGroup) scope).getChildAt(i));
      }
    }
  }

  /** Whether the view lies outside the box of a scrolling parent: scrolled away, not misplaced. */
  private static boolean scrolledAway(View view) {
    // Only the nearest scrolling ancestor decides; the method returns at the first one found.
    for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
      View parent = (View) child.getParent();
      if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView
          || parent instanceof HorizontalScrollView || parent instanceof AbsListView || parent instanceof ViewPager) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A zero-sized view gets a 1 px box so it can still be tested for overlap.
        Rect box = new Rect(at[0], at[1], at[0] + Math.max(1, view.getWidth()), at[1] + Math.max(1, view.getHeight()));
        // Rect.intersects is strict, so a view just touching the edge of the list's box counts as
        // scrolled away.
        return !Rect.intersects(box, shownRect(parent));
      }
    }
    return false;
  }

  private static Rect shownRect(View view) {
    Rect rect = new Rect();
    // The boolean result is ignored; a view that is not shown keeps whatever rect the call leaves.
    view.getGlobalVisibleRect(rect);
    return rect;
  }

  /** The view that takes a touch at x, y as the window hands it down: the topmost clickable one there. */
  private static View hit(View view, int x, int y) {
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Last child first, because later children are drawn on top and get the touch first.
      for (int i = group.getChildCount() - 1; i >= 0; i--) {
        View child = group.getChildAt(i);
        if (child.getVisibility() == View.VISIBLE && shownRect(child).contains(x, y)) {
          // A null result lets the loop try the siblings beneath before falling back to this view.
          View found = hit(child, x, y);
          if (found != null) {
            return found;
          }
        }
      }
    }
    // A view is taken only if it is clickable or long-clickable, as the window's dispatch would
    // do.
    return view.isClickable() || view.isLongClickable() ? view : null;
  }

  private static boolean within(View view, View ancestor) {
    // Climbs the parents until one is not a View, at the window's root.
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v == ancestor) {
        return true;
      }
    }
    return false;
  }

  private static String name(View view) {
    if (view == null) {
      return "nothing";
    }
    // Adds the resource entry name when the view has an id, and the text for text views, to keep
    // fault messages readable.
    String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
    return view.getClass().getSimpleName() + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
  }
}
