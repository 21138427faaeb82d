/*
 * A plain VideoView subclass. Both constructors pass straight through, and the second is the one
 * layout inflation uses with the XML attributes.
 */
package com.selraren.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of a review photo page: the platform's VideoView, placed from the layout.
 */
public class JustdialTextureVideo extends VideoView {

    public JustdialTextureVideo(Context context) {
        super(context);
    }

    public JustdialTextureVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
