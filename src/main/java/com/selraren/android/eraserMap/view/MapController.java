/*
 * Wraps one text-to-speech engine: init builds it, speak queues each message behind earlier ones
 * with its own callbacks, and stop, interruptSpeaking or shutdown drop the queue. Callbacks wait
 * in pending under the utterance id the engine reports back, and the speaking flag is recomputed
 * from that map. speak does nothing until init has run, and again after shutdown.
 */
package com.selraren.android.eraserMap.view;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Speaks route instructions for the map screen through the platform's text-to-speech
 * (VoiceAlertAnnouncer holds one as its speakerbox).
 */
public class MapController {
    public TextToSpeech tts;
    public int streamType = AudioManager.STREAM_MUSIC;
    public boolean speaking;
    /**
     * Maps an utterance id to its onStart, onDone and onError callbacks; concurrent because engine
     * progress arrives on another thread while speak adds entries.
     */
    private final Map<String, Runnable[]> pending = new ConcurrentHashMap<>();
    private int nextUtteranceId;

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
        String id = String.valueOf(++nextUtteranceId);
        pending.put(id, new Runnable[] {onStart, onDone, onError});
        // Replaced on every call, but each listener reads the shared pending map, so utterances
        // queued earlier still find their callbacks.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Runnable[] cb = pending.get(utteranceId);
                speaking = true;
                if (cb != null && cb[0] != null) cb[0].run();
            }

            @Override
            public void onDone(String utteranceId) {
                Runnable[] cb = pending.remove(utteranceId);
                // With two utterances queued, finishing the first leaves one entry and speaking
                // stays true; finishing the second clears it.
                speaking = !pending.isEmpty();
                if (cb != null && cb[1] != null) cb[1].run();
            }

            @Override
            public void onError(String utteranceId) {
                Runnable[] cb = pending.remove(utteranceId);
                speaking = !pending.isEmpty();
                if (cb != null && cb[2] != null) cb[2].run();
            }
        });
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);
        // QUEUE_ADD plays after what is already queued; a rejected request gets no progress
        // events, so its entry is removed at once.
        if (tts.speak(message, TextToSpeech.QUEUE_ADD, params, id) == TextToSpeech.ERROR) {
            pending.remove(id);
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = !pending.isEmpty();
    }

    public void interruptSpeaking() {
        if (tts != null) {
            tts.stop();
        }
        pending.clear();
        speaking = false;
    }

    public void resume() {
    }

    public void unregisterActivity(Activity activity) {
    }

    public void shutdown() {
        if (tts != null) {
            // A shut-down engine cannot be reused, so the field is nulled and the next init builds
            // a new one.
            tts.shutdown();
            tts = null;
        }
        pending.clear();
        speaking = false;
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
        pending.clear();
    }

    // Stops what is being said now; VoiceAlertAnnouncer.quietSpeech calls it.
    public void mute() {
        interruptSpeaking();
    }
}
