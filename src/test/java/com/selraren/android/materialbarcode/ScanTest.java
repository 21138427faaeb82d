/*
 * Tests the home screen's scan button and how MainActivity acts on a scan result. setUp starts the
 * backend and stores the "skip" preference before launch, so the app opens on MainActivity. The
 * result tests call onActivityResult directly with b2bRequestCode and a JSON "data" extra whose
 * "type" picks the action. Fragment lists are then searched or counted to see what opened.
 */
package com.selraren.android.materialbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.autosuggest.AutoSuggestFragment;
import app.common.AppPrefs;
import app.resources.ResourceIds;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scanning: the home screen's scanner (no camera here: the scan finds nothing) and the scan result it acts on. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
  private BackendServer backend;
  private MainActivity main;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    // Set before launch; the cast of launch(null) to MainActivity depends on it.
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    main = (MainActivity) AppRun.launch(null);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void theScannerFindsNothingAndNothingOpens() throws Exception {
    // Granted first, so the tap is not held up by a permission request.
    shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    main.findViewById(ResourceIds.scanButton).performClick();
    AppRun.settle();
    assertNull(shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void aScanResultOfTypeSearchOpensTheSearchScreen() throws Exception {
    // The type comes from the activity's own constant, so the test follows its value.
    Intent result = new Intent().putExtra("data", "{\"type\":" + MaterialBarcodeScannerActivity.RESULT_TYPE_SEARCH + "}");
    main.onActivityResult(MainActivity.b2bRequestCode, Activity.RESULT_OK, result);
    AppRun.settle();
    boolean search = false;
    // Any AutoSuggestFragment in the list counts; the |= keeps the flag true once one is found.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      search |= f instanceof AutoSuggestFragment;
    }
    assertTrue(search);
  }

  @Test
  public void aCancelledScanActsOnNothing() throws Exception {
    // The fragment count is taken before the call; an unchanged count shows that the cancelled
    // result was ignored, though its data names type 2.
    int before = main.getSupportFragmentManager().getFragments().size();
    main.onActivityResult(MainActivity.b2bRequestCode, Activity.RESULT_CANCELED, new Intent().putExtra("data", "{\"type\":2}"));
    AppRun.settle();
    assertEquals(before, main.getSupportFragmentManager().getFragments().size());
  }
}
