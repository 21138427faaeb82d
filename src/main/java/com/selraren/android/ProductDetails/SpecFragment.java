/*
 * Shows a product's specifications as a list of name and value rows fetched from the network for
 * the "pid" argument, with loading, error and retry states. onCreateView builds the screen once,
 * shows the progress layout and starts loadProductDetail. The response comes back through
 * onSuccess, which hides loading and hands the JSON to showSpecs, or through onFailure, which
 * calls showError. The action button sends a product page link built by trackProductOpen, and
 * onSuccess recognizes that response by the share request tag. While registered with EventBus, a
 * connectivity event reloads the data when the device is online.
 */
package com.selraren.android.ProductDetails;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ConnectivityEvent;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SpecFragment extends Fragment implements ResponseListener {

    /**
     * Cached by onCreateView, so a later call returns the same view without reloading.
     */
    public View rootView;
    public RecyclerView specsList;
    public RelativeLayout errorLayout, progressLayout, retryLayout, headerLayout;
    public AppCompatImageView actionButton;
    public String pageTitle = "";
    public JdCustomTextView retryButton;

    /**
     * Offline, only a toast is shown and the error screen stays. Online, the error views are
     * hidden, the list is shown and the request is sent again, ending in onSuccess or onFailure.
     */
    private void onRetry(View v) {
        if (NetworkChecker.getInstance().isOnline(getActivity())) {
            errorLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            specsList.setVisibility(View.VISIBLE);
            showLoading();
            loadProductDetail();
        } else {
            AppUtils.showBottomToast(getActivity(), "No Internet Connection");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroyView. Because the subscription is sticky, the last
        // ConnectivityEvent is delivered at once, possibly before the views exist; in that case
        // onEvent's catch absorbs the failure.
        try {
            // eventbus handle here connectivity event //
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Shows the error screen and lets the user retry.
     */
    public final void showError() {
        // Any exception, such as one from views not yet set, is ignored; the retry listener is set
        // on each call, replacing the previous one.
        try {
            errorLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
            specsList.setVisibility(View.GONE);
            hideLoading();
            retryButton.setOnClickListener(view -> onRetry(view));
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(String tag) {
        try {
            showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * onResponse
     *
     * @Parameters  JSONObject ,String
     * <p/>
     * On response it gives the success response which is used to set the view in the UI.
     */

    @Override
    public void onSuccess(JSONObject j, String tag, LinkedHashMap smap) {
        // A null body is ignored, so the progress layout stays visible.
        if (j == null) {
            return;
        }
        // Only the share request is told apart by its tag; any other response is treated as spec
        // data.
        if (tag.equalsIgnoreCase(AppUtils.shareUrlRequestCode)) {
            DeepLinkHandler.getInstance().shareResponse(j, getActivity());
        } else {
            hideLoading();
            showSpecs(j);
        }
    }

    // builds the product page url and submits it with the user's details for sharing //

    public void trackProductOpen() {
        String url;
        // The URL starts at the site root and gains a city segment only when the "city" argument
        // is non-blank.
        try {
            url = "https://www.store.example/";
            if (getArguments().getString("city") != null && getArguments().getString("city").trim().length() > 0) {
                if (getArguments().getString("city") != null) {
                    url = "https://www.store.example/" + getArguments().getString("city") + "/";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here, for example when getArguments is null, means no share request is
            // sent.
            return;
        }
        try {
            String productName = getArguments().getString("productName");
            try {
                // An ampersand becomes the text U+0026, so the removals below strip only commas,
                // forward slashes and backslashes. A null name skips this step, makes the first
                // replace throw into the empty catch, and is appended as the text null.
                if (productName != null && productName.contains("&")) {
                    productName = productName.replace("&", "U+0026");
                }
                try {
                    productName = productName.replace("&", "");
                    productName = productName.replace(",", "");
                    productName = productName.replace("/", "");
                    productName = productName.replace("\\", "");
                } catch (Exception ex) {
                }
                url = url + productName;
            } catch (Exception e) {
            }
        } catch (Exception ex) {
        }
        try {
            // Example: city "Pune", name "Steel Rod, 8mm", pid "12" and docid "D5" give Pune/Steel
            // Rod 8mm/pid-12/D5?specs=1&docid=D5 after the site root. Uri.encode then escapes the
            // whole string before it goes into the "url" parameter.
            url = url + "/pid-" + getArguments().getString("pid");
            if (getArguments().getString("docid") != null && getArguments().getString("docid").trim().length() > 0) {
                url = url + "/" + getArguments().getString("docid");
            }
            url = url + "?specs=1";
            if (getArguments().getString("docid") != null && getArguments().getString("docid").trim().length() > 0) {
                url = url + "&docid=" + getArguments().getString("docid");
            }
            LinkedHashMap<String, String> hmap = new LinkedHashMap<>();
            hmap.put("case", "insert");
            // Name and mobile come from stored preferences and are sent empty when absent.
            hmap.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            hmap.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            hmap.put("wap", "21");
            hmap.put("url", Uri.encode(url));
            // The response arrives in onSuccess under the share request code and is passed to the
            // deep link handler.
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getInsertUrl(), hmap, AppUtils.shareUrlRequestCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * onCreateView
     *
     * @Parameters LayoutInflater,ViewGroup,Bundle
     * <p/>
     * View is inflate and defined here.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the loaded list when the fragment's view is recreated
        // and avoids a second request.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.fragment_product_specs, container, false);
        headerLayout = rootView.findViewById(ResourceIds.header_layout);
        try {
            // Pushes the header down by the status bar height. If the parent's params are not
            // RelativeLayout params, the cast fails and the header keeps its layout margins.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            layoutParams.setMargins(0, Justdialb2bApplication.getInstance().getStatusBarHeight(), 0, 0);
            headerLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        specsList = rootView.findViewById(ResourceIds.specs_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        specsList.setLayoutManager(manager);
        errorLayout = rootView.findViewById(ResourceIds.error_layout);
        retryLayout = rootView.findViewById(ResourceIds.retry_layout);
        retryButton = rootView.findViewById(ResourceIds.retry_text);
        progressLayout = rootView.findViewById(ResourceIds.progress_layout);
        View backLayout = rootView.findViewById(ResourceIds.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Skips going back when the fragment is detached or the activity is already
                    // finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        actionButton = rootView.findViewById(ResourceIds.action_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackProductOpen();
            }
        });

        // The progress layout stays up until onSuccess hides it or onFailure shows the error
        // screen.
        showLoading();
        loadProductDetail();
        return rootView;

    }

    /*
     * loadProductDetail
     *
     * @Parameters
     * <p/>
     * Requests the specs of the product given by the "pid" argument.
     */

    public final void loadProductDetail() {
        try {
            // Without arguments this throws and is caught, so no request is made and the progress
            // layout stays visible.
            LinkedHashMap<String, String> params = buildSpecParams(getArguments().getString("pid"));
            new StringBuilder().append("Alex load product detail ").append(params);
            ApiRequests.getInstance().fetchSuggestUrl(ApiUrls.getProductDetailUrl(), params, this, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // eventbus unregister here connectivity event //
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An online connectivity event restarts the load with the same steps as a retry; offline
     * events change nothing. Exceptions, such as those from views not yet created, are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectivityEvent event) {
        try {
            if (NetworkChecker.getInstance().isOnline(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                specsList.setVisibility(View.VISIBLE);
                showLoading();
                loadProductDetail();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fixed request parameters sent with the product id; a null pid is put into the map unchanged.
     */
    public final LinkedHashMap<String, String> buildSpecParams(String pid) {
        LinkedHashMap<String, String> hmap = new LinkedHashMap<>();
        hmap.put("pid", pid);
        hmap.put("case", "b2b");
        hmap.put("spec_details", "1");
        hmap.put("searchtype", "pspecs");
        return hmap;
    }

    public final void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        progressLayout.setVisibility(View.GONE);
    }

    /*
     * showSpecs
     *
     * @Parameters JSONObject
     * <p/>
     * Specs information will be there in the list and it is shown here.
     */
    public final void showSpecs(JSONObject j) {
        try {
            // Expects the list under results.results. A missing, non-array or empty list leaves
            // the current adapter, if any, in place, with loading already hidden by onSuccess.
            if (j != null
                    && j.optJSONObject("results") != null
                    && j.optJSONObject("results").optJSONArray("results") != null
                    && j.optJSONObject("results").optJSONArray("results").length() > 0) {
                JSONArray itemArray = j.optJSONObject("results").optJSONArray("results");
                // SpecAdapter ignores the third argument.
                SpecAdapter adapter = new SpecAdapter(getActivity(), itemArray, null);
                specsList.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each JSONArray element, expected to be an object, to a name and value row.
     * getItemCount calls length on items, so the array must not be null.
     */
    public class SpecAdapter extends RecyclerView.Adapter {
        public JSONArray items;
        public Context context;

        public SpecAdapter(Context context, JSONArray items, ProductDetailsBase2 base) {
            this(context, items);
        }

        public SpecAdapter(Context context, JSONArray items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(LayoutIds.item_product_spec, parent, false);
            return new SpecViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                if (holder instanceof SpecViewHolder) {
                    SpecViewHolder vh = (SpecViewHolder) holder;
                    // A non-object element makes the cast throw; the exception is caught and the
                    // row keeps whatever text it had.
                    JSONObject object = (JSONObject) items.get(position);
                    if (object != null) {
                        // Missing "name" or "value" keys show as empty text.
                        vh.nameView.setText(object.optString("name", ""));
                        vh.valueView.setText(object.optString("value", ""));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return items.length();
        }
    }

    public class SpecViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found in the item layout by id; onBindViewHolder sets their text.
         */
        public JdCustomTextView nameView, valueView;

        public SpecViewHolder(View v) {
            super(v);
            nameView = v.findViewById(ResourceIds.spec_name);
            valueView = v.findViewById(ResourceIds.spec_value);

        }
    }
}
