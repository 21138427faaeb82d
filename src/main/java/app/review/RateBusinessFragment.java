/*
 * Runs a screen where the user gives an overall star rating and per-aspect sub-ratings, writes a
 * review and attaches photos. On view creation, submitRating makes an initial call: it fetches
 * either the user's saved rating (edit mode) or the list of rating attributes, and
 * onRatingResponse passes the reply to refreshRatings to build one RatingBar row per sub-rating.
 * Changed sub-ratings go into ratingValues, picked photos into imageLocations, and removed server
 * photos into removedImageUrls. On submit, deletions go out through Volley, the review goes
 * through submitRating, and new photos follow as one OkHttp multipart upload tied to the review by
 * a shared UUID. Fragment arguments such as doc_id, the rating type, edit_option, city and
 * business_name shape every request, and the result goes back to a target fragment or activity
 * with result code 8.
 */
package app.review;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.hedgehog.ratingbar.RatingBar;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.catalouge.model.RateBusinessModel;
import com.selraren.android.utils.JdCustomAppCompatMultiAutoCompleteTextView;

import app.common.AppPrefs;
import app.common.FileUtils;
import app.common.ImageLoader;
import app.common.ImageTransformation;
import app.common.Logger;
import app.events.FooterVisibilityEvent;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import resources.R;
import session.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RateBusinessFragment extends Fragment {

    /**
     * Evaluates to "ratebusinessfragment_rating_type". The argument stored under this key picks
     * the flow: 0 and 1 both require a nonzero overall rating and hide the camera button, 0 sends
     * vertical "product" and skips the short URL fetch, and 1 sends vertical "movies", hides the
     * area line and uses movid for the short URL.
     */
    public static final String RATING_TYPE_KEY = RateBusinessFragment.class.getSimpleName()
            .toLowerCase() + "_rating_type";
    public View rootView;
    public Dialog dialog = null;

    public TextView businessNameView, businessAreaView;
    public ImageView cameraButton;
    /**
     * Seeded from the over_all_rating argument, replaced during refreshRatings, and updated by the
     * overall bar's listener. When the rating type is 0 or 1, a value of 0 blocks submission. It
     * is sent as the rating parameter.
     */
    public float overallRating;
    public LinearLayout ratingsContainer = null;
    public HorizontalScrollView photoScrollView;
    public JdCustomAppCompatMultiAutoCompleteTextView reviewEditText;
    public RelativeLayout topLayout, loadingLayout, bottomLayout, reviewLayout;
    public Uri cameraImageUri = null;
    public LinearLayout photosContainer;
    /**
     * Request code for the capture intent, matched in onActivityResult. The gallery picker uses
     * 9001 and the permission dialogs use 133 and 308.
     */
    public int cameraRequestCode = 1888;
    /**
     * Shared by setTargetActivity and setTargetFragmentForResult, so whichever of the two is
     * called last sets it. It is passed back to the target fragment's onActivityResult together
     * with result code 8.
     */
    public int targetRequestCode;
    public Context context;
    /**
     * One model per sub-rating row. refreshRatings appends to it on each refresh, and this class
     * never clears it.
     */
    public ArrayList<RateBusinessModel> rateModels = new ArrayList<>();
    /**
     * Maps a local file path to the Location stored for it, or to null. Insertion order sets the
     * order of the file[] parts in the upload. A path picked twice becomes one key and so one
     * upload, even though two thumbnails are shown.
     */
    public LinkedHashMap imageLocations = new LinkedHashMap<String, Location>();
    /**
     * Maps a sub-rating id to its rating as text, for example "q7" to "3.5". It is filled only by
     * updateRatingLabel and turned into the rate JSON on submit.
     */
    public HashMap ratingValues = new HashMap<String, String>();
    /**
     * Holds the img_url values of server photos the user removed. A non-empty list triggers
     * deleteImages on submit and makes the review request carry edit=2.
     */
    public ArrayList removedImageUrls = new ArrayList<String>();
    /**
     * The "data" object of an edit-mode getrating response. It supplies "photos", "rev" (the saved
     * review text) and "subRating".
     */
    public JSONObject docData;
    public TextView headerView;
    /**
     * The last non-blank "vname" seen while parsing mode 2 attributes. It is sent encoded as vtype
     * when the review is submitted.
     */
    public String pendingText = "";
    /**
     * When both targets are set, onRatingResponse prefers this fragment over targetActivity.
     */
    public Fragment targetFragment = null;
    public Activity targetActivity = null;
    /**
     * Starts at 0. submitRating sets it to 1 before a getrating call and to 2 before a getattr
     * call, and refreshRatings uses it to decide how to parse each sub-rating object. In mode 0
     * the models stay empty.
     */
    public int ratingMode = 0;

    // Appends the shared query parameters (city, country, user name, language) to a request URL.
    public static StringBuilder appendCommonParams(StringBuilder sb, boolean appendSCode) {
        // Mutates and returns the caller's builder. Callers append their own path-specific
        // parameters first, so these come after a leading "?" or "&".
        sb.append(AppUtils.commonQuery);
        // The stored city is URL-encoded, so spaces and ampersands in a city name cannot break the
        // query string.
        sb.append("&city=" + Uri.encode(AppPrefs.getString(Justdialb2bApplication.getInstance(),
                "jd_user_city")));

        // Converts the running country code, which defaults to "in", into its dial code through
        // AppUtils. For example, "in" gives the dial code of India.
        sb.append("&isdcode=" + AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(),
                AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                        "jd_running_country", "in")));

        // Uses the encoded user name when it is set and non-empty; otherwise the literal "User" is
        // sent, so the name parameter is present on every call.
        if (Justdialb2bApplication.getInstance().getUserName() != null && !Justdialb2bApplication.getInstance().getUserName().isEmpty())
            sb.append("&name=" +
                    Uri.encode(Justdialb2bApplication.getInstance().getUserName()));
        else
            sb.append("&name=" + "User");


        // For India only concode=in is added. For any other country, state and country codes are
        // added only when appendSCode is true; every caller in this class passes true.
        if (AppPrefs.getString(Justdialb2bApplication.getInstance(),
                "jd_running_country").equals("in")) {
            sb.append("&concode=" +
                    AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                            "jd_running_country", "in"));

        } else {
            if (appendSCode) {
                sb.append("&scode=" +
                        AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                                "jd_running_state", ""));
                sb.append("&ccode=" +
                        AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                                "jd_running_country", ""));
            }
        }

        // The language parameter falls back to "en" when no user_lang is stored.
        sb.append("&ln=" + AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                "user_lang", "en"));

        // Returning the same builder lets callers chain calls or ignore the return value; the URL
        // text is already inside sb.
        return sb;

    }

    /**
     * Sends one POST listing every removed server photo. docid and pid both carry docId,
     * deleted_by carries the passed user number, and prev_url lists the photos to keep when the
     * caller supplies it. Nothing is sent when the list is empty.
     */
    public static void deleteImages(final String docId, final ArrayList imagUrls,
                                    final String storedReviewImg, final JSONArray prevImgUrls) {

        // Copies the raw list into a JSONArray. If copying throws, the array keeps whatever was
        // copied before the failure, and an empty array means no request.
        JSONArray imgUrls = new JSONArray();
        try {
            for (int i = 0; i < imagUrls.size(); i++) {
                Object item = imagUrls.get(i);
                imgUrls.put(item);
            }
        } catch (Exception ex) {

        }


        // Guards the network call, so a list with no entries never reaches the server.
        if (imgUrls.length() > 0) {

            StringBuilder gets = new StringBuilder("https://upload.example/common_upload/api/editImage.php");
            final DefaultRetryPolicy psr = new DefaultRetryPolicy(40000, 1, 1f);

            Request sr = new StringRequest(Request.Method.POST, gets.toString(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleDeleteImageResponse((String) response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    logUploadError(error);
                }
            }) {

                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("docid", docId);
                    // Sent as a JSON array string, for example ["a.jpg","b.jpg"], not as repeated
                    // form fields.
                    params.put("img_url", imgUrls.toString());
                    params.put("content", "review");
                    params.put("process", "del");
                    params.put("deleted_by", storedReviewImg);
                    params.put("pid", docId);
                    try {
                        if (prevImgUrls != null)
                            params.put("prev_url", prevImgUrls.toString());
                    } catch (Exception ex) {

                    }
                    try {
                        // prev_caption is always sent as the empty array "[]".
                        params.put("prev_caption", new JSONArray().toString());
                    } catch (Exception ex) {

                    }
                    params.put("source", "rating");
                    new StringBuilder().append("getParams[]:").append(params);
                    return params;
                }
            };

            // Caching is turned off, and the request is queued through the application singleton
            // under its default tag.
            sr.setShouldCache(false);
            Justdialb2bApplication.getInstance().addDefaultTagRequest(sr);
        }
    }

    public static void handleDeleteImageResponse(String response) {
    }


    /**
     * Writes the Volley error message to the Volley debug log; the user sees no message.
     */
    public static void logUploadError(VolleyError error) {

        VolleyLog.d("Arjun", "Error upload: " + error.getMessage());

    }

    /**
     * The flag is the isInitalCall value of the request that produced this response. An initial
     * fetch rebuilds the rating rows and shows the carousel and review areas. A submit reports
     * review_rate back with result code 8, shows the server's results.message and closes the
     * screen.
     */
    private void onRatingResponse(boolean flag, boolean isRatingFailed, JSONObject response) {
        loadingLayout.setVisibility(View.GONE);
        if (flag) {

            new StringBuilder().append("onResponse fetch and submit : ").append(response);
            refreshRatings(response,
                    getArguments().getBoolean("edit_option", false), isRatingFailed);

            rootView.findViewById(R.id.ll_rating_carousel).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_review).setVisibility(View.VISIBLE);

        } else {

            // With a null submit response, no result is reported and no toast is shown, but the
            // screen still closes at the end of this method.
            if (response != null) {
                JSONObject jsonResponse = response.optJSONObject("results");
                JSONObject ratingJson = new JSONObject();
                try {
                    // String.valueOf on a float keeps one decimal place, so a 4-star rating is
                    // reported as "4.0".
                    ratingJson.put("review_rate", String.valueOf(overallRating));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                String message = jsonResponse != null ? jsonResponse.optString("message") : "";
                try {
                    Intent intent = new Intent();
                    intent.putExtra("updated_rating", ratingJson.toString());
                    // A target fragment gets its onActivityResult called directly, not through the
                    // framework. A target activity instead receives the result on the host
                    // activity through setResult.
                    if (targetFragment != null) {
                        targetFragment.onActivityResult(targetRequestCode, 8, intent);
                    } else if (targetActivity != null) {
                        getActivity().setResult(8, intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                AppUtils.showBottomToast(getActivity(), message);
            }

            // The close runs in both submit branches, so after a submit response the user always
            // leaves this screen.
            getActivity().onBackPressed();
        }

    }

    /**
     * Handles failures of both the initial fetch and the submit request. It hides the spinner,
     * re-enables the review box disabled in onSubmitClicked, and shows the generic network error
     * text.
     */
    private void onRatingLoadError(VolleyError volleyError) {
        loadingLayout.setVisibility(View.GONE);
        reviewEditText.setEnabled(true);
        String message = Justdialb2bApplication.getInstance().getResources().getString(R.string.network_error_message);
        AppUtils.showBottomToast(getActivity(), message);
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onAttachClicked(View view) {

        showImageSourceDialog("Attach Photos");

    }

    /**
     * Returns false in every case so the review box still handles the touch itself, such as
     * placing the cursor or scrolling.
     */
    private boolean onReviewTouch(View view, MotionEvent event) {

        // ACTION_DOWN is passed through untouched; focus is requested only for the later move or
        // up events of the same gesture.
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            return false;
        }

        reviewEditText.requestFocus();

        return false;

    }

    /**
     * Runs these steps in order: validate the overall rating, send photo deletions, submit the
     * review under a fresh UUID, then upload new photos tagged with that same UUID. The upload is
     * queued right after the review request, without waiting for its response.
     */
    private void onSubmitClicked(View view) {

        try {
            DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "rating_submit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The review box stays disabled after a successful submit. It is re-enabled on the
        // validation failures below, on a request error, or when no user number is stored.
        reviewEditText.setEnabled(false);
        // Rating types 0 and 1 both stop here when no star is selected. Any other type, including
        // a missing argument (-1), skips this check.
        if (getArguments().getInt(RATING_TYPE_KEY, -1) == 0) {
            if (overallRating == 0) {

                String message = Justdialb2bApplication.getInstance().getResources().getString(R.string.select_rating);
                AppUtils.showBottomToast(getActivity(), message);
                reviewEditText.setEnabled(true);
                return;
            }
        } else if (getArguments().getInt(RATING_TYPE_KEY, -1) == 1) {
            if (overallRating == 0) {

                String message = Justdialb2bApplication.getInstance().getResources().getString(R.string.select_rating);
                AppUtils.showBottomToast(getActivity(), message);
                reviewEditText.setEnabled(true);
                return;
            }
        }

        // Builds the list of server photos to keep. For example, with photos a, b and c and b
        // removed, prev_url becomes ["a","c"].
        if (removedImageUrls != null && !removedImageUrls.isEmpty()) {
            try {
                if (docData != null && docData.optJSONArray("photos") != null
                        && docData.optJSONArray("photos").length() > 0) {

                    JSONArray prevImgUrls = new JSONArray();

                    for (int k = 0; k < docData.optJSONArray("photos").length(); k++) {

                        JSONObject item = docData.optJSONArray("photos")
                                .optJSONObject(k);

                        // Matching is by exact img_url string. A photo whose object lacks img_url
                        // contributes an empty string.
                        if (!removedImageUrls.contains(item.optString("img_url", ""))) {
                            prevImgUrls.put(item.optString("img_url", ""));
                        }

                    }

                    // If docData has no photos, or building the keep list throws, deleteImages is
                    // still called with prev_url left out.
                    deleteImages(getArguments().getString("doc_id"), removedImageUrls,
                            AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), prevImgUrls);
                } else {
                    deleteImages(getArguments().getString("doc_id"), removedImageUrls,
                            AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), null);
                }

            } catch (Exception ex) {
                deleteImages(getArguments().getString("doc_id"), removedImageUrls,
                        AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), null);
            }
        }

        // Deletions above are sent even when no user number is stored. Without one, the review and
        // upload are skipped and the review box is re-enabled.
        if (AppUtils.hasUserNumber()) {

            try {
                // This id goes into the review request as the id parameter and into the upload as
                // ref_id, which links the photos to the review.
                String id = String.valueOf(UUID.randomUUID());

                // Copies every id-to-rating entry into a JSONObject. That object is sent as the
                // rate parameter only if it is non-empty.
                Iterator it = ratingValues.entrySet().iterator();

                JSONObject ratingMap = new JSONObject();

                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    String value = (String) pair.getValue();
                    ratingMap.put((String) pair.getKey(), value);
                }

                if (ratingValues != null || !ratingValues.isEmpty()) {
                    submitRating(getArguments().getString("doc_id"), false, ratingMap, id, false);
                } else {
                    String message = Justdialb2bApplication.getInstance().getResources().getString(R.string.select_rating);
                    AppUtils.showBottomToast(getActivity(), message);
                }

                // Photos are uploaded only while a connection is available and at least one is
                // picked. When offline, a message is shown, but the review request above has
                // already been queued.
                if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                    if (imageLocations != null && imageLocations.size() > 0) {
                        uploadImages(id);
                    }
                } else {
                    String message = Justdialb2bApplication.getInstance().getResources().getString(R.string.no_network_message);
                    AppUtils.showBottomToast(getActivity(), message);
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } else {
            reviewEditText.setEnabled(true);
        }

    }

    public static void onShortUrlResponse(JSONObject jsonObject) {
    }

    /**
     * Shows the raw Volley error text as a toast.
     */
    private void onShortUrlError(VolleyError volleyError) {

        AppUtils.showBottomToast(getActivity(), "Volley Error" + volleyError.toString());

    }

    /**
     * Sets pan mode when the activity is created. onResume runs afterwards and switches to resize
     * mode, so resize is in force while the screen is showing.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * Used when the result should go to an activity. onRatingResponse then calls setResult on the
     * host activity with code 8.
     */
    public void setTargetActivity(Activity activity, int requestCode) {
        targetActivity = activity;
        targetRequestCode = requestCode;
    }

    /**
     * Takes precedence over a target activity. The fragment receives its result through a direct
     * onActivityResult call.
     */
    public void setTargetFragmentForResult(Fragment fragment, int requestCode) {
        targetFragment = fragment;
        targetRequestCode = requestCode;
    }

    /**
     * Builds the label as the rate type followed by the rating in brackets, for example "Service
     * (3.5)". It also records the new value in ratingValues, so only rows the user actually
     * changes are submitted.
     */
    private void updateRatingLabel(RateBusinessModel rateModel, TextView textView, float rating) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(rateModel.getRateType() + " ");

        String appendText = "(" + rating + ")";

        Spannable overallSpannable = new SpannableString(appendText);

// Initialize a new ForegroundColorSpan with specific color
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                Color.BLACK
        );
// Apply the color span
        overallSpannable.setSpan(
                foregroundColorSpan, // Span to add
                0, // Start of the span (inclusive)
                appendText.length(), // End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
        );

        ssb.append(overallSpannable);

        textView.setText(ssb.toString());

        // The key is the model id, which comes from the JSON key in mode 1 and from _id in mode 2.
        // A later change to the same row overwrites the earlier value.
        ratingValues.put(rateModel.getId(), String.valueOf(rating));
    }

    /**
     * Removes the thumbnail and its path key. If the same path was picked twice, removing either
     * thumbnail drops the single upload entry they share.
     */
    private void removeSelectedImage(View view, String imagePath, View v) {
        photosContainer.removeView(view);
        imageLocations.remove(imagePath);
    }

    /**
     * Removal is only recorded here. The server delete happens on submit through deleteImages.
     */
    private void removeServerImage(View view, JSONObject imagePath, View v) {
        photosContainer.removeView(view);
        removedImageUrls.add(imagePath.optString("img_url"));
    }

    /**
     * When the helper reports the permission as already granted, the picker opens at once.
     * Otherwise the picker opens only later, from onRequestPermissionsResult or onActivityResult.
     */
    public void checkGalleryPermission() {

        if (PermissionHelper.requestStoragePermission(RateBusinessFragment.this)) {
            openGalleryPicker();
        }

    }

    /**
     * Uses ACTION_GET_CONTENT for images with multiple selection allowed, inside a chooser. The
     * result comes back under code 9001, carrying ClipData when several images are chosen.
     */
    public final void openGalleryPicker() {

        Intent intent = new Intent();
        //to select multiple photos
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                9001);
    }

    /**
     * Clears and rebuilds the rating rows: one overall row first, then one row per sub-rating in
     * the response. Exceptions inside the rebuild are caught, which can leave the container partly
     * filled.
     */
    public final void refreshRatings(JSONObject result, boolean isEdit, boolean isRatingFailed) {
        if (result != null) {
            new StringBuilder().append("Refresh screen ").append(result).append(" ").append(isEdit).append(" ").append(isRatingFailed);
            JSONArray data = null;
            // Edit path: the response holds a data object with the saved review, photos and
            // subRating array. Every other case expects data to be a plain array of attributes.
            if (isEdit && !isRatingFailed) {
                try {
                    if (result.optJSONObject("data") != null) {
                        docData = result.optJSONObject("data");
                        data = result.optJSONObject("data").optJSONArray("subRating");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Server photos are loaded before the rows are built. loadServerImages clears
                // photosContainer first.
                if (docData != null)
                    loadServerImages(docData.optJSONArray("photos"));

                // When the saved rating has no sub-ratings, this starts a new initial call with
                // isRatingFailed set to true. That call switches to the getattr request (mode 2),
                // and its response rebuilds this container again.
                if (data == null || data.length() == 0) {
                    submitRating(getArguments().getString("doc_id"), true, null, "", true);
                }
            } else {
                // Non-edit and fallback responses carry the attribute array directly under data.
                data = result.optJSONArray("data");
            }


            new StringBuilder().append("JSONarray : ").append(data);
            try {
                // Clearing the container first keeps a second response, such as the fallback
                // fetch, from duplicating rows.
                ratingsContainer.removeAllViews();
                //Inflating parent rating view.
                LayoutInflater inflater = getLayoutInflater();
                View ratingView = inflater.inflate(R.layout.rating_layout, null);
                RatingBar itemRatingTextView = ratingView.findViewById(R.id.ratingsView);

                if (result.optJSONObject("data") != null) {
                    // A non-zero over_all_rating argument wins. Float.parseFloat runs before the
                    // argument lookup, though, so a non-numeric "ratings" value throws into the
                    // catch below and no rows are built.
                    overallRating = getArguments().getFloat("over_all_rating", Float.parseFloat(result.optJSONObject("data").optString("ratings", "0")));
                } else {
                    overallRating = getArguments().getFloat("over_all_rating", 0);
                }

                // A non-blank saved review ("rev") pre-fills the box, and the cursor is placed
                // after the last character.
                if (docData != null && (docData.optString("rev", "").trim().length() > 0)) {
                    String reviewText = docData.optString("rev", "");
                    reviewEditText.setText(reviewText);
                    reviewEditText.setSelection(reviewEditText.getText().toString().length());
                }

                itemRatingTextView.setStar(overallRating);
                TextView itemRatingLabel = ratingView.findViewById(R.id.ratingLabel);


                SpannableStringBuilder ssb = new SpannableStringBuilder();

                ssb.append(Justdialb2bApplication.getInstance().getResources().getString(R.string.overall_rating) + " ");

                String appendText = "(" + overallRating + ")";

                Spannable overallSpannable = new SpannableString(appendText);

                // Initialize a new ForegroundColorSpan with specific color
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        Color.BLACK
                );
// Apply the color span
                overallSpannable.setSpan(
                        foregroundColorSpan, // Span to add
                        0, // Start of the span (inclusive)
                        appendText.length(), // End of the span (exclusive)
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
                );

                ssb.append(overallSpannable);

                itemRatingLabel.setText(ssb.toString());

                // The overall bar updates only overallRating and its own label. It does not write
                // into ratingValues, so it is sent separately as the rating parameter.
                itemRatingTextView.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(float rateScore) {
                        itemRatingTextView.setStar(rateScore);
                        overallRating = rateScore;
                        SpannableStringBuilder ssb = new SpannableStringBuilder();

                        ssb.append(Justdialb2bApplication.getInstance().getResources().getString(R.string.overall_rating) + " ");

                        String appendText = "(" + overallRating + ")";

                        Spannable overallSpannable = new SpannableString(appendText);

// Initialize a new ForegroundColorSpan with specific color
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                                Color.BLACK
                        );
// Apply the color span
                        overallSpannable.setSpan(
                                foregroundColorSpan, // Span to add
                                0, // Start of the span (inclusive)
                                appendText.length(), // End of the span (exclusive)
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
                        );

                        ssb.append(overallSpannable);

                        itemRatingLabel.setText(ssb.toString());
                    }
                });
                // Adding the overall row before the loop keeps it at the top of the list.
                ratingsContainer.addView(ratingView);

                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {

                        RateBusinessModel model = new RateBusinessModel();

                        JSONObject object = data.optJSONObject(i);

                        // Mode 1 objects hold rateType plus one key per sub-rating whose value is
                        // the saved average. For example, {"rateType":"Service","q7":"4"} gives id
                        // q7, average 4.0 and type Service.
                        if (ratingMode == 1) {
                            Iterator<String> keys = object.keys();

                            while (keys.hasNext()) {
                                String key = keys.next();
                                if (key.equalsIgnoreCase("rateType")) {
                                    model.setRateType(object.optString("rateType"));
                                } else {
                                    // If an object has several keys besides rateType, each one
                                    // overwrites the id and average, so the last key visited wins.
                                    model.setId(key);
                                    // An empty value gives an average of 0. A non-numeric value
                                    // throws from Float.valueOf and ends the whole loop through
                                    // the outer catch.
                                    if (object.optString(key) != null && object.optString(key).length() > 0) {
                                        model.setavgrat(Float.valueOf(object.optString(key)));
                                    } else {
                                        model.setavgrat(0);
                                    }

                                }
                            }

                        } else {
                            // Mode 2 attributes carry _id, vname, rateType and created_at. Every
                            // bar starts at 0 because nothing has been rated yet.
                            if (ratingMode == 2) {
                                model.setId(object.optString("_id"));
                                model.setName(object.optString("vname", ""));
                                if (model.getName() != null && model.getName() != null &&
                                        model.getName().trim().length() > 0) {
                                    // Only a non-blank vname replaces pendingText, so the last
                                    // such attribute in the array decides the vtype that gets
                                    // sent.
                                    pendingText = model.getName();
                                }
                                model.setRateType(object.optString("rateType"));
                                model.setCreatedDat(object.optString("created_at"));
                                model.setavgrat(0);

                            }
                        }

                        // Models are appended even when ratingMode is 0. In that case the model
                        // has no id and no type.
                        rateModels.add(model);

                        View tempRatingView = inflater.inflate(R.layout.rating_layout, null);
                        RatingBar itemRating = tempRatingView.findViewById(R.id.ratingsView);
                        TextView itemLabel = tempRatingView.findViewById(R.id.ratingLabel);
                        // Each row's listener captures its own model and label, so a rating change
                        // updates the matching ratingValues entry.
                        itemRating.setOnRatingChangeListener((ratingScore) -> updateRatingLabel(model, itemLabel, ratingScore));
                        // Starts with the type name alone. The bracketed number is added after the
                        // user first changes this row.
                        itemLabel.setText(model.getRateType());
                        itemRating.setStar(model.getavgrat());

                        ratingsContainer.addView(tempRatingView);

                    }


                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds one multipart form with the fixed fields, the review text and one file[] part per key
     * in imageLocations, then posts it asynchronously with a Bearer JWT, sid and upload_by
     * headers. Both callbacks switch to the UI thread before showing a message.
     */
    public final void uploadImages(String id) {

        String parentId = "";

        // parentId stays empty when the doc_id argument is missing or empty. The same value is
        // used for docid and for the owner check.
        if (getArguments().getString("doc_id") != null && getArguments().getString("doc_id").length() > 0) {
            parentId = getArguments().getString("doc_id");
        }

        new StringBuilder().append("##UploadFileparentId:").append(parentId);

        String businessName = "";

        if (getArguments().getString("business_name") != null && getArguments().getString("business_name").length() > 0) {
            businessName = getArguments().getString("business_name");
        }

        new StringBuilder().append("##UploadFilebusinessName:").append(businessName);

        PreferenceManager.getDefaultSharedPreferences(context);

        new StringBuilder().append("imagePath:").append(id).append(" uid:").append(id).append(" doc_id:").append(getArguments().getString("doc_id")).append(" USER_SID:").append(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_sid", ""));
        //Building the multipart body.

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder = bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("insta", "1");
        bodyBuilder.addFormDataPart("gallery", "1");
        bodyBuilder.addFormDataPart("docid", parentId);
        bodyBuilder.addFormDataPart("city", getArguments().getString("city"));
        bodyBuilder.addFormDataPart("is_owner", AppUtils.checkOwnerInfoDocid(parentId));
        bodyBuilder.addFormDataPart("is_verified", "1");
        bodyBuilder.addFormDataPart("module_type", "12");
        bodyBuilder.addFormDataPart("platform", "1");
        // Latitude and longitude are sent as "0". The Location values stored in imageLocations are
        // not read here.
        bodyBuilder.addFormDataPart("latitude", "0");
        bodyBuilder.addFormDataPart("longitude", "0");
        bodyBuilder.addFormDataPart("company_name", businessName);
        bodyBuilder.addFormDataPart("product_desc[]", reviewEditText.getText().toString());
        new StringBuilder().append("##UploadFile edit_option:").append(getArguments().getBoolean("edit_option", false));
        // Both branches send img_source 11, ref_id and source "rating". Edit mode also sends an
        // empty caption.
        if (getArguments().getBoolean("edit_option", false)) {

            int randomNum = new Random().nextInt(100);
            bodyBuilder.addFormDataPart("img_source", "11");
            bodyBuilder.addFormDataPart("ref_id", id);
            bodyBuilder.addFormDataPart("caption", "");
            bodyBuilder.addFormDataPart("source", "rating");
            new StringBuilder().append("##UploadFilerandomNumber:").append(randomNum).append(" img_source:11");
        } else {
            new StringBuilder().append("##UploadFile edit_option 459489:").append(bodyBuilder.toString()).append(" ").append(parentId).append(" ").append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"));

            bodyBuilder.addFormDataPart("ref_id", id);
            bodyBuilder.addFormDataPart("img_source", "11");
            bodyBuilder.addFormDataPart("source", "rating");

        }


        //Iterating all selected images.
        Set set = imageLocations.keySet();

        // Iterates the keys in insertion order, so the file parts follow the order in which photos
        // were added.
        Iterator it = set.iterator();

        while (it.hasNext()) {
            String path = (String) it.next();
            final File imageFile = new File(path);
            new StringBuilder().append("##UploadFilemime type:").append(getMimeType(imageFile));
            // The content type comes from the file extension through getMimeType. The file is read
            // from disk when the body is written, not at this point.
            RequestBody filePart = RequestBody.create(MediaType.parse(getMimeType(imageFile)), imageFile);
            //Adding file to the body
            bodyBuilder.addFormDataPart("file[]", imageFile.getName(), filePart);
        }

        new StringBuilder().append("##UploadFile edit_option:").append(bodyBuilder.toString()).append(" ").append(parentId).append(" ").append(businessName);
        //Mutlipart body built.
        final MultipartBody uploadBody = bodyBuilder.build();

        //New http request.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("Authorization", "Bearer " + AppUtils.createJwtToken())
                .addHeader("sid", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_sid"))
                .addHeader("upload_by", AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"))
                .url(ApiUrls.onServer("https://upload.example/common_upload/upload.php"))
                .post(uploadBody)
                .build();

        // A new client is created for each upload call.
        OkHttpClient httpClient = new OkHttpClient();
        Call httpCall = httpClient.newCall(request);
        // enqueue runs the call on an OkHttp background thread. Views and toasts must therefore be
        // touched only after runOnUiThread.
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {

                // A failure after the fragment has left its activity is dropped without a message.
                if (getActivity() != null) {
                    try {
                        getActivity().runOnUiThread(() -> showUploadError());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }

            @Override
            public void onResponse(Call httpCall, okhttp3.Response response) {

                // Responses that arrive while the activity is finishing are ignored.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(() -> handleResponse(response));
                }

            }

            private void showUploadError() {
                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(R.string.item_upload_error));
            }

            // Any response that arrives ends in the success toast, whatever its status code. Only
            // transport failures reach onFailure.
            private void handleResponse(okhttp3.Response response) {

                try {
                    new StringBuilder().append("response: ").append(response.code()).append(" ").append(response.message()).append(" ").append(response.body().string());
                } catch (Exception e) {
                    new StringBuilder().append("response: ").append(response.code()).append(" ").append(response.message());
                }

                try {
                    String responseBody = response.body().string();
                    new StringBuilder().append("response: ").append(response.code()).append(" ").append(response.message()).append(" ").append(response.body().string());
                    new StringBuilder().append("response: ").append(responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(R.string.successfully));

            }

        });

    }

    /**
     * Reads the extension from the file path and lowercases it. For example, "/sdcard/IMG_1.JPG"
     * gives "jpg" and then "image/jpeg".
     */
    public static String getMimeType(File file) {
        String mimeType = null;

        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }

        if (mimeType == null)
            mimeType = "image/*";

        return mimeType;
    }

    /**
     * Handles only RESULT_OK. 9001 is the gallery pick, 3 a single image, cameraRequestCode the
     * capture, 133 and 144 return from permission settings, and any other code with a "result"
     * extra of "ratethis" means the rating was saved elsewhere.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder().append("requestCode====").append(requestCode).append(" data===").append(data);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9001) {
                // Choosing several images fills ClipData; a single choice arrives only as the
                // intent's data URI.
                if (data.getClipData() != null) {
                    handleMultipleImages(data.getClipData());
                } else {
                    handleSingleImage(data);
                }
            } else if (requestCode == 3) {

                handleSingleImage(data);

            } else if (requestCode == cameraRequestCode) {
                String imagePath = null;
                try {
                    // The camera intent usually returns no data. The file path is resolved from
                    // the MediaStore URI created in openCamera.
                    imagePath = getPathFromUri(cameraImageUri);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (imagePath != null && !imagePath.isEmpty()) {
                    if (PermissionHelper.isPermissionGranted(this, Manifest.permission
                            .ACCESS_FINE_LOCATION)) {
                        // With location permission, addImageLocation stores the device's current
                        // coordinates. If those are unavailable, the path is added with a null
                        // location.
                        addImageLocation(imagePath);
                    } else {
                        imageLocations.put(imagePath, null);
                    }

                }

                // The thumbnail is added even when no path was found. Such a photo appears on
                // screen but has no imageLocations entry and is not uploaded.
                addImageThumbnail(cameraImageUri, imagePath);
            } else if (requestCode == 133) {

                // Returning from the settings screen triggers a fresh request with code 3. That
                // request opens the camera at once if the permission is now granted.
                if (PermissionHelper.requestCameraAndStoragePermissions(this, 3)) {
                    openCamera();
                }

            } else if (requestCode == 144) {

                // Returning here re-checks storage permission before opening the gallery picker.
                if (PermissionHelper.requestStoragePermission(RateBusinessFragment.this)) {
                    openGalleryPicker();
                }

            } else if (data.getStringExtra("result") != null && data.getStringExtra("result").
                    equalsIgnoreCase("ratethis")) {
                // Shows the saved message and leaves the screen once another screen reports
                // "ratethis".
                String message = Justdialb2bApplication.getInstance().getResources().getString(R.string.ratingsaved);
                AppUtils.showBottomToast(getActivity(), message);
                getActivity().onBackPressed();
            }
        }

    }

    /**
     * Resolves the picked URI to a file path, adds a thumbnail and records the path with a null
     * location. Unlike multiple picks, no EXIF location is read.
     */
    public final void handleSingleImage(Intent data) {

        Uri imageUri = null;
        try {
            imageUri = data.getData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String imagePath = null;
        try {
            // If FileUtils fails, the MediaStore query fallback runs. If both fail, an error toast
            // is shown and nothing is added.
            imagePath = FileUtils.getFilePath(context, imageUri);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                imagePath = getFilePathFromUri(context, imageUri);
            } catch (Exception ex1) {
                ex1.printStackTrace();
                try {
                    AppUtils.showBottomToast(getActivity(), "Internal error");
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
        }

        try {
            addImageThumbnail(imageUri, imagePath);

            // An empty or null path still shows the thumbnail added above, but nothing is recorded
            // for upload.
            if (imagePath != null && !imagePath.isEmpty()) {
                imageLocations.put(imagePath, null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                AppUtils.showBottomToast(getActivity(), "Internal error");
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    }

    /**
     * Queries the URI and reads the DATA column of the first row.
     */
    public static String getFilePathFromUri(final Context context, final Uri uri) {

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String filePath;
        // A provider that returns no cursor falls back to the URI's own path.
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            // The cursor is closed only on this path. An exception from the lookup escapes to the
            // caller.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(idx);
            cursor.close();
        }
        return filePath;
    }

    /**
     * Handles each chosen item on its own. An item that fails path resolution is skipped without
     * stopping the rest.
     */
    public final void handleMultipleImages(ClipData clips) {
        for (int index = 0; index < clips.getItemCount(); index++) {

            Uri uri = clips.getItemAt(index).getUri();
            String imagePath;
            try {
                imagePath = FileUtils.getFilePath(context, uri);

                Location location = null;

                try {
                    // Uses the EXIF GPS data of the picked file. Missing or unreadable EXIF data
                    // leaves the location null, but the photo is still recorded.
                    location = AppUtils.readExifLocation(imagePath);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                addImageThumbnail(uri, imagePath);

                // The thumbnail has already been added at this point, so a photo with an empty
                // path is visible but not uploaded.
                if (imagePath != null && !imagePath.isEmpty()) {
                    imageLocations.put(imagePath, location);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Inflates one removable 90dp square thumbnail into photosContainer and ties its remove button
     * to imagePath.
     */
    public final void addImageThumbnail(Uri selectedImageUri, String imagePath) {
        // Passing photosContainer with attach set to false gives the thumbnail that container's
        // layout parameters without adding it twice.
        View rootView = getLayoutInflater().inflate(R.layout.submit_layout_image, photosContainer, false);
        ImageView uploadImageView = rootView.findViewById(R.id.iv_upload_image);

        // Looked up on the fragment's root view, not on the new thumbnail, because the local
        // rootView hides the field.
        View loadingView = this.rootView.findViewById(R.id.loading_image);
        View removeView = rootView.findViewById(R.id.btn_remove);
        loadingView.setVisibility(View.VISIBLE);
        // Converts 90dp to pixels. For example, a density of 2.0 gives 180 × 180 px.
        int width = (int) (90 * getResources().getDisplayMetrics().density);
        int height = (int) (90 * getResources().getDisplayMetrics().density);

        RequestBuilder requestBuilder = Glide.with(context)
                .load(selectedImageUri)
                .override(width, height);

        ImageLoader.getInstance().getSizeOptions();

        requestBuilder
                .apply(RequestOptions.bitmapTransform(new ImageTransformation(Justdialb2bApplication.getInstance(), 20, 1)))
                .into(uploadImageView);
        // The listener captures this thumbnail's own view and path, so removing it affects only
        // this entry.
        removeView.setOnClickListener(v -> removeSelectedImage(rootView, imagePath, v));

        photoScrollView.setVisibility(View.VISIBLE);
        photosContainer.addView(rootView);
    }

    /**
     * Shows the saved server photos as removable thumbnails. Removing one records its img_url for
     * deletion on submit.
     */
    public final void loadServerImages(JSONArray photosArray) {

        if (photosArray == null)    return;

        new StringBuilder().append("#loadImageFromServer photosArray 123:").append(photosArray);

        // Clears every thumbnail, including locally picked ones. Their paths stay in
        // imageLocations and are still uploaded.
        photosContainer.removeAllViews();

        for (int i = 0; i < photosArray.length(); i++) {

            final JSONObject itemObject = photosArray.optJSONObject(i);
            new StringBuilder().append("#loadImageFromServer photosArray:").append(photosArray);
            View rootView = getLayoutInflater().inflate(R.layout.submit_layout_image, photosContainer, false);
            ImageView uploadImageView = rootView.findViewById(R.id.iv_upload_image);

            View loadingView = this.rootView.findViewById(R.id.loading_image);
            View removeView = rootView.findViewById(R.id.btn_remove);

            // Null entries in the array are skipped without showing a thumbnail.
            if (itemObject != null) {
                loadingView.setVisibility(View.VISIBLE);
                new StringBuilder().append("#loadImageFromServer thumbnail:").append(itemObject.optString("thumbnail"));
                int width = (int) (90 * getResources().getDisplayMetrics().density);
                int height = (int) (90 * getResources().getDisplayMetrics().density);
                Glide.with(getActivity())
                        .load(itemObject.optString("thumbnail"))
                        .override(width, height)
                        .into(uploadImageView);
                // Removing a server thumbnail records it in removedImageUrls rather than in
                // imageLocations.
                removeView.setOnClickListener(v -> removeServerImage(rootView, itemObject, v));

                if (photoScrollView != null) {
                    photoScrollView.setVisibility(View.VISIBLE);
                }

                photosContainer.addView(rootView);

            }

        }
    }

    /**
     * Attaches the device's last known coordinates from the application singleton to a camera
     * photo.
     */
    public final void addImageLocation(String imagePath) {

        try {
            if (Justdialb2bApplication.getInstance().getCurrentLatitude() != null &&
                    Justdialb2bApplication.getInstance().getCurrentLongitude() != null) {
                // The provider name "exif" is only a label for the Location object.
                Location location = new Location("exif");
                location.setLatitude(Justdialb2bApplication.getInstance().getCurrentLatitude());
                location.setLongitude(Justdialb2bApplication.getInstance().getCurrentLongitude());
                imageLocations.put(imagePath, location);
            } else {
                imageLocations.put(imagePath, null);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Asks for camera and storage permissions under request code 3. When the helper reports them
     * granted, the camera opens at once.
     */
    public void checkCameraPermission() {

        if (PermissionHelper.requestCameraAndStoragePermissions(this, 3)) {
            openCamera();
        }

    }

    /**
     * Creates a MediaStore image entry first so the camera app writes into it, and keeps the URI
     * for onActivityResult. On failure no camera opens and nothing is shown.
     */
    public final void openCamera() {
        try {
            ContentValues values = new ContentValues();
            // Only a title is set. The MediaStore chooses the actual file location.
            values.put(MediaStore.Images.Media.TITLE, "picture.jpg");
            cameraImageUri = getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Because EXTRA_OUTPUT is given, the result intent may carry no data. That is why the
            // capture branch reads cameraImageUri.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(cameraIntent, cameraRequestCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the camera click for tracking and shows the image source bottom sheet as a child
     * fragment. The click is tracked even if showing the sheet fails.
     */
    public void showImageSourceDialog(String title) {
        try {
            DeepLinkHandler.getInstance().trackClick("catalogue_aboutus", "rating_camera");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The sheet is a child of this fragment, so it goes away with it.
            ImagePickerSheet.newInstance().show(getChildFragmentManager(), "ActionBottomDialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests a short URL for the item. Type 1 identifies the item by movid and all other types
     * by docid.
     */
    public void fetchShortUrl(String docId) {

        final DefaultRetryPolicy psr = new DefaultRetryPolicy(40000, 1, 1f);
        StringBuilder gets = new StringBuilder();
        gets.append("https://api.example/01may2020/getshorturl.php?");

        if (getArguments().getInt(RATING_TYPE_KEY, -1) == 1) {
            gets.append("movid=" + docId);
        } else {
            gets.append("docid=" + docId);
        }

        gets.append("&city=" + getArguments().getString("city"));

        gets.append(AppUtils.commonQuery);

        Request vsr = new JsonObjectRequest(Request.Method.GET, gets.
                toString(), null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onShortUrlResponse((JSONObject) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onShortUrlError(volleyError);
            }
        });

        vsr.setRetryPolicy(psr);

        try {
            vsr.setShouldCache(false);
            // Cancels any earlier request with the same tag before queuing, so only the latest
            // short-URL fetch stays in flight.
            Justdialb2bApplication.getInstance().cancelRequests("mFeedUpdatedCount");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Justdialb2bApplication.getInstance().addTaggedRequest(vsr, "mFeedUpdatedCount");
    }

    /**
     * Runs both the initial fetch (isInitalCall true) and the review submission, sending each as
     * an authenticated GET. The imagePath argument is sent as the id parameter; onSubmitClicked
     * passes the UUID it shares with the upload. isRatingFailed travels through to refreshRatings.
     */
    public void submitRating(String docID, boolean isInitalCall, JSONObject ids,
                             String imagePath, boolean isRatingFailed) {

        try {

            loadingLayout.setVisibility(View.VISIBLE);

            new StringBuilder().append("rating map docID").
                    append(docID).append(" isInitialCall:")
                    .append(isInitalCall).append(" ids:").append(ids).append(" isRatingFailed: ").append(isRatingFailed).append(" ").append(getArguments().getBoolean("edit_option", false));

            StringBuilder gets = null;

            // The initial mode picks between loading the user's saved rating and loading the
            // attribute list. ratingMode is set here, before the response arrives, so
            // refreshRatings knows how to parse it.
            if (isInitalCall) {

                // getrating is used only in edit mode and before any fallback. It identifies the
                // user by the stored user_number.
                if (getArguments().getBoolean("edit_option", false) && !isRatingFailed) {
                    ratingMode = 1;
                    gets = new StringBuilder("https://api.example/01may2020/ratings.php?");
                    gets.append("docid=" + getArguments().getString("doc_id"));
                    gets.append("&mobile=" + AppPrefs.getString(this.context, "user_number"));
                    gets.append("&case=getrating");
                    appendCommonParams(gets, true);
                } else {
                    // The non-edit path and the fallback after an empty saved rating both fetch
                    // the attribute list.
                    ratingMode = 2;
                    gets = new StringBuilder("https://api.example/01may2020/addrating.php?");
                    gets.append("docid=" + docID);
                    gets.append("&case=getattr");
                    gets.append(AppUtils.commonQuery);
                    appendCommonParams(gets, true);
                }


            } else {

                // The review text is URL-encoded below, so line breaks and symbols survive the
                // query string.
                String reviewText = reviewEditText.getText().toString();

                if (getArguments().getInt(RATING_TYPE_KEY, -1) == 1) {
                    gets = new StringBuilder("https://api.example/01may2020/addratingnew.php?");

                } else {
                    gets = new StringBuilder("https://api.example/01may2020/addratingnew.php?");
                }

                // userId comes from the session stored in default shared preferences, not from the
                // user_number preference used elsewhere.
                String mobileNumber = UserSession.getUserId(PreferenceManager.getDefaultSharedPreferences(context));

                gets.append("contractid=" + docID);
                gets.append("&case=writereview");
                gets.append("&status=1");
                gets.append("&userId=" + mobileNumber);
                // The float is written as text. For example, 4.5 stars becomes rating=4.5.
                gets.append("&rating=" + overallRating);
                gets.append("&opinion=" + Uri.encode(reviewText));
                gets.append("&id=" + imagePath);
                gets.append("&photo_counts=0");
                gets.append("&fb=0");
                gets.append("&upload_date=" + System.currentTimeMillis());
                gets.append("&vtype=" + Uri.encode(pendingText));
                gets.append("&catname=" + Uri.encode(getArguments().getString("business_name")));

                // The sub-ratings go in as the JSON text of the map, for example {"q7":"4.0"}.
                // They are left out when no row was changed.
                if (ids != null && ids.length() > 0)
                    gets.append("&rate=" + ids);

                // Type 0 sends vertical product with catid set to docID. Type 1 sends vertical
                // movies with catid plus the national_cat_id argument. Other types send neither.
                if (getArguments().getInt(RATING_TYPE_KEY, -1) == 0) {
                    gets.append("&vertical=");
                    gets.append("product");
                    gets.append("&catid=");
                    gets.append(docID);
                } else if (getArguments().getInt(RATING_TYPE_KEY, -1) == 1) {
                    gets.append("&vertical=");
                    gets.append("movies");
                    gets.append("&catid=");
                    gets.append(docID);
                    gets.append("&national_catid=");
                    gets.append(getArguments().getString("national_cat_id"));
                }

                // oid is forwarded only when it was supplied as an argument.
                if (getArguments().getString("oid") != null) {
                    gets.append("&oid=");
                    gets.append(getArguments().getString("oid"));
                }


                // In edit mode, edit=2 marks that server photos were removed and edit=1 that none
                // were. Non-edit submissions leave out the parameter.
                if (getArguments().getBoolean("edit_option", false)) {

                    if (removedImageUrls != null && !removedImageUrls.isEmpty()) {
                        gets.append("&edit=2");
                    } else {
                        gets.append("&edit=1");
                    }

                }

                // The common parameters come last in both modes.
                appendCommonParams(gets, true);

            }

            new StringBuilder().append("url:").append(gets);

            final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(40000, 1, 1f);
            // Copied into finals so the anonymous listener can pass them to onRatingResponse.
            final boolean flag = isInitalCall;
            final boolean is_Rating_Failed = isRatingFailed;

            Request ratingRequest = new JsonObjectRequest(Request.Method.GET, gets.toString(), null,
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {
                            onRatingResponse(flag, is_Rating_Failed, (JSONObject) response);
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    onRatingLoadError(volleyError);
                }
            }) {

                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }
            };

            ratingRequest.setRetryPolicy(retryPolicy);
            ratingRequest.setShouldCache(false);
            // Queued under the tag "business_rate_this" with caching off and a 40-second timeout.
            Justdialb2bApplication.getInstance().addTaggedRequest(ratingRequest, "business_rate_this");

        } catch (Exception ex) {
            // A failure while building the request hides the spinner, and nothing is sent.
            ex.printStackTrace();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the DATA column of the first row for a MediaStore URI.
     */
    public String getPathFromUri(Uri contentUri) {

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception ex) {
            // Any failure, such as a null cursor or a missing column, falls back to the URI's own
            // path.
            return contentUri.getPath();
        }
    }

    /**
     * Inflates the layout and keeps the context for Glide, FileUtils and preferences. It sends
     * FooterVisibilityEvent(true) to the host when the host is MainActivity or DefaultActivity;
     * onResume sends the same, and onStop sends false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.popup_ratingbar, container, false);
        context = getContext();
        try {
            new StringBuilder().append("onResume is caaled ").append(this.getClass().getSimpleName());
            Logger.log("Vikram here footerhide 5551234567 ehhjefhf onResume");
            // Other host activity types are not notified. Any exception during the notification is
            // ignored.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (Exception ex) {
        }

        return rootView;
    }


    /**
     * Binds the views, sets the listeners, seeds overallRating, starts the initial rating fetch,
     * and for some types fetches the short URL.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        topLayout = view.findViewById(R.id.rl_top_layout);

        reviewEditText = view.findViewById(R.id.write_review_text);
        businessNameView = view.findViewById(R.id.businessName);
        businessNameView.setText(getArguments().getString("business_name"));
        businessAreaView = view.findViewById(R.id.businessTitle);
        businessAreaView.setText(getArguments().getString("business_area"));

        // Movies (type 1) hide the area line.
        if (getArguments() != null && getArguments().getInt(RATING_TYPE_KEY, -1) == 1) {
            businessAreaView.setVisibility(View.GONE);
        }

        ratingsContainer = view.findViewById(R.id.rating_container);

        cameraButton = view.findViewById(R.id.btn_camera);
        cameraButton.setVisibility(View.VISIBLE);

        loadingLayout = view.findViewById(R.id.rl_rating_loading);
        photoScrollView = view.findViewById(R.id.photo_scrollview);

        if (getArguments() != null) {
            new StringBuilder().append("Ratebusinessfargment argument : ").append(getArguments().toString());
        }

        TextView titleView = view.findViewById(R.id.tv_product_title);

        View bnView = view.findViewById(R.id.view_bn);

        bnView.setVisibility(View.GONE);

        titleView.setText(getString(R.string.review_photos));

        view.findViewById(R.id.rl_back).setOnClickListener(this::onBackClicked);
        cameraButton.setOnClickListener(this::onAttachClicked);

        photosContainer = view.findViewById(R.id.photos_container);

        reviewLayout = view.findViewById(R.id.rl_top_layout);
        Justdialb2bApplication.getInstance().applyStatusBarPadding(reviewLayout);
        reviewEditText.setOnTouchListener(this::onReviewTouch);
        bottomLayout = view.findViewById(R.id.rl_submit);
        headerView = view.findViewById(R.id.tv_header);
        // Set before the fetch so the overall value is known even if the response never arrives.
        overallRating = getArguments().getFloat("over_all_rating", 0);


        // Overrides the VISIBLE set earlier: for types 0 and 1 the camera button is hidden, so
        // only other types can attach photos from this screen.
        if (getArguments().getInt(RATING_TYPE_KEY, -1) == 1 || getArguments().getInt(RATING_TYPE_KEY, -1) == 0) {
            cameraButton.setVisibility(View.GONE);

        }

        // The first network call. Its response builds the rating rows through onRatingResponse and
        // refreshRatings.
        submitRating(getArguments().getString("doc_id"), true, null, "", false);

        view.findViewById(R.id.tv_submit).setOnClickListener(this::onSubmitClicked);

        // The short URL is fetched only for a non-blank doc_id and a type other than 0.
        if (getArguments().getString("doc_id") != null && !getArguments().getString("doc_id").trim().isEmpty() && getArguments().getInt(RATING_TYPE_KEY, -1) != 0) {
            fetchShortUrl(getArguments().getString("doc_id"));
        }

    }

    /**
     * Sends FooterVisibilityEvent(false) to a MainActivity or DefaultActivity host, undoing the
     * true sent on create and resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            Logger.log("Vikram here footerhide 5551234567 12390890831 onstop");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Re-applies resize mode and FooterVisibilityEvent(true) each time the screen returns to the
     * foreground, for example after the camera or gallery closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            // Resize mode here replaces the pan mode set in onActivityCreated while the screen is
            // showing.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new StringBuilder().append("onResume is caaled ").append(this.getClass().getSimpleName());
            Logger.log("Vikram here footerhide 5551234567 ehhjefhf onResume");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Handles two request codes: 3 for camera plus storage, and 2 for storage before opening the
     * gallery. Any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)  {

        Map<String, Integer> perm = new HashMap<>();
        new StringBuilder().append("requestCode=====").append(requestCode).append(" permissions======").append(permissions).append(" grantResults==").append(grantResults);
        // Request 3 is camera plus storage. CAMERA is pre-set to granted, so a result
        // list without CAMERA is treated as granted.
        if (requestCode == 3) {

            perm.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

            // An empty result array, as when the request is interrupted, does nothing.
            if (grantResults.length > 0) {

                // Pairs each permission with its grant result by index, overwriting the preset
                // CAMERA entry when the camera is listed.
                for (int i = 0; i < permissions.length; i++) {
                    perm.put(permissions[i], grantResults[i]);
                }

                // Opens the camera on grant. Otherwise a dialog is shown whose code 133 is handled
                // in onActivityResult by asking again.
                if (perm.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    new StringBuilder().append("requestCode=====").append(requestCode).append(" camera==").append(perm.get(Manifest.permission.CAMERA));

                    openCamera();

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.
                            Manifest.permission.CAMERA)) {

                        PermissionHelper.showPermissionDialog(getActivity(), "Please enable Camera permission to access this feature, " +
                                "Go to Settings ---> Permission ---> Camera", 133, null);
                    } else {


                        PermissionHelper.showPermissionDialog(getActivity(), "Please enable Camera permission to access this feature, " +
                                "Go to Settings ---> Permission ---> Camera", 133, null);
                    }


                }
            }
        }else if (requestCode == 2) {
            // Storage granted opens the picker. When denied, the dialog with code 308 appears only
            // if the system allows a rationale; otherwise nothing happens.
            if (PermissionHelper.hasStoragePermission(requireActivity())) {
                openGalleryPicker();
            } else if (PermissionHelper.shouldShowStorageRationale(requireActivity())) {

                PermissionHelper.showPermissionDialog(getActivity(), "Your Storage permission is disable for MarketApp, please enable Storage permission , " +
                        "Go to Settings ---> Permission ---> Storage", 308, null);
            }
        }

    }

}
