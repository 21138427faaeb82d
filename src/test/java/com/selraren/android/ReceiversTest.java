/*
 * Sends the system broadcasts that the manifest's receivers listen for through the running
 * application, then checks what each receiver leaves behind: the network fields, the battery
 * level, and the cache directory on boot. The share chooser's callback receiver is called
 * directly. The isolated service's binder is handed to the application's connection as the system
 * would pass it after a bind. Every broadcast is followed by idling the main looper, because
 * receivers run there.
 */
package com.selraren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;

import com.selraren.android.appshare.ApplicationSelectorReceiver;
import com.selraren.android.detectmagsik.IsolatedService;
import com.selraren.android.network.NetworkReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The receivers and the service the manifest declares, reached by their intents. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
  /**
   * The one application instance that every test in the class works with.
   */
  private final Justdialb2bApplication app = Justdialb2bApplication.getInstance();

  /**
   * Idling the main looper after sending delivers the broadcast to its receivers before the caller
   * asserts anything.
   */
  private void broadcast(Intent intent) {
    app.sendBroadcast(intent);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void network(NetworkInfo info) {
    // The shadow's active network is replaced before the broadcast, so whatever the receiver reads
    // from the connectivity service is this network.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Test
  public void networkChangeRecordsTheConnection() {
    network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.DISCONNECTED));
    assertFalse(NetworkReceiver.connected);
    assertEquals("notconnected", NetworkReceiver.networkType);
    // The first broadcast reported a disconnected Wi-Fi network as "notconnected". This one is a
    // connected mobile network of subtype LTE, which must be recorded as "4G".
    network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    assertTrue(NetworkReceiver.connected);
    assertEquals("4G", NetworkReceiver.networkType);
  }

  @Test
  public void batteryChangeSetsTheLevelInPercent() {
    // Level 30 on a scale of 200 is 30 / 200 × 100 = 15 percent, the value the application must
    // report.
    broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
        .putExtra(BatteryManager.EXTRA_SCALE, 200));
    assertEquals(15f, app.getBatteryLevel(), 0.001f);
  }

  @Test
  public void bootClearsTheAppDataOnlyOnARootedDevice() {
    File data = app.getDir("videocache", Context.MODE_PRIVATE);
    broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    assertTrue(data.exists());
    // With the default tags the boot broadcast left the directory in place. "test-keys" in
    // Build.TAGS is the rooted-device case, in which the same broadcast removes it.
    ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
    broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    assertFalse(data.exists());
  }

  @Test
  public void shareChooserCallbackReachesTheReceiverWhicheverAppWasChosen() {
    Intent callback = new Intent(app, ApplicationSelectorReceiver.class);
    // Exactly one receiver answers an explicit intent for this class, so the manifest declares it
    // once.
    assertEquals(1, app.getPackageManager().queryBroadcastReceivers(callback, 0).size());
    // The chooser names the app picked; one the package manager doesn't know is passed over (recordSelection is empty).
    for (String chosen : new String[] {app.getPackageName(), "com.example.gone"}) {
      new ApplicationSelectorReceiver().onReceive(app,
          new Intent(callback).putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(chosen, "Share")));
    }
  }

  @Test
  public void isolatedServiceFindsNoSuOnAPhoneThatIsNotRooted() {
    // The binder comes from the real service's onBind and is passed to the application's
    // connection, as the system would pass it after a bind.
    IBinder binder = Robolectric.buildService(IsolatedService.class).create().get().onBind(new Intent());
    File data = app.getDir("videocache", Context.MODE_PRIVATE);
    app.isolatedServiceConnetion.onServiceConnected(new ComponentName(app, IsolatedService.class), binder);
    shadowOf(Looper.getMainLooper()).idle();
    // No toast, and the directory still present, together mean the service found no su on this
    // unrooted device.
    assertNull(ShadowToast.getLatestToast());
    assertTrue(data.exists());
  }
}
