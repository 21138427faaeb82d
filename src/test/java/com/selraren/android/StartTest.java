/*
 * Launches the app the way the launcher does and checks where it lands. A signed-out user gets the
 * login screen, and the "skip" preference gives MainActivity with the backend's home. A device
 * that fails the rooted or verification checks leaves a finishing SplashScreen with a toast. With
 * MainActivity up, the tests drive the bottom navigation, the header and the search box, and read
 * which fragment is showing with top after each step. A local backend is started before each test
 * and stopped after it.
 */
package com.selraren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.autosuggest.AutoSuggestFragment;
import app.common.AppPrefs;
import app.home2.IndustryMarketFragment;
import app.leads.LeadsFragment;
import app.leads.ProfileFragment;
import app.notifications.NotificationFragment;
import app.orderdetails.HelpFragment;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.selraren.android.login.B2BLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The app's start: SplashScreen's device checks, the login screen or MainActivity with the home from the backend. */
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

  /**
   * Setting "skip" before the launch sends the start to MainActivity instead of B2BLogin, as
   * signedOutStartOpensLogin shows. The cast throws if the launch ends anywhere else.
   */
  static MainActivity startSkipped() throws Exception {
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    return (MainActivity) AppRun.launch(null);
  }

  /** The screen shown over the home: the fragment in MainActivity's (or DefaultActivity's) container. */
  static Fragment top(FragmentActivity activity) {
    // fragmentContainer is tried first, with contentId as the fallback. When neither holds a
    // fragment the result is null, so callers' instanceof checks fail rather than throw.
    Fragment shown = activity.getSupportFragmentManager().findFragmentById(ResourceIds.fragmentContainer);
    return shown != null ? shown : activity.getSupportFragmentManager().findFragmentById(ResourceIds.contentId);
  }

  @Test
  public void signedOutStartOpensLogin() throws Exception {
    // With no intent and no "skip" preference, the start ends on the login screen.
    Activity reached = AppRun.launch(null);
    assertEquals(B2BLogin.class, reached.getClass());
  }

  @Test
  public void skippedStartShowsMainActivityWithTheHomeFromTheBackend() throws Exception {
    MainActivity main = startSkipped();
    assertEquals(View.VISIBLE, main.findViewById(ResourceIds.headerContainer).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(ResourceIds.searchBox).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(ResourceIds.bottomNavigation).getVisibility());
    // The tabs and the search box's hint come from the backend's data (tabs "All"/"Textiles").
    TabLayout tabs = main.findViewById(ResourceIds.tabLayout);
    assertEquals(2, tabs.getTabCount());
    assertEquals("Textiles", tabs.getTabAt(1).getText().toString());
    // The search box's hints name the backend's categories in turn.
    String hint = ((TextView) main.findViewById(ResourceIds.placeholderText)).getText().toString();
    // The hint rotates through the categories, so which one is showing depends on timing, and the
    // pattern accepts any of the three.
    assertTrue(hint, hint.matches("Search for (Steel Pipes|Packaging Boxes|Cotton Fabric)"));
  }

  @Test
  public void bottomNavigationAndHeaderOpenTheirScreens() throws Exception {
    MainActivity main = startSkipped();
    BottomNavigationView nav = main.findViewById(ResourceIds.bottomNavigation);
    // Each selection is settled before top is read, so the fragment it opened is in the container
    // when checked.
    nav.setSelectedItemId(ResourceIds.navSearch);
    AppRun.settle();
    assertTrue(top(main) instanceof AutoSuggestFragment);
    nav.setSelectedItemId(ResourceIds.navProfile);
    AppRun.settle();
    assertTrue(top(main) instanceof ProfileFragment);
    nav.setSelectedItemId(ResourceIds.navNotification);
    AppRun.settle();
    assertTrue(top(main) instanceof NotificationFragment);
    // The header's industry bar opens its screen in the same container, on top of the notification
    // screen.
    main.findViewById(ResourceIds.industryBar).performClick();
    AppRun.settle();
    assertTrue(top(main) instanceof IndustryMarketFragment);
    // Home pops every screen opened over the home.
    nav.setSelectedItemId(ResourceIds.navHome);
    AppRun.settle();
    // A back stack of zero means every screen pushed over the home by the steps above was popped,
    // not only the last one.
    assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
  }

  @Test
  public void theSearchScreenOpenedOverTheHomeIsResumed() throws Exception {
    MainActivity main = startSkipped();
    // The search box opens on a touch-down event, not a click. obtain(0, 0, ACTION_DOWN, 0, 0, 0)
    // is a down at the origin with no meta state.
    main.findViewById(ResourceIds.searchBox).dispatchTouchEvent(
        android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
    AppRun.settle();
    assertTrue(top(main) instanceof AutoSuggestFragment);
    // isResumed checks that the screen went through its lifecycle up to resumed, not only that it
    // was added.
    assertTrue(top(main).isResumed());
  }

  /**
   * The h2000dp qualifier gives a screen tall enough for every menu row to be laid out as a child
   * of the list. tapRow needs that, because it walks only laid-out children.
   */
  @Test
  @Config(qualifiers = "h2000dp")
  public void profileOpensTheEnquiriesAndOrdersOfAUserWithANumber() throws Exception {
    // The number is stored before the launch, so the profile screen finds it when it is first
    // built.
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    MainActivity main = startSkipped();
    ((BottomNavigationView) main.findViewById(ResourceIds.bottomNavigation)).setSelectedItemId(ResourceIds.navProfile);
    AppRun.settle();
    tapRow(((ProfileFragment) top(main)).menuList, "Enquiries");
    assertTrue(top(main) instanceof LeadsFragment);
    // Popping returns to the profile screen, so the second row is tapped on the same menu list.
    main.getSupportFragmentManager().popBackStackImmediate();
    AppRun.settle();
    tapRow(((ProfileFragment) top(main)).menuList, "Manage orders");
    assertTrue(top(main) instanceof HelpFragment);
  }

  /**
   * Matches a row by any text inside it, looking only at the list's current children. It clicks
   * that row's itemRow view and settles. If no row matches, it fails with every text the list
   * showed.
   */
  private static void tapRow(RecyclerView list, String name) throws InterruptedException {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (AppRun.texts(list.getChildAt(i)).contains(name)) {
        list.getChildAt(i).findViewById(ResourceIds.itemRow).performClick();
        AppRun.settle();
        return;
      }
    }
    throw new AssertionError("no row " + name + " in " + AppRun.texts(list));
  }

  @Test
  public void postRequirementAsksAGuestToSignIn() throws Exception {
    MainActivity main = startSkipped();
    ((BottomNavigationView) main.findViewById(ResourceIds.bottomNavigation)).setSelectedItemId(ResourceIds.navRfq);
    AppRun.settle();
    // shadowOf reads the intent of the activity the guest's tap started, without running it. That
    // intent must name the login screen.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(B2BLogin.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void splashStopsOnARootedOrUnverifiedDevice() throws Exception {
    // "test-keys" makes SplashScreen treat the device as rooted, so it finishes itself and shows
    // the root toast.
    ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
    Activity reached = AppRun.launch(null);
    assertEquals(SplashScreen.class, reached.getClass());
    assertTrue(reached.isFinishing());
    assertEquals("Device is rooted or not secure", ShadowToast.getTextOfLatestToast());

    // The tags are set back to "release-keys" so that only the verification flag fails. That flag
    // stored false gives the second message, and no next screen is started.
    ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys");
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), AppPrefs.safetyNetVerifyKey, false);
    reached = AppRun.launch(null);
    assertTrue(reached.isFinishing());
    assertNull(shadowOf(reached).getNextStartedActivity());
    assertEquals("Device is not secure", ShadowToast.getTextOfLatestToast());
  }
}
