/*
 * Checks what a listing on the results pages does when tapped. It can open ProductDetailActivity
 * for the seller, dial either an allocated number or the listing's own number, open a seller's
 * catalogue from the supplier results, or share the page's link. Each test reaches the results
 * through Screens.searchAndPick or searchSuppliers against a per-test backend. It then taps a view
 * in a row, settles, and reads the started intent, the followed activity or the fragment on top.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources.ResourceIds;

import catalogue.CatalogueFragment2;


import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.ProductDetails.ProductDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A listing on the results page: a tap opens the seller's product, its call button dials the seller; the page shares its link. */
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
  public void aTappedListingOpensItsSellersProduct() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "pip", "Steel Pipes");
    View listing = Screens.row(Screens.list(results.getView(), ResourceIds.resultRecyclerView), "Dockside Tubes");
    listing.findViewById(ResourceIds.callLayout).performClick();
    AppRun.settle();

    // The view holder opens the seller's details on their own screen.
    Activity details = AppRun.follow(main);
    assertEquals(ProductDetailActivity.class, details.getClass());
    // The intent extras name the tapped seller and the home city.
    assertEquals("Dockside Tubes", details.getIntent().getStringExtra("shopSearch"));
    assertEquals("Riverton", details.getIntent().getStringExtra("city"));
    List<String> texts = Screens.texts(details.getWindow().getDecorView());
    // The product's own part, above the other sellers' products: its name, price and description.
    List<String> product = texts.subList(0, Math.max(0, texts.indexOf("Recommended for you")));
    assertTrue(texts.toString(), product.containsAll(List.of("GI Pipe 1 inch", "Rs 450 / piece", "Galvanised iron pipe, 6 m length")));
  }

  @Test
  public void aListingsCallButtonDialsTheNumberAllocatedForIt() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "pip", "Steel Pipes");
    View listing = Screens.row(Screens.list(results.getView(), ResourceIds.resultRecyclerView), "Dockside Tubes");
    // The number button must be showing before it is tapped.
    assertEquals(View.VISIBLE, listing.findViewById(ResourceIds.numberListLayout).getVisibility());
    listing.findViewById(ResourceIds.numberListLayout).performClick();
    AppRun.settle();

    // The dial is read as the next activity started from main; the test only inspects the intent
    // and never performs it.
    Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:9100000055", dial.getDataString());
  }

  @Test
  public void withoutAnAllocatedNumberTheCallDialsTheListingsOwnNumber() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "pip", "Steel Pipes");
    View listing = Screens.row(Screens.list(results.getView(), ResourceIds.resultRecyclerView), "Riverton Pipe Works");
    // Stopping the backend before the tap makes the request for an allocated number fail, so the
    // call falls back to the listing's own number.
    backend.stop();
    listing.findViewById(ResourceIds.numberListLayout).performClick();
    AppRun.settle();

    Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:9100000011", dial.getDataString());
  }

  @Test
  public void aSellerInTheSupplierResultsOpensItsCatalogue() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment sellers = Screens.searchSuppliers(main, "pipes");
    // Sending the typed text from the suppliers tab must open SupplierResultFragment, not the
    // product results.
    assertTrue(String.valueOf(sellers), sellers instanceof SupplierResultFragment);
    Screens.row(Screens.list(sellers.getView(), ResourceIds.RESULTS_RECYCLER), "Dockside Tubes")
        .findViewById(ResourceIds.card_layout).performClick();
    AppRun.settle();

    Fragment catalogue = Screens.top(main);
    assertTrue(String.valueOf(catalogue), catalogue instanceof CatalogueFragment2);
    // The catalogue is given the seller's docid as an argument.
    assertEquals("S5", catalogue.getArguments().getString("docid"));
  }

  @Test
  public void theResultsPageSharesItsLink() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment results = Screens.searchAndPick(main, "pip", "Steel Pipes");
    results.getView().findViewById(ResourceIds.shareButton).performClick();
    AppRun.settle();

    // The share sheet is found by its "appsharedialog" tag; its "text" argument holds the message
    // that carries the link.
    DialogFragment share = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("appsharedialog");
    String link = share.getArguments().getString("text");
    // Only the start of the link, up to and including "Riverton/", is compared: indexOf gives
    // where "Riverton/" begins, and adding its 9 characters ends the substring after the slash, so
    // the rest of the link can vary.
    assertEquals("https://www.marketplace.example/Riverton/", link.substring(0, link.indexOf("Riverton/") + 9));
  }
}
