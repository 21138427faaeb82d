/*
 * Each test opens a results list through the Screens helpers against the fake backend and scrolls
 * it to its end to make the list ask for the next page. The checks read the fragment's resultList
 * size and the texts laid out. pickTopRatedWhileTheNextPageLoads is shared by the
 * B2bResultFragment and SupplierResultFragment sort tests. It starts the page-2 request and picks
 * a new sort before either reply has settled. The retry test stops the backend to make a load
 * fail, then starts a new one.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;


import backend.BackendServer;

import com.selraren.android.AppRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The results page: a full page loads the next when its end comes into view; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest {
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
  public void theEndOfAFullPageLoadsTheNextPage() throws Exception {
    Activity main = Screens.home("Rockport");
    Fragment results = Screens.searchAndPick(main, "box", "Packaging Boxes");
    RecyclerView list = results.getView().findViewById(ResourceIds.resultRecyclerView);
    // The first page of Rockport's box sellers holds ten results.
    assertEquals(10, ((B2bResultFragment) results).resultList.size());

    // Eleven sellers: the user reaches the end of the first ten, and the eleventh comes with page 2.
    Screens.list(results.getView(), ResourceIds.resultRecyclerView);
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    // Laying out again binds the last row, which is what requests page 2. The settle then delivers
    // it.
    Screens.list(results.getView(), ResourceIds.resultRecyclerView);
    AppRun.settle();
    // Page 2 adds the eleventh seller to the same list instead of replacing the first ten.
    assertEquals(11, ((B2bResultFragment) results).resultList.size());
    // Index 10 is the eleventh seller, Bayline Box Makers.
    list.scrollToPosition(10);
    List<String> shown = Screens.texts(Screens.list(results.getView(), ResourceIds.resultRecyclerView));
    assertTrue(shown.toString(), shown.contains("Bayline Box Makers"));
  }

  @Test
  public void aNewListWithAGroupWhereASellerStoodShowsTheGroup() throws Exception {
    Activity main = Screens.home("Rockport");
    B2bResultFragment results = (B2bResultFragment) Screens.searchAndPick(main, "box", "Packaging Boxes");
    RecyclerView list = (RecyclerView) Screens.list(results.getView(), ResourceIds.resultRecyclerView);

    // The next list starts with a group of two sellers where the first seller's row stood.
    ResultPageListModel group = new ResultPageListModel();
    // A group model holding the first two sellers.
    group.setMResultPageModelList(new ArrayList<>(results.resultList.subList(0, 2)));
    ArrayList<Object> next = new ArrayList<>(results.resultList.subList(2, 10));
    // The new list is the group followed by sellers three to ten, nine items in all, so the group
    // sits at position 0 where a single seller's row was.
    next.add(0, group);
    results.resultAdapter.setItems(next);
    results.resultAdapter.notifyDataSetChanged();
    // Lays the list out so that position 0 gets a bound view holder.
    Screens.list(results.getView(), ResourceIds.resultRecyclerView);
    RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
    // The row at position 0 must be bound with the nested holder type and not reuse a single
    // seller's holder.
    assertTrue(String.valueOf(first), first instanceof NestedListViewHolder);
    // The nested holder's inner list must show both sellers of the group.
    assertEquals(2, ((NestedListViewHolder) first).subList.getAdapter().getItemCount());
  }

  @Test
  public void aSortPickedWhileTheNextPageLoadsShowsOnlyTheSortedPage() throws Exception {
    Activity main = Screens.home("Rockport");
    Fragment results = Screens.searchAndPick(main, "box", "Packaging Boxes");
    // Tapping the Popular chip opens the sort popup, which the helper then uses.
    ResultFiltersTest.filter(results.getView(), "Popular").findViewById(ResourceIds.root_view).performClick();
    AppRun.settle();
    pickTopRatedWhileTheNextPageLoads(results.getView(), ResourceIds.resultRecyclerView);
    // Ten results mean the late page 2 was not appended to the sorted first page.
    assertEquals(10, ((B2bResultFragment) results).resultList.size());
  }

  @Test
  public void aSortPickedWhileTheSuppliersNextPageLoadsShowsOnlyTheNewFirstPage() throws Exception {
    Activity main = Screens.home("Rockport");
    SupplierResultFragment sellers = (SupplierResultFragment) Screens.searchSuppliers(main, "box");
    RecyclerView chips = sellers.getView().findViewById(ResourceIds.FILTER_RECYCLER);
    // Scrolls the chips near their end so the Popular chip is laid out.
    chips.scrollToPosition(chips.getAdapter().getItemCount() - 2);
    Screens.row(Screens.list(sellers.getView(), ResourceIds.FILTER_RECYCLER), "Popular").findViewById(ResourceIds.root_view).performClick();
    AppRun.settle();
    pickTopRatedWhileTheNextPageLoads(sellers.getView(), ResourceIds.RESULTS_RECYCLER);
    // Only the sorted first page of ten must remain after both replies arrive.
    assertEquals(10, sellers.resultList.size());
  }

  /** The end of the first page asks for page 2; the user picks "Top rated" in the open sort popup before it comes. */
  private static void pickTopRatedWhileTheNextPageLoads(View screen, int listId) throws Exception {
    // The popup is read before scrolling, while it is still the latest popup shown.
    View options = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    RecyclerView list = screen.findViewById(listId);
    Screens.list(screen, listId);
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    // This layout binds the last row and sends the page-2 request. The sort is picked before any
    // settle, so both replies arrive in the same settle.
    Screens.list(screen, listId);
    Screens.row(Screens.list(options, ResourceIds.optionslv), "Top rated").findViewById(ResourceIds.optionContainer).performClick();
    AppRun.settle();
  }

  @Test
  public void aFailedLoadShowsTheErrorAndARetryLoadsTheResults() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment search = Screens.openSearch(main);
    ((TextView) search.getView().findViewById(ResourceIds.searchInput)).setText("pip");
    AppRun.settle();
    // The suggestions have already loaded; stopping the server now makes only the results load
    // fail.
    backend.stop();
    Screens.row(Screens.list(search.getView(), ResourceIds.autoSuggestRecycler), "Steel Pipes")
        .findViewById(ResourceIds.suggestionRow).performClick();
    AppRun.settle();

    Fragment results = Screens.top(main);
    // The failed load must show the error layout.
    assertEquals(View.VISIBLE, results.getView().findViewById(ResourceIds.errorLayout).getVisibility());

    // A new backend is started and stored in the field, so tearDown stops this one.
    backend = AppRun.startBackend();
    results.getView().findViewById(ResourceIds.retryText).performClick();
    AppRun.settle();
    // After the retry the error layout must be hidden and the Riverton pipe seller listed.
    assertEquals(View.GONE, results.getView().findViewById(ResourceIds.errorLayout).getVisibility());
    List<String> shown = Screens.texts(Screens.list(results.getView(), ResourceIds.resultRecyclerView));
    assertTrue(shown.toString(), shown.contains("Riverton Pipe Works"));
  }
}
