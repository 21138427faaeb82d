/*
 * Robolectric tests that drive the address list through listing, adding, editing and deleting,
 * against a backend started anew for each test. setUp sets app prefs and registers this test on
 * the default EventBus, so onEvent keeps the last SelectedAddress the app posts; tearDown undoes
 * both. Each test launches the main activity and opens a fresh AddressFragment through
 * DeepLinkHandler. It calls AppRun.settle after each action so queued work finishes before the
 * assertions.
 */
package app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.common.AppPrefs;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.R;
import com.selraren.android.eraserMap.controller.MapActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The address list as an order opens it (ProductOrderAdapter: DeepLinkHandler.openFragmentScreen, addressfragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AddressSelectionTest {
  private BackendServer backend;
  /**
   * Null until the app posts a SelectedAddress, so reading it before a selection throws.
   */
  private SelectedAddress selected;

  @Subscribe
  public void onEvent(SelectedAddress event) {
    selected = event;
  }

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    // The number stored here is the one the listed row shows in the first test.
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    EventBus.getDefault().register(this);
  }

  @After
  public void tearDown() {
    // The default bus outlives the test, so leaving this instance registered would let later
    // tests' events reach it.
    EventBus.getDefault().unregister(this);
    backend.stop();
  }

  @Test
  public void theUsersAddressIsListedAndItsSelectionReturnsIt() throws Exception {
    Activity main = AppRun.launch(null);
    AddressFragment addresses = openAddresses(main);
    List<String> shown = AppRun.texts(addresses.getView());
    assertTrue(shown.toString(), shown.contains("Asha Rao,9000000001") && shown.contains("12 Harbour View, Dock Road, Riverton 400101"));
    // The default thread mode delivers the event on the posting thread, so selected is already set
    // when the click returns.
    addresses.getView().findViewById(ResourceIds.selectAddressButton).performClick();
    assertEquals("A1", selected.getAddress().getAddrId());
  }

  /**
   * "Add address" opens the map with the address form at the phone's location; the typed address is saved and comes
   * back selected in the address list.
   */
  @Test
  public void aTypedAddressComesBackSelected() throws Exception {
    Activity main = AppRun.launch(null);
    AddressFragment addresses = openAddresses(main);
    // Granted before the click so the map finds the permission already held.
    shadowOf(Justdialb2bApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    addresses.addAddressButton.performClick();
    MapActivity map = (MapActivity) AppRun.follow(main);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(19.071);
    fix.setLongitude(72.881);
    // Feeds the GPS fix whose latitude the saved address must carry, checked below as "19.071".
    shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    AppRun.settle();
    // Robolectric shows no permission dialog, so the grant result is handed to the map directly.
    map.onRequestPermissionsResult(MapActivity.LOCATION_PERMISSION_REQUEST,
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
    AppRun.settle();
    // The form fragment is found by its tag; if it is absent, getView fails here.
    View form = map.getSupportFragmentManager().findFragmentByTag("addressinput").getView();
    ((TextView) form.findViewById(R.id.streetInput)).setText("4 Canal Lane");
    ((TextView) form.findViewById(R.id.cityInput)).setText("Riverton");
    ((TextView) form.findViewById(R.id.pinInput)).setText("400102");
    form.findViewById(R.id.saveAddressButton).performClick();
    AppRun.settle();
    assertTrue(map.isFinishing());
    // Robolectric does not route results between activities, so the map's result is delivered to
    // main by hand.
    shadowOf(main).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    AppRun.settle();
    // The new address follows the existing A1, so it is expected as A2, with the typed parts
    // joined.
    assertEquals("A2", selected.getAddress().getAddrId());
    assertEquals("4 Canal Lane, Riverton 400102", selected.getAddress().getFullAddress());
    assertEquals("19.071", selected.getAddress().getLat());
  }

  /** Edit (the row's menu) opens the form on the saved address; its changed pincode is saved on that address. */
  @Test
  public void anEditedAddressIsChangedInPlace() throws Exception {
    Activity main = AppRun.launch(null);
    AddressFragment addresses = openAddresses(main);
    rowMenu(addresses).findViewById(ResourceIds.editAddressOption).performClick();
    MapActivity map = (MapActivity) AppRun.follow(main);
    // Here the permission is granted after the map opens, and no location fix is simulated.
    shadowOf(Justdialb2bApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    map.onRequestPermissionsResult(MapActivity.LOCATION_PERMISSION_REQUEST,
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
    AppRun.settle();
    View form = map.getSupportFragmentManager().findFragmentByTag("addressinput").getView();
    assertEquals("Dock Road", ((TextView) form.findViewById(R.id.streetInput)).getText().toString());
    ((TextView) form.findViewById(R.id.pinInput)).setText("400109");
    form.findViewById(R.id.saveAddressButton).performClick();
    AppRun.settle();
    shadowOf(main).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    AppRun.settle();
    assertEquals("A1", selected.getAddress().getAddrId());
    // The latitude stays as saved on A1, not a phone fix, since none was given.
    assertEquals("19.06", selected.getAddress().getLat());
    addresses = openAddresses(main);
    // Still one row: the edit replaced A1 rather than adding an address.
    assertEquals(1, addresses.recyclerView.getAdapter().getItemCount());
    assertTrue(AppRun.texts(addresses.getView()).contains("12 Harbour View, Dock Road, Riverton 400109"));
  }

  /** Delete (the row's menu) removes the address: the list opened again no longer has it. */
  @Test
  public void aDeletedAddressIsNotListedAgain() throws Exception {
    Activity main = AppRun.launch(null);
    AddressFragment addresses = openAddresses(main);
    rowMenu(addresses).findViewById(ResourceIds.deleteAddressOption).performClick();
    AppRun.settle();
    // Back closes the current list, so the next open builds a fresh fragment and list.
    main.onBackPressed();
    addresses = openAddresses(main);
    assertFalse(AppRun.texts(addresses.getView()).toString(), AppRun.texts(addresses.getView()).contains("Asha Rao,9000000001"));
  }

  private static AddressFragment openAddresses(Activity main) throws Exception {
    AddressFragment addresses = new AddressFragment();
    // Each call adds a new fragment with an empty Bundle; settle lets its view and list load
    // before callers read them.
    DeepLinkHandler.getInstance().openFragmentScreen(main, addresses, new Bundle(), DeepLinkHandler.addressFragmentTag);
    AppRun.settle();
    return addresses;
  }

  /** The first row's edit/delete menu, opened by its more button. */
  private static View rowMenu(AddressFragment addresses) {
    // Position 0 must already be laid out; otherwise the view holder is null and the click below
    // throws.
    AddressViewHolder row = (AddressViewHolder) addresses.recyclerView.findViewHolderForAdapterPosition(0);
    row.moreButton.performClick();
    // The row's menu is a popup window; its content view holds the edit and delete options.
    return row.popup.getContentView();
  }
}
