package com.selraren.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** The video tab: opened from a product tile with its item, it lists that item first. */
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
  public void opensWithTheTappedProductAsItsFirstRow() throws Exception {
    ResultPageListModel item = new ResultPageListModel();
    item.setDocId("S1");
    item.setPid("1001");
    item.setName("Riverton Pipe Works");
    item.setVideo("https://img.service.example/b2b/video/1001.mp4");
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), VideoTabActivity.class).putExtra("data", item);
    VideoTabActivity tab = Robolectric.buildActivity(VideoTabActivity.class, intent).setup().get();
    AppRun.settle();
    RecyclerView list = tab.findViewById(ResourceIds.video_list);
    assertEquals(1, list.getAdapter().getItemCount());
    // The empty state is for a list that found nothing, not for one opened with its item.
    assertEquals(View.GONE, tab.findViewById(ResourceIds.empty_layout).getVisibility());
  }
}
