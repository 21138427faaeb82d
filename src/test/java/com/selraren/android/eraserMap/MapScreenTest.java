package com.selraren.android.eraserMap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.common.AppPrefs;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.eraserMap.controller.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    AppPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "skip", true);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void directionsLinkOpensTheMap() throws Exception {
    Intent link = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.service.example/Riverton/maps/direction?complat=19.07&complong=72.87&name=Riverton%20Pipe%20Works"));
    Activity current = org.robolectric.Robolectric.buildActivity(com.selraren.android.SplashScreen.class, link).setup().get();
    AppRun.settle();
    for (int i = 0; i < 5; i++) {
      Intent next = org.robolectric.Shadows.shadowOf(current).getNextStartedActivity();
      System.out.println("DBG " + current.getClass().getName() + " -> " + next + (next != null ? " " + next.getExtras() : ""));
      if (next == null || next.getComponent() == null) break;
      current = org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
      AppRun.settle();
    }
    Activity reached = current;
    assertEquals(MapActivity.class, reached.getClass());
  }
}
