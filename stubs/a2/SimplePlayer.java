// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the player. It plays nothing: it keeps its settings and position and reports its state to its listeners when
// it changes (ready once a source is set; the position does not move).
package a2;

import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

public class SimplePlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;
    private float volume = 1f;
    private int repeatMode;
    private w2.MediaSource source;
    private TextureView textureView;
    private c2.AudioAttributes audioAttributes;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // As the library's player, it reports a change only: setting the value it already has tells no listener.
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public Timeline getCurrentTimeline() {
        // Always EMPTY, even after prepare, whereas ExoPlayer builds the timeline from the source.
        return Timeline.EMPTY;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        // Always 0, whereas ExoPlayer reports TIME_UNSET while the duration is unknown.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /** Sets the volume (0 to 1). */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Prepares a source. */
    public void prepare(w2.MediaSource source) {
        this.source = source;
        // Becomes READY at once and synchronously, whereas ExoPlayer prepares asynchronously and
        // reports BUFFERING first.
        state = source == null ? STATE_IDLE : STATE_READY;
        notifyState();
    }

    /** Sets the surface to render to. */
    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setAudioAttributes(c2.AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    @Override
    public PlaybackParams getPlaybackParameters() {
        return PlaybackParams.DEFAULT;
    }

    @Override
    public void stop() {
        state = STATE_IDLE;
        notifyState();
    }

    /** Releases the player: it drops its source and listeners. */
    @Override
    public void release() {
        source = null;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void notifyState() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
