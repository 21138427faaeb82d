/*
 * Shows one review item full screen, either a photo loaded through Glide or a video in a texture
 * video view, as a page inside an ImageSlidingPager activity. onCreateView reads the
 * AllReviewPhotoModel from the "imagedata" argument and picks a branch once, recording it in
 * isVideo. The video branch wires prepare, completion and info listeners that drive the shared
 * play button and progress bar. onPause, onResume and the public pause/resume methods check
 * isVideo, and resume also checks isPrepared, before touching playback, while isPaused lets the
 * buffering-end listener keep playback stopped in the background. For photos, the bitmap Glide
 * delivers is kept so shareImage can write it to a file and offer it through a share chooser.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.allreview.ImageSlidingPager;
import com.selraren.android.catalouge.model.AllReviewPhotoModel;
import com.selraren.android.image.TouchViewPagerImageView;
import com.selraren.android.player.JustdialTextureVideo;

import resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import gestures.GestureCallback;
import gestures.SimpleGestureHandler;

public class ReviewPhotoFragment extends Fragment {

    /**
     * Cached root view; once set, onCreateView returns it unchanged, so views are looked up and
     * listeners attached only on the first call for this instance.
     */
    public View rootView;
    public AllReviewPhotoModel photo;
    /**
     * Set in onCreateView from the model; onPause, onResume and the public pause/resume methods
     * check it first so photo pages never touch videoView.
     */
    public boolean isVideo = false;
    /**
     * Becomes true only in onPrepared; resumeVideoIfPlaying starts playback only after this, so it
     * never acts on a player still preparing.
     */
    public boolean isPrepared = false;
    /**
     * Filled by the Glide listener when a photo finishes loading and cleared in onDestroy;
     * shareImage does nothing while it is null, which covers every video page and any photo still
     * loading or failed.
     */
    public Bitmap loadedBitmap = null;
    public JustdialTextureVideo videoView;
    public RelativeLayout controlsLayout;
    public ProgressBar loadingProgress;
    public AppCompatImageView playButton;
    /**
     * Created in the instance initializer with the no-argument constructor, so it posts to the
     * looper of the thread that constructs the fragment; it runs the delayed task that hides the
     * play button.
     */
    public final Handler handler;
    /**
     * The pending hide task, kept so cancelHideControls can remove it before a new one is
     * scheduled.
     */
    public Runnable hideControlsRunnable;
    /**
     * True between onPause and onResume; the buffering-end listener reads it to pause again any
     * playback that resumes while the fragment is paused.
     */
    public boolean isPaused = false;

    {
        handler = new Handler();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registers with the event bus for this fragment's lifetime, matched by the unregister
            // in onDestroy; any failure is swallowed, so the page still works without bus events.
            app.bus.EventDispatcher.getInstance().register(this);
        }catch (Exception e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.review_image, container, false);

        TouchViewPagerImageView iv = (TouchViewPagerImageView)  rootView.findViewById(ResourceIds.image_new_full);
        videoView = (JustdialTextureVideo)  rootView.findViewById(ResourceIds.video_player);
        controlsLayout = rootView.findViewById(ResourceIds.controls_layout);
        loadingProgress = rootView.findViewById(ResourceIds.loading_progress);
        playButton = rootView.findViewById(ResourceIds.play_button);

        // Precondition: the arguments hold an AllReviewPhotoModel under "imagedata" and, for
        // videos, this page's index under "position"; a missing bundle or value fails on the
        // following lines.
        photo = (AllReviewPhotoModel) getArguments().getSerializable("imagedata");

        if(!photo.isVideo()) {
            isVideo = false;
            iv.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.GONE);
            
            // Loads the full image as a bitmap and caches both the source and the decoded result
            // on disk.
            Glide.with(this)
                    .asBitmap()
                    .load(photo.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide apply its normal failure handling;
                            // loadedBitmap stays null, so sharing stays off for this page.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Keeps the decoded bitmap for shareImage; returning false lets Glide
                            // still draw it into iv.
                            loadedBitmap = resource;
                            return false;
                        }
                    })
                    .into(iv);

        } else {
            isVideo = true;
            isPrepared = false;
            
            iv.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            
            // Replaces every ".flv" in the URL with ".mp4", e.g. ".../clip.flv" becomes
            // ".../clip.mp4"; URLs without it pass through unchanged.
            String  videoUrl = photo.getVideoUrl().replace(".flv", ".mp4");
            videoView.setVideoURI(Uri.parse(videoUrl));
            
            // Show progress bar before prepared
            loadingProgress.setVisibility(View.VISIBLE);
            
            // Autoplay, touch controls and the button listener are all set up only once the player
            // is prepared; until then the progress bar shown above stays visible.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    loadingProgress.setVisibility(View.GONE);
                    
                    
                    // Skipped while detached; the host must be an ImageSlidingPager or the cast
                    // throws.
                    if (getActivity() != null) {
                        int curPosition = ((ImageSlidingPager) getActivity()).getCurrentPage();
                            // Autoplays only when this page's "position" argument equals the
                            // pager's current page, so neighbouring pages prepared in advance stay
                            // still; e.g. current page 2 and position 3 leaves the video waiting
                            // for the button or a resume call.
                            if (curPosition == getArguments().getInt("position")){
                                videoView.start();
                            }
                            // Touch controls need the prepared MediaPlayer, so they are attached
                            // here rather than at view creation.
                            initTouchControls(mp);
                            
                            // Play/pause button logic
                            playButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles on the view's live state: pausing leaves the tapped
                                    // button visible with the play icon, while starting hides the
                                    // button and sets the pause icon ready for when a tap on the
                                    // video shows it again.
                                    if (videoView.isPlaying()) {
                                        videoView.pause();
                                        playButton.setImageResource(DimenRes.playIcon);
                                    } else {
                                        videoView.start();
                                        playButton.setVisibility(View.GONE);

                                        playButton.setImageResource(DimenRes.pauseIcon);
                                    }
                                }
                            });
                        }
                    
                    
                }
            });

            // Show/Hide loader during buffering
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                        loadingProgress.setVisibility(View.VISIBLE);
                        return true;
                    } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                        loadingProgress.setVisibility(View.GONE);
                        return true;
                    }
                    return false;
                }
            });

            
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Stop playback when video finishes
                    if (videoView != null) {
                        // On completion the video is paused rather than stopped and the button
                        // goes back to the play icon, so the next click takes the listener's start
                        // branch.
                        videoView.pause();

                        // Reset the play/pause button
                        if (playButton != null) {
                            playButton.setVisibility(View.VISIBLE);
                            playButton.setImageResource(DimenRes.playIcon);
                        }
                        
                        playButton.setImageResource(DimenRes.playIcon);
                    }
                }
            });
            
            // Replaces the buffering listener set above
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Only MEDIA_INFO_BUFFERING_END is acted on; exceptions from the view are
                    // caught so a failing call does not propagate out of the info callback.
                    try {
                        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {

                            // Stay paused while the fragment is paused
                            if (isPaused) {
                                videoView.pause();

                                // Reset the play/pause button
                                if (playButton != null) {
                                    playButton.setVisibility(View.VISIBLE);
                                    playButton.setImageResource(DimenRes.playIcon);
                                }

                            }

                        }
                    }catch (Exception ignored){}
                    
                    return false; // not handled
                }
            });


        }
        return rootView;
    }

    /**
     * Pauses only a video that is currently playing and restores the play button with the play
     * icon; photo pages, a missing view or a stopped video are left alone, and any exception is
     * swallowed.
     */
    public void pauseVideoIfPlaying() {
        try {
            if (isVideo && videoView != null && videoView.isPlaying()) {
                videoView.pause();

                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setImageResource(DimenRes.playIcon);
                }
            }
        }catch (Exception e ){}
    }
    
    /**
     * Writes the kept bitmap to a PNG, wraps it in a content URI and offers it through a system
     * chooser; without a loaded bitmap nothing happens, and any failure, such as a detached
     * fragment, is swallowed.
     */
    public void shareImage() {
        try {
            if (loadedBitmap != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                Uri uri = saveImageForSharing(loadedBitmap, getActivity());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        }catch (Exception ignored){}
    }
    
    /**
     * Save bitmap to the app's external pictures directory and return a content URI so other apps can read it.
     */
    public Uri saveImageForSharing(Bitmap bitmap, Context context) {
        Uri imageUri = null;
        try {
            // The millisecond timestamp gives each share its own file name, e.g.
            // share_image_12345.png, under the app's external pictures directory.
            String fileName = "share_image_" + System.currentTimeMillis() + ".png";
            File imagePath = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            FileOutputStream stream = new FileOutputStream(imagePath);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();

            // The authority must match a FileProvider declared for the app and the file must lie
            // under one of its configured paths, or getUriForFile throws IllegalArgumentException,
            // which this catch does not handle and shareImage then swallows.
            imageUri = FileProvider.getUriForFile(
                    getActivity(),
                    "com.selraren.android.provider",
                    imagePath
            );

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when writing the file failed with an IOException.
        return imageUri;
    }
    
    /**
     * Starts the video whenever it is prepared, whether or not it was playing before; before
     * preparation it does nothing and leaves the autoplay decision to onPrepared.
     */
    public void resumeVideoIfPlaying() {
        try {
            if (isVideo && videoView != null && isPrepared) {
                videoView.start();
            }
        }catch (Exception e){}
        
    }
    
    /**
     * Routes touches on the video view to a GestureDetector whose handler is given the prepared
     * player; only single taps react, every other gesture callback is empty.
     */
    public final void initTouchControls(MediaPlayer mp) {
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new SimpleGestureHandler(mp, null, 0, new GestureCallback() {
            @Override
            public void onSingleTap(RecyclerView.ViewHolder parent, int position, MediaPlayer mp) {
                // Taps act only while the video plays; when it is paused, whichever path paused it
                // has already made the button visible with the play icon.
                if (mp != null && videoView != null && videoView.isPlaying() ) {
                        try {
                            cancelHideControls(); // reset any pending hide tasks

                            // Show pause button immediately on tap
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playButton.setVisibility(View.VISIBLE);
                                    playButton.setImageResource(DimenRes.pauseIcon);
                                }
                            });

                            // Schedule hiding after 3 seconds if still playing
                            cancelHideControls();
                            hideControlsRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Only hide if video is still playing
                                    if (videoView != null && videoView.isPlaying()) {
                                        playButton.setVisibility(View.GONE);
                                    }
                                }
                            };
                            handler.postDelayed(hideControlsRunnable, 3000); // 3 seconds
                        }catch (Exception e){
                            // On any failure the pending hide is dropped so the button is not
                            // hidden later.
                            cancelHideControls();
                            
                        }
                    
                }
            }

            @Override
            public void onSwipeUp(RecyclerView.ViewHolder parent, int position) {

            }

            @Override
            public void onDoubleTap(RecyclerView.ViewHolder parent, int position) {

            }

            @Override
            public void onLongPress(RecyclerView.ViewHolder parent, int position) {

            }

            @Override
            public void onSwipeDown(RecyclerView.ViewHolder parent, int position) {

            }

            @Override
            public void onSwipeLeft(RecyclerView.ViewHolder parent, int position) {

            }

            @Override
            public void onScrollUp(int position) {

            }

            @Override
            public void onSwipeRight(RecyclerView.ViewHolder parent, int position) {

            }

            @Override
            public void onScrollDown(int position) {

            }
        }));

        // Bind the gesture detector to touch events for this video
        videoView.setOnTouchListener((v, event) -> {
            // The detector's result becomes the touch listener's result, so the view consumes only
            // events the detector claims.
            return handleTouchEvent(gestureDetector, v, event);
        });
    }
    /**
     * Does nothing when no hide task has been scheduled yet.
     */
    public void cancelHideControls() {
        if (handler != null && hideControlsRunnable != null) {
            handler.removeCallbacks(hideControlsRunnable);
        }
    }
    

    // Helper method to delegate gesture detection
    public static boolean handleTouchEvent(GestureDetector gestureDetector, View v, MotionEvent event) {
        event.getAction();
        // Returns whether the detector consumed the event.
        return gestureDetector.onTouchEvent(event);
    }
    /**
     * This Fragment can be seen by the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing isPaused first stops the buffering-end listener from forcing pauses once
            // the page is back in the foreground.
            isPaused = false;
            if (isVideo && videoView != null && !videoView.isPlaying()) {
                videoView.resume();
            }
        }catch (Exception ignored){}

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
        // Set before pausing so that buffering which ends after this point is paused again by the
        // info listener.
        isPaused =true;
        if (isVideo && videoView != null && videoView.isPlaying()) {
            videoView.pause();
            // Reset the play/pause button
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(DimenRes.playIcon);
            }

        }
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops the bitmap reference; each cleanup step has its own try so a failure in one
            // does not skip the other.
            loadedBitmap = null;
        }catch (Exception e){}
        try {
            // Matches the registration made in onCreate.
            app.bus.EventDispatcher.getInstance().unregister(this);
        }catch (Exception e){}
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
