/*
 * Keeps the extras a caller passed and turns them into a speech recognition intent.
 */
package com.selraren.android.newvoice;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

/**
 * What the calling screen asked of the recognizer: its extras (language, result count, prompt)
 * and who called.
 */
public class RecognizerConfig {
    public final Bundle extras;
    public final ComponentName caller;

    public RecognizerConfig(Bundle extras, ComponentName caller) {
        // A null bundle becomes empty, so later reads need no checks.
        this.extras = extras == null ? new Bundle() : extras;
        this.caller = caller;
    }

    /** The intent handed to the host's recognizer. */
    public Intent createRecognizerIntent(String packageName) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtras(extras);
        // Caller extras go in first; a free-form language model is added only when the caller
        // chose none.
        if (!extras.containsKey(RecognizerIntent.EXTRA_LANGUAGE_MODEL)) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        }
        // Put after the caller's extras, so these two override any values the caller gave for the
        // same keys.
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        return intent;
    }
}
