package com.selraren.android.ProductDetails;

import a2.Player;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.GeneralVideoObject;
import com.selraren.android.player.CustomPlayer;
import com.selraren.android.player.PlayerView;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.Logger;
import app.resources.AttrResIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import gestures.GestureCallback;
import video.PlayerFactory;
import gestures.SimpleGestureHandler;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements ProductSelectionListener so that startPlayback can pass the fragment itself as the
 * callback that receives PlayerListener's state reports.
 */
public class BannerVideoFragment extends Fragment implements ProductSelectionListener {
    /**
     * Cached after the first inflate, so later onCreateView calls return this same view without
     * looking up views, sizing them or wiring listeners again.
     */
    public View vrw_root;
    public ImageView vrw_thumbnail;
    public PlayerView vrw_playerView;
    public RelativeLayout vrw_controls;
    public AppCompatImageView vrw_full_screen_btn, vrw_play_btn, vrw_pause_btn,vrw_mute_btn,vrw_close_button;
    public JdCustomTextView vrw_duration, vrw_position;
    public SeekBar vrw_seekbar;
    /**
     * progressTask writes the player's duration here, not a position; a zero value stops
     * progressTask from re-posting itself.
     */
    public long positionMs;
    /**
     * goToBackground stores the player's playWhenReady here just before it pauses.
     */
    public boolean wasPlaying = true;
    /**
     * Bound to the main looper; it runs progressTask.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start offset in milliseconds that startPlayback seeks to; any value of zero or less starts
     * at the beginning.
     */
    public long savedPosition = 0;
    /**
     * True while the play overlay waits for a tap, and set false once playback is started.
     */
    public boolean clickToPlay = false;
    public RelativeLayout vrw_playOverlay;
    /**
     * True from the start to the end of a seek-bar drag. The touch-release hide tasks do nothing
     * while it is set.
     */
    public boolean seeking = false;
    /**
     * Set true by the pause button. While it is true, goToForeground shows the play button and
     * returns without starting playback, and single or double taps do not hide the controls.
     */
    public boolean playRequested = false;
    /**
     * Runs controlsHideTask. Every scheduler cancels the stored task before posting a new one, so
     * at most one hide is pending at a time.
     */
    public final Handler controlsHandler = new Handler();
    /**
     * The pending hide task, shared by scheduleHideControls and both touch listeners;
     * cancelHideControls can only remove the one stored here.
     */
    public Runnable controlsHideTask;
    /**
     * Read from the "url" argument in onCreateView. It supplies the video URL and the optional
     * "w:h" aspect ratio used for sizing.
     */
    public BannerModel bannerModel;
    public RelativeLayout bannerLayout;
    /**
     * The parent fragment, cast in onCreateView and onResume. It is told when the controls appear
     * (onOptionSelected) or disappear (onOptionRemoved), and each path passes its own number.
     */
    public OptionSelectListener parentListener;
    /**
     * Static, so every instance shares it. openFullScreen sets it and only onCreateView clears it.
     * While it is true, PlayerListener forwards player states to the full-screen activity instead
     * of updating this fragment's views.
     */
    public static boolean fullScreenActive = false;
    public ProgressBar progressBar;
    /**
     * Re-posts itself every second on the main-looper handler while the duration it reads is
     * nonzero. It stops once the player or player view is null. PlayerListener posts it on ready
     * and idle and removes it on ended and on any other state.
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || vrw_playerView == null) return;
            long currentPosition = player.getCurrentPosition();
            positionMs = player.getDuration();

            if (positionMs != 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * The last URI prepared; startPlayback compares the new URI with it to decide whether to build
     * a new listener and media source.
     */
    public Uri streamUri;
    public w2.MediaSource videoSource;
    /**
     * Created by PlayerFactory on the first startPlayback. onActivityResult replaces it with the
     * application's shared player, and onBackPressed releases it and sets it to null.
     */
    public a2.SimplePlayer player;
    public PlayerListener listener;
    /**
     * Set on every startPlayback call. When it is null, PlayerListener posts its state reports on
     * EventBus instead.
     */
    public ProductSelectionListener callback;
    /**
     * Called every 200 ms by the loop that setControlsHandler(true) starts. The duration label and
     * seek-bar maximum are refreshed first, so the range check and setProgress in
     * updateProgressText work against the current duration.
     */
    public void updateProgress() {
        long currentPosition = vrw_playerView.getPlayer().getCurrentPosition();
        try {
            updateDuration();
        } catch (Exception e) {

        }
        updateProgressText(currentPosition);
    }

    /**
     * Moves the seek bar to value, in milliseconds, and writes the elapsed time label. It only
     * acts when 0 < value ≤ duration, so a zero position or one past the end leaves the bar and
     * label as they were.
     */
    public final void updateProgressText(long value) {
        try {
            if (value > 0 && value <= vrw_playerView.getPlayer().getDuration() && vrw_playerView.getPlayer().getDuration() >= 0) {

                vrw_seekbar.setProgress((int) value);
                // Rounds to the nearest second. For example, 3725000 ms gives 3725 s, which is 5
                // s, 2 min and 1 h, shown as "1:02:05". 65400 ms gives 65 s, shown as "01:05", and
                // 65500 ms rounds up to "01:06".
                long currSeconds = (long) (Math.round(value / (float) 1000));
              long currentsecond= currSeconds % 60;
              long  currentTime = (currSeconds / 60) % 60;
              // Hours wrap at 24, so a position of 25 hours shows an hour field of 1.
              long  currenthour = (currSeconds / 3600) % 24;

                long mTotalSecond = TimeUnit.MILLISECONDS.toSeconds(vrw_playerView.getPlayer().getDuration());
                long mCurrentTimeSecond = TimeUnit.MILLISECONDS.toSeconds(vrw_playerView.getPlayer().getCurrentPosition());
                String totalTime;
                // The hour field appears only when it is nonzero; otherwise the label is two-digit
                // minutes and seconds.
                if (currenthour > 0)
                    totalTime = String.format(Locale.US, "%d:%02d:%02d", currenthour, currentTime, currentsecond);
                else
                    totalTime = String.format(Locale.US, "%02d:%02d", currentTime, currentsecond);

                vrw_position.setText(totalTime);

            }
        } catch (Exception e) {

        }
    }
    /**
     * Despite its name, it runs the 200 ms progress-refresh loop held in progressTask2, not the
     * control-hiding task.
     */
    public final Handler hideHandler = new Handler();
    /**
     * The current refresh loop; setControlsHandler(true) replaces it after removing the old one.
     */
    public Runnable progressTask2;
    public boolean autoPlayEnabled = true;
    public boolean fullscreenPending = false;
    /**
     * Receives the state reports that PlayerListener sends through callback, which startPlayback
     * sets to this fragment. The decision runs inside runOnUiThread, and nothing happens when no
     * activity is attached.
     */
    @Override
    public void onProductSelected(SelectionState state) {
        Logger.debug("Devon here videostate event 1"+state.getSelected()+" "+state.getPosition());
        try{
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // 2 = buffering
                        if(state!=null&& state.getSelected()&&state.getPosition()==2){
                            scheduleHideControls();
                        }
                        // 3 = ready
                        if(state!=null&& state.getSelected()&&state.getPosition()==3){
                            if(isPaused) {
                                goToBackground();
                            }else{
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showControls();
                                    }
                                }, 1000);
                                scheduleHideControls();

                            }

                        }else{
                            // For every other report, an unselected one sends the video to the
                            // background and a selected one calls goToForeground. goToForeground
                            // still applies its own pause, visibility and host checks.
                            if(state!=null&&!state.getSelected()){
                                goToBackground();
                                Logger.debug("Devon here videostate event 2");
                            }else{
                                goToForeground();
                            }
                        }
                    }
                });

        }catch(Exception e){

        }

    }
    /**
     * Pauses without releasing the player. It records the previous play flag, stops the refresh
     * loop, swaps in the play button and shows the controls so the user can resume. When no player
     * exists it does nothing.
     */
    public void goToBackground() {
        Logger.debug(" Devon here gotobackground "+player);

        if (player != null ) {
            wasPlaying = player.getPlayWhenReady();
            setControlsHandler(false);
            player.setPlayWhenReady(false);
            vrw_play_btn.setVisibility(View.VISIBLE);
            vrw_pause_btn.setVisibility(View.GONE);
            showControls();
        }
    }
public boolean fadedIn=false;
    /**
     * The single gate for resuming. The checks run in a fixed order: user pause, then visibility,
     * then the host activity. The player is started only when all of them pass. Any exception,
     * including a failed cast when the host is not ProductDetailActivity, is swallowed and
     * playback stays as it was.
     */
    public void goToForeground() {
        try {
            // The pause button outranks everything else: the video stays paused with the play
            // button shown and the refresh loop stopped.
            if (playRequested) {
                setControlsHandler(false);
                vrw_play_btn.setVisibility(View.VISIBLE);
                vrw_pause_btn.setVisibility(View.GONE);
                return;
            }
            Logger.debug(" Devon here bannervideo goToForeground "+visibleToUser);
            // Only setUserVisibleHint(true) sets visibleToUser. Until that happens, every
            // foreground request turns into goToBackground.
            if(!visibleToUser){
                goToBackground();
                return;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                if(!((ProductDetailActivity) getActivity()).isVideoPlayable()){
                    return;
                }
                // Only the page whose "position" argument equals the activity's playable position
                // may play. A missing argument reads as -1.
                Logger.debug("Devon here isplayable Playableposition frag1 8867 8978979 bannervideo 675765"+((ProductDetailActivity) getActivity()).getPlayablePosition()+" "+getArguments().getInt("position",-1));
                if(((ProductDetailActivity) getActivity()).getPlayablePosition()!=getArguments().getInt("position",-1)){
                    return;
                }
            }
            // With no player, for example before startPlayback or after onBackPressed, only the
            // keep-screen-on flag below is applied.
            if (player != null) {
                // 4 = ended: restart from the beginning
                if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0);
                setControlsHandler(true);
                player.setPlayWhenReady(true);
                vrw_play_btn.setVisibility(View.GONE);
                vrw_pause_btn.setVisibility(View.VISIBLE);
                scheduleHideControls();
            }

            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        } catch (Exception e) {

        }
    }

    /**
     * Cancels any pending hide and posts a new one that runs after 3 s. When it fires, the
     * controls slide down and parentListener gets onOptionRemoved(1).
     */
    public final void scheduleHideControls() {
        try {
            cancelHideControls();
            controlsHideTask = new Runnable() {
                @Override
                public void run() {
                    if (vrw_playerView == null) return;
                    // Hides only if the controls are visible, a player is attached and playback
                    // has not ended. When playback has ended, the controls stay up so the user can
                    // replay.
                    if(vrw_controls.getVisibility() == View.VISIBLE &&
                            vrw_playerView.getPlayer() != null &&
                            vrw_playerView.getPlayer().getPlaybackState() != Player.STATE_ENDED) {
                        // In the normal case the controls hide. While the user has paused or a
                        // seek is in progress, the else branch below still hides them after 3 s
                        // unless the player is idle.
                        if (!playRequested && !seeking) {
                            try {

                                Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),
                                        AttrResIds.slide_down);
                                vrw_controls.startAnimation(bottomDown);
                                vrw_controls.setVisibility(View.GONE);
                                if (parentListener != null && vrw_controls.getVisibility() == View.GONE) {
                                    parentListener.onOptionRemoved(1);
                                }
                            } catch (Exception e) {

                            }
                        }else if (vrw_playerView.getPlayer().getPlaybackState() != Player.STATE_IDLE) {
                            try {

                                Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),
                                        AttrResIds.slide_down);
                                vrw_controls.startAnimation(bottomDown);
                                vrw_controls.setVisibility(View.GONE);
                                if (parentListener != null && vrw_controls.getVisibility() == View.GONE) {
                                    parentListener.onOptionRemoved(1);
                                }
                            } catch (Exception e) {

                            }

                        }

                    }
                }
            };
            // A 3000 ms delay. The touch-release listeners use their own 7000 ms delay.
            controlsHandler.postDelayed(controlsHideTask, 3000);
        } catch (Exception e) {

        }
    }

    /**
     * Works only when the player is READY; during buffering, idle or ended states a tap or button
     * press is ignored.
     */
    public final void openFullScreen() {
        try {
            if (vrw_playerView == null || vrw_playerView.getPlayer() == null) return;
            if (vrw_playerView.getPlayer().getPlaybackState() != Player.STATE_READY) {
                return;
            }
            // Set before the hand-off so that PlayerListener forwards states to the full-screen
            // activity from this point on.
            fullScreenActive = true;
            try {
                JSONObject json = new JSONObject();
                // Posts a JSON message with floatingtype 2 and an empty revid on EventBus for any
                // subscriber to handle.
                json.put("floatingtype", 2);
                json.put("revid", "");
                EventBus.getDefault().post(json);
            } catch (Exception e) {

            }

            // Stores the current player on the application singleton before the full-screen
            // activity starts.
            Justdialb2bApplication.getInstance().setExoPlayer(vrw_playerView.getPlayer());

            // Width is the full screen width. Height defaults to 350 dp and is replaced outright
            // by the ratio result, with no cap as there is in onCreateView. For example, 1080 px
            // with "16:9" gives 1080 / 1.777… = 607, and "9:16" gives 1920. A ratio without a
            // colon or with non-numbers throws, and the default height is kept.
            int width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
            int height = (int) (350 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
            try {
                if (bannerModel.getAspectRatio().trim().length() > 0) {
                    String ratio = bannerModel.getAspectRatio();
                    String[] ratnioarry = ratio.split(":");
                    float width1 = Float.parseFloat(ratnioarry[0]);
                    float height1 = Float.parseFloat(ratnioarry[1]);
                    height = (int) (width / (width1 / height1));
                }
            } catch (Exception e) {

            }

            // The intent carries the computed width and height, plus a one-element list holding
            // the video URL under "detailvideo".
            Intent intent = new Intent(getActivity(), FullScreenGeneralVideo.class);
            intent.putExtra("width", width);
            intent.putExtra("height", height);

            ArrayList<GeneralVideoObject> list = new ArrayList<>();
            GeneralVideoObject video = new GeneralVideoObject();
            video.setUrl(bannerModel.getVideoUrl());
            list.add(video);
            intent.putParcelableArrayListExtra("detailvideo", list);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Both orientations start the same request; 4444 is the code that onActivityResult
            // matches.
            if (metrics.widthPixels > metrics.heightPixels) {
                startActivityForResult(intent, 4444);
            } else {
                startActivityForResult(intent, 4444);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 4444) {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {try{
                        if (vrw_playerView != null) {
                            JSONObject fulljoson = new JSONObject(data.getStringExtra("obj"));
                            ((CustomPlayer) Justdialb2bApplication.getInstance().getSharedPlayer()).setVideoTextureView((TextureView) vrw_playerView.getVideoSurfaceView());
                            vrw_playerView.setPlayer(Justdialb2bApplication.getInstance().getSharedPlayer());
                            player = (CustomPlayer) vrw_playerView.getPlayer();
                            Logger.debug("Devon here onMainFragmentResume from full screen" + vrw_playerView.getPlayer().getCurrentPosition());

                            // When full screen returns unpaused, the pause flag is set here and
                            // the time label refreshed. If the shared player is still playing, the
                            // branch below clears the flag again before resuming.
                            if (!fulljoson.optBoolean("pause", false)) {
                                playRequested = true;
                                try {
                                    long position = vrw_playerView.getPlayer().getCurrentPosition();
                                    updateProgressText(position);
                                }catch(Exception ex){

                                }
                            }
                            try {
                                // A volume of 0 gives tag 0 (muted) and any other value gives tag
                                // 1. The tag is then applied as the mute button does it: 1 means
                                // volume 1.0, the unmuted icon and true stored under
                                // SOCIAL_VIDEO_VOLUME_MUTE; 0 means the opposite. A true
                                // preference therefore means sound on.
                                if (fulljoson.optInt("volume",0) == 0) {
                                    vrw_mute_btn.setTag(0);
                                } else {
                                    vrw_mute_btn.setTag(1);
                                }
                                if ((CustomPlayer) vrw_playerView.getPlayer() != null) {
                                    final Object tag = vrw_mute_btn.getTag();
                                    if (tag != null && (int) vrw_mute_btn.getTag() == 1) {
                                        ((CustomPlayer) vrw_playerView.getPlayer()).setVolume(1.0f);
                                        vrw_mute_btn.setTag(1);
                                        vrw_mute_btn.setImageResource(DrawableIds.unmutedIcon);
                                        AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "SOCIAL_VIDEO_VOLUME_MUTE", true);
                                    } else {
                                        ((CustomPlayer) vrw_playerView.getPlayer()).setVolume(0.0f);
                                        vrw_mute_btn.setTag(0);
                                        vrw_mute_btn.setImageResource(DrawableIds.volume_off);
                                        AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "SOCIAL_VIDEO_VOLUME_MUTE", false);
                                    }
                                }
                            }catch(Exception ex){}
                            try{

                                // When startRemoteService is true, the player is only paused;
                                // buttons and controls are left as they were.
                                if(fulljoson.optBoolean("startRemoteService", false)) {
                                    vrw_playerView.getPlayer().setPlayWhenReady(false);
                                }else{
                                    // If the shared player is still set to play, the pause flag is
                                    // cleared before goToForeground, because goToForeground
                                    // returns early while it is set. Otherwise the label is
                                    // refreshed and the video goes to the background with the play
                                    // button shown.
                                    if (Justdialb2bApplication.getInstance().getSharedPlayer().getPlayWhenReady()) {
                                        Logger.debug("Devon here onMainFragmentResume from full screen 78687687");
                                        playRequested=false;
                                        if (!playRequested) {
                                            try {
                                                long position = vrw_playerView.getPlayer().getCurrentPosition();
                                                updateProgressText(position);
                                            }catch(Exception ex){

                                            }
                                            goToForeground();
                                            scheduleHideControls();
                                        }else {
                                            try {
                                                long position = vrw_playerView.getPlayer().getCurrentPosition();
                                                updateProgressText(position);
                                            }catch(Exception ex){

                                            }
                                            goToBackground();
                                        }
                                    }else{
                                        try {
                                            long position = vrw_playerView.getPlayer().getCurrentPosition();
                                            updateProgressText(position);
                                        }catch(Exception ex){

                                        }
                                        goToBackground();
                                    }
                                }
                                Logger.debug("Devon here onMainFragmentResume 123456 " + fulljoson.optInt("volume",0)+" "+playRequested);
                            }catch(Exception ex){

                            }

                        }
                    }catch (Exception ex){}
                    }
                });

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Releases the player and sets the field to null, so the next startPlayback creates a fresh
     * one. A null player throws and the exception is swallowed.
     */
    public void onBackPressed() {
        try {
            player.release();
            player = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isPaused = false;

    /**
     * The first call inflates, binds, sizes, wires and possibly starts playback. Later calls
     * return the cached root, so all of that happens once per instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (vrw_root != null) {
            return vrw_root;
        }

        try {
            // A parent that is not an OptionSelectListener makes the cast throw. The error is
            // printed and the field keeps its previous value, which is null on the first call; a
            // null parent simply gives null.
            parentListener = (OptionSelectListener) getParentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the static full-screen flag so that PlayerListener updates this new view again.
        fullScreenActive = false;
        vrw_root = inflater.inflate(LayoutIds.fragment_banner_video, container, false);
        vrw_thumbnail = vrw_root.findViewById(ResourceIds.vrw_thumbnail);
        vrw_playerView = vrw_root.findViewById(ResourceIds.vrw_playerView);
        vrw_controls = vrw_root.findViewById(ResourceIds.vrw_controls);
        vrw_full_screen_btn = vrw_root.findViewById(ResourceIds.vrw_full_screen_btn);
        vrw_play_btn = vrw_root.findViewById(ResourceIds.vrw_play_btn);
        vrw_pause_btn = vrw_root.findViewById(ResourceIds.vrw_pause_btn);
        vrw_duration = vrw_root.findViewById(ResourceIds.vrw_duration);
        vrw_position = vrw_root.findViewById(ResourceIds.vrw_position);
        vrw_seekbar = vrw_root.findViewById(ResourceIds.vrw_seekbar);
        vrw_mute_btn = vrw_root.findViewById(ResourceIds.vrw_mute_btn);
        bannerLayout = vrw_root.findViewById(ResourceIds.banner_layout);
        vrw_close_button = vrw_root.findViewById(ResourceIds.vrw_close_button);
        vrw_playOverlay = vrw_root.findViewById(ResourceIds.vrw_play_overlay);
        progressBar = vrw_root.findViewById(ResourceIds.progress_bar);
        // Everything below needs a BannerModel under "url". Without one, the bare root is returned
        // with no listeners and no playback.
        if(getArguments()!=null&&getArguments().getSerializable("url")!=null){
            bannerModel = (BannerModel) getArguments().getSerializable("url");
            if(bannerModel!=null&&bannerModel.getVideoUrl()!=null&&bannerModel.getVideoUrl().trim().length()>0){

                // Glide loads the video URL into the thumbnail with full disk caching, and the
                // banner background colour is set once that succeeds. Both callbacks return false,
                // which leaves Glide to set the image or handle the failure itself.
                Glide.with(Justdialb2bApplication.getInstance()).load(bannerModel.getVideoUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        bannerLayout.setBackgroundColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(),DrawableResIds.banner_background));
                        return false;
                    }
                }).into(vrw_thumbnail);
            }
            try {
                // The view fills the screen width, with height capped at 350 dp. The ratio can
                // only shrink it. For example, at density 3 the cap is 1050 px; 1080 px with
                // "16:9" gives 607, which is used, while "9:16" gives 1920 and is capped to 1050.
                int width = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
                int height = (int) (350 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                try {
                    if (bannerModel.getAspectRatio().trim().length() > 0) {
                        String ratio = bannerModel.getAspectRatio();
                        String[] ratnioarry = ratio.split(":");
                        float width1 = Float.parseFloat(ratnioarry[0]);
                        float height1 = Float.parseFloat(ratnioarry[1]);
                        int newheight = (int) (width / (width1 / height1));
                        if (newheight < height) {
                            height = newheight;
                        }
                        // The resize mode depends on whether a ratio was given. An empty ratio
                        // also sets the shutter colour. A null or malformed ratio throws before
                        // either branch and keeps the defaults.
                        vrw_playerView.setResizeMode(1);
                    }else{
                        vrw_playerView.setShutterBackgroundColor(ContextCompat.getColor(getActivity(),DrawableResIds.banner_background));
                        vrw_playerView.setResizeMode(0);
                    }
                } catch (Exception e) {

                }

                // The player view and the thumbnail get the same size, so the thumbnail covers the
                // player exactly until the first ready state fades the player in.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vrw_playerView.getLayoutParams();
                params.width = width;
                params.height = height;
                vrw_playerView.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) vrw_thumbnail.getLayoutParams();
                params1.width = width;
                params1.height = height;
                vrw_thumbnail.setLayoutParams(params1);
            } catch (Exception e) {

            }

            // Kept invisible until PlayerListener's first READY fades it to full opacity over 600
            // ms.
            vrw_playerView.setAlpha(0f);     // start hidden
            // Setup gestures
            setupTouchListeners();
            setupSeekBar();
            // With auto-play, the overlay is hidden and the spinner shown. The hide timer is
            // armed, playback starts and the refresh loop begins in that order.
            if (DeepLinkHandler.getInstance().isAutoPlayEnabled()) {
                clickToPlay = false;
                vrw_playOverlay.setVisibility(View.GONE);
                vrw_playerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                scheduleHideControls();

                startPlayback(getActivity(), Uri.parse(bannerModel.getVideoUrl()), vrw_playerView, BannerVideoFragment.this);

                setControlsHandler(true);

            } else {
                // Without auto-play, the player view stays gone until the overlay is tapped. The
                // tap then repeats the same steps as the auto-play branch.
                clickToPlay = true;
                vrw_playOverlay.setVisibility(View.VISIBLE);
                vrw_playerView.setVisibility(View.GONE);

                vrw_playOverlay.setOnClickListener(v2 -> {
                    clickToPlay = false;
                    vrw_playOverlay.setVisibility(View.GONE);
                    vrw_playerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    scheduleHideControls();
                    startPlayback(getActivity(), Uri.parse(bannerModel.getVideoUrl()), vrw_playerView, BannerVideoFragment.this);
                    setControlsHandler(true);
                });
            }
        }
        return vrw_root;
    }

    /**
     * Releases the player through onBackPressed, then stops the refresh loop; any exception in
     * between is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            onBackPressed();
            setControlsHandler(false);
        } catch (Exception e) {

        }
        Logger.debug(" Devon here  sfgdjhjkhdfs fjhfj onDestroy ");
    }

    /**
     * Setting isPaused makes a later ready report in onProductSelected keep the video paused
     * rather than show and hide controls.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        Logger.debug("Devon here bannervideo onpause");
        if (vrw_playerView != null) {
            goToBackground();
        }

    }

    /**
     * Clears isPaused and resumes only when the host activity reports the video as playable;
     * otherwise the video stays paused. A host of another type throws and the exception is
     * swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("Devon here bannervideo onResume"+getParentFragment());
        try {
            parentListener = (OptionSelectListener) getParentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            if(getActivity()!=null && !getActivity().isFinishing() && ((ProductDetailActivity) getActivity()).isVideoPlayable()) {
                Logger.debug("Devon here bannervideo playable");

                isPaused = false;
                if (vrw_playerView != null) {
                    goToForeground();
                }
            }
        }catch (Exception ex){}

    }

    /**
     * Pauses, then calls onDestroy directly. That also runs the Fragment's onDestroy, releases the
     * player and stops the refresh loop while the fragment stays attached.
     */
    public void onPauseAndDestroy() {
        try {
            isPaused = true;
            if (vrw_playerView != null) {
                goToBackground();
            }
            onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * A hook for outside callers with the same effect as onPause.
     */
    public void pauseVideo() {
        try {
            isPaused = true;
            if (vrw_playerView != null) {
                goToBackground();
            }
        } catch (Exception e) {

        }
    }

    /**
     * A hook for outside callers: it clears isPaused without checking playability, but
     * goToForeground still applies its own pause, visibility and host checks.
     */
    public void resumeVideo() {
        try {
            Logger.debug("Devon here onMainFragmentResume ");
            isPaused = false;
            if (vrw_playerView != null) {
                goToForeground();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set only by setUserVisibleHint; goToForeground refuses to play while it is false.
     */
    public boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger.debug(" Devon here bannervideo isVisibleToUser "+isVisibleToUser);
        if (isVisibleToUser) {
            isPaused = false;
            visibleToUser = true;
            if (vrw_playerView != null) {
                goToForeground();
            }
        }else{
            isPaused = true;
            visibleToUser = false;
            if (vrw_playerView != null) {
                goToBackground();
            }
        }
    }

    /**
     * Stores the callback even when it then returns early. A null context, URI or view does
     * nothing further.
     */
    public void startPlayback(final Context context, final Uri uri, PlayerView playView, ProductSelectionListener tempcallback) {
        callback =tempcallback;
        if (context == null || uri == null || playView == null) return;

        // Rebuilds when the URI differs or no player exists: a new listener, the existing player
        // instance if there is one, the stored volume and a new media source of type "m3u8". For
        // the same URI with a live player, the old listener and source are reused and prepared
        // again.
        if (!uri.equals(streamUri) || player == null) {

            listener = new PlayerListener();
            vrw_playerView = playView;
            if (player == null)
                player = PlayerFactory.getInstance(Justdialb2bApplication.getInstance()).createPlayer(Justdialb2bApplication.getInstance().initGeoClient());
            try {
                // A true preference gives tag 1, full volume and the unmuted icon. False or
                // missing gives tag 0 and silence, so the first playback starts muted.
                if (AppPrefs.getBoolean(Justdialb2bApplication.getInstance(), "SOCIAL_VIDEO_VOLUME_MUTE", Boolean.FALSE)) {
                    vrw_mute_btn.setTag(1);
                    player.setVolume(1f);
                    vrw_mute_btn.setImageResource(DrawableIds.unmutedIcon);
                } else {
                    vrw_mute_btn.setTag(0);
                    player.setVolume(0.0f);
                    vrw_mute_btn.setImageResource(DrawableIds.volume_off);
                }
            }catch (Exception ex){}
            streamUri = uri;
            videoSource = Justdialb2bApplication.getInstance().initGeoClient().buildMediaSource(streamUri, "m3u8");
        }

        // Registers the listener, sets the player to play as soon as it is ready and prepares the
        // source.
        player.addListener(listener);

        player.setPlayWhenReady(true);
        player.prepare(videoSource);
        // Seeks window 0 to savedPosition, or to 0. The same seek is repeated below after the view
        // is attached, and a failed seek falls back to 0.
        try {
            if (savedPosition > 0) {
                player.seekTo(0, savedPosition);
            } else {
                player.seekTo(0, 0);
            }
        } catch (Exception ex) {
            player.seekTo(0, 0);
        }
        // The player draws onto the view's texture surface; the cast requires the view to use a
        // TextureView.
        player.setVideoTextureView((TextureView) playView.getVideoSurfaceView());
        try {

            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }catch (Exception ex){}

        // Marks the audio as media of movie content type.
        c2.AudioAttributes params = new c2.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MOVIE)
                .build();
        player.setAudioAttributes(params);
        playView.setPlayer(player);
        try {
            if (savedPosition > 0) {
                player.seekTo(0, savedPosition);
            } else {
                player.seekTo(0, 0);
            }
        } catch (Exception ex) {
            player.seekTo(0, 0);
        }
    }

    /**
     * Removes only the task currently stored in controlsHideTask; earlier tasks that were
     * overwritten without being cancelled are not reached.
     */
    public void cancelHideControls() {
        if (controlsHandler != null && controlsHideTask != null) {
            controlsHandler.removeCallbacks(controlsHideTask);
        }
    }

    /**
     * Wires the gestures and buttons. An exception at any step aborts the rest of the wiring
     * without a trace.
     */
    public final void setupTouchListeners() {
        try {
            // Gesture detector for video
            GestureDetector videoGestureDetector = new GestureDetector(getActivity(),
                    new SimpleGestureHandler(0, new GestureCallback() {
                        @Override
                        public void onPlayerPrepared(RecyclerView.ViewHolder holder, int position, MediaPlayer mediaPlayer) {
                        }
                        @Override
                        public void onSingleTap(int position) {
                            try {
                                if (vrw_controls.getVisibility() == View.GONE) {
                                    Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),AttrResIds.slide_up);
                                    vrw_controls.startAnimation(bottomDown);
                                    vrw_controls.setVisibility(View.VISIBLE);

                                    if (parentListener != null) {
                                        parentListener.onOptionSelected(2);
                                    }
                                } else {
                                    // Hiding by tap is blocked while the user has paused; showing
                                    // is always allowed.
                                    if (!playRequested) {

                                        Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),
                                                AttrResIds.slide_down);
                                        vrw_controls.startAnimation(bottomDown);
                                        vrw_controls.setVisibility(View.GONE);
                                        if (parentListener != null) {
                                            parentListener.onOptionRemoved(2);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onSwipeLeft(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onSwipeRight(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onDoubleTap(int position) {
                        }

                        @Override
                        public void onSwipeUp(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onLongPress(int position) {
                        }

                        @Override
                        public void onSwipeDown(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onScrollEnd(int position) {
                        }
                    }));

            // On every finger lift (action 1, ACTION_UP), the hide timer is re-armed for 7 s and
            // reports 3. Unlike scheduleHideControls, this task does nothing while the user has
            // paused or a seek is in progress. The event is then passed to the detector, and its
            // result is returned.
            vrw_playerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
                    if (motionEvent.getAction() == 1) {
                        try {
                            cancelHideControls();

                            controlsHideTask = new Runnable() {
                                public void run() {

                                    if (vrw_playerView != null) {
                                        if (vrw_controls.getVisibility() == View.VISIBLE &&
                                                vrw_playerView.getPlayer() != null &&
                                                vrw_playerView.getPlayer().getPlaybackState() != Player.STATE_ENDED) {
                                            if (!playRequested && !seeking) {
                                                try {
                                                    Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),
                                                            AttrResIds.slide_down);
                                                    vrw_controls.startAnimation(bottomDown);
                                                    vrw_controls.setVisibility(View.GONE);
                                                    if (parentListener != null) {
                                                        parentListener.onOptionRemoved(3);
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }


                                        }
                                    }
                                }
                            };
                            controlsHandler.postDelayed(controlsHideTask, 7000);
                        } catch (Exception e) {

                        }
                    }
                    return videoGestureDetector.onTouchEvent(motionEvent);
                }});

            // On the controls overlay, a single tap opens full screen. A double tap toggles the
            // controls without animation, reporting 3 when shown and 4 when hidden.
            GestureDetector videoGestureDetector1 = new GestureDetector(getActivity(),
                    new SimpleGestureHandler(0, new GestureCallback() {
                        @Override
                        public void onPlayerPrepared(RecyclerView.ViewHolder holder, int position, MediaPlayer mediaPlayer) {
                        }

                        @Override
                        public void onSingleTap(int position) {
                            openFullScreen();
                        }

                        @Override
                        public void onSwipeLeft(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onSwipeRight(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onDoubleTap(int position) {
                            try {
                                if (vrw_controls.getVisibility() == View.GONE) {
                                    vrw_controls.setVisibility(android.view.View.VISIBLE);

                                    if (parentListener != null) {
                                        parentListener.onOptionSelected(3);
                                    }


                                } else {
                                    if (!playRequested) {

                                        vrw_controls.setVisibility(android.view.View.GONE);
                                        if (parentListener != null) {
                                            parentListener.onOptionRemoved(4);
                                        }

                                    }
                                }

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onSwipeUp(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onLongPress(int position) {
                        }

                        @Override
                        public void onSwipeDown(RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public void onScrollEnd(int position) {
                        }
                    }));
            // The same 7 s re-arm on finger lift as on the player view, reporting 5 when it hides.
            vrw_controls.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
                    if (motionEvent.getAction() == 1) {
                        try {
                            cancelHideControls();

                            controlsHideTask = new Runnable() {
                                public void run() {

                                    if (vrw_playerView != null) {
                                        if (vrw_controls.getVisibility() == View.VISIBLE &&
                                                vrw_playerView.getPlayer() != null &&
                                                vrw_playerView.getPlayer().getPlaybackState() != Player.STATE_ENDED) {
                                            if (!playRequested && !seeking) {
                                                try {
                                                    Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),
                                                            AttrResIds.slide_down);
                                                    vrw_controls.startAnimation(bottomDown);
                                                    vrw_controls.setVisibility(View.GONE);
                                                    if (parentListener != null) {
                                                        parentListener.onOptionRemoved(5);
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }


                                        }
                                    }
                                }
                            };
                            controlsHandler.postDelayed(controlsHideTask, 7000);
                        } catch (Exception e) {

                        }
                    }
                    return videoGestureDetector1.onTouchEvent(motionEvent);
                }});
            // Logs an analytics event first; openFullScreen still ignores the press unless the
            // player is READY.
            vrw_full_screen_btn.setOnClickListener(v -> {
                try {
                    DeepLinkHandler.getInstance().trackEvent("b2bsfdtlpg", "video_fullscreen");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                openFullScreen();
            });



            // Clears the user pause first, because goToForeground returns early while it is set.
            // Ended playback is rewound to 0, and the 3 s hide timer is re-armed.
            vrw_play_btn.setOnClickListener(v -> {
                try {
                    Logger.debug("Devon here 12345678 play");
                    playRequested = false;
                    if (vrw_playerView != null) {
                        if (vrw_playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                            vrw_playerView.getPlayer().seekTo(0);
                            goToForeground();
                        } else {
                            goToForeground();
                        }
                    }
                    scheduleHideControls();
                } catch (Exception e) {

                }
            });
            // The flag is set before pausing, so later foreground requests from visibility, ready
            // reports or resume keep the video paused until play is pressed.
            vrw_pause_btn.setOnClickListener(v -> {
                Logger.debug("Devon here 12345678 p");
                try {
                    playRequested = true;
                    if (vrw_playerView != null) {
                        goToBackground();
                    }
                } catch (Exception e) {

                }
            });
            // Toggles by the button's tag: tag 1 mutes and sets tag 0, while any other tag, null
            // included, unmutes and sets tag 1. Each direction logs its analytics event and stores
            // the preference, true meaning sound on.
            vrw_mute_btn.setOnClickListener(v -> {
                try {
                    if ((CustomPlayer) vrw_playerView.getPlayer() != null) {
                        if (vrw_mute_btn.getTag() != null && (int) vrw_mute_btn.getTag() == 1) {
                            try {
                                DeepLinkHandler.getInstance().trackEvent("b2bsfdtlpg", "video_mute");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((CustomPlayer) vrw_playerView.getPlayer()).setVolume(0.0f);
                            vrw_mute_btn.setTag(0);
                            vrw_mute_btn.setImageResource(DrawableIds.volume_off);
                            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "SOCIAL_VIDEO_VOLUME_MUTE", false);
                        } else {
                            try {
                                DeepLinkHandler.getInstance().trackEvent("b2bsfdtlpg", "video_unmute");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((CustomPlayer) vrw_playerView.getPlayer()).setVolume(1.0f);
                            vrw_mute_btn.setTag(1);
                            vrw_mute_btn.setImageResource(DrawableIds.unmutedIcon);
                            AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "SOCIAL_VIDEO_VOLUME_MUTE", true);
                        }
                    }
                } catch (Exception rt) {

                }
            });

        } catch (Exception e) {


        }
    }

    /**
     * Progress is in milliseconds, because updateDuration sets the maximum to the duration in
     * milliseconds.
     */
    public final void setupSeekBar() {
        vrw_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A user drag pauses playback and previews the time label using the same rounding
                // as updateProgressText. The player is not moved until the finger lifts.
                if (fromUser) {
                    vrw_playerView.getPlayer().setPlayWhenReady(false);

                    vrw_seekbar.setProgress(progress);
                    long currSeconds = (long) (Math.round(progress / (float) 1000));
                    long currentsecond= currSeconds % 60;
                    long currentTime = (currSeconds / 60) % 60;
                    long currenthour = (currSeconds / 3600) % 24;

                    long mTotalSecond = TimeUnit.MILLISECONDS.toSeconds(vrw_playerView.getPlayer().getDuration());
                    long mCurrentTimeSecond = TimeUnit.MILLISECONDS.toSeconds(vrw_playerView.getPlayer().getCurrentPosition());
                    String totalTime;

                    if (currenthour > 0)
                        totalTime = String.format(Locale.US, "%d:%02d:%02d", currenthour, currentTime, currentsecond);
                    else
                        totalTime = String.format(Locale.US, "%02d:%02d", currentTime, currentsecond);
                    vrw_position.setText(totalTime);


                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holds off the touch-release hide tasks and the normal branch of
                // scheduleHideControls while dragging.
                seeking = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the player seeks to the chosen millisecond and goToForeground
                // resumes it unless the user has paused. The hide timer is re-armed, and the
                // refresh loop restarts even when no player is attached.
                seeking = false;
                int progress = seekBar.getProgress();
                if (vrw_playerView != null && vrw_playerView.getPlayer() != null) {
                    vrw_playerView.getPlayer().seekTo(Long.valueOf(progress));
                    goToForeground();
                    scheduleHideControls();
                }
                setControlsHandler(true);
            }
        });
    }

    /**
     * Sets the seek-bar maximum to the duration in milliseconds and writes the total label. It
     * truncates to whole seconds, so 65900 ms shows "01:05", and 3725000 ms shows "1:02:05". A
     * negative duration skips the update.
     */
    public final void updateDuration() {
        try {
            if (vrw_playerView.getPlayer().getDuration() >= 0) {
                long seconds = vrw_playerView.getPlayer().getDuration() / 1000;
                long sec = seconds % 60;
                long  min = (seconds / 60) % 60;
                long hour = (seconds / 3600) % 24;
                vrw_seekbar.setMax((int) (vrw_playerView.getPlayer().getDuration()));
                if (hour > 0)
                    vrw_duration.setText(String.format(Locale.US, "%d:%02d:%02d", hour, min, sec));
                else
                    vrw_duration.setText(String.format(Locale.US, "%02d:%02d", min, sec));
            }
        } catch (Exception e) {

        }
    }


    /**
     * With true, any running loop is removed before a fresh 200 ms loop is posted, so repeated
     * calls never stack loops. With false, the loop just stops.
     */
    public void setControlsHandler(boolean status) {

        if (status) {
            if (hideHandler != null && progressTask2 != null)
                hideHandler.removeCallbacks(progressTask2);
            progressTask2 = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    hideHandler.postDelayed(this, 200);
                }
            };
            hideHandler.postDelayed(progressTask2, 200);
        } else {
            if (hideHandler != null && progressTask2 != null)
                hideHandler.removeCallbacks(progressTask2);
        }

    }

    /**
     * Always hides the spinner. The controls slide up, and parentListener gets
     * onOptionSelected(1), only when they were gone.
     */
    public final void showControls() {
        try {
            progressBar.setVisibility(View.GONE);
            if (vrw_controls.getVisibility() == View.GONE) {

                Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),
                        AttrResIds.slide_up);
                vrw_controls.startAnimation(bottomDown);
                vrw_controls.setVisibility(View.VISIBLE);

                if (parentListener != null) {
                    parentListener.onOptionSelected(1);
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Only onPlayerStateChanged does any work; the other callbacks are empty.
     */
    public class PlayerListener implements a2.Player.EventListener {
        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // While full screen is active, the state and play flag go to
            // FullScreenGeneralVideo.activityHelper as JSON and this fragment's views are left
            // alone.
            if (fullScreenActive) {
                try {
                    JSONObject jsonstatus = new JSONObject();
                    jsonstatus.put("status", playbackState);
                    jsonstatus.put("play", playWhenReady);
                    FullScreenGeneralVideo.activityHelper.post(jsonstatus);
                } catch (Exception e) {

                }
            } else {
                switch (playbackState) {
                    case Player.STATE_READY:
                        try {
                            progressBar.setVisibility(View.GONE);
                            // On the first READY only, the player fades in over 600 ms and the
                            // thumbnail slides down, then is hidden when the animation ends.
                            // fadedIn stops this from repeating on later READY states after
                            // buffering or seeking.
                            if (!fadedIn) {
                                fadedIn = true;
                                vrw_playerView.animate().alpha(1f).setDuration(600).setListener(null);
                                Animation bottomDown = AnimationUtils.loadAnimation(getActivity(),
                                        AttrResIds.slide_down);
                                bottomDown.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        vrw_thumbnail.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                vrw_thumbnail.startAnimation(bottomDown);
                            }
                        } catch (Exception e) {

                        }
                        // Reports code 3 to callback, which startPlayback sets to this fragment,
                        // or posts it on EventBus when no callback is set; the refresh task is
                        // then started.
                        if (callback != null) {
                            callback.onProductSelected(new SelectionState(3, playWhenReady));
                        } else {
                            EventBus.getDefault().post(new SelectionState(3, playWhenReady));
                        }
                        handler.post(progressTask);
                        break;
                    // At the end, the listener reports code 4, shows the play button, stops the
                    // loop and shows the controls so the user can replay. It then asks a
                    // ProductDetailFragment parent to resume auto-scrolling and removes
                    // progressTask.
                    case Player.STATE_ENDED:
                        if (callback != null) {
                            callback.onProductSelected(new SelectionState(4, playWhenReady));
                        } else {
                            EventBus.getDefault().post(new SelectionState(4, playWhenReady));
                        }

                        vrw_play_btn.setVisibility(View.VISIBLE);
                        vrw_pause_btn.setVisibility(View.GONE);
                        setControlsHandler(false);
                        showControls();
                        try {
                            if (getParentFragment() != null) {
                                if (getParentFragment() instanceof ProductDetailFragment) {
                                    ((ProductDetailFragment) getParentFragment()).startAutoScrollNow();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.removeCallbacks(progressTask);

                        break;
                    // For the idle state, it starts progressTask and reports code 1.
                    case Player.STATE_IDLE:
                        handler.post(progressTask);
                        if (callback != null) {
                            callback.onProductSelected(new SelectionState(1, playWhenReady));
                        } else {
                            EventBus.getDefault().post(new SelectionState(1, playWhenReady));
                        }

                        break;
                    // During buffering, the spinner appears and the controls vanish at once, with
                    // no animation or parentListener call, then code 2 is reported.
                    case Player.STATE_BUFFERING:
                        progressBar.setVisibility(View.VISIBLE);
                        vrw_controls.setVisibility(View.GONE);
                        if (callback != null) {
                            callback.onProductSelected(new SelectionState(2, playWhenReady));
                        } else {
                            EventBus.getDefault().post(new SelectionState(2, playWhenReady));
                        }
                        break;
                    // Any other state stops progressTask.
                    default:
                        handler.removeCallbacks(progressTask);
                        break;
                }
            }

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onTimelineChanged(a2.Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(w2.TrackGroupArray trackGroups, o3.TrackSelectionArray trackSelections) {

        }

        @Override
        public void onPlayerError(a2.PlaybackError error) {

        }

        @Override
        public void onPlaybackParametersChanged(a2.PlaybackParams playbackParameters) {
        }
    }
}
