/*
 * Shows the categories a listing also appears in. onCreateView builds the screen once and starts
 * loadAlsoListed. That method requests the list for the "doc_id" argument and, when the "results"
 * array is non-empty, hands it to AlsoListedAdapter for the RecyclerView. The progress dialog made
 * in onCreateView is shared with the request callbacks, and success, parse failure and network
 * error each cancel it. The inner adapter renders one text row per result and reads the fragment's
 * arguments when a row is clicked.
 */
package catalogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.common.ProgressDialogs;
import app.network.NetworkChecker;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;

public class AlsoListedFragment extends Fragment {
    public RelativeLayout container;
    public Context context;
    public Dialog progressDialog;
    public JdCustomTextView titleView;
    public View rootView;
    public RecyclerView recyclerView;
    public AppCompatImageView backButton;

    public AlsoListedFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the kept view when the fragment's view is recreated, such as after coming back
        // from the back stack, keeps the list already shown and skips a second request.
        if(rootView != null){
            return rootView;
        }
        rootView =  inflater.inflate(LayoutIds.fragment_also_listed, container, false);
        titleView = rootView.findViewById(ResourceIds.title_text);
        this.container=rootView.findViewById(ResourceIds.root_container);
        Justdialb2bApplication.getInstance().applyStatusBarPadding(this.container);
        context = getActivity();
        // Setting a click listener makes this layer clickable, so touches on it are consumed here
        // instead of reaching views behind the fragment.
        rootView.findViewById(ResourceIds.touch_blocker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recyclerView = rootView.findViewById(ResourceIds.also_listed_recycler);

        backButton = rootView.findViewById(ResourceIds.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen by popping the activity's fragment back stack; getActivity()
                // must still be attached when the button is pressed.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Created before loadAlsoListed runs so the request callbacks can cancel it; each callback
        // skips the cancel when the field is null.
        progressDialog = ProgressDialogs.createProgressDialog(context,
                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.loading_message));
        loadAlsoListed();
        AppUtils.doNothing(getActivity());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country");
    }

    public final void loadAlsoListed() {
        // Without a connection the method returns before building any request, so the list stays
        // empty.
        boolean isConnected = NetworkChecker.getInstance().isConnected(getActivity());
        if (!isConnected) {
            return;
        }
        // Volley policy of a 40000 ms first timeout, one retry and backoff multiplier 1.0, so the
        // retry gets 40000 + 40000 × 1.0 = 80000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(40000, 1, 1.0f);
        // getArguments() must be non-null here; for doc_id "A1" and stored language "en" (the
        // default when "user_lang" is unset) the query ends "docid=A1&case=listed&ln=en".
        String rest = "docid=" + getArguments().getString("doc_id");
        String langCode = "&ln=" + AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_lang", "en");
        String url = "https://win.directory.example/01may2020/more_listed.php?" + rest + "&case=listed" +langCode;

        Request copyRequest = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    // A response without a "results" array makes optJSONArray return null and
                    // length() throw; the catch below still cancels the dialog and nothing is
                    // shown. An empty array also leaves the list empty.
                    if (response != null && response.optJSONArray("results").length() > 0) {
                        // The layout manager is set together with the adapter, so only a non-empty
                        // response configures the list.
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(layoutManager);
                        AlsoListedAdapter alsoListedAdapter = new AlsoListedAdapter(response.optJSONArray("results"));
                        recyclerView.setAdapter(alsoListedAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley asks for headers when it sends, so every attempt, the retry included,
                // carries the auth headers.
                return AppUtils.getAuthHeaders();
            }
        };
        copyRequest.setRetryPolicy(retryPolicy);
        try {
            // Turning off caching for this request and clearing the queue's shared cache make the
            // list come from the network. Cancelling requests tagged "also_listed_in" drops an
            // earlier load still in flight. A failure here is only logged, and the new request is
            // still added.
            copyRequest.setShouldCache(false);
            Justdialb2bApplication.getInstance().cancelRequests("also_listed_in");
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag matches the one cancelled above, so the next call to loadAlsoListed can cancel
        // this request.
        Justdialb2bApplication.getInstance().addTaggedRequest(copyRequest, "also_listed_in");

    }

    /**
     * Adapter over the raw results array, with one row per element showing a category name and
     * carrying a click listener.
     */
    public class AlsoListedAdapter extends RecyclerView.Adapter {
        public JSONArray alsoListedJArray;

        public AlsoListedAdapter(JSONArray jsonArray) {
            alsoListedJArray = jsonArray;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each row its own type, so a holder is only
            // reused for the same position.
            return position;
        }

        @Override
        public int getItemCount() {
            return alsoListedJArray.length();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(LayoutIds.item_also_listed, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            JSONObject categoryJObj = alsoListedJArray.optJSONObject(position);
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            // The localized "categoryln" name wins and "category" is the fallback. A value that is
            // empty or the text "null" in any case is skipped, and if both are skipped the text
            // view keeps what it had. Html.fromHtml renders markup, so "A &amp; B" shows as "A &
            // B".
            if (!categoryJObj.optString("categoryln", "").isEmpty() && !categoryJObj.optString("categoryln", "").equalsIgnoreCase("null")) {
                holder.categoryText.setText(Html.fromHtml(categoryJObj.optString("categoryln")));
            } else if (!categoryJObj.optString("category", "").isEmpty() && !categoryJObj.optString("category", "").equalsIgnoreCase("null")) {
                holder.categoryText.setText(Html.fromHtml(categoryJObj.optString("category")));
            }

            holder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String area = "";
                    String city = "";
                    // Area and city are copied from the arguments only when they hold more than
                    // whitespace; otherwise they stay empty strings.
                    if (getArguments().getString("area") != null && getArguments().getString("area").trim().length() > 0) {
                        area = getArguments().getString("area");
                    }
                    if (getArguments().getString("city") != null && getArguments().getString("city").trim().length() > 0) {
                        city = getArguments().getString("city");
                    }
                } //end of onclick
            });
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public JdCustomTextView categoryText;
            public View itemRoot;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                categoryText = itemView.findViewById(ResourceIds.category_text);
                itemRoot = itemView;
            }
        }
    }
}
