/*
 * Shows a speech input screen as a plain Activity. onCreate sets a title-less, keep-screen-on
 * layout and sets the title from the SpeechState mode. It then reads the intent extras into
 * fields, builds a RecognizerConfig from them, and starts SpeechInputViewWithOutWebSocket. When
 * recognition returns a non-empty list, the first entry is handed to the application's
 * speechResultHost, if one is set, and the activity finishes.
 */
package com.selraren.android.newvoice;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.resources.ColorResIds;
import app.resources.IntegerResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import com.selraren.android.Justdialb2bApplication;

import app.speech.PreferenceReader;

import app.speech.AppLog;
import app.speech.SpeechState;


import app.util.IntentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SpeechActionWithoutWebSocketActivity extends Activity {

    public static final Set<String> WAV_MIME_TYPES = Collections.singleton("audio/wav");
    public SpeechInputViewWithOutWebSocket speechView;
    public List results = new ArrayList<>();
    // intent specific data
    public boolean wantsAudio;
    public boolean returnErrors;
    public PendingIntent pendingIntent;
    public Bundle extras;
    public TextView titleView;

    /**
     * Returns the bundle readExtras prepared, which is null until readExtras has run.
     */
    public Bundle getExtras2() {
        return extras;
    }

    public final SpeechInputViewWithOutWebSocket.ResultListener createRecognitionListener() {
        return new SpeechInputViewWithOutWebSocket.ResultListener() {

            @Override
            public void onError(int error) {
                // 9: the recognizer has no permission to record audio
                if(error==9){
                    ActivityCompat.requestPermissions(SpeechActionWithoutWebSocketActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            1);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onResults(List<String> results,Bundle extras) {
                // Only the first hypothesis is forwarded. The activity finishes on any non-empty
                // list, even when no host is set or the host throws.
                if (results != null && results.size() > 0) {
                    try {
                        if (Justdialb2bApplication.getInstance().speechResultHost != null) {
                            Justdialb2bApplication.getInstance().speechResultHost.onResult(results.get(0));
                        }
                    } catch (Exception ex) {
                    }
                    finish();
                }
            }

            @Override
            public void onReadyForSpeech() {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {
                // Here buffers are only logged by their length and are not kept.
                AppLog.debug("Activity: onBufferReceived:hello " + buffer.length);
            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onConfidenceScores(List<Integer> bestScores) {

            }

            @Override
            public void onEndOfSpeech() {

            }
        };
    }

    public void setLayout(int view) {
        // The no-title feature must be requested before setContentView; the keep-screen-on flag
        // keeps the screen on while listening.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(view);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void readExtras() {
        // Intent specific extras
        if ((extras = this.getIntent().getExtras()) == null) {
            extras = new Bundle();
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A caller-supplied maximum result count wins; otherwise the count comes from the
        // preference, falling back to its default resource.
        if (!extras.containsKey(RecognizerIntent.EXTRA_MAX_RESULTS)) {
            extras.putInt(RecognizerIntent.EXTRA_MAX_RESULTS, PreferenceReader.getInt(prefs, this.getResources(), StringResIds.keyMaxResults, StringResIds.defaultMaxResults));
        }
        if (!extras.isEmpty()) {
            pendingIntent = IntentUtils.getPendingIntent(extras);
        }
        // False when the caller did not send this extra.
        wantsAudio = extras.getBoolean("android.speech.extra.GET_AUDIO");
        // The intent extra wins when present; otherwise the value is the stored preference,
        // falling back to its default resource.
        returnErrors = extras.getBoolean("com.justdial.android.extra.RETURN_ERRORS",
                PreferenceReader.getBoolean(prefs, this.getResources(), StringResIds.keyReturnErrors, ColorResIds.defaultReturnErrors));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(LayoutIds.speechActionWithoutWebSocket);
        titleView = findViewById(ResourceIds.titleText);

        // Same rule as the title in the other speech activity: only the two known modes replace
        // the layout's text.
        if(SpeechState.currentMode.equals(SpeechState.firstMode)){
            titleView.setText(SpeechState.firstModeTitle);
        } else if (SpeechState.currentMode.equals(SpeechState.secondMode)){
            titleView.setText(SpeechState.secondModeTitle);
        }
        // Intent specific data
        readExtras();

        // attach the SpeechInputView
        speechView = (SpeechInputViewWithOutWebSocket) findViewById(ResourceIds.speechInputView);


        // Configure language and recognizer
        RecognizerConfig recognizerConfig = new RecognizerConfig(getExtras2(), getCallingActivity());
        // Configure and show UI
        speechView.init(IntegerResIds.speechInput, recognizerConfig, createRecognitionListener());
        // Recognition starts at once on creation, with the listener defined above receiving
        // results and errors.
        speechView.start();
    }

}
