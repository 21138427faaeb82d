/*
 * Text view that turns a whole number of meters into a short label; bracket only affects text set
 * after it changes.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import app.peldelia.AppSettings;

/**
 * Shows a distance given in meters, as meters or kilometers, optionally in brackets.
 */
public class DistanceView extends AppCompatTextView {
    public boolean bracket;

    public DistanceView(Context context) {
        super(context);
    }

    public DistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBracket(boolean bracket) {
        this.bracket = bracket;
    }

    public void setDistanceInMeters(int meters) {
        // Below 1000 the number is shown as is, e.g. 850 gives "850 m"; from 1000 it is divided as
        // a float and printed with one decimal and a dot separator, e.g. 1240 gives "1.2 km".
        String text = meters < 1000 ? meters + " m" : String.format(java.util.Locale.US, "%.1f km", meters / 1000f);
        setText(bracket ? "(" + text + ")" : text);
    }

    // Set by the map graph (DistanceViewInjector).
    public AppSettings appSettings;
}
