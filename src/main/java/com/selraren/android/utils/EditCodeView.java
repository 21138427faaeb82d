/*
 * Draws its own six-cell code field and receives keyboard input through a CodeInputConnection.
 * Every change to the editable goes through the overridden replace, which triggers a redraw and a
 * watcher call with the whole text. Once six characters are present, the listener is also called
 * with the finished code. onDraw reads the editable directly, so the cells always show its current
 * content.
 */
package com.selraren.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.common.CodeInputConnection;
import app.common.ResultListener;
import app.common.ValueListener;

/**
 * Fixed-length code field (the OTP input): draws one underline a digit, tells the watcher of each
 * edit and the listener once the code is complete.
 */
public class EditCodeView extends View {
    public static final int CODE_LENGTH = 6;

    /**
     * SpannableStringBuilder routes insert, delete, append and the shorter replace through this
     * method, so every edit reaches onCodeChanged.
     */
    private final Editable editable = new SpannableStringBuilder() {
        @Override
        public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
            SpannableStringBuilder result = super.replace(start, end, tb, tbstart, tbend);
            onCodeChanged();
            return result;
        }
    };
    private final Paint underlinePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int underlineBaseColor = 0xFF9E9E9E;
    private int underlineFilledColor = 0xFF212121;
    private ResultListener editCodeListener;
    private ValueListener editCodeWatcher;

    public EditCodeView(Context context) {
        this(context, null);
    }

    public EditCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        underlinePaint.setStrokeWidth(4f);
        textPaint.setTextSize(48f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Editable getEditable() {
        return editable;
    }

    public String getCode() {
        return editable.toString();
    }

    public void setCode(String code) {
        // The code must not be null, and a longer code is cut to its first six characters.
        // Replacing the whole content counts as one change, so a six-character code also notifies
        // the listener.
        editable.replace(0, editable.length(), code.length() > CODE_LENGTH ? code.substring(0, CODE_LENGTH) : code);
    }

    public void setEditCodeListener(ResultListener listener) {
        editCodeListener = listener;
    }

    public void setEditCodeWatcher(ValueListener watcher) {
        editCodeWatcher = watcher;
    }

    public void setUnderlineBaseColor(int color) {
        underlineBaseColor = color;
        invalidate();
    }

    public void setUnderlineFilledColor(int color) {
        underlineFilledColor = color;
        invalidate();
    }

    /** Ends editing: the view gives up focus, so a new code starts with a fresh edit. */
    public void finishEditing() {
        clearFocus();
    }

    private void onCodeChanged() {
        invalidate();
        if (editCodeWatcher != null) {
            editCodeWatcher.onValue(editable.toString());
        }
        // The listener fires on any change that leaves exactly six characters, including a
        // replaced sixth digit, not only on the first completion.
        if (editable.length() == CODE_LENGTH && editCodeListener != null) {
            editCodeListener.onResult(editable.toString());
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for numeric input with a Done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new CodeInputConnection(this, true, CODE_LENGTH);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into six equal cells. Each underline is inset 8 px on both sides, and
        // each digit is centred 12 px above its line. For example, width 600 gives 100 px cells
        // with lines running from 8 to 92.
        float cell = getWidth() / (float) CODE_LENGTH;
        float bottom = getHeight() - underlinePaint.getStrokeWidth();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Cells that hold a character use the filled colour, and the rest use the base colour.
            underlinePaint.setColor(i < editable.length() ? underlineFilledColor : underlineBaseColor);
            canvas.drawLine(i * cell + 8, bottom, (i + 1) * cell - 8, bottom, underlinePaint);
            if (i < editable.length()) {
                canvas.drawText(String.valueOf(editable.charAt(i)), i * cell + cell / 2, bottom - 12, textPaint);
            }
        }
    }
}
