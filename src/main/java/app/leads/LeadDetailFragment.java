/*
 * Shows one lead: the company name and posted date from the arguments, a details block, and a
 * single-column list of matching suppliers. onCreateView binds the views, reads the arguments and
 * the saved city and area, and formats the posted date. 400 ms later it requests the lead detail
 * from the network. onSuccess builds the details text from the first result, parses a LeadInfo
 * with Gson when none was passed in, and stores display strings on the first response. It then
 * hands the nested compDetail object to bindLeadDetails, which fills the list. The class also
 * answers ListingActions queries, some with those stored strings.
 */
package app.leads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.filter.ResultsAdapter;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.AppPrefs;
import app.common.DividerDecoration;
import app.common.Logger;
import app.common.ResourceStringArrays;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.autosuggest.AutoSuggestFragment;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import org.json.JSONObject;

import catalogue.PositionListener;

public class LeadDetailFragment extends Fragment implements ResponseListener, ListingActions, PositionListener {

    public View rootView;
    public JdCustomTextView titleView;
    public JdCustomTextView leadNameView;
    public JdCustomTextView dateView;
    public JdCustomTextView detailsView;
    public RecyclerView recyclerView;
    public CoordinatorLayout coordinatorLayout;
    public GridLayoutManager layoutManager;
    public AppCompatImageView backButton;
    public JdCustomTextView enquireView;

    /**
     * Either passed in under the leaddetail argument or parsed from the first detail response;
     * onSuccess only parses it while it is still null.
     */
    public LeadInfo leadDetail;


    public String postedDate;
    public boolean firstLoad = true;
    public boolean listLoaded = true;
    public boolean hasLoadedDetail = false;
    /**
     * These five empty strings are passed unchanged to the ResultsAdapter constructor.
     */
    public String tidValue = "";
    public String categoryName = "";
    public String areaFilter = "";
    public String sortOrder = "";
    public String searchQuery = "";

    public ArrayList leadItems = new ArrayList();
    public ResultsAdapter leadsAdapter;
    public String tid = "";
    public String companyName = "";
    public String leadDate = "";
    public String subHeader1Text = "";
    public String userCity;
    public String userArea;
    /**
     * Read from rfqlink in the detail response and opened by the enquire button; null until a
     * response with results arrives.
     */
    public String rfqLink;
    public AppCompatImageView callIcon;


    public LeadDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the view means a repeated onCreateView call does not re-inflate, re-add the
        // divider decoration or request the details again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.leadDetailFragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.leadRecycler);
        titleView = (JdCustomTextView) rootView.findViewById(ResourceIds.titleText);
        leadNameView = (JdCustomTextView) rootView.findViewById(ResourceIds.leadName);
        dateView = (JdCustomTextView) rootView.findViewById(ResourceIds.leadDate);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(ResourceIds.coordinatorLayout);

        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.backButton);
        callIcon = (AppCompatImageView) rootView.findViewById(ResourceIds.callIcon);
        detailsView = (JdCustomTextView) rootView.findViewById(ResourceIds.leadDetails);
        enquireView = (JdCustomTextView) rootView.findViewById(ResourceIds.enquireButton);

        titleView.setText(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.leadDetailTitle));
        callIcon.setVisibility(View.GONE);

        backButton.setOnClickListener((View v) -> {
            getActivity().onBackPressed();
        });

        // Without arguments tid stays empty, so the detail request below is sent with an empty
        // tid.
        if (getArguments() != null) {
            tid = getArguments().getString("tid");
            companyName = getArguments().getString("pname");
            leadDate = getArguments().getString("leaddate");
            leadDetail = (LeadInfo) getArguments().getSerializable("leaddetail");
        }

        userCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        userArea = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");

        Timestamp timestamp;
        // Dates are formatted here only when LeadInfo came in the arguments; otherwise
        // updatePostedDate does it after the response is parsed.
        if (leadDetail != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date d = sdf.parse(leadDate);
                long milliseconds = d.getTime();
                timestamp = new Timestamp(milliseconds);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp.getTime());
                // leadDate is parsed as dd-MM-yyyy. A month field of 03 gives getMonth() 2 and the
                // label at index 2, and the day prints without a leading zero, so 05 shows as 5. A
                // null or malformed date throws, is printed, and leaves postedDate null.
                postedDate = String.valueOf(calendar.get(Calendar.DATE)) + " " + new ResourceStringArrays().labels[d.getMonth()] + " " + String.valueOf(calendar.get(Calendar.YEAR));
            } catch (Exception e) {
                e.printStackTrace();
            }
            leadNameView.setText(companyName);
            dateView.setText("Posted on \u2022 ");
            // With postedDate null, only the "Posted on •" prefix is shown.
            if (postedDate != null) {
                dateView.append(postedDate);
            }

        }
        // Handler() binds to the calling thread's looper, so loadLeadDetails runs on the main
        // thread 400 ms after the view is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLeadDetails();
            }
        }, 400);

        enquireView.setOnClickListener((View view) -> {
            AppUtils.openInWebView(getActivity(), rfqLink);
        });

        Justdialb2bApplication.getInstance().applyStatusBarPadding(coordinatorLayout);

        return rootView;
    }

    public final void loadLeadDetails() {
        // With no connection the request is simply not sent, and nothing in this class retries it.
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            LinkedHashMap params = new LinkedHashMap();
            params.put("tid", tid);
            params.put("case", "detail");
            // onSuccess matches the LEADS_DETAILS tag, ignoring case, to pick out this response.
            ApiRequests.getInstance().fetchLeads(ApiUrls.getLeadsUrl(), params, this, "LEADS_DETAILS");
        }
    }

    @Override
    public void onSuccess(JSONObject response, String requestTag, LinkedHashMap params) {
        if (requestTag.equalsIgnoreCase("LEADS_DETAILS") && response != null) {
            // If "results" is missing, jsonObject stays null and the null check below returns.
            JSONObject jsonObject = response.optJSONArray("results") != null ? response.optJSONArray("results").optJSONObject(0) : null;
            if (jsonObject != null) {
                // Only the first element of results is used; an empty array or a non-object
                // element also returns here.
                rfqLink = jsonObject.optString("rfqlink");
            } else {
                return;
            }
            // Details text is sub_header1, then one "question answer" line per entry in the lead's
            // user data, then sub_header2, so two questions give four lines. Any exception, such
            // as missing user data, is printed and leaves the text as it was.
            try {
                subHeader1Text = jsonObject.optString("sub_header1");
                StringBuilder sb = new StringBuilder();
                sb.append(subHeader1Text + "\n");

                // When the lead came without arguments, the parsed LeadInfo supplies the name and
                // date, and updatePostedDate fills the header views.
                if (leadDetail == null) {
                    leadDetail = Justdialb2bApplication.getInstance().gson.fromJson(jsonObject.toString(), LeadInfo.class);
                    companyName = leadDetail.getProductName();
                    leadDate = leadDetail.getLeadDate();
                    updatePostedDate();
                }
                if (leadDetail != null && leadDetail.getUserData().getResponse().size() > 0) {
                    for (int i = 0; i < leadDetail.getUserData().getResponse().size(); i++) {
                        sb.append(((Question) leadDetail.getUserData().getResponse().get(i)).getEmailQuestion() + " ");
                        sb.append(((Question) leadDetail.getUserData().getResponse().get(i)).getAnswer() + "\n");
                    }
                }

                sb.append(jsonObject.optString("sub_header2"));
                detailsView.setText(sb.toString());

                detailsView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Display strings are read only until a successful bind sets hasLoadedDetail, so later
            // responses do not overwrite them; missing keys give "0" for newbddesign and empty
            // strings for the others.
            if (!hasLoadedDetail) {
                newAddress = "";
                newAddressColor = "";
                newBdDesign = "0";
                callText = "";
                bdTextData = "";

                response.optString("adword_docids", "").split(",");
                newAddress = response.optString("newadd", "");
                newAddressColor = response.optString("newaddcolor", "");
                newAddressTextColor = response.optString("newaddtextcolor", "");
                newBdDesign = response.optString("newbddesign", "0");
                callText = response.optString("calltext", "");
                bdTextData = response.optString("bdtextdata", "");
            }
            // Runs even when building the details text failed, using the compDetail object nested
            // in the first result.
            bindLeadDetails(jsonObject.optJSONObject("compDetail"));
        }
    }

    public String newAddress;
    public String newAddressColor;
    public String newAddressTextColor;
    /**
     * Defaults to "0" and is returned by getCityName; callText and bdTextData are returned by
     * getFallbackSubtitle and getFallbackTitle.
     */
    public String newBdDesign = "0";
    public String callText = "";
    public String bdTextData = "";

    /**
     * Passes the company detail to parseSearchResults, which fills leadItems, then shows them. The
     * recycler's adapter is only set in this method, so a non-null adapter is leadsAdapter and is
     * just refreshed; the first call builds it as a supplier list with no footer.
     */
    public final void bindLeadDetails(JSONObject jsonObject) {
        try {
            Logger.debug("Sam here json " + jsonObject);
            // Only bind when the company detail carries a non-empty results.data array
            if (jsonObject == null || !jsonObject.has("results")
                    || !(jsonObject.get("results") instanceof JSONObject)
                    || jsonObject.optJSONObject("results") == null
                    || jsonObject.optJSONObject("results").optJSONArray("data") == null
                    || jsonObject.optJSONObject("results").optJSONArray("data").length() <= 0) {
                return;
            }
            DeepLinkHandler.getInstance().parseSearchResults(jsonObject, this.leadItems, new LinkedHashMap(), "");
            if (this.recyclerView.getAdapter() != null) {
                this.leadsAdapter.setHasFooter(false);
                this.leadsAdapter.notifyDataSetChanged();
            } else {
                this.leadsAdapter = new ResultsAdapter(getActivity(), this.layoutManager, this.leadItems, this, this.tidValue, this.categoryName, this.categoryName, this.areaFilter, this.sortOrder, this.searchQuery, this.userCity, this.userArea, this, "EnquiryNow");
                this.leadsAdapter.setHasFooter(false);
                this.leadsAdapter.setViewType(AutoSuggestFragment.SUPPLIER_TYPE);
                this.recyclerView.setAdapter(this.leadsAdapter);
            }
            // These flags change only after a successful bind; an early return or exception leaves
            // them as they were, so display strings are read again on the next response.
            this.firstLoad = false;
            this.listLoaded = false;
            this.hasLoadedDetail = true;
        } catch (Exception e) {
            Logger.debug("Sam here json err" + e.getMessage());
        }
    }

    @Override
    public void onPositionSelected(int i) {

    }

    @Override
    public List getFilters() {
        return null;
    }

    /**
     * Returns the stored newbddesign value, "0" until a first response sets it.
     */
    @Override
    public String getCityName() {
        return newBdDesign;
    }

    @Override
    public String getAreaName() {
        return null;
    }

    @Override
    public String getSearchQuery() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getSubCategoryName() {
        return null;
    }

    @Override
    public String getNationalCatId() {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public ArrayList getOfferItems() {
        return null;
    }


    @Override
    public void onBestPriceClicked(ResultPageListModel listItem, Activity activity) {

    }

    @Override
    public void onFailure(String requestTag) {

    }

    public String pageText = "";

    /**
     * These two getters supply the bdtextdata and calltext strings from the first bound response,
     * and return empty strings before that.
     */
    @Override
    public String getFallbackTitle() {
        return bdTextData;
    }

    @Override
    public String getFallbackSubtitle() {
        return callText;
    }

    /**
     * Same date formatting as onCreateView, for a date that arrived in the response. Any failure
     * while writing the views is swallowed, so the name may be set without the date.
     */
    public final void updatePostedDate() {
        Timestamp timestamp;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date d = sdf.parse(leadDate);
            long milliseconds = d.getTime();
            timestamp = new Timestamp(milliseconds);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp.getTime());
            postedDate = String.valueOf(calendar.get(Calendar.DATE)) + " " + new ResourceStringArrays().labels[d.getMonth()] + " " + String.valueOf(calendar.get(Calendar.YEAR));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            leadNameView.setText(companyName);
            dateView.setText("Posted on \u2022 ");
            dateView.append(postedDate);
        } catch (Exception e) {
        }
    }
}
