/*
 * RadioGroup with just the code and layout constructors; checking one button unchecks the others
 * through RadioGroup itself.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The cab/auto switch of the route list (route_list's segmentedGroup).
 */
public class SegmentedRadioGroup extends RadioGroup {

    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
