/*
 * Shows a full-screen, portrait, swipeable list of review photos and videos, with one
 * ReviewPhotoFragment per item. The list comes from one of three sources, tried in order. The
 * first is the launching intent's "imagedata" extra. The second is an application-level cache
 * keyed by the "time" extra. The third is a network request by "doc_id", whose JSON reply
 * onSuccess parses. Each source ends in refreshPage. It rebuilds the adapter, jumps to the start
 * index and adds a page listener. That listener updates the counter, caption and description, and
 * pauses the videos on neighbouring pages. onDestroy removes the cache entry keyed by "time".
 */
package com.selraren.android.allreview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AllReviewPhotoModel;

import app.common.AppPrefs;
import app.common.LocaleHelper;
import app.gallery.ReviewPhotoFragment;
import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageSlidingPager extends AppCompatActivity implements ResponseListener {

    /**
     * Read by the adapter's getCount and getItem. onCreate replaces it, and onSuccess appends to
     * it.
     */
    public ArrayList<AllReviewPhotoModel> images = new ArrayList<>();
    public ViewPager viewPager;
    public String name, area;
    /**
     * Start index from the intent, 0 by default. Only refreshPage reads it; the page listener uses
     * its own parameter.
     */
    public int position;
    public TextView titleView, areaView, counterView, captionView, descView;
    public AppCompatImageView photoView;
    public ImagePagerAdapter pagerAdapter;

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Runs playCurrentVideo, which checks storage permission and then calls shareImage on the
     * current page's fragment.
     */
    private void onPhotoClick(View view) {
        playCurrentVideo();
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public final void refreshPage() {
        // The counter is 1-based: position 2 in a list of 5 shows "3/5".
        counterView.setText((position + 1) + "/" + images.size());
        // The size check hides the caption instead of throwing when the start index lies past the
        // list. A caption of only whitespace is hidden too.
        if (position < images.size() && images.get(position).getCaption() != null && images.get(position).getCaption().trim().length() > 0) {
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(images.get(position).getCaption());
        } else captionView.setVisibility(View.GONE);

        if (position < images.size() && images.get(position).getImageDescId() != null && images.get(position).getImageDescId().trim().length() > 0) {
            try {
                // Renders the description as HTML; if that throws, the raw text is shown instead.
                descView.setText(Html.fromHtml(images.get(position).getImageDescId()));
            } catch (Exception ex) {
                descView.setText(images.get(position).getImageDescId());
            }
            descView.setVisibility(View.VISIBLE);
        } else descView.setVisibility(View.GONE);

        // A new adapter is built on every call, so the pager picks up a replaced or extended list.
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);


        // Must follow setAdapter, or the pager has no items to jump to.
        viewPager.setCurrentItem(position);

        // get throws for an index outside the list, for example when the list is empty. The catch
        // then leaves photoView's visibility unchanged. The photo button is shown only for items
        // that are not videos.
        try {
            if (!images.get(position).isVideo()) {
                photoView.setVisibility(View.VISIBLE);
            } else
                photoView.setVisibility(View.GONE);
        } catch (Exception ex) {

        }


        findViewById(ResourceIds.backButtonId).setOnClickListener(v -> onBackClick(v));
        photoView.setOnClickListener(v -> onPhotoClick(v));


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counterView.setText((position + 1) + "/" + images.size());
                if (position < images.size() && images.get(position).getCaption() != null && images.get(position).getCaption().trim().length() > 0) {
                    captionView.setText(images.get(position).getCaption());
                    captionView.setVisibility(View.VISIBLE);
                } else captionView.setVisibility(View.GONE);

                if (position < images.size() && images.get(position).getImageDescId() != null && images.get(position).getImageDescId().trim().length() > 0) {
                    try {
                        descView.setText(Html.fromHtml(images.get(position).getImageDescId()));
                    } catch (Exception ex) {
                        descView.setText(images.get(position).getImageDescId());
                    }
                    descView.setVisibility(View.VISIBLE);
                } else descView.setVisibility(View.GONE);


                // pause the neighbouring pages, resume the selected one
                if (position - 1 >= 0) {
                    // instantiateItem returns the existing fragment for that index or creates one.
                    // The cast holds because getItem only builds ReviewPhotoFragment.
                    ReviewPhotoFragment fragment = (ReviewPhotoFragment) pagerAdapter
                            .instantiateItem(viewPager, position - 1);
                    if (fragment != null) {
                        fragment.pauseVideoIfPlaying();
                    }
                }


                // Runs only when a next page exists: with 5 items at position 4, index 5 fails the
                // check and is skipped.
                if (position + 1 >= 0 && position + 1 < images.size() && position < images.size()) {
                    ReviewPhotoFragment fragment = (ReviewPhotoFragment) pagerAdapter
                            .instantiateItem(viewPager, position + 1);
                    if (fragment != null) {
                        fragment.pauseVideoIfPlaying();
                    }
                }


                // The selected page is resumed after its neighbours have been paused.
                ReviewPhotoFragment fragment = (ReviewPhotoFragment) pagerAdapter
                        .instantiateItem(viewPager, position);
                if (fragment != null) {
                    fragment.resumeVideoIfPlaying();
                }

                try {
                    if (!images.get(position).isVideo()) {
                        photoView.setVisibility(View.VISIBLE);
                    } else
                        photoView.setVisibility(View.GONE);
                } catch (Exception ex) {

                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public final void playCurrentVideo() {
        try {
            // The current fragment is reached only when the permission helper returns true. Any
            // exception is swallowed, so the tap then does nothing.
            if (PermissionHelper.requestStoragePermission(ImageSlidingPager.this)) {
                ReviewPhotoFragment fragment = (ReviewPhotoFragment) pagerAdapter
                        .instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.shareImage();
                }
            }
        } catch (final Exception ignored) {
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale stored under "user_lang", "en" by default, before
        // any resources are loaded.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, AppPrefs.getStringWithDefault(newBase, "user_lang", "en")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the exit animation after the activity starts finishing.
        overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        setContentView(LayoutIds.imageSlidingPagerLayout);

        viewPager = findViewById(ResourceIds.viewPagerId);
        name = getIntent().getStringExtra("name");
        area = getIntent().getStringExtra("area");
        position = getIntent().getIntExtra("position", 0);
        titleView = findViewById(ResourceIds.titleId);
        areaView = findViewById(ResourceIds.areaId);
        counterView = findViewById(ResourceIds.counterId);
        captionView = findViewById(ResourceIds.captionId);
        descView = findViewById(ResourceIds.descId);
        photoView = findViewById(ResourceIds.photoViewId);

        if (name != null && name.trim().length() > 0)
            titleView.setText(name);
        else titleView.setText("");

        if (area != null && area.trim().length() > 0)
            areaView.setText(area);
        else areaView.setText("");

        // The source is chosen in priority order: serialized list, then cached list, then network
        // fetch.
        if (getIntent().getSerializableExtra("imagedata") != null) {
            // Raw cast: the extra is assumed to be a list of AllReviewPhotoModel.
            images = (ArrayList) getIntent().getSerializableExtra("imagedata");
            refreshPage();
        } else if (getIntent().getLongExtra("time", 0) > 0) {
            // The same "time" key is passed to removeCachedList in onDestroy.
            images = Justdialb2bApplication.getInstance().getCachedList(getIntent().getLongExtra("time", 0));
            refreshPage();
        } else
            fetchBusinessImages(getIntent().getStringExtra("doc_id"), "business_images");

    }

    @Override
    public void onSuccess(JSONObject response, String action, LinkedHashMap queryParams) {
        // The action string matches this reply to the request made in fetchBusinessImages.
        if (action.equalsIgnoreCase("business_images")) {
            try {
                // The first string in "dn" is a prefix joined to each entry's "io" and "it" paths.
                // If "dn" is missing, the calls below throw, and the outer catch skips
                // refreshPage.
                JSONArray dn = response.optJSONArray("dn");
                JSONArray res = response.optJSONArray("res");
                AllReviewPhotoModel model;
                JSONObject obj;
                for (int i = 0; res != null && i < res.length(); i++) {
                    obj = res.getJSONObject(i);
                    model = new AllReviewPhotoModel();
                    // getString throws when "io" or "it" is missing. That stops the loop, leaves
                    // the items added so far, and skips refreshPage.
                    model.setImgUrl(dn.optString(0).concat(obj.getString("io")));
                    model.setThumbnail(dn.optString(0).concat(obj.getString("it")));
                    // A missing caption is left empty, so the rest of the list is still read.
                    model.setCaption(obj.optString("in", ""));
                    model.setImageDescId(obj.optString("id", ""));
                    images.add(model);
                }


                // Videos are appended after all photos, so their page indexes follow the photo
                // indexes.
                if (response.optJSONArray("Video") != null) {

                    JSONArray videos = response.optJSONArray("Video");
                    for (int i = 0; i < videos.length(); i++) {
                        // A non-object entry gives null here; the outer catch handles the
                        // resulting exception.
                        JSONObject video = videos.optJSONObject(i);
                        model = new AllReviewPhotoModel();
                        model.setThumbnail(video.optString("thumb"));
                        model.setVideoUrl(video.optString("url"));
                        model.setVideo(true);
                        images.add(model);
                    }
                }
                // Refreshes only once the whole reply has parsed without an exception.
                refreshPage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorText) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Without a "time" extra this passes 0; any exception from the removal is ignored.
            Justdialb2bApplication.getInstance().removeCachedList(getIntent().getLongExtra("time", 0));
        } catch (Exception ex) {
        }
    }

    public final void fetchBusinessImages(String docId, String action) {
        // When offline, a toast is shown and the activity closes instead of waiting.
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            final LinkedHashMap<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("docid", docId);
            // The reply returns through onSuccess or onFailure on this activity, tagged with
            // action.
            ApiRequests.getInstance().fetchCatalogueCall(ApiUrls.getBusinessImagesUrl(), requestParams, ImageSlidingPager.this, action);
        } else {
            AppUtils.showBottomToast(this, getResources().getString(StringResIds.noNetworkMessage));
            finish();
        }
    }

    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment; the state adapter may destroy pages and call this
            // again for the same index.
            final Fragment fragment = new ReviewPhotoFragment();
            final Bundle bundle = new Bundle();
            // The cast requires every list item to be Serializable, or a ClassCastException is
            // thrown here.
            bundle.putSerializable("imagedata", (Serializable) images.get(position));
            bundle.putInt("position", position);

            fragment.setArguments(bundle);


            return fragment;
        }

        @Override
        public int getCount() {
            return images.size();
        }

    }
}
