/*
 * Shows no screen of its own. onCreate builds the watch link from the URI-encoded key, hands it to
 * any app that views it, and finishes at once.
 */
package com.selraren.android.videoplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a YouTube video given by its id in the "key" extra: hands the watch link to whatever app
 * views it, then closes. With no key it just closes.
 */
public class MovieYouTubePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("key");
        if (key != null && key.length() > 0) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(key))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
