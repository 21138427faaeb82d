package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.common.AppPrefs;
import app.orderdetails.OrderDetailsFragment;

import backend.BackendServer;

import com.google.firebase.messaging.RemoteMessage;
import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.notification.FirebaseMessagingService;
import com.selraren.android.notification.NotificationDummyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message reaching the messaging service becomes a notification; tapping it opens its link in the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
  private BackendServer backend;
  private FirebaseMessagingService service;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString2(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void pushBecomesANotificationWhoseTapOpensTheOrder() throws Exception {
    ServerCalls.placeOrder(backend, "S1", "P11", "5");
    service.onMessageReceived(message("9000000001"));
    AppRun.settle();
    Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
    assertEquals("Order T1001 shipped", shadowOf(shown).getContentTitle().toString());
    assertEquals("GI Pipe 2 inch is on its way", shadowOf(shown).getContentText().toString());

    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(NotificationDummyActivity.class.getName(), tap.getComponent().getClassName());
    Activity opened = AppRun.follow(Robolectric.buildActivity(NotificationDummyActivity.class, tap).setup().get());
    assertTrue(opened.getClass().getName(), opened instanceof DefaultActivity);
    assertEquals("Order id: T1001", Screens.find(opened, OrderDetailsFragment.class).orderIdText.getText().toString());
  }

  @Test
  public void pushForAnotherNumberOrWithNotificationsOffShowsNothing() throws Exception {
    service.onMessageReceived(message("9000000002"));
    AppPrefs.putBoolean2(Justdialb2bApplication.getInstance(), "user_notification", false);
    service.onMessageReceived(message("9000000001"));
    assertEquals(0, shadowOf(notifications()).size());
  }

  private static RemoteMessage message(String mobile) {
    return new RemoteMessage.Builder("app@fcm.example").addData("etype", "2").addData("vtype", "1")
        .addData("heading", "Order T1001 shipped").addData("desc", "GI Pipe 2 inch is on its way")
        .addData("url", "https://www.service.example/Manage-Order/T1001").addData("mobile", mobile).build();
  }

  private static NotificationManager notifications() {
    return (NotificationManager) Justdialb2bApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
  }
}
