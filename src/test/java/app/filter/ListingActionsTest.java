package app.filter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.ProductDetails.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A listing on the results page: a tap opens the seller's details as the view holder routes it. */
@RunWith(RobolectricTestRunner.class)
public class ListingActionsTest {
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
  public void aTappedListingOpensItsSellersDetails() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "pip", "Steel Pipes");
    View listing = Screens.row(Screens.list(results.getView(), ResourceIds.resultRecyclerView), "Dockside Tubes");
    listing.findViewById(ResourceIds.callLayout).performClick();
    AppRun.settle();

    // The view holder opens the seller's details on their own screen.
    Activity details = AppRun.follow(main);
    assertEquals(ProductDetailActivity.class, details.getClass());
    assertEquals("Dockside Tubes", details.getIntent().getStringExtra("shopSearch"));
    assertEquals("Riverton", details.getIntent().getStringExtra("city"));
  }
}
