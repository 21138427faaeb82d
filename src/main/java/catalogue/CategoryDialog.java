/*
 * Shows a frameless dialog that lists categories for the DOCID passed in its arguments and reports
 * the one the user taps. onCreateView builds the views and, after a 300 ms delay, calls
 * loadCategories. That method starts the shimmer and sends a request tagged "requesttag", with
 * this dialog as the listener. onSuccess fills the list with a CategoryAdapter when the response
 * holds a non-empty "results" array, and onFailure stops the shimmer and shows a network error.
 * Tapping a row posts an NcidEvent on the default EventBus and dismisses the dialog.
 */
package catalogue;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import org.greenrobot.eventbus.EventBus;

import app.events.NcidEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryDialog extends DialogFragment implements ResponseListener {


    public View rootView = null;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ArrayList categoryItems = new ArrayList();
    public ShimmerFrameLayout shimmerLayout;
    public TextView titleText;
    public AppCompatImageView closeButton;
    public RelativeLayout contentLayout;
    public RelativeLayout progressLayout;
    public TextView subtitleText;

    @Override
    public void onSuccess(JSONObject response, String TAG, LinkedHashMap hdata)
    {
        // A null response leaves the shimmer running. Nothing hides it on a null or empty result;
        // only onFailure hides it without a list.
        if (response == null) {
            return;
        }
        // The tag is compared ignoring case, and responses with any other tag are ignored.
        if (TAG.equalsIgnoreCase("requesttag")) {
            // A missing or empty "results" array leaves the shimmer running and the list without
            // an adapter.
            if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                hideShimmer();
                // A new adapter is built for each matching successful response, replacing any
                // earlier one.
                CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), response.optJSONArray("results"));
                recyclerView.setAdapter(categoryAdapter);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        hideShimmer();
        // subtitleText is null until onCreateView runs, so the message is shown only once the view
        // exists.
        if (subtitleText != null) {
            subtitleText.setText(com.selraren.android.R.string.network_error_message);
        }
    }

    public void loadCategories(String docid) {
        // The shimmer covers the wait and is stopped only by onSuccess with a non-empty result, or
        // by onFailure.
        showShimmer();
        // LinkedHashMap keeps the parameters in insertion order, and every value, the limit
        // included, is sent as a string.
        LinkedHashMap hdata = new LinkedHashMap();

        hdata.put("searchType", "vallcats");
        hdata.put("docid", docid);
        hdata.put("limit", "15");
        hdata.put("tab", "home");

        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getB2bDetailsUrl(), hdata, this, "requesttag", -1);

    }

    /**
     * This helper and showShimmer do nothing until onCreateView has set shimmerLayout.
     */
    public final void hideShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog frame, and the Holo Light theme styles the window.
        int style = DialogFragment.STYLE_NO_FRAME, theme = android.R.style.Theme_Holo_Light;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutIds.dialog_all_categories, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.category_list);
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(ResourceIds.shimmer_layout);
        // A vertical list that is not reversed.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        titleText = (TextView) rootView.findViewById(ResourceIds.title_text);
        titleText.setText("All Categories");
        closeButton = (AppCompatImageView) rootView.findViewById(ResourceIds.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        contentLayout = (RelativeLayout) rootView.findViewById(ResourceIds.content_layout);
        progressLayout = (RelativeLayout) rootView.findViewById(ResourceIds.progress_layout);
        subtitleText = (TextView) rootView.findViewById(ResourceIds.subtitle_text);
        // The progress layout is hidden at once, which leaves the shimmer as the only loading
        // indicator.
        progressLayout.setVisibility(View.GONE);


        // Loading starts 300 ms after the view is created, and the runnable reads the "DOCID"
        // argument only when it runs.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String docid = getArguments().getString("DOCID");
                loadCategories(docid);
            }
        }, 300);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    public final void showShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }


    public class CategoryAdapter extends RecyclerView.Adapter {

        public Context context;
        public JSONArray categories;
        /**
         * Each image URL is this prefix followed directly by the item's "image_path", with no
         * separator added.
         */
        public String imageBaseUrl = "https://media.example/";

        public CategoryAdapter(Context context, JSONArray categories) {
            this.context = context;
            this.categories = categories;
        }

        @Override
        public int getItemCount() {

            return categories.length();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // The element is cast to JSONObject. An index out of range or a non-object element
                // throws, is printed by the outer catch, and leaves the row unbound.
                JSONObject category = (JSONObject) categories.get(position);
                if (category != null) {
                    String category_image = imageBaseUrl + category.optString("image_path");
                    // DiskCacheStrategy.ALL keeps both the downloaded image and the cropped result
                    // on disk, and dontAnimate shows the image without a fade.
                    Glide.with(context).load(category_image).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(((CategoryViewHolder) holder).imageView);
                    ((CategoryViewHolder) holder).nameText.setText(category.optString("categoryDisplay"));
                    ((CategoryViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                        // The listener captures this row's category object, and a recycled holder
                        // gets a new listener on every bind.
                        @Override
                        public void onClick(View v) {
                            try {
                                String categoryName = category.optString("categoryDisplay");
                            } catch (Exception e) {

                            }
                            try {
                                // The event carries the category's "nid" string, which optString
                                // returns as empty if it is absent. The dialog is dismissed only
                                // if the post returns without throwing.
                                NcidEvent mEvent = new NcidEvent(category.optString("nid"));
                                EventBus.getDefault().post(mEvent);
                                dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_category, parent, false);
            CategoryViewHolder cvh = new CategoryViewHolder(view);
            try {
                // The background is set once per inflated row, not on each bind, so it stays
                // behind every image later loaded into that view.
                cvh.imageView.setBackground(getResources().getDrawable(DrawableIds.category_image_background));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cvh;
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView nameText;
            public TextView valueText;
            public RelativeLayout cardLayout;
            public TextView captionText;
            public TextView labelText;
            public RelativeLayout itemLayout;

            /**
             * Looks up every row view once per inflated row, although binding uses only the image,
             * the name text and the item layout.
             */
            public CategoryViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(ResourceIds.category_name);
                valueText = (TextView) view.findViewById(ResourceIds.category_value);
                imageView = view.findViewById(ResourceIds.category_image);
                cardLayout = view.findViewById(ResourceIds.category_card);
                labelText = view.findViewById(ResourceIds.category_label);
                captionText = view.findViewById(ResourceIds.category_caption);
                itemLayout = view.findViewById(ResourceIds.category_item);

            }
        }
    }
}
