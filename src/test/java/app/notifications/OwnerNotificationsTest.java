/*
 * Drives the owner notification screen end to end under Robolectric against a backend started
 * before each test and stopped after it. Each test places orders through ServerCalls, launches the
 * main activity, taps the bell, and then inspects the holder fragment's tab pager and the rows of
 * its Leads tab. setUp stores the user number and the skip preference. It also stores the owner's
 * business ids as a JSON array holding only S3, so orders on other listings are not this owner's
 * leads. Server state is read back through ServerCalls.post on the notification endpoints, so the
 * tests compare what the screen did with what the backend recorded. AppRun.settle runs pending
 * work after each tap, so assertions see the finished state.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.orderdetails.OrderDetailsFragment;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seller's bell (the profile named their listings) opens the owner notifications: the orders on their listings, in tabs. */
@RunWith(RobolectricTestRunner.class)
public class OwnerNotificationsTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    // The server returned here is the one tearDown stops and the one every ServerCalls call in
    // these tests talks to.
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    // as ApiRequests stores the businessids of the profile it loads
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "owner_info_docid", "[\"S3\"]");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void bellListsTheOrdersOnTheirListingsAndOpensOneReadingIt() throws Exception {
    // Two orders from the same buyer: one on S3, which is this owner's listing, and one on S1,
    // which is not, so the Leads tab must show exactly one row.
    ServerCalls.placeOrder(backend, "S3", "P31", "500", "Ravi", "9000000042");
    ServerCalls.placeOrder(backend, "S1", "P11", "5", "Ravi", "9000000042");
    OwnerNotificationFragment holder = openHolder();
    assertEquals("Leads", Screens.text(holder.tabLayout.getTabAt(0).getCustomView(), ResourceIds.tv_tab_name));
    // Fragment 0 of the pager's adapter is the tab whose header was just read as Leads.
    OwnerNotificationTabFragment leads = (OwnerNotificationTabFragment) ((TabsAdapter) holder.viewPager.getAdapter()).getFragmentAt(0);
    // Screens.shown hands back the recycler once it is visible, so getChildAt(0) is the first
    // laid-out row.
    RecyclerView rows = Screens.shown(leads.recyclerView);
    assertEquals(1, leads.notifications.size());
    assertEquals("New order T1001 from Ravi", Screens.text(rows.getChildAt(0), ResourceIds.tv_title));
    assertEquals("Corrugated Box 5 ply, quantity 500", Screens.text(rows.getChildAt(0), ResourceIds.tv_subtitile));

    // unreadLeads asks the server, so going from 1 before the tap to 0 after it shows the opened
    // row was marked read on the backend and not only on screen.
    assertEquals(1, unreadLeads());
    rows.getChildAt(0).findViewById(ResourceIds.header_layout).performClick();
    AppRun.settle();
    assertEquals(0, unreadLeads());
    // The same tap also opens the order details screen for the order's transaction id T1001.
    assertEquals("Order id: T1001", Screens.find(holder.getActivity(), OrderDetailsFragment.class).orderIdText.getText().toString());
  }

  @Test
  public void deleteInTheActionSheetRemovesTheLeadHereAndOnTheServer() throws Exception {
    ServerCalls.placeOrder(backend, "S3", "P31", "500", "Ravi", "9000000042");
    ServerCalls.placeOrder(backend, "S3", "P32", "1000", "Meena", "9000000043");
    OwnerNotificationFragment holder = openHolder();
    OwnerNotificationTabFragment leads = (OwnerNotificationTabFragment) ((TabsAdapter) holder.viewPager.getAdapter()).getFragmentAt(0);
    // The menu button of the first row opens the action sheet that the next line finds by the tag
    // "notificationaction"; after the delete only Ravi's T1001 remains, so the first row was the
    // other order.
    Screens.shown(leads.recyclerView).getChildAt(0).findViewById(ResourceIds.rc_menu_list).performClick();
    AppRun.settle();
    ((DialogFragment) holder.getActivity().getSupportFragmentManager().findFragmentByTag("notificationaction")).getView().performClick();
    AppRun.settle();
    assertEquals(1, leads.notifications.size());
    assertEquals("New order T1001 from Ravi", Screens.text(Screens.shown(leads.recyclerView).getChildAt(0), ResourceIds.tv_title));
    // getnotify with the same seller filter and number lists the leads the server still holds; one
    // left shows the delete reached the backend and not just the adapter.
    assertEquals(1, ServerCalls.post(backend, "getnotify", "seller=1&filter=leads&mobile=9000000001").getJSONArray("list").length());
  }

  @Test
  public void aRetryAfterLeavingAndComingBackToTheFailedScreenShowsTheTabs() throws Exception {
    ServerCalls.placeOrder(backend, "S3", "P31", "500", "Ravi", "9000000042");
    Activity main = AppRun.launch(null);
    ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The online network info is kept so it can be put back before the retry; a null active
    // network makes the device look offline, so the bell shows errorLayout instead of tabs.
    NetworkInfo online = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    main.findViewById(ResourceIds.navNotification).performClick();
    AppRun.settle();
    OwnerNotificationFragment holder = Screens.find(main, OwnerNotificationFragment.class);
    assertEquals(View.VISIBLE, holder.errorLayout.getVisibility());
    // to the profile and back: the holder's view is destroyed and its kept view shown again
    main.findViewById(ResourceIds.navProfile).performClick();
    AppRun.settle();
    main.onBackPressed();
    AppRun.settle();
    // The network comes back only after the view has been rebuilt, so the retry runs on the
    // holder's kept view and must still fill the pager.
    shadowOf(connectivity).setActiveNetworkInfo(online);
    holder.retryButton.performClick();
    AppRun.settle();
    Screens.shown(holder.viewPager);
    assertEquals("Leads", Screens.text(holder.tabLayout.getTabAt(0).getCustomView(), ResourceIds.tv_tab_name));
  }

  /**
   * Unread lead count for this owner: the count of the first entry of the "tabs" array that the
   * notifications endpoint returns.
   */
  private int unreadLeads() throws Exception {
    return ServerCalls.post(backend, "notifications", "seller=1&filter=leads&mobile=9000000001")
        .getJSONArray("tabs").getJSONObject(0).getInt("count");
  }

  /**
   * Launches the main activity and taps the bell; it waits until the pager shows, so callers get a
   * holder whose tab adapter is already set.
   */
  private OwnerNotificationFragment openHolder() throws Exception {
    Activity main = AppRun.launch(null);
    main.findViewById(ResourceIds.navNotification).performClick();
    AppRun.settle();
    OwnerNotificationFragment holder = Screens.find(main, OwnerNotificationFragment.class);
    Screens.shown(holder.viewPager);
    return holder;
  }
}
