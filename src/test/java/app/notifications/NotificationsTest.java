/*
 * Drives the buyer's notification list end to end under Robolectric, against a backend started
 * fresh for each test. Each test seeds orders through ServerCalls, launches the main activity,
 * taps the bell and inspects the NotificationFragment it finds with Screens. After UI actions the
 * test asks the server again over HTTP, so a test passes only when the screen and the backend
 * agree. setUp writes its preferences before anything launches, and tearDown stops the server so
 * the next test starts with no orders.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.orderdetails.OrderDetailsFragment;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification list that the bell of the bottom bar opens: listed from the server, read, opened, deleted. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    // Every test gets its own server, and the assertions rely on order ids starting again at T1001
    // in each one.
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void bellListsTheNotificationsNewestFirst() throws Exception {
    // Orders are placed in this sequence, so the later one (T1002) must appear at row 0 and the
    // earlier (T1001) at row 1, which is the newest-first order asserted below.
    ServerCalls.placeOrder(backend, "S1", "P11", "5");
    ServerCalls.placeOrder(backend, "S2", "P21", "2");
    // The RecyclerView is laid out first so that getChildAt returns real rows rather than null.
    RecyclerView rows = Screens.shown(openList().recyclerView);
    assertEquals("Order T1002 placed", Screens.text(rows.getChildAt(0), ResourceIds.tv_title));
    assertEquals("Seamless Pipe 3 inch, quantity 2", Screens.text(rows.getChildAt(0), ResourceIds.tv_subtitile));
    assertEquals("Order T1001 placed", Screens.text(rows.getChildAt(1), ResourceIds.tv_title));
  }

  @Test
  public void tappingOneMarksItReadAndOpensItsOrder() throws Exception {
    ServerCalls.placeOrder(backend, "S1", "P11", "5");
    NotificationFragment list = openList();
    // The count comes from the server, not the screen, so this shows that opening the list alone
    // leaves the notification unread.
    assertEquals("1", unread());
    Screens.shown(list.recyclerView).getChildAt(0).findViewById(ResourceIds.header_layout).performClick();
    AppRun.settle();
    assertEquals("0", unread());
    // The single tap has two effects: the server count drops from 1 to 0, and an
    // OrderDetailsFragment for that order joins the same activity.
    OrderDetailsFragment order = Screens.find(list.getActivity(), OrderDetailsFragment.class);
    assertEquals("Order id: T1001", order.orderIdText.getText().toString());
  }

  @Test
  public void deleteInTheActionSheetRemovesItHereAndOnTheServer() throws Exception {
    ServerCalls.placeOrder(backend, "S1", "P11", "5");
    ServerCalls.placeOrder(backend, "S2", "P21", "2");
    NotificationFragment list = openList();
    // The menu icon on row 0 (T1002) opens the action sheet, which is looked up by its tag. The
    // test clicks the sheet's root view and expects the deletion to follow.
    Screens.shown(list.recyclerView).getChildAt(0).findViewById(ResourceIds.rc_menu_list).performClick();
    AppRun.settle();
    DialogFragment sheet = (DialogFragment) list.getActivity().getSupportFragmentManager().findFragmentByTag("notificationaction");
    sheet.getView().performClick();
    AppRun.settle();
    // One item must remain locally, it must be T1001, and the server's first page of getnotify
    // (ps=20, np=1) must also hold exactly one entry.
    assertEquals(1, list.notifications.size());
    assertEquals("Order T1001 placed", Screens.text(Screens.shown(list.recyclerView).getChildAt(0), ResourceIds.tv_title));
    assertEquals(1, ServerCalls.post(backend, "getnotify", "ps=20&np=1").getJSONArray("list").length());
  }

  @Test
  public void bellCountsWhatArrivedSinceAndClearsWhenOpened() throws Exception {
    // The activity is launched before any order exists. The pause and resume after the order is
    // placed make the running activity pick up the new notification, and the bell then counts 1.
    Activity main = AppRun.launch(null);
    ServerCalls.placeOrder(backend, "S1", "P11", "5");
    InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
    InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    AppRun.settle();
    View bell = main.findViewById(ResourceIds.navNotification);
    // The view with id 100 under the bell holds the badge text; clicking the bell must remove that
    // view entirely, so the later lookup returns null.
    assertEquals("1", Screens.text(bell.findViewById(100), ResourceIds.badgeText));
    bell.performClick();
    AppRun.settle();
    assertEquals(null, bell.findViewById(100));
  }

  @Test
  public void noNotificationsShowsThePlaceholder() throws Exception {
    NotificationFragment list = openList();
    // With an empty server, the placeholder is visible and the list is gone.
    assertEquals(View.VISIBLE, list.placeholderView.getVisibility());
    assertEquals(View.GONE, list.recyclerView.getVisibility());
  }

  @Test
  public void listThatCannotLoadOffersRetry() throws Exception {
    Activity main = AppRun.launch(null);
    // Stopping the server before the bell is tapped makes the list load fail. The screen must then
    // show the empty layout and the retry button and hide the shimmer.
    backend.stop();
    main.findViewById(ResourceIds.navNotification).performClick();
    AppRun.settle();
    NotificationFragment list = Screens.find(main, NotificationFragment.class);
    assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
    assertEquals(View.VISIBLE, list.retryButton.getVisibility());
    assertEquals(View.GONE, list.shimmerLayout.getVisibility());
  }

  private String unread() throws Exception {
    // Returns the server's count as a string, so callers compare it with "1" and "0" rather than
    // with numbers.
    return ServerCalls.post(backend, "getGojdNotifCount", "afterAge=0").getString("count");
  }

  private NotificationFragment openList() throws Exception {
    Activity main = AppRun.launch(null);
    // Guards that launching with a null argument lands on MainActivity; the failure message names
    // the class that actually opened.
    assertTrue(main.getClass().getName(), main instanceof MainActivity);
    main.findViewById(ResourceIds.navNotification).performClick();
    AppRun.settle();
    return Screens.find(main, NotificationFragment.class);
  }
}
