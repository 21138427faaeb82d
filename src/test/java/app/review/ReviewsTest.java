/*
 * Drives the rating flow against a backend started for each test. setUp stores the skip flag and a
 * user number, then launches the main activity. Each test opens RateBusinessFragment through
 * DeepLinkHandler, acts on its views, and calls AppRun.settle after every step. It then reads
 * screen texts, toasts or the uploads the backend recorded. The reviews link then lists what the
 * submit sent.
 */
package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import app.common.AppPrefs;
import app.resources.DeepLinkHandler;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reviews: a business is rated (stars, text, photos from the picker sheet) and the review is sent; the reviews link lists it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
  /**
   * Reviews link for listing S1, the same id that openRating passes as doc_id, so the list shows
   * what was submitted here.
   */
  private static final String REVIEWS_LINK = "https://www.shop.example/Riverton/Riverton-Pipe-Works/S1_BZDET/reviews?companyName=Riverton%20Pipe%20Works";
  private BackendServer backend;
  private Activity main;

  @Before
  public void setUp() throws Exception {
    // Started before each test and stopped in tearDown, so every test talks to its own running
    // backend.
    backend = AppRun.startBackend();
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    // Written before launch so the activity already sees the flag and a stored user number when it
    // starts.
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_number", "9000000001");
    main = AppRun.launch(null);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** The rating screen as the business page opens it for a signed-in user. */
  private RateBusinessFragment openRating() throws Exception {
    RateBusinessFragment rate = new RateBusinessFragment();
    Bundle data = new Bundle();
    data.putString("doc_id", "S1");
    data.putString("business_name", "Riverton Pipe Works");
    data.putString("business_area", "Dock Road");
    data.putString("city", "Riverton");
    data.putFloat("over_all_rating", 4f);
    // Opened under RATE_BUSINESS_TAG as the business page does; settle lets the transaction and
    // view creation finish before callers look up views.
    DeepLinkHandler.getInstance().openFragmentScreen(main, rate, data, DeepLinkHandler.RATE_BUSINESS_TAG);
    AppRun.settle();
    return rate;
  }

  @Test
  public void aSubmittedReviewIsListedByTheReviewsLink() throws Exception {
    RateBusinessFragment rate = openRating();
    // The 4f put under over_all_rating is shown with one decimal in the label.
    assertTrue(Screen.texts(main).contains("Overall rating (4.0)"));
    ((EditText) rate.getView().findViewById(R.id.write_review_text)).setText("Pipes came on time");
    rate.getView().findViewById(R.id.tv_submit).performClick();
    AppRun.settle();
    assertEquals("Thank you for rating Riverton Pipe Works", ShadowToast.getTextOfLatestToast());

    // Opened only after the submit has settled, so the listing fetched here already holds the new
    // review and its rating.
    DeepLinkHandler.getInstance().openUrl(main, REVIEWS_LINK);
    AppRun.settle();
    assertTrue(Screen.texts(main).contains("Pipes came on time"));
    assertTrue(Screen.texts(main).contains("4.0"));
  }

  @Test
  public void aListingWithoutReviewsListsNone() throws Exception {
    DeepLinkHandler.getInstance().openUrl(main, REVIEWS_LINK);
    AppRun.settle();
    assertTrue(Screen.texts(main).contains("Ratings"));
    assertFalse(Screen.texts(main).contains("User"));
  }

  @Test
  public void thePhotoSheetsPickerAddsAPhotoToTheRatingAndTheSubmitUploadsIt() throws Exception {
    // Storage, media and camera permissions are granted up front so the gallery option can go on
    // to start its chooser.
    org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.CAMERA);
    RateBusinessFragment rate = openRating();
    rate.getView().findViewById(R.id.btn_camera).performClick();
    AppRun.settle();
    ImagePickerSheet sheet = (ImagePickerSheet) rate.getChildFragmentManager().findFragmentByTag("ActionBottomDialog");
    sheet.getDialog().findViewById(app.resources.ResourceIds.galleryOptionText).performClick();
    AppRun.settle();
    // Kept outside the loop because receiveResult later needs this exact chooser intent to route
    // the result back.
    android.content.Intent chooser;
    do { // past the home screen's own permission requests
      chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
    } while (!android.content.Intent.ACTION_CHOOSER.equals(chooser.getAction()));
    // The chooser wraps the real request in EXTRA_INTENT; that inner intent is the one checked for
    // a content pick of images.
    android.content.Intent pick = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
    assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());

    // the picked photo is shown and queued for upload; the submit uploads it for the listing (the stand-in serves it back)
    java.io.File photo = java.io.File.createTempFile("pipes", ".jpg");
    java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
    // The result is sent against the same chooser intent so it reaches the request that started
    // it, carrying a file URI to the temp file.
    org.robolectric.Shadows.shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
        new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
    AppRun.settle();
    assertEquals(1, rate.photosContainer.getChildCount());
    // imageLocations is keyed by the local file path, with one entry per queued photo.
    assertEquals(java.util.Collections.singleton(photo.getPath()), rate.imageLocations.keySet());
    rate.getView().findViewById(R.id.tv_submit).performClick();
    AppRun.settle();
    com.google.gson.JsonObject upload = backend.uploads().get(0);
    assertEquals(java.util.List.of("rating", "S1"), java.util.List.of(upload.get("source").getAsString(), upload.get("docid").getAsString()));
    String url = upload.getAsJsonArray("data").get(0).getAsJsonObject().get("url").getAsString();
    // The url from the upload record goes through ApiUrls.onServer before it is opened, and the
    // fetched bytes must equal the file's exactly.
    try (java.io.InputStream in = new java.net.URL(app.network.ApiUrls.onServer(url)).openStream()) {
      org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), in.readAllBytes());
    }

    // removing it takes it out of the upload
    rate.photosContainer.getChildAt(0).findViewById(R.id.btn_remove).performClick();
    assertEquals(0, rate.photosContainer.getChildCount());
    assertTrue(rate.imageLocations.isEmpty());
  }
}
