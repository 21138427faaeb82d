/*
 * Full-screen playback screen that attaches the application's shared player to its own PlayerView
 * and drives a custom overlay of play/pause, seek, volume and time labels. Player state arrives as
 * JSONObject messages on the static EventBus registered in onCreate, and getMessage routes each
 * message to showBuffering, showPlayButton or applyPlayState. While playing, a self-reposting 200
 * ms Handler loop (toggleProgressTimer, updateProgress, updateDurationText) keeps the seek bar and
 * labels in step with the player. The play/pause button's integer tag, playRequested,
 * pausedByLifecycle, exiting and orientationMode carry state between taps, lifecycle callbacks,
 * rotation and back navigation. Back press first returns to portrait if needed, then hands volume
 * and play state back as a JSON result.
 */
package com.selraren.android.ProductDetails;

import a2.C;
import a2.Player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.GeneralVideoObject;
import com.selraren.android.player.CustomPlayer;
import com.selraren.android.player.PlayerView;

import app.common.AppPrefs;
import app.common.LocaleHelper;
import app.common.Logger;
import app.resources.DrawableIds;
import resources.ColorIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import gestures.GestureCallback;
import gestures.SimpleGestureHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FullScreenGeneralVideo extends AppCompatActivity {
    /**
     * onBackPressed adds 1249 to this value, so the result code it sets is 2084 + 1249 = 3333.
     */
    public final int requestCode = 2084;
    public RelativeLayout controlsLayout;
    public AppCompatImageView playPauseButton;
    public AppCompatImageView volumeButton;
    public AppCompatImageView lockButton;
    public AppCompatImageView backButton;
    public ProgressBar progressBar;
    public TextView currentTimeText;
    public TextView durationText;
    public SeekBar seekBar;
    public GeneralVideoObject videoObject;
    /**
     * When true, back press puts "startRemoteService" into the result, stores the position and
     * finishes with no transition instead of the default back handling.
     */
    public boolean remoteService = false;
    /**
     * Registered for "SOCIAL_RECEIVER_INTENT" at the end of onCreate and unregistered in
     * onDestroy.
     */
    public BroadcastReceiver socialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    public PlayerView playerView;
    /**
     * videoHeight and smallVideoHeight are both set in onCreate to the short screen dimension
     * divided by 2.2.
     */
    public int videoHeight;
    public int screenWidth;
    public int screenHeight;
    public int smallVideoWidth;
    public int smallVideoHeight;
    /**
     * Derived in onCreate from screen width at 16:9; see the worked example there.
     */
    public int smallVideoHeightPx;
    public Runnable hideRunnable;
    /**
     * 1 while landscape, 0 in portrait; set by onConfigurationChanged and read by onBackPressed to
     * decide whether to rotate before leaving.
     */
    public int orientationMode = 0;
    public final Handler hideHandler = new Handler();
    /**
     * Set only by onPause, so onResume restarts playback that the lifecycle paused and not
     * playback the user paused.
     */
    public boolean pausedByLifecycle = false;
    /**
     * Stays false until the first onResume, and onConfigurationChanged does nothing before then.
     */
    public boolean resumed = false;
    /**
     * Whether the user wants playback running; cleared by a pause tap and by the ended state, and
     * read after seeking, on resume and when building the back result.
     */
    public boolean playRequested = true;
    /**
     * Makes applyPlayState start playback on its own at most once per activity instance.
     */
    public boolean autoPlayed = false;
    public int pendingState = 0;
    public final Handler progressHandler = new Handler();
    public Runnable progressRunnable;
    public long savedPosition = 0;
    /**
     * Static, so each onCreate replaces the bus; onDestroy therefore checks registration on the
     * current bus before unregistering.
     */
    public static EventBus activityHelper;
    /**
     * Set during back press; it stops onPause from showing the paused state and makes a later
     * portrait configuration change continue the back navigation.
     */
    public boolean exiting = false;

    public final void releasePlayer() {
    }

    /**
     * Runs for each JSONObject posted to activityHelper; a missing "status" reads as 0, and only
     * the READY case reads the "play" flag, which defaults to false.
     */
    @Subscribe
    public void getMessage(JSONObject message) {
        if (message != null) {
            if (message.optInt("status", 0) == Player.STATE_BUFFERING) {
                showBuffering();
            } else if (message.optInt("status", 0) == Player.STATE_ENDED) {
                showPlayButton();
            } else if (message.optInt("status", 0) == Player.STATE_READY) {
                applyPlayState(message.optBoolean("play", false));
            }
        }
    }

    /**
     * Shows the loading spinner and keeps the play/pause button hidden while the player buffers.
     */
    public void showBuffering() {
        progressBar.setVisibility(View.VISIBLE);
        if (playerView == null || playerView.getPlayer() == null || playerView.getPlayer().getCurrentPosition() < 0) {
            playPauseButton.setVisibility(View.GONE);
        } else {
            playPauseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the ended state: the play icon with tag 4 makes the next tap seek to 0 and replay.
     * Clearing playRequested keeps a seek release from restarting playback. With no player
     * attached nothing changes.
     */
    public void showPlayButton() {
        if (playerView == null || playerView.getPlayer() == null) return;
        playPauseButton.setImageResource(DrawableResIds.playIcon);
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setTag(4);
        controlsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        playRequested = false;
        toggleProgressTimer(false);
    }

    /**
     * Tag 3 is set first and only replaced when paused. With play true nothing else changes. With
     * play false, the paused UI (tag -1) is shown if auto-play already ran or the user paused.
     * Otherwise playback starts once. Example: right after onCreate (playRequested true,
     * autoPlayed false) a READY message with play false starts the player; a second one shows the
     * play button.
     */
    public void applyPlayState(boolean play) {
        progressBar.setVisibility(View.GONE);
        playPauseButton.setTag(3);
        if (play || autoPlayed || !playRequested) {
            if (!play) {
                playPauseButton.setTag(-1);
                playPauseButton.setImageResource(DrawableResIds.playIcon);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setTag(-1);
            }
        } else {
            // Without a player the method returns with the tag left at 3 and the spinner hidden.
            if (playerView == null || playerView.getPlayer() == null) return;
            autoPlayed = true;
            playerView.getPlayer().setPlayWhenReady(true);
            updateDurationText();
            toggleProgressTimer(true);
            // Attaching the listener again replaces the one set in onCreate, so seeking keeps
            // working.
            setupSeekBar();
        }
    }

    /**
     * Lets a new auto-hide timer replace the pending one, so only the latest one fires.
     */
    public void cancelHideControls() {
        if (hideHandler != null && hideRunnable != null)
            hideHandler.removeCallbacks(hideRunnable);
    }

    public void cancelProgressUpdates() {
        if (progressHandler != null && progressRunnable != null)
            progressHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Seek bar units are milliseconds, since updateDurationText sets the max to the duration in
     * ms; the same value goes straight to seekTo on release.
     */
    public final void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags pause the player and rewrite the label. Example: progress 75400
                // rounds to 75 s, giving 15 s, 1 min, 0 h and the text "01:15". Hours wrap at 24.
                if (fromUser) {
                    playerView.getPlayer().setPlayWhenReady(false);
                    FullScreenGeneralVideo.this.seekBar.setProgress(progress);
                    int seconds = Math.round(progress / 1000.0f);
                    long sec = seconds % 60;
                    long min = seconds / 60 % 60;
                    long hour = seconds / (60 * 60) % 24;
                    long totalDuration = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getDuration());
                    long currentDuration = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
                    if (hour > 0) {
                        currentTimeText.setText(String.format(Locale.US, "%d:%02d:%02d", hour, min, sec));
                    } else {
                        currentTimeText.setText(String.format(Locale.US, "%02d:%02d", min, sec));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the 200 ms loop so it does not move the thumb back to the playing position
                // during a drag.
                toggleProgressTimer(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerView.getPlayer().seekTo((long) progress);
                Logger.log("Kiran here  fullscreen isFromPlayPause" + playRequested);
                // The drag paused the player; it resumes here only if the user had not paused it,
                // otherwise it stays paused at the new position.
                if (playRequested) {
                    playerView.getPlayer().setPlayWhenReady(true);
                    toggleProgressTimer(true);
                    playPauseButton.setVisibility(View.GONE);
                    playPauseButton.setTag(3);
                }
            }
        });
    }

    /**
     * Reads the duration in ms, skips negative values, and sets the seek bar max to that ms count.
     * Example: 3725000 ms gives 3725 s, shown as "1:02:05". Any exception, such as no player yet,
     * is swallowed, so callers need no checks.
     */
    public final void updateDurationText() {
        try {
            if (playerView.getPlayer().getDuration() >= 0) {
                long totalSeconds = playerView.getPlayer().getDuration() / 1000;
                long sec = totalSeconds % 60;
                long min = totalSeconds / 60 % 60;
                long hour = totalSeconds / (60 * 60) % 24;
                seekBar.setMax((int) playerView.getPlayer().getDuration());
                if (hour > 0) {
                    durationText.setText(String.format(Locale.US, "%d:%02d:%02d", hour, min, sec));
                } else {
                    durationText.setText(String.format(Locale.US, "%02d:%02d", min, sec));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starting removes any runnable already queued before a new one replaces the field; without
     * that step the old loop could not be removed and loops would stack. The runnable reposts
     * itself every 200 ms until toggled off.
     */
    public void toggleProgressTimer(boolean startCounter) {
        Logger.log("Kiran here startCounter " + startCounter);
        if (startCounter) {
            if (progressHandler != null && progressRunnable != null)
                progressHandler.removeCallbacks(progressRunnable);
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    progressHandler.postDelayed(this, 200);
                }
            };
            progressHandler.postDelayed(progressRunnable, 200);
        } else {
            if (progressHandler != null && progressRunnable != null)
                progressHandler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Called every 200 ms by the loop. Refreshing the duration each tick sets the seek bar max
     * once the duration becomes known.
     */
    public void updateProgress() {
        long currentPosition = playerView.getPlayer().getCurrentPosition();
        try {
            updateDurationText();
        } catch (Exception ignored) {
        }
        // Positions of 0 or at the end leave the bar and label as they are, so the label keeps its
        // last value after playback ends.
        if (currentPosition > 0 && currentPosition < playerView.getPlayer().getDuration()) {
            if (playerView.getPlayer().getDuration() >= 0) {
                seekBar.setProgress((int) currentPosition);
                long seconds = Math.round(currentPosition / 1000.0f);
                long sec = seconds % 60;
                long min = seconds / 60 % 60;
                long hour = seconds / (60 * 60) % 24;
                long totalDuration = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getDuration());
                long currentDuration = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
                if (hour > 0) {
                    currentTimeText.setText(String.format(Locale.US, "%d:%02d:%02d", hour, min, sec));
                } else {
                    currentTimeText.setText(String.format(Locale.US, "%02d:%02d", min, sec));
                }
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The saved language under "user_lang", defaulting to "en", wraps the base context before
        // super, so resources load in that locale.
        final String languageToLoad = AppPrefs.getStringWithDefault(newBase, "user_lang", "en");
        Context ctx = LocaleHelper.setLocale(newBase, languageToLoad);
        super.attachBaseContext(ctx);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        try {
            // From landscape, the activity first requests portrait and after 150 ms calls itself
            // again in portrait mode, so leaving always happens in portrait.
            if (orientationMode == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orientationMode = 0;
                        onBackPressed();
                    }
                }, 150);
            } else {
                try {
                    BannerVideoFragment.fullScreenActive = false;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    exiting = true;
                    JSONObject object = new JSONObject();
                    if (remoteService)
                        object.put("startRemoteService", true);
                    // The volume tag is 1 when unmuted and 0 when muted; "pause" carries
                    // playRequested. The result code is 3333.
                    object.put("volume", ((Integer) volumeButton.getTag()).intValue());
                    object.put("pause", playRequested);
                    Intent backIntent = new Intent();
                    backIntent.putExtra("obj", object.toString());
                    setResult(requestCode + 1249, backIntent);
                } catch (Exception ignored) {
                }
                // Cleared again outside the inner try, so the flag resets even if building the
                // result threw.
                BannerVideoFragment.fullScreenActive = false;
                if (remoteService) {
                    try {
                        savedPosition = playerView.getPlayer().getCurrentPosition();
                    } catch (Exception ignored) {
                    }
                    // Remote-service exits store the position and finish without animation; other
                    // exits use the default back behaviour.
                    if (remoteService) releasePlayer();
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // A player must be attached and the activity resumed once; any error in resizing is
            // swallowed.
            if (playerView != null && playerView.getPlayer() != null && resumed) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientationMode = 1;
                    // A video whose intent width is greater than its height fills the landscape
                    // screen. Application display metrics width and height are swapped into the
                    // player size here. Any other video keeps the intent's pixel size, which
                    // defaults to 0 when absent.
                    if (getIntent().getIntExtra("width", 0) > getIntent().getIntExtra("height", 0)) {
                        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                        rlp.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
                        rlp.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                        playerView.setLayoutParams(rlp);
                    } else {
                        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                        rlp.width = getIntent().getIntExtra("width", 0);
                        rlp.height = getIntent().getIntExtra("height", 0);
                        playerView.setLayoutParams(rlp);
                    }
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    orientationMode = 0;
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    rlp.width = getIntent().getIntExtra("width", 0);
                    rlp.height = getIntent().getIntExtra("height", 0);
                    playerView.setLayoutParams(rlp);
                    // A rotation to portrait that arrives during back navigation carries the back
                    // press on to the result and finish steps.
                    if (exiting) {
                        onBackPressed();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Display metrics are read before super.onCreate and before the layout exists, so the size
        // branch below follows the orientation at launch.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These locals hide the fields of the same name; the fields are assigned inside the
        // branches below.
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        super.onCreate(savedInstance);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.statusBarColor));
        } catch (Exception ignored) {
        }
        // On recreation from saved state the content view and listeners are set up as usual.
        setContentView(LayoutIds.activityFullScreenGeneralVideo);
        activityHelper = new EventBus();
        activityHelper.register(this);
        playerView = findViewById(ResourceIds.playerView);
        progressBar = findViewById(ResourceIds.progressBar);
        playPauseButton = findViewById(ResourceIds.playPauseButton);
        currentTimeText = findViewById(ResourceIds.currentTimeText);
        durationText = findViewById(ResourceIds.durationText);
        seekBar = findViewById(ResourceIds.seekBar);
        volumeButton = findViewById(ResourceIds.volumeButton);
        lockButton = findViewById(ResourceIds.lockButton);
        controlsLayout = findViewById(ResourceIds.controlsLayout);
        backButton = findViewById(ResourceIds.backButton);
        int w = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // Example for a 1080 px wide screen: smallVideoWidth = (int)(1080 / 2.2) = 490; 1080 /
        // (16/9) = 607.5, cast to 607; 607 * 490 / 1080 in integer math gives 275.
        float aspectRatio = Float.parseFloat("16") / Float.parseFloat("9");
        smallVideoWidth = (int) (w / 2.2);
        smallVideoHeightPx = (int) (w / aspectRatio) * smallVideoWidth / w;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Landscape at launch uses the same sizing rule as onConfigurationChanged; portrait uses
        // the intent's width and height.
        if (screenWidth > screenHeight) {
            smallVideoHeight = videoHeight = (int) (screenHeight / 2.2);
            this.screenWidth = displayMetrics.widthPixels;
            this.screenHeight = displayMetrics.heightPixels;
            if (getIntent().getIntExtra("width", 0) > getIntent().getIntExtra("height", 0)) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                rlp.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
                rlp.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                playerView.setLayoutParams(rlp);
            } else {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                rlp.width = getIntent().getIntExtra("width", 0);
                rlp.height = getIntent().getIntExtra("height", 0);
                playerView.setLayoutParams(rlp);
            }
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            smallVideoHeight = videoHeight = (int) (displayMetrics.widthPixels / 2.2);
            this.screenWidth = displayMetrics.widthPixels;
            this.screenHeight = displayMetrics.heightPixels;
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            rlp.width = getIntent().getIntExtra("width", 0);
            rlp.height = getIntent().getIntExtra("height", 0);
            playerView.setLayoutParams(rlp);
        }
        ((CustomPlayer)Justdialb2bApplication.getInstance().getSharedPlayer()).setVideoTextureView((TextureView) playerView.getVideoSurfaceView());
        // Playback is requested before the player is attached to the view, so the shared player
        // continues from where it already is.
        Justdialb2bApplication.getInstance().getSharedPlayer().setPlayWhenReady(true);
        playerView.setPlayer(Justdialb2bApplication.getInstance().getSharedPlayer());
        // Starts in the playing state (tag 3) with the progress loop running and the seek listener
        // attached.
        try {
            progressBar.setVisibility(View.GONE);
            playPauseButton.setTag(3);
            updateDurationText();
            toggleProgressTimer(true);
            setupSeekBar();
        } catch (Exception ignored) {
        }
        try {
            ((CustomPlayer)playerView.getPlayer()).setVolume(1);
        } catch (Exception ignored) {
        }
        if (getIntent().hasExtra("detailvideo")) {
            // Only the first element of the "detailvideo" parcelable list is kept.
            videoObject = (GeneralVideoObject) getIntent().getParcelableArrayListExtra("detailvideo").get(0);
        }

        // The button's tag holds its state: 4 ended, 3 playing, -1 paused.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ended or idle (tag 4): replays only when the player is not idle, seeking to 0
                // first if it has ended, and sets full volume.
                if ((Integer) playPauseButton.getTag() == 4) {
                    if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() != Player.STATE_IDLE) {
                        playRequested = true;
                        toggleProgressTimer(true);
                        if (playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                            playerView.getPlayer().seekTo(0L);
                        }
                        ((CustomPlayer)playerView.getPlayer()).setVolume(1);
                        playerView.hideController();
                        progressBar.setVisibility(View.GONE);
                        playPauseButton.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                    }
                } else if ((Integer) playPauseButton.getTag() == 3) {
                    playRequested = false;
                    Justdialb2bApplication.getInstance().getSharedPlayer().setPlayWhenReady(false);
                    playPauseButton.setImageResource(DrawableResIds.playIcon);
                    playPauseButton.setVisibility(View.VISIBLE);
                    playPauseButton.setTag(-1);
                    toggleProgressTimer(false);
                } else if ((Integer) playPauseButton.getTag() == -1) {
                    playRequested = true;
                    Justdialb2bApplication.getInstance().getSharedPlayer().setPlayWhenReady(true);
                    playPauseButton.setVisibility(View.GONE);
                    playPauseButton.setTag(3);
                    toggleProgressTimer(true);
                }
            }
        });

        // Tag 1 means unmuted and 0 means muted; each tap flips the tag and sets player volume to
        // 0 or 1. onBackPressed reports this tag in the result.
        volumeButton.setTag(1);
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((Integer) volumeButton.getTag() == 1) {
                    ((CustomPlayer)playerView.getPlayer()).setVolume(0);
                    volumeButton.setTag(0);
                    volumeButton.setImageResource(DrawableResIds.muteIcon);
                } else {
                    ((CustomPlayer)playerView.getPlayer()).setVolume(1);;
                    volumeButton.setTag(1);
                    volumeButton.setImageResource(DrawableIds.unmutedIcon);
                }
            }
        });

        lockButton.setVisibility(View.GONE);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Of all the gesture callbacks, only single tap changes anything.
        GestureDetector gestureDetector = new GestureDetector(Justdialb2bApplication.getInstance(), new SimpleGestureHandler(0, new GestureCallback() {
            @Override
            public void onPlayerPrepared(RecyclerView.ViewHolder holder, int position, MediaPlayer player) {

            }

            @Override
            public void onSingleTap(int position) {
                // Only in the playing state does a tap show the pause icon and the controls, then
                // schedule a hide after 2000 ms. The hide checks tag 3 again, so controls stay
                // visible if playback was paused in the meantime.
                if (playPauseButton.getTag() != null && (Integer) playPauseButton.getTag() == 3) {
                    cancelHideControls();
                    playPauseButton.setVisibility(View.GONE);
                    playPauseButton.setImageResource(DrawableResIds.pauseIcon);
                    playPauseButton.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (playPauseButton.getTag() != null && (Integer) playPauseButton.getTag() == 3) {
                                playPauseButton.setVisibility(View.GONE);
                                controlsLayout.setVisibility(View.GONE);
                            }
                        }
                    };
                    hideHandler.postDelayed(hideRunnable, 2000);
                }
            }

            @Override
            public void onSwipeUp(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onSwipeDown(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onDoubleTap(int position) {

            }

            @Override
            public void onSwipeLeft(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onLongPress(int position) {

            }

            @Override
            public void onSwipeRight(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onScrollEnd(int position) {

            }
        }));

        playerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each finger lift cancels any pending hide and queues an empty runnable in its
                // place. The event then goes to the gesture detector, whose return value decides
                // whether the touch is consumed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancelHideControls();
                    hideRunnable = new Runnable() {
                        @Override
                        public void run() {

                        }
                    };
                    hideHandler.postDelayed(hideRunnable, 2000);
                }
                return gestureDetector.onTouchEvent(event);
            }
        });


        // Hides the PlayerView's built-in controller; the overlay views above are shown instead.
        playerView.hideController();

        a2.Timeline timeline = Justdialb2bApplication.getInstance().getSharedPlayer().getCurrentTimeline();
        if (timeline != null) {
            try {
                a2.Timeline.TimelineWindow timelineWindow = timeline.getWindow(Justdialb2bApplication.getInstance().getSharedPlayer().getCurrentWindowIndex(), new a2.Timeline.TimelineWindow());
                // For a non-dynamic timeline window, playback restarts at the player's current
                // position if the window is seekable, or at C.TIME_UNSET if not. The progress loop
                // starts again. Errors are ignored.
                if (!timelineWindow.isDynamic) {
                    long position = timelineWindow.isSeekable ? Justdialb2bApplication.getInstance().getSharedPlayer().getCurrentPosition() : C.TIME_UNSET;
                    Justdialb2bApplication.getInstance().getSharedPlayer().setPlayWhenReady(true);
                    Justdialb2bApplication.getInstance().getSharedPlayer().seekTo(position);
                    toggleProgressTimer(true);
                }
            } catch (Exception ignored) {
            }
        }
        // From API 33 (TIRAMISU) a runtime-registered receiver needs an export flag;
        // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(socialReceiver, new IntentFilter("SOCIAL_RECEIVER_INTENT"), RECEIVER_EXPORTED);
        } else {
            registerReceiver(socialReceiver, new IntentFilter("SOCIAL_RECEIVER_INTENT"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All steps share one try, so an exception from any step skips the steps after it.
        try {
            BannerVideoFragment.fullScreenActive = false;
            if (activityHelper != null && activityHelper.isRegistered(this))
                activityHelper.unregister(this);
            unregisterReceiver(socialReceiver);
            toggleProgressTimer(false);
            cancelProgressUpdates();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Skipped while exiting or after playback ended (tag 4). Otherwise the player pauses
            // and shows the paused UI, and the flag records that the lifecycle caused the pause.
            if (playerView != null && playerView.getPlayer() != null && !exiting
                    && !Integer.valueOf(4).equals(playPauseButton.getTag())) {
                pausedByLifecycle = true;
                Justdialb2bApplication.getInstance().getSharedPlayer().setPlayWhenReady(false);
                playPauseButton.setImageResource(DrawableResIds.playIcon);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setTag(-1);
                toggleProgressTimer(false);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            resumed = true;
            if (playerView != null && playerView.getPlayer() != null) {
                // Resumes only a lifecycle pause that happened while the user wanted playback.
                // Example: a user who tapped pause before backgrounding has playRequested false,
                // so the flag is cleared and playback stays paused.
                if (pausedByLifecycle) {
                    pausedByLifecycle = false;
                    if (playRequested) {
                        Justdialb2bApplication.getInstance().getSharedPlayer().setPlayWhenReady(true);
                        playPauseButton.setVisibility(View.GONE);
                        playPauseButton.setTag(3);
                        toggleProgressTimer(true);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
