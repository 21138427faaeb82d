/*
 * Runs a speech-recognition screen on top of AbstractRecognizerIntentActivity. onStart calls
 * startRecognition, which clears buffered audio, sets up the SpeechInputView with a
 * RecognizerConfig and the listener built here, and starts listening. Partial text goes to the
 * partialText view, raw buffers go to addAudioChunk, and non-empty results go to handleResults.
 * onCreate sets the title from the SpeechState mode, picks city and area, asks for the microphone,
 * and stores coordinates when fine location is already granted. Lifecycle callbacks then stop
 * location updates and the recognizer.
 */
package com.selraren.android.newvoice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.newvoice.view.SpeechInputView;

import app.resources.IntegerResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.AppPrefs;
import app.common.LocaleHelper;

import app.speech.AppLog;
import app.speech.SpeechState;


import app.permissions.PermissionHelper;

import java.util.List;

public class SpeechActionActivity extends AbstractRecognizerIntentActivity
{
    public SpeechInputView speechView;
    public LocationProvider locator;
    /**
     * Static, so the coordinates and place names outlive this instance; latitude and longitude are
     * written only by the location callback in onCreate.
     */
    public static double latitude;
    public static double longitude;
    public static String city="";
    public static String area="" ;
    /**
     * Re-read from the "keyVoiceTrigger" preference in several lifecycle callbacks, with false
     * when unset; in this class it is only logged.
     */
    public static boolean voiceTrigger;
    public String recognizerMode = "network";
    public int retryCount = 0;

    public TextView titleView;

    @Override
    public void onRecognizerMessage(String text) {
        // Looked up inside speechView on every message, so this needs startRecognition to have
        // assigned speechView first.
        TextView partialText = speechView.findViewById(ResourceIds.partialText);
        partialText.setText(text);
    }

    public SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public final SpeechInputView.RecognitionListener createRecognitionListener() {

        return new SpeechInputView.RecognitionListener() {
            @Override
            public void onConfidenceScores(List<Integer> bestScores) {

            }
            @Override
            public void onError(int error) {
                // 9: the recognizer has no permission to record audio
                if(error==9){
                    ActivityCompat.requestPermissions(SpeechActionActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            1);
                }
                else {
                    finishWithError(error);
                }
            }

            @Override
            public void onCancel() { }

            @Override
            public void onResults(List<String> results,Bundle extras) {

                // Null or empty result lists are ignored, and any exception thrown by
                // handleResults is caught here, so the activity stays open.
                if (results != null && results.size() > 0) {
                    try {
                        handleResults(results);
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onReadyForSpeech() {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {
                AppLog.debug( "Activity: onBufferReceived:hello " + buffer.length );
                // Chunks pile up for the whole session; startRecognition calls resetAudioChunks
                // before each new start.
                addAudioChunk(buffer);
            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onEndOfSpeech() {

            }
        };
    }

    /**
     * Runs from onStart and again once the code 2 microphone request is granted, so each call
     * clears earlier audio and sets up the view again.
     */
    public final void startRecognition() {
        readExtras();
        resetAudioChunks();

        // speechView is assigned only here, so it stays null until the first onStart; the null
        // checks in onPause and onDestroy rely on that.
        speechView = findViewById(ResourceIds.speechInputView);
        RecognizerConfig recognizerConfig = new RecognizerConfig(getExtrasBundle(), getCallingActivity());
        speechView.init(IntegerResIds.speechInput, recognizerConfig, createRecognitionListener());
        speechView.start();

        voiceTrigger=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keyVoiceTrigger",false);
        AppLog.d("onStart",Boolean.toString(voiceTrigger));
    }



    @Override
    public void attachBaseContext(Context base) {
        // The stored "user_lang" preference, or "en" when unset, is applied before resources load,
        // so this screen's strings use that language.
        super.attachBaseContext(LocaleHelper.setLocale(base,AppPrefs.getStringWithDefault(base,"user_lang","en")));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the code passed to PermissionHelper.openSettings; on return from settings, the
        // activity finishes if the microphone is still denied.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent resultData = new Intent();
        // The cancel result carries "backpressed" set to true, so the caller can tell a back press
        // by that extra.
        resultData.putExtra("backpressed", true);
        setResult(RESULT_CANCELED, resultData);
        super.onBackPressed();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(LayoutIds.speechAction);

        titleView = findViewById(ResourceIds.titleText);

        // Only the two known modes change the title; any other mode keeps the layout's own text.
        if(SpeechState.currentMode.equals(SpeechState.firstMode)){
            titleView.setText(SpeechState.firstModeTitle);
        } else if (SpeechState.currentMode.equals(SpeechState.secondMode)){
            titleView.setText(SpeechState.secondModeTitle);
        }
        city  = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city");
        area = AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area");

        try{
            if(getIntent()!=null) {
                // Stored preferences are the defaults, and an intent extra replaces one only if it
                // is non-null and not blank after trim; for example, a city extra of "  " keeps
                // the stored city.
                if (getIntent().getStringExtra("city") != null && getIntent().getStringExtra("city").trim().length()>0) {
                    city=getIntent().getStringExtra("city");
                }
                if (getIntent().getStringExtra("area") != null && getIntent().getStringExtra("area").trim().length()>0) {
                    area=getIntent().getStringExtra("area");
                }
            }
        }catch (Exception ex){

        }

        // The answer comes back in onRequestPermissionsResult under code 2. onStart still calls
        // startRecognition without waiting for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    2);
        }

        // Location is never requested here, only used when fine location is already granted.
        if (ContextCompat.checkSelfPermission(SpeechActionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationProvider.LocationCallback locationCallback = new LocationProvider.LocationCallback() {
                @Override
                public void onLocationReceived(Location location) {

                    AppLog.d("Location is ", location.toString());

                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Copied into SpeechState as well as the static fields here.
                    SpeechState.latitude = latitude;
                    SpeechState.longitude = longitude;
                }
            };
            locator = new LocationProvider();
            locator.requestLocation(SpeechActionActivity.this, locationCallback);
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each teardown step has its own try, so a failure in one does not skip the others.
        try {
            if (locator != null)
                locator.stopLocationUpdates();
        } catch (Exception ex){

        }
        try {
            if (speechView != null)
                speechView.cancel();
        } catch (Exception ex){

        }
        try{
            if (speechView != null)
                speechView.stopListening();
        } catch (Exception ex){

        }

        voiceTrigger=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keyVoiceTrigger",false);
        AppLog.d("onStop",Boolean.toString(voiceTrigger));
        AppLog.d("","inside onstop function");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops here, but the view is cancelled only in onStop.
        try {
            if (locator != null)
                locator.stopLocationUpdates();
        } catch (Exception ex){

        }
        try {
            if (speechView != null)
                speechView.stopListening();
        } catch (Exception ex){

        }
        AppLog.d("","inside onpause function");
        voiceTrigger=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keyVoiceTrigger",false);
        AppLog.d("onPause,",Boolean.toString(voiceTrigger));
        boolean value=getDefaultPrefs().getBoolean("keyVoiceTrigger",false);
        AppLog.d("hi",Boolean.toString(value));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startRecognition();
                } else {

                    // When no rationale should be shown after a denial, the user is sent to the
                    // app settings with code 101, which onActivityResult handles. Otherwise the
                    // activity simply finishes.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.RECORD_AUDIO)) {
                        //proceed to setting screen
                        PermissionHelper.openSettings(this,PermissionHelper.AUDIO_PERMISSION,101,null);
                    }
                    else {
                        finish();
                    }

                }
                return;
            }
        }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.d("", "inside onresume function");
        voiceTrigger=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("keyVoiceTrigger",false);
        AppLog.d("onResume",Boolean.toString(voiceTrigger));

    }

    @Override
    public void onStart() {
        super.onStart();

        AppLog.d("", "inside onstart function");
        startRecognition();
    }

    @Override
    public void onStop() {
        super.onStop();

        voiceTrigger=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keyVoiceTrigger",false);
        AppLog.d("onStop",Boolean.toString(voiceTrigger));
        AppLog.d("","inside onstop function");
        // During a configuration change such as rotation the recognizer is not cancelled.
        // speechView is non-null here because onStart always assigns it.
        if(!isChangingConfigurations())
            speechView.cancel();
    }

    @Override
    public void onInit(int status) {

    }

}
