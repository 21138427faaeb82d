/*
 * Robolectric tests of the business image screen, opened by building DefaultActivity with a
 * "bundle" extra of business fields and the image viewer fragment tag, the same intent both tests
 * build by hand. Each test gets its own BackendServer from AppRun.startBackend, stopped in
 * tearDown, and sets the "skip" preference before any activity is built. The first test goes from
 * the photo grid to the full-view pager opened by a tap. The second stops the backend first, so
 * the image request fails, and checks that the progress layout is then hidden.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.resources.DeepLinkHandler;
import app.review.Screen;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gallery: a business's images, opened as the reviews screen opens them (DefaultActivity, image viewer tag). */
@RunWith(RobolectricTestRunner.class)
public class BusinessImagesTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    // Written on the application instance before any activity is built, so every launch in these
    // tests already finds it set.
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void theBusinessImagesShowInAGridAndATapOpensThemFullView() throws Exception {
    Bundle bundle = new Bundle();
    bundle.putString("name", "Riverton Pipe Works");
    bundle.putString("area", "Dock Road");
    bundle.putString("doc_id", "S1");
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), DefaultActivity.class)
        .putExtra("bundle", bundle).putExtra("fragmenttype", DeepLinkHandler.imageViewerFragmentTag);
    // setup() takes the activity through create, start and resume, so its fragments are attached
    // before the test looks for them.
    Activity screen = Robolectric.buildActivity(DefaultActivity.class, intent).setup().get();
    AppRun.settle();
    assertTrue(Screen.texts(screen).contains("Riverton Pipe Works"));
    // The loop keeps the view of the last ReviewPhotoGridFragment it meets; with none attached,
    // grid stays null and assertNotNull fails before any cast or click.
    RecyclerView grid = null;
    for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
      grid = f instanceof ReviewPhotoGridFragment ? (RecyclerView) f.getView() : grid;
    }
    assertNotNull(grid);
    // Two images come back for doc_id S1; the click on child 1, the second one, is why the pager
    // below reads "2/2".
    assertEquals(2, grid.getAdapter().getItemCount());
    grid.getChildAt(1).performClick();
    Activity pager = AppRun.follow(screen);
    assertEquals("com.selraren.android.allreview.ImageSlidingPager", pager.getClass().getName());
    // the tapped photo of the list the grid handed over, by the time it was cached under
    assertTrue(Screen.texts(pager).containsAll(java.util.Arrays.asList("2/2", "MS Pipe 1 inch")));
  }

  /** The images can't be had (the server is down): the wait ends, its progress goes. */
  @Test
  public void aFailedImageRequestEndsTheWait() throws Exception {
    // Stopped before the activity is built, so the fragment's first image request already has no
    // server to reach.
    backend.stop();
    Bundle bundle = new Bundle();
    bundle.putString("name", "Riverton Pipe Works");
    bundle.putString("doc_id", "S1");
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), DefaultActivity.class)
        .putExtra("bundle", bundle).putExtra("fragmenttype", DeepLinkHandler.imageViewerFragmentTag);
    Activity screen = Robolectric.buildActivity(DefaultActivity.class, intent).setup().get();
    // The fragment is captured before settle, so its progressLayout field can be read once the
    // failed request has run its course.
    BusinessImagesFragment images = null;
    for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
      images = f instanceof BusinessImagesFragment ? (BusinessImagesFragment) f : images;
    }
    AppRun.settle();
    assertEquals(View.GONE, images.progressLayout.getVisibility());
  }
}
