package com.selraren.android.eraserMap.view;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Speaks route instructions for the map screen through the platform's text-to-speech
 * (VoiceAlertAnnouncer holds one as its speakerbox).
 */
public class MapController {
    public TextToSpeech tts;
    public int streamType = 3;
    public boolean speaking;

    public void init(Activity activity) {
        if (tts == null) {
            tts = new TextToSpeech(activity.getApplicationContext(), status -> { });
        }
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /** Speaks the message; onStart runs when speech starts, onDone when it ends, onError on failure. */
    public void speak(String message, Runnable onStart, Runnable onDone, Runnable onError) {
        if (tts == null) {
            return;
        }
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                speaking = true;
                if (onStart != null) onStart.run();
            }

            @Override
            public void onDone(String utteranceId) {
                speaking = false;
                if (onDone != null) onDone.run();
            }

            @Override
            public void onError(String utteranceId) {
                speaking = false;
                if (onError != null) onError.run();
            }
        });
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);
        tts.speak(message, TextToSpeech.QUEUE_ADD, params, String.valueOf(message.hashCode()));
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = false;
    }

    public void interruptSpeaking() {
        if (tts != null) {
            tts.stop();
        }
        speaking = false;
    }

    public void resume() {
    }

    public void unregisterActivity(Activity activity) {
    }

    public void shutdown() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        speaking = false;
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    // Stops what is being said now; VoiceAlertAnnouncer.quietSpeech calls it.
    public void mute() {
        interruptSpeaking();
    }
}
