/*
 * Owns one player for a row. The player is created on the first play or attach and torn down by
 * release, after which the next play builds a new one. play connects the player to the row's
 * PlayerView, seeks to the saved position, prepares the media and starts it. start, pause and stop
 * act only while a player exists. State changes fan out to the registered PlayerEventListeners,
 * and getPlaybackState snapshots the window index and position so the row can resume later.
 */
package com.selraren.android.player;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import yb.PlaybackState;
import yb.PlayerEventListener;

/**
 * Plays one row's video: makes the player when the row is attached to its Container, shows it in
 * the row's PlayerView, resumes where the row stood and passes the player's events on.
 */
public class PlayerController {

    private final PlayableItem item;
    private final Uri uri;
    private final List<PlayerEventListener> listeners = new ArrayList<>();
    private CustomPlayer player;

    private final a2.Player.EventListener events = new a2.Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The loop runs over a copy, so a listener may add or remove listeners while it is
            // being notified.
            for (PlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    };

    public PlayerController(PlayableItem item, Uri uri) {
        this.item = item;
        this.uri = uri;
    }

    public void addListener(PlayerEventListener listener) {
        // Null and duplicate listeners are rejected, so each listener hears every event only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void addEventListener(PlayerEventListener listener) {
        addListener(listener);
    }

    public void removeEventListener(PlayerEventListener listener) {
        removeListener(listener);
    }

    public void play(Container container, PlaybackState state) {
        if (player == null) {
            player = new CustomPlayer();
            player.addListener(events);
            // getPlayerView is preferred and getVideoView is the fallback. A view that is not a
            // PlayerView is not given this player.
            View view = item.getPlayerView() != null ? item.getPlayerView() : item.getVideoView();
            if (view instanceof PlayerView) {
                ((PlayerView) view).setPlayer(player);
            }
            // The seek comes before prepare so playback begins at the saved point. TIME_UNSET
            // means nothing was saved, so no seek is made.
            if (state != null && state.resumePosition != PlaybackState.TIME_UNSET) {
                player.seekTo(state.resumePosition);
            }
            player.prepare(new w2.MediaSource(uri, null));
        }
        // This runs on every call, so calling play again on an existing player only resumes it and
        // does not prepare it again.
        player.setPlayWhenReady(true);
    }

    public void attach(Container container, PlaybackState state) {
        play(container, state);
    }

    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public boolean isPlaying() {
        // Playing requires both play-when-ready and the READY state. A paused player, or one that
        // is not yet ready, counts as not playing.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == a2.Player.STATE_READY;
    }

    public PlaybackState getPlaybackState() {
        return player == null ? new PlaybackState() : new PlaybackState(player.getCurrentWindowIndex(), player.getCurrentPosition());
    }

    public PlaybackState getState() {
        return getPlaybackState();
    }

    public PlaybackState getPlaybackInfo() {
        return getPlaybackState();
    }

    public void release() {
        if (player != null) {
            player.stop();
            View view = item.getPlayerView() != null ? item.getPlayerView() : item.getVideoView();
            // The view is cleared only while it still holds this player, so a view already handed
            // to another player keeps that player.
            if (view instanceof PlayerView && ((PlayerView) view).getPlayer() == player) {
                ((PlayerView) view).setPlayer(null);
            }
            player.release();
            player = null;
        }
    }
}
