package com.selraren.android.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's star rating view, as the layouts name it: the rating bar of com.hedgehog.ratingbar.
 */
public class RatingBar extends com.hedgehog.ratingbar.RatingBar {

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
