/*
 * Checks NetworkChecker against the connectivity service of a plain Application, whose active
 * network the test swaps through Robolectric's shadow. getInstance and get hand out the same
 * object. After each swap the check methods are called again, and isConnected also sets the static
 * connected flag, which the test reads right after the call.
 */
package app.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
// The plain Application: the check needs only the system's connectivity service.
@Config(application = android.app.Application.class)
public class NetworkCheckerTest {

  @Test
  public void reportsTheActiveNetworkAndCachesTheAnswer() {
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkChecker checker = NetworkChecker.getInstance();
    // get returns the object getInstance made, so both paths reach the same checker.
    assertSame(checker, NetworkChecker.get());

    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // A connected Wi-Fi network makes isConnected, the static flag and isOnline all true.
    assertTrue(checker.isConnected(context));
    assertTrue(NetworkChecker.connected);
    assertTrue(checker.isOnline(context));

    // A network that is only connecting counts as offline.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
    assertFalse(checker.isNetworkAvailable(context));

    // No active network at all.
    shadowOf(cm).setActiveNetworkInfo(null);
    // With no active network, isConnected is false and it resets the static flag that the first
    // check had set to true.
    assertFalse(checker.isConnected(context));
    assertFalse(NetworkChecker.connected);
  }
}
