/*
 * Image view with no drawing code of its own; update() only schedules a redraw of the image it
 * already holds.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The compass button on the map: an image turned to the map's rotation.
 */
public class CompassView extends AppCompatImageView {

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the compass at its current rotation. */
    public void update() {
        // Queues a redraw for the next frame; call it on the UI thread.
        invalidate();
    }
}
