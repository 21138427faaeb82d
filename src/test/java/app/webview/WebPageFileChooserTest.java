/*
 * Opens a link in the app's web screen through AppUtils.openInWebView and checks how its
 * InternalWebFragment answers the page: file chooser requests, app-link intents and HTTP auth
 * challenges. setUp launches the main activity, follows the activity that the link started, and
 * picks the web fragment out of its fragment manager. The fields picked, answered and capture
 * carry state between the callback built in chooseImage and each test's assertions. Chooser
 * results are delivered by calling the fragment's onActivityResult with
 * FileChooserChromeClient.INPUT_FILE_REQUEST_CODE, and the callback records what the page got.
 */
package app.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppPrefs;
import app.resources.AppUtils;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The in-app web page (as the app opens a link in it) and its file chooser: the page's upload gets the picked file. */
@RunWith(RobolectricTestRunner.class)
public class WebPageFileChooserTest {
  private BackendServer backend;
  private Activity web;
  private InternalWebFragment page;
  /**
   * The Uri array the page's callback received; it is null until the callback runs, and it stays
   * null when the callback is given null.
   */
  private Uri[] picked;
  /**
   * Set when the callback runs at all, so a null answer can be told apart from no answer.
   */
  private boolean answered;
  /**
   * Returned by the chooser params' isCaptureEnabled, so a test sets it before calling
   * chooseImage.
   */
  private boolean capture;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    Activity main = AppRun.launch(null);
    AppUtils.openInWebView(main, "https://forms.example/upload");
    web = AppRun.follow(main);
    // The loop keeps the last InternalWebFragment in the manager; page stays null if there is
    // none.
    for (Fragment f : ((FragmentActivity) web).getSupportFragmentManager().getFragments()) {
      page = f instanceof InternalWebFragment ? (InternalWebFragment) f : page;
    }
    // Confirms the fragment loaded the opened URL before any test uses it.
    assertEquals("https://forms.example/upload", shadowOf(page.webView).getLastLoadedUrl());
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** The page asks for an image file. */
  private Intent chooseImage() {
    // The chrome client installed on the WebView is the one a real page's file input would call.
    WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
    chrome.onShowFileChooser(page.webView, new ValueCallback<Uri[]>() {
      @Override
      public void onReceiveValue(Uri[] value) {
        answered = true;
        picked = value;
      }
    }, new WebChromeClient.FileChooserParams() {
      @Override public int getMode() { return MODE_OPEN; }
      @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      @Override public boolean isCaptureEnabled() { return capture; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
      @Override public Intent createIntent() { return null; }
    });
    // The client must start the chooser for a result; otherwise there is no next
    // started-for-result activity and the line fails on a null.
    ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
    return chooser.intent;
  }

  @Test
  public void aPickedFileIsHandedToThePage() {
    Intent chooser = chooseImage();
    assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType().startsWith("image/"));
    Uri file = Uri.parse("content://media/external/images/7");
    // RESULT_OK with one data Uri reaches the page as an array holding just that Uri.
    page.onActivityResult(FileChooserChromeClient.INPUT_FILE_REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(file));
    assertArrayEquals(new Uri[] {file}, picked);
  }

  @Test
  public void aCancelledChooserAnswersThePageWithNothing() {
    chooseImage();
    // A cancel with null data must still call the callback, with null, because WebView expects an
    // answer to every file chooser it opens.
    page.onActivityResult(FileChooserChromeClient.INPUT_FILE_REQUEST_CODE, Activity.RESULT_CANCELED, null);
    assertTrue(answered);
    assertNull(picked);
  }

  @Test
  public void aPhotoInputThatAsksForTheCameraOffersImages() {
    // Even with capture asked for, the wrapped intent still picks an image by type.
    capture = true;
    Intent chooser = chooseImage();
    assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType().startsWith("image/"));
  }

  @Test
  public void anAppLinkWhoseAppIsMissingOpensItsFallbackPage() {
    String fallback = "https://forms.example/help?openexternal=1";
    // The intent: URL names a package that is not installed, so the client handles the URL itself
    // (returns true) and opens the fallback; Uri.encode keeps the fallback's "?" and "=" from
    // breaking the intent URI.
    assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView,
        "intent://help#Intent;scheme=formsapp;package=example.forms;S.browser_fallback_url=" + Uri.encode(fallback) + ";end"));
    assertEquals(fallback, shadowOf(web).getNextStartedActivity().getDataString());
  }

  /** A login challenge gets the app's credentials from its own hosts only; another host's is cancelled. */
  @Test
  public void anotherHostsLoginChallengeGetsNoCredentials() {
    List<String> answers = new ArrayList<>();
    // forms.example is the opened page's host and login.other.net is not; the expected answers are
    // a proceed with HTTP_AUTH_USER for the first and a cancel for the second.
    for (String host : new String[] {"forms.example", "login.other.net"}) {
      page.webViewClient.onReceivedHttpAuthRequest(page.webView, new HttpAuthHandler() {
        @Override public void proceed(String user, String password) { answers.add(host + " " + user); }
        @Override public void cancel() { answers.add(host + " cancelled"); }
      }, host, "members");
    }
    assertEquals(Arrays.asList("forms.example HTTP_AUTH_USER", "login.other.net cancelled"), answers);
  }
}
