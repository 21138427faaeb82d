/*
 * Each test reaches a results page through Screens.home and Screens.searchAndPick against the fake
 * backend. It finds a filter chip with the filter helper and taps the chip's root view. It then
 * picks an option in the popup window or on the full filter screen, settles, and checks the
 * results list. The ranking test instead shows a CityFilterFragment dialog directly, using a proxy
 * FilterManager and an AsyncTask executor that only queues work, so the test decides when rankings
 * run. openAllFilters and filter are package-visible and reused by ResultPagesTest.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The results page's filters: the chips the server's filter reply gives, an option picked from a chip applies and reloads the results. */
@RunWith(RobolectricTestRunner.class)
public class ResultFiltersTest {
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
  public void theCityFilterShowsTheSellerOfAnotherCity() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "cot", "Cotton Fabric");
    // Riverton has no cotton sellers, so the page starts on its empty layout.
    assertEquals(View.VISIBLE, results.getView().findViewById(ResourceIds.emptyLayout).getVisibility());

    View city = filter(results.getView(), "City");
    city.findViewById(ResourceIds.root_view).performClick();
    AppRun.settle();

    // The chip's options drop down under it; the user picks one.
    View options = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    ViewGroup list = Screens.list(options, ResourceIds.optionslv);
    // Option rows carry their match count in the label: one seller in Hillview.
    Screens.row(list, "Hillview (1)").findViewById(ResourceIds.optionContainer).performClick();
    AppRun.settle();

    // Applying the city reloads the results, and the empty layout must be hidden.
    assertEquals(View.GONE, results.getView().findViewById(ResourceIds.emptyLayout).getVisibility());
    List<String> listings = Screens.texts(Screens.list(results.getView(), ResourceIds.resultRecyclerView));
    assertTrue(listings.toString(), listings.contains("Hillview Looms"));
  }

  @Test
  public void theTopRatedSortReloadsTheResultsBestRatedFirst() throws Exception {
    Activity main = Screens.home("Rockport");
    Fragment results = Screens.searchAndPick(main, "box", "Packaging Boxes");
    // Under the default sort the first row is Rockport Cartons.
    assertTrue(firstListing(results).toString(), firstListing(results).contains("Rockport Cartons"));

    filter(results.getView(), "Popular").findViewById(ResourceIds.root_view).performClick();
    AppRun.settle();
    View options = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    Screens.row(Screens.list(options, ResourceIds.optionslv), "Top rated").findViewById(ResourceIds.optionContainer).performClick();
    AppRun.settle();

    // After the Top rated reload, Bayline Box Makers must come first.
    assertTrue(firstListing(results).toString(), firstListing(results).contains("Bayline Box Makers"));
  }

  /** What the first row of the results shows. */
  private static List<String> firstListing(Fragment results) {
    ((RecyclerView) results.getView().findViewById(ResourceIds.resultRecyclerView)).scrollToPosition(0);
    // getChildAt(0) is the topmost laid-out row once the list has been laid out at position 0.
    return Screens.texts(Screens.list(results.getView(), ResourceIds.resultRecyclerView).getChildAt(0));
  }

  @Test
  public void aCityPickedOnTheFullFilterScreenReloadsTheResultsThere() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "cot", "Cotton Fabric");
    openAllFilters(results);

    // The chip opens the full filter screen (CityFilterFragment2, the copy the app opens); its Location filter
    // searches the typed city.
    Fragment screen = Screens.top(main);
    // The message names the fragment actually on top when it is a different screen.
    assertTrue(String.valueOf(screen), screen instanceof CityFilterFragment2);
    ((TextView) screen.getView().findViewById(ResourceIds.search_input)).setText("Hill");
    AppRun.settle();
    // Picking a city row marks it; the results change only when apply is tapped.
    Screens.row(Screens.list(screen.getView(), ResourceIds.value_list), "Hillview").findViewById(ResourceIds.cityRow).performClick();
    screen.getView().findViewById(ResourceIds.apply_button).performClick();
    AppRun.settle();

    // Applying closes the filter screen and returns to the same results fragment instance.
    assertTrue(String.valueOf(Screens.top(main)), Screens.top(main) == results);
    assertEquals(View.GONE, results.getView().findViewById(ResourceIds.emptyLayout).getVisibility());
    List<String> listings = Screens.texts(Screens.list(results.getView(), ResourceIds.resultRecyclerView));
    assertTrue(listings.toString(), listings.contains("Hillview Looms"));
  }

  @Test
  public void theFullFilterScreensLocationShowsTheServersPopularCitiesFromTheSecondOpening() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "cot", "Cotton Fabric");
    // The first opening stores the built-in popular cities; the second shows them and draws the server's in their place.
    openAllFilters(results);
    // Back closes the first filter screen, so the next tap opens a new one.
    main.onBackPressed();
    AppRun.settle();
    openAllFilters(results);
    List<String> cities = Screens.texts(Screens.list(Screens.top(main).getView(), ResourceIds.value_list));
    // Lakeside comes from the server, and Ahmedabad is one of the built-in cities that the
    // server's list must replace.
    assertTrue(cities.toString(), cities.contains("Lakeside") && !cities.contains("Ahmedabad"));
  }

  @Test
  public void theFilterValuesSearchRanksTheLastTextTypedWhileAnEarlierRankingStillRuns() throws Exception {
    FragmentActivity main = (FragmentActivity) Screens.home("Riverton");
    // The ranking runs on a background thread; here it is held until both keystrokes are in.
    List<Runnable> ranking = new ArrayList<>();
    // Each AsyncTask run is queued here instead of executing. Both keystrokes' rankings then wait
    // until the loop below runs them.
    ShadowPausedAsyncTask.overrideExecutor(ranking::add);
    CityFilterFragment dialog = new CityFilterFragment();
    // A proxy FilterManager returns an empty string for methods returning String, an empty HashMap
    // for those returning HashMap, and null otherwise. The dialog can then open without real
    // filter data.
    dialog.filterManager = (FilterManager) Proxy.newProxyInstance(FilterManager.class.getClassLoader(), new Class<?>[] {FilterManager.class},
        (proxy, method, args) -> method.getReturnType() == String.class ? "" : method.getReturnType() == HashMap.class ? new HashMap<>() : null);
    Bundle arguments = new Bundle();
    arguments.putString("city", "Riverton");
    arguments.putString("SEARCH", "Furniture");
    dialog.setArguments(arguments);
    dialog.show(main.getSupportFragmentManager(), "filters");
    AppRun.settle();
    // A "Wood" filter with three values. Only two of them contain "Oak".
    FilterItem wood = new FilterItem();
    wood.setHint("Wood");
    wood.setSortKey("1");
    ArrayList<SecondarySubFilterModel> values = new ArrayList<>();
    for (String name : new String[] {"Pine", "Red Oak", "Oak"}) {
      SecondarySubFilterModel value = new SecondarySubFilterModel();
      value.subFilterDescription = name;
      values.add(value);
    }
    wood.setItems(values);
    // Shows the Wood values in the dialog's list, which the search input then narrows.
    dialog.showFilterOptions(wood);

    // Each setText queues a ranking task. The first is for "O" and the second for "Oak".
    dialog.searchInput.setText("O");
    AppRun.settle();
    dialog.searchInput.setText("Oak");
    AppRun.settle();
    // Runs a copy of the queued tasks, so tasks queued while these run do not change the list
    // being looped over.
    for (Runnable task : new ArrayList<>(ranking)) {
      task.run();
    }
    AppRun.settle();

    // The list must show the ranking of the last text typed, "Oak", with the exact match before
    // Red Oak and Pine left out, whatever order the queued rankings finish in.
    assertEquals(List.of("Oak", "Red Oak"), Screens.texts(Screens.list(dialog.getDialog().findViewById(ResourceIds.secondary_item_list).getRootView(), ResourceIds.secondary_item_list)));
  }

  /** Taps the results' All Filters chip, which opens the full filter screen. */
  static void openAllFilters(Fragment results) throws Exception {
    filter(results.getView(), "All Filters").findViewById(ResourceIds.root_view).performClick();
    AppRun.settle();
  }

  /** The filter chip of that title (the chips scroll sideways, one laid out at a time here). */
  static View filter(View root, String title) {
    // The chips scroll sideways, and only the laid-out chips exist as views. Each position is
    // scrolled to and the laid-out children are searched for the title.
    RecyclerView chips = root.findViewById(ResourceIds.filterRecyclerView);
    for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
      chips.scrollToPosition(i);
      // Screens.list lays the chips out again after the scroll before their children are read.
      ViewGroup laid = Screens.list(root, ResourceIds.filterRecyclerView);
      for (int j = 0; j < laid.getChildCount(); j++) {
        if (Screens.texts(laid.getChildAt(j)).contains(title)) {
          return laid.getChildAt(j);
        }
      }
    }
    // Thrown after every position has been scrolled to without finding the title.
    throw new AssertionError("no filter " + title);
  }
}
