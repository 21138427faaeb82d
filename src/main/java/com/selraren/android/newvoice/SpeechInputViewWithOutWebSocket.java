/*
 * SpeechInputView with only the two view constructors and a ResultListener type; all listening is
 * inherited.
 */
package com.selraren.android.newvoice;

import android.content.Context;
import android.util.AttributeSet;

import com.selraren.android.newvoice.view.SpeechInputView;

/**
 * The listening view of the voice screen that hands its first result to the web page.
 */
public class SpeechInputViewWithOutWebSocket extends SpeechInputView {

    /**
     * Adds no methods, so a ResultListener works wherever a RecognitionListener is expected.
     */
    public interface ResultListener extends SpeechInputView.RecognitionListener {
    }

    public SpeechInputViewWithOutWebSocket(Context context) {
        super(context);
    }

    public SpeechInputViewWithOutWebSocket(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
