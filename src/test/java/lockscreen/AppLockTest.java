/*
 * Tests the lock in front of the payments page (UpiDeepLinking), opened as the profile menu opens
 * it. On a first visit the page shows a LockDialogFragment tagged "DialogFragment", and the choice
 * made there is stored under "islockenable": "0" after Disable, "1" after a device credential
 * prompt is answered OK. A later visit with "1" stored skips the dialog and prompts for the
 * credential at once, and a refusal closes the page with a toast. The prefs carry across the two
 * openPayments calls within one test, and that is what the second visit depends on.
 */
package lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import backend.BackendServer;

import java.util.List;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.UpiDeepLinking;
import com.selraren.android.login.B2BLogin;

import app.common.AppPrefs;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app lock in front of the payments page: the lock dialog on the first visit, the device credential after. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
  private BackendServer backend;

  @Before
  public void startBackend() throws Exception {
    backend = AppRun.startBackend();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  /** The payments page as the profile menu opens it. */
  private static UpiDeepLinking openPayments() throws Exception {
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), UpiDeepLinking.class);
    // The flag "frmlaunchinternal" marks the launch as coming from inside the app, as the profile
    // menu's launch does.
    intent.putExtra("url", "https://wap.portal.example/jdpay2/?");
    intent.putExtra("frmlaunchinternal", true);
    // Settling after setup lets posted work run, so the lock dialog can be found by its tag right
    // after this returns.
    UpiDeepLinking page = Robolectric.buildActivity(UpiDeepLinking.class, intent).setup().get();
    AppRun.settle();
    return page;
  }

  /**
   * Both KeyguardManager checks report secure, so the page sees a lock screen on the device
   * whichever check it reads.
   */
  private static void secureDevice() {
    KeyguardManager keyguard = (KeyguardManager) Justdialb2bApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
    shadowOf(keyguard).setIsDeviceSecure(true);
    shadowOf(keyguard).setIsKeyguardSecure(true);
  }

  @Test
  public void theLockDialogsOptionsShowTheirWords() throws Exception {
    LockDialogFragment dialog = (LockDialogFragment) openPayments().getSupportFragmentManager().findFragmentByTag("DialogFragment");
    List<String> texts = AppRun.texts(dialog.getView());
    assertTrue(texts.toString(), texts.containsAll(List.of("Enable", "Disable", "Proceed")));
  }

  @Test
  public void turningTheLockOffOnTheFirstVisitGoesOnToThePage() throws Exception {
    UpiDeepLinking page = openPayments();
    LockDialogFragment dialog = (LockDialogFragment) page.getSupportFragmentManager().findFragmentByTag("DialogFragment");
    assertNotNull(dialog);

    // Disable is chosen first, then Proceed acts on that choice. Reversed, Proceed would act on
    // whatever option was selected before.
    dialog.getView().findViewById(ResourceIds.textLockDisable).performClick();
    dialog.getView().findViewById(ResourceIds.textProceed).performClick();
    AppRun.settle();

    assertEquals("0", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", ""));
    assertEquals("Security for ExampleWallet is disabled.", ShadowToast.getTextOfLatestToast());
    // Signed out, the page asks for sign-in first.
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(B2BLogin.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).contains("rest_upi"));
  }

  @Test
  public void withTheLockOnTheDeviceCredentialGuardsThePage() throws Exception {
    secureDevice();
    UpiDeepLinking page = openPayments();
    LockDialogFragment dialog = (LockDialogFragment) page.getSupportFragmentManager().findFragmentByTag("DialogFragment");
    dialog.getView().findViewById(ResourceIds.textProceed).performClick();
    // Proceeding with the lock on starts the device credential prompt, and receiveResult answers
    // it with OK and no data.
    Intent prompt = shadowOf(page).getNextStartedActivity();
    assertNotNull(prompt);
    shadowOf(page).receiveResult(prompt, Activity.RESULT_OK, null);
    AppRun.settle();
    assertEquals("1", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "islockenable", ""));

    // The next visit asks for the device credential at once; refused, the page closes.
    UpiDeepLinking again = openPayments();
    // With "1" already stored, no dialog is shown and the prompt is started straight away.
    assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("DialogFragment"));
    Intent secondPrompt = shadowOf(again).getNextStartedActivity();
    // A cancelled credential gives the lock-failed toast and finishes the page.
    shadowOf(again).receiveResult(secondPrompt, Activity.RESULT_CANCELED, null);
    assertEquals(again.getString(StringResIds.lock_failed_message), ShadowToast.getTextOfLatestToast());
    assertTrue(again.isFinishing());
  }
}
