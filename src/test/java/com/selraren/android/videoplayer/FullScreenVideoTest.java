package com.selraren.android.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import a2.Player;

import app.resources.ResourceIds;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.GeneralVideoObject;
import com.selraren.android.player.PlayerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Video: the full-screen players as the catalogue's video list starts them. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {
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
  public void aCatalogueVideoPlaysFullScreen() throws Exception {
    GeneralVideoObject video = new GeneralVideoObject();
    video.setUrl("https://media.example/videos/pipes.mp4");
    ArrayList<GeneralVideoObject> videos = new ArrayList<>();
    videos.add(video);
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), B2BFullScreenVideo.class)
        .putExtra("modelUrl", video.getUrl()).putParcelableArrayListExtra("detailvideo", videos);
    B2BFullScreenVideo screen = Robolectric.buildActivity(B2BFullScreenVideo.class, intent).setup().get();
    AppRun.settle();
    PlayerView view = screen.findViewById(ResourceIds.playerView);
    assertNotNull(view.getPlayer());
    assertTrue(view.getPlayer().getPlayWhenReady());
    assertEquals(3, view.getPlayer().getPlaybackState()); // ready: the player was given the video
  }

  @Test
  public void aClosedPlayerLeavesNoReceiverBehind() {
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), B2BFullScreenVideo.class)
        .putExtra("modelUrl", "https://media.example/videos/pipes.mp4");
    Robolectric.buildActivity(B2BFullScreenVideo.class, intent).setup().pause().stop().destroy();
    for (ShadowApplication.Wrapper receiver : shadowOf(Justdialb2bApplication.getInstance()).getRegisteredReceivers()) {
      assertFalse(receiver.intentFilter.hasAction("SOCIAL_RECEIVER_INTENT"));
    }
  }

  @Test
  public void aClosedPlayerReleasesItsPlayer() {
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), B2BFullScreenVideo.class)
        .putExtra("modelUrl", "https://media.example/videos/pipes.mp4");
    ActivityController<B2BFullScreenVideo> screen = Robolectric.buildActivity(B2BFullScreenVideo.class, intent).setup();
    Player player = ((PlayerView) screen.get().findViewById(ResourceIds.playerView)).getPlayer();
    screen.pause().stop().destroy();
    assertEquals(Player.STATE_IDLE, player.getPlaybackState()); // released: it holds no video any more
  }

  @Test
  public void aYoutubeVideoIsHandedToTheAppThatViewsIt() {
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), MovieYouTubePlayer.class).putExtra("key", "abc123");
    MovieYouTubePlayer screen = Robolectric.buildActivity(MovieYouTubePlayer.class, intent).setup().get();
    assertEquals("https://www.youtube.com/watch?v=abc123", shadowOf(screen).getNextStartedActivity().getDataString());
    assertTrue(screen.isFinishing());
  }
}
