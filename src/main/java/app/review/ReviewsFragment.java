/*
 * Shows a paged list of ratings and reviews for one business, fetched from a remote ratings feed
 * and drawn by ReviewAdapter in a RecyclerView. onCreateView reads the fragment arguments and
 * posts the first requestReviews call. Every network reply comes back through onSuccess or
 * onFailure, which route by request tag to loadRatingsList or appendRatings; these turn each JSON
 * rating into an AllReviewModel, build the filter chips once, and create or refresh the adapter.
 * Scrolling to the end calls onLoadMore, which asks for the next page. Picking a filter calls
 * selectFilter, which is committed or rolled back through savedPos and initialSortMode when the
 * reply arrives. Reactions need a logged-in user; otherwise login runs first and the tap is
 * replayed in onActivityResult.
 */
package app.review;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.allreview.ImageSlidingPager;
import com.selraren.android.catalouge.model.AllReviewModel;
import com.selraren.android.catalouge.model.AllReviewPhotoModel;
import com.selraren.android.catalouge.model.EMO;
import com.selraren.android.login.B2BLogin;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.R;

import app.gallery.BusinessImagesFragment;

import app.common.AppPrefs;
import app.common.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import app.events.FooterVisibilityEvent;
import app.events.RefreshEvent;

import app.bus.EventDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the network callback, keyed by request tag, and as the adapter's callback for point,
 * selection and reaction events. appendRatings and loadRatingsList hand this instance to the
 * adapter twice: once in the constructor and once through setListener.
 */
public class ReviewsFragment extends Fragment implements ResponseListener, ReviewListener {

    /**
     * Argument key for the review type. onCreateView copies a non-blank value into reviewType: "1"
     * shows the header block and sends type MOVIE, "2" sends type PRODUCT, and anything else sends
     * no type. The field is static and not final, so an assignment would change it for every
     * instance.
     */
    public static String REVIEW_TYPE_KEY = "REVIEW_TYPE";
    public RecyclerView recyclerView;
    public ReviewAdapter adapter;
    /**
     * Sent as "smode" in both request builders. parseFilters compares it with each filter's "ap"
     * value to find which chip starts selected, and selectFilter replaces it with the chosen
     * filter's value.
     */
    public String sortMode = "";
    /**
     * selectFilter resets this to 10, and nothing in this class changes it otherwise.
     */
    public int pageSize = 10;
    /**
     * Starts at 1. onLoadMore adds one per page request and onFailure takes one back for a failed
     * plain request. For example, np=2 succeeds, np=3 fails and the counter returns to 2, so the
     * next scroll asks for page 3 again. selectFilter resets it to 1.
     */
    public int pageNumber = 1;
    /**
     * This same list object goes into the ReviewAdapter constructor. Later clears and additions
     * here are followed by notifyDataSetChanged rather than by building a new adapter.
     */
    public ArrayList<AllReviewModel> reviews = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * The onScrolled callback writes these values, and onLoadMore reads them to decide whether the
     * last row has been reached.
     */
    public int visibleCount, totalCount, firstVisible;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Index of the filter chip currently requested or shown. savedPos keeps the last committed
     * index, so an empty filter reply can restore it.
     */
    public int selectedPos = 0;
    public int savedPos = 0;

    public String country;
    /**
     * isFirstLoad and isLoading both start true, so onLoadMore asks for nothing until the first
     * page has been parsed. Both load methods set them to false at the end.
     */
    public boolean isFirstLoad = true;
    public boolean isLoading = true;
    public boolean hasLoaded = false;

    /**
     * Raw list of ReviewItem chips shared with the adapter. parseFilters adds to it only while it
     * is empty, so the first non-empty reply fixes the chip labels. appendRatings clears it only
     * for filter-click replies.
     */
    public ArrayList filters = new ArrayList();
    public RelativeLayout stateLayout;

    public PopupWindow popupWindow;

    public RelativeLayout bannerLayout;

    public String gDocIds = "";
    public String name = "";
    public String area = "";

    public String reviewType = "0";
    public TextView emptyMessage;
    public String hotelCase = "detail";

    public Gson gson = new Gson();
    public String initialSortMode;
    public int pendingRetries = 0;
    public boolean hasPendingLogin = false;
    public JSONObject lastResponse = null;
    public View rootView;
    /**
     * filterValue and filterKey come from the parts of the filter and header click tags.
     * appendRatings passes them to adapter.setHeader.
     */
    public String filterValue = "";
    public String filterKey = "detail";
    /**
     * Count appended to the label of the "fr" filter. A positive "fcount" argument wins; otherwise
     * the reply's data.fcount is used. It reaches the adapter only when the adapter is
     * constructed.
     */
    public long filterCount = 0;
    /**
     * Each entry joins a reaction name and a number from 1 to 6 with "$".
     */
    public String[] reactionTypes = {"like$1", "love$2", "haha$3", "wow$4", "sad$5", "angry$6"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the same view on a later call. Because of this, everything below runs once per
        // fragment instance, including the delayed first request and the single scroll listener,
        // so a fragment coming back from the back stack keeps its list and adapter.
        super.onCreate(savedInstanceState);
        if (rootView != null)
            return rootView;
        rootView = inflater.inflate(R.layout.activity_all_review, container, false);
        shimmerLayout = rootView.findViewById(R.id.gcm_shimmer);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        stateLayout = rootView.findViewById(R.id.statelayout);
        // A freshly inflated list is shown hidden behind the shimmer placeholder until onSuccess
        // for the plain request makes it visible.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.GONE);
        emptyMessage = rootView.findViewById(R.id.empty_text);
        rootView.findViewById(R.id.back_btn).setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        bannerLayout = rootView.findViewById(R.id.banner_layout);
        // Pads the banner by the status bar height so the back button and title are not drawn
        // under the status bar.
        Justdialb2bApplication.getInstance().applyStatusBarPadding(bannerLayout);
        rootView.findViewById(R.id.tv_deals_v).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.txt_me)).setText(getResources().getString(R.string.ratings_text));

        // The arguments bundle is required. This and the following getArguments() calls
        // dereference it without a null check.
        sortMode = getArguments().getString("smode");
        // Kept so a failed or empty filter request can restore the sort mode of the list on screen.
        initialSortMode = sortMode;

        // Initial chip index from the caller. parseFilters can replace it when a filter's "ap"
        // value matches sortMode.
        selectedPos = getArguments().getInt("pos", 0);
        savedPos = selectedPos;
        // Falls back to "in" when the preference is missing. onRangeChanged uses the country only
        // to look up the dial code.
        country = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");

        // Any exception while reading these two arguments is swallowed, and each field then keeps
        // its value from before this block.
        try {
            gDocIds = getArguments().getString("gdocids");
            hotelCase = getArguments().getString("hotelcase");
        } catch (Exception ignored) {
        }

        name = getArguments().getString("name");
        area = getArguments().getString("area");


        // The type changes only for a non-blank argument; a missing or blank value leaves the
        // default "0".
        if (getArguments() != null && getArguments().getString(REVIEW_TYPE_KEY) != null && getArguments().getString(REVIEW_TYPE_KEY).trim().length() > 0) {
            reviewType = getArguments().getString(REVIEW_TYPE_KEY);
        }

        if (reviewType != null && reviewType.trim().equals("1")) {
            // Safe to call here because rootView was assigned above; showHeaderData looks up its
            // views through it.
            showHeaderData();
        }


        // The first page request runs 300 ms later on this thread's looper, the main thread for a
        // fragment callback. Its reply stops the shimmer that was started above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestReviews();
            }
        }, 300);

        // Attached only on the first onCreateView because of the cached-view return above, so
        // scroll events never trigger two loads at once.
        setupScrollListener();
        return rootView;
    }

    public final void handlePositionChange(int position, Point point) {

    }

    @Override
    public void onResume() {
        // Tells a MainActivity or DefaultActivity host about a FooterVisibilityEvent(true); onStop
        // sends false, so the two calls bracket the time the fragment is shown. Other host types
        // get no event, and any exception is dropped.
        super.onResume();
        try {
            Logger.log("Alex here footerhide 5550100199 ehhjefhf onResume");

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
            // Hides the soft keyboard after a delay, for example one left open by the previous
            // screen.
            AppUtils.hideKeyboardDelayed(getActivity());

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            Logger.log("Alex here footerhide 5550100199 12390890831 onstop");

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onPointSelected(int pos, Point point) {
        // Forwards the adapter's point event to handlePositionChange unchanged.
        handlePositionChange(pos, point);
    }

    /**
     * Every scroll callback recomputes the visible window, closes the popup if it is showing, and
     * gives onLoadMore the chance to ask for the next page.
     */
    public final void setupScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getChildCount counts only the rows currently laid out, so firstVisible +
                // visibleCount reaches the item count only when the last row is on screen.
                visibleCount = recyclerView.getChildCount();
                totalCount = layoutManager.getItemCount();
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                try {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception ignored) {
                }

                onLoadMore(recyclerView, firstVisible, visibleCount, totalCount);

            }
        });

    }

    /**
     * Parses replies to filter and header click tags. isFromFilter replaces the list instead of
     * appending to it, and isFromHeaderFilter also empties filters so parseFilters rebuilds the
     * chips. Unlike loadRatingsList, it keeps entries whose rating is 0, leaves the review,
     * follower and view counts unset, and refreshes the adapter header.
     */
    public final void appendRatings(JSONObject response, boolean isFromFilter, boolean isFromHeaderFilter) {

        // A missing or empty "rating" array ends paging: the footer spinner is hidden and
        // isLoading keeps its value. After a page requested by onLoadMore, which set isLoading to
        // true, scrolling therefore sends no further requests.
        if (response == null || (response.optJSONObject("data") == null || response.optJSONObject("data").optJSONArray("rating") == null) || response.optJSONObject("data").optJSONArray("rating").length() <= 0) {
            if (adapter != null) {
                adapter.setHasFooter(false);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Clears only when there is something to clear, telling the adapter before new rows are
        // added.
        if (isFromFilter && (reviews != null && reviews.size() > 0)) {
            if (isFromHeaderFilter && filters != null && filters.size() > 0) {
                filters.clear();
            }

            reviews.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        JSONArray rateArry = response.optJSONObject("data").optJSONArray("rating");
        // Filter labels and their count are built only while filters is empty, normally on the
        // first reply.
        if (filters != null && filters.size() == 0) {
            try {
                if (getArguments() != null && getArguments().getLong("fcount", 0) > 0)
                    filterCount = getArguments().getLong("fcount", 0);
                else
                    filterCount = response.optJSONObject("data").optLong("fcount", 0);
            } catch (Exception e) {
            }
            parseFilters(response);
        }
        for (int i = 0; i < rateArry.length(); i++) {
            JSONObject ratingObj = rateArry.optJSONObject(i);
            try {
                AllReviewModel reviewDetail = new AllReviewModel();
                reviewDetail.setAge(ratingObj.optLong("age", 0));

                // A missing name makes optString return "Guest", which passes the check, and the
                // second lookup then gives "User". A blank name also gives "User", and any
                // non-blank name is kept.
                if (ratingObj.optString("name", "Guest").trim().length() > 0) {
                    reviewDetail.setName(ratingObj.optString("name", "User"));
                } else {
                    reviewDetail.setName("User");
                }
                reviewDetail.setMobile(ratingObj.optString("mobile"));
                try {
                    if (reviewDetail.getMobile() != null && reviewDetail.getMobile().trim().length() > 0) {

                    }
                } catch (Exception e) {
                    if (ratingObj.optString("name", "Guest").trim().length() > 0) {
                        reviewDetail.setName(ratingObj.optString("name", "User"));
                    } else {
                        reviewDetail.setName("User");
                    }
                }
                // mobileuid is the part after the last "-". For example, "a-b-c" gives "c" and
                // "abc-" gives "abc", because split drops trailing empty strings. A lone "-"
                // splits into an empty array, so mobileuid stays unset. A value without "-", or an
                // empty one, is copied as is.
                try {
                    if (reviewDetail.getMobile() != null && reviewDetail.getMobile().trim().length() > 0) {
                        if (reviewDetail.getMobile().contains("-")) {
                            String[] mobileParts = reviewDetail.getMobile().split("-");
                            if (mobileParts != null && mobileParts.length > 0) {
                                reviewDetail.setMobileuid(mobileParts[mobileParts.length - 1]);
                            }
                        } else {
                            reviewDetail.setMobileuid(reviewDetail.getMobile());
                        }
                    } else {
                        reviewDetail.setMobileuid(reviewDetail.getMobile());
                    }
                } catch (Exception e) {
                    reviewDetail.setMobileuid(reviewDetail.getMobile());
                }
                reviewDetail.setDp(ratingObj.optString("dp"));
                reviewDetail.setDocid(ratingObj.optString("docid"));
                reviewDetail.setCompname(ratingObj.optString("compname"));
                // A rating string that is not a number throws NumberFormatException. The outer
                // catch then drops this whole review and moves on to the next.
                reviewDetail.setRating(Float.parseFloat(ratingObj.optString("rating", "0")));
                reviewDetail.setLikeCount(ratingObj.optLong("like_count", 0));
                reviewDetail.setCommentCount(ratingObj.optLong("comment_count", 0));
                reviewDetail.setShareCount(ratingObj.optLong("share_count", 0));
                reviewDetail.setRev(ratingObj.optString("rev", ""));
                // A missing "revid" gives 0; onRangeChanged later uses this id when it builds the
                // reaction parameters.
                reviewDetail.setRevid(ratingObj.optLong("revid"));
                reviewDetail.setShareUrl(ratingObj.optString("share_url"));
                reviewDetail.setAge(ratingObj.optLong("age", 0));
                reviewDetail.setMe(ratingObj.optLong("me", 0));
                reviewDetail.setSource(ratingObj.optString("source", ""));
                reviewDetail.setRedirection_url(ratingObj.optString("redirection_url", ""));
                reviewDetail.setImg(ratingObj.optString("img", ""));
                reviewDetail.setRatingin(ratingObj.optString("ratingin", ""));
                reviewDetail.setBgcolour(ratingObj.optString("bgcolour", ""));
                reviewDetail.setFontcolour(ratingObj.optString("fontcolour", ""));

                try {
                    // Photos are read only when "photos" is a non-empty JSON array. An element
                    // that is not an object makes photoObject null, and the resulting
                    // NullPointerException skips the JSONException handler and drops the whole
                    // review through the outer catch.
                    if (ratingObj.has("photos") && ratingObj.get("photos") instanceof JSONArray) {
                        if (ratingObj.optJSONArray("photos") != null && ratingObj.optJSONArray("photos").length() > 0) {
                            JSONArray photosArray = ratingObj.optJSONArray("photos");
                            ArrayList<AllReviewPhotoModel> photoList = new ArrayList<>();
                            for (int j = 0; j < photosArray.length(); j++) {
                                AllReviewPhotoModel photoModel = new AllReviewPhotoModel();
                                JSONObject photoObject = photosArray.optJSONObject(j);
                                photoModel.setCaption(photoObject.optString("caption", ""));
                                photoModel.setImgUrl(photoObject.optString("img_url", ""));
                                photoModel.setThumbnail(photoObject.optString("thumbnail", ""));
                                photoList.add(photoModel);
                            }
                            reviewDetail.setmPhotoList(photoList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The "emo_count" object is turned into EMO by Gson, matching JSON keys to the EMO
                // fields.
                if (ratingObj.optJSONObject("emo_count") != null) {
                    reviewDetail.seteMO(gson.fromJson(ratingObj.optJSONObject("emo_count").toString(), EMO.class));
                }

                reviewDetail.setMore(false);
                reviewDetail.setLess(false);
                reviews.add(reviewDetail);
            } catch (Exception e) {
            }
        }
        // The first reply creates the adapter from the current argument values and filterCount,
        // with a loading footer shown. Later replies only refresh the header and the rows.
        hasLoaded = true;
        if (recyclerView.getAdapter() == null) {
            adapter = new ReviewAdapter(getContext(), getActivity(), reviews, selectedPos, filters, this, reviewType, getArguments().getString("DOCID"), getArguments().getString("name"), getArguments().getString("area"), getArguments().getString("gdocids"), getArguments().getString("paid_status"), filterCount);
            adapter.setHeader(filterValue, filterKey, getArguments().getString("jdrating"), getArguments().getString("jdreview"));
            adapter.setHasFooter(true);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setHeader(filterValue, filterKey, getArguments().getString("jdrating"), getArguments().getString("jdreview"));
            adapter.notifyDataSetChanged();
        }
        // Clearing both flags here is what lets onLoadMore request the next page.
        isFirstLoad = false;
        isLoading = false;

    }

    /**
     * Parses the initial and paged replies with clearAdapter false, and header-filter replies with
     * true, which replaces the list. Unlike appendRatings, it skips entries that are null or rated
     * 0 or less, and it fills the review, follower and view counts.
     */
    public final void loadRatingsList(JSONObject response, boolean clearAdapter) {
        // Like appendRatings, an empty reply hides the footer and leaves isLoading as it was, so
        // paging stops.
        if (response == null || (response.optJSONObject("data") == null || response.optJSONObject("data").optJSONArray("rating") == null) || response.optJSONObject("data").optJSONArray("rating").length() <= 0) {
            if (adapter != null) {
                adapter.setHasFooter(false);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (clearAdapter && (reviews != null && reviews.size() > 0)) {
            reviews.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        JSONArray rateArry = response.optJSONObject("data").optJSONArray("rating");
        if (filters != null && filters.size() == 0) {
            try {
                if (getArguments() != null && getArguments().getLong("fcount", 0) > 0)
                    filterCount = getArguments().getLong("fcount", 0);
                else
                    filterCount = response.optJSONObject("data").optLong("fcount", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            parseFilters(response);
        }
        for (int i = 0; i < rateArry.length(); i++) {
            JSONObject ratingObj = rateArry.optJSONObject(i);
            try {
                if (ratingObj != null) {
                    // optDouble returns the fallback 0 for a missing or non-numeric rating, so
                    // such entries are skipped instead of throwing. A page made only of such
                    // entries still counts as loaded: the flags reset and no rows are added.
                    if (ratingObj.optDouble("rating", 0) > 0) {
                        AllReviewModel reviewDetail = new AllReviewModel();
                        reviewDetail.setAge(ratingObj.optLong("age", 0));

                        if (ratingObj.optString("name", "Guest").trim().length() > 0) {
                            reviewDetail.setName(ratingObj.optString("name", "User"));
                        } else {
                            reviewDetail.setName("User");
                        }
                        reviewDetail.setMobile(ratingObj.optString("mobile"));
                        try {
                            if (reviewDetail.getMobile() != null && reviewDetail.getMobile().trim().length() > 0) {

                            }
                        } catch (Exception e) {
                            // Any exception in this item is printed and only this review is
                            // dropped; the loop goes on with the next one.
                            e.printStackTrace();
                            if (ratingObj.optString("name", "Guest").trim().length() > 0) {
                                reviewDetail.setName(ratingObj.optString("name", "User"));
                            } else {
                                reviewDetail.setName("User");
                            }
                        }
                        try {
                            if (reviewDetail.getMobile() != null && reviewDetail.getMobile().trim().length() > 0) {
                                if (reviewDetail.getMobile().contains("-")) {
                                    String[] mobileParts = reviewDetail.getMobile().split("-");
                                    if (mobileParts != null && mobileParts.length > 0) {
                                        reviewDetail.setMobileuid(mobileParts[mobileParts.length - 1]);
                                    }
                                } else {
                                    reviewDetail.setMobileuid(reviewDetail.getMobile());
                                }
                            } else {
                                reviewDetail.setMobileuid(reviewDetail.getMobile());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            reviewDetail.setMobileuid(reviewDetail.getMobile());
                        }
                        reviewDetail.setDp(ratingObj.optString("dp"));
                        reviewDetail.setDocid(ratingObj.optString("docid"));
                        reviewDetail.setCompname(ratingObj.optString("compname"));
                        reviewDetail.setRating(Float.parseFloat(ratingObj.optString("rating", "0")));
                        reviewDetail.setLikeCount(ratingObj.optLong("like_count", 0));
                        reviewDetail.setCommentCount(ratingObj.optLong("comment_count", 0));
                        reviewDetail.setShareCount(ratingObj.optLong("share_count", 0));
                        reviewDetail.setRev(ratingObj.optString("rev", ""));
                        reviewDetail.setRevid(ratingObj.optLong("revid"));
                        reviewDetail.setShareUrl(ratingObj.optString("share_url"));
                        reviewDetail.setAge(ratingObj.optLong("age", 0));
                        reviewDetail.setMe(ratingObj.optLong("me", 0));
                        reviewDetail.setSource(ratingObj.optString("source", ""));
                        reviewDetail.setRedirection_url(ratingObj.optString("redirection_url", ""));
                        reviewDetail.setImg(ratingObj.optString("img", ""));
                        reviewDetail.setRatingin(ratingObj.optString("ratingin", ""));
                        reviewDetail.setBgcolour(ratingObj.optString("bgcolour", ""));
                        reviewDetail.setFontcolour(ratingObj.optString("fontcolour", ""));
                        // These counts are read only here; appendRatings leaves them at their
                        // defaults.
                        reviewDetail.setReviewCount(ratingObj.optLong("ratings_count", 0));
                        reviewDetail.setFollowerCount(ratingObj.optLong("follow_count", 0));
                        reviewDetail.setViewCount(ratingObj.optLong("view_count", 0));


                        try {
                            if (ratingObj.has("photos") && ratingObj.get("photos") instanceof JSONArray) {
                                if (ratingObj.optJSONArray("photos") != null && ratingObj.optJSONArray("photos").length() > 0) {
                                    JSONArray photosArray = ratingObj.optJSONArray("photos");
                                    ArrayList<AllReviewPhotoModel> photoList = new ArrayList<>();
                                    for (int j = 0; j < photosArray.length(); j++) {
                                        AllReviewPhotoModel photoModel = new AllReviewPhotoModel();
                                        JSONObject photoObject = photosArray.optJSONObject(j);
                                        photoModel.setCaption(photoObject.optString("caption", ""));
                                        photoModel.setImgUrl(photoObject.optString("img_url", ""));
                                        photoModel.setThumbnail(photoObject.optString("thumbnail", ""));
                                        photoList.add(photoModel);
                                    }
                                    reviewDetail.setmPhotoList(photoList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (ratingObj.optJSONObject("emo_count") != null) {
                            reviewDetail.seteMO(gson.fromJson(ratingObj.optJSONObject("emo_count").toString(), EMO.class));
                        }

                        reviewDetail.setMore(false);
                        reviewDetail.setLess(false);
                        reviews.add(reviewDetail);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hasLoaded = true;
        if (recyclerView.getAdapter() == null) {
            // Unlike appendRatings, missing string arguments default to "" and no header is set on
            // the adapter.
            adapter = new ReviewAdapter(getContext(), getActivity(), reviews, selectedPos, filters, this, reviewType, getArguments().getString("DOCID"), getArguments().getString("name", ""), getArguments().getString("area", ""), getArguments().getString("gdocids", ""), getArguments().getString("paid_status", ""), filterCount);
            adapter.setHasFooter(true);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        isFirstLoad = false;
        isLoading = false;

    }

    /**
     * Builds the page request: document id, page size, page number, sort mode, optional gdocids,
     * and a type taken from reviewType. The reply comes back to onSuccess under the tag
     * "allreviewsrequestag".
     */
    public final void requestReviews() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("docid", getArguments().getString("DOCID"));
        map.put("ps", String.valueOf(pageSize));
        map.put("np", String.valueOf(pageNumber));
        map.put("smode", sortMode);
        // gdocids is sent only when non-blank; the try block in onCreateView may leave it null.
        if (gDocIds != null && gDocIds.trim().length() > 0) {
            map.put("gdocids", gDocIds);
        }
        if (reviewType != null && reviewType.trim().length() > 0 && reviewType.trim().equals("1")) {
            map.put("type", "MOVIE");
        } else if (reviewType != null && reviewType.trim().length() > 0 && reviewType.trim().equals("2")) {
            map.put("type", "PRODUCT");
        }

        ApiRequests.getInstance().postMapRequest(getContext(), "https://gapi.ratings.example/getRatingsFeed?key=YOUR_API_KEY", this, "allreviewsrequestag", map, -1);

    }

    /**
     * Sends the same parameters as requestReviews, with the chosen page and sort mode already set
     * by selectFilter. The tag carries the filter's display text after a "$", and filterPos is
     * passed as the last argument instead of -1.
     */
    public final void requestHeaderReviews(int filterPos) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("docid", getArguments().getString("DOCID"));
        map.put("ps", String.valueOf(pageSize));
        map.put("np", String.valueOf(pageNumber));
        map.put("smode", sortMode);
        if (gDocIds != null && gDocIds.trim().length() > 0) {
            map.put("gdocids", gDocIds);
        }
        if (reviewType != null && reviewType.trim().length() > 0 && reviewType.trim().equals("1")) {
            map.put("type", "MOVIE");
        } else if (reviewType != null && reviewType.trim().length() > 0 && reviewType.trim().equals("2")) {
            map.put("type", "PRODUCT");
        }

        // filters must hold a ReviewItem at filterPos; a bad index throws here before anything is
        // sent.
        ApiRequests.getInstance().postMapRequest(getContext(), "https://gapi.ratings.example/getRatingsFeed?key=YOUR_API_KEY", this, "allreviewsrequestagfromheader$" + ((ReviewItem) filters.get(filterPos)).getDisplayText(), map, filterPos);

    }

    /**
     * Restarts paging at page 1 with the chosen filter's "ap" value as the sort mode. savedPos and
     * initialSortMode are left alone until onSuccess shows whether the filter has results.
     */
    public void selectFilter(int filterPos) {
        pageSize = 10;
        pageNumber = 1;
        selectedPos = filterPos;
        sortMode = ((ReviewItem) filters.get(filterPos)).getLanguage();
        // Once the list has been shown, the current rows stay on screen while the filter request
        // runs, and no shimmer appears.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
        // Both flags are set so onLoadMore cannot request another page of the old sort order while
        // the filter request is pending.
        isLoading = true;
        isFirstLoad = true;

        requestHeaderReviews(filterPos);
    }

    public void onLoadMore(RecyclerView view, int firstVisiblePosition, int visibleItem, int totalItem) {


        // For example, with firstVisible 5, 6 rows on screen and 11 items, 5 + 6 >= 11 triggers a
        // load. The flag checks keep it to one request at a time, and never before the first page
        // has arrived.
        if (view.getAdapter() != null && (firstVisiblePosition + visibleItem) >= totalItem && !isFirstLoad && !isLoading && reviews != null && reviews.size() > 0) {
            isLoading = true;
            pageNumber += 1;
            requestReviews();

        }

    }

    @Override
    public void onFailure(String tag) {
        // Matched by prefix, since the header tags carry a "$" suffix.
        if (tag.startsWith("allreviewsrequestagfromheader")) {
            // A failed filter request puts back the last committed sort mode and clears
            // isFirstLoad, so normal paging can resume.
            sortMode = initialSortMode;
            isFirstLoad = false;
        } else if (tag.equals("allreviewsrequestag")) {
            // Takes back the page counter that onLoadMore moved forward, so the same page is
            // requested on the next scroll.
            pageNumber -= 1;
        }
        // Cleared for every tag so later scrolling can try again.
        isLoading = false;
    }

    public final void parseFilters(JSONObject response) {
        // Chips come from the reply's top-level "filter" array, not from "data", and only entries
        // with a non-blank "dp" label and "ap" value are kept.
        if (response != null && response.optJSONArray("filter") != null && response.optJSONArray("filter").length() > 0) {
            JSONArray fArray = response.optJSONArray("filter");
            for (int z = 0; z < fArray.length(); z++) {
                JSONObject fObject = fArray.optJSONObject(z);
                if (fObject != null && fObject.optString("dp", "").trim().length() > 0 && fObject.optString("ap", "").trim().length() > 0) {
                    if (fObject.optString("ap", "").equals("fr")) {
                        ReviewItem reviewItem = new ReviewItem();
                        reviewItem.setDisplayText(fObject.optString("dp", ""));
                        reviewItem.setLanguage(fObject.optString("ap", ""));
                        // Only the "fr" entry gets a count, and only a positive one: a label "X"
                        // with filterCount 12 becomes "X (12)".
                        if (reviewItem.getLanguage().equals("fr") && filterCount > 0) {
                            reviewItem.setDisplayText(fObject.optString("dp", "") + " (" + filterCount + ")");
                        }
                        // selectedPos takes the array index z of the entry whose "ap" equals the
                        // current sortMode, and savedPos follows it so later rollbacks return
                        // there.
                        if (sortMode.equals(reviewItem.getLanguage())) {
                            selectedPos = z;
                            savedPos = selectedPos;
                        }
                        filters.add(reviewItem);
                    } else {
                        ReviewItem reviewItem = new ReviewItem();
                        reviewItem.setDisplayText(fObject.optString("dp", ""));
                        reviewItem.setLanguage(fObject.optString("ap", ""));
                        if (sortMode.equals(reviewItem.getLanguage())) {
                            selectedPos = z;
                            savedPos = selectedPos;
                        }
                        filters.add(reviewItem);
                    }

                }
            }


        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap request) {
        // A plain page reply always hides the shimmer and shows the list, then appends the page
        // without clearing.
        if (tag.equals("allreviewsrequestag")) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadRatingsList(response, false);
        } else if (tag.contains("allreviewsrequestagfromheader")) {
            String frTag = "";
            try {
                // The part after "$" is the chip's display text. If the tag has no "$", the
                // exception is swallowed and frTag stays "".
                String tagExtracted[] = tag.split("\\$");
                frTag = tagExtracted[1];

            } catch (Exception e) {
            }
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
            // An empty filter result leaves the old rows on screen, returns to the last committed
            // chip and sort mode, and moves the adapter's chip strip back to that position.
            if (response == null || (response.optJSONObject("data") == null || response.optJSONObject("data").optJSONArray("rating") == null) || response.optJSONObject("data").optJSONArray("rating").length() <= 0) {
                // nothing for the chosen filter: fall back to the previous selection
                selectedPos = savedPos;
                sortMode = initialSortMode;
                isLoading = false;
                isFirstLoad = false;
                if (adapter != null)
                    adapter.setScrollPosition(selectedPos);

            } else {
                // A non-empty result commits the choice, so later rollbacks return to this chip,
                // and then replaces the list.
                savedPos = selectedPos;
                initialSortMode = sortMode;
                if (adapter != null)
                    adapter.setScrollPosition(selectedPos);
                loadRatingsList(response, true);
            }
        } else if (tag.contains("get_hotel_partner_filter_click_data$")) {
            if (response != null && (response.optJSONObject("data") != null && response.optJSONObject("data").optJSONArray("rating") != null) && response.optJSONObject("data").optJSONArray("rating").length() > 0) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                String tagArray[] = tag.split("\\$");
                if (tagArray[2] != null && tagArray[2].trim().length() != 0)
                    filterValue = tagArray[2];
                // A filter click always resets the chip selection to the first chip; appendRatings
                // then rebuilds the chips, because isFromHeaderFilter is true.
                selectedPos = 0;
                savedPos = selectedPos;
                if (adapter != null)
                    adapter.setScrollPosition(selectedPos);
                filterKey = tagArray[1];
                appendRatings(response, true, true);
            }
        } else if (tag.contains("get_hotel_partner_header_click_data")) {
            if (response != null && (response.optJSONObject("data") != null && response.optJSONObject("data").optJSONArray("rating") != null) && response.optJSONObject("data").optJSONArray("rating").length() > 0) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                // tag layout: <prefix><position>$<filter key>$<filter value>
                String tagArray[] = tag.split("\\$");
                if (tagArray[2] != null && tagArray[2].trim().length() != 0)
                    filterValue = tagArray[2];
                try {
                    // The chip index is whatever follows the prefix in the first tag part. If it
                    // does not parse, the previous selectedPos and savedPos are kept.
                    selectedPos = Integer.parseInt(tagArray[0].replace("get_hotel_partner_header_click_data", "").trim());
                    savedPos = selectedPos;
                    if (adapter != null)
                        adapter.setScrollPosition(selectedPos);
                } catch (Exception e) {
                }
                filterKey = tagArray[1];
                // Replaces the rows but keeps the existing chips, because isFromHeaderFilter is
                // false.
                appendRatings(response, true, false);
            }
        }
    }

    @Override
    public void onSelectionChanged(int pos, int imgCount) {
        // A review with exactly one photo opens the full-screen image pager with that photo list.
        // A review with no photos or several photos opens the business image screen instead.
        if (reviews.get(pos).getmPhotoList() != null && reviews.get(pos).getmPhotoList().size() == 1) {
            Intent imgReview = new Intent(getContext(), ImageSlidingPager.class);
            // FLAG_ACTIVITY_NEW_TASK is added because the Intent is built from getContext() rather
            // than started from an activity.
            imgReview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            imgReview.putExtra("imagedata", reviews.get(pos).getmPhotoList());
            imgReview.putExtra("name", getArguments().getString("name"));
            imgReview.putExtra("area", getArguments().getString("area"));
            imgReview.putExtra("position", pos);
            startActivity(imgReview);
            getActivity().overridePendingTransition(R.anim.pop_in, R.anim.no_trans);
        } else {
            openReviewDetail(pos);
        }
    }

    /**
     * Only the business name, area and document id go into the bundle, so the screen that opens
     * belongs to the business, not to the chosen review.
     */
    public void openReviewDetail(int position) {
        BusinessImagesFragment reviewDetailsFragment = new BusinessImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("area", area);
        bundle.putString("doc_id", getArguments().getString("DOCID"));
        DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), reviewDetailsFragment, bundle, DeepLinkHandler.imageViewerFragmentTag);
    }

    @Override
    public void onRangeChanged(int pos, int emoType) {
        // Without a stored user number, login starts with request code 997. The JSON keeps the
        // tapped position and reaction, so onActivityResult can replay this call once login
        // succeeds.
        if (!AppUtils.hasUserNumber()) {
            Intent intent = new Intent(getActivity(), B2BLogin.class);
            JSONObject verifyJson = new JSONObject();
            try {
                verifyJson.put("calledFrom", "fromSocialLike");
                verifyJson.put("position", pos);
                verifyJson.put("emoType", emoType);
            } catch (JSONException je) {
                je.printStackTrace();
            }
            intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verifyJson.toString());
            startActivityForResult(intent, 997);
        } else {
            AllReviewModel reviewDetail = reviews.get(pos);
            // an unset reaction counts as reaction type 1
            if (emoType == 0) {
                // A reaction type of 0 is treated as 1; onActivityResult passes -1 when "emoType"
                // is missing, and that value is not remapped.
                emoType = 1;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("mobile", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"));
            params.put("udid", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_udid"));
            params.put("isdcode", AppUtils.getCountryDialCode(getContext(), country));
            params.put("revid", String.valueOf(reviews.get(pos).getRevid()));
            params.put("revid", String.valueOf(reviews.get(pos).getRevid()));
            params.put("docid", getArguments().getString("DOCID"));
            // Reaction toggle rules, using the review's me value: when me is 0 the tap adds a
            // reaction and the like count goes up by one; tapping the current reaction removes it
            // and the count goes down by one; tapping a different one switches it with the count
            // unchanged. For example, me=2 with 10 likes: tapping 2 gives me=0 and 9 likes, and
            // tapping 3 gives me=3 and 10 likes.
            if (reviews.get(pos).getMe() != 0) {
                if (reviews.get(pos).getMe() == emoType) {
                    params.put("unlike", "1");
                    updateEmoState(reviewDetail, emoType, false);
                    reviewDetail.setMe(0);
                    reviewDetail.setLikeCount(reviewDetail.getLikeCount() - 1);
                } else {
                    params.put("emo", String.valueOf(emoType));
                    updateEmoState(reviewDetail, (int) reviewDetail.getMe(), false);
                    reviewDetail.setMe(emoType);
                    reviewDetail.setLikeCount(reviewDetail.getLikeCount());
                    updateEmoState(reviewDetail, emoType, true);
                }
            } else {
                params.put("emo", String.valueOf(emoType));
                reviewDetail.setMe(emoType);
                reviewDetail.setLikeCount(reviewDetail.getLikeCount() + 1);
                updateEmoState(reviewDetail, emoType, true);
            }
            // The model is changed in place, so a full refresh redraws the counts and the selected
            // reaction.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    public final void updateEmoState(AllReviewModel reviewDetail, int emoType, boolean status) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the login started by onRangeChanged (request 997) returning result code 7.
        // It also requires a network connection and a stored user number.
        if (requestCode == 997 && resultCode == 7) {
            if (NetworkChecker.getInstance().isConnected(getContext()) && AppUtils.hasUserNumber()) {
                if (data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).trim().length() > 0) {
                    try {
                        JSONObject verifyJson = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                        // The "calledFrom" value in the returned JSON chooses which interrupted
                        // action to finish: a comment expands the review at a valid position, and
                        // a like replays onRangeChanged with the saved position and reaction.
                        if (verifyJson.optString("calledFrom", "").equals("fromSocialShare")) {
                        } else if (verifyJson.optString("calledFrom", "").equals("fromSocialComment")) {
                            int position = verifyJson.optInt("position", -1);
                            if (position >= 0 && position < reviews.size()) {
                                if (adapter != null)
                                    adapter.expandReview(reviews.get(position), position, false);
                            }
                        } else if (verifyJson.optString("calledFrom", "").equals("fromSocialLike")) {
                            int position = verifyJson.optInt("position", -1);
                            int emoType = verifyJson.optInt("emoType", -1);
                            onRangeChanged(position, emoType);
                        }
                    } catch (Exception ex) {
                    }
                }
                // Posted after any successful login with a connection, even when the returned JSON
                // was missing or failed to parse, so that other screens can refresh.
                RefreshEvent refreshEvent = new RefreshEvent();
                EventDispatcher.getDefault().post(refreshEvent);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A nextAnim of 0 means no custom transition was set, so the framework default is used;
        // otherwise the given animation resource is loaded.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        Animation anim = AnimationUtils.loadAnimation(getContext(), nextAnim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return anim;
    }

    /**
     * Fills the header used for review type "1": the name, plus two rating bars taken from string
     * arguments, for example "4.5" shows 4.5 stars. A blank rating argument leaves its bar
     * unchanged. A non-numeric one throws, and the rest of the block, including making
     * hotel_header_layout visible, is skipped.
     */
    public final void showHeaderData() {
        try {
            ((TextView) rootView.findViewById(R.id.restaurant_name_textview)).setText(getArguments().getString("name"));
            if (getArguments().getString("criticrating") != null && getArguments().getString("criticrating").trim().length() > 0) {
                ((RatingBar) rootView.findViewById(R.id.user_rating)).setRating(Float.parseFloat(getArguments().getString("criticrating")));
            }
            if (getArguments().getString("jduserrating") != null && getArguments().getString("jduserrating").trim().length() > 0) {
                ((RatingBar) rootView.findViewById(R.id.jd_rating)).setRating(Float.parseFloat(getArguments().getString("jduserrating")));
            }
            rootView.findViewById(R.id.hotel_header_layout).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
