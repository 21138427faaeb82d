package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.peldelia.AppSettings;

/**
 * The distance shown on the map screen (activity_map's slidingDistance); the map graph injects the
 * settings into it.
 */
public class DistanceView extends TextView {
    public AppSettings appSettings;

    public DistanceView(Context context) {
        super(context);
    }

    public DistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
