/*
 * Exercises typing into the home screen's search box. The prefix "pip" must bring matching product
 * suggestions and leave out others. A tapped suggestion must open B2bResultFragment with only the
 * city's sellers, and the pick must come back among the recent searches. A city with no matching
 * seller shows the empty layout instead of the list. Each test runs against its own backend and
 * starts from Screens.home in a chosen city.
 */
package app.autosuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.filter.B2bResultFragment;
import app.filter.Screens;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typed search from the home screen's search box: suggestions by prefix, a pick opens the results. */
@RunWith(RobolectricTestRunner.class)
public class TypedSearchTest {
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
  public void typedPrefixShowsSuggestionsAndAPickOpensItsResults() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment search = Screens.openSearch(main);
    ((TextView) search.getView().findViewById(ResourceIds.searchInput)).setText("pip");
    // Settles so that the suggestions for "pip" have arrived and been bound before the list is
    // read.
    AppRun.settle();

    List<String> shown = Screens.texts(Screens.list(search.getView(), ResourceIds.autoSuggestRecycler));
    assertTrue(shown.toString(), shown.contains("Steel Pipes") && shown.contains("GI Pipe 2 inch"));
    // Shows that the suggestions are filtered by the typed text rather than listing every product.
    assertFalse(shown.toString(), shown.contains("Cotton Fabric"));

    Screens.row(Screens.list(search.getView(), ResourceIds.autoSuggestRecycler), "Steel Pipes")
        .findViewById(ResourceIds.suggestionRow).performClick();
    AppRun.settle();

    Fragment results = Screens.top(main);
    assertTrue(String.valueOf(results), results instanceof B2bResultFragment);
    List<String> listings = Screens.texts(Screens.list(results.getView(), ResourceIds.resultRecyclerView));
    assertTrue(listings.toString(), listings.contains("Riverton Pipe Works") && listings.contains("Dockside Tubes"));
    // Results stay within the home city, so a seller of another city must be absent.
    assertFalse("a seller of another city", listings.contains("Lakeside Steel Traders"));
  }

  @Test
  public void aPickedSuggestionComesBackAsARecentSearch() throws Exception {
    Activity main = Screens.home("Riverton");
    Screens.searchAndPick(main, "box", "Packaging Boxes");
    // Back from the results returns home, so openSearch below builds a new search screen that
    // shows the recent list.
    main.onBackPressed();
    AppRun.settle();

    Fragment search = Screens.openSearch(main);
    View recent = search.getView().findViewById(ResourceIds.recentFlowLayout);
    assertEquals(View.VISIBLE, recent.getVisibility());
    assertTrue(Screens.texts(recent).toString(), Screens.texts(recent).contains("Packaging Boxes"));
  }

  @Test
  public void aTextNoSellerMatchesShowsTheEmptyState() throws Exception {
    // Hillview is chosen as a city where no seller matches the "Steel Pipes" pick.
    Activity main = Screens.home("Hillview");
    Fragment results = Screens.searchAndPick(main, "pip", "Steel Pipes");

    assertEquals(View.VISIBLE, results.getView().findViewById(ResourceIds.emptyLayout).getVisibility());
    // Checked together, the two visibilities show that the empty layout replaces the list rather
    // than sitting over it.
    assertEquals(View.GONE, results.getView().findViewById(ResourceIds.resultRecyclerView).getVisibility());
  }
}
