/*
 * Opens MapActivity from map deep links through the app's normal launch, with a local backend and
 * a city preference set before each test. It checks what the map shows: the search text, pins, the
 * results list and its paging, routes with distances and steps, ride options and feedback.
 * Location permission is granted by calling the screen's result callback directly. Results from
 * the place search screen are handed back with receiveResult, the way the system would deliver
 * them. The w411dp-h891dp qualifiers give every test the same screen size, and the pin taps'
 * screen positions depend on it.
 */
package com.selraren.android.eraserMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.notifications.Screens;
import app.resources.ResourceIds;
import backend.BackendServer;
import peldelia.QuoteListener;

import com.selraren.android.AppRun;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.eraserMap.controller.SuggestionSearchActivity;
import com.selraren.android.eraserMap.view.RideFeedbackDialog;
import com.selraren.android.R;
import com.peldelia.tangram.LngLat;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map screen as the app's map links open it (SplashScreen routes {city}/maps/... links to MapActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MapScreenTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "skip", true);
    // The links below name Riverton, the city stored here. The paging test overwrites it with
    // Rockport before opening its own link.
    AppPrefs.putString(RuntimeEnvironment.getApplication(), "jd_user_city", "Riverton");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** The user allows location in the system dialog the map screen asked for. */
  static void allowLocation(MapActivity map) throws Exception {
    // The grant comes first, so any permission check made inside the callback finds it held. The
    // callback then gets the screen's request code, as after the system's dialog.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    map.onRequestPermissionsResult(MapActivity.LOCATION_PERMISSION_REQUEST,
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
    AppRun.settle();
  }

  /** The list row (a RecyclerView's child) that shows the text. */
  static View rowShowing(View view, String text) {
    // contentEquals compares against the CharSequence the view holds, which may be styled text
    // rather than a String.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      // Climbs from the matching text to the RecyclerView's direct child, the row whose click the
      // tests fire. If the text sits in no RecyclerView, the climb reaches the window's root
      // parent, which is not a View, and the cast throws.
      while (!(view.getParent() instanceof RecyclerView)) {
        view = (View) view.getParent();
      }
      return view;
    }
    if (view instanceof ViewGroup) {
      // The search is depth-first, so the first match in layout order wins. Null means no view
      // shows the text.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
        if (row != null) {
          return row;
        }
      }
    }
    return null;
  }

  /** In the place search the map has just started: types "dock" and picks "Dockside Tubes"; the search screen. */
  static Activity pickDocksideTubes(MapActivity map) throws Exception {
    // The map must have just started the search activity, which follow returns.
    Activity search = AppRun.follow(map);
    ((TextView) search.findViewById(ResourceIds.searchInput)).setText("dock");
    // Waits 300 ms of wall time before settling. If "Dockside Tubes" is not listed by then,
    // rowShowing returns null and the click throws.
    Thread.sleep(300);
    AppRun.settle();
    rowShowing(search.getWindow().getDecorView(), "Dockside Tubes").performClick();
    return search;
  }

  static MapActivity open(String link) throws Exception {
    // A VIEW intent with the link goes through the app's normal start. The assertion fails if the
    // launch lands anywhere but the map.
    Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    assertEquals(MapActivity.class, reached.getClass());
    return (MapActivity) reached;
  }

  @Test
  public void searchLinkPutsItsSearchInTheSearchBox() throws Exception {
    // The link's last path segment, "pipes", is the search the map runs and shows in its box.
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    allowLocation(map);
    TextView box = map.findViewById(ResourceIds.searchEditText);
    assertEquals("pipes", box.getText().toString());
  }

  /** A direction link: the listing pinned, the route from the given start to it with its distance and steps. */
  @Test
  public void directionsLinkRoutesToTheListing() throws Exception {
    // complat and complong give the listing's point, fromLat and fromLng the start. They are 0.02°
    // apart in each direction, about 2.22 km north and 2.10 km east, which is 3.06 km in a
    // straight line, shown as 3.1 km.
    MapActivity map = open("https://www.service.example/Riverton/maps/direction?complat=19.07&complong=72.87"
        + "&name=Riverton%20Pipe%20Works&fromName=Dock%20Road&fromLat=19.05&fromLng=72.85");
    allowLocation(map);
    // The first search result is the pinned listing, at the link's longitude 72.87 and latitude
    // 19.07.
    LngLat pin = map.getPeldeliaMap().getSearchResults().get(0);
    assertEquals(72.87, pin.longitude, 1e-9);
    assertEquals(19.07, pin.latitude, 1e-9);
    List<String> shown = AppRun.texts(map.getWindow().getDecorView());
    // The route summary, the first step and the arrival step each carry a distance, and the
    // arrival's is 0 m.
    assertTrue(shown.toString(), shown.contains("(3.1 km)") && shown.contains("Head towards Riverton Pipe Works. (3.1 km)")
        && shown.contains("You have arrived at your destination. (0 m)"));
  }

  /** A direction link without a start point: the route runs from the phone's GPS fix to the link's point. */
  @Test
  public void aDirectionLinkWithoutAStartRoutesFromTheGpsFix() throws Exception {
    // Location is granted before the screen opens, so it starts with location allowed.
    // allowLocation still runs after the fix, to go through the permission-result path.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    MapActivity map = open("https://www.service.example/Riverton/maps/direction?complat=19.07&complong=72.87"
        + "&name=Riverton%20Pipe%20Works");
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(19.061);
    fix.setLongitude(72.855);
    // From the fix (19.061, 72.855) to the listing (19.07, 72.87) is about 1.00 km north and 1.58
    // km east. That is 1.87 km in a straight line, shown as 1.9 km.
    shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    AppRun.settle();
    allowLocation(map);
    List<String> shown = AppRun.texts(map.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("(1.9 km)"));
  }

  /** A map search: its results in the list panel (scrolled to the last) and as markers where the sellers are, inside the map's boundary. */
  @Test
  public void searchResultsShowInTheListAndAsMarkers() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    allowLocation(map);
    assertTrue(AppRun.texts(map.getResultsRecycler()).contains("Riverton Pipe Works"));
    // Only laid-out rows are children of the list, so the second result's text can be read only
    // after the list has scrolled to it.
    map.getResultsRecycler().scrollToPosition(1);
    AppRun.settle();
    assertTrue(AppRun.texts(map.getResultsRecycler()).contains("Dockside Tubes"));
    List<LngLat> markers = map.getPeldeliaMap().getSearchResults();
    // There is one marker per result, in list order, and the first is at latitude 19.07.
    assertEquals(2, markers.size());
    assertEquals(19.07, markers.get(0).latitude, 1e-9);
    assertEquals(5, map.getPeldeliaMap().getBoundary().getJSONArray(0).length());
  }

  /** A map search with more than a page of results: at the list's end the next page comes in, each seller once. */
  @Test
  public void theResultListLoadsTheNextPageAtItsEnd() throws Exception {
    // Rockport replaces the city from setUp before its link opens, and its "box" search has more
    // results than the list first loads.
    AppPrefs.putString(RuntimeEnvironment.getApplication(), "jd_user_city", "Rockport");
    MapActivity map = open("https://www.service.example/Rockport/maps/box");
    allowLocation(map);
    // Scrolling to index 10 reaches the list's end, which loads the next page. The size must then
    // be exactly 11, so a seller added twice would fail the count.
    map.getResultsRecycler().scrollToPosition(10);
    AppRun.settle();
    assertEquals(11, map.resultList.size());
    assertTrue(AppRun.texts(map.getResultsRecycler()).contains("Bayline Box Makers"));
  }

  /** A map search nothing matches: no pins, and the user is told so. */
  @Test
  public void aSearchWithoutResultsSaysSo() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/marble");
    allowLocation(map);
    assertTrue(map.getPeldeliaMap().getSearchResults().isEmpty());
    assertEquals("No results found", ShadowToast.getTextOfLatestToast());
  }

  /** A tap on a result's pin on the map: that seller's card shows in the pager and its pin turns active. */
  @Test
  public void aTapOnAPinShowsItsSellersCard() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    allowLocation(map);
    // The second result's pin is converted to screen coordinates so that the touch lands on it.
    PointF pin = map.getPeldeliaMap().lngLatToScreenPosition(map.getPeldeliaMap().getSearchResults().get(1));
    // A down and an up at the same point, 80 ms apart, form a tap.
    map.getMapView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pin.x, pin.y, 0));
    map.getMapView().dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, pin.x, pin.y, 0));
    AppRun.settle();
    // Pager page 1 matches the tapped pin's index. The active pin's latitude, 19.062, is the one
    // the place search returns for Dockside Tubes.
    assertEquals(1, map.getMapViewPager().getCurrentItem());
    View card = map.getMapViewPager().getChildAt(1);
    assertTrue(AppRun.texts(card).toString(), AppRun.texts(card).contains("Dockside Tubes"));
    assertEquals(19.062, map.getPeldeliaMap().getActiveSearchResults().get(0).latitude, 1e-9);
  }

  /** The map's place search: typed text lists the matching places; the pick goes back to the map, which pins it. */
  @Test
  public void placeSearchListsPlacesAndThePickArrivesOnTheMap() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    allowLocation(map);
    // Clicking the route summary starts the place search that pickDocksideTubes follows.
    map.getRouteSummaryLayout().performClick();
    Activity search = pickDocksideTubes(map);
    // The search screen finishes with RESULT_OK and puts the place's name and point in its result.
    // receiveResult then delivers that result to the map.
    Intent picked = shadowOf(search).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    assertEquals("Dockside Tubes", picked.getStringExtra("destName"));
    assertEquals(19.062, picked.getDoubleExtra("destLat", 0), 1e-9);
    shadowOf(map).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), picked);
    AppRun.settle();
    assertEquals("Dockside Tubes", map.getAreaLabel().getText().toString());
    List<LngLat> pins = map.getPeldeliaMap().getSearchResults();
    // The pick replaces the earlier results: one pin, at the place's latitude.
    assertEquals(1, pins.size());
    assertEquals(19.062, pins.get(0).latitude, 1e-9);
  }

  /**
   * The map's search for a start point (openSearchFromDetails, REQUEST_DETAILS): the pick comes back as the place
   * search sends it and the map names it, pins it and moves there. No view starts that search yet (the handler is
   * not set on a view), so the test calls the map's own handler.
   */
  @Test
  public void aStartPointPickedInThePlaceSearchIsPinnedOnTheMap() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    allowLocation(map);
    // openSearchFromDetails is private, so it is looked up by reflection and made accessible. The
    // route summary view is passed as its View argument.
    Method openSearch = MapActivity.class.getDeclaredMethod("openSearchFromDetails", View.class);
    openSearch.setAccessible(true);
    openSearch.invoke(map, map.getRouteSummaryLayout());
    Activity search = pickDocksideTubes(map);
    shadowOf(map).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    AppRun.settle();
    assertEquals("Dockside Tubes", map.getSearchHint().getText().toString());
    assertEquals(19.062, map.getPeldeliaMap().getPosition().latitude, 1e-9);
    // Other results may remain on the map, so any pin at latitude 19.062 passes.
    assertTrue(map.getPeldeliaMap().getSearchResults().toString(), map.getPeldeliaMap().getSearchResults().stream().anyMatch(pin -> pin.latitude == 19.062));
  }

  /**
   * An area picked in the map's search ("msrch"; SuggestionSearchActivity answers an area, type 9, with result code
   * 1234): the map clears its results, puts the area in the search box and pins and centres it. The map's own start
   * of that search (onSearchTouch) is on no view and its search text box is not in activity_map's bottom bar, and the
   * stand-in's autosuggest rows are not read as areas; so the test starts the screen with the handler's request
   * (REQUEST_DETAILS, case "msrch") and hands the screen the area the way its row click does.
   */
  @Test
  public void anAreaPickedInTheMapSearchIsPinnedOnTheMap() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    allowLocation(map);
    // The request code and the "msrch" case are the ones the map's handler sends. The city matches
    // the one stored in setUp.
    map.startActivityForResult(new Intent(map, SuggestionSearchActivity.class).putExtra("FROM_PELDELIA_CASE", "msrch")
        .putExtra("city", "Riverton"), MapActivity.REQUEST_DETAILS);
    SuggestionSearchActivity search = (SuggestionSearchActivity) AppRun.follow(map);
    // The area's fields are filled as a listed area would hold them. Type "9" marks an area, and
    // destLat and destLon give its point as strings.
    QuoteListener area = new QuoteListener();
    area.id = "A1";
    area.type = "9";
    area.name = "Dockside";
    area.label = "Riverton";
    area.area = "Dockside";
    area.destLat = "19.062";
    area.destLon = "72.851";
    search.onItemInteraction(area, false);
    assertEquals(1234, shadowOf(search).getResultCode());
    shadowOf(map).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    AppRun.settle();
    assertEquals("Dockside", ((TextView) map.findViewById(ResourceIds.searchEditText)).getText().toString());
    List<LngLat> pins = map.getPeldeliaMap().getActiveSearchResults();
    // A single result after the area pick shows that the earlier "pipes" results were cleared. The
    // map is centred on the area's longitude, 72.851.
    assertEquals(1, map.getPeldeliaMap().getSearchResults().size());
    assertEquals(19.062, pins.get(0).latitude, 1e-9);
    assertEquals(72.851, map.getPeldeliaMap().getPosition().longitude, 1e-9);
  }

  /** With location allowed, the map follows the phone's GPS fixes. */
  @Test
  public void theMapTakesTheGpsFixes() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(19.061);
    fix.setLongitude(72.855);
    shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    AppRun.settle();
    // Only the grant before opening is needed here. No permission callback runs, yet the fix still
    // reaches the map.
    assertEquals(19.061, map.getPeldeliaMap().getMyLocation().getLatitude(), 1e-9);
  }

  /** A direction needs the user's location: refused, the screen closes. */
  @Test
  public void directionsWithoutLocationCloseTheMap() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/direction?complat=19.07&complong=72.87");
    // Denial goes through the same callback as a grant. Without location the direction link can't
    // be routed, and the screen finishes.
    map.onRequestPermissionsResult(MapActivity.LOCATION_PERMISSION_REQUEST,
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(map.isFinishing());
  }

  /** A listing picked as the route's destination: the route list shows the ride options there, cabs first. */
  @Test
  public void aRouteToAListingListsTheRideOptions() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/direction?complat=19.07&complong=72.87"
        + "&name=Riverton%20Pipe%20Works&fromName=Dock%20Road&fromLat=19.05&fromLng=72.85");
    allowLocation(map);
    // The route summary starts the place search whose pick becomes the route's destination.
    map.getRouteSummaryLayout().performClick();
    Activity search = pickDocksideTubes(map);
    shadowOf(map).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    AppRun.settle();
    List<String> options = AppRun.texts(map.findViewById(ResourceIds.routeListContainer));
    // Comparing lists checks the order too, so Mini must come before Sedan. The double spaces are
    // part of the expected text.
    assertEquals(Arrays.asList("Mini  4 min", "Sedan  7 min"), options);
  }

  /** Navigation started on a route: a tap on its feedback bar opens the ride feedback. */
  @Test
  public void theFeedbackBarOfAStartedNavigationOpensTheRideFeedback() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/direction?complat=19.07&complong=72.87"
        + "&name=Riverton%20Pipe%20Works&fromName=Dock%20Road&fromLat=19.05&fromLng=72.85");
    allowLocation(map);
    // The locate button starts navigation on the route, and only then is the info bar clicked.
    map.findViewById(ResourceIds.locateButton).performClick();
    map.findViewById(R.id.map_info).performClick();
    assertTrue(ShadowDialog.getLatestDialog() instanceof RideFeedbackDialog);
  }

  /** A route's mode row (car, cab, bicycle, walk, each with its time); the cab row opens the ride options. */
  @Test
  public void theCabModeOfARouteListsTheRideOptions() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/direction?complat=19.07&complong=72.87"
        + "&name=Riverton%20Pipe%20Works&fromName=Dock%20Road&fromLat=19.05&fromLng=72.85");
    allowLocation(map);
    RecyclerView modes = Screens.shown(map.getResultList());
    // There is one time per mode, in the order car, cab, bicycle, walk, so adapter position 1 is
    // the cab row.
    assertEquals(Arrays.asList("4 min", "4 min", "12 min", "36 min"), AppRun.texts(modes));
    modes.findViewHolderForAdapterPosition(1).itemView.performClick();
    Thread.sleep(300);
    AppRun.settle();
    assertEquals(Arrays.asList("Mini  4 min", "Sedan  7 min"),
        AppRun.texts(Screens.shown(map.findViewById(ResourceIds.cabFragmentContainer))));
  }

  /** A ride rated 4 stars (from 3.5 up no reasons are listed): submit sends the rating to the feedback host. */
  @Test
  public void aGoodRideRatingIsSent() throws Exception {
    MapActivity map = open("https://www.service.example/Riverton/maps/pipes");
    BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    // Port 0 lets the system choose a free loopback port. The port it chose is read back to build
    // the URL.
    HttpServer feedback = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    feedback.createContext("/nav_feedback.php", exchange -> {
      sent.add(exchange.getRequestURI().getQuery());
      // A response length of -1 sends the 200 with no body.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    feedback.start();
    // Pointing BackendServer.SETTING at this server makes the dialog's submission arrive here. The
    // handler above queues each request's query string.
    System.setProperty(BackendServer.SETTING, "http://127.0.0.1:" + feedback.getAddress().getPort());
    // The dialog is built directly, with the map passed as both of its first two arguments,
    // instead of being opened from the feedback bar.
    RideFeedbackDialog dialog = new RideFeedbackDialog(map, map, 125L, "drive", "Riverton Pipe Works", "Dock Road", null, null);
    dialog.show();
    dialog.ratingBar.setRating(4f);
    dialog.submitButton.performClick();
    // Waits up to five seconds for the request. If none came, the query is null and the assertion
    // message shows "sent: null".
    String query = sent.poll(5, TimeUnit.SECONDS);
    // The server is stopped before the assertion, so a failure doesn't leave it listening. The
    // rating is expected as "4.0", the way the float 4f prints.
    feedback.stop(0);
    assertTrue("sent: " + query, query != null && query.contains("rating=4.0"));
  }
}
