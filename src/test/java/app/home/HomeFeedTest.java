/*
 * Each test launches the app into MainActivity, with prefs that skip the sign-in and set the city,
 * and finds the All tab's feed list through feed. It taps texts with tap, which climbs to the
 * nearest view holding a click listener. It checks the next started activity through the
 * Robolectric shadow, or the fragments the activity's manager holds. The h2000dp qualifier gives a
 * 2000 dp tall screen, so more feed sections are laid out without scrolling. The backend is
 * started before and stopped after every test.
 */
package app.home;

import static com.selraren.android.AppRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.filter.ResultPageListModel;
import app.home2.IndustryMarketFragment;
import app.home2.IndustryTabFragment;
import app.resources.ResourceIds;
import backend.BackendServer;
import com.selraren.android.AppRun;
import com.selraren.android.MainActivity;
import com.selraren.android.ProductDetails.ProductDetailActivity;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The home feed as a user in Riverton (past the sign-in, pref "skip") sees it on the app's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeFeedTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "skip", true);
    // jd_maincity chooses whose feed the server returns. Some tests overwrite it with another city
    // before launching.
    AppPrefs.putString(RuntimeEnvironment.getApplication(), "jd_maincity", "Riverton");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  static MainActivity home() throws Exception {
    // A null intent launches the app the way the launcher does. The returned activity is whatever
    // screen the launch ends on.
    Activity reached = AppRun.launch(null);
    // The message names the screen reached when it is not MainActivity.
    assertTrue("reached " + reached, reached instanceof MainActivity);
    return (MainActivity) reached;
  }

  /** The first tab's list (the All tab, HomeAllTabFragment2). */
  static RecyclerView feed(MainActivity main) {
    // Returns the list of the first HomeAllTabFragment2 held by the activity's own fragment
    // manager.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof HomeAllTabFragment2) {
        return f.getView().findViewById(ResourceIds.recycler_view);
      }
    }
    throw new AssertionError("no home tab");
  }

  /** Taps the text the way a finger does: on the nearest view around it that takes clicks. */
  static void tap(View root, String text) throws InterruptedException {
    // findText returns the view showing the text, or null when none is shown.
    View view = findText(root, text);
    assertNotNull("'" + text + "' is not shown", view);
    View target = clickable(view);
    // Climbs parents until one holds a click listener in its box. The climb has no end check, so
    // the text must sit inside some view with a listener.
    while (target == null) {
      view = (View) view.getParent();
      target = clickable(view);
    }
    target.performClick();
    // Settles after the click, so work posted by the click has run before the caller checks.
    AppRun.settle();
  }

  /** The view in this one's box (it or one inside it) that takes the tap. */
  static View clickable(View view) {
    // hasOnClickListeners is true only for views given an OnClickListener. Views that are merely
    // clickable do not count.
    if (view.hasOnClickListeners()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      // Depth-first, in child order: the first child subtree holding a listener wins. Null means
      // none in this subtree.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = clickable(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static Fragment shown(FragmentActivity activity, Class<?> type) {
    // Only fragments of the activity's own manager are searched, not child fragments. The first
    // instance of the type is returned.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return f;
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  @Test
  public void feedShowsTabsSectionsCardsAndLoadsMoreSuppliers() throws Exception {
    MainActivity main = home();
    View screen = main.getWindow().getDecorView();
    assertNotNull(findText(screen, "All"));
    assertNotNull(findText(screen, "Textiles"));
    RecyclerView feed = feed(main);
    assertNotNull(findText(feed, "Steel Pipes"));
    assertNotNull(findText(feed, "Steel Pipes near you"));
    assertNotNull(findText(feed, "GI Pipe 2 inch"));
    // The banner section (ctid 12) shows its first three items.
    View banner = bannerOf(feed);
    // The banner's texts must be exactly its first three items, in order.
    assertEquals(List.of("Steel Pipes", "Packaging Boxes", "Cotton Fabric"), AppRun.texts(banner));
    // The last section (suppliers, ctid 29) pages in the suppliers of its category as business cards.
    feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
    // Settles so that the supplier page requested by the last section has arrived and is bound.
    AppRun.settle();
    assertNotNull(findText(feed, "Dockside Tubes"));
  }

  static View bannerOf(RecyclerView feed) {
    // Only laid-out children are checked, through their view holders' type.
    for (int i = 0; i < feed.getChildCount(); i++) {
      if (feed.getChildViewHolder(feed.getChildAt(i)) instanceof BannerHolder) {
        return feed.getChildAt(i);
      }
    }
    throw new AssertionError("no banner section");
  }

  @Test
  public void videoCardOpensTheVideoTabWhichListsTheCitysVideosAndPlaysTheTappedOne() throws Exception {
    MainActivity main = home();
    RecyclerView feed = feed(main);
    // The section row holding this heading. Tapping inside it picks the product card of the video
    // section and not a card with the same name elsewhere in the feed.
    View section = feed.findContainingItemView(findText(feed, "Steel Pipes on video"));
    tap(section, "GI Pipe 2 inch");
    // AppRun.follow returns the activity that main started.
    Activity tab = AppRun.follow(main);
    assertEquals(VideoTabActivity.class, tab.getClass());
    RecyclerView list = tab.findViewById(ResourceIds.video_list);
    // The tapped video, then the category's other video in Riverton (P51; P21 is in Lakeside).
    assertEquals(2, list.getAdapter().getItemCount());
    ResultVideoHolder first = (ResultVideoHolder) list.findViewHolderForAdapterPosition(0);
    assertEquals("Riverton Pipe Works", first.titleText.getText().toString());
    // The holder keeps the URL of the first video, P11, which it plays.
    assertEquals("https://img.service.example/b2b/video/P11.mp4", first.videoUrl);
    assertTrue(first.isPlaying());
  }

  @Test
  public void tapOnProductCardOpensItsDetails() throws Exception {
    MainActivity main = home();
    tap(feed(main), "GI Pipe 2 inch");
    // getNextStartedActivity returns and removes the latest intent started from main.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void tapOnBusinessCardOpensTheSellersPage() throws Exception {
    MainActivity main = home();
    RecyclerView feed = feed(main);
    // Scrolling to the last section loads the supplier cards. The settle lets them arrive.
    feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
    AppRun.settle();
    tap(feed, "Dockside Tubes");
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    // The seller's model travels in the "modeldata" extra, and its doc id identifies Dockside
    // Tubes.
    assertEquals("S5", ((ResultPageListModel) next.getExtras().get("modeldata")).getDocId());
  }

  @Test
  public void dialButtonOfABusinessCardOpensTheDialerWithTheSellersNumber() throws Exception {
    MainActivity main = home();
    RecyclerView feed = feed(main);
    feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
    AppRun.settle();
    // The card is the feed item holding the seller's name. Its own dial button is clicked so that
    // number is used.
    View card = feed.findContainingItemView(findText(feed, "Dockside Tubes"));
    card.findViewById(ResourceIds.dial_button).performClick();
    AppRun.settle();
    Intent dial = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The dialer intent carries the seller's number as a tel: URI.
    assertEquals("tel:9100000055", dial.getDataString());
  }

  @Test
  public void rfqTileAsksAGuestToSignInAndOpensItsPageForAUserWithANumber() throws Exception {
    MainActivity main = home();
    // The tile ends the top categories' row: the user scrolls the row to it.
    RecyclerView row = feed(main).findContainingItemView(findText(feed(main), "Steel Pipes")).findViewById(ResourceIds.nestedList);
    // Scrolling the nested row to its last item lays out the RFQ tile so the text can be found.
    row.scrollToPosition(row.getAdapter().getItemCount() - 1);
    AppRun.settle();
    tap(feed(main), "Request For Quotation");
    // With no user number stored, the tile starts the sign-in screen for a result.
    ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(B2BLogin.class.getName(), signIn.intent.getComponent().getClassName());
    // The sign-in screen is started with request code 998.
    assertEquals(998, signIn.requestCode);
    assertEquals("https://www.service.example/rfq/post",
        new JSONObject(signIn.intent.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)).getString("redirectlink"));

    // A stored user number counts as signed in. The same tap then opens the RFQ page directly,
    // without relaunching the app.
    AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9000000001");
    tap(feed(main), "Request For Quotation");
    Intent page = shadowOf(main).getNextStartedActivity();
    // The page opens as the internal web fragment, with the RFQ link inside its bundle extra.
    assertEquals("InternalWebFragmentTag", page.getStringExtra("fragmenttype"));
    assertTrue(page.getBundleExtra("bundle").toString().contains("https://www.service.example/rfq/post"));
  }

  @Test
  public void tapOnCategoryTileOpensItsResults() throws Exception {
    MainActivity main = home();
    // The first section, the top categories (ctid 1), is a row of category tiles.
    RecyclerView row = ((NestedListHolder) feed(main).findViewHolderForAdapterPosition(0)).recyclerView;
    // clickable finds the tap target inside the tile's item view.
    clickable(row.findContainingItemView(findText(row, "Steel Pipes"))).performClick();
    // Checked before any settle, while the category filter screen is still shown with the tapped
    // category as its SEARCH argument.
    Fragment filter = shown(main, CategoryFilterFragment.class);
    assertEquals("Steel Pipes", filter.getArguments().getString("SEARCH"));
    // The stand-in's categories have no narrower ones: the screen opens the category's result page in their place
    // and closes itself.
    AppRun.settle();
    // After the settle, the filter screen has closed itself.
    assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CategoryFilterFragment));
    Intent results = shadowOf(main).getNextStartedActivity();
    // The results open in a new activity started with the "resultpagefragment" type and the
    // category as SEARCH.
    assertEquals("resultpagefragment", results.getStringExtra("fragmenttype"));
    assertEquals("Steel Pipes", results.getBundleExtra("bundle").getString("SEARCH"));
  }

  @Test
  public void exploreMoreShowsAllOfASectionsGridAndShowLessFoldsItBackToFour() throws Exception {
    // Rockport's feed is the one with the boxes-and-trays section.
    AppPrefs.putString(RuntimeEnvironment.getApplication(), "jd_maincity", "Rockport");
    MainActivity main = home();
    ((View) findText(main.getWindow().getDecorView(), "Textiles").getParent()).performClick();
    AppRun.settle();
    RecyclerView feed = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // Compares exact classes, so subclasses of HomeAllTabFragment do not match. With no break in
      // the loop, the last exact match is used.
      if (f.getClass() == HomeAllTabFragment.class) {
        feed = f.getView().findViewById(ResourceIds.recycler_view);
      }
    }
    // Rockport's sellers list 26 boxes and trays: the grid shows two rows of two until the toggle opens it.
    View section = feed.findContainingItemView(findText(feed, "Boxes and trays"));
    RecyclerView grid = section.findViewById(ResourceIds.sectionList);
    // Folded, the grid shows four of the 26 items.
    assertEquals(4, grid.getAdapter().getItemCount());
    tap(section, "Explore More");
    // Explore More lists all 26 items in the grid.
    assertEquals(26, grid.getAdapter().getItemCount());
    tap(section, "Show less");
    // Show less folds the grid back to four.
    assertEquals(4, grid.getAdapter().getItemCount());
  }

  @Test
  public void industryBarListsIndustriesAndATabListsItsCategories() throws Exception {
    // Hillview's feed carries the industry data checked below.
    AppPrefs.putString(RuntimeEnvironment.getApplication(), "jd_maincity", "Hillview");
    MainActivity main = home();
    // The industry bar opens the market screen listing industries.
    main.findViewById(ResourceIds.industryBar).performClick();
    AppRun.settle();
    Fragment market = shown(main, IndustryMarketFragment.class);
    tap(market.getView(), "Textiles");
    // Tapping an industry opens its tab screen, which must list that industry's categories and
    // sellers.
    Fragment tab = shown(main, IndustryTabFragment.class);
    assertNotNull(findText(tab.getView(), "Fabrics"));
    assertNotNull(findText(tab.getView(), "Hillview Looms"));
  }
}
