/*
 * Drives voice search end to end under Robolectric against a local backend started for each test
 * and stopped after it. setUp grants recording and registers a recognition service so the
 * platform's SpeechRecognizer has a service to bind. Each test taps a mic, then listen() builds
 * the SpeechActionActivity the app started and feeds the latest recognizer a result bundle.
 * returnResult() then delivers the speech screen's result back to the screen that asked for it.
 * The two helpers must run in that order, because listen only peeks at the started intent and
 * returnResult takes it off the queue.
 */
package com.selraren.android.newvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import androidx.fragment.app.Fragment;

import app.filter.SupplierResultFragment;
import app.filter.B2bResultFragment;
import app.filter.Screens;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Voice search from the home screen's and the search screen's mics: the speech screen hands the recognizer's result back, and the app runs
 * the search it names. The recognizer is the host's: here a recognition service is installed and its result is
 * handed in through the platform's RecognitionListener, in the six-entry shape the speech screen reads (text, query,
 * vertical url, analysis JSON, results JSON, payload).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    // Granted before any screen opens, so a permission check for recording finds it already held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // SpeechRecognizer looks for recognition services through
    // RecognitionService.SERVICE_INTERFACE, so this fake service is registered as resolving that
    // intent.
    ResolveInfo recognizer = new ResolveInfo();
    recognizer.serviceInfo = new ServiceInfo();
    recognizer.serviceInfo.packageName = "host.recognizer";
    recognizer.serviceInfo.name = "host.recognizer.Service";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
    // Resolving the intent is not enough here: the component is also added to the package manager,
    // so the recognizer finds an installed service behind the resolved name.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addServiceIfNotPresent(new ComponentName("host.recognizer", "host.recognizer.Service"));
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void theRecognisedTextRunsItsSellerSearch() throws Exception {
    Activity main = Screens.home("Riverton");
    Activity speech = speak(main, Arrays.asList("steel pipes", "steel pipes", "",
        "{\"search\":\"steel pipes\",\"tts\":\"Showing steel pipes\"}",
        "{\"id\":\"101\",\"value\":\"Steel Pipes\",\"type\":1,\"asflg\":6,\"ncatid\":\"101\",\"city\":\"Riverton\"}", ""));

    // The speech screen finished itself with RESULT_OK once the recognizer's result arrived, so it
    // is the screen that holds the search to run.
    assertTrue(speech.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(speech).getResultCode());
    // Until this result is delivered, the home screen has not seen the search, so no results
    // fragment exists yet.
    returnResult(main, speech);

    // The home screen's mic searches sellers (AutoSuggestFragment.OTHER_TYPE): the supplier results open.
    Fragment results = Screens.top(main);
    // The fragment's own text is the failure message, so a failing run shows which screen was on
    // top instead.
    assertTrue(String.valueOf(results), results instanceof SupplierResultFragment);
    List<String> listings = Screens.texts(Screens.list(results.getView(), ResourceIds.RESULTS_RECYCLER));
    assertTrue(listings.toString(), listings.contains("Riverton Pipe Works") && listings.contains("Dockside Tubes"));
  }

  @Test
  public void theSearchScreensMicRunsAProductSearch() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment search = Screens.openSearch(main);
    // Settling lets the mic's click start the speech screen before listen looks for it.
    search.getView().findViewById(ResourceIds.voiceSearchLayout).performClick();
    AppRun.settle();
    Activity speech = listen(main, Arrays.asList("boxes", "boxes", "", "{\"search\":\"boxes\",\"tts\":\"Showing boxes\"}",
        "{\"id\":\"102\",\"value\":\"Packaging Boxes\",\"type\":1,\"asflg\":6,\"ncatid\":\"102\",\"city\":\"Riverton\"}", ""));
    returnResult(main, speech);

    // The search screen opens on its Products tab: the product results open.
    Fragment results = Screens.top(main);
    assertTrue(String.valueOf(results), results instanceof B2bResultFragment);
    List<String> listings = Screens.texts(Screens.list(results.getView(), ResourceIds.resultRecyclerView));
    assertTrue(listings.toString(), listings.contains("Boxwell Packaging"));
  }

  /** Taps the home screen's mic, opens the speech screen it starts and hands in what the recognizer heard. */
  static Activity speak(Activity main, List<String> heard) throws Exception {
    main.findViewById(ResourceIds.micButton).performClick();
    AppRun.settle();
    return listen(main, heard);
  }

  /** Opens the speech screen the app started and hands in what the recognizer heard. */
  static Activity listen(Activity main, List<String> heard) throws Exception {
    // Peeked, not taken: the started intent stays queued so returnResult can later use it as the
    // request being answered.
    Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
    assertEquals(SpeechActionActivity.class.getName(), started.getComponent().getClassName());
    // setup() runs create, start and resume, so the speech screen has made its recognizer before
    // results are triggered below.
    Activity speech = Robolectric.buildActivity(SpeechActionActivity.class, started).setup().get();

    Bundle results = new Bundle();
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(heard));
    // The latest recognizer is the one the speech screen just created, and triggerOnResults calls
    // its listener's onResults with the six-entry list.
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    AppRun.settle();
    return speech;
  }

  /** The platform's return of the finished speech screen's result to the screen that asked for it. */
  static void returnResult(Activity main, Activity speech) throws Exception {
    // This takes the intent that listen only peeked at, and receiveResult passes the speech
    // screen's code and data to main's onActivityResult for that request.
    Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
    shadowOf(main).receiveResult(request, shadowOf(speech).getResultCode(), shadowOf(speech).getResultIntent());
    AppRun.settle();
  }
}
