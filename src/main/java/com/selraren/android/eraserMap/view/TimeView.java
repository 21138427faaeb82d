/*
 * Text view that shows a duration given in seconds or minutes.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a travel time given in seconds as hours and minutes.
 */
public class TimeView extends AppCompatTextView {

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeInMinutes(int minutes) {
        // Under 60 shows minutes alone; otherwise hours and leftover minutes, e.g. 135 gives "2 h
        // 15 min".
        setText(minutes < 60 ? minutes + " min" : (minutes / 60) + " h " + (minutes % 60) + " min");
    }

    public void setTimeInSeconds(int seconds) {
        // Leftover seconds are dropped: 119 shows "1 min".
        setTimeInMinutes(seconds / 60);
    }
}
