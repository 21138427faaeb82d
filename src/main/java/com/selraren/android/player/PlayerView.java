package com.selraren.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import a2.x_2;

/**
 * View that shows a player's video on a TextureView, with a shutter colour behind it until the
 * first frame.
 */
public class PlayerView extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;

    private final TextureView surfaceView;
    private x_2 player;
    private int resizeMode = RESIZE_MODE_FIT;
    private int repeatToggleModes;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new TextureView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public x_2 getPlayer() {
        return player;
    }

    public void setPlayer(x_2 player) {
        this.player = player;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setShutterBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setRepeatToggleModes(int repeatToggleModes) {
        this.repeatToggleModes = repeatToggleModes;
    }
}
