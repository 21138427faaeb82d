/*
 * Adds a full-size TextureView as its only built child and remembers the player assigned to it.
 * setPlayer sends the video to that texture when the player is a SimplePlayer. The shutter colour
 * becomes the view's background.
 */
package com.selraren.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that shows a player's video on a TextureView and holds the player it shows.
 */
public class PlayerView extends FrameLayout {

    private a2.Player player;
    private final TextureView surfaceView;
    private int resizeMode;
    private int repeatToggleModes;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texture view is created in the constructor, so it exists before any setPlayer call.
        surfaceView = new TextureView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public a2.Player getPlayer() {
        return player;
    }

    public void setPlayer(a2.Player player) {
        this.player = player;
        // Other player types are stored but are given no texture to render to.
        if (player instanceof a2.SimplePlayer) {
            ((a2.SimplePlayer) player).setVideoTextureView(surfaceView);
        }
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setRepeatToggleModes(int repeatToggleModes) {
        this.repeatToggleModes = repeatToggleModes;
    }

    public void setShutterBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Hides the playback controls (this view shows none). */
    public void hideController() {
    }
}
