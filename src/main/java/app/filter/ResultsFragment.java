/*
 * Shows results passed in through its arguments as a list or a two-column grid, and acts as both
 * ListingActions and PositionListener for the adapter it creates. onCreateView reads the arguments
 * once, builds the RecyclerView and returns the same cached view on later calls. A "Get Best
 * Price" tap opens the row's redirect link in a web view when a user number is known, and
 * otherwise starts B2BLogin. onActivityResult then opens the link carried back in the login result
 * and posts a RefreshEvent.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.login.B2BLogin;

import app.common.DividerDecoration;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import catalogue.PositionListener;

import org.greenrobot.eventbus.EventBus;

import app.events.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultsFragment extends Fragment implements ListingActions, PositionListener {
    public static int LIST_VIEW_TYPE;

    public ArrayList dataList;
    public int viewType;
    public String city = "";
    public String area = "";
    public String sourcePage = "";
    public RecyclerView recyclerView;
    public AppCompatImageView backButton;
    public String mSearch = "";
    public String mNationalCatid = "";
    public String mNewsDesign = "";
    public String mCallText = "";
    public String mGetBestPriceText = "";
    public String mBestDealText = "";
    public String filterSelectedCity = "";
    public ArrayList mTxnButtonDataList;

    /**
     * getCityName and getAreaName answer with the mNewsDesign and filterSelectedCity arguments,
     * not with the city and area fields the adapter receives.
     */
    @Override
    public String getCityName() {
        return mNewsDesign;
    }

    @Override
    public String getAreaName() {
        return filterSelectedCity;
    }

    @Override
    public void onBestPriceClicked(ResultPageListModel model, Activity activity) {
        // Tracking sits in its own try block, so a failing tracker call does not stop the redirect
        // below.
        try{
            DeepLinkHandler.getInstance().trackClick("prsltpge","Get Best Price");
        }catch (Exception e){
            e.printStackTrace();
        }
            try {
                if (AppUtils.hasUserNumber()) {
                    AppUtils.openInWebView(activity, model.getRedirectLink());
                } else {
                    // The redirect link travels inside a JSON string under VERIFICATION_OBJ_KEY so
                    // it survives the login screen, and request code 100 sends the result back to
                    // this fragment's onActivityResult. A JSONException only leaves the object
                    // partly filled; any other exception in this block is swallowed with no trace.
                    Intent intent = new Intent(activity, B2BLogin.class);
                    JSONObject verificationDataObject = new JSONObject();
                    try {
                        verificationDataObject.put("calledFrom", "b2blink");
                        verificationDataObject.put("redirectlink", model.getRedirectLink());
                        verificationDataObject.put("hidegooglefacebooklogin", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationDataObject.toString());
                    getActivity().startActivityFromFragment(this, intent, 100);
                }
            } catch (Exception e) {

            }

    }

    @Override
    public String getSearchQuery() {
        return mSearch;
    }

    /**
     * This getter, getCategoryName and getFallbackSubtitle return argument strings whose keys do
     * not match the method names, so the argument keys decide what callers see.
     */
    @Override
    public String getFallbackTitle() {
        return mGetBestPriceText;
    }


    @Override
    public String getNationalCatId() {
        return mNationalCatid;
    }

    @Override
    public String getCategoryName() {
        return mBestDealText;
    }

    /**
     * Callers get null for the sub-category here and for the filter list below, not an empty
     * value.
     */
    @Override
    public String getSubCategoryName() {
        return null;
    }

    @Override
    public List getFilters() {
        return null;
    }

    @Override
    public String getFallbackSubtitle() {
        return mCallText;
    }


    @Override
    public ArrayList getOfferItems() {
        return mTxnButtonDataList;
    }

    /**
     * Left empty, so a refresh call changes nothing.
     */
    @Override
    public void refresh() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked: any returned Intent qualifies once a user
        // number exists and the verification string is non-empty.
        if (AppUtils.hasUserNumber() && data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null &&
                data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0) {
            try {
                JSONObject verificationDataObject = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                AppUtils.openInWebView(getActivity(), verificationDataObject.getString("redirectlink"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted after the web view attempt, even when the JSON could not be parsed.
            EventBus.getDefault().post(new RefreshEvent());
        }

    }

    /**
     * Position callbacks from the adapter are accepted and ignored.
     */
    @Override
    public void onPositionSelected(int position) {

    }

    public View rootView;
    public View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the first inflated view means the arguments are read and the adapter is built
        // only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragmentResults, container, false);

        headerView = rootView.findViewById(ResourceIds.headerLayout);

        try {
            // Sets the header strip to the status bar's height. The cast needs RelativeLayout
            // params, and any exception leaves the header at its inflated height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            params.height = Justdialb2bApplication.getInstance().getStatusBarHeight();
            headerView.setLayoutParams(params);
        } catch (Exception e) {
        }
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.resultsRecycler);
        // Each string argument replaces its default only when present, so missing keys keep the
        // empty-string defaults.
        if (getArguments() != null) {


            if (getArguments().getString("city") != null) {
                city = getArguments().getString("city");
            }
            if (getArguments().getString("area") != null) {
                area = getArguments().getString("area");

            }
            if (getArguments().getSerializable("data") != null) {
                // Without a "data" argument, dataList keeps its previous value, which is null on
                // first creation.
                dataList = (ArrayList) getArguments().getSerializable("data");

            }
            if (getArguments().getString("frmpg") != null) {
                sourcePage = getArguments().getString("frmpg");

            }
            if (getArguments().getString("mSearch") != null) {
                mSearch = getArguments().getString("mSearch");
            }
            if (getArguments().getString("mNationalCatid") != null) {
                mNationalCatid = getArguments().getString("mNationalCatid");
            }
            if (getArguments().getString("mNewsDesign") != null) {
                mNewsDesign = getArguments().getString("mNewsDesign");
            }
            if (getArguments().getString("mCallText") != null) {
                mCallText = getArguments().getString("mCallText");
            }

            if (getArguments().getString("mGetBestPriceText") != null) {
                mGetBestPriceText = getArguments().getString("mGetBestPriceText");
            }

            if (getArguments().getString("mBestDealText") != null) {
                mBestDealText = getArguments().getString("mBestDealText");
            }
            if (getArguments().getString("filterSelectedCity") != null) {
                filterSelectedCity = getArguments().getString("filterSelectedCity");

            }
            try {
                if (getArguments().getSerializable("mTxnButtonDataList") != null) {
                    mTxnButtonDataList = (ArrayList) getArguments().getSerializable("mTxnButtonDataList");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getInt yields 0 when "mViewType" is absent.
            viewType = getArguments().getInt("mViewType");
        }

        // LIST_VIEW_TYPE selects a one-column grid, which behaves as a list; any other value gives
        // two columns.
        if (viewType == LIST_VIEW_TYPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

        try {
            // Removing from the last index down clears every existing decoration, so exactly one
            // DividerDecoration is attached afterwards.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(recyclerView.getItemDecorationCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        // The fragment passes itself as both the ListingActions and the PositionListener.
        recyclerView.setAdapter(new ResultsAdapter2(getActivity(),
                dataList, viewType, city, area, this, this,sourcePage));

        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Skips the back press when the fragment is detached or its activity is
                    // finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }


}
