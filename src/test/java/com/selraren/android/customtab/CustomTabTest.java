/*
 * Reaches the app's custom tab the way a web page does. MainActivity opens the in-app web view,
 * and the page's JavaScript interface is called with a JSON payload naming the link. The activity
 * started from that call is the tab each test uses. The tests then read the tab's title and loaded
 * URL, and drive its popup menu to share or copy the link.
 */
package com.selraren.android.customtab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.webview.InternalWebFragment;
import app.webview.WebAppInterface;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** A web page opens a link in the app's custom tab; its menu shares or copies the link. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabTest {
  private static final String LINK = "https://news.example/story?id=7";
  private BackendServer backend;
  private CustomTabCallbackActivity tab;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    Activity main = AppRun.launch(null);
    AppUtils.openInWebView(main, "https://forms.example/offers");
    Activity web = AppRun.follow(main);
    InternalWebFragment page = null;
    // Keeps the last InternalWebFragment among the web activity's fragments. If there is none,
    // page stays null and the next step throws.
    for (Fragment f : ((FragmentActivity) web).getSupportFragmentManager().getFragments()) {
      page = f instanceof InternalWebFragment ? (InternalWebFragment) f : page;
    }
    // The page's script calls the app: JdLiteInterface.openCustomTabDirectly({"url": ...}).
    ((WebAppInterface) shadowOf(page.webView).getJavascriptInterface(page.jsInterfaceName))
        .openCustomTabDirectly("{\"url\":\"" + LINK + "\"}");
    // The interface call starts the tab, so follow on the web activity returns it.
    tab = (CustomTabCallbackActivity) AppRun.follow(web);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  private void menu(int item) {
    // The item's click is delivered by calling the popup's registered listener with the menu item
    // looked up by its id.
    tab.menuButton.performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
  }

  @Test
  public void theCustomTabLoadsTheLinkAndSharesIt() {
    // The title shows only the link's host, news.example, not the full URL.
    assertEquals("news.example", tab.titleView.getText().toString());
    assertEquals(LINK, shadowOf(tab.webView).getLastLoadedUrl());
    menu(R.id.Ce);
    Intent chooser = shadowOf(tab).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // Sharing goes through a chooser. The send intent sits inside it under EXTRA_INTENT, with the
    // link as its text.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void theMenuCopiesTheLink() {
    menu(R.id.ve);
    ClipboardManager clipboard = (ClipboardManager) tab.getSystemService(Context.CLIPBOARD_SERVICE);
    // The copied link must be the first item of the primary clip.
    assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }
}
