/*
 * Wakes the screen, shows over the lock screen and keeps the screen on, then closes unless the
 * launching action is accepted.
 */
package com.selraren.android;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class ShortCutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        getWindow().addFlags(flags);
        if(getIntent() != null && getIntent().getAction() != null) {
            // Tests whether the action is a substring of "RFQ" or "SEARCH": "RF" stays open, while
            // "VIEW" finishes.
            if("RFQ".contains(getIntent().getAction()) || "SEARCH".contains(getIntent().getAction())) {
                return;
            }
            finish();
        }
    }


}
