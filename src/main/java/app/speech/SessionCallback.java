package app.speech;

import android.speech.RecognitionListener;

/**
 * Listener of a recognition session: the platform recognizer's callbacks.
 */
public interface SessionCallback extends RecognitionListener {
}
