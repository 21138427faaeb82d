/*
 * Each test starts the fake backend and stores prefs that skip the sign-in and choose Riverton. It
 * then opens a category's "view all" link through open, which launches an ACTION_VIEW intent and
 * returns the CategoryTabsFragment shown in the content container. Checks read the fragment's tab
 * items and tab pager adapter. The listings helper reads the texts of the resumed child
 * CategoryFragment's list. The backend is stopped after every test, and one test also stops it
 * partway through to make a tab's load fail.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppPrefs;
import app.filter.Screens;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A category's "view all" link opens its page: a tab a category, each tab's listings; the picker sheet changes the category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagesTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    // The "skip" pref takes the app past the sign-in screen.
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", "Riverton");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void aCategoryLinkOpensItsTabsAndTheFirstTabsListings() throws Exception {
    // catid 101 is the Steel Pipes category. Its page must open with Steel Pipes as the first of
    // three tabs.
    CategoryTabsFragment page = open("https://selraren.example/Riverton/Steel-Pipes/viewall?catid=101");
    assertEquals("Steel Pipes", page.tabItems.get(0).getLabel());
    assertEquals(3, page.tabItems.size());

    List<String> listings = listings(page);
    // Both Riverton pipe sellers must be listed. The packaging seller belongs to another category
    // and must not appear.
    assertTrue(listings.toString(), listings.contains("Riverton Pipe Works") && listings.contains("Dockside Tubes"));
    assertFalse(listings.toString(), listings.contains("Boxwell Packaging"));
  }

  @Test
  public void aCategoryPickedInTheSheetBringsItsListings() throws Exception {
    // The same link with a tmpltid parameter. The picker sheet is opened from it by the button
    // with id re.
    CategoryTabsFragment page = open("https://selraren.example/Riverton/Steel-Pipes/viewall?catid=101&tmpltid=3");
    page.getView().findViewById(ResourceIds.re).performClick();
    AppRun.settle();

    // The sheet is found by the tag it is shown under, "Catdialog".
    DialogFragment sheet = (DialogFragment) page.getActivity().getSupportFragmentManager().findFragmentByTag("Catdialog");
    // The dialog's list sits in its own window, so the rows are looked up from the dialog's root
    // view and not from the page.
    ViewGroup rows = Screens.list(sheet.getDialog().findViewById(ResourceIds.category_list).getRootView(), ResourceIds.category_list);
    // The category currently shown is marked in the sheet by its visible selected icon.
    assertEquals(View.VISIBLE, Screens.row(rows, "Steel Pipes").findViewById(ResourceIds.selected_icon).getVisibility());
    Screens.row(rows, "Packaging Boxes").findViewById(ResourceIds.category_row).performClick();
    AppRun.settle();

    // The picked category replaces the first tab, and its page loads that category's sellers in
    // place of the pipe sellers.
    assertEquals("Packaging Boxes", page.tabItems.get(0).getLabel());
    List<String> listings = listings(page);
    assertTrue(listings.toString(), listings.contains("Boxwell Packaging"));
    assertFalse(listings.toString(), listings.contains("Riverton Pipe Works"));
  }

  /** The page rotated: the re-created screen comes back with the category's tab pages and their listings. */
  @Test
  public void aRecreatedCategoryPageShowsItsListingsAgain() throws Exception {
    Activity reached = open("https://selraren.example/Riverton/Steel-Pipes/viewall?catid=101").getActivity();
    // Builds a fresh activity from the class and intent the link reached. setup runs it through
    // create, start and resume.
    ActivityController<? extends Activity> screen = Robolectric.buildActivity(reached.getClass(), reached.getIntent()).setup();
    AppRun.settle();
    // recreate destroys and rebuilds the activity, as a rotation does. Saved state must restore
    // the tab pages and reload their listings.
    screen.recreate();
    AppRun.settle();

    // The fragment is looked up again, because recreation replaces the instance that open
    // returned.
    Fragment page = ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentById(ResourceIds.contentId);
    assertEquals("Steel Pipes", ((CategoryTabsFragment) page).tabItems.get(0).getLabel());
    List<String> listings = listings((CategoryTabsFragment) page);
    assertTrue(listings.toString(), listings.contains("Riverton Pipe Works") && listings.contains("Dockside Tubes"));
  }

  /** The server is down when another tab is picked: its page shows the error screen with its retry, not a shimmer that never ends. */
  @Test
  public void aTabWhosePageCannotLoadShowsTheErrorScreen() throws Exception {
    CategoryTabsFragment page = open("https://selraren.example/Riverton/Steel-Pipes/viewall?catid=101");
    // The first tab has already loaded. Stopping the server now makes only the later tab's load
    // fail.
    backend.stop();
    page.tabLayout.getTabAt(2).select();
    AppRun.settle();

    // The page for tab index 2, held by the pager adapter.
    CategoryFragment tab = (CategoryFragment) page.tabPagerAdapter.getFragment(2);
    assertTrue(tab.retryButton.isShown());
    // The shimmer placeholder must be hidden once the error screen shows.
    assertEquals(View.GONE, tab.shimmerScrollView.getVisibility());
  }

  private static CategoryTabsFragment open(String link) throws Exception {
    // AppRun.launch returns the activity the link ends on.
    Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    Fragment shown = ((FragmentActivity) reached).getSupportFragmentManager().findFragmentById(ResourceIds.contentId);
    // On failure, the message shows which fragment was shown instead.
    assertTrue(String.valueOf(shown), shown instanceof CategoryTabsFragment);
    return (CategoryTabsFragment) shown;
  }

  /** What the shown tab's page lists. */
  private static List<String> listings(CategoryTabsFragment page) {
    for (Fragment child : page.getChildFragmentManager().getFragments()) {
      // The child manager can also hold the pages of other tabs; only the resumed page is taken as
      // the one shown.
      if (child instanceof CategoryFragment && child.isResumed()) {
        return Screens.texts(Screens.list(child.getView(), ResourceIds.recyclerView));
      }
    }
    // Thrown when no tab page is resumed, for example before the tabs have loaded.
    throw new AssertionError("no tab page shown");
  }
}
