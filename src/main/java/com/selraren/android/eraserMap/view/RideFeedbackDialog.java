/*
 * Shows a post-ride rating dialog and posts the result to a feedback endpoint. onCreate binds the
 * layout, wires close and cancel to dismiss, and builds one checkbox row per entry in REASONS; the
 * rating listener shows those rows only for ratings under 3.5. Checkbox listeners keep
 * selectedReasons in step with the ticked rows, and the submit handler turns the rating, ride
 * details and reasons into a parameter map. SubmitFeedbackTask sends that map through a Retrofit
 * FeedbackApi built on client(), whose interceptor adds auth headers to each request.
 */
package com.selraren.android.eraserMap.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import com.selraren.android.Justdialb2bApplication;
import com.peldelia.model.ValhallaLocation;
import com.peldelia.pelias.gson.Feature;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import app.network.JsonConverterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class RideFeedbackDialog extends Dialog {

    /**
     * Shared by every client() build; it passes each outgoing request through
     * AppUtils.addAuthHeaders before sending it down the chain.
     */
    public static Interceptor REQUEST_INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            return chain.proceed(AppUtils.addAuthHeaders(chain.request()));
        }
    };
    public EditText otherReasonInput;
    public RelativeLayout otherReasonLayout;
    /**
     * Order matters: the checkbox listener treats the last entry as the free-text option, and rows
     * are added to reasonsContainer in this order, so the last child is that option's row.
     */
    public static String[] REASONS = {

            "Dropped at wrong location",
            "Misleading \u201cExpected Time of Arrival\u201d",
            "Interface not user friendly",
            "Important landmark missing",
            "Incorrect driving directions",
            "Difficulty in detecting your location",
            "Issues with voice instruction",
            "Maps shut down abruptly",
            "My reason is not listed"
    };
    /**
     * Latest value from the rating bar; it stays 0 until the user rates, so an untouched dialog
     * counts as a low rating.
     */
    public float rating;
    public LinearLayout reasonsContainer;
    public LayoutInflater inflater;
    public TextView cancelButton;
    public TextView submitButton;
    public Context context;
    public Activity activity;
    public ImageView closeIcon;
    public RelativeLayout ratingLayout;
    public TextView ratingValue;
    public RatingBar ratingBar;
    /**
     * Holds reason strings picked from the list, or the free-text reason at submit time; the last
     * REASONS entry itself is never added.
     */
    public ArrayList selectedReasons = new ArrayList();
    public Feature destination;
    public String destinationName;
    public String originName;
    public ValhallaLocation origin;
    public Long rideDuration;
    public TextView reasonsHeader;
    public String mode;

    /**
     * Only stores the arguments; views are looked up in onCreate, so the view fields stay null
     * until the dialog is created.
     */
    public RideFeedbackDialog(Context context, Activity activity, Long duration, String mode, String destinationName, String originName, ValhallaLocation origin, Feature destination) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.rideDuration = duration;
        this.mode = mode;
        this.destinationName = destinationName;
        this.originName = originName;
        this.destination = destination;
        this.origin = origin;
    }

    /**
     * Builds a new client on each call, with the auth interceptor and 30-second connect, read and
     * write timeouts.
     */
    public static OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(REQUEST_INTERCEPTOR);

        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        return builder.build();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.query_ride_feedback);

        closeIcon = findViewById(ResourceIds.close_icon);
        otherReasonInput = (EditText) findViewById(ResourceIds.other_reason_input);
        otherReasonLayout = (RelativeLayout) findViewById(ResourceIds.other_reason_container);
        ratingBar = findViewById(ResourceIds.you_rating_stars);
        ratingValue = findViewById(ResourceIds.you_rating_value);
        ratingLayout = findViewById(ResourceIds.user_rating_layout);
        reasonsHeader = findViewById(ResourceIds.reason_header);
        submitButton = findViewById(ResourceIds.submit_button);
        cancelButton = findViewById(ResourceIds.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RideFeedbackDialog.this.dismiss();
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RideFeedbackDialog.this.dismiss();
            }
        });

        // Taken from the activity, not the dialog, and used below to inflate each reason row.
        inflater = activity.getLayoutInflater();

        reasonsContainer = findViewById(ResourceIds.reasons_container);
        // Reasons start hidden; the rating listener shows them once a rating under 3.5 arrives.
        reasonsContainer.setVisibility(View.GONE);
        ratingLayout.setVisibility(View.VISIBLE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                RideFeedbackDialog.this.rating = rating;
                ratingValue.setText("" + RideFeedbackDialog.this.rating);
                // Example: 3.0 shows the header and reasons, while 3.5 or 4.0 hides them. Hiding
                // does not untick boxes, so selectedReasons keeps earlier picks.
                if (RideFeedbackDialog.this.rating < 3.5) {

                    reasonsHeader.setVisibility(View.VISIBLE);
                    reasonsContainer.setVisibility(View.VISIBLE);
                } else {
                    reasonsHeader.setVisibility(View.GONE);
                    reasonsContainer.setVisibility(View.GONE);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free-text box is visible only while the last reason is ticked; its trimmed
                // text is then added to the reasons, and an empty box raises a bottom toast
                // instead.
                if (otherReasonLayout.getVisibility() == View.VISIBLE) {
                    String otherReason = otherReasonInput.getText().toString().trim();
                    if (otherReason != null && !otherReason.equalsIgnoreCase("")) {
                        for (int i = 0; i < selectedReasons.size(); i++) {
                            selectedReasons.remove(i);
                        }
                        selectedReasons.add(otherReason);

                    } else {
                        AppUtils.showBottomToast(RideFeedbackDialog.this.activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.fill_feedback));
                    }
                }
                // For ratings below 3.5 nothing is sent unless at least one reason is present.
                if (selectedReasons.size() > 0 || RideFeedbackDialog.this.rating >= 3.5) {
                    try {
                        LinkedHashMap<String, String> params = new LinkedHashMap<>();
                        JSONObject destLatLng = new JSONObject();
                        // GeoJSON coordinates are stored as longitude then latitude, hence index 1
                        // for lat and index 0 for lon. A missing destination or origin is sent as
                        // the empty JSON object {}.
                        if (destination != null) {
                            destLatLng.put("lat", destination.geometry.coordinates.get(1));
                            destLatLng.put("lon", destination.geometry.coordinates.get(0));
                        }
                        JSONObject originLatLng = new JSONObject();
                        if (origin != null) {
                            originLatLng.put("lat", origin.getLatitude());
                            originLatLng.put("lon", origin.getLongitude());
                        }
                        // Every value is a string: the JSON points are serialised with toString,
                        // and the numbers below are turned into text by concatenation with an
                        // empty string.
                        params.put("origin", originLatLng.toString());
                        params.put("originName", originName);
                        params.put("destination", destLatLng.toString());
                        params.put("destinationName", destinationName);
                        params.put("jadooId", "");
                        params.put("userName", Justdialb2bApplication.getInstance().getUserName());
                        params.put("mode", mode);
                        params.put("rideDuration", "" + rideDuration);


                        // Reasons are attached only for low ratings, in the list's toString form,
                        // e.g. [Interface not user friendly, Maps shut down abruptly]; higher
                        // ratings send the rating alone.
                        if (RideFeedbackDialog.this.rating < 3.5) {
                            params.put("feedback", selectedReasons.toString());
                        }
                        params.put("rating", rating + "");
                        // submit is called directly rather than through execute, so the Retrofit
                        // call is set up on the UI thread and relies on enqueue to run the request
                        // off it.
                        new SubmitFeedbackTask(params).submit();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


        // One row per reason; each row's listeners capture that row's own reason string and
        // checkbox.
        for (final String reason : REASONS) {
            final View v = inflater.inflate(LayoutIds.reason_option, null);
            TextView reasonName = (TextView) v.findViewById(ResourceIds.reason_name);
            reasonName.setText(reason);
            RelativeLayout container = (RelativeLayout) v.findViewById(ResourceIds.reason_container);
            final CheckBox checkBox = (CheckBox) v.findViewById(ResourceIds.reason_check);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Ticking a listed reason records it once and unticks the last row; ticking
                    // the last row unticks every other row and opens the text box. Because
                    // setChecked fires this same listener, those unticks also remove the other
                    // reasons from selectedReasons, keeping the two choices exclusive.
                    if (checkBox.isChecked()) {

                        if (!reason.equalsIgnoreCase(REASONS[REASONS.length - 1])) {
                            if (!selectedReasons.contains(reason)) {
                                selectedReasons.add(reason);
                            }
                            otherReasonLayout.setVisibility(View.GONE);
                            final CheckBox box = (CheckBox) reasonsContainer.getChildAt(reasonsContainer.getChildCount() - 1).findViewById(ResourceIds.reason_check);
                            box.setChecked(false);
                        } else {
                            for (int i = 0; i < reasonsContainer.getChildCount() - 1; i++) {
                                final CheckBox box = (CheckBox) reasonsContainer.getChildAt(i).findViewById(ResourceIds.reason_check);
                                box.setChecked(false);
                            }
                            otherReasonLayout.setVisibility(View.VISIBLE);
                            // Makes the input focusable and calls its click listener, if one is
                            // attached.
                            otherReasonInput.setFocusable(true);
                            otherReasonInput.callOnClick();
                        }
                    } else {
                        // Unticking a listed reason drops it; unticking the last row only hides
                        // the text box, since its text is added to selectedReasons only on submit.
                        if (!reason.equalsIgnoreCase(REASONS[REASONS.length - 1])) {
                            selectedReasons.remove(reason);
                        } else {
                            otherReasonLayout.setVisibility(View.GONE);
                        }

                    }

                }
            });
            // Tapping anywhere on the row toggles its checkbox, which runs the listener above.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.toggle();
                }
            });

            reasonsContainer.addView(v);
        }

    }

    /**
     * Carries one parameter map per submission; it is used through submit, and doInBackground
     * forwards any string arguments to that same method.
     */
    public static class SubmitFeedbackTask extends AsyncTask {
        public LinkedHashMap params;

        public SubmitFeedbackTask(LinkedHashMap params) {
            this.params = params;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return submit((String[]) objects);
        }

        /**
         * Builds a Retrofit instance for each submission and queues the POST asynchronously. The
         * returned empty string does not reflect the outcome, and both callbacks do nothing with
         * the response or failure.
         */
        public String submit(String... urls) {


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/feedback/")
                    .addConverterFactory(new JsonConverterFactory())
                    .client(client())
                    .build();
            FeedbackApi service = retrofit.create(FeedbackApi.class);
            Call<JSONObject> call = service.postFeedback(params);
            call.enqueue(new Callback() {
                             @Override
                             public void onResponse(Call call, retrofit2.Response response) {
                             }

                             @Override
                             public void onFailure(Call call, Throwable t) {
                             }
                         }
            );


            return "";


        }
    }

    public interface FeedbackApi {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, dropping the base
         * URL's path segment; map entries go out as URL query parameters rather than a request
         * body.
         */
        @POST("/nav_feedback.php")
        Call<JSONObject> postFeedback(@QueryMap LinkedHashMap<String, String> params);


    }
}
