/*
 * Exercises the buyer's order screens against a fresh backend. Orders are seeded with ServerCalls
 * and sometimes moved on with direct order_action or raisedispute calls. They are then reached
 * through the profile menu's Manage orders list (HelpFragment), through a deep link handed to
 * DefaultActivity, or through a link caught by the in-app web view. Each test clicks, lets
 * AppRun.settle run the resulting work, and then checks visible texts, dialogs found by tag,
 * toasts, server-recorded uploads and started activities.
 */
package app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.common.AppPrefs;
import app.notifications.Screens;
import app.notifications.ServerCalls;
import app.leads.ProfileMenu;
import app.orderdetails.HelpFragment;
import app.orderdetails.OrderDetailsFragment;
import app.webview.InternalWebFragment;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.ProductDetails.RaiseDisputeFragment;
import com.selraren.android.ProductDetails.ReasonDialogFragment;
import com.selraren.android.buyersflow.PdfViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Manage orders: the list, an order's detail (from its card, its button or its link), its actions and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** The manage-orders list's row at index, as the screen shows it. */
  private static View orderRow(Activity activity, int index) {
    // The list is laid out again on every call, so a row read after going back reflects the
    // current data rather than a stale view.
    return Screens.shown(Screens.find(activity, HelpFragment.class).getRecyclerView()).getChildAt(index);
  }

  @Test
  public void orderLinkShowsTheOrderFoundAmongTheBuyersOrders() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    // The indexingurl extra carries a Manage-Order link built from the returned tid;
    // DefaultActivity must resolve it to an OrderDetailsFragment for that order.
    Activity host = Robolectric.buildActivity(DefaultActivity.class,
        new Intent().putExtra("indexingurl", "https://www.service.example/Manage-Order/" + tid)).setup().get();
    AppRun.settle();
    OrderDetailsFragment order = Screens.find(host, OrderDetailsFragment.class);
    // The texts must appear in screen order: unit price 100 X qty 5, a total of 500, the unpaid
    // status and a Pay Now action.
    assertEquals(java.util.List.of("Order id: " + tid, "GI Pipe 2 inch", "100 X 5", "500", "Payment pending", "Payment\nUnpaid", "Pay Now"),
        AppRun.texts(order.rootView));
  }

  @Test
  public void anOrdersCardOpensThatOrdersDetail() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    ServerCalls.placeOrder(backend, "S2", "P21", "2");
    MainActivity main = (MainActivity) AppRun.launch(null);
    ProfileMenu.tap(main, "Manage orders");
    // The second order occupies row 0, so row 1 is the first order and its card must open that
    // order's tid.
    orderRow(main, 1).findViewById(ResourceIds.orderCard).performClick();
    AppRun.settle();
    OrderDetailsFragment order = Screens.find(main, OrderDetailsFragment.class);
    assertTrue(AppRun.texts(order.rootView).toString(),
        AppRun.texts(order.rootView).containsAll(java.util.List.of("Order id: " + tid, "GI Pipe 2 inch", "100 X 5", "500")));
  }

  @Test
  public void confirmingDeliveryOnTheDetailTurnsTheShippedOrderDeliveredInTheList() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    // Marks the order shipped directly on the server, so the list offers Confirm Delivery for it.
    ServerCalls.post(backend, "order_action.php", "transid=" + tid + "&case=ship");
    MainActivity main = (MainActivity) AppRun.launch(null);
    ProfileMenu.tap(main, "Manage orders");
    View row = orderRow(main, 0);
    assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).containsAll(java.util.List.of("Shipped", "Confirm Delivery")));
    row.findViewById(ResourceIds.actionButton).performClick();
    AppRun.settle();
    OrderDetailsFragment order = Screens.find(main, OrderDetailsFragment.class);
    order.actionButton.performClick();
    AppRun.settle();
    ((ConfirmDeliveryDialog) order.getChildFragmentManager().findFragmentByTag("confirmdelivery")).confirmButton.performClick();
    AppRun.settle();
    // Confirming must raise a toast with the tid and change the detail's own status to Delivered.
    assertEquals("Order " + tid + " delivered", ShadowToast.getTextOfLatestToast());
    assertEquals("Delivered", order.orderStatus.getText().toString());

    // Going back and laying the list out again must show the same order as Delivered.
    order.backButton.performClick();
    AppRun.settle();
    row = orderRow(main, 0);
    assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).contains("Delivered"));
  }

  @Test
  public void manageOrdersShowTheOrderUnpaidAndItsPaymentGoesThroughThePurchaseOrderUpload() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    MainActivity main = (MainActivity) AppRun.launch(null);
    ProfileMenu.tap(main, "Manage orders");
    View row = orderRow(main, 0);
    // "Payment\nUnpaid" is a single text containing a line break.
    assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).containsAll(java.util.List.of("GI Pipe 2 inch", "Payment\nUnpaid")));

    row.findViewById(ResourceIds.actionButton).performClick();
    AppRun.settle();
    // For an unpaid order the row button opens the purchase-order dialog, found under the tag
    // "termsdilog" exactly as spelled.
    PurchaseOrderDialog purchase = (PurchaseOrderDialog) main.getSupportFragmentManager().findFragmentByTag("termsdilog");
    assertEquals(java.util.List.of("Close", "Please upload Purchase Order for the order before payment.", "Upload Purchase Order",
        "Pay without Purchase order"), AppRun.texts(purchase.rootView));
    // The permissions are granted before the upload tap, so the tap goes straight to the picker.
    shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    purchase.uploadButton.performClick();
    Intent chooser;
    // Intents started for result are consumed in sequence until the chooser is reached, skipping
    // any the activity started on its own.
    do { // past the home screen's own requests
      chooser = shadowOf(main).getNextStartedActivityForResult().intent;
    } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
    java.io.File order = java.io.File.createTempFile("order", ".png");
    java.nio.file.Files.write(order.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
    // A small temp file is handed back as the picked result, the way a picker returns a Uri.
    shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(order)));
    purchase.payWithoutOrderButton.performClick();
    AppRun.settle();
    // Even on the pay-without path, the picked file must already be uploaded. The first upload
    // carries doc_source "4" and the temp file's name, and the next started activity opens
    // checkout for this tid.
    assertEquals(java.util.List.of("4", order.getName()), java.util.List.of(backend.uploads().get(0).get("doc_source").getAsString(),
        backend.uploads().get(0).getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString()));
    assertEquals("https://www.service.example/checkout?transid=" + tid, shadowOf(main).getNextStartedActivity().getDataString());
  }

  @Test
  public void disputedOrderShowsItsRefundDetailAndItsInvoiceOpensInThePdfView() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    // The dispute is inserted directly, with a URL-encoded JSON doc: reason Item damaged, full
    // refund, amount 500 and no evidence.
    ServerCalls.post(backend, "raisedispute.php", "transid=" + tid + "&case=insert&doc="
        + java.net.URLEncoder.encode("{\"reason\":\"Item damaged\",\"msg\":\"Cracked\",\"evidence\":\"\",\"refund\":\"full\",\"amount\":\"500\"}", "UTF-8"));
    MainActivity main = (MainActivity) AppRun.launch(null);
    ProfileMenu.tap(main, "Manage orders");
    View row = orderRow(main, 0);
    row.findViewById(ResourceIds.actionButton).performClick();
    AppRun.settle();
    // For a disputed order the row button opens the refund detail dialog, which must show the
    // reason and amount held on the server.
    RefundDetailDialog refund = (RefundDetailDialog) main.getSupportFragmentManager().findFragmentByTag("disputedialog");
    assertEquals("Item damaged", refund.reasonText.getText().toString());
    assertEquals("500", refund.amountText.getText().toString());

    Screens.shown(refund.evidenceList).getChildAt(0).findViewById(ResourceIds.attachmentImage).performClick();
    // Tapping the first evidence image must start PdfViewActivity, which AppRun.follow returns;
    // its counter reads page 1 of 1.
    PdfViewActivity pdf = (PdfViewActivity) AppRun.follow(main);
    assertEquals("1/1", pdf.pageCounter.getText().toString());
  }

  @Test
  public void orderSummaryLinkOpensTheOrderAndItsHelpListsTheOrders() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    Bundle page = new Bundle();
    page.putString("url", "https://www.service.example/checkout?transid=" + tid);
    Activity host = Robolectric.buildActivity(DefaultActivity.class,
        new Intent().putExtra("fragmenttype", InternalWebFragment.FRAGMENT_TAG).putExtra("bundle", page)).setup().get();
    AppRun.settle();
    InternalWebFragment web = Screens.find(host, InternalWebFragment.class);
    // Calling the web view client directly with an Order-Summary link stands for the page
    // navigating there. The app must catch it and open the app.orders OrderDetailFragment for that
    // tid, which is a different class from OrderDetailsFragment.
    shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://www.service.example/Order-Summary?transid=" + tid);
    AppRun.settle();
    OrderDetailFragment order = Screens.find(host, OrderDetailFragment.class);
    assertEquals("Order id: " + tid, order.orderIdText.getText().toString());

    // The summary's action button must lead to the manage-orders list, whose first row is this
    // order.
    order.actionButton.performClick();
    AppRun.settle();
    View row = orderRow(host, 0);
    assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).contains("GI Pipe 2 inch"));
  }

  @Test
  public void raiseDisputeOffersTheServersReasonsAndSendsTheDisputeOnceItsEvidenceIsUploaded() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    Bundle args = new Bundle();
    args.putString("txnId", tid);
    args.putString("orderamt", "500");
    Activity host = Robolectric.buildActivity(DefaultActivity.class,
        new Intent().putExtra("fragmenttype", "raisedisputefragment").putExtra("bundle", args)).setup().get();
    AppRun.settle();
    RaiseDisputeFragment dispute = Screens.find(host, RaiseDisputeFragment.class);
    dispute.reasonLayout.performClick();
    AppRun.settle();
    ReasonDialogFragment reasons = Screens.find(host, ReasonDialogFragment.class);
    // Row 1 of the server's reason list is Item damaged; picking it must write the reason back
    // into the dispute form.
    View damaged = Screens.shown(reasons.reasonList).getChildAt(1);
    assertEquals(java.util.List.of("Item damaged"), AppRun.texts(damaged));
    damaged.findViewById(ResourceIds.reason_row).performClick();
    AppRun.settle();
    assertEquals("Item damaged", dispute.reasonText.getText().toString());

    dispute.descriptionInput.setText("Cracked on arrival");
    dispute.submitCard.performClick();
    AppRun.settle();
    // Submitting without an attachment must be refused with this toast.
    assertEquals("Please select a image.", ShadowToast.getTextOfLatestToast());

    // a picked file is uploaded as the order's evidence, then the dispute is sent; the stand-in serves the file back
    shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    dispute.attachLayout.performClick();
    // The attach tap starts a single activity for result here, and the temp photo is returned
    // through it.
    Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
    java.io.File photo = java.io.File.createTempFile("crack", ".jpg");
    java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, '\r', '\n', '-', '-', 0, (byte) 0xFF, (byte) 0xD9});
    shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    dispute.submitCard.performClick();
    AppRun.settle();
    // disputeOf returns what the server recorded for the tid. Its evidence array holds a server
    // path, which ApiUrls.onServer turns into a url the test can fetch.
    com.google.gson.JsonObject raised = backend.disputeOf(tid);
    assertEquals("Item damaged", raised.get("reason").getAsString());
    String evidence = raised.getAsJsonArray("evidence").get(0).getAsString();
    try (java.io.InputStream in = new java.net.URL(app.network.ApiUrls.onServer(evidence)).openStream()) {
      // The file served back must equal the picked file byte for byte, so any change on upload or
      // download fails the test.
      org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), in.readAllBytes());
    }
  }

  @Test
  public void manageOrdersLoadTheNextPageAtTheEndOfTheList() throws Exception {
    // Eleven orders with quantities 1 to 11 are one more than the first page of 10 that the list
    // shows.
    for (int i = 0; i < 11; i++) {
      ServerCalls.placeOrder(backend, "S1", "P11", String.valueOf(i + 1));
    }
    MainActivity main = (MainActivity) AppRun.launch(null);
    ProfileMenu.tap(main, "Manage orders");
    HelpFragment orders = Screens.find(main, HelpFragment.class);
    assertEquals(10, orders.getOrderList().size());
    // Scrolling far past the end reaches the last row and loads the next page, bringing the list
    // to 11.
    Screens.shown(orders.getRecyclerView()).scrollBy(0, 100000);
    AppRun.settle();
    assertEquals(11, orders.getOrderList().size());
    // A page that brings nothing more ends the list: the load-more row goes.
    Screens.shown(orders.getRecyclerView()).scrollBy(0, 100000);
    AppRun.settle();
    // An adapter count of 11 rather than 12 shows that no load-more row remains after the empty
    // page.
    assertEquals(11, orders.getRecyclerView().getAdapter().getItemCount());
  }
}
