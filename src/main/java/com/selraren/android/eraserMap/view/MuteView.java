/*
 * Image view that keeps a muted flag and mirrors it into its selected state.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The voice-guidance mute button: shows whether the voice is muted.
 */
public class MuteView extends AppCompatImageView {
    public boolean muted;

    public MuteView(Context context) {
        super(context);
    }

    public MuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        // A state-list drawable reacts to selected; writing muted directly skips this, so go
        // through setMuted.
        setSelected(muted);
    }

    public boolean isMuted() {
        return muted;
    }
}
