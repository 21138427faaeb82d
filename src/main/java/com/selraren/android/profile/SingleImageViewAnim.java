/*
 * Shows a single profile picture in a full-screen activity. The base context is wrapped with the
 * language saved under "user_lang", defaulting to "en". `onCreate` lets content draw behind the
 * status bar, then hides the action bar and header and wires the back button to normal back
 * navigation. The image is set only when the intent's "profilepic" extra is true. The source is
 * chosen in order: the application's cached bitmap when a "participate" extra is present, else a
 * default drawable for a missing or placeholder URL, else the URL loaded through `ImageLoader`.
 */
package com.selraren.android.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.AppPrefs;
import app.common.ImageLoader;
import app.common.LocaleHelper;

public class SingleImageViewAnim extends AppCompatActivity {

    public ImageView profileImage;
    public RelativeLayout imageContainer;
    public DisplayMetrics displayMetrics;

    @Override
    public void attachBaseContext(Context context) {
        // Wrapping in `attachBaseContext` makes every resource lookup in this activity, including
        // the layout, resolve in the saved language.
        super.attachBaseContext(LocaleHelper.applyLocale(context, AppPrefs.getStringWithDefault(context, "user_lang", "en")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // clear FLAG_TRANSLUCENT_STATUS
        layoutParams.flags &= -67108865;
        window.setAttributes(layoutParams);
        this.displayMetrics = getResources().getDisplayMetrics();
        // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.getDecorView().setSystemUiVisibility(1280);
        // Status bar color is set after the window flags above, so the colored bar shows over the
        // layout stretched beneath it.
        window.setStatusBarColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.statusBarColor));
        setContentView(LayoutIds.singleImageViewLayout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(ResourceIds.headerView).setVisibility(View.GONE);
        findViewById(ResourceIds.backButton).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.backButton).setOnClickListener(v -> onBackPressed());
        this.profileImage = (ImageView) findViewById(ResourceIds.profileImageView);
        this.imageContainer = (RelativeLayout) findViewById(ResourceIds.imageContainer);
        this.imageContainer.setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.imageBackgroundColor));
        // Without this extra set to true, the image view keeps whatever the layout gives it.
        if (getIntent().getBooleanExtra("profilepic", false)) {
            // The cached bitmap is taken from the application object and needs no network load.
            if (getIntent().hasExtra("participate") && Justdialb2bApplication.getInstance().getCachedBitmap() != null) {
                this.profileImage.setImageBitmap(Justdialb2bApplication.getInstance().getCachedBitmap());
                this.imageContainer.setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.imageBackgroundColor));
            } else {
                // Only the URL is kept from these extras; the position extra is read but not used.
                String profileUrl = getIntent().getStringExtra("socialprofileimage");
                getIntent().getIntExtra("socialprofileimagepos", 0);
                if (getIntent().hasExtra("participate") && Justdialb2bApplication.getInstance().getCachedBitmap() != null) {
                    this.profileImage.setImageBitmap(Justdialb2bApplication.getInstance().getCachedBitmap());
                } else if (profileUrl == null || profileUrl.equalsIgnoreCase("null") || profileUrl.trim().isEmpty() || profileUrl.trim().equals("0") || profileUrl.contains("defaultpic.jpg")) {
                    this.profileImage.setImageResource(DrawableIds.defaultProfileImage);
                } else {
                    // The default profile drawable is passed to the loader along with the URL, at
                    // high priority.
                    ImageLoader.getInstance().loadImageByType(this.profileImage, profileUrl, 0, 16, ImageLoader.counter, DrawableIds.defaultProfileImage, Priority.HIGH);
                }
            }
        }
    }
}
