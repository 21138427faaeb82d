/*
 * Tests how the app routes actions and URLs given to SplashScreen. Most tests set the "skip"
 * preference so a guest passes the sign-in wall. linksWaitForSignInWhenNobodyIsSignedIn leaves it
 * unset to show links stopping at B2BLogin. open sends a bare action with empty data; URL links
 * use ACTION_VIEW through AppRun.launch, which follows started activities until one starts no
 * other.
 */
package com.selraren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import app.autosuggest.AutoSuggestFragment;
import app.common.AppPrefs;

import backend.BackendServer;

import com.selraren.android.ProductDetails.ProductDetailActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.login.LoginSteps;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SplashScreen's links (VIEW with a URL, VIEW.RFQ, VIEW.SEARCH, VIEW.LEADS), the app's shortcuts and ShortCutActivity. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  private static Activity open(String action) throws Exception {
    // The intent names SplashScreen explicitly and carries Uri.EMPTY as data, so only the action
    // decides the route.
    return AppRun.launch(new Intent(action, Uri.EMPTY, Justdialb2bApplication.getInstance(), SplashScreen.class));
  }

  private static void skip() {
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
  }

  private static Intent signInAsked(Activity reached) {
    // The walk must end on MainActivity with a B2BLogin intent still queued on it. The intent is
    // returned so the caller can read its verification extra.
    assertEquals(MainActivity.class, reached.getClass());
    Intent next = shadowOf(reached).getNextStartedActivity();
    assertEquals(B2BLogin.class.getName(), next.getComponent().getClassName());
    return next;
  }

  @Test
  public void searchLinkOpensTheSearchScreen() throws Exception {
    skip();
    Activity reached = open("android.intent.action.VIEW.SEARCH");
    assertTrue(StartTest.top((MainActivity) reached) instanceof AutoSuggestFragment);
  }

  @Test
  public void rfqAndLeadsLinksAskAGuestToSignIn() throws Exception {
    skip();
    // MainActivity opens and asks for the sign-in (for a result) before it shows the requirement form or the leads.
    Intent rfq = signInAsked(open("android.intent.action.VIEW.RFQ"));
    // The extra is JSON text matched as a raw substring, so the key and value must appear with no
    // spaces between them.
    assertTrue(rfq.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).contains("\"calledFrom\":\"webview\""));
    Intent leads = signInAsked(open("android.intent.action.VIEW.LEADS"));
    assertTrue(leads.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).contains("\"calledFrom\":\"leads\""));
  }

  @Test
  public void aSignedInSellersLeadsLinkOpensItsLeadsAnalytics() throws Exception {
    // The number owns a listing in the server's data.
    B2BLogin login = LoginSteps.typeNumberAndSend("Asha", "9000000001");
    // The code typed is the one the server issued for that number, so sign-in succeeds. follow
    // then walks on from the login screen, so the signed-in state is in place before the link
    // opens.
    LoginSteps.otpScreen(login).codeInput.setCode(backend.issuedCode("9000000001"));
    AppRun.settle();
    AppRun.follow(login);

    Activity reached = open("android.intent.action.VIEW.LEADS");
    assertEquals(MainActivity.class, reached.getClass());
    Intent page = shadowOf(reached).getNextStartedActivity();
    assertEquals(DefaultActivity.class.getName(), page.getComponent().getClassName());
    // The analytics URL carries the signed-in number and its listing's docid, S3, as query
    // parameters.
    assertEquals("https://www.service.example/leads/analytics?mobile=9000000001&docids=S3", page.getBundleExtra("bundle").getString("url"));
  }

  @Test
  public void linksWaitForSignInWhenNobodyIsSignedIn() throws Exception {
    assertEquals(B2BLogin.class, open("android.intent.action.VIEW.SEARCH").getClass());
    Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://selraren.example/Mumbai/Steel-Pipe/pid-1001")));
    // A product URL also ends on B2BLogin while the skip preference is unset.
    assertEquals(B2BLogin.class, reached.getClass());
  }

  @Test
  public void productAndHomeUrlsReachTheirScreens() throws Exception {
    skip();
    Activity product = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://selraren.example/Mumbai/Steel-Pipe/pid-1001")));
    assertEquals(ProductDetailActivity.class, product.getClass());
    // Both extras come from the URL path: "pid-1001" gives "1001", and "Steel-Pipe" gives "Steel
    // Pipe".
    assertEquals("1001", product.getIntent().getStringExtra("shopEnid"));
    assertEquals("Steel Pipe", product.getIntent().getStringExtra("shopSearch"));
    Activity home = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://selraren.example/home")));
    assertEquals(MainActivity.class, home.getClass());
  }

  @Test
  public void voiceSearchLinkOpensItsTargetWithTheAppsFlagsAdded() throws Exception {
    skip();
    Activity page = AppRun.launch(new Intent(Intent.ACTION_VIEW,
        Uri.parse("jdleadsjdmartscheme://voice?url=https://www.service.example/search?q=pipe")));
    assertEquals(DefaultActivity.class, page.getClass());
    // The target in the url parameter keeps its own query, q=pipe, and gets the two flag
    // parameters appended after an "&".
    assertEquals("https://www.service.example/search?q=pipe&fromjdmartandroid=1&hide_header=1",
        page.getIntent().getStringExtra("indexingurl"));
  }

  @Test
  public void theAppsSearchShortcutOpensTheSearchScreen() throws Exception {
    skip();
    ShortcutManager shortcuts = Justdialb2bApplication.getInstance().getSystemService(ShortcutManager.class);
    List<ShortcutInfo> registered = shortcuts.getDynamicShortcuts();
    // No activity has been built yet in this test, so the two dynamic shortcuts must already be
    // registered.
    assertEquals(2, registered.size());
    Intent search = null;
    for (ShortcutInfo shortcut : registered) {
      // If several shortcuts had the id "search", the last one would win; its intent is launched
      // as the launcher would launch it.
      if ("search".equals(shortcut.getId())) {
        search = shortcut.getIntent();
      }
    }
    assertEquals("android.intent.action.VIEW.SEARCH", search.getAction());
    Activity reached = AppRun.launch(search);
    assertTrue(StartTest.top((MainActivity) reached) instanceof AutoSuggestFragment);
  }

  @Test
  public void shortCutActivityStaysOnlyForRfqOrSearch() {
    // isFinishing is read right after setup, so ShortCutActivity must finish during its start for
    // "LEADS" but not for "SEARCH".
    assertFalse(Robolectric.buildActivity(ShortCutActivity.class, new Intent("SEARCH")).setup().get().isFinishing());
    assertTrue(Robolectric.buildActivity(ShortCutActivity.class, new Intent("LEADS")).setup().get().isFinishing());
  }
}
