/*
 * Opens the video tab the two ways the app does: with a product card's item in the "data" extra,
 * or with a link's pid and cid. It runs against a local backend and checks the list of videos the
 * screen builds. The item's own video must come first, followed by the backend's related videos
 * without repeating it.
 */
package com.selraren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.filter.ResultPageListModel;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.home.VideoTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The video tab opened with a card's item (as the product cards open it): that item first, then the related videos, without it again. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void opensWithTheTappedItemFirstAndAppendsTheOtherVideos() throws Exception {
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", "Riverton");
    ResultPageListModel item = new ResultPageListModel();
    item.setDocId("S1");
    item.setPid("P11");
    item.setCid("101");
    item.setName("GI Pipe 2 inch");
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), VideoTabActivity.class).putExtra("data", item);
    VideoTabActivity tab = Robolectric.buildActivity(VideoTabActivity.class, intent).setup().get();
    AppRun.settle();
    RecyclerView list = tab.findViewById(ResourceIds.video_list);
    // There are two entries, P11 then P51. Had the tapped item been appended again after the
    // related videos, the count would be three.
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("P11", tab.items.get(0).getPid());
    assertEquals("P51", tab.items.get(1).getPid());
    // The empty state is for a list that found nothing, not for one opened with its item.
    assertEquals(View.GONE, tab.findViewById(ResourceIds.empty_layout).getVisibility());
  }

  /** Opened from a link (pid and cid, no item), then rotated: the new screen lists the videos again. */
  @Test
  public void aRecreatedTabListsItsVideosAgain() throws Exception {
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", "Riverton");
    Intent link = new Intent(Justdialb2bApplication.getInstance(), VideoTabActivity.class).putExtra("pid", "P11").putExtra("cid", "101");
    // The controller is kept rather than only the activity, because recreate is called on it.
    // Afterwards get returns the new instance, which is why the list is read through tab.get().
    ActivityController<VideoTabActivity> tab = Robolectric.buildActivity(VideoTabActivity.class, link).setup();
    AppRun.settle();
    tab.recreate();
    AppRun.settle();
    RecyclerView list = tab.get().findViewById(ResourceIds.video_list);
    // A non-null adapter with two items shows that the recreated screen fetched and bound its list
    // again.
    assertNotNull(list.getAdapter());
    assertEquals(2, list.getAdapter().getItemCount());
  }
}
