/*
 * Tests the profile tab of the home screen, which setUp launches after storing prefs, including a
 * user number, so that startup reads them, and then selects the tab. The helpers find views by
 * their text: tap() clicks a named menu row, dialog() fetches a shown sheet by its fragment tag,
 * and click() presses the first clickable view that holds a given text. The tests follow each menu
 * entry to what it starts, such as the web page, share intents and language changes, and for the
 * language sheet they also cover a failed city lookup and the offline path. The language tests
 * change the process-wide default Locale, so tearDown puts back the one captured when the test
 * object was built.
 */
package com.selraren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppPrefs;
import app.resources.ResourceIds;
import app.review.Screen;
import app.webview.InternalWebFragment;
import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab and what its menu opens: the refer-and-earn web page, the share dialog and system share sheet, the language sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  private BackendServer backend;
  private Activity main;
  /**
   * Captured when the test object is built, before any test changes the default, so tearDown and
   * the offline test compare against the locale the run started with.
   */
  private final Locale locale = Locale.getDefault();

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    // The refer-and-earn test later expects this same number in the page's URL.
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    main = AppRun.launch(null);
    ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(ResourceIds.navProfile);
    AppRun.settle();
  }

  @After
  public void tearDown() {
    Locale.setDefault(locale);
    backend.stop();
  }

  /** Taps the profile menu row with that name. */
  private void tap(String row) throws Exception {
    Screen.texts(main);
    ViewGroup list = main.findViewById(ResourceIds.profileMenuList);
    // Rows are matched on the exact title text, and the click goes to the row's itemRow view
    // rather than the title. The first match wins, and when no row matches, an AssertionError
    // names the row that was asked for.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (((TextView) list.getChildAt(i).findViewById(R.id.itemTitle)).getText().toString().equals(row)) {
        list.getChildAt(i).findViewById(R.id.itemRow).performClick();
        AppRun.settle();
        return;
      }
    }
    throw new AssertionError("no row " + row);
  }

  private Dialog dialog(String tag) {
    // A missing sheet fails here with its tag as the message, rather than later with a
    // NullPointerException on getDialog.
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
    assertNotNull(tag, sheet);
    return sheet.getDialog();
  }

  /** Clicks the first view with that text under root. */
  private static boolean click(View root, String text) {
    // The matching TextView need not be clickable itself: the loop climbs its parents to the first
    // view with a click listener. If no such view is found, the search goes on through the rest of
    // the tree.
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
      // The climb stops once a parent is not a View, which happens at the window's root.
      for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
        if (v.hasOnClickListeners()) {
          return v.performClick();
        }
      }
    }
    // The search is depth-first in child order, so the first matching text in layout order is the
    // one clicked.
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (click(((ViewGroup) root).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void theProfileTabShowsItsMenu() {
    assertTrue(Screen.texts(main).containsAll(java.util.Arrays.asList("Edit profile", "Refer and earn", "Share app", "Language")));
  }

  @Test
  public void referAndEarnOpensTheInAppWebPageForTheUser() throws Exception {
    tap("Refer and earn");
    Activity web = AppRun.follow(main);
    InternalWebFragment page = null;
    for (Fragment f : ((FragmentActivity) web).getSupportFragmentManager().getFragments()) {
      // If several InternalWebFragments are present, the last one in the fragment manager's list
      // is kept.
      page = f instanceof InternalWebFragment ? (InternalWebFragment) f : page;
    }
    assertNotNull(page);
    // The URL carries the user number that setUp stored.
    assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("refer-earn?&mobile=9000000001"));
  }

  @Test
  public void shareAppSendsTheLinkToTheChosenApp() throws Exception {
    // A fake app answering ACTION_SEND with text/plain, labelled "Chat", so the share dialog lists
    // a row with that text for click() to find.
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new ActivityInfo();
    app.activityInfo.packageName = "org.example.chat";
    app.activityInfo.name = "org.example.chat.Send";
    app.activityInfo.applicationInfo = new ApplicationInfo();
    app.activityInfo.applicationInfo.packageName = "org.example.chat";
    app.nonLocalizedLabel = "Chat";
    shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);

    tap("Share app");
    assertTrue(click(dialog("appsharedialog").getWindow().getDecorView(), "Chat"));
    // getNextStartedActivity removes the intent from the queue, so this is the intent started by
    // the Chat row's click.
    Intent sent = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("org.example.chat", sent.getComponent().getPackageName());
    assertEquals("Hi here new B2B app https://play.google.com/store/apps/details?id=com.example.marketplace",
        sent.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void theShareSheetsLastRowOpensTheSystemShareSheet() throws Exception {
    tap("Share app");
    androidx.recyclerview.widget.RecyclerView list = dialog("appsharedialog").findViewById(ResourceIds.shareList);
    // The share list's last row is the one that hands off to the system share sheet, and the click
    // goes to that row's itemContainer.
    list.getChildAt(list.getChildCount() - 1).findViewById(ResourceIds.itemContainer).performClick();
    Intent chooser = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // In this path the chooser wraps the send intent, and the greeting and link travel as separate
    // subject and text. The direct share above sends them as one text.
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("Hi here new B2B app", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("https://play.google.com/store/apps/details?id=com.example.marketplace", sent.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void theLanguageSheetSetsTheAppsLocaleAndRestartsHome() throws Exception {
    tap("Language");
    View sheet = dialog("dialog").getWindow().getDecorView();
    assertTrue(click(sheet, "Hindi"));
    sheet.findViewById(ResourceIds.confirmButton).performClick();
    AppRun.settle();
    // The default locale is set for the whole process, which is why tearDown restores it.
    assertEquals("hi", Locale.getDefault().getLanguage());
    assertEquals("hi", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_lang"));
    // Changing the language restarts the home screen.
    assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aFailedCityLookupRestartsHomeOnceWithTheCountrysDefaultCity() throws Exception {
    // Back to India from another country, on a phone found in India: the sheet looks the city up.
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_running_country", "us");
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_detected_country", "in");
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", "New York");
    tap("Language");
    View sheet = dialog("dialog").getWindow().getDecorView();
    assertTrue(click(sheet, "Hindi"));
    // The server is gone: the lookup fails.
    String server = backend.url();
    backend.stop();
    System.setProperty(BackendServer.SETTING, server);
    sheet.findViewById(ResourceIds.confirmButton).performClick();
    // The failure comes back on the request's own thread (on a phone, on the main thread): the main
    // looper stands still until that callback is done, so the sheet's dismissal can't detach it midway.
    for (int i = 0; i < 100 && !"Mumbai".equals(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")); i++) {
      Thread.sleep(100);
    }
    Thread.sleep(1000);
    AppRun.settle();
    assertEquals("Mumbai", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
    assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // A second started activity would be null only if home was restarted just once.
    assertNull(shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void offlineTheLanguageSheetKeepsTheLanguage() throws Exception {
    tap("Language");
    View sheet = dialog("dialog").getWindow().getDecorView();
    assertTrue(click(sheet, "Hindi"));
    // With no active network info, the app sees no connection before the lookup.
    shadowOf((android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    sheet.findViewById(ResourceIds.confirmButton).performClick();
    AppRun.settle();
    assertEquals(main.getString(R.string.noInternetConnection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    // Both the locale and the stored language are left as they were when the device is offline.
    assertEquals(locale, Locale.getDefault());
    assertFalse("hi".equals(AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_lang")));
  }
}
