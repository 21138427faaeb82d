/*
 * Exercises the in-app web checkout's request to pay, sent as jdAppPayment on the web fragment's
 * JavaScript bridge, and what the page hears back. Each test opens DefaultActivity on the checkout
 * URL of order T1001 and passes a JSON request through the bridge. It then checks the toast, the
 * last javascript: URL loaded into the page's WebView, and which fragments or activities were
 * started. Two request shapes are covered: a "browser" value for the payment SDK, answered in
 * place, and "jd", which starts WalletandOtherPaymentActivity. For "jd" the test builds that
 * activity from the started intent and hands its result back to the host itself, because
 * Robolectric only records started activities. The gateway tests also follow the JdLiteInterface
 * bridge as the gateway's WebView moves between hosts.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.common.AppPrefs;
import app.notifications.Screens;
import app.orders.OrderDetailFragment;
import app.webview.InternalWebFragment;

import com.selraren.android.payment.WalletandOtherPaymentActivity;

import in.juspay.services.HyperServices;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A web checkout asks the app to pay (jdAppPayment); the payment SDK stand-in answers unpaid, and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** The app's web screen showing the checkout page of order T1001. */
  private static Activity openCheckout() throws Exception {
    Bundle page = new Bundle();
    // The transid in this URL is the same T1001 that the payment requests carry in jdoid and surl.
    page.putString("url", "https://www.service.example/checkout?transid=T1001");
    // fragmenttype makes DefaultActivity host InternalWebFragment, which reads its page from the
    // "url" key of the bundle; setup runs the activity through create, start and resume.
    Activity host = Robolectric.buildActivity(DefaultActivity.class,
        new Intent().putExtra("fragmenttype", InternalWebFragment.FRAGMENT_TAG).putExtra("bundle", page)).setup().get();
    AppRun.settle();
    return host;
  }

  /** The checkout page asks the app to pay order T1001 through the payment SDK, with success and failure end urls. */
  private static void payThroughJuspay(InternalWebFragment web) throws Exception {
    // endurls lists the success page first and the failure page second; surl points at the order
    // summary, and the first test checks that no OrderDetailFragment is added when the answer is
    // unpaid.
    web.jsBridge.jdAppPayment(new JSONObject().put("browser", "juspay").put("mid", "m1").put("mobile", "9000000001")
        .put("jdoid", "T1001").put("failure_msg", "Payment not completed")
        .put("surl", "https://www.service.example/Order-Summary?transid=T1001")
        .put("endurls", new JSONArray().put("https://www.service.example/pay/success").put("https://www.service.example/pay/failure"))
        .toString());
    AppRun.settle();
  }

  @Test
  public void unpaidAnswerTellsThePageItFailedAndOpensNoOrderSummary() throws Exception {
    Activity host = openCheckout();
    InternalWebFragment web = Screens.find(host, InternalWebFragment.class);

    payThroughJuspay(web);

    // failure_msg from the request is what the toast shows, and the page is reloaded with a status
    // of failure.
    assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
    assertEquals("javascript:window.reloadpage('{\"status\":\"failure\"}')", shadowOf(web.webView).getLastLoadedUrl());
    // Every fragment the host's manager holds is checked, so an order summary added anywhere in it
    // fails the test.
    for (androidx.fragment.app.Fragment f : ((DefaultActivity) host).getSupportFragmentManager().getFragments()) {
      assertTrue("an order summary opened", !(f instanceof OrderDetailFragment));
    }
  }

  @Test
  public void anAnswerEndingOnNeitherEndUrlIsNotReportedAsPaid() throws Exception {
    Activity host = openCheckout();
    InternalWebFragment web = Screens.find(host, InternalWebFragment.class);
    // The SDK's answer now ends on a pending URL that matches neither end url; the expected result
    // is the same toast and failure reload as an unpaid answer.
    HyperServices.setPaidReturnUrlForTest("https://www.service.example/pay/pending?transid=T1001");

    payThroughJuspay(web);

    assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
    assertEquals("javascript:window.reloadpage('{\"status\":\"failure\"}')", shadowOf(web.webView).getLastLoadedUrl());
  }

  @Test
  public void webPaymentEndingOnTheFailurePageTellsTheCheckoutItFailed() throws Exception {
    Activity host = openCheckout();
    InternalWebFragment web = Screens.find(host, InternalWebFragment.class);
    // With browser "jd" the request carries a gateway request_url and postdata, and the bridge
    // starts a separate payment activity instead of answering in place.
    web.jsBridge.jdAppPayment(new JSONObject().put("browser", "jd").put("request_url", "https://pay.service.example/gateway")
        .put("postdata", "transid=T1001").put("surl", "https://www.service.example/Order-Summary?transid=T1001")
        .put("endurls", new JSONArray().put("https://www.service.example/pay/success").put("https://www.service.example/pay/failure"))
        .toString());
    AppRun.settle();

    // This intent is used twice: to build the wallet activity and as the request key that
    // receiveResult matches below.
    Intent payment = shadowOf(host).getNextStartedActivity();
    WalletandOtherPaymentActivity wallet = Robolectric.buildActivity(WalletandOtherPaymentActivity.class, payment).setup().get();
    AppRun.settle();
    WebPaymentFragment gateway = Screens.find(wallet, WebPaymentFragment.class);
    // The gateway takes no payment and sends the page on to the failure end url.
    shadowOf(gateway.webView).getWebViewClient().shouldOverrideUrlLoading(gateway.webView, "https://www.service.example/pay/failure?transid=T1001");
    // Reaching the failure end url finishes the wallet activity.
    assertTrue(wallet.isFinishing());
    // The wallet's result code and intent are passed back to the host, which then reloads the
    // checkout page with a status of failure.
    shadowOf(host).receiveResult(payment, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
    AppRun.settle();
    assertEquals("javascript:window.reloadpage('{\"status\":\"failure\"}')", shadowOf(web.webView).getLastLoadedUrl());
  }

  /** The gateway screen that the checkout page's web payment without end urls opens. */
  private static WalletandOtherPaymentActivity gatewayWithoutEndUrls() throws Exception {
    Activity host = openCheckout();
    // This request has only request_url and postdata, with no surl or endurls.
    Screens.find(host, InternalWebFragment.class).jsBridge.jdAppPayment(new JSONObject().put("browser", "jd")
        .put("request_url", "https://pay.service.example/gateway").put("postdata", "transid=T1001").toString());
    AppRun.settle();

    // The intent the bridge started is built straight into the gateway activity.
    WalletandOtherPaymentActivity wallet = Robolectric.buildActivity(WalletandOtherPaymentActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    AppRun.settle();
    return wallet;
  }

  @Test
  public void webPaymentWithoutEndUrlsOpensTheGateway() throws Exception {
    WalletandOtherPaymentActivity wallet = gatewayWithoutEndUrls();
    // The gateway fragment receives request_url unchanged as its "url" argument.
    assertEquals("https://pay.service.example/gateway", Screens.find(wallet, WebPaymentFragment.class).getArguments().getString("url"));
  }

  @Test
  public void theGatewaysPagesOnOtherHostsGetNoAppInterface() throws Exception {
    WebView gateway = Screens.find(gatewayWithoutEndUrls(), WebPaymentFragment.class).webView;
    // While the WebView is on the gateway's own host the page has the app interface.
    assertNotNull(shadowOf(gateway).getJavascriptInterface("JdLiteInterface"));
    // the gateway sends the page on to its bank's page, then back to the app's host
    shadowOf(gateway).getWebViewClient().shouldOverrideUrlLoading(gateway, "https://secure.bank.net/verify?transid=T1001");
    // After the client sees a URL on the bank's host, the interface is gone.
    assertNull(shadowOf(gateway).getJavascriptInterface("JdLiteInterface"));
    shadowOf(gateway).getWebViewClient().shouldOverrideUrlLoading(gateway, "https://pay.service.example/gateway/status");
    // Back on pay.service.example the interface is added again, so it follows the host of each URL
    // the client sees.
    assertNotNull(shadowOf(gateway).getJavascriptInterface("JdLiteInterface"));
  }
}
