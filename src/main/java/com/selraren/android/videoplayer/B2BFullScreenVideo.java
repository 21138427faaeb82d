/*
 * Plays one video full screen from a URL taken from the launching intent, with a custom play/pause
 * button, seek bar and time labels over a player view sized from intent extras and screen metrics.
 * onCreate reads the URL, binds the views, installs the listeners and then calls initializePlayer,
 * which prepares the player and starts a 200 ms progress loop through toggleProgressUpdates.
 * PlayerEventListener, the click and tap handlers, onPause and onResume coordinate through the
 * play/pause button's integer tag and the isPaused flag. Back navigation first rotates a landscape
 * screen to portrait, and the floating button passes through the overlay permission screen before
 * finishing the activity. onDestroy unregisters the receiver, stops the duration loop and releases
 * the player.
 */
package com.selraren.android.videoplayer;

import a2.SimplePlayer;
import a2.Timeline;
import a2.PlaybackParams;
import a2.PlaybackError;
import a2.Player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.network.ResponseListener;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.GeneralVideoObject;
import com.selraren.android.player.PlayerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import o3.TrackSelectionArray;

import org.json.JSONObject;

import w2.MediaSource;

import gestures.GestureCallback;
import video.PlayerFactory;
import gestures.SimpleGestureHandler;

public class B2BFullScreenVideo extends AppCompatActivity implements ResponseListener {

    private SimplePlayer player;
    private PlayerView playerView;
    /**
     * Set true only after overlay permission is confirmed, either in onActivityResult or in the
     * floating button's click handler; it makes onBackPressed record the position and finish
     * without a transition instead of running the default back handling.
     */
    private boolean floatingRequested = false;
    /**
     * Passed to startActivityForResult with the overlay settings screen and matched in
     * onActivityResult, so only that result starts the floating flow.
     */
    private final int overlayPermissionRequestCode = 2084;
    /**
     * videoUrl comes from the first "detailvideo" item or from the "modelUrl" extra, and onCreate
     * parses it into the URI given to initializePlayer.
     */
    private String videoUrl = "", redirectionUrl = "";
    private ProgressBar progressBar;
    /**
     * Sizes in pixels set in onCreate: floatingSize is the display width divided by 2.2 in
     * portrait, or the height divided by 2.2 in landscape, so a 1080 px portrait width gives 490.
     */
    private int floatingSize, floatingMaxSize, displayWidth, displayHeight, miniPlayerWidth, miniPlayerHeight;
    /**
     * Captured from the player in onBackPressed just before the activity finishes for the floating
     * flow.
     */
    private long lastPosition = 0;
    /**
     * Set when back handling reaches the non-landscape branch; onConfigurationChanged then repeats
     * the back flow after a return to portrait.
     */
    private boolean backPressed = false;
    /**
     * Holds the pending runnable that shows or hides the play/pause button; cancelHideControls
     * removes it before each replacement, so at most one such runnable is pending.
     */
    private final Handler hideControlsHandler = new Handler();
    private Runnable hideControlsRunnable;
    /**
     * Recreated on every enable in toggleProgressUpdates; the handler below reposts it every 200
     * ms until it is removed.
     */
    private Runnable progressRunnable;
    private final Handler progressHandler = new Handler();
    /**
     * Set in onResume; onConfigurationChanged ignores every orientation change that arrives before
     * the first resume.
     */
    private boolean hasResumed = false;
    /**
     * 1 after a landscape configuration change and 0 after a portrait one; onBackPressed uses 1 to
     * rotate back before leaving.
     */
    private int orientationMode = 0;
    private long videoDuration;
    /**
     * Bound to the main looper so durationRunnable runs on the UI thread, alongside the player
     * listener that posts it.
     */
    Handler durationHandler = new Handler(Looper.getMainLooper());
    /**
     * Reads the duration once a second into videoDuration; PlayerEventListener posts it in the
     * idle and ready states and removes it when playback ends or enters any other state.
     */
    Runnable durationRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && playerView != null) {
                player.getCurrentPosition();
                videoDuration = player.getDuration();
                // A zero duration ends the loop here; it restarts only when the listener posts the
                // runnable again.
                if (videoDuration != 0) {
                    durationHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    private GeneralVideoObject videoObject;
    /**
     * Registered in onCreate for the "SOCIAL_RECEIVER_INTENT" action and unregistered in
     * onDestroy; onReceive has an empty body, so matching broadcasts cause no action.
     */
    BroadcastReceiver socialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == overlayPermissionRequestCode) {
                if (videoUrl != null) {
                    if (Settings.canDrawOverlays(this)) {
                        floatingRequested = true;
                        onBackPressed();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The rotation also triggers onConfigurationChanged with portrait, but backPressed is
            // still false then, so only the delayed runnable continues the back flow.
            if (orientationMode == 1) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orientationMode = 0;
                        onBackPressed();
                    }
                }, 150);
            } else {
                // Set before either exit path so a later portrait configuration change repeats
                // this method instead of leaving the screen half closed.
                backPressed = true;
                if (floatingRequested) {
                    try {
                        // Read through the player attached to the view; a failure leaves
                        // lastPosition at its previous value and the activity still finishes.
                        lastPosition = playerView.getPlayer().getCurrentPosition();
                    } catch (Exception e) {}
                    if (floatingRequested) {
                        calculateFloatingSize();
                    }
                    finish();
                    // Zero animation resources remove the exit transition when the floating flow
                    // closes the screen.
                    overridePendingTransition(0, 0);
                } else {
                    // Without a floating request, default back handling finishes the activity and
                    // onDestroy releases the player.
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Scales floatingSize against the display width in pixels with a 200 dp factor, and keeps the
     * result in a local; for example a floatingSize of 490, density 3 and a 1080 px width give 3 *
     * 200 * 490 / 1080 = 272.
     */
    private void calculateFloatingSize() {
        int height = floatingSize;
        DisplayMetrics metrics = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics();
        int screenHeight = metrics.widthPixels;
        // The cast applies to the float product before the integer division, so the quotient is
        // truncated toward zero.
        int vh = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 200 * height) / screenHeight;
    }

    /**
     * Does nothing when any argument is null; otherwise it prepares playback, attaches the view
     * and starts the progress loop, reusing an existing player and rebuilding the listener and
     * media source only for a new URI.
     */
    public void initializePlayer(Context context, Uri sampleUrl, PlayerView mPlayerView) {
        if (context != null && sampleUrl != null && mPlayerView != null) {
            // With the same URI and an existing player, the earlier listener and mediaSource are
            // reused and prepared again.
            if (!sampleUrl.equals(videoUri) || player == null) {
                playerEventListener = new PlayerEventListener();
                playerView = mPlayerView;
                if (null == player) {
                    // The player is created once through PlayerFactory with the application's
                    // geoClient and kept for later calls until onDestroy releases it.
                    player = PlayerFactory.getInstance(Justdialb2bApplication.getInstance()).createPlayer(Justdialb2bApplication.getInstance().geoClient);
                }
                videoUri = sampleUrl;
                // The same geoClient builds the media source, so the source and the player come
                // from one client.
                mediaSource = Justdialb2bApplication.getInstance().geoClient.buildMediaSource(videoUri, null);
            }

            player.addListener(playerEventListener);
            // Play-when-ready is requested before prepare so playback starts as soon as the source
            // is ready; the ready state in PlayerEventListener reverses this while the activity is
            // paused.
            player.setPlayWhenReady(true);
            player.prepare(mediaSource);
            // Requires the player view's surface to be a TextureView; this cast sits outside every
            // try block.
            player.setVideoTextureView((TextureView) mPlayerView.getVideoSurfaceView());
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
            }
            mPlayerView.setPlayer(player);
            try {
                // A positive "seektime" extra starts playback from that position in the first
                // window (index 0); zero, a missing extra or a read failure starts from the
                // beginning.
                if (getIntent().getLongExtra("seektime", 0) > 0) {
                    player.seekTo(0, getIntent().getLongExtra("seektime", 0));
                } else {
                    player.seekTo(0, 0);
                }
            } catch (Exception e) {
                player.seekTo(0, 0);
            }
            try {
                toggleProgressUpdates(true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Turns playback state changes into the button's tag, icon and visibility and starts or stops
     * the duration and progress loops; every other callback has an empty body.
     */
    public class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The play/pause button's tag tracks the state: 2 idle or buffering, 3 playing, 4 ended, -1 paused
            switch (playbackState) {
                // Buffering hides the button and the preview image; each step sits in its own try
                // so one failure does not skip the other.
                case Player.STATE_BUFFERING:
                    try {
                        playPauseButton.setTag(2);
                        if (playPauseButton != null) {
                            playPauseButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        previewImage.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }

                    break;
                // At the end of the video both loops stop and the play icon shows with tag 4,
                // which the click handler treats as a restart from position 0.
                case Player.STATE_ENDED:
                    durationHandler.removeCallbacks(durationRunnable);
                    try {
                        if (playerView != null && playerView.getPlayer() != null) {
                            toggleProgressUpdates(false);
                            playPauseButton.setImageResource(DrawableIds.playIcon);
                            playPauseButton.setVisibility(View.VISIBLE);
                            playPauseButton.setTag(4);
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Idle sets tag 2, which matches no branch of the click handler, so clicks do
                // nothing until the player reaches another state.
                case Player.STATE_IDLE:
                    durationHandler.post(durationRunnable);
                    playPauseButton.setTag(2);
                    break;
                // Ready is the first state that hides the loading spinner shown in onCreate.
                case Player.STATE_READY:
                    progressBar.setVisibility(View.GONE);
                    // When the ready state arrives while the activity is paused, playback is held
                    // and the button is set to tag -1 so a click resumes, because initializePlayer
                    // asked the player to play when ready.
                    if (isPaused) {
                        try {
                            playPauseButton.setImageResource(DrawableIds.playIcon);
                            playPauseButton.setVisibility(View.VISIBLE);
                            playPauseButton.setTag(-1);
                            playerView.getPlayer().setPlayWhenReady(false);
                            toggleProgressUpdates(false);
                        } catch (Exception e) {
                        }
                    } else {
                        // Tag 3 marks playback as running, which the tap handlers and the click
                        // handler read as playing.
                        playPauseButton.setTag(3);
                    }
                    try {
                        previewImage.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    durationHandler.post(durationRunnable);
                    break;
                default:
                    durationHandler.removeCallbacks(durationRunnable);
                    break;
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParams playbackParameters) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onTracksChanged(w2.TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onPlayerError(PlaybackError error) {

        }

        @Override
        public void onSeekProcessed() {

        }
    }

    private PlayerEventListener playerEventListener;
    public Uri videoUri;
    MediaSource mediaSource;
    private AppCompatImageView previewImage;
    private AppCompatImageView playPauseButton, floatingButton, backButton;
    private TextView currentTimeText, durationText;
    private SeekBar videoSeekBar;
    private boolean isPaused = false;
    ImageView thumbnailImage;
    private boolean floatingStarted = false;

    /**
     * Dragging pauses playback in onProgressChanged; releasing seeks to the thumb position,
     * resumes and restarts the progress loop.
     */
    private void setupSeekBar() {
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because updateDuration sets the maximum to the
                // duration and updateProgress sets progress to the position.
                int seekPosition = seekBar.getProgress();
                if (playerView != null) {
                    if (playerView.getPlayer() != null) {
                        playerView.getPlayer().seekTo(Long.valueOf(seekPosition));
                        playerView.getPlayer().setPlayWhenReady(true);
                    }
                }
                toggleProgressUpdates(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled; the setProgress calls from updateProgress pass
                // fromUser as false and are ignored here.
                if (fromUser) {
                    try {
                        previewImage.setVisibility(View.GONE);
                    } catch (Exception e1) {
                    }
                    playerView.getPlayer().setPlayWhenReady(false);
                    videoSeekBar.setProgress(progress);
                    // Milliseconds are rounded to whole seconds and split into parts: 125400 ms
                    // gives 125 s and "02:05", while 3725000 ms gives 3725 s and "1:02:05"; hours
                    // appear only from one hour up and wrap at 24.
                    long total_secs = Math.round(progress / 1000.0F);
                    long seconds = total_secs % 60;
                    long minutes = (total_secs / 60) % 60;
                    long hours = (total_secs / 3600) % 24;
                    long length = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getDuration());
                    long min_now = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
                    if (hours > 0) {
                        currentTimeText.setText(String.format(Locale.US, "%d:%02d:%02d",
                                hours, minutes, seconds)
                        );
                    } else {
                        currentTimeText.setText(String.format(Locale.US, "%02d:%02d",
                                minutes, seconds)
                        );
                    }
                }
            }
        });
    }

    /**
     * Runs on every progress tick; a negative duration skips the update, and any failure, such as
     * no player on the view, is swallowed.
     */
    private void updateDuration() {
        try {
            if (playerView.getPlayer().getDuration() >= 0) {
                // Whole seconds are truncated here rather than rounded as in the position label,
                // so 90500 ms gives 90 s and "01:30".
                long total_secs = playerView.getPlayer().getDuration() / 1000;
                long seconds = total_secs % 60;
                long minutes = (total_secs / 60) % 60;
                long hours = (total_secs / 3600) % 24;
                // The seek bar maximum is the duration in milliseconds, so the int cast limits it
                // to Integer.MAX_VALUE ms, about 24.8 days.
                videoSeekBar.setMax((int) playerView.getPlayer().getDuration());
                if (hours > 0) {
                    durationText.setText(String.format(Locale.US, "%d:%02d:%02d",
                            hours, minutes, seconds));
                } else {
                    durationText.setText(String.format(Locale.US, "%02d:%02d",
                            minutes, seconds));
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Enabling first removes any pending runnable and then posts a fresh one, so repeated enable
     * calls still leave one 200 ms loop; disabling removes only the current runnable.
     */
    public void toggleProgressUpdates(boolean enabled) {
        if (enabled) {
            if (progressHandler != null && progressRunnable != null) {
                progressHandler.removeCallbacks(progressRunnable);
            }
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    progressHandler.postDelayed(this, 200);
                }
            };
            // The first tick runs 200 ms after enabling, and each tick posts the next one.
            progressHandler.postDelayed(progressRunnable, 200);
        } else {
            if (progressHandler != null && progressRunnable != null) {
                progressHandler.removeCallbacks(progressRunnable);
            }
        }
    }

    /**
     * Reads the position, refreshes the duration label and seek bar maximum, then moves the seek
     * bar and time label; the player lookup at the start is outside any try block.
     */
    public void updateProgress() {
        long info = playerView.getPlayer().getCurrentPosition();
        try {
            updateDuration();
        } catch (Exception e1) {
        }
        // Only positions strictly between 0 and the duration are shown, so at 0 or at the end the
        // seek bar and label keep their last values.
        if (info > 0 && info < playerView.getPlayer().getDuration()) {
            if (playerView.getPlayer().getDuration() >= 0) {
                videoSeekBar.setProgress((int) info);
                // Rounded the same way as the drag label: 59600 ms gives 60 s and "01:00".
                long total_secs = Math.round(info / 1000.0F);
                long seconds = total_secs % 60;
                long minutes = (total_secs / 60) % 60;
                long hours = (total_secs / 3600) % 24;
                long length = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getDuration());
                long min_now = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
                if (hours > 0) {
                    currentTimeText.setText(String.format(Locale.US, "%d:%02d:%02d",
                            hours, minutes, seconds)
                    );
                } else {
                    currentTimeText.setText(String.format(Locale.US, "%02d:%02d",
                            minutes, seconds)
                    );
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These metrics are read once, before the layout is set, to choose the landscape or
        // portrait sizing branch below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activityFullScreenVideo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The "detailvideo" extra is a parcelable list of which only the first item is used; an
        // empty list throws here.
        if (getIntent().hasExtra("detailvideo")) {
            ArrayList<GeneralVideoObject> lstscreen = getIntent().getParcelableArrayListExtra(
                    "detailvideo");
            videoObject = lstscreen.get(0);
            videoUrl = (videoObject.getUrl());
            redirectionUrl = (videoObject.getRedirectionurl());
            try {
                JSONObject floatinginfo = new JSONObject();
                floatinginfo.put("floatingtype", 2);
                floatinginfo.put("revid", "");
            } catch (Exception e1) {
            }

        } else {
            // When "detailvideo" is absent, the URL falls back to the "modelUrl" extra; otherwise
            // videoUrl keeps its initial value.
            if (getIntent() != null && getIntent().getExtras() != null
                    && getIntent().getExtras().getString("modelUrl") != null) {
                videoUrl = getIntent().getExtras().getString("modelUrl");
            }
        }
        playerView = findViewById(ResourceIds.playerView);
        playPauseButton = findViewById(ResourceIds.playPauseButton);
        floatingButton = findViewById(ResourceIds.floatingButton);
        currentTimeText = findViewById(ResourceIds.currentTime);
        durationText = findViewById(ResourceIds.totalDuration);
        videoSeekBar = findViewById(ResourceIds.seekBar);
        backButton = findViewById(ResourceIds.backButton);
        progressBar = findViewById(ResourceIds.progressBar);
        thumbnailImage = findViewById(ResourceIds.thumbnail);
        // screenHeight holds the display width in pixels, taken from the application's resources.
        int screenHeight = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // Dividing by 16/9 gives a 16:9 height: a width of 1080 gives 607.
        int videoHeight = (int) (screenHeight / (Float.parseFloat("16") / Float.parseFloat("9")));
        int videoWidth = (int) (screenHeight / 2.2);
        // Scales the 16:9 height to the narrower width: 1080 / 2.2 gives 490, and 490 * 607 / 1080
        // gives 275, so the mini player is 490 by 275.
        miniPlayerHeight = (videoWidth * videoHeight) / screenHeight;
        miniPlayerWidth = videoWidth;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A wider-than-tall display at launch uses the landscape sizing.
        if (width > height) {
            floatingSize = (int) (height / 2.2);
            floatingMaxSize = floatingSize;
            displayWidth = metrics.widthPixels;
            displayHeight = metrics.heightPixels;
            // When the intent's width extra exceeds its height extra, the view takes the display's
            // height as its width and the display's width as its height.
            if (getIntent().getIntExtra("width", 0) > getIntent().getIntExtra("height", 0)) {
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                lp2.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
                lp2.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                playerView.setLayoutParams(lp2);
            } else {
                // Otherwise the intent's sizes are used, defaulting to the display width and 300
                // dp, which is 900 px at density 3.
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                lp2.width = getIntent().getIntExtra("width",
                        Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels);
                lp2.height = getIntent().getIntExtra("height",
                        (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 300));

                playerView.setLayoutParams(lp2);
            }
        } else {
            DisplayMetrics portScreen = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(portScreen);
            int portScreenWidth = portScreen.widthPixels;
            floatingSize = (int) (portScreenWidth / 2.2);
            floatingMaxSize = floatingSize;
            displayWidth = portScreenWidth;
            displayHeight = portScreen.heightPixels;
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            lp2.width = getIntent().getIntExtra("width", screenHeight);
            lp2.height = getIntent().getIntExtra("height",
                    (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 300));
            playerView.setLayoutParams(lp2);
        }

        // The thumbnail loads with immediate priority only when an "image" extra is present.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getString("image") != null) {
            ImageLoader.getInstance().loadImageByType(thumbnailImage, getIntent().getExtras()
                    .getString("image"), 0, 0, ImageLoader.COUNTER, 0, Priority.IMMEDIATE);
        }

        // Of the gesture callbacks, only onSingleTap does anything.
        final GestureDetector gestureDetector = new GestureDetector(this, new SimpleGestureHandler(0, new GestureCallback() {
            @Override
            public void onSwipeLeft(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void onSwipeRight(RecyclerView.ViewHolder viewHolder, int mCentralItemPosition) {
            }

            @Override
            public void onSwipeUp(RecyclerView.ViewHolder holder, int index) {

            }

            @Override
            public void onScrollDown(int itemposition) {
            }

            @Override
            public void onPlayerPrepared(RecyclerView.ViewHolder holder, int videopos, MediaPlayer mediaPlayer) {

            }

            @Override
            public void onScrollEnd(int userspentonscreenescroll) {

            }

            @Override
            public void onDoubleTap(final int index) {

            }

            @Override
            public void onSwipeDown(final RecyclerView.ViewHolder holder,
                          int index) {

            }

            @Override
            public void onSingleTap(int centralItemPosition) {
                try {
                    // Only while playing (tag 3): the button hides and, 200 ms later, reappears
                    // with the pause icon, and cancelHideControls first drops whatever show or
                    // hide was pending.
                    if (playPauseButton.getTag() != null && (int) playPauseButton.getTag() == 3) {
                        cancelHideControls();
                        playPauseButton.setVisibility(View.GONE);
                        hideControlsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                playPauseButton.setImageResource(DrawableIds.pauseIcon);
                                playPauseButton.setVisibility(View.VISIBLE);
                            }
                        };
                        hideControlsHandler.postDelayed(hideControlsRunnable, 200);
                    }
                } catch (Exception e1) {

                }
            }
        }));
        // Without overlay permission, opens the system settings screen for this package and waits
        // for onActivityResult; with it, starts the floating back flow straight away.
        floatingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoUrl != null) {
                    if (!Settings.canDrawOverlays(B2BFullScreenVideo.this)) {
                        Intent intent = new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, overlayPermissionRequestCode);
                    } else {
                        floatingRequested = true;
                        onBackPressed();
                    }
                }
            }
        });
        // Each finger lift schedules a hide of the button 2000 ms later, applied only if it is
        // still playing then; the event is always passed to the gesture detector, whose result is
        // returned.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancelHideControls();
                    hideControlsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (playPauseButton.getTag() != null && (int) playPauseButton.getTag() == 3) {
                                playPauseButton.setVisibility(View.GONE);
                            }
                        }
                    };
                    hideControlsHandler.postDelayed(hideControlsRunnable, 2000);

                }
                return gestureDetector.onTouchEvent(event);
            }

        });
        // Uses the tag as the state: 4 restarts from 0 when the player is not idle, 3 pauses and
        // shows the play icon with tag -1, and -1 resumes and hides the button with tag 3; other
        // tags are ignored.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (playPauseButton.getTag() != null) {
                        if ((int) playPauseButton.getTag() == 4) {
                            if (playerView != null) {
                                if ((playerView.getPlayer() != null)
                                        && (playerView.getPlayer().getPlaybackState() != Player.STATE_IDLE)) {
                                    toggleProgressUpdates(true);
                                    if (playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                                        // The seek runs only when the player reports the ended
                                        // state; play-when-ready is not changed here.
                                        playerView.getPlayer().seekTo(0L);
                                    }
                                    playPauseButton.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if ((int) playPauseButton.getTag() == 3) {
                                toggleProgressUpdates(false);
                                playerView.getPlayer().setPlayWhenReady(false);
                                playPauseButton.setImageResource(DrawableIds.playIcon);
                                playPauseButton.setVisibility(View.VISIBLE);
                                playPauseButton.setTag(-1);
                            } else {
                                if ((int) playPauseButton.getTag() == -1) {
                                    toggleProgressUpdates(true);
                                    playerView.getPlayer().setPlayWhenReady(true);
                                    playPauseButton.setVisibility(View.GONE);
                                    playPauseButton.setTag(3);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                }

            }
        });

        // The spinner stays visible until the ready state hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Runs after every view is bound, because the player listener and the progress loop use
        // those views.
        initializePlayer(this, Uri.parse(videoUrl), playerView);
        setupSeekBar();
        // From API 33, registerReceiver takes a flag argument; RECEIVER_EXPORTED lets broadcasts
        // sent by other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(socialReceiver, new IntentFilter(
                    "SOCIAL_RECEIVER_INTENT"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(socialReceiver, new IntentFilter(
                    "SOCIAL_RECEIVER_INTENT"));
        }

    }

    /**
     * Removes the pending show or hide runnable, if there is one, so a new one can replace it.
     */
    public void cancelHideControls() {
        if (hideControlsHandler != null && hideControlsRunnable != null) {
            hideControlsHandler.removeCallbacks(hideControlsRunnable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);
        try {
            if (playerView != null && playerView.getPlayer() != null) {
                if (hasResumed) {
                    int orientation = newconfig.orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        orientationMode = 1;
                        if (getIntent().getIntExtra("width", 0) > getIntent().getIntExtra("height", 0)) {
                            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                            lp2.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
                            lp2.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                            playerView.setLayoutParams(lp2);
                        } else {
                            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                            lp2.width = getIntent().getIntExtra("width",
                                    Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels);
                            lp2.height = getIntent().getIntExtra("height", (int) (Justdialb2bApplication.getInstance()
                                    .getResources().getDisplayMetrics().density * 300));
                            playerView.setLayoutParams(lp2);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        orientationMode = 0;
                        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                        lp2.width = getIntent().getIntExtra("width",
                                Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels);
                        lp2.height = getIntent().getIntExtra("height", (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 300));
                        playerView.setLayoutParams(lp2);
                        // A back press recorded earlier is repeated once portrait is restored,
                        // continuing the exit flow.
                        if (backPressed) {
                            onBackPressed();
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Both ResponseListener callbacks have empty bodies, so network results cause no action in
     * this screen.
     */
    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(JSONObject result, String id, LinkedHashMap info) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before the try block so the ready state still respects the pause when a later step
        // fails.
        isPaused = true;
        try {
            toggleProgressUpdates(false);
            int state = playerView.getPlayer().getPlaybackState();
            playerView.getPlayer().setPlayWhenReady(false);
            playPauseButton.setImageResource(DrawableIds.playIcon);
            playPauseButton.setVisibility(View.VISIBLE);
            playPauseButton.setTag(-1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            isPaused = false;
            try {
                if (playerView != null && playerView.getPlayer() != null) {
                    playerView.getPlayer().setPlayWhenReady(true);
                    toggleProgressUpdates(true);
                    playPauseButton.setTag(3);
                    playPauseButton.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }

        }
        try {
            hasResumed = true;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(socialReceiver);
        durationHandler.removeCallbacks(durationRunnable);
        if (player != null) {
            player.release();
        }
    }
}
