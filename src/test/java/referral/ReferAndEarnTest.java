/*
 * Tests the referral offer shown when the app starts. Each test stores a referral id in AppPrefs
 * before launching home, and home shows the "referandearndialog" offer once the location
 * permission is held. claim() taps the offer's action button, and a successful claim shows
 * "referandearndialogsubmit". The tests cover a valid offer, a second claim that is refused, a
 * claim left hanging while the offer is closed, and an unknown id that is never offered.
 */
package referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppPrefs;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Refer and earn: a signed-in user who came by a referral (the install referrer's id) is offered the reward. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    // Written before any launch, so the home screen reads them at startup.
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    // the home screen checks the referral once it has the location permission
    org.robolectric.Shadows.shadowOf(Justdialb2bApplication.getInstance()).grantPermissions(
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  private static DialogFragment offer(FragmentActivity main) {
    return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("referandearndialog");
  }

  /**
   * Gathers the texts of visible TextViews depth-first. Only each view's own visibility is
   * checked, so a visible TextView inside a hidden parent still counts.
   */
  private static List<String> texts(android.view.View view) {
    List<String> texts = new ArrayList<>();
    if (view instanceof android.widget.TextView && view.getVisibility() == android.view.View.VISIBLE) {
      texts.add(((android.widget.TextView) view).getText().toString());
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  @Test
  public void aValidReferralIsOfferedAtTheStart() throws Exception {
    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "RAVI42");
    FragmentActivity main = (FragmentActivity) AppRun.launch(null);
    // The inviter's name in the offer comes from the backend's answer for the stored id.
    List<String> texts = texts(offer(main).getDialog().getWindow().getDecorView());
    assertTrue(texts.containsAll(java.util.Arrays.asList("Ravi Menon invited you", "Claim your reward for joining", "Claim")));
  }

  /** Starts the app with the referral id a link left, and taps the offer's Claim. */
  private static FragmentActivity claim() throws Exception {
    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "RAVI42");
    FragmentActivity main = (FragmentActivity) AppRun.launch(null);
    offer(main).getView().findViewById(app.resources.ResourceIds.action_button).performClick();
    AppRun.settle();
    return main;
  }

  @Test
  public void aReferralIsClaimedOnceAndASecondClaimIsRefused() throws Exception {
    // The first claim is accepted and shows the submit dialog with its reward text.
    DialogFragment claimed = (DialogFragment) claim().getSupportFragmentManager().findFragmentByTag("referandearndialogsubmit");
    assertTrue(texts(claimed.getDialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Reward claimed", "Done")));

    // The same link again: offered, but the claim is refused and no reward shows.
    FragmentActivity again = claim();
    assertNull(again.getSupportFragmentManager().findFragmentByTag("referandearndialogsubmit"));
    // A default of "" means this passes whether the id was removed or stored as empty.
    assertEquals("", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, ""));
  }

  @Test
  public void aClaimThatFailsAfterTheOfferIsClosedLeavesTheAppRunning() throws Exception {
    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "RAVI42");
    FragmentActivity main = (FragmentActivity) AppRun.launch(null);
    List<Throwable> crashes = new ArrayList<>();
    // The handler on the current thread collects any uncaught exception, so a crash from the late
    // failure shows up as a non-empty list.
    Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    // Port 0 takes any free port. The socket accepts connections but never reads or answers them,
    // so the claim stays pending until the try block closes it.
    try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
      // the server takes the claim and never answers it; closing it fails the claim
      System.setProperty(BackendServer.SETTING, "http://127.0.0.1:" + silent.getLocalPort());
      offer(main).getView().findViewById(app.resources.ResourceIds.action_button).performClick();
      // Close is tapped while the claim is still in flight, so the failure arrives after the offer
      // is gone.
      offer(main).getView().findViewById(app.resources.ResourceIds.close_button).performClick();
      AppRun.settle();
      assertNull(offer(main));
    }
    // This settle runs after the socket is closed, which lets the failed claim's callback run with
    // no offer left on screen.
    AppRun.settle();
    // The handler is cleared before asserting, so it does not stay set on the thread.
    Thread.currentThread().setUncaughtExceptionHandler(null);
    assertEquals(new ArrayList<>(), crashes);
  }

  @Test
  public void anUnknownReferralIsNotOffered() throws Exception {
    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.referralIdKey, "NOBODY");
    // The backend knows no referrer for "NOBODY", so no offer is shown.
    assertNull(offer((FragmentActivity) AppRun.launch(null)));
  }
}
