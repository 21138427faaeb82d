/*
 * Adapts the platform SpeechRecognizer to the screen's RecognitionListener: init stores the config
 * and listener, start creates the recognizer on first use and begins listening with the config's
 * intent, and PlatformListener forwards each platform callback. cancel destroys the recognizer, so
 * the next start builds a fresh one; init must come before start.
 */
package com.selraren.android.newvoice.view;

import android.content.Context;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selraren.android.newvoice.RecognizerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The listening view of the voice screens. Recognition is the host's: the platform
 * SpeechRecognizer does it, and its callbacks are handed on to the screen's RecognitionListener.
 */
public class SpeechInputView extends LinearLayout {

    /**
     * Compared with the platform interface, this adds onCancel, onTimeout and onConfidenceScores,
     * and has nothing for level changes, partial results or events.
     */
    public interface RecognitionListener {
        void onConfidenceScores(List<Integer> bestScores);

        void onError(int error);

        void onCancel();

        void onResults(List<String> results, Bundle extras);

        void onReadyForSpeech();

        void onBufferReceived(byte[] buffer);

        void onBeginningOfSpeech();

        void onTimeout();

        void onEndOfSpeech();
    }

    public int settingsArrayId;
    public RecognizerConfig config;
    public RecognitionListener listener;
    public SpeechRecognizer recognizer;

    public SpeechInputView(Context context) {
        super(context);
    }

    public SpeechInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int settingsArrayId, RecognizerConfig config, RecognitionListener listener) {
        this.settingsArrayId = settingsArrayId;
        this.config = config;
        this.listener = listener;
    }

    /** Starts listening; without a recognizer on the device the listener gets ERROR_CLIENT. */
    public void start() {
        // With no listener there is nowhere to report, so start returns quietly.
        if (listener == null) {
            return;
        }
        if (recognizer == null) {
            // Checked only when no recognizer exists yet; a device without one is reported through
            // onError, not thrown.
            if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
                listener.onError(SpeechRecognizer.ERROR_CLIENT);
                return;
            }
            recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            recognizer.setRecognitionListener(new PlatformListener());
        }
        recognizer.startListening(config.createRecognizerIntent(getContext().getPackageName()));
    }

    public void stopListening() {
        if (recognizer != null) {
            // Ends audio capture but lets recognition finish, so results can still arrive.
            recognizer.stopListening();
        }
    }

    /**
     * Nothing happens before the first start; otherwise onCancel is sent after the recognizer is
     * released.
     */
    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    private class PlatformListener implements android.speech.RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            listener.onReadyForSpeech();
        }

        @Override
        public void onBeginningOfSpeech() {
            listener.onBeginningOfSpeech();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            listener.onBufferReceived(buffer);
        }

        @Override
        public void onEndOfSpeech() {
            listener.onEndOfSpeech();
        }

        @Override
        public void onError(int error) {
            // ERROR_SPEECH_TIMEOUT becomes onTimeout; every other code, such as ERROR_NO_MATCH,
            // goes to onError unchanged.
            if (error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                listener.onTimeout();
            } else {
                listener.onError(error);
            }
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            float[] scores = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
            // Scores are optional; when present they go out before the results, so the screen has
            // them in onResults.
            if (scores != null) {
                List<Integer> percent = new ArrayList<>();
                for (float score : scores) {
                    // Confidence runs from 0 to 1 and becomes a whole percentage, e.g. 0.873 gives
                    // 87.
                    percent.add(Math.round(score * 100));
                }
                listener.onConfidenceScores(percent);
            }
            listener.onResults(texts, results);
        }

        /**
         * Ignored, though the intent requests partial results, so the screen sees only final ones.
         */
        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
