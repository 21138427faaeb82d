/*
 * Shows a small floating video card over a host activity, fetched once from a server, that can be
 * dragged, snapped to a screen corner, flung away or expanded to fill the screen. loadOnce starts
 * a single network fetch, and applyVideoResponse copies the response fields into instance state
 * and calls showVideo. showVideo sizes the container, inflates the card, wires its buttons and
 * touch handling, prepares the player and slides the card in. A GestureDetector routes drags to
 * onScroll, which writes posX and posY, and a finger lift that no gesture claimed ends in
 * snapToCorner. PlayerStateListener turns player states into integer tags on the play/pause
 * button, which the click, tap and timer handlers read back, while scheduleProgressUpdates runs a
 * 200 ms loop that refreshes the seek bar and time label.
 */
package app.home;

import a2.Player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.player.CustomPlayer;
import com.selraren.android.player.PlayerView;

import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import video.PlayerFactory;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Acts as its own gesture listener, so the GestureDetector built in showVideo calls back into
 * onDown, onScroll, onFling and onSingleTapConfirmed of this same instance, and these share the
 * position fields below.
 */
public class MiniVideoOverlay implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{
    public int thumbWidth = 50;
    public int thumbHeight = 50;
    public FrameLayout container;
    public PlayerView playerView;
    public boolean fullscreen = false;
    /**
     * Replaced by applyVideoResponse when the server returns a non-blank vurl; preparePlayer
     * parses it as the stream address, and getExtension takes its suffix to choose the media
     * source type.
     */
    public String videoUrl = "https://media.example/output/hls/1500_main_LR_1.m3u8";
    public Activity activity;
    public AppCompatImageView positionButton;
    public AppCompatImageView expandButton;
    public AppCompatImageView muteButton;
    public LinearLayout controlsLayout;
    public AppCompatImageView playPauseButton;
    public LinearLayout rootControls;

    public SeekBar seekBar;
    public TextView timeLabel;

    /**
     * Pending task that hides the play/pause button in fullscreen; cancelHide removes it, so only
     * the timer from the latest touch can fire.
     */
    public Runnable hideRunnable;
    public GestureDetector gestureDetector;
    /**
     * Container position read in onDown through getX and getY, used as the origin for drag offsets
     * in onScroll.
     */
    public int downX;
    public int downY;
    /**
     * Raw screen coordinates of the finger at onDown; raw values are needed because the container
     * moves under the finger during a drag, which would shift view-local coordinates.
     */
    public float rawDownX;
    public float rawDownY;
    /**
     * Top-left translation of the card, set by showVideo for the starting corner and by onScroll
     * while dragging; snapToCorner and the edge tests in onFling read it, and snapping does not
     * write its animation target back here.
     */
    public int posX;
    public int posY;
    /**
     * Screen centre in pixels; snapToCorner compares the card centre against it to pick a corner.
     */
    public int midX;
    public int midY;
    public int topThreshold;
    public int bottomThreshold;
    public ViewGroup.LayoutParams containerParams;

    public PlayerStateListener playerListener;
    public a2.SimplePlayer player;
    public w2.MediaSource mediaSource;
    /**
     * Corner the card last snapped to: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, as
     * assigned in snapToCorner. The starting value matches the bottom-right placement made by
     * showVideo, and dismissWithAnimation uses it to choose the exit side.
     */
    public int cornerPosition = 4;
    /**
     * Card size in pixels set by showVideo, 120 by 232 dp before the aspect-ratio adjustment.
     */
    public int containerWidth;
    public int containerHeight;
    /**
     * Mute flag from the server; only the value "0" lets PlayerStateListener show the mute button.
     */
    public String muteSetting = "0";
    /**
     * Ratio text in "w:h" form; showVideo and expandToFullscreen split it on the colon, and a
     * blank or malformed value falls back to the default sizes.
     */
    public String aspectRatio = "";
    public String videoId = "";
    public String backgroundColour = "";
    public String backgroundImage = "";
    /**
     * Bound to the Looper of the thread that constructs this object, so the hide tasks posted from
     * the touch handler run on that thread.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Set by loadOnce before the fetch, so only one request is ever issued per instance, even when
     * that request fails.
     */
    public boolean fetchStarted = false;
    public boolean hasStarted = false;
    public CardView cardView;
    public AudioManager audioManager;
    public ImageView thumbnailView;
    /**
     * Reacts to audio focus changes, using the mute button tag as the sound state: 0 means muted
     * and 1 means sound on, as set by the mute click handler.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
    {
        @Override
        public void onAudioFocusChange(int focusChange)
        {
            // On regaining focus the volume returns to full only when the user had turned sound
            // on, so a muted card stays silent. A missing tag throws on the int cast and the
            // change is ignored.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
            {
                try
                {
                    int tag = (int) muteButton.getTag();
                    if (1 == tag)
                    {
                        player.setVolume(1);
                    }
                }
                catch (Exception ex)
                {

                }

            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
            {
                try
                {
                    // Every loss branch sets the tag back to 0 and the volume to 0, so a later
                    // focus gain does not bring sound back; the user has to tap the mute button
                    // again.
                    muteButton.setTag(0);
                    AppUtils.setImageFromResource3(activity, muteButton, DrawableIds.mutedIcon);
                    CustomPlayer nativePlayerView = (CustomPlayer) playerView.getPlayer();
                    nativePlayerView.setVolume(0);
                }
                catch (Exception ex)
                {

                }
                releaseFocus();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS)
            {
                try
                {
                    muteButton.setTag(0);
                    AppUtils.setImageFromResource3(activity, muteButton, DrawableIds.mutedIcon);
                    CustomPlayer nativePlayerView = (CustomPlayer) playerView.getPlayer();
                    nativePlayerView.setVolume(0);
                }
                catch (Exception ex)
                {

                }
                releaseFocus();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
            {
                // Ducking is handled exactly like a full loss: the card mutes instead of lowering
                // its volume.
                try
                {
                    muteButton.setTag(0);
                    AppUtils.setImageFromResource3(activity, muteButton, DrawableIds.mutedIcon);
                    CustomPlayer nativePlayerView = (CustomPlayer) playerView.getPlayer();
                    nativePlayerView.setVolume(0);
                }
                catch (Exception ex)
                {

                }
                releaseFocus();
            }
        }
    };

    /**
     * Returns the text after the last dot, so "clip.m3u8" gives "m3u8" and "name." gives an empty
     * string; a null name also ends in the catch and returns null.
     */
    public static String getExtension(String name)
    {
        String ext = null;
        try
        {
            // throws when the name has no dot, which leaves the result null
            name.substring(name.lastIndexOf("."));
            ext = name.substring(name.lastIndexOf(".") + 1);
        }
        catch (Exception ex)
        {

        }
        return ext;
    }

    private void releaseFocus()
    {
    }

    /**
     * Stores the host activity; nothing is fetched or shown until loadOnce or showVideo is called.
     */
    public MiniVideoOverlay(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Issues one GET request (method code 0 in Volley) for the video descriptor; Volley delivers
     * the response to applyVideoResponse and any error to onFetchError on the main thread.
     */
    public void fetchVideoData(FrameLayout container, Activity activity)
    {
        try
        {

            String url = "https://api.example/01march2019/getvideo.php?";
            StringBuilder sb = new StringBuilder(url);
            // The video id is fixed here; AppUtils then appends the query parameters shared by
            // other requests.
            sb.append("vid=" + 10110);
            AppUtils.appendCommonQuery(sb, true);
            try
            {
                // Sends the ids already recorded by markTutorialSeen as a JSON array,
                // re-serialized from the stored text. If that text is not a valid JSON array the
                // constructor throws and the parameter is left out, while the request still goes
                // ahead.
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "tutorial_video_seen", "").trim().length() > 0)
                {
                    sb.append("&seen=" + new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "tutorial_video_seen", "")).toString());
                }
            }
            catch (Exception ex)
            {

            }
            // Anonymous subclass so that every request of this kind carries the authentication
            // headers from AppUtils.
            Request request = new JsonObjectRequest(0, sb.toString(), null, response -> applyVideoResponse(container, activity, response), error -> onFetchError(error))
            {

                @Override
                public Map<String, String> getHeaders()
                {
                    return AppUtils.getAuthHeaders();
                }

            };
            // Caching is off so each fetch reaches the server, and the tag lets the application
            // queue address the request by that name.
            request.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
            request.setShouldCache(false);
            Justdialb2bApplication.getInstance().addTaggedRequest(request, "business_rate_this");
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Copies the descriptor fields only when data.vurl is non-blank; otherwise the overlay stays
     * hidden. A response without a data object makes optJSONObject return null, and the resulting
     * exception is caught, so nothing is shown.
     */
    private void applyVideoResponse(FrameLayout container, Activity activity, JSONObject response)
    {
        if (response != null)
        {
            try
            {
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject.optString("vurl", "").trim().length() > 0)
                {
                    videoUrl = jsonObject.optString("vurl", "");
                    // Missing fields take defaults: mute "0" keeps the mute button available, and
                    // blank ratio, colour and image leave the default size, the card's own colour
                    // and no thumbnail.
                    muteSetting = jsonObject.optString("mute", "0");
                    aspectRatio = jsonObject.optString("asp_ratio", "");
                    videoId = jsonObject.optString("vurlid", "");
                    backgroundColour = jsonObject.optString("vbcolour", "");
                    backgroundImage = jsonObject.optString("vbimage", "");
                    showVideo(container, activity);
                }


            }
            catch (Exception ex)
            {

            }
        }
    }

    public static void onFetchError(VolleyError error)
    {

    }

    /**
     * Entry point for callers: the first call starts the fetch and every later call returns at
     * once, whatever happened to the first one.
     */
    public void loadOnce(FrameLayout container, Activity activity)
    {
        try
        {
            if (fetchStarted)
            {
                return;
            }
            fetchStarted = true;

            fetchVideoData(container, activity);
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Builds the overlay inside the given container and starts playback; it replaces any views
     * already in the container and remembers the container for all later handlers.
     */
    public void showVideo(FrameLayout container, Activity activity)
    {
        try
        {
            // Records when the video was shown, in milliseconds since the epoch, in the shared
            // preferences.
            AppPrefs.putLong(Justdialb2bApplication.getInstance(), AppPrefs.videoShownTimeKey, System.currentTimeMillis());

            container.setAlpha(1.0f);
            container.setVisibility(View.VISIBLE);
            // Base size is 120 x 232 dp; at density 2.0 that is 240 x 464 pixels.
            containerWidth = (int) (120 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            containerHeight = (int) (232 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);


            try
            {
                // The card keeps its width and takes height = width * (first / second). With
                // "16:9" and a 240 px width: 240 * 16 / 9 = 426 px. A ratio without a colon or
                // with non-numeric parts throws, and the 232 dp height stays.
                if (aspectRatio != null && aspectRatio.trim().length() > 0)
                {
                    float width = Float.valueOf(aspectRatio.split(":")[0]);
                    float height = Float.valueOf(aspectRatio.split(":")[1]);
                    DisplayMetrics screen_pxl = new DisplayMetrics();
                    containerHeight = (int) (containerWidth * (width / height));
                }
            }
            catch (Exception ex)
            {

            }
            this.container = container;
            container.setAlpha(1.0f);
            try
            {
                // The container must sit in a FrameLayout; other layout params fail the cast and
                // the card keeps whatever size it had.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                params.width = containerWidth;
                params.height = containerHeight;
                container.setLayoutParams(params);
            }
            catch (Exception ex)
            {

            }
            // Clears earlier content so a repeated call does not stack two cards in the same
            // container.
            this.container.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(LayoutIds.videoOverlay, null);
            containerParams = (FrameLayout.LayoutParams) this.container.getLayoutParams();

            // Screen midpoints for corner snapping, taken from the application's display metrics
            // at this moment; they are recomputed only when showVideo runs again.
            midX = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels / 2;
            midY = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels / 2;
            topThreshold = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels / 4;
            bottomThreshold = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels / 4 * 3;
            gestureDetector = new GestureDetector(MiniVideoOverlay.this);
            // The gesture detector sees each event first; a finger lift that no gesture claimed,
            // such as the end of a plain drag or a quick tap, snaps the card to its nearest corner
            // and then hides the play/pause button, at once or after a delay.
            this.container.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent event)
                {
                    int pointerIndex = event.getActionIndex();
                    int maskedAction = event.getActionMasked();
                    int pointerId = event.getPointerId(pointerIndex);
                    // getAction is compared directly, so only a primary-pointer ACTION_UP counts;
                    // a second finger lifting reports ACTION_POINTER_UP and does not trigger
                    // snapping.
                    boolean isUp = event.getAction() == MotionEvent.ACTION_UP;
                    if (!gestureDetector.onTouchEvent(event) && isUp)
                    {
                        snapToCorner();
                        try
                        {
                            cancelHide();
                            // In fullscreen the button stays visible for 3 seconds after the touch
                            // and then hides only if the player is still in the playing tag 3; in
                            // the small card it hides at once.
                            if (fullscreen)
                            {
                                // hide the play/pause button a while after the touch while playing
                                hideRunnable = new Runnable()
                                {
                                    public void run()
                                    {
                                        if (playPauseButton.getTag() != null && (int) playPauseButton.getTag() == 3)
                                        {
                                            Logger.log("Alex here videoviewholder playerView detected up 123");
                                            try
                                            {
                                                playPauseButton.setVisibility(View.GONE);
                                            }
                                            catch (Exception ex)
                                            {

                                            }
                                        }
                                    }
                                };
                                uiHandler.postDelayed(hideRunnable, 3000);
                            }
                            else
                            {
                                playPauseButton.setVisibility(View.GONE);
                            }

                        }
                        catch (Exception ex)
                        {

                        }
                        // Returning true marks the lift as handled by this listener, so the
                        // container's own onTouchEvent does not receive it.
                        return true;
                    }
                    return gestureDetector.onTouchEvent(event);
                }
            });

            // Every control is looked up in the inflated card before it is attached; the casts
            // require those ids to exist with these view types, and a missing one throws and ends
            // the rest of showVideo in the outer catch.
            playerView = (PlayerView) dialogView.findViewById(ResourceIds.playerView);
            positionButton = (AppCompatImageView) dialogView.findViewById(ResourceIds.positionButton);
            expandButton = (AppCompatImageView) dialogView.findViewById(ResourceIds.expandButton);
            muteButton = (AppCompatImageView) dialogView.findViewById(ResourceIds.muteButton);
            playPauseButton = (AppCompatImageView) dialogView.findViewById(ResourceIds.playPauseButton);
            rootControls = (LinearLayout) dialogView.findViewById(ResourceIds.topControls);
            controlsLayout = (LinearLayout) dialogView.findViewById(ResourceIds.controlsLayout);
            timeLabel = (TextView) dialogView.findViewById(ResourceIds.timeLabel);
            seekBar = (SeekBar) dialogView.findViewById(ResourceIds.seekBar);
            // Tag 0 marks the sound as off, matching the volume 0 that preparePlayer sets on the
            // player.
            muteButton.setTag(0);

            try
            {
                // When the device reports a bottom inset, the controls get 70 dp of bottom padding
                // so they stay clear of it; at density 2.0 that is 140 px, with 40 px at the sides
                // and 20 px at the top.
                if (AppUtils.getBottomInsetHeight(this.activity) > 0)
                {
                    float density = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density;
                    controlsLayout.setPadding((int) (density * 20), (int) (density * 10), (int) (density * 20), (int) (density * 70));
                }
            }
            catch (Exception ex)
            {

            }

            positionButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The exit direction follows the last snapped corner: left corners leave to
                    // the left and right ones to the right.
                    int posi = cornerPosition;
                    dismissWithAnimation(posi);
                }
            });
            expandButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    expandToFullscreen();
                }
            });
            // Toggles sound: from tag 0 it sets volume 1, shows the unmuted icon and requests
            // audio focus; from tag 1 it sets volume 0 and shows the muted icon. Nothing happens
            // before a player is attached to the view.
            muteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        if (playerView != null && playerView.getPlayer() != null)
                        {
                            int tag = (int) muteButton.getTag();
                            if (tag == 0)
                            {
                                muteButton.setTag(1);
                                AppUtils.setImageFromResource3(MiniVideoOverlay.this.activity, muteButton, DrawableIds.unmutedIcon);
                                CustomPlayer nativePlayerView = (CustomPlayer) playerView.getPlayer();
                                nativePlayerView.setVolume(1);
                                requestAudioFocus();
                            }
                            else
                            {
                                muteButton.setTag(0);
                                AppUtils.setImageFromResource3(MiniVideoOverlay.this.activity, muteButton, DrawableIds.mutedIcon);
                                CustomPlayer nativePlayerView = (CustomPlayer) playerView.getPlayer();
                                nativePlayerView.setVolume(0);
                            }
                        }
                    }
                    catch (Exception ex)
                    {

                    }
                }
            });
            try
            {
                // Dispatches on the tag kept by PlayerStateListener and these handlers: 4 ended, 3
                // playing, -1 paused, 1 idle, 2 buffering. A null tag, before any player state has
                // arrived, does nothing.
                playPauseButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        try
                        {
                            if (playPauseButton.getTag() != null)
                            {
                                // After the end, a player that is not idle is rewound to 0 and the
                                // progress loop restarts; play-when-ready is left as it is.
                                if ((int) playPauseButton.getTag() == 4)
                                {
                                    if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlaybackState() != Player.STATE_IDLE)
                                    {
                                        if (playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED)
                                        {
                                            playerView.getPlayer().seekTo(0);
                                        }
                                        playPauseButton.setVisibility(View.GONE);

                                        scheduleProgressUpdates(true);
                                    }
                                }
                                else
                                {
                                    // While playing, a tap pauses, shows the play icon, sets tag
                                    // -1 and stops the progress loop.
                                    if ((int) playPauseButton.getTag() == 3)
                                    {
                                        Logger.log("Alex here videoviewholder detected up mVideoPlayPause.getTag() 123 7777887");
                                        playerView.getPlayer().setPlayWhenReady(false);
                                        playPauseButton.setImageResource(DrawableIds.playIcon);
                                        playPauseButton.setVisibility(View.VISIBLE);
                                        playPauseButton.setTag(-1);
                                        scheduleProgressUpdates(false);
                                    }
                                    else
                                    {
                                        // Any other tag, such as -1 after a pause or 1 and 2
                                        // during idle and buffering, resumes playback, hides the
                                        // button and restarts the loop.
                                        playerView.getPlayer().setPlayWhenReady(true);
                                        playPauseButton.setVisibility(View.GONE);
                                        playPauseButton.setTag(3);
                                        scheduleProgressUpdates(true);
                                    }
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                });
            }
            catch (Exception ex)
            {

            }
            cardView = (CardView) dialogView.findViewById(ResourceIds.cardView);
            thumbnailView = (ImageView) dialogView.findViewById(ResourceIds.thumbnailView);
            try
            {
                // A colour without a leading hash gets one, so "1A2B3C" becomes "#1A2B3C" for
                // Color.parseColor. An unparseable colour throws and, since both steps share one
                // try, the thumbnail is skipped as well.
                if (backgroundColour != null && backgroundColour.trim().length() > 0)
                {
                    if (!backgroundColour.startsWith("#"))
                    {
                        backgroundColour = "#" + backgroundColour;
                    }
                    cardView.setCardBackgroundColor(Color.parseColor(backgroundColour));
                }
                if (backgroundImage != null && backgroundImage.trim().length() > 0)
                {
                    // The thumbnail is shown only when an image address came from the server; it
                    // loads through the shared ImageLoader with a placeholder drawable at normal
                    // priority.
                    thumbnailView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageByType(thumbnailView, backgroundImage, 0, 0, ImageLoader.typeSized, DrawableIds.placeholder, Priority.NORMAL);
                }
            }
            catch (Exception ex)
            {

            }
            try
            {
                // Uses the activity passed to the constructor, not the activity argument, as the
                // player context.
                preparePlayer(this.activity, Uri.parse(videoUrl), playerView);
            }
            catch (Exception ex)
            {

            }
            // The card is attached after preparePlayer has run, and since preparePlayer catches
            // its own exceptions, the card reaches the screen even when preparation fails.
            this.container.addView(dialogView);
            int margin = (int) (20 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            // The starting spot is the bottom-right corner, 20 dp from the right and 50 dp above
            // the bottom. With a 1080 x 1920 screen at density 2.0 and a 240 x 464 card: posX =
            // 1080 - (240 + 40) = 800 and posY = 1920 - 464 - 100 = 1356.
            posX = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - (containerWidth + margin);
            posY = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels - (containerHeight * 2 / 2) - (int) (50 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            this.container.setTranslationY(posY);
            // Slides in horizontally from 400 px beyond the right screen edge to posX over one
            // second.
            animateSlide(this.container, posX, posY, Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels + 400, posY);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Animates translationX from endX to startX while translationY holds at startY, so the call in
     * showVideo reads as a slide from off screen to the resting spot. Both animators run together
     * on a linear curve for 1000 ms.
     */
    public final void animateSlide(View view, float startX, float startY, float endX, float endY)
    {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", endX, startX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", startY, startY);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Picks a corner from the card's centre relative to the screen centre and animates the
     * container there; fullscreen returns early so the expanded view never moves. With midX 540,
     * midY 960 and a 240 x 464 card at posX 100, posY 200, the centre is (220, 432) and the card
     * goes to corner 1, top-left.
     */
    public final void snapToCorner()
    {
        if (fullscreen)
        {
            return;
        }
        // The snap targets are not written back to posX and posY; the next drag starts from the
        // container's getX and getY read in onDown.
        int x = posX + (containerWidth / 2);
        int y = posY + (containerHeight / 2);
        try
        {
            // A centre exactly on a midline counts as left or top, because those tests use <= and
            // are checked first.
            if (x <= midX && y <= midY)
            {
                cornerPosition = 1;
                // Left corners sit 20 dp from the left edge and right corners 20 dp from the
                // right; top corners use the navigation bar offset from AppUtils as their Y,
                // bottom ones the same 50 dp gap that showVideo uses.
                container.animate().translationX((int) (20 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)).translationY(AppUtils.getNavigationBarOffset(activity));
            }
            else if (x > midX && y <= midY)
            {
                cornerPosition = 2;
                container.animate().translationX(Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - containerWidth - (int) (20 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)).translationY(AppUtils.getNavigationBarOffset(activity));
            }
            else if (x <= midX && y >= midY)
            {
                cornerPosition = 3;
                container.animate().translationX((int) (20 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)).translationY(Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels - (containerHeight * 2 / 2) - (int) (50 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density));
            }
            else if (x > midX && y >= midY)
            {
                cornerPosition = 4;
                container.animate().translationX(Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - containerWidth - (int) (20 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)).translationY(Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels - (containerHeight * 2 / 2) - (int) (50 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density));
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Creates the player once, muted, builds the media source from the URL and binds the player to
     * the view's texture surface. Returns without any effect when an argument is null.
     */
    public void preparePlayer(Context context, Uri videoUri, PlayerView view)
    {
        if (context == null || videoUri == null || view == null)
        {
            return;
        }
        try
        {
            if (player == null)
            {
                playerListener = new PlayerStateListener();
                if (player == null)
                {
                    // The player comes from the PlayerFactory singleton and the media source from
                    // the application's geo client, both only on the first call.
                    player = PlayerFactory.getInstance(Justdialb2bApplication.getInstance()).createPlayer(Justdialb2bApplication.getInstance().initGeoClient());
                }
                try
                {
                    // Starts silent; the mute button's initial tag 0 reflects this.
                    player.setVolume(0);
                }
                catch (Exception ex)
                {

                }
                // The media type hint is the URL suffix with any "video/" text removed; for an
                // address ending in .m3u8 it is "m3u8".
                String extension = getExtension(videoUrl).replace("video/", "");
                mediaSource = Justdialb2bApplication.getInstance().initGeoClient().buildMediaSource(videoUri, extension);
            }
            // These steps run on every call, including when the player already exists: the
            // listener is added, the stored source is prepared again and playback starts from
            // position 0 as soon as it is ready.
            player.addListener(playerListener);
            player.setPlayWhenReady(true);
            player.setRepeatMode(1);

            player.prepare(mediaSource);

            try
            {
                player.seekTo(0, 0);
            }
            catch (Exception ex)
            {

            }

            // The view's surface is cast to TextureView, so the player view must be set up to
            // render into a texture.
            player.setVideoTextureView((TextureView) view.getVideoSurfaceView());
            // The audio attributes mark the stream as media with movie content.
            c2.AudioAttributes audioAttributes = new c2.AudioAttributes.Builder()
                    .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();
            player.setAudioAttributes(audioAttributes);
            view.setPlayer(player);
            player.seekTo(0, 0);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Switches to fullscreen. Setting the flag first makes onScroll, onFling and snapToCorner
     * ignore later drags; then playback resumes, the seek bar is wired, the progress loop starts
     * and the bottom controls appear before the resize animation runs.
     */
    public final void expandToFullscreen()
    {
        try
        {
            fullscreen = true;
            expandButton.setVisibility(View.GONE);
            resumePlayback();
            setupSeekBar();
            scheduleProgressUpdates(true);
            controlsLayout.setVisibility(View.VISIBLE);
            int height = container.getMeasuredHeight();
            // The animator runs from the measured height to the screen height over 500 ms, and
            // each frame sets the container to the full screen width and the screen height plus
            // the navigation bar offset, so the final size applies on the first frame and later
            // frames repeat it.
            ValueAnimator va = ValueAnimator.ofInt(height, Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels);
            int mDuration = 500; //in millis
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    int value = (int) animation.getAnimatedValue();
                    try
                    {
                        if (aspectRatio != null && aspectRatio.trim().length() > 0)
                        {
                            try
                            {
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                                params.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                                params.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels + AppUtils.getNavigationBarOffset(activity);
                                container.setLayoutParams(params);

                                // With a ratio, the video view gets the full height and a width of
                                // height * (second / first) in resize mode 2. For "16:9" and a
                                // full height of 2000 px, the width is 2000 * 9 / 16 = 1125 px. A
                                // malformed ratio falls to the catch, which sizes only the
                                // container.
                                float width = Float.valueOf(aspectRatio.split(":")[0]);
                                float height = Float.valueOf(aspectRatio.split(":")[1]);
                                DisplayMetrics screen_pxl = new DisplayMetrics();
                                final int FULL_SCREEN_HEIGHT = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels + AppUtils.getNavigationBarOffset(activity);
                                playerView.setResizeMode(2);
                                FrameLayout.LayoutParams params_videbo = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                                params_videbo.width = (int) (FULL_SCREEN_HEIGHT * (height / width));
                                params_videbo.height = FULL_SCREEN_HEIGHT;
                                playerView.setLayoutParams(params_videbo);
                            }
                            catch (Exception ex)
                            {
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                                params.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                                params.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels + AppUtils.getNavigationBarOffset(activity);
                                container.setLayoutParams(params);
                            }
                        }
                        else
                        {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                            params.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                            params.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels + AppUtils.getNavigationBarOffset(activity);
                            container.setLayoutParams(params);
                        }
                    }
                    catch (Exception ex)
                    {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                        params.width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                        params.height = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels + AppUtils.getNavigationBarOffset(activity);
                        container.setLayoutParams(params);
                    }
                    // Translation is reset so the full-size container lines up with the screen's
                    // top-left instead of its last corner.
                    container.setTranslationX(0);
                    container.setTranslationY(0);

                    // The close and mute controls get 20 dp margins and the mute button grows to
                    // 46.5 dp with 10 dp padding; at density 2.0 that is 93 px with 20 px padding.
                    // The card also loses its rounded corners.
                    RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) positionButton.getLayoutParams();
                    buttonParams.topMargin = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 20);
                    buttonParams.rightMargin = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 20);
                    positionButton.setLayoutParams(buttonParams);

                    RelativeLayout.LayoutParams controlslayoutParams = (RelativeLayout.LayoutParams) rootControls.getLayoutParams();
                    controlslayoutParams.topMargin = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 20);
                    controlslayoutParams.leftMargin = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 20);
                    rootControls.setLayoutParams(controlslayoutParams);

                    LinearLayout.LayoutParams muteButtonParams = (LinearLayout.LayoutParams) muteButton.getLayoutParams();
                    muteButtonParams.width = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 46.5);
                    muteButtonParams.height = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 46.5);
                    int padding = (int) (10 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    muteButton.setPadding(padding, padding, padding, padding);
                    muteButton.setLayoutParams(muteButtonParams);
                    cardView.setRadius(0.0f);
                }
            });
            va.setDuration(mDuration);
            va.start();

        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Wires the seek bar, whose progress is in milliseconds because updateDuration sets its
     * maximum to the duration in milliseconds.
     */
    public final void setupSeekBar()
    {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
            {
                // Only user drags react: the player pauses and positionText is formatted from the
                // dragged position, rounded to whole seconds. For progress 125400: round(125.4) =
                // 125 s, which is 2 min 5 s, written as "02:05"; the hour field appears only from
                // 3600 s on.
                if (fromUser)
                {
                    playerView.getPlayer().setPlayWhenReady(false);

                    bar.setProgress(progress);

                    long vid_seconds = 0;
                    long min1;
                    long hours1;
                    long seconds1;
                    int time = progress;
                    seconds1 = Math.round((float) time / 1000) % 60;
                    min1 = Math.round((float) time / 1000) / 60 % 60;
                    hours1 = Math.round((float) time / 1000) / 3600 % 24;
                    final long vid_seconds1;
                    vid_seconds1 = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getDuration());
                    vid_seconds = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
                    if (hours1 > 0)
                    {
                        positionText = String.format(Locale.US, "%d:%02d:%02d", hours1, min1, seconds1);
                    }
                    else
                    {
                        positionText = String.format(Locale.US, "%02d:%02d", min1, seconds1);
                    }


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar)
            {
                // On release the player seeks to the chosen millisecond and resumes, and the
                // progress loop restarts to follow the new position.
                int progress = bar.getProgress();
                if (playerView != null && playerView.getPlayer() != null)
                {
                    playerView.getPlayer().seekTo(Long.valueOf(progress));
                    playerView.getPlayer().setPlayWhenReady(true);
                }
                scheduleProgressUpdates(true);
            }
        });
    }

    /**
     * Adds videoId to the JSON array of seen ids kept in preferences, at most once per instance
     * because tutorialSeen is set first. Matching ignores case, so an id already stored in other
     * casing is not added again. A stored value that is not a JSON array throws, and with the flag
     * already set this instance does not try again.
     */
    public final void markTutorialSeen()
    {
        try
        {
            if (!tutorialSeen)
            {
                tutorialSeen = true;
                if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "tutorial_video_seen", "").trim().length() > 0)
                {
                    JSONArray jsonArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "tutorial_video_seen", ""));
                    boolean found = false;
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        if (videoId.equalsIgnoreCase(jsonArray.optString(i)))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        jsonArray.put(videoId);
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "tutorial_video_seen", jsonArray.toString());
                    }
                }
                else
                {
                    // No stored list yet: a new array with only this id is saved.
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(videoId);
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "tutorial_video_seen", jsonArray.toString());
                }

            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Tears the card down: clears the keep-screen-on window flag, stops the player, clears the
     * application's dialog flag, detaches touch handling and hides the container. A fade to alpha
     * 0 starts, but visibility becomes GONE in the same pass, so the card disappears at once.
     */
    public void stopAndHide()
    {
        try
        {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        catch (Exception ex)
        {

        }
        try
        {
            if (playerView != null && playerView.getPlayer() != null)
            {
                playerView.getPlayer().stop();
            }
            Justdialb2bApplication.getInstance().isDialogShowing = false;
            if (container != null)
            {
                container.setOnTouchListener(null);
                container.animate().alpha(0.0f).setDuration(500);

                container.setVisibility(View.GONE);
                // After 300 ms any view animation is cleared and the dialog flag is written false
                // again.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (container != null)
                        {
                            container.clearAnimation();
                        }
                        Justdialb2bApplication.getInstance().isDialogShowing = false;
                    }
                }, 300);
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Records where the card and the finger were when the gesture began. Returning true is what
     * makes GestureDetector go on delivering scroll, fling and tap callbacks for this gesture.
     */
    @Override
    public boolean onDown(MotionEvent e)
    {
        try
        {
            downX = (int) container.getX();
            downY = (int) container.getY();
            rawDownX = e.getRawX();
            rawDownY = e.getRawY();

        }
        catch (Exception ex)
        {

        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    /**
     * Returning false on a quick lift leaves it unclaimed, so the touch listener snaps the card;
     * the confirmed tap still arrives later in onSingleTapConfirmed.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    /**
     * Moves the card with the finger: new position = position at onDown + raw finger travel. With
     * downX 800 and the finger going from raw x 900 to 700, posX becomes 600. Ignored in
     * fullscreen.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        try
        {
            if (fullscreen)
            {
                return false;
            }
            int currentX = (int) (e2.getRawX() - rawDownX);
            int currentY = (int) (e2.getRawY() - rawDownY);
            posX = downX + currentX;
            posY = downY + currentY;
            container.setTranslationX(posX);
            container.setTranslationY(posY);
        }
        catch (Exception ex)
        {

        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    /**
     * Flings are tested in order: a leftward or rightward swipe of over 120 px at more than 200
     * px/s, whatever its vertical part, then an upward or downward one with the same limits. Each
     * match calls dismissOnFling and returns true, which keeps the touch listener from snapping
     * the card.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        try
        {
            if (fullscreen)
            {
                return false;
            }
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200)
            {
                if (e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200)
                {
                    dismissOnFling();
                }
                else if (e1.getY() - e2.getY() > 120 && Math.abs(velocityY) > 200)
                {
                    dismissOnFling();
                }
                else
                {
                    dismissOnFling();
                }
                return true;
            }
            if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200)
            {
                if (e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200)
                {
                    dismissOnFling();
                }
                else if (e1.getY() - e2.getY() > 120 && Math.abs(velocityY) > 200)
                {
                    dismissOnFling();
                }
                else
                {
                    dismissOnFling();
                }
                return true;
            }
            if (e1.getY() - e2.getY() > 120 && Math.abs(velocityY) > 200)
            {
                dismissOnFling();
                return true;
            }
            if (e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200)
            {
                dismissOnFling();
                return true;
            }
            // A fast fling that did not travel far enough still counts when the card is mostly off
            // screen: on the right when at most a quarter of its width remains before the edge, on
            // the left when at least three quarters has passed it. With a 1080 px screen and a 240
            // px card that is posX >= 1020 or posX <= -180.
            if (Math.abs(velocityX) > 200)
            {
                if (posX > 0)
                {
                    if (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels - posX <= (containerWidth / 4))
                    {
                        dismissOnFling();
                        return true;
                    }
                }
                else if (posX < 0)
                {
                    if (0 - posX >= (containerWidth * 3 / 4))
                    {
                        dismissOnFling();
                        return true;
                    }
                }
            }
            // The same test vertically with the card height: with a 1920 px screen and a 464 px
            // card, posY >= 1804 or posY <= -348.
            if (Math.abs(velocityY) > 200)
            {
                if (posY > 0)
                {
                    if (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().heightPixels - posY <= (containerHeight / 4))
                    {
                        dismissOnFling();
                        return true;
                    }
                }
                else if (posY < 0)
                {
                    if (0 - posY >= (containerHeight * 3 / 4))
                    {
                        dismissOnFling();
                        return true;
                    }
                }
            }
        }
        catch (Exception ex)
        {

        }
        return false;
    }

    public void dismissOnFling()
    {

    }

    /**
     * A confirmed single tap on the small card expands it. In fullscreen while playing (tag 3) it
     * shows the button with the pause icon so the user can pause, and the timer posted by the
     * touch listener hides it again after 3 seconds.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        try
        {
            if (fullscreen)
            {
                if (playPauseButton.getTag() != null && (int) playPauseButton.getTag() == 3)
                {
                    playPauseButton.setVisibility(View.GONE);
                    Logger.log("Alex here videoviewholder detected up mVideoPlayPause.getTag() 123 7777887 89787989 56576576");
                    playPauseButton.setImageResource(DrawableIds.pauseIcon);
                    playPauseButton.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                expandToFullscreen();
                playPauseButton.setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {

        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        return false;
    }

    /**
     * Drops a pending hide so repeated touches do not stack timers; does nothing when no hide was
     * posted.
     */
    public void cancelHide()
    {
        if (uiHandler != null && hideRunnable != null)
        {
            uiHandler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Per-instance guard for markTutorialSeen.
     */
    public boolean tutorialSeen = false;

    /**
     * Stops the player and animates the card out over 300 ms, fading to alpha 0 while sliding off
     * the nearer side: corners 1 and 3 move to -(width + 20 dp), the others to the full screen
     * width. The container becomes GONE when the animation ends, and a separate 300 ms task clears
     * animations and the dialog flag.
     */
    public final void dismissWithAnimation(int corner)
    {
        try
        {
            if (playerView != null && playerView.getPlayer() != null)
            {
                playerView.getPlayer().stop();
            }
            Justdialb2bApplication.getInstance().isDialogShowing = false;
            if (corner == 1 || corner == 3)
            {
                if (container != null)
                {
                    // Touch is detached first so no drag or snap can start new motion during the
                    // exit.
                    container.setOnTouchListener(null);

                    container.animate().alpha(0.0f).translationX(-containerWidth - (int) (20 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)).setDuration(300).setListener(new Animator.AnimatorListener()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation)
                        {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation)
                        {
                        }
                    });
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (container != null)
                            {
                                container.clearAnimation();
                            }
                            Justdialb2bApplication.getInstance().isDialogShowing = false;
                        }
                    }, 300);
                }
            }
            else
            {
                if (container != null)
                {
                    container.setOnTouchListener(null);
                    container.animate().alpha(0.0f).translationX(Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels).setDuration(300).setListener(new Animator.AnimatorListener()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation)
                        {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation)
                        {
                        }
                    });
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (container != null)
                            {
                                container.clearAnimation();
                            }
                            Justdialb2bApplication.getInstance().isDialogShowing = false;
                        }
                    }, 300);
                }
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Drives the progress loop; progressRunnable holds the current repeating task so that it can
     * be removed.
     */
    public final Handler progressHandler = new Handler();
    public Runnable progressRunnable;
    /**
     * Formatted duration and position strings, combined into the label by updateTimeText.
     */
    public String durationText = "";
    public String positionText = "";

    /**
     * Builds the label as the position, a space, then "/ " and the duration, both at 12 dp in the
     * same colour with different FontSpan arguments; Html.fromHtml turns each string into styled
     * text before the spans are applied. For "02:05" and "10:00" the label reads "02:05 / 10:00".
     */
    public final void updateTimeText()
    {
        try
        {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            SpannableString span = new SpannableString(Html.fromHtml(positionText + " "));
            span.setSpan(
                    new AbsoluteSizeSpan((int) (12 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                    0,
                    span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new FontSpan(9), 0, span.length(), 0);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.timeLabelColor)), 0, span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(span);
            SpannableString span1 = new SpannableString(Html.fromHtml("/ " + durationText));
            span1.setSpan(
                    new AbsoluteSizeSpan(
                            (int) (12 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                    0,
                    span1.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span1.setSpan(new FontSpan(1), 0, span1.length(), 0);
            span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.timeLabelColor)), 0,
                    span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(span1);

            timeLabel.setMovementMethod(LinkMovementMethod.getInstance());
            if (spanBuilder.toString().trim().length() > 0)
            {
                timeLabel.setText(spanBuilder, TextView.BufferType.SPANNABLE);
            }

        }
        catch (Exception ex)
        {

        }
    }

    /**
     * One tick of the progress loop: stops the loop when no player is attached, refreshes the
     * duration, then moves the seek bar and the position text only while the position is strictly
     * between 0 and the duration.
     */
    public void updateProgress()
    {

        try
        {
            if (playerView == null || playerView.getPlayer() == null)
            {
                scheduleProgressUpdates(false);
                return;
            }
            long min;
            long hours;
            long seconds;
            long vid_seconds = 0;
            final long vid_seconds1;
            long currentPosition = playerView.getPlayer().getCurrentPosition();
            try
            {
                updateDuration();
            }
            catch (Exception ex)
            {

            }
            if (currentPosition > 0L && currentPosition < (playerView.getPlayer().getDuration()))
            {
                if (playerView.getPlayer().getDuration() >= 0)
                {
                    seekBar.setProgress((int) currentPosition);
                    int time = (int) currentPosition;
                    // The position is rounded to whole seconds, then split, with hours wrapping at
                    // 24. For 3725000 ms: 3725 s gives 1 h, 2 min, 5 s, shown as "1:02:05"; under
                    // an hour the form is "mm:ss".
                    seconds = Math.round((float) time / 1000) % 60;
                    min = Math.round((float) time / 1000) / 60 % 60;
                    hours = Math.round((float) time / 1000) / 3600 % 24;

                    vid_seconds1 = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getDuration());
                    vid_seconds = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());


                    if (hours > 0)
                    {
                        positionText = String.format(Locale.US, "%d:%02d:%02d", hours, min, seconds);


                    }
                    else
                    {
                        positionText = String.format(Locale.US, "%02d:%02d", min, seconds);

                    }
                    updateTimeText();
                }
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Formats the duration, truncated to whole seconds where the position is rounded, and sets the
     * seek bar maximum to the duration in milliseconds. A negative duration leaves both the text
     * and the maximum unchanged.
     */
    public final void updateDuration()
    {
        try
        {
            long min;
            long hours;
            long seconds;
            if (playerView != null && playerView.getPlayer().getDuration() >= 0)
            {
                long time = playerView.getPlayer().getDuration() / 1000;
                seconds = time % 60;
                min = time / 60 % 60;
                hours = time / 3600 % 24;
                //seekbar
                seekBar.setMax((int) playerView.getPlayer().getDuration());
                if (hours > 0)
                {
                    durationText = String.format(Locale.US, "%d:%02d:%02d", hours, min, seconds);

                }
                else
                {
                    durationText = String.format(Locale.US, "%02d:%02d", min, seconds);

                }

            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Starting removes any existing task before posting a new one, so at most one 200 ms loop
     * runs, and the task reposts itself after each updateProgress. Stopping removes the current
     * task, which also ends its reposting.
     */
    public void scheduleProgressUpdates(boolean start)
    {
        if (start)
        {
            try
            {
                progressHandler.removeCallbacks(progressRunnable);
            }
            catch (Exception ex)
            {

            }
            progressRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    updateProgress();
                    progressHandler.postDelayed(this, 200);
                }
            };
            progressHandler.postDelayed(progressRunnable, 200);
        }
        else
        {
            try
            {
                progressHandler.removeCallbacks(progressRunnable);
            }
            catch (Exception ex)
            {

            }
        }
    }

    /**
     * Translates player events into button tags, visibility and the application's dialog flag;
     * only state changes are acted on.
     */
    public class PlayerStateListener implements a2.Player.EventListener
    {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
        {
            // The dialog flag mirrors play-when-ready, so it is true whenever the player is set to
            // play.
            Justdialb2bApplication.getInstance().isDialogShowing = playWhenReady;
            switch (playbackState)
            {
                case Player.STATE_BUFFERING:
                    playPauseButton.setTag(2);
                    break;
                case Player.STATE_IDLE:
                    playPauseButton.setTag(1);
                    break;
                // Reaching the end tears the overlay down through stopAndHide.
                case Player.STATE_ENDED:
                    playPauseButton.setTag(4);
                    stopAndHide();
                    break;
                case Player.STATE_READY:
                    try
                    {
                        // Playback continues only when the host is the main activity and that
                        // activity is not paused; otherwise the player is paused in place, tag -1,
                        // so the video does not play behind another screen. A playing start marks
                        // the video seen, asks the activity to dismiss its floating content and
                        // starts the progress loop.
                        if (playWhenReady && activity != null && activity instanceof MainActivity && !((MainActivity) activity).paused)
                        {
                            markTutorialSeen();
                            playPauseButton.setTag(3);
                            try
                            {
                                if (activity != null && activity instanceof MainActivity)
                                {
                                    ((MainActivity) activity).dismissFloating();
                                }
                            }
                            catch (Exception ex)
                            {

                            }
                            try
                            {
                                scheduleProgressUpdates(true);
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                        else
                        {
                            player.setPlayWhenReady(false);
                            playPauseButton.setTag(-1);
                            try
                            {
                                scheduleProgressUpdates(false);
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                        // Once ready, the expand button appears only in the small card, and the
                        // mute button only when the server's mute setting is "0".
                        if (!fullscreen)
                        {
                            expandButton.setVisibility(View.VISIBLE);
                        }
                        if ("0".equals(muteSetting))
                        {
                            muteButton.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (Exception ex)
                    {

                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerError(a2.PlaybackError error)
        {

        }

        @Override
        public void onLoadingChanged(boolean isLoading)
        {
        }

        @Override
        public void onTimelineChanged(a2.Timeline timeline, Object manifest, int reason)
        {

        }

        @Override
        public void onTracksChanged(w2.TrackGroupArray trackGroups, o3.TrackSelectionArray trackSelections)
        {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode)
        {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled)
        {

        }

        @Override
        public void onSeekProcessed()
        {
        }

        @Override
        public void onPositionDiscontinuity(int reason)
        {

        }

        @Override
        public void onPlaybackParametersChanged(a2.PlaybackParams playbackParameters)
        {

        }
    }

    /**
     * Resumes only when a player is attached and not already set to play, and puts the button in
     * the playing state: pause icon, hidden, tag 3.
     */
    public void resumePlayback()
    {
        try
        {
            if (playerView != null && playerView.getPlayer() != null && !playerView.getPlayer().getPlayWhenReady())
            {

                playerView.getPlayer().setPlayWhenReady(true);
                playPauseButton.setImageResource(DrawableIds.pauseIcon);
                playPauseButton.setVisibility(View.GONE);
                playPauseButton.setTag(3);
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Counterpart of resumePlayback: pauses only when the player is set to play, and shows the
     * play icon with tag -1.
     */
    public void pausePlayback()
    {
        try
        {
            if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().getPlayWhenReady())
            {
                playerView.getPlayer().setPlayWhenReady(false);
                playPauseButton.setImageResource(DrawableIds.playIcon);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setTag(-1);
            }
        }
        catch (Exception ex)
        {

        }
    }

    public void onPause()
    {
        pausePlayback();
    }

    /**
     * Back is consumed only for a visible fullscreen card, which is stopped and hidden entirely
     * rather than shrunk; otherwise returns false so the caller handles the key.
     */
    public boolean handleBackPress()
    {
        if (container != null && container.getVisibility() == View.VISIBLE && fullscreen)
        {
            stopAndHide();
            return true;
        }
        return false;
    }

    public boolean isShowing()
    {
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * Requests full audio focus with audioFocusListener as the receiver of later changes, fetching
     * the AudioManager on first use. API 26 and above use an AudioFocusRequest with attributes
     * built from the legacy system stream type; older versions use the stream-based call with the
     * music stream.
     */
    public void requestAudioFocus()
    {
        try
        {
            if (audioManager == null)
            {
                audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                                .build())
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build());
            }
            else
            {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Set by hide and cleared by restore; isHidden reports it.
     */
    public boolean hidden = false;

    /**
     * Hides a showing overlay while other screens cover home, pausing its video; restore brings it
     * back.
     */
    public void hide()
    {
        // Only a visible card is paused, hidden and flagged; on a card that is not showing, hide
        // leaves everything as it is.
        if (isShowing())
        {
            pausePlayback();
            container.setVisibility(View.GONE);
            hidden = true;
        }
    }

    public boolean isHidden()
    {
        return hidden;
    }

    /**
     * Clears the flag and shows the container whenever one exists, without checking whether hide
     * ran before, then resumes playback.
     */
    public void restore()
    {
        hidden = false;
        if (container != null)
        {
            container.setVisibility(View.VISIBLE);
            resumePlayback();
        }
    }
}
