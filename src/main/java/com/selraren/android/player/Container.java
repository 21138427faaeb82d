/*
 * RecyclerView that looks for a row to play after each layout, when a scroll comes to rest, and
 * when show or updatePlayers is called; every trigger goes through requestPlayback, and a NONE
 * selector turns it off.
 */
package com.selraren.android.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import yb.PlaybackState;

/**
 * A RecyclerView whose rows may play videos (PlayableItem); it keeps the chosen selector and the
 * adapter that remembers where each row's video stood.
 */
public class Container extends RecyclerView {

    private yb.PlayerSelector playerSelector = yb.PlayerSelector.DEFAULT;
    private ItemSource cacheManager;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerSelector(yb.PlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
    }

    public void setCacheManager(ItemSource cacheManager) {
        this.cacheManager = cacheManager;
    }

    /** Asks the visible rows to play again (after a tap on a row's play overlay). */
    public void show() {
        requestPlayback();
    }

    public void updatePlayers() {
        requestPlayback();
    }

    /** Rows are chosen to play once laid out and whenever a scroll comes to rest. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout pass, including ones caused by data changes, so newly bound rows
        // are considered.
        requestPlayback();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state triggers, so nothing starts during a drag or fling.
        if (state == SCROLL_STATE_IDLE) {
            requestPlayback();
        }
    }

    /** The default selector plays the first row that is visible enough; the row's own form of the call starts it. */
    public void requestPlayback() {
        if (playerSelector == yb.PlayerSelector.NONE) {
            return;
        }
        // Children are scanned from the first laid out; the first playable row that is visible
        // enough ends the search, playing or not, so at most one row starts per call.
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof PlayableItem && ((PlayableItem) holder).isVisibleEnough()) {
                PlayableItem item = (PlayableItem) holder;
                // A row already playing is left alone, so repeated layouts do not restart it.
                if (!item.isPlaying()) {
                    PlaybackState state = item.getPlaybackState();
                    item.play(this, state);
                    item.startPlayback(this, state);
                    item.bindPlayer(this, state);
                    item.attachPlayer(this, state);
                }
                return;
            }
        }
    }
}
