/*
 * Caps what the code-entry view can hold at maxLength. Composing text is cut to that length, and
 * committed text is accepted one character at a time, only while the total stays within the limit.
 * Hardware digit and delete keys go through the same commit and delete paths. The constructor
 * casts the target view to EditCodeView, so any other view type fails there; this connection then
 * reports and edits that view's Editable.
 */
package app.common;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.selraren.android.utils.EditCodeView;

public class CodeInputConnection extends BaseInputConnection {

    public int maxLength;
    public Editable editable;

    public CodeInputConnection(View targetView, boolean fullEditor, int maxLength) {
        super(targetView, fullEditor);

        EditCodeView customEditText = (EditCodeView) targetView;

        this.maxLength = maxLength;
        editable = customEditText.getEditable();
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        if (text.length() > maxLength) {
            return super.setComposingText(text.subSequence(0, maxLength), newCursorPosition);
        } else {
            return super.setComposingText(text, newCursorPosition);
        }
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return super.setComposingRegion(start, end);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        boolean result = false;

        // The check counts the whole incoming text even though only its first character is
        // inserted. With a limit of 4 and 2 characters held, committing "123" is rejected, while
        // committing "1" succeeds.
        if (editable.length() + text.length() <= maxLength) {
            result =  super.commitText(text.subSequence(0, Math.min(1, text.length())), newCursorPosition);
        }

        return result;
    }

    @Override
    public boolean finishComposingText() {
        return super.finishComposingText();
    }

    @Override
    public Editable getEditable() {
        return editable;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                // A digit key becomes its character and is committed, so it obeys the same length
                // limit; the event is still passed to the superclass afterwards.
                commitText(String.valueOf(event.getKeyCharacterMap().getNumber(event.getKeyCode())), 1);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                deleteSurroundingText(1, 0);
            }
        }

        return super.sendKeyEvent(event);
    }
}
