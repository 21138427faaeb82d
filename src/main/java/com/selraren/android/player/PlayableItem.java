/*
 * Gives a list row a set of playback hooks whose defaults do nothing or fall back to another hook,
 * so a row overrides whichever name it uses and the others still answer. The aliases chain to one
 * base each: getVideoView to getPlayerView, isVisibleEnough to isMostlyVisible, the state getters
 * to getPlaybackState, the stop variants to stopVideo, releasePlayer to release, and the position
 * getters to getPlayerOrder.
 */
package com.selraren.android.player;

import android.view.View;

import yb.PlaybackState;

/**
 * A list row that plays a video inside a Container. The rows of the app name these steps in
 * several ways; each form is here, and a row overrides the form it uses (the Container calls each).
 */
public interface PlayableItem {

    default void play(Container container, PlaybackState state) {
    }

    default void startPlayback(Container container, PlaybackState state) {
    }

    default void bindPlayer(Container container, PlaybackState state) {
    }

    default void attachPlayer(Container container, PlaybackState state) {
    }

    default View getPlayerView() {
        return null;
    }

    default View getVideoView() {
        return getPlayerView();
    }

    default boolean isMostlyVisible() {
        return false;
    }

    default boolean isVisibleEnough() {
        return isMostlyVisible();
    }

    default PlaybackState getPlaybackState() {
        // The default builds a new PlaybackState with no arguments on every call, so a row that
        // tracks nothing never hands out shared state.
        return new PlaybackState();
    }

    default PlaybackState getPlayerState() {
        return getPlaybackState();
    }

    default PlaybackState getPlaybackInfo() {
        return getPlaybackState();
    }

    default boolean isPlaying() {
        return false;
    }

    default void pause() {
    }

    default void stopVideo() {
    }

    default void stopPlayer() {
        stopVideo();
    }

    default void stopPlayback() {
        stopVideo();
    }

    default void release() {
    }

    default void releasePlayer() {
        release();
    }

    default int getPlayerOrder() {
        // -1 marks a row with no known order, and every position getter inherits it unless
        // overridden.
        return -1;
    }

    default int getAdapterIndex() {
        return getPlayerOrder();
    }

    default int getItemPosition() {
        return getPlayerOrder();
    }

    default int getAdapterPosition2() {
        return getPlayerOrder();
    }

    default void detachPlayer() {
    }
}
