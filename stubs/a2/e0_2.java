// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: the player. It plays nothing: it keeps its settings and position and reports its state to its
// listeners when it changes (ready once a source is set; the position does not move).
package a2;

import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

public class e0_2 implements x_2 {
    private final List<b_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;
    private float volume = 1f;
    private int repeatMode;
    private w2.o_2 source;
    private TextureView textureView;
    private c2.b_2 audioAttributes;

    @Override
    public void r(b_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void u(boolean playWhenReady) {
        // As the library's player, it reports a change only: setting the value it already has tells no listener.
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    @Override
    public boolean f() {
        return playWhenReady;
    }

    @Override
    public int z() {
        return state;
    }

    @Override
    public void s(long positionMs) {
        position = Math.max(0, positionMs);
    }

    @Override
    public void e(int windowIndex, long positionMs) {
        s(positionMs);
    }

    @Override
    public f0_2 G() {
        return f0_2.EMPTY;
    }

    @Override
    public int t() {
        return 0;
    }

    @Override
    public long y() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /** Sets the volume (0 to 1). */
    public void k0(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    /** Sets the repeat mode. */
    public void B(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Prepares a source. */
    public void e0(w2.o_2 source) {
        this.source = source;
        state = source == null ? STATE_IDLE : STATE_READY;
        notifyState();
    }

    /** Sets the surface to render to. */
    public void I(TextureView textureView) {
        this.textureView = textureView;
    }

    /** Sets the audio attributes. */
    public void h0(c2.b_2 audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    @Override
    public h_2 c() {
        return h_2.DEFAULT;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        u(playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        return f();
    }

    @Override
    public int getPlaybackState() {
        return z();
    }

    @Override
    public void seekTo(long positionMs) {
        s(positionMs);
    }

    @Override
    public void stop() {
        state = STATE_IDLE;
        notifyState();
    }

    @Override
    public a2.PlaybackParams getPlaybackParameters() {
        return a2.PlaybackParams.DEFAULT;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    @Override
    public int getCurrentWindowIndex() {
        return t();
    }

    @Override
    public long getBufferedPosition() {
        return y();
    }

    /** Releases the player: it drops its source and listeners. */
    @Override
    public void a() {
        source = null;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void notifyState() {
        for (b_2 listener : new ArrayList<>(listeners)) {
            listener.z(playWhenReady, state);
        }
    }
}
