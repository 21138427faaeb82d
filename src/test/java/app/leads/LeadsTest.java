/*
 * Robolectric tests of the buyer's enquiry screens, the profile menu's pages and the photo Gallery
 * picker. Each test starts its own BackendServer and stores "skip" and a user_number, which counts
 * as signed in. Orders are put on the backend with ServerCalls.placeOrder, and the id it returns
 * is what the detail screen and the enquiry link take. Screens are reached either through
 * MainActivity's profile menu or by building DefaultActivity with a fragment tag or an
 * "indexingurl" extra. The gallery tests register Photos under the MediaStore authority, so the
 * picker reads three fixed rows.
 */
package app.leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;


import app.common.AppPrefs;
import app.notifications.Screens;
import app.notifications.ServerCalls;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.profile.Gallery;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The buyer's enquiries: each order sent is listed in leads, and a lead opens its detail with the sellers asked. */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    // A non-empty number counts as signed in; the link test clears it to "" to reach the sign-in
    // path.
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void sentEnquiriesAreListedAndOneOpensItsDetail() throws Exception {
    // The order of placement matters: the later order (S2, P21) is listed first and the earlier
    // one second, as the name checks below expect.
    ServerCalls.placeOrder(backend, "S1", "P11", "5");
    ServerCalls.placeOrder(backend, "S2", "P21", "2");
    MainActivity main = (MainActivity) AppRun.launch(null);
    ProfileMenu.tap(main, "Enquiries");
    LeadsFragment leads = Screens.find(main, LeadsFragment.class);
    View first = Screens.shown(leads.recyclerView).getChildAt(0);
    assertEquals("Seamless Pipe 3 inch", Screens.text(first, ResourceIds.leadNameText));
    // Pattern "d" is the day of month without a leading zero, such as 5 for the fifth; the row's
    // date must start with it and a space.
    String today = new SimpleDateFormat("d").format(new Date());
    assertTrue(Screens.text(first, ResourceIds.leadDateText), Screens.text(first, ResourceIds.leadDateText).startsWith(today + " "));
    assertEquals("GI Pipe 2 inch", Screens.text(Screens.shown(leads.recyclerView).getChildAt(1), ResourceIds.leadNameText));

    // The click goes to leadContainer inside the row, the view that opens the detail.
    Screens.shown(leads.recyclerView).getChildAt(1).findViewById(ResourceIds.leadContainer).performClick();
    AppRun.settle();
    LeadDetailFragment detail = Screens.find(leads.getActivity(), LeadDetailFragment.class);
    String details = detail.detailsView.getText().toString();
    // Product, order remark and the "Sent on " label are joined by newlines; the date that follows
    // is not checked.
    assertTrue(details, details.startsWith("Your enquiry for GI Pipe 2 inch\nOrder Remark by Friday\nSent on "));
    assertTrue(detail.recyclerView.getAdapter().getItemCount() > 0);
  }

  @Test
  public void aLeadWithoutADateOpensItsDetail() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    Bundle args = new Bundle();
    args.putString("tid", tid);
    // The LeadInfo carries only transaction_id, so its date is absent and the detail shows the
    // "Posted on" label with nothing after the bullet.
    args.putSerializable("leaddetail", (LeadInfo) Justdialb2bApplication.getInstance().gson.fromJson("{\"transaction_id\":\"" + tid + "\"}", LeadInfo.class));
    Activity host = Robolectric.buildActivity(DefaultActivity.class, new Intent()
        .putExtra("fragmenttype", DeepLinkHandler.enquiryDetailsFragmentTag).putExtra("bundle", args)).setup().get();
    AppRun.settle();
    LeadDetailFragment detail = Screens.find(host, LeadDetailFragment.class);
    assertEquals("Posted on \u2022 ", detail.dateView.getText().toString());
  }

  @Test
  public void noEnquiriesShowsTheEmptyPage() throws Exception {
    // This test places no orders, so the list is empty and the empty layout shows.
    LeadsFragment leads = Screens.find(screen(DeepLinkHandler.enquiryFragmentTag), LeadsFragment.class);
    assertEquals(View.VISIBLE, leads.emptyLayout.getVisibility());
  }

  @Test
  public void enquiryLinkOpensTheLeadWhenSignedInElseAsksToSignIn() throws Exception {
    String tid = ServerCalls.placeOrder(backend, "S1", "P11", "5");
    // Still signed in from setUp, so the id at the end of the link opens that order's detail.
    Activity shown = link("https://www.service.example/Enquire-Manage-Quotes/" + tid);
    assertTrue(Screens.find(shown, LeadDetailFragment.class).detailsView.getText().toString()
        .startsWith("Your enquiry for GI Pipe 2 inch"));

    // With the number cleared, the same link opened in a fresh DefaultActivity starts the sign-in
    // screen instead.
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "");
    Activity host = Robolectric.buildActivity(DefaultActivity.class,
        new Intent().putExtra("indexingurl", "https://www.service.example/Enquire-Manage-Quotes/" + tid)).setup().get();
    AppRun.settle();
    Intent next = shadowOf(host).getNextStartedActivity();
    assertEquals(B2BLogin.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void profileMenuOpensHelpSupportSettingsAndPrivacy() throws Exception {
    MainActivity main = (MainActivity) AppRun.launch(null);
    ProfileMenu.tap(main, "Help");
    HelpMenuFragment help = Screens.find(main, HelpMenuFragment.class);
    assertEquals("Help menu", help.titleText.getText().toString());
    ((HelpMenuAdapter) help.menuList.getExpandableListAdapter()).onChildSelected(1, 4);
    AppRun.settle();
    Screens.find(main, SupportFragment.class).mailLink.performClick();
    // The mail link's subject carries the stored user number.
    assertEquals("mailto:mobilesupport@bizlink.example?subject=Bizlink  9000000001 243",
        shadowOf(main).getNextStartedActivity().getDataString());
    ProfileMenu.tap(main, "Support");
    assertTrue(shadowOf(main).getNextStartedActivity().getBundleExtra("bundle").getString("url")
        .startsWith("https://www.portal.example/support?mobile=9000000001&name="));

    ProfileMenu.tap(main, "Settings");
    AboutFragment about = Screens.find(main, AboutFragment.class);
    ListView preferences = about.settingsFragment.getView().findViewById(android.R.id.list);
    // The preference list is measured and laid out at a fixed 1080x1920 by hand, so its rows exist
    // as children and the privacy row can be found and clicked.
    preferences.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    preferences.layout(0, 0, 1080, 1920);
    preferences.findViewById(ResourceIds.privacy_settings_layout).performClick();
    AppRun.settle();
    PrivacyFragment privacy = Screens.find(main, PrivacyFragment.class);
    // It starts unchecked; checking and then unchecking it leaves the "UserPrivacy" preference as
    // an empty string.
    assertTrue(!privacy.privacyToggle.isChecked());
    privacy.privacyToggle.setChecked(true);
    privacy.privacyToggle.setChecked(false);
    assertEquals("", AppPrefs.getString(Justdialb2bApplication.getInstance(), "UserPrivacy"));
  }

  @Test
  public void galleryFolderOpensItsPhotosAndATapPicksOne() throws Exception {
    Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
    Gallery gallery = Robolectric.buildActivity(Gallery.class, new Intent().putExtra("SELECTION_TYPE", "single")).setup().get();
    AppRun.settle();
    RecyclerView albums = Screens.shown(Screens.find(gallery, FolderFragment.class).recyclerView);
    View camera = null;
    for (int i = 0; i < albums.getChildCount(); i++) {
      // The last album row whose texts include "Camera" is kept; camera stays null if no such row
      // is laid out.
      camera = AppRun.texts(albums.getChildAt(i)).contains("Camera") ? albums.getChildAt(i) : camera;
    }

    camera.findViewById(ResourceIds.albumCard).performClick();
    AppRun.settle();
    FolderDetailsFragment folder = Screens.find(gallery, FolderDetailsFragment.class);
    // Camera holds two photos, ids 12 then 11; child 1 is the second, id 11, so the result URI
    // ends in /11.
    assertEquals(2, folder.recyclerView.getAdapter().getItemCount());
    Screens.shown(folder.recyclerView).getChildAt(1).findViewById(ResourceIds.thumbnail).performClick();
    // In "single" selection mode the tap alone finishes the activity with its result; no done
    // button is needed.
    assertTrue(gallery.isFinishing());
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/11", shadowOf(gallery).getResultIntent().getDataString());
  }

  @Test
  public void galleryDoneReturnsThePhotosPickedInMultiSelection() throws Exception {
    Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
    Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
    AppRun.settle();
    // Without SELECTION_TYPE several photos can be picked; the second album row and its second
    // photo are picked here, and the result is the one URI ending in /11.
    Screens.shown(Screens.find(gallery, FolderFragment.class).recyclerView).getChildAt(1).findViewById(ResourceIds.albumCard).performClick();
    AppRun.settle();
    Screens.shown(Screens.find(gallery, FolderDetailsFragment.class).recyclerView).getChildAt(1).findViewById(ResourceIds.thumbnail).performClick();
    gallery.findViewById(ResourceIds.gallery_done_button).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
    // The picks come back as a JSON array string under "imageList"; the replace undoes the escaped
    // slashes so the string compares with the plain URI.
    assertEquals("[\"" + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/11\"]", shadowOf(gallery).getResultIntent().getStringExtra("imageList").replace("\\/", "/"));
  }

  /** The phone's photos: two in Camera (newest first), one in Downloads. */
  public static class Photos extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // The cursor takes the caller's projection as its columns and every row has four values, so
      // the query must ask for exactly four columns, filled in the order path, id, album, time.
      // The same rows come back whatever the uri, selection or order.
      MatrixCursor photos = new MatrixCursor(projection);
      photos.addRow(new Object[] {"/sdcard/DCIM/b.jpg", 12, "Camera", 3000L});
      photos.addRow(new Object[] {"/sdcard/DCIM/a.jpg", 11, "Camera", 2000L});
      photos.addRow(new Object[] {"/sdcard/Download/c.jpg", 13, "Downloads", 1000L});
      return photos;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * Opens DefaultActivity on the fragment for the given tag with an empty bundle and returns it
   * after settle.
   */
  private static Activity screen(String tag) throws Exception {
    Activity host = Robolectric.buildActivity(DefaultActivity.class,
        new Intent().putExtra("fragmenttype", tag).putExtra("bundle", new Bundle())).setup().get();
    AppRun.settle();
    return host;
  }

  /**
   * Only an indexingurl extra is given, with no fragment tag, so the screen shown follows from the
   * URL.
   */
  private static Activity link(String url) throws Exception {
    Activity host = Robolectric.buildActivity(DefaultActivity.class, new Intent().putExtra("indexingurl", url)).setup().get();
    AppRun.settle();
    return host;
  }
}
