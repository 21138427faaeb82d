/*
 * Plays a short raw sound on the music stream with a new MediaPlayer for each call. Each player
 * releases itself when playback completes. All three sound ids point to the same beep resource.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;

import app.resources.RawIds;

public class SoundPlayer {
    public final Context context;
    public final int startSoundId;
    public final int endSoundId;
    public final int defaultSoundId;

    public SoundPlayer(Context context) {
        this.context = context;
        this.startSoundId = RawIds.beep;
        this.endSoundId = RawIds.beep;
        this.defaultSoundId = RawIds.beep;
    }

    public void playDefault() {
        playSound(defaultSoundId);
    }

    public void playEnd() {
        playSound(endSoundId);
    }

    public void playStartAndWait() {
        boolean startSoundPlayed = playSound(startSoundId);
        if (startSoundPlayed) {
            // Blocks the calling thread for 200 ms, and only when playback actually began.
            SystemClock.sleep(200);
        }
    }

    public final boolean playSound(int soundResId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, soundResId);
        // create returns null when the resource cannot be prepared; false makes playStartAndWait
        // skip its wait.
        if (mediaPlayer == null) {
            return false;
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                // No reference to the player is kept, so this release on completion frees it.
                player.release();
            }
        });
        mediaPlayer.start();
        return true;
    }
}
