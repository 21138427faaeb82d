/*
 * Only renames the hedgehog library's rating bar so layouts can use it under this package. Both
 * constructors pass straight through.
 */
package com.selraren.android.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star bar the lists and layouts name; it is the hedgehog rating bar (setStar) under this name.
 */
public class RatingBar extends com.hedgehog.ratingbar.RatingBar {

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
