/*
 * Requests transient audio focus on the music stream and, when volume management is on, saves the
 * music volume and mutes it. abandonFocus then releases focus and restores that volume. The
 * focusGranted flag turns repeated calls into no-ops, so abandonFocus acts only after a
 * requestFocus. The focus listener only logs changes.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusController {
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public final boolean manageVolume;
    /**
     * Zero means nothing to restore: the stream was not muted.
     */
    public int savedVolume = 0;
    public boolean focusGranted = false;

    public AudioFocusController(Context context) {
        this(context, true);
    }

    public AudioFocusController(Context context, boolean manageVolume) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.manageVolume = manageVolume;
        this.focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                Logger2.logInfo("onAudioFocusChange" + focusChange);
            }
        };
    }

    public void requestFocus() {
        if (focusGranted) {
            return;
        }

        // The same listener object must be passed to abandonAudioFocus for the release to match
        // this request.
        int result = audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        );
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger2.logInfo("AUDIOFOCUS_REQUEST_GRANTED");
        }

        if (manageVolume) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume > 0) {
                // Flags 0 sets the volume without showing volume UI or playing a sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            }
        }

        focusGranted = true;
    }

    public void abandonFocus() {
        if (!focusGranted) {
            return;
        }

        audioManager.abandonAudioFocus(focusChangeListener);

        // Skipped when the saved volume was 0, since that stream was never muted.
        if (manageVolume && savedVolume > 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }

        focusGranted = false;
    }
}
