package app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import app.common.AppPrefs;
import app.notifications.Screens;
import app.notifications.ServerCalls;
import app.orderdetails.OrderDetailsFragment;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.buyersflow.PdfViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order's page, opened by its manage-order link, and the delivery confirmed from it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void orderLinkShowsTheOrderAndDeliveryIsConfirmed() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    Activity host = Robolectric.buildActivity(DefaultActivity.class,
        new Intent().putExtra("indexingurl", "https://www.service.example/Manage-Order/" + tid)).setup().get();
    AppRun.settle();
    OrderDetailsFragment order = Screens.find(host, OrderDetailsFragment.class);
    assertEquals("Order id: " + tid, order.orderIdText.getText().toString());

    order.actionButton.performClick();
    AppRun.settle();
    ConfirmDeliveryDialog dialog = (ConfirmDeliveryDialog) order.getChildFragmentManager().findFragmentByTag("confirmdelivery");
    int tracked = backend.trackedCalls();
    dialog.confirmButton.performClick();
    AppRun.settle();
    assertTrue(backend.trackedCalls() > tracked);
  }

  @Test
  public void orderDocumentIsFetchedFromTheServerAndShown() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    PdfViewActivity pdf = Robolectric.buildActivity(PdfViewActivity.class, new Intent().putExtra("pdf", true)
        .putExtra("filetosendpath", "https://www.service.example/documents/invoice-" + tid + ".pdf")).setup().get();
    AppRun.settle();
    assertEquals(1, pdf.pdfView.getPageCount());
    assertEquals("1/1", pdf.pageCounter.getText().toString());
  }
}
