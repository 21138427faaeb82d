/*
 * Sends RemoteMessage data maps straight into FirebaseMessagingService.onMessageReceived, then
 * inspects what the NotificationManager holds through Robolectric shadows. The posted
 * notification's pending intents are unwrapped to their saved Intents and used to build the
 * activities they name. In this way the path from push to opened order is followed without a real
 * tap. The service is created only after the preferences are written, and each test starts with a
 * fresh backend.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.common.AppPrefs;
import app.orderdetails.OrderDetailsFragment;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.google.firebase.messaging.RemoteMessage;
import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.notification.FirebaseMessagingService;
import com.selraren.android.notification.GrabLeadActivity;
import com.selraren.android.notification.NotificationDummyActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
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
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    // create() runs the service's onCreate, so it is ready before any message is delivered.
    service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void pushBecomesANotificationWhoseTapOpensTheOrder() throws Exception {
    ServerCalls.placeOrder(backend, "S1", "P11", "5");
    // The message is addressed to the stored user number, so a notification is posted whose title
    // and text come from the heading and desc fields.
    service.onMessageReceived(message("9000000001"));
    AppRun.settle();
    Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
    assertEquals("Order T1001 shipped", shadowOf(shown).getContentTitle().toString());
    assertEquals("GI Pipe 2 inch is on its way", shadowOf(shown).getContentText().toString());

    // The content intent targets NotificationDummyActivity. Starting that activity with the saved
    // intent, and following what it launches, must reach DefaultActivity showing the order from
    // the message's url field.
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(NotificationDummyActivity.class.getName(), tap.getComponent().getClassName());
    Activity opened = AppRun.follow(Robolectric.buildActivity(NotificationDummyActivity.class, tap).setup().get());
    assertTrue(opened.getClass().getName(), opened instanceof DefaultActivity);
    assertEquals("Order id: T1001", Screens.find(opened, OrderDetailsFragment.class).orderIdText.getText().toString());
  }

  @Test
  public void pushForAnotherNumberOrWithNotificationsOffShowsNothing() throws Exception {
    // The first message is for another number. The second matches, but user_notification has been
    // set to false before it arrives, so neither posts anything and the count stays 0.
    service.onMessageReceived(message("9000000002"));
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "user_notification", false);
    service.onMessageReceived(message("9000000001"));
    assertEquals(0, shadowOf(notifications()).size());
  }

  @Test
  public void leadPushShowsTheLeadPageWhoseCardOpensTheOrder() throws Exception {
    ServerCalls.placeOrder(backend, "S3", "P31", "500", "Ravi", "9000000042");
    // The lead's data field carries JSON array text: one entry with a url and a card whose items
    // hold the text the lead page shows.
    JSONObject card = new JSONObject().put("items", new JSONArray().put(new JSONObject().put("text", "Ravi wants 500 boxes")));
    JSONArray lead = new JSONArray().put(new JSONObject().put("url", "https://www.service.example/Manage-Order/T1001")
        .put("data", new JSONArray().put(new JSONObject().put("card", card))));
    // For this disp_type the test expects the notification to carry a full-screen intent, which it
    // starts directly as GrabLeadActivity.
    service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("disp_type", "grab_lead")
        .addData("heading", "New lead").addData("desc", "Corrugated Box 5 ply").addData("data", lead.toString())
        .addData("mobile", "9000000001").build());
    Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
    assertEquals("New lead", shadowOf(shown).getContentTitle().toString());

    Activity page = Robolectric.buildActivity(GrabLeadActivity.class, shadowOf(shown.fullScreenIntent).getSavedIntent()).setup().get();
    // The first child of the content root holds the card rows; its only text must be the card item
    // sent above.
    View rows = Screens.shown(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    assertEquals(List.of("Ravi wants 500 boxes"), AppRun.texts(rows));
    rows.findViewById(ResourceIds.item_container).performClick();
    // Clicking the card must finish the lead page and start the order screen, which AppRun.follow
    // picks up.
    assertTrue(page.isFinishing());
    Activity opened = AppRun.follow(page);
    assertEquals("Order id: T1001", Screens.find(opened, OrderDetailsFragment.class).orderIdText.getText().toString());
  }

  private static RemoteMessage message(String mobile) {
    // Builds the plain order push shared by two tests. Only the mobile field varies, so the same
    // content can be sent to the right number or a wrong one.
    return new RemoteMessage.Builder("app@fcm.example").addData("etype", "2").addData("vtype", "1")
        .addData("heading", "Order T1001 shipped").addData("desc", "GI Pipe 2 inch is on its way")
        .addData("url", "https://www.service.example/Manage-Order/T1001").addData("mobile", mobile).build();
  }

  private static NotificationManager notifications() {
    // The app's NotificationManager, whose shadow lists every notification posted during the test.
    return (NotificationManager) Justdialb2bApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
  }
}
