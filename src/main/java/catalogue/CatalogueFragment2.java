/*
 * Shows one company's catalogue screen. It has a header with name, address, rating and badges, a
 * footer of call, quote-request and chat actions, and a tab pager whose pages are built from
 * server data. onCreateView fills the header from fragment arguments, then after a short delay
 * sends two requests, tagged COMMON and CATALOGUE_HOME, to the same endpoint. onSuccess stores
 * each response, and parseResponse turns the COMMON one into companyInfo, listModel, homeTabs and
 * the footer; only once both responses have arrived does setupTabs build the child fragments
 * through buildTabFragments. Footer actions go through startCall, onRfqClick and
 * launchWhatsAppLink, and a login screen started from here returns to onActivityResult, which
 * resumes the action named in its payload.
 */
package catalogue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.filter.DisplayOption;
import app.filter.EnquiryRequest;
import app.filter.FilterEntry;
import app.filter.FilterState;
import app.filter.NodePair;
import app.filter.ResultPageListModel;
import app.filter.ResultSection;
import app.filter.TextValue;
import app.filter.VideoItem;

import app.common.AppPrefs;
import app.common.Analytics;
import app.common.ImageLoader;
import app.common.Logger;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ConnectivityEvent;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import app.permissions.PermissionHelper;

import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MiscIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.bus.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Priority;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.catalouge.UpiDeepLinking;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.AttrDataBean;
import com.selraren.android.catalouge.model.AttrDataNodeDetails;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.CatalougeHomeTabs;
import com.selraren.android.catalouge.model.CompnayInfoNew;
import com.selraren.android.catalouge.model.FooterInfo;
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;
import com.selraren.android.utils.RatingBar;

import app.events.FooterVisibilityEvent;
import app.events.NcidEvent;
import app.events.RefreshEvent;

import android.graphics.Color;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network results come back through the ResponseListener callbacks onSuccess and onFailure, and
 * onQuerySelected turns a query from a child tab into an NcidEvent. Most state lives in public
 * fields because the anonymous listeners and the static helpers below read and write it through
 * the owning instance.
 */
public class CatalogueFragment2 extends Fragment implements ResponseListener, QueryListener {
    public RelativeLayout offlineLayout;
    /**
     * Holds the "pid" argument, empty by default. requestTabData and every tab bundle add it only
     * when it is non-empty, so an absent argument (null) and an empty one behave the same.
     */
    public String pid = "";
    /**
     * Starts as the CATALOGUE_TAB argument and is later overwritten with the server tab name whose
     * sel is "1". Its case depends on the source, and readers compare it differently: getTabKey
     * and startCall match exact strings, while setupTabs ignores case and whitespace.
     */
    public String selectedTab;
    /**
     * Comes first from the "docid" argument and is replaced in bindCompanyInfo by the server's
     * docid. It is sent with both tab requests and the follow request, and shareCatalogue needs it
     * to be non-empty.
     */
    public String docId;
    /**
     * Set only from the "name" argument. bindCompanyInfo writes the server name to nameText but
     * not to this field, so without the argument shareCatalogue finds it empty and sends nothing.
     */
    public String companyName;
    public String area;
    public String rating;
    public String totalRating;
    /**
     * The argument value takes priority. bindCompanyInfo falls back to the server thumbnail only
     * when this is null or empty, so a launcher-supplied image is never replaced.
     */
    public String imageUrl;
    public AppCompatImageView backIcon;
    /**
     * Filled by bindFooter from the footer results. startCall copies it into the enquiry, and
     * buildSmsParams sends it as sms_email_link.
     */
    public String smsEmailLink;
    /**
     * Keeps the last query passed to onQuerySelected; the same value also goes out on the event
     * bus.
     */
    public String ncid = "";

    /**
     * These two flags gate tab building. Each response type sets its own flag, and whichever of
     * COMMON or CATALOGUE_HOME arrives second sees the other flag already true and calls
     * setupTabsAndRender.
     */
    public Boolean catalogueLoaded = false;
    public Boolean commonLoaded = false;
    public ArrayList fragments = new ArrayList();
    public View rootView;
    public LinearLayout footerLayout;

    public JdCustomTextView callText;
    /**
     * Raw CATALOGUE_HOME response. buildTabFragments passes it to the Home tab as a string, and
     * the flag gate in onSuccess makes sure it is set before that read happens.
     */
    public JSONObject catalogueHomeData;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public JdCustomTextView nameText;
    public ShimmerFrameLayout shimmerLayout;
    public ImageView companyImage;
    public ImageView trustedBadge;
    public CardView footerCard;
    public AppCompatImageView verifiedBadge;
    public RatingBar ratingBar;
    public RelativeLayout errorLayout;
    public RelativeLayout toolbarLayout;
    public RelativeLayout titleLayout;
    public CoordinatorLayout coordinatorLayout;

    public JdCustomTextView areaText;
    public JdCustomTextView retryText;
    public JdCustomTextView ratingText;
    public JdCustomTextView followText;

    public JdCustomTextView distanceText;

    public LinearLayout rfqLayout;
    public LinearLayout bestPriceLayout;

    public AppCompatImageView shareIcon;
    public AppCompatImageView verifiedImage, bestPriceIcon, rfqIcon, mapIcon;
    public View footerView;
    public JdCustomTextView attrText;
    public LinearLayout attrLayout;

    /**
     * Two maps that this class initialises but never fills or reads.
     */
    public LinkedHashMap tabParams = new LinkedHashMap();
    public LinkedHashMap extraParams = new LinkedHashMap();
    public String redirectionUrl;
    public CardView callCard, rfqCard, chatCard;
    public TabsPagerAdapter pagerAdapter;
    public LinearLayout headerLayout, thirdLayout;

    public JdCustomTextView ratingCountText;
    public AppCompatImageView jdPayImage;
    public LinearLayout callContainer;

    public String city = "";


    /**
     * The label of the selected tab, starting as "Home". onTabSelected replaces it with the tab
     * text, and shareCatalogue puts it, without spaces and in lower case, into the shared link
     * path.
     */
    public String currentTab = "Home";
    public LinearLayout ratingLayout;
    /**
     * Stays "0" until bindCompanyInfo copies the server's ask_mobile. Only the value "1" makes
     * buildSmsParams return a payload; startCall also forwards the value in the enquiry.
     */
    public String askMobileValue = "0";
    /**
     * Footer layout code from computeFooterType: 0 hides the footer, 1 shows call and request
     * cards, 2 shows call only, 3 shows request only.
     */
    public int footerType = 0;
    public AttrDataBean attrData;
    public String followAction = "";

    public AppBarLayout appBar;

    /**
     * Kept from bindFooter so that onActivityResult can reopen the chat link after a login that
     * the chat card started.
     */
    public FooterInfo.Msgpop whatsAppPopup;
    /**
     * Page that a header tap jumps to. It defaults to 2 and buildTabFragments overwrites it with
     * the server index of the "About us" tab when one exists.
     */
    public int mapTabIndex = 2;
    /**
     * Built from compInfo_new.results on each COMMON parse and handed to the Home, Products and
     * Services tabs as a Serializable argument.
     */
    public ResultPageListModel listModel = new ResultPageListModel();
    /**
     * Stays null until a COMMON response with compInfo_new is parsed. bindFooter's listeners and
     * onRequestPermissionsResult read it, the latter to reopen the map after a grant.
     */
    public CompnayInfoNew companyInfo = null;
    public JdCustomTextView rfqText;
    public CatalougeHomeTabs homeTabs = null;
    /**
     * One request code used for the permission request, the settings launch and the check in
     * onRequestPermissionsResult, so all three must stay equal.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 4004;

    /**
     * Parallel lists: buildTabFragments appends a fragment and its title together, so index k of
     * one always matches index k of the other when they are handed to the pager adapter.
     */
    public final List<Fragment> tabFragments = new ArrayList<>();
    public final List<String> tabTitles = new ArrayList<>();

    public void onBackPressed() {
    }

    /**
     * Retries only when a network is available. It hides both error layouts, starts the shimmer
     * and repeats both requests. The "HOME" tag falls into requestTabData's non-COMMON branch, so
     * it goes out as the vcatalogue request with the CATALOGUE_HOME response tag. When offline,
     * only a toast appears and the error layouts stay visible.
     */
    private void onRetryClick(final View view) {
        if (NetworkChecker.getInstance().isConnected(getActivity())) {
            errorLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            showShimmer();
            requestTabData("COMMON");
            requestTabData("HOME");
        } else {
            AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.OFFLINE_CONNECTION_MSG));
        }
    }

    /**
     * Positive-button handler of the location dialog. It opens the app's settings page with the
     * location request code so the user can grant the permission by hand.
     */
    private void onPermissionDialogConfirm(final DialogInterface dialogInterface, final int which) {
        PermissionHelper.openAppSettings(getActivity(), REQUEST_LOCATION_PERMISSION);
    }

    /**
     * Negative-button handler. cancel() also fires the dialog's dismiss listener, which here does
     * nothing.
     */
    public static void cancelDialog(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view, for example after returning from the back stack, reuses the first
        // inflated tree. Arguments are not read again, listeners are not rebound and no new
        // requests are sent on that path.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(LayoutIds.fragment_catalogue_2, container, false);
        try {
            Logger.debug("Alex here footerhide 5550001234 ehhjefhf onResume");
            // Asks the host activity to show its footer. Only the two host types checked here are
            // told; any other host is left alone, and every failure in this block is ignored.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception e) {
        }
        companyImage = rootView.findViewById(ResourceIds.company_logo);
        footerView = rootView.findViewById(ResourceIds.footerview);
        shimmerLayout = rootView.findViewById(ResourceIds.shimmer_layout);
        nameText = rootView.findViewById(ResourceIds.tv_comp_name);
        errorLayout = rootView.findViewById(ResourceIds.error_layout);
        offlineLayout = rootView.findViewById(ResourceIds.offline_layout);
        areaText = rootView.findViewById(ResourceIds.tv_comp_area_details);
        ratingText = rootView.findViewById(ResourceIds.my_summary_section_custom_comp_rating);
        ratingBar = rootView.findViewById(ResourceIds.custom_comp_rating_view);
        ratingCountText = rootView.findViewById(ResourceIds.tv_total_rating);
        attrLayout = rootView.findViewById(ResourceIds.attr_Layout);
        titleLayout = rootView.findViewById(ResourceIds.title_layout);
        headerLayout = rootView.findViewById(ResourceIds.headerlayout);
        // INVISIBLE rather than GONE keeps the attribute row's space in the header. The row
        // becomes visible only when the attrdata argument or bindAttrData finds content.
        attrLayout.setVisibility(View.INVISIBLE);
        retryText = rootView.findViewById(ResourceIds.reload_text);
        viewPager = rootView.findViewById(ResourceIds.viewpager);
        ratingLayout = rootView.findViewById(ResourceIds.comp_rating_layout);
        verifiedImage = rootView.findViewById(ResourceIds.attr_verified_image);
        trustedBadge = rootView.findViewById(ResourceIds.iv_trusted_tag);
        attrText = rootView.findViewById(ResourceIds.attr_text);
        followText = rootView.findViewById(ResourceIds.btn_company_follow);
        // The follow button starts hidden; its listener and label updates below still run whenever
        // it is shown.
        followText.setVisibility(View.GONE);
        verifiedBadge = rootView.findViewById(ResourceIds.iv_verified_tag);
        footerCard = rootView.findViewById(ResourceIds.footer_card);
        rfqText = rootView.findViewById(ResourceIds.rfq_text);
        callText = rootView.findViewById(ResourceIds.bdheader_phnum_text);
        footerLayout = rootView.findViewById(ResourceIds.footerlayout);
        rfqLayout = rootView.findViewById(ResourceIds.rfqlayout);
        bestPriceLayout = rootView.findViewById(ResourceIds.bestpricelayout);
        tabLayout = rootView.findViewById(ResourceIds.tabLayout);
        shareIcon = rootView.findViewById(ResourceIds.shareIcon);
        bestPriceIcon = rootView.findViewById(ResourceIds.bestpriceIcon);
        rfqIcon = rootView.findViewById(ResourceIds.rfqIcon);
        mapIcon = rootView.findViewById(ResourceIds.ic_map);
        thirdLayout = rootView.findViewById(ResourceIds.thirdlayout);
        distanceText = rootView.findViewById(ResourceIds.headertwo_distance_text);
        callContainer = rootView.findViewById(ResourceIds.headerimagesection_container);
        // The call shortcut stays invisible until the "number" argument is present or bindFooter
        // picks footer type 1 or 2.
        callContainer.setVisibility(View.INVISIBLE);
        jdPayImage = rootView.findViewById(ResourceIds.verified_jdpay_imageview);
        jdPayImage.setVisibility(View.GONE);
        try {
            // A missing "pid" is tolerated here. getString returns null, and the later length
            // checks treat null as empty.
            pid = getArguments().getString("pid");
        } catch (Exception e) {
        }
        docId = getArguments().getString("docid");
        // Defaults to an empty string, so requestTabData skips the seltab parameter and setupTabs
        // opens page 0.
        selectedTab = getArguments().getString("CATALOGUE_TAB", "");
        callCard = rootView.findViewById(ResourceIds.callcard);
        rfqCard = rootView.findViewById(ResourceIds.rfqcard);
        chatCard = rootView.findViewById(ResourceIds.chatcard);
        backIcon = rootView.findViewById(ResourceIds.back_icon);
        appBar = rootView.findViewById(ResourceIds.appBar);
        toolbarLayout = rootView.findViewById(ResourceIds.toolbarlayout);
        coordinatorLayout = rootView.findViewById(ResourceIds.coordinator);
        Justdialb2bApplication.getInstance().applyStatusBarPadding(coordinatorLayout);
        // This icon goes back through the deep-link handler, while header_back_layout below calls
        // the activity's onBackPressed; the two back paths can behave differently.
        backIcon.setOnClickListener((View v) -> {
            try {
                DeepLinkHandler.getInstance().goBack(getActivity());
            } catch (Exception e) {
            }
        });
        // Keeps up to three pages on each side of the current one alive, so tabs already built are
        // not recreated when the user swipes back to them.
        viewPager.setOffscreenPageLimit(3);

        // Flips the label before the request is sent. A label of "follow", in any case, sends
        // follow_vendor and shows "Following"; anything else sends unfollow_vendor. A user who is
        // not logged in is sent to the login screen with calledFrom CATALOGUE_FOLLOW and request
        // code 100, and onActivityResult performs the toggle on return.
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (AppUtils.hasUserNumber()) {
                        if (followText.getText().toString().equalsIgnoreCase("follow")) {
                            followAction = "follow_vendor";
                            followText.setText("Following");
                        } else {
                            followAction = "unfollow_vendor";
                            followText.setText("Follow");
                        }
                        sendFollowAction(followAction);
                    } else {
                        Intent intent = new Intent(getActivity(), B2BLogin.class);
                        JSONObject data = new JSONObject();
                        try {
                            data.put("calledFrom", "CATALOGUE_FOLLOW");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, data.toString());
                        getActivity().startActivityFromFragment(CatalogueFragment2.this, intent, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rootView.findViewById(ResourceIds.header_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {

                }
            }
        });
        // Fills the header from the launcher's arguments so it shows content before any response;
        // bindCompanyInfo overwrites these views once COMMON arrives.
        try {
            companyName = getArguments().getString("name");
            area = getArguments().getString("area");
            rating = getArguments().getString("rating");
            imageUrl = getArguments().getString("image");
            totalRating = getArguments().getString("totalRating");
            if (companyName != null && companyName.length() > 0) {
                nameText.setText(companyName);
            }
            if (area != null && area.length() > 0) {
                areaText.setText(area);
            }
            // Example: totalRating "1" shows "1 Rating", "12" shows "12 Ratings". Null, empty or
            // "0" shows "-", resets the stars to 0 and hides the count. The rating row is visible
            // in both cases.
            if (totalRating != null && totalRating.length() > 0 && !totalRating.equalsIgnoreCase("0")) {
                ratingLayout.setVisibility(View.VISIBLE);
                if (rating != null && rating.length() > 0) {
                    ratingText.setText(rating);
                    try {

                        // A rating that is not a plain number, such as "4.2/5", throws here. The
                        // error is ignored and the stars keep their previous value.
                        ratingBar.setStar(Float.parseFloat(rating));
                    } catch (Exception e) {
                    }

                }

                if (totalRating.equalsIgnoreCase("1")) {
                    ratingCountText.setText(totalRating + " Rating");
                } else {
                    ratingCountText.setText(totalRating + " Ratings");
                }

            } else {
                ratingLayout.setVisibility(View.VISIBLE);
                ratingText.setText("-");
                try {
                    ratingBar.setStar(0);
                } catch (Exception e) {

                }
                ratingCountText.setVisibility(View.GONE);

            }
            if (imageUrl != null && imageUrl.length() > 0) {
                ImageLoader.getInstance().loadImageByType(companyImage, imageUrl, 0, 0, ImageLoader.counter, ColorIds.placeholder, Priority.HIGH);
            }

            // The verified badge shows only for the exact value "1", ignoring case; anything else,
            // including a missing argument, hides it.
            if (getArguments().getString("verified") != null && getArguments().getString("verified").length() > 0 && getArguments().getString("verified").equalsIgnoreCase("1")) {
                verifiedBadge.setVisibility(View.VISIBLE);
            } else {
                verifiedBadge.setVisibility(View.GONE);
            }
            try {
                // Unlike parseResponse, this path accepts any non-blank JSON and does not require
                // a redirection_url. Invalid JSON is caught and the image stays hidden.
                if (getArguments() != null && getArguments().getString("jdpayJson") != null && getArguments().getString("jdpayJson").trim().length() > 0) {
                    showJdPayImage(new JSONObject(getArguments().getString("jdpayJson")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The attrdata argument uses the keys mNode31, mJdVerified and mJdTrusted, which
                // match what bindAttrData reads from node3 entries 0 to 2. An empty object hides
                // the whole row. A parse error leaves the row INVISIBLE.
                if (getArguments().getString("attrdata") != null && getArguments().getString("attrdata").length() > 0

                ) {
                    try {
                        JSONObject attrJson = new JSONObject(getArguments().getString("attrdata"));
                        if (attrJson.length() > 0) {
                            attrLayout.setVisibility(View.VISIBLE);

                            if (attrJson.optString("mNode31") != null && attrJson.optString("mNode31").length() > 0) {
                                attrText.setVisibility(View.VISIBLE);
                                attrText.setText(attrJson.optString("mNode31"));
                            } else {
                                attrText.setVisibility(View.GONE);
                            }

                            if (attrJson.optString("mJdVerified") != null && attrJson.optString("mJdVerified").length() > 0) {
                                verifiedImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadImage(verifiedImage, attrJson.optString("mJdVerified"), 0, 0, ImageLoader.counter);
                            } else {
                                verifiedImage.setVisibility(View.GONE);
                            }

                            if (attrJson.optString("mJdTrusted") != null && attrJson.optString("mJdTrusted").length() > 0) {
                                trustedBadge.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadImage(trustedBadge, attrJson.optString("mJdTrusted"), 0, 0, ImageLoader.counter);
                            } else {
                                trustedBadge.setVisibility(View.GONE);
                            }
                        } else {
                            attrLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }

            } catch (Exception e) {
            }

            // A "number" argument that is not a FilterEntry throws ClassCastException, and the
            // outer catch skips this step. When it is present, the shortcut becomes visible with
            // no click handler until bindFooter attaches the real one.
            if (getArguments().getSerializable("number") != null && (FilterEntry) getArguments().getSerializable("number") != null) {
                callContainer.setVisibility(View.VISIBLE);
                callContainer.setOnClickListener(null);
            }

        } catch (Exception e) {

        }

        // Tracks the tap first. shareCatalogue then returns without doing anything unless city,
        // companyName, docId and currentTab are all non-empty.
        shareIcon.setOnClickListener((View.OnClickListener) view -> {
            try {
                DeepLinkHandler.getInstance().trackClick("catalogue_home", "topshare");
            } catch (Exception e) {
                e.printStackTrace();
            }
            shareCatalogue();
        });

        // Load data from server after the view is created
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both requests are sent from the same delayed runnable, and their responses can
                // arrive in either order; the flag gate in onSuccess handles both orders.
                requestTabData("COMMON");
                requestTabData("CATALOGUE_HOME");
            }
        }, 300);
        // No tabs exist yet at this point, so the tab strip has no children and this call changes
        // nothing; setupTabs calls it again after the tabs are created.
        highlightTab(0);
        return rootView;
    }

    /**
     * These static helpers take the owning fragment as a parameter. The anonymous listeners below
     * use them instead of reading fields directly.
     */
    public static TabsPagerAdapter getPagerAdapter(CatalogueFragment2 owner) {
        return owner.pagerAdapter;
    }

    public static String getCurrentTab(CatalogueFragment2 owner) {
        return owner.currentTab;
    }

    public static JdCustomTextView getFollowText(CatalogueFragment2 owner) {
        return owner.followText;
    }
    public static void openRedirectFromJson(CatalogueFragment2 owner, JSONObject json) {
        owner.openRedirection(json);
    }
    public static View getFooterView(CatalogueFragment2 owner) {
        return owner.footerView;
    }

    public static CardView getFooterCard(CatalogueFragment2 owner) {
        return owner.footerCard;
    }

    public static int getMapTabIndex(CatalogueFragment2 owner) {
        return owner.mapTabIndex;
    }

    public static void setCurrentTab(CatalogueFragment2 owner, String value) {
        owner.currentTab = value;
    }

    public static String getSelectedTab(CatalogueFragment2 owner) {
        return owner.selectedTab;
    }

    /**
     * Maps selectedTab to the seltab request value, matching exact case. For example "home" gives
     * "catalogue" and "About us" or "aboutus" give "about us", but "Home" falls to the default and
     * gives an empty string. A null selectedTab would throw in the switch, so callers check for a
     * non-empty value first.
     */
    public final String getTabKey() {
        switch (selectedTab) {
            case "home":
                return "catalogue";
            case "Products":
                return "products";
            case "services":
                return "services";
            case "aboutus":
                return "about us";
            case "About us":
                return "about us";
            case "videos":
                return "videos";
            default:
                return "";
        }
    }

    /**
     * The tag decides the search type and the response tag. "COMMON" requests vcataloguecommon and
     * shows the shimmer; any other tag requests vcatalogue and reports back as CATALOGUE_HOME. The
     * check uses reference equality, which holds for the literal passed from this class because
     * Java interns string literals, but a computed string equal to "COMMON" would take the other
     * branch.
     */
    public void requestTabData(String tag) {
        LinkedHashMap params = new LinkedHashMap();
        if (tag == "COMMON") {
            showShimmer();
            params.put("searchType", "vcataloguecommon");
        } else {
            params.put("searchType", "vcatalogue");
        }
        params.put("docid", docId);
        params.put("limit", "15");
        // Every request asks for the home tab with a limit of 15, whatever page is showing. The
        // seltab value below carries the preferred tab.
        params.put("tab", "home");
        try {
            if (pid != null && pid.length() > 0) {
                params.put("pid", pid);
            }
        } catch (Exception e) {
        }
        try {
            if (selectedTab != null && selectedTab.length() > 0) {
                params.put("seltab", getTabKey());
            }
        } catch (Exception e) {
        }
        if (tag == "COMMON") {
            ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getB2bUrl(), params, this, "COMMON", -1);
        } else {
            ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getB2bUrl(), params, this, "CATALOGUE_HOME", -1);
        }
    }

    /**
     * With location permission, it opens the map at the company's coordinates. Without it, it
     * requests the permission, and onRequestPermissionsResult calls back here with companyInfo
     * after a grant. Coordinates that are not numbers, or a null company, throw; the catch only
     * reads the message, so nothing opens.
     */
    public final void openMapActivity(CompnayInfoNew companyInfoNew) {
        try {
            if (PermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra("destLat", Double.parseDouble(companyInfoNew.getResults().getComplat()));
                intent.putExtra("destLon", Double.parseDouble(companyInfoNew.getResults().getComplong()));
                intent.putExtra("destName", companyInfoNew.getResults().getName());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(AttrResIds.enter_anim, AttrResIds.exit_anim);
            } else {
                PermissionHelper.requestLocationPermission(CatalogueFragment2.this, REQUEST_LOCATION_PERMISSION);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }


    public static void onMapClick(CatalogueFragment2 owner, CompnayInfoNew companyInfoNew) {
        owner.openMapActivity(companyInfoNew);
    }

    /**
     * Walks the TabLayout's first child (the strip of tab views) and every child of each tab,
     * setting the tab font on each TextView it finds. Any cast or lookup failure is printed and
     * the remaining tabs are left as they are.
     */
    public final void highlightTab(final int selectedIndex) {

        try {
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        if (j == selectedIndex) {
                            ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.tab_font));
                        }
                        else {
                            ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.tab_font));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the results object into a ResultPageListModel field by field. Nested blocks are
     * parsed by hand or by Gson. Optional values missing from the JSON come back as "" or 0.
     */
    public ResultPageListModel passDataToListModel(final JSONObject jsonObject) {

        try {
            final ResultPageListModel searchItem = new ResultPageListModel();
            // A blank or missing docid returns an empty model with no fields set, so callers
            // always get a non-null object.
            if (jsonObject.optString("docid", "").trim().length() > 0) {
                searchItem.setOriginalImage(jsonObject.optString("orig_image", ""));
                searchItem.setDocId(jsonObject.optString("docid"));
                searchItem.setNcatid(jsonObject.optString("ncatid"));
                searchItem.setName(jsonObject.optString("name"));
                searchItem.setNameln(jsonObject.optString("nameln"));
                searchItem.setDistance(jsonObject.optString("distance"));
                // NewAddress fills both the address and the newAddress fields, so either getter
                // returns the same text.
                searchItem.setAddress(jsonObject.optString("NewAddress"));
                searchItem.setNewAddress(jsonObject.optString("NewAddress"));
                searchItem.setNewAddressln(jsonObject.optString("NewAddressln"));
                searchItem.setLat(jsonObject.optString("complat"));
                searchItem.setLng(jsonObject.optString("complong"));
                searchItem.setComplat(jsonObject.optString("complat"));
                searchItem.setComplng(jsonObject.optString("complong"));
                searchItem.setPaidStatus(jsonObject.optString("paidStatus"));
                searchItem.setCompRating(jsonObject.optString("compRating"));
                searchItem.setVerified(jsonObject.optString("verified"));
                searchItem.setRateThis(jsonObject.optString("rateThis"));
                searchItem.setPdgValue(jsonObject.optString("pdg"));
                searchItem.setMappointer(jsonObject.optString("mappointer"));
                searchItem.setCallalocation(jsonObject.optString("callalocation", ""));
                // opstring is kept only when it is a JSON object, stored as its serialized text; a
                // string value is ignored.
                if (jsonObject.opt("opstring") != null && jsonObject.opt("opstring") instanceof JSONObject) {
                    if (jsonObject.optJSONObject("opstring") != null) {
                        searchItem.setOpstring(jsonObject.optJSONObject("opstring").toString());
                    }
                }


                searchItem.setArea(jsonObject.optString("area"));
                searchItem.setOpennow(jsonObject.optInt("opennow"));
                searchItem.setType(jsonObject.optString("type"));
                searchItem.setVNumber(jsonObject.optString("VNumber"));
                searchItem.setTotalReviews(jsonObject.optString("totalReviews"));
                searchItem.setVideo(jsonObject.optString("video"));
                searchItem.setCity(jsonObject.optString("city"));
                searchItem.setThumbnail(jsonObject.optString("thumbnail"));
                searchItem.setVThumb(jsonObject.optString("v_thum"));
                searchItem.setIsfollowing(jsonObject.optString("isFollowing"));
                searchItem.setCanCall(jsonObject.optString("cancall"));

                try {
                    if (jsonObject.opt("linefive") != null && jsonObject.opt("linefive") instanceof JSONObject) {
                        // linefive may arrive as an object instead of plain text
                        JSONObject json = jsonObject.optJSONObject("linefive");
                        // Gson maps the object into a NodePair. If that throws, neither linefive
                        // form is set.
                        NodePair nodePair = Justdialb2bApplication.getInstance().gson.fromJson(json.toString(), NodePair.class);
                        searchItem.setLineFiveObject(nodePair);
                    } else {
                        searchItem.setLinefive(jsonObject.optString("linefive"));
                    }
                } catch (Exception e) {
                }

                searchItem.setLinefivecolor(jsonObject.optString("linefivecolor"));
                searchItem.setNewadd(jsonObject.optString("newadd"));
                searchItem.setPhotocnt(jsonObject.optString("photocnt"));
                searchItem.setNewaddcolor(jsonObject.optString("newaddcolor"));
                searchItem.setPSperator(jsonObject.optString("p_separator"));
                searchItem.setRfqlink(jsonObject.optString("rfqlink"));
                searchItem.setCompname(jsonObject.optString("compName"));
                searchItem.setPid(jsonObject.optString("pid"));

                searchItem.setCompName(jsonObject.optString("compName"));
                searchItem.setAskMobile(jsonObject.optString("ask_mobile"));
                searchItem.setPdesc(jsonObject.optString("pdesc"));
                searchItem.setPdescText(jsonObject.optString("pdesc_text"));
                searchItem.setSpecs(jsonObject.optString("specs"));
                searchItem.setSmsemaillink(jsonObject.optString("smsemaillink"));
                searchItem.setCid(jsonObject.optString("cid"));
                searchItem.setIsfollowing(jsonObject.optString("isFollowing"));
                try {
                    searchItem.setNoprice(jsonObject.optString("noprice"));
                } catch (Exception e) {

                }

                searchItem.setDisbold(jsonObject.optString("disbold"));
                searchItem.setVerticalname(jsonObject.optString("vertical_name"));
                searchItem.setPeOffer(jsonObject.optString("pe_offer"));


                // Reads vertical.<vertical_name>.actionurl. Each entry becomes a FilterState with
                // button_text as title, button_url as subtitle and the optional val array as
                // items. If the named block lacks an actionurl array, the loop throws, and the
                // outer catch returns an empty model, dropping every field parsed so far.
                if (jsonObject.opt("vertical") != null && jsonObject.opt("vertical") instanceof JSONObject) {
                    if (jsonObject.optJSONObject("vertical") != null) {
                        if (jsonObject.optJSONObject("vertical").optJSONObject(searchItem.getVerticalname()) != null) {

                            JSONArray actions = jsonObject.optJSONObject("vertical").optJSONObject(searchItem.getVerticalname()).optJSONArray("actionurl");
                            List<FilterState> actionUR = new ArrayList<>();
                            for (int i = 0; i < actions.length(); i++) {
                                JSONObject actionJson = actions.optJSONObject(i);
                                FilterState actionURL = new FilterState();
                                actionURL.setTitle(actionJson.optString("button_text", ""));
                                actionURL.setSubtitle(actionJson.optString("button_url", ""));
                                if (actionJson.optJSONArray("val") != null && actionJson.optJSONArray("val").length() > 0) {
                                    final ArrayList<String> specificationValueBeans = new ArrayList<>();
                                    for (int m = 0; m < actionJson.optJSONArray("val").length(); m++) {
                                        specificationValueBeans.add(actionJson.optJSONArray("val").optString(m));
                                    }
                                    actionURL.setItems(specificationValueBeans);
                                }
                                actionUR.add(actionURL);
                            }
                            searchItem.setVerticalData(actionUR);
                        }
                    }
                }

                if (jsonObject.optJSONArray("viewchange") != null) {
                    ArrayList<Integer> viewChange = new ArrayList<>();
                    // optInt turns non-numeric entries into 0, so the list always has one element
                    // per array entry.
                    for (int i = 0; i < jsonObject.optJSONArray("viewchange").length(); i++) {
                        viewChange.add(jsonObject.optJSONArray("viewchange").optInt(i));
                    }
                    searchItem.setMViewchange(viewChange);
                }

                if (jsonObject.optJSONArray("dimages") != null) {
                    ArrayList<String> dimages = new ArrayList<>();
                    for (int i = 0; i < jsonObject.optJSONArray("dimages").length(); i++) {
                        dimages.add(jsonObject.optJSONArray("dimages").optString(i));
                    }
                    searchItem.setMImagelist(dimages);


                }
                if (jsonObject.optJSONArray("vertical_data") != null) {
                    try {
                        Gson gson = new Gson();
                        JSONArray dataArray = jsonObject.optJSONArray("vertical_data");
                        // Keeps both the Gson beans and the raw array. An entry that is not an
                        // object makes optJSONObject return null and the toString call throw; this
                        // try catches it, and neither list nor array is stored.
                        if (dataArray != null && !dataArray.toString().isEmpty() && dataArray.length() > 0) {
                            ArrayList<VerticalDataBean> verticalDataBeanList = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                VerticalDataBean verticalDataBean = gson.fromJson(dataArray.optJSONObject(i).toString(), VerticalDataBean.class);
                                if (verticalDataBean != null) {
                                    verticalDataBeanList.add(verticalDataBean);
                                }

                            }
                            searchItem.setVerticalDataBeans(verticalDataBeanList);
                            searchItem.setMVerticalData(dataArray);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                searchItem.setTotJdReviews(jsonObject.optString("totJdReviews"));

                // Splits the catalogue block into three lists: dn into primary items, res into
                // secondary items wrapped as TextValue, and thumbnails into tertiary items. The
                // count tot goes into the index, defaulting to 0.
                if (jsonObject.opt("catalogue") != null && jsonObject.opt("catalogue") instanceof JSONObject) {
                    if (jsonObject.optJSONObject("catalogue") != null) {
                        JSONObject catalogueObject = jsonObject.optJSONObject("catalogue");
                        ResultSection catalogue = new ResultSection();

                        // has() is checked first because get() throws on a missing key. An empty
                        // array leaves that list unset instead of empty.
                        if (catalogueObject.has("dn") && catalogueObject.get("dn") instanceof JSONArray) {
                            if (catalogueObject.optJSONArray("dn") != null && catalogueObject.optJSONArray("dn").length() > 0) {
                                List<String> catalogueList = new ArrayList<>();
                                for (int i = 0; i < catalogueObject.optJSONArray("dn").length(); i++) {
                                    catalogueList.add(catalogueObject.optJSONArray("dn").optString(i));
                                }
                                catalogue.setPrimaryItems(catalogueList);
                            }
                        }
                        if (catalogueObject.has("thumbnails") && catalogueObject.get("thumbnails") instanceof JSONArray) {
                            if (catalogueObject.optJSONArray("thumbnails") != null && catalogueObject.optJSONArray("thumbnails").length() > 0) {
                                List<String> thumbnailsList = new ArrayList<>();
                                for (int i = 0; i < catalogueObject.optJSONArray("thumbnails").length(); i++) {
                                    thumbnailsList.add(catalogueObject.optJSONArray("thumbnails").optString(i));
                                }
                                catalogue.setTertiaryItems(thumbnailsList);
                            }
                        }
                        if (catalogueObject.has("res") && catalogueObject.get("res") instanceof JSONArray) {
                            if (catalogueObject.optJSONArray("res") != null && catalogueObject.optJSONArray("res").length() > 0) {
                                List<TextValue> resList = new ArrayList<>();
                                for (int i = 0; i < catalogueObject.optJSONArray("res").length(); i++) {
                                    TextValue textValue = new TextValue();
                                    textValue.setText(catalogueObject.optJSONArray("res").optString(i));
                                    resList.add(textValue);
                                }
                                catalogue.setSecondaryItems(resList);
                            }
                        }
                        catalogue.setIndex(catalogueObject.optInt("tot", 0));
                        searchItem.setCatalogue(catalogue);
                    }
                }

                if (jsonObject.opt("attr_data") != null && jsonObject.opt("attr_data") instanceof JSONObject) {
                    if (jsonObject.optJSONObject("attr_data") != null) {
                        JSONObject attrDataObject = jsonObject.optJSONObject("attr_data");
                        AttrData attrData = new AttrData();
                        attrData.setNode1(attrDataObject.optString("node1", ""));
                        attrData.setNode2(attrDataObject.optString("node2", ""));
                        attrData.setNode1font(attrDataObject.optString("node1font", ""));
                        attrData.setNode2font(attrDataObject.optString("node2font", ""));
                        // node1color adds colour and image details. The image defaults to "0"
                        // rather than empty when absent.
                        if (attrDataObject.optJSONObject("node1color") != null) {
                            AttrDataNodeDetails details = new AttrDataNodeDetails();
                            details.setNodeColor(attrDataObject.optJSONObject("node1color").optString("colour", ""));
                            details.setNodeImg(attrDataObject.optJSONObject("node1color").optString("img", "0"));
                            attrData.setmNodeDetails(details);
                        }
                        try {
                            // The node3 position picks the field. Example: ["Top seller", urlA,
                            // urlB] sets mNode31 "Top seller", mJdVerified urlA and mJdTrusted
                            // urlB. A fourth entry fills mNode34, and any later entries are
                            // ignored.
                            JSONArray node3 = attrDataObject.optJSONArray("node3");
                            if (node3 != null && node3.length() > 0) {
                                for (int i = 0; i < node3.length(); i++) {
                                    if (i == 0) {
                                        attrData.setmNode31(node3.optString(i));
                                    } else if (i == 1) {
                                        attrData.setmJdVerified(node3.optString(i));
                                    } else if (i == 2) {
                                        attrData.setmJdTrusted(node3.optString(i));
                                    } else if (i == 3) {
                                        attrData.setmNode34(node3.optString(i));
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        searchItem.setAttrData(attrData);
                    }
                }

                try {
                    // vid_node may be an object or an array. Both blocks run, but only the one
                    // matching the actual type finds a value; for an array, only the first element
                    // is used.
                    if (jsonObject.optJSONObject("vid_node") != null) {
                        JSONObject vidNodeJSONObject = jsonObject.optJSONObject("vid_node");
                        if (vidNodeJSONObject != null) {
                            VideoItem videoData = Justdialb2bApplication.getInstance().gson.fromJson(vidNodeJSONObject.toString(), VideoItem.class);
                            searchItem.setVideoData(videoData);
                        }

                    }
                } catch (Exception exception) {

                }
                try {
                    if (jsonObject.optJSONArray("vid_node") != null) {
                        JSONArray vidNodeJSONArray = jsonObject.optJSONArray("vid_node");
                        JSONObject json = vidNodeJSONArray.optJSONObject(0);
                        if (json != null) {
                            VideoItem videoData = Justdialb2bApplication.getInstance().gson.fromJson(json.toString(), VideoItem.class);
                            searchItem.setVideoData(videoData);
                        }

                    }
                } catch (Exception exception) {

                }
                searchItem.setFavflag(jsonObject.optInt("favflag"));
                searchItem.setPriceRange(jsonObject.optString("pricerange"));
                searchItem.setDiscountP(jsonObject.optString("discount_Offer"));
                searchItem.setJadooPic(jsonObject.optString("Jadoopic"));

                // The an object becomes a FilterEntry from the keys t, m and l. v is copied only
                // when it is non-blank, so an empty value leaves the entry's own default.
                if (jsonObject.opt("an") != null && jsonObject.opt("an") instanceof JSONObject) {
                    if (jsonObject.optJSONObject("an") != null) {
                        FilterEntry number = new FilterEntry();
                        JSONObject jsonObjectNumber = jsonObject.optJSONObject("an");
                        number.setType(jsonObjectNumber.optString("t", ""));
                        number.setMode(jsonObjectNumber.optString("m", ""));
                        number.setLabel(jsonObjectNumber.optString("l", ""));
                        if (jsonObjectNumber.optString("v", "").trim().length() > 0) {
                            number.setValue(jsonObjectNumber.optString("v", ""));
                        }
                        searchItem.setAdInfo(number);
                    }
                }

                try {
                    // specs is also stored above as raw text by setSpecs. Here only object entries
                    // are parsed, and the list is set only when at least one entry parsed.
                    if (jsonObject.optJSONArray("specs") != null && jsonObject.optJSONArray("specs").length() > 0) {
                        JSONArray specsArray = jsonObject.optJSONArray("specs");
                        List<DisplayOption> specsLists = new ArrayList<>();
                        for (int i = 0; i < specsArray.length(); i++) {
                            JSONObject splitObj = specsArray.optJSONObject(i);
                            if (splitObj != null) {
                                DisplayOption parsedSplit = Justdialb2bApplication.getInstance().gson.fromJson(splitObj.toString(), DisplayOption.class);
                                specsLists.add(parsedSplit);
                            }
                        }
                        if (specsLists.size() > 0) {
                            searchItem.setMProducResultSpecList(specsLists);
                        }
                    }
                } catch (Exception e) {

                }

                try {
                    // Blank tab names are dropped. When every entry is blank, the tab details stay
                    // unset.
                    if (jsonObject.optJSONArray("tab_details") != null && jsonObject.optJSONArray("tab_details").length() > 0) {
                        JSONArray tabDetailsArray = jsonObject.optJSONArray("tab_details");
                        ArrayList<String> tabDetailsArrayList = new ArrayList<>();
                        for (int i = 0; i < tabDetailsArray.length(); i++) {
                            String tabText = tabDetailsArray.getString(i);
                            if (tabText != null && tabText.trim().length() > 0) {
                                tabDetailsArrayList.add(tabText);
                            }
                        }
                        if (tabDetailsArrayList.size() > 0) {
                            searchItem.setTabDetails(tabDetailsArrayList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                searchItem.setSharedtUrl(jsonObject.optString("sharedt_url"));
            }
            return searchItem;
        } catch (Exception exception) {
            // Any exception not caught by an inner try discards the partly filled model and
            // returns a fresh empty one.
            exception.printStackTrace();
            return new ResultPageListModel();
        }

    }

    /**
     * A null bean hides the whole row. An empty node3 hides the two badge images but leaves the
     * row and attrText as they were. Otherwise entries 0, 1 and 2 drive the text, the verified
     * image and the trusted image, and an empty entry hides its view.
     */
    public void bindAttrData(AttrDataBean attr) {
        try {
            if (attr != null) {

                if (attr.getNode3() != null && attr.getNode3().size() > 0) {
                    attrLayout.setVisibility(View.VISIBLE);
                    // Reads the first three nodes up front; a shorter list ends the binding here
                    new StringBuilder().append("attr.data====node 0==").append(attr.getNode3().get(0)).append(" node1=").append(attr.getNode3().get(1)).append(" node2=").append(attr.getNode3().get(2));

                    if (attr.getNode3().get(0) != null && attr.getNode3().get(0).length() > 0) {
                        attrText.setVisibility(View.VISIBLE);
                        attrText.setText(attr.getNode3().get(0));
                    } else {
                        attrText.setVisibility(View.GONE);
                    }

                    if (attr.getNode3().get(1) != null && attr.getNode3().get(1).length() > 0) {
                        verifiedImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(verifiedImage, attr.getNode3().get(1), 0, 0, ImageLoader.counter);
                    } else {
                        verifiedImage.setVisibility(View.GONE);
                    }

                    if (attr.getNode3().get(2) != null && attr.getNode3().get(2).length() > 0) {
                        trustedBadge.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(trustedBadge, attr.getNode3().get(2), 0, 0, ImageLoader.counter);
                    } else {
                        trustedBadge.setVisibility(View.GONE);
                    }

                } else {
                    trustedBadge.setVisibility(View.GONE);
                    verifiedImage.setVisibility(View.GONE);

                }
            } else {
                attrLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the follow or unfollow search type with the user's saved number as sid. The response
     * comes back tagged CATALOGUE_HOME, so onSuccess stores it as catalogueHomeData and, once
     * COMMON has loaded, runs setupTabsAndRender again.
     */
    public void sendFollowAction(String action) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("searchType", action);
        params.put("docid", docId);
        params.put("sid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
        ApiRequests.getInstance().fetchB2bDetails(ApiUrls.getB2bUrl(), params, this, "CATALOGUE_HOME", -1);

    }

    /**
     * Returns a payload only when askMobileValue is "1". bd is "1" when the screen was opened from
     * a result page and "2" otherwise, and is_verified is added only for a logged-in user. Every
     * other case, including a thrown exception, returns null.
     */
    public JSONObject buildSmsParams() {
        try {
            if ("1".equals(askMobileValue)) {
                JSONObject mobileData = new JSONObject();
                mobileData.put("sms_email_link", this.smsEmailLink);
                mobileData.put("frmpg", "catalog");
                if (getArguments().getBoolean("fromResultPage")) {
                    mobileData.put("bd", "1");
                } else {
                    mobileData.put("bd", "2");
                }
                if (AppUtils.hasUserNumber()) {
                    mobileData.put("is_verified", "1");
                }
                mobileData.put("ask_mobile", "1");
                return mobileData;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void showShimmer() {
        // The null check covers calls that come before the view exists, such as an early
        // connectivity event.
        if (shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideShimmer() {
        try {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Example: COMMON arrives first, sets commonLoaded and builds nothing; CATALOGUE_HOME then
     * sets catalogueLoaded, sees commonLoaded and renders. The opposite order renders on COMMON.
     * The flags are not cleared in this class, so any later response of either tag renders again.
     * A null COMMON response still hides the shimmer.
     */
    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap bkparams) {
        if (tag.equalsIgnoreCase("COMMON")) {
            try {
                hideShimmer();
                if (response != null) {
                    commonLoaded = true;
                    parseResponse(response);
                    if (catalogueLoaded) {
                        setupTabsAndRender(homeTabs, companyInfo, listModel);
                    }
                }
            } catch (Exception e) {

            }


        } else if (tag.equalsIgnoreCase("CATALOGUE_HOME")) {
            if (response != null) {
                catalogueHomeData = response;
                catalogueLoaded = true;
                if (commonLoaded) {
                    setupTabsAndRender(homeTabs, companyInfo, listModel);
                }
            }


        } else if (tag.equalsIgnoreCase(AppUtils.shareUrlRequestCode)) {
            // Reply to shareCatalogue's request; the deep-link handler turns it into the share
            // action.
            DeepLinkHandler.getInstance().shareResponse(response, getActivity());

        }
    }


    @Override
    public void onFailure(String json) {
        try {
            if (json.equalsIgnoreCase("CATALOGUE_HOME")) {
                showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. companyInfo and listModel are set before the footer is bound, so the
     * footer's click handlers capture the current company. homeTabs is parsed last and may update
     * selectedTab before onSuccess builds the tabs. If compInfo_new is absent, companyInfo keeps
     * its previous value, which is null on the first response.
     */
    public final void parseResponse(JSONObject response) {
        if (response != null) {
            try {
                if (response.optJSONObject("compInfo_new") != null) {
                    try {
                        companyInfo = new Gson().fromJson(response.optJSONObject("compInfo_new").toString(), CompnayInfoNew.class);
                        listModel = passDataToListModel(response.optJSONObject("compInfo_new").optJSONObject("results"));

                        bindCompanyInfo(companyInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                try {
                    // A missing compInfo_new makes this chain throw, and the empty catch skips the
                    // payment badge.
                    if (response.optJSONObject("compInfo_new").optJSONObject("results") != null) {

                        // The badge is shown only when the jdpay block has a non-empty
                        // redirection_url, so a tap can always open something.
                        if (response.optJSONObject("compInfo_new").optJSONObject("results").optJSONObject("jdpay") != null && response.optJSONObject("compInfo_new").optJSONObject("results").optJSONObject("jdpay").length() > 0
                                && response.optJSONObject("compInfo_new").optJSONObject("results").optJSONObject("jdpay").optString("redirection_url") != null && response.optJSONObject("compInfo_new").optJSONObject("results").optJSONObject("jdpay").optString("redirection_url").length() > 0) {
                            showJdPayImage(response.optJSONObject("compInfo_new").optJSONObject("results").optJSONObject("jdpay"));
                        }

                    }

                } catch (Exception e) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                if (response.optJSONObject("footerInfo") != null) {

                    try {

                        FooterInfo footerInfo = new Gson().fromJson(response.optJSONObject("footerInfo").toString(), FooterInfo.class);
                        bindFooter(footerInfo, companyInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (response.optJSONObject("catalogueTabs") != null) {
                    try {
                        homeTabs = new Gson().fromJson(response.optJSONObject("catalogueTabs").toString(), CatalougeHomeTabs.class);
                        Logger.debug("Alex here CatalougeHomeTabs 124234");
                        // When several tabs carry sel "1", the last one in the list wins and
                        // becomes both currentTab and selectedTab.
                        for (int i = 0; i < homeTabs.getResults().size(); i++) {
                            try {
                                if (homeTabs.getResults().get(i) != null && homeTabs.getResults().get(i).getSel() != null && homeTabs.getResults().get(i).getSel().length() > 0 && homeTabs.getResults().get(i).getSel().equalsIgnoreCase("1")) {
                                    setCurrentTab(this, homeTabs.getResults().get(i).getName());
                                    selectedTab = homeTabs.getResults().get(i).getName();
                                }
                            } catch (Exception e) {

                            }
                        }
                    } catch (Exception e) {
                        Logger.debug("Alex here CatalougeHomeTabs " + e.getMessage());
                    }

                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onQuerySelected(String query) {
        try {
            if (viewPager != null && viewPager.getAdapter() != null) {
                this.ncid = query;
                EventDispatcher.getInstance().post(new NcidEvent(query));
            }
        } catch (Exception e) {

        }


    }

    /**
     * Overwrites the header filled from arguments. The local-language name is preferred over the
     * plain name, and NewAddress over area. The docId field is replaced with the server value,
     * which later requests use.
     */
    public final void bindCompanyInfo(CompnayInfoNew companyInfoNew) {
        try {
            docId = companyInfoNew.getResults().getDocid();
            String displayNameLn = companyInfoNew.getResults().getNameln();
            String displayName = (displayNameLn != null && displayNameLn.length() > 0) ? displayNameLn : companyInfoNew.getResults().getName();
            nameText.setText(displayName);
            try {

                String areaLine = (companyInfoNew.getResults().getNewAddress() != null && companyInfoNew.getResults().getNewAddress().length() > 0) ? companyInfoNew.getResults().getNewAddress() : companyInfoNew.getResults().getArea();
                areaText.setText(areaLine);
                // A header tap jumps to mapTabIndex, which is the About us position when that tab
                // exists and page 2 otherwise.
                headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            viewPager.setCurrentItem(getMapTabIndex(CatalogueFragment2.this));
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception e) {

            }
            try {
                // The map icon shows only for a non-empty mappointer other than "0"; its tap goes
                // through openMapActivity and the permission check.
                if (companyInfoNew.getResults().getMappointer() != null && !companyInfoNew.getResults().getMappointer().isEmpty() && !companyInfoNew.getResults().getMappointer().equals("0")) {
                    mapIcon.setVisibility(View.VISIBLE);
                    mapIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMapClick(CatalogueFragment2.this, companyInfoNew);
                        }
                    });
                } else {
                    mapIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            askMobileValue = companyInfoNew.getResults().getAskMobile();
            // Only an isFollowing value of exactly 1 shows "Following"; null or any other number
            // shows "Follow".
            if (companyInfoNew.getResults().getIsFollowing() != null && companyInfoNew.getResults().getIsFollowing() == 1) {
                followText.setText("Following");
            } else {
                followText.setText("Follow");
            }

            // Same rating rules as the argument path in onCreateView, except that the count view
            // is made visible again here. A rating that fails to parse resets the stars to 0 but
            // still shows the raw text.
            if (companyInfoNew.getResults().getTotalReviews() != null && companyInfoNew.getResults().getTotalReviews().length() > 0 && !companyInfoNew.getResults().getTotalReviews().equalsIgnoreCase("0")) {
                ratingLayout.setVisibility(View.VISIBLE);
                ratingCountText.setVisibility(View.VISIBLE);
                if (companyInfoNew.getResults().getTotalReviews().equalsIgnoreCase("1")) {
                    ratingCountText.setText(companyInfoNew.getResults().getTotalReviews() + " Rating");
                } else {
                    ratingCountText.setText(companyInfoNew.getResults().getTotalReviews() + " Ratings");
                }
                try {
                    ratingBar.setStar(Float.parseFloat(companyInfoNew.getResults().getCompRating()));
                } catch (Exception e) {
                    ratingBar.setStar(0);
                    e.printStackTrace();
                }


                ratingText.setText(companyInfoNew.getResults().getCompRating());
            } else {
                ratingLayout.setVisibility(View.VISIBLE);
                ratingText.setText("-");
                try {
                    ratingBar.setStar(0);
                } catch (Exception e) {

                }
                ratingCountText.setVisibility(View.GONE);

            }
            city = companyInfoNew.getResults().getCity();
            if (imageUrl == null || imageUrl.isEmpty()) {
                imageUrl = companyInfoNew.getResults().getThumbnail();
            }
            ImageLoader.getInstance().loadImageByType(companyImage, imageUrl, 0, 1, ImageLoader.counter, ColorIds.placeholder, Priority.HIGH);
            if (companyInfoNew.getResults().getVerified() != null && companyInfoNew.getResults().getVerified().length() > 0 && companyInfoNew.getResults().getVerified().equalsIgnoreCase("1")) {
                verifiedBadge.setVisibility(View.VISIBLE);
            } else {
                verifiedBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try lets the attribute row bind even if an earlier header step threw.
        try {
            attrData = companyInfoNew.getResults().getAttrData();
            bindAttrData(attrData);
        } catch (Exception e) {
        }

    }

    /**
     * A remote img URL is loaded when present; otherwise a bundled drawable is shown. Either way
     * the image becomes visible and a tap goes to openRedirection with the same JSON.
     */
    public final void showJdPayImage(final JSONObject json) {

        if (json.optString("img") != null && json.optString("img").length() > 0) {
            ImageLoader.getInstance().loadImage(jdPayImage, json.optString("img"), 0, 0, ImageLoader.counter);
        } else {
            jdPayImage.setImageResource(DrawableIds.anchor_jd_pay_img_updated);
        }
        jdPayImage.setVisibility(View.VISIBLE);
        jdPayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRedirectFromJson(CatalogueFragment2.this, json);
            }
        });
    }

    /**
     * Does nothing without a redirection_url. Otherwise it records a click with ll b2bcatalogue
     * and li jdpay, then opens the link in UpiDeepLinking with frmlaunchinternal set.
     */
    public final void openRedirection(JSONObject jsonData) {
        if (jsonData.optString("redirection_url") != null && jsonData.optString("redirection_url").length() > 0) {
            redirectionUrl = jsonData.optString("redirection_url");
            try {
                HashMap params = new HashMap();

                params.put(DeepLinkHandler.llParamKey, "b2bcatalogue");
                params.put(DeepLinkHandler.liParamKey, "jdpay");
                DeepLinkHandler.getInstance().trackClickFromMap(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (redirectionUrl != null && redirectionUrl.length() > 0) {
                Intent intent = new Intent(getActivity(), UpiDeepLinking.class);
                intent.putExtra("url", redirectionUrl);
                intent.putExtra("frmlaunchinternal", true);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * First logs an analytics event. The app's region code, when present, is appended to its name,
     * so a code "XY" gives "WhatsApp_integration_XY". The wpurl query is then rebuilt on the
     * whatsapp scheme and launched only if an installed app can handle it.
     */
    public final void launchWhatsAppLink(FooterInfo.Msgpop msgPop) {

        try {
            LinkedHashMap map = new LinkedHashMap();
            String eventName = "WhatsApp_integration";
            if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
            }
            map.put("event", eventName);
            map.put("referrer", AppUtils.genType + "_catalog");
            map.put("ll", "catalog");
            AppUtils.addCommonParams(map);
            Justdialb2bApplication.getInstance().logFirebaseEvent(getActivity(), map, eventName);
        } catch (Exception e) {
        }
        String url = msgPop.getWpurl();
        try {

            if (url != null && url.trim().length() > 0) {
                Map<String, String> query_pairs = new LinkedHashMap<String, String>();
                URL urlObject = new URL(url);
                String query = urlObject.getQuery();
                // A URL without a query makes getQuery return null and split throw. The catch
                // keeps url as the original wpurl, which is then parsed as-is.
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    try {
                        // Before decoding, a "%" not followed by two hex digits becomes "%25" and
                        // "+" becomes "%2B", so both survive URLDecoder as literal characters.
                        // Example: "text=50%+off" becomes "text=50%25%2Boff" and decodes to
                        // "50%+off" instead of throwing or turning "+" into a space.
                        pair = pair.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        pair = pair.replaceAll("\\+", "%2B");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A pair without "=" gives idx -1, and substring throws. The whole loop is
                    // abandoned and url stays the original wpurl, because it is only reassigned
                    // after the loop.
                    int idx = pair.indexOf("=");
                    // The LinkedHashMap keeps the query order. A repeated key keeps its first
                    // position but takes the last value.
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                }
                // rebuild the link on the whatsapp scheme with re-encoded values
                url = "whatsapp://send?";
                int count = 0;
                for (String key : query_pairs.keySet()) {
                    String value = query_pairs.get(key);
                    if (count == 0) {
                        url = url + android.net.Uri.encode(key) + "=" + android.net.Uri.encode(value);
                    } else {
                        url = url + "&" + android.net.Uri.encode(key) + "=" + android.net.Uri.encode(value);
                    }
                    count++;
                }

            }
        } catch (Exception e) {
        }
        try {
            // URI_ANDROID_APP_SCHEME also accepts android-app: URIs. When nothing resolves the
            // intent, nothing starts and no message is shown.
            Intent intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Logged-in users get the request link from rfqInfo.btnval in a web view. Others go to login
     * with calledFrom b2blink, the link and the header text, with social login hidden.
     * onActivityResult opens the saved link after a successful login.
     */
    public void onRfqClick(FooterInfo footerInfo) {
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(getActivity(), footerInfo.getResults().getRfqInfo().getBtnval());
            } else {
                Intent intent = new Intent(getActivity(), B2BLogin.class);
                JSONObject data = new JSONObject();
                try {
                    data.put("calledFrom", "b2blink");
                    data.put("redirectlink", footerInfo.getResults().getRfqInfo().getBtnval());
                    data.put("header", footerInfo.getResults().getRfqInfo().getBtntxt());
                    data.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, data.toString());
                getActivity().startActivityFromFragment(CatalogueFragment2.this, intent, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCallClick(CatalogueFragment2 owner, FooterInfo.Btnval btnval, Activity activity, String type, CompnayInfoNew companyInfoNew) {
        owner.startCall(btnval, activity, type, companyInfoNew);

    }

    /**
     * Two routes. A non-blank callalocation makes the server dial a virtual number through
     * dialVirtualNumber. Otherwise the numbers come from btnval: one number opens the phone dialer
     * directly, several open a chooser dialog, and none does nothing.
     */
    public final void startCall(FooterInfo.Btnval btnval, Activity context, String type, CompnayInfoNew companyInfoNew) {
        try {
            JSONObject pauseVideoData = new JSONObject();
            pauseVideoData.put("disablepause", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (companyInfoNew.getResults().getCallalocation() != null && companyInfoNew.getResults().getCallalocation().trim().length() > 0) {
            String eventname = "b2bcatalogue";
            try {
                if (selectedTab != null && selectedTab.length() > 0) {
                    // The tab names here are matched exactly and in lower case. A server-supplied
                    // "Products" or "About us" matches nothing, and the event stays
                    // "b2bcatalogue".
                    switch (selectedTab) {
                        case "products":
                            eventname = "catalogue_product";
                            break;
                        case "videos":
                            eventname = "catalogue_videos";
                            break;
                        case "home":
                            eventname = "catalogue_home";
                            break;
                        case "about us":
                            eventname = "catalogue_aboutus";
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                DeepLinkHandler.getInstance().trackClick(eventname, "number_list");
            } catch (Exception e) {

            }
            EnquiryRequest enquiryRequest = new EnquiryRequest();
            try {
                Gson gson = Justdialb2bApplication.getInstance().gson;
                // Converts the footer button value into a FilterEntry by a Gson round trip, so
                // fields map by JSON name. A failure leaves the enquiry without an account.
                String jsonVal = gson.toJson(btnval);
                enquiryRequest.setAccount(gson.fromJson(jsonVal, FilterEntry.class));
            } catch (Exception e) {

            }

            enquiryRequest.setDocId(companyInfoNew.getResults().getDocid());
            enquiryRequest.setCompanyName(companyInfoNew.getResults().getName());
            enquiryRequest.setPaidStatus(type);
            // bd is "1" when the screen was opened from a result page and "2" otherwise, the same
            // rule used by buildSmsParams and buildBaseParams.
            if (getArguments().getBoolean("fromResultPage")) {
                enquiryRequest.setBdFlag("1");
            } else {
                enquiryRequest.setBdFlag("2");
            }
            enquiryRequest.setAskMobile(askMobileValue);
            enquiryRequest.setSmsEmailLink(smsEmailLink);
            enquiryRequest.setFrmPage("catalog");


            ApiRequests.getInstance().dialVirtualNumber(companyInfoNew.getResults().getCallalocation(), enquiryRequest, context);

        } else if (btnval != null) {
            List<CallModelData> callModelDataList = new ArrayList<>();
            List<String> duplicateList = new ArrayList<>();

            if (btnval.getV() != null && btnval.getV().trim().length() > 0) {
                String vNumbers = btnval.getV();
                String[] vNumbersArray = vNumbers.split(",");
                if (vNumbersArray != null && vNumbersArray.length > 0) {
                    for (String vNumber : vNumbersArray) {
                        if (vNumber.trim().length() > 0) {
                            final CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(vNumber);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            callModelData.setContractId(companyInfoNew.getResults().getDocid());
                            callModelData.setContractName(companyInfoNew.getResults().getName());
                            if (!duplicateList.contains(vNumber)) {
                                duplicateList.add(vNumber);
                                callModelDataList.add(callModelData);
                            } else {
                                continue;
                            }

                        }

                    }
                }

            }
            if (btnval.getT() != null && btnval.getT().trim().length() > 0) {
                String tollFreeNumber = btnval.getT();
                String[] tollFreeNumbersArray = tollFreeNumber.split(",");
                if (tollFreeNumbersArray != null && tollFreeNumbersArray.length > 0) {
                    for (String tNumber : tollFreeNumbersArray) {
                        if (tNumber.trim().length() > 0) {
                            final CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(tNumber);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            callModelData.setContractId(companyInfoNew.getResults().getDocid());
                            callModelData.setContractName(companyInfoNew.getResults().getName());
                            if (!duplicateList.contains(tNumber)) {
                                duplicateList.add(tNumber);
                                callModelDataList.add(callModelData);
                            } else {
                                continue;
                            }

                        }

                    }
                }

            }
            if (btnval.getL() != null && btnval.getL().trim().length() > 0) {
                String landlineNumbers = btnval.getL();
                String[] landlineArray = landlineNumbers.split(",");
                if (landlineArray != null && landlineArray.length > 0) {
                    for (String lNumber : landlineArray) {
                        if (lNumber.trim().length() > 0) {
                            final CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(lNumber);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            callModelData.setContractId(companyInfoNew.getResults().getDocid());
                            callModelData.setContractName(companyInfoNew.getResults().getName());
                            if (!duplicateList.contains(lNumber)) {
                                duplicateList.add(lNumber);
                                callModelDataList.add(callModelData);
                            } else {
                                continue;
                            }

                        }

                    }
                }

            }
            if (btnval.getM() != null && btnval.getM().trim().length() > 0) {
                String mobileNumbers = btnval.getM();
                String[] mobileArray = mobileNumbers.split(",");
                if (mobileArray != null && mobileArray.length > 0) {
                    for (String mNumber : mobileArray) {
                        if (mNumber.trim().length() > 0) {
                            final CallModelData callModelData = new CallModelData();
                            callModelData.setPhoneNumber(mNumber);
                            callModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            callModelData.setContractId(companyInfoNew.getResults().getDocid());
                            callModelData.setContractName(companyInfoNew.getResults().getName());
                            if (!duplicateList.contains(mNumber)) {
                                duplicateList.add(mNumber);
                                callModelDataList.add(callModelData);
                            } else {
                                continue;
                            }
                        }


                    }
                }

            }
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // FLAG_ACTIVITY_NEW_TASK lets the given context start it.
            if (callModelDataList.size() == 1) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + callModelDataList.get(0).getPhoneNumber()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);

                try {


                    LinkedHashMap map = new LinkedHashMap();
                    String eventName = "Non_VN_Calls";
                    // Event names: "VN_Calls" for a V number, otherwise "Non_VN_Calls", each with
                    // the region code appended when one is set. calltype records "VN" or "Actual".
                    if (callModelDataList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        eventName = "VN_Calls";
                    }
                    if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                        eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    map.put("event", eventName);
                    map.put("referrer", AppUtils.genType + "_catalog");
                    map.put("ll", "catalog");


                    if (callModelDataList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        map.put("calltype", "VN");
                    } else {
                        map.put("calltype", "Actual");
                    }
                    AppUtils.addCommonParams(map);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(context, map, eventName);


                } catch (Exception e) {
                }
                try {

                    LinkedHashMap callTrackParams = new LinkedHashMap();
                    callTrackParams.put("contractid", callModelDataList.get(0).getContractId());
                    callTrackParams.put("companyName", callModelDataList.get(0).getContractName());
                    callTrackParams.put("phoneNo", callModelDataList.get(0).getPhoneNumber());
                    callTrackParams.put("vnumber", callModelDataList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                    // The call-tracking request holds the number's contract id, name and number,
                    // plus the vnumber flag, merged with the shared base parameters for the paid
                    // status.
                    callTrackParams.putAll(buildBaseParams(type));
                    Analytics.getInstance().sendRequest(Analytics.getTrackingUrl(), callTrackParams, Analytics.getInstance(), Analytics.TRACKING_TAG, -1);
                } catch (Exception e) {

                }

                // The SMS or email link goes out only when buildSmsParams returns a payload, which
                // happens when askMobileValue is "1".
                if (buildSmsParams() != null && buildSmsParams().length() > 0) {
                    AppUtils.sendSmsEmailLink(buildSmsParams());
                }
            } else if (callModelDataList.size() > 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // With several numbers, the chooser dialog receives the same SMS payload and base
                // parameters, so the link and tracking can happen after the user picks one.
                DeepLinkHandler.getInstance().showCallListDialog(callModelDataList, context, "catalogue", "", buildSmsParams(), buildBaseParams(type));
            }


        }
    }

    public static void onWhatsAppClick(CatalogueFragment2 owner, FooterInfo.Msgpop msgPop) {
        owner.launchWhatsAppLink(msgPop);
    }

    /**
     * Builds the shared tracking parameters: fixed client markers, bd from fromResultPage, and the
     * saved city, country code (with the default shown) and user name from preferences.
     */
    public LinkedHashMap buildBaseParams(String paidStatus) {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("ll", "catalog");
        map.put("pstatus", paidStatus);
        if (getArguments().getBoolean("fromResultPage")) {
            map.put("bd", "1");
        } else {
            map.put("bd", "2");
        }
        map.put("frmpg", "catalog");
        map.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        map.put("wap", "21");
        map.put("isdcode", "isdcode");
        map.put("mobtyp", "21");
        map.put("source", "2");
        map.put("native", "1");
        map.put("version", "243");
        map.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        map.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return map;
    }

    public static void highlightTabAt(CatalogueFragment2 owner, int index) {
        owner.highlightTab(index);
    }

    /**
     * Each server tab name maps to one fragment type by exact string. An unknown name such as
     * "Reviews" gets no fragment and is skipped. The index i handed to each fragment and to
     * mapTabIndex is the server position, which equals the pager position only when every earlier
     * tab name was recognised.
     */
    public void buildTabFragments(
            CatalougeHomeTabs tabResponse,
            CompnayInfoNew companyInfoNew,
            TabsPagerAdapter adapter, final ResultPageListModel listModel
    ) {

        try {
            // Reset for each tab, so only a recognised tab name assigns a new fragment for
            // that position.
            Fragment fragment = null;
            for (int i = 0; i < tabResponse.getResults().size(); i++) {
                fragment = null;
                CatalougeHomeTabs.Result tab = tabResponse.getResults().get(i);
                Logger.debug("Alex here hometabs 657768 " + tab);
                Logger.debug("Alex here hometabs 657768 78687 " + tab.getName());

                Logger.debug("Alex here hometabs 657768 78979797 " + companyInfoNew + " " + companyInfoNew.getResults());
                Logger.debug("Alex here hometabs 657768 78979797  8978778" + companyInfoNew + " " + companyInfoNew.getResults().getDocid());
                // A null tab name throws in the switch. The outer catch stops building, and the
                // tabs already appended stay in the lists.
                switch (tab.getName()) {
                    case "Home":
                        Bundle homeArgs = new Bundle();
                        homeArgs.putString("tabName", tab.getName());
                        homeArgs.putString("docid", companyInfoNew.getResults().getDocid());
                        homeArgs.putString("compName", companyInfoNew.getResults().getName());
                        homeArgs.putString("city", companyInfoNew.getResults().getCity());
                        // Only the Home tab receives the raw CATALOGUE_HOME response, and toString
                        // needs it to be non-null, which the onSuccess gate guarantees.
                        homeArgs.putString("catalogue_home_data", catalogueHomeData.toString());

                        try {
                            if (pid != null && pid.length() > 0) {
                                homeArgs.putString("pid", pid);
                            }
                        } catch (Exception e) {

                        }
                        homeArgs.putSerializable("resultPageListModel", listModel);
                        homeArgs.putBoolean("fromResultPage", getArguments().getBoolean("fromResultPage"));
                        HomeProductFragment catalogueHomeFragment = new HomeProductFragment();
                        fragment = catalogueHomeFragment;
                        // The Home tab reports queries back through this fragment's
                        // onQuerySelected.
                        catalogueHomeFragment.setListener(this);
                        catalogueHomeFragment.setArguments(homeArgs);
                        break;

                    case "Products":
                        CatalogueFragment webViewFragmentProduct = new CatalogueFragment();
                        Bundle productsArgs = new Bundle();
                        try {
                            if (pid != null && pid.length() > 0) {
                                productsArgs.putString("pid", pid);
                            }
                        } catch (Exception e) {

                        }
                        productsArgs.putString("docid", companyInfoNew.getResults().getDocid());
                        productsArgs.putString("compName", companyInfoNew.getResults().getName());
                        productsArgs.putString("tabName", tab.getName());
                        productsArgs.putBoolean("fromResultPage", getArguments().getBoolean("fromResultPage"));
                        productsArgs.putString("city", companyInfoNew.getResults().getCity());
                        productsArgs.putSerializable("resultPageListModel", listModel);
                        webViewFragmentProduct.setFilterHost(this);
                        webViewFragmentProduct.setArguments(productsArgs);
                        fragment = webViewFragmentProduct;
                        break;

                    case "Services":
                        CatalogueFragment nativeFragment = new CatalogueFragment();
                        Bundle serviceArgs = new Bundle();
                        serviceArgs.putString("tabName", tab.getName());
                        try {
                            if (pid != null && pid.length() > 0) {
                                serviceArgs.putString("pid", pid);
                            }
                        } catch (Exception e) {

                        }
                        serviceArgs.putString("docid", companyInfoNew.getResults().getDocid());
                        serviceArgs.putString("compName", companyInfoNew.getResults().getName());
                        serviceArgs.putBoolean("fromResultPage", getArguments().getBoolean("fromResultPage"));
                        serviceArgs.putString("city", companyInfoNew.getResults().getCity());
                        serviceArgs.putSerializable("resultPageListModel", listModel);
                        nativeFragment.setFilterHost(this);
                        nativeFragment.setArguments(serviceArgs);
                        fragment = nativeFragment;
                        break;

                    case "About us":
                        // The About us position becomes the header's tap target, replacing the
                        // default 2.
                        mapTabIndex = i;
                        DetailsFragment detailsFragment = new DetailsFragment();
                        Bundle detailsArgs = new Bundle();
                        try {
                            if (pid != null && pid.length() > 0) {
                                detailsArgs.putString("pid", pid);
                            }
                        } catch (Exception e) {

                        }
                        detailsArgs.putString("docid", companyInfoNew.getResults().getDocid());
                        detailsArgs.putString("compName", companyInfoNew.getResults().getName());
                        detailsArgs.putString("tabName", tab.getName());
                        detailsArgs.putString("city", companyInfoNew.getResults().getCity());
                        detailsArgs.putBoolean("fromResultPage", getArguments().getBoolean("fromResultPage"));
                        fragment = detailsFragment;

                        detailsFragment.setArguments(detailsArgs);

                        break;

                    case "Videos":
                        VideoCatalogueFragment videoTabFragment = new VideoCatalogueFragment();
                        Bundle videosArgs = new Bundle();
                        try {
                            if (pid != null && pid.length() > 0) {
                                videosArgs.putString("pid", pid);
                            }
                        } catch (Exception e) {

                        }
                        videosArgs.putString("docid", companyInfoNew.getResults().getDocid());
                        videosArgs.putString("compName", companyInfoNew.getResults().getName());
                        videosArgs.putString("tabName", tab.getName());
                        videosArgs.putString("city", companyInfoNew.getResults().getCity());
                        videosArgs.putBoolean("fromResultPage", getArguments().getBoolean("fromResultPage"));
                        fragment = videoTabFragment;
                        videoTabFragment.setArguments(videosArgs);
                        break;


                }
                if (fragment != null) {
                    try {

                        if (fragment instanceof CatalogueFragment) {
                            ((CatalogueFragment) fragment).setParentFragment(i, fragment);
                        } else if (fragment instanceof DetailsFragment) {
                            ((DetailsFragment) fragment).setSelectedFragment(i, fragment);

                        } else if (fragment instanceof VideoCatalogueFragment) {
                            ((VideoCatalogueFragment) fragment).setSelection(i, fragment);

                        } else if (fragment instanceof HomeProductFragment) {
                            ((HomeProductFragment) fragment).setChildFragment(i, fragment);
                        }

                    } catch (Exception e) {

                    }

                    // Fragment and title are appended together, so the lists stay the same length.
                    tabFragments.add(fragment);
                    tabTitles.add(tab.getName());
                }
            }
        } catch (Exception e) {
            Logger.debug("Alex here CatalougeHomeTabs tabs " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Single entry point used by onSuccess; all of the work is done in setupTabs.
     */
    public final void setupTabsAndRender(CatalougeHomeTabs tabResponse, CompnayInfoNew companyInfoNew, ResultPageListModel listModel) {
        Logger.debug("Alex here CatalougeHomeTabs " + companyInfoNew);
        setupTabs(tabResponse, companyInfoNew, listModel);


    }

    /**
     * The first call creates the adapter, builds the tab fragments and picks the starting page.
     * Later calls only notify the existing adapter, so a different tab list in a later response
     * does not add or remove pages. The tab strip, the highlight and both listeners are set up
     * again on every call.
     */
    public final void setupTabs(
            CatalougeHomeTabs tabResponse,
            CompnayInfoNew companyInfoNew,
            ResultPageListModel listModel
    ) {
        Logger.debug("Alex here CatalougeHomeTabs tabs" + tabResponse + " compnayInfoNew===" + companyInfoNew);

        PagerAdapter existingAdapter = viewPager.getAdapter();
        if (existingAdapter == null) {
            TabsPagerAdapter adapter = pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
            buildTabFragments(tabResponse, companyInfoNew, adapter, listModel);
            pagerAdapter.setData(tabFragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            try {
                int selctedIndex = 0;
                if (selectedTab != null && selectedTab.length() > 0) {
                    for (int i = 0; i < tabResponse.getResults().size(); i++) {
                        // Names are compared without whitespace and ignoring case, so a server
                        // "About us" matches a selectedTab of "aboutus". When several tabs match,
                        // the last one wins.
                        if (tabResponse.getResults().get(i).getName().replaceAll("\\s+", "").toLowerCase().equalsIgnoreCase(selectedTab.replaceAll("\\s+", "").toLowerCase())) {
                            selctedIndex = i;
                            try {
                                if (tabResponse.getResults().get(i) != null && tabResponse.getResults().get(i).getSel() != null && tabResponse.getResults().get(i).getSel().length() > 0 && tabResponse.getResults().get(i).getSel().equalsIgnoreCase("1")) {
                                    setCurrentTab(this, tabResponse.getResults().get(i).getName());
                                    selectedTab = tabResponse.getResults().get(i).getName();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                // Stays on page 0 when selectedTab is empty or matches no tab.
                viewPager.setCurrentItem(selctedIndex);
            } catch (Exception e) {

            }
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Rebuilds the tab strip from the adapter's page titles; highlightTab can only find tab
        // views after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Make default selected
        highlightTab(0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabIndex = tab.getPosition();
                // The tab text becomes currentTab, so tracking and the shared link follow the
                // visible title.
                setCurrentTab(CatalogueFragment2.this, tab.getText().toString());

                try {
                    DeepLinkHandler.getInstance().trackClick("catalogue_home", getCurrentTab(CatalogueFragment2.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                highlightTabAt(CatalogueFragment2.this, tabIndex);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        try {
            // A launchProductTab argument sends the ncid argument, or an empty string, through
            // onQuerySelected once the adapter exists.
            if (getArguments() != null && getArguments().getBoolean("launchProductTab", false)) {
                onQuerySelected(getArguments().getString("ncid") != null && getArguments().getString("ncid").length() > 0 ? getArguments().getString("ncid") : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {

                    // Asks the adapter for the fragment at the new position and tells it its
                    // index, using the same per-type method as buildTabFragments.
                    Fragment fragment = getPagerAdapter(CatalogueFragment2.this).getItem(position);
                    if (fragment instanceof CatalogueFragment) {
                        ((CatalogueFragment) fragment).setParentFragment(position, fragment);
                    } else if (fragment instanceof DetailsFragment) {
                        ((DetailsFragment) fragment).setSelectedFragment(position, fragment);

                    } else if (fragment instanceof VideoCatalogueFragment) {
                        ((VideoCatalogueFragment) fragment).setSelection(position, fragment);

                    } else if (fragment instanceof HomeProductFragment) {
                        ((HomeProductFragment) fragment).setChildFragment(position, fragment);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Needs a non-empty city, companyName, docId and currentTab. The company name loses "&", ",",
     * "/" and "\" characters, then every space in the link becomes "-". Example: "A & B, Co" gives
     * "A--B-Co", and tab "About us" gives the path part "aboutus". The link is encoded and sent
     * with the user's saved name and number; the reply comes back under shareUrlRequestCode.
     */
    public final void shareCatalogue() {

        if (city != null && city.length() > 0 && companyName != null && companyName.length() > 0 && docId != null && docId.length() > 0 && currentTab != null && currentTab.length() > 0) {

            LinkedHashMap map = new LinkedHashMap();
            String urlName = companyName;
            try {
                urlName = urlName.replace("&", "");
                urlName = urlName.replace(",", "");
                urlName = urlName.replace("/", "");
                urlName = urlName.replace("\\", "");
            } catch (Exception e) {

            }
            String shareUrl = "https://www.catalogue-site.example/" + city + "/" + urlName + "/" + docId +
                    "_BZDET/catalogue/" + currentTab.replaceAll("\\s+", "").toLowerCase() + "/";
            shareUrl = shareUrl.replace(" ", "-");
            map.put("case", "insert");
            map.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
            map.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
            map.put("wap", "21");
            map.put("url", Uri.encode(shareUrl));
            map.put("type", "0");
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getB2bUrl(), map, AppUtils.shareUrlRequestCode, CatalogueFragment2.this);
        }
    }

    /**
     * Shows the error and offline layouts, stops the shimmer and wires the retry text to
     * onRetryClick.
     */
    public final void showContent() {
        try {
            errorLayout.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.VISIBLE);
            hideShimmer();
            retryText.setOnClickListener((View v) -> {
                onRetryClick(v);
            });
        } catch (Exception e) {

        }

    }

    /**
     * The request code is not checked; the calledFrom field in the returned payload decides the
     * action. The payload must be present, non-empty and come back for a logged-in user. A
     * RefreshEvent follows any payload that parses, even one with an unknown calledFrom, while a
     * JSON error skips it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppUtils.hasUserNumber() && data != null
                && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null
                && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0
        ) {
            try {

                JSONObject json = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                if (json.optString("calledFrom").equalsIgnoreCase("CATALOGUE_FOLLOW")) {
                    // Repeats the follow toggle from the button's listener, so the same label rule
                    // picks the action.
                    if (followText.getText().toString().equalsIgnoreCase("follow")) {
                        followAction = "follow_vendor";
                        followText.setText("Following");
                    } else {
                        followAction = "unfollow_vendor";
                        followText.setText("Follow");
                    }
                    sendFollowAction(followAction);
                } else if (AppUtils.hasUserNumber() && json.optString("calledFrom").equalsIgnoreCase("b2blink")) {
                    AppUtils.openInWebView(getActivity(), json.getString("redirectlink"));
                } else if (json.optString("calledFrom", "").equals("whats_app")) {
                    // Uses the popup saved by bindFooter; the chat card is the only place that
                    // starts login with calledFrom whats_app.
                    launchWhatsAppLink(whatsAppPopup);
                }

                EventDispatcher.getInstance().post(new RefreshEvent());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Everything here depends on footerInfo.results. The chat card is handled first, on its own.
     * computeFooterType then picks which of the call and request cards show. Types 1 to 3 style
     * their cards from txnButtons, where entry 0 styles the call side, entry 1 the request side
     * and entry 2 the chat side.
     */
    public final void bindFooter(final FooterInfo footerInfo, final CompnayInfoNew companyInfoNew) {
        try {
            if (footerInfo != null && footerInfo.getResults() != null) {
                smsEmailLink = footerInfo.getResults().getSmsemaillink();
                if (footerInfo.getResults().getMsgpop() != null && footerInfo.getResults().getMsgpop().getBtntxt() != null && footerInfo.getResults().getMsgpop().getBtntxt().length() > 0) {
                    whatsAppPopup = footerInfo.getResults().getMsgpop();
                    try {
                        // The server weight sets the card's share of the row. A weight that is not
                        // a number is ignored and the layout weight stays.
                        if (whatsAppPopup.getWeight() != null && whatsAppPopup.getWeight().length() > 0) {
                            ((LinearLayout.LayoutParams) chatCard.getLayoutParams()).weight = Float.parseFloat(whatsAppPopup.getWeight());
                        }
                    } catch (Exception e) {
                    }

                    chatCard.setVisibility(View.VISIBLE);

                    try {
                        // The chat side is styled from txnButtons entry 2, so it is styled only
                        // when at least three entries exist.
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() > 2) {
                            final GradientDrawable bestPriceBg = (GradientDrawable) thirdLayout.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(2).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(2).getBgclr().trim().length() > 0) {
                                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws on
                                // anything else; the catch then leaves the rest of this styling
                                // unapplied.
                                bestPriceBg.setColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(2).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(2).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(2).getBdrclr().trim().length() > 0) {
                                bestPriceBg.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), Color.parseColor(footerInfo.getResults().getTxnButtons().get(2).getBdrclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(2).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(2).getTxtclr().trim().length() > 0) {
                                distanceText.setTextColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(2).getTxtclr()));
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The chat card's label lives in distanceText, set from the popup's button
                    // text.
                    distanceText.setText(footerInfo.getResults().getMsgpop().getBtntxt());

                    chatCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                DeepLinkHandler.getInstance().trackClick("catlg", "chat_b2b");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A logged-in user first triggers the SMS or email link with the
                            // company details and then opens the chat link. Anyone else goes to
                            // login with calledFrom whats_app, and onActivityResult opens the chat
                            // afterwards.
                            if (AppUtils.hasUserNumber()) {
                                JSONObject smsData = new JSONObject();
                                try {
                                    smsData.put("frmpg", "catalog");
                                    smsData.put("magicname", "bdchat");
                                    smsData.put("paidstatus", companyInfoNew.getResults().getPaidStatus());
                                    smsData.put("search", companyInfoNew.getResults().getName());
                                    smsData.put("docid", companyInfoNew.getResults().getDocid());
                                    smsData.put("did", companyInfoNew.getResults().getDocid());
                                    smsData.put("ncatid", companyInfoNew.getResults().getNcatid());
                                    if (getArguments().getBoolean("fromResultPage")) {
                                        smsData.put("bd", "1");
                                    } else {
                                        smsData.put("bd", "2");
                                    }
                                    smsData.put("b2b", "1");
                                    smsData.put("city", companyInfoNew.getResults().getCity());
                                    smsData.put("area", companyInfoNew.getResults().getArea());

                                    if (AppUtils.hasUserNumber()) {
                                        smsData.put("is_verified", "1");
                                    }
                                    AppUtils.sendSmsEmailLink(smsData);
                                } catch (Exception e) {

                                }

                                onWhatsAppClick(CatalogueFragment2.this, footerInfo.getResults().getMsgpop());
                            } else {
                                try {
                                    Intent intent = new Intent(getActivity(), B2BLogin.class);
                                    JSONObject data = new JSONObject();

                                    data.put("calledFrom", "whats_app");
                                    data.put("hidegooglefacebooklogin", true);

                                    intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, data.toString());
                                    // This login uses request code 997 instead of 100, but
                                    // onActivityResult tells the cases apart by calledFrom, not by
                                    // code.
                                    getActivity().startActivityFromFragment(CatalogueFragment2.this, intent, 997);
                                } catch (Exception e) {

                                }

                            }
                        }
                    });

                } else {
                    chatCard.setVisibility(View.GONE);
                }

                // Types 1 and 2 include a call button, so only they reveal the header call
                // shortcut.
                footerType = computeFooterType(footerInfo);
                switch (footerType) {
                    case 1:
                    case 2:
                        callContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        callContainer.setVisibility(View.GONE);
                        break;
                }
                // The shortcut always dials the first entry of callInfo.btnval, with that entry's
                // paid flag. When the list is missing or empty, the error is printed and nothing
                // happens.
                callContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            onCallClick(CatalogueFragment2.this, footerInfo.getResults().getCallInfo().getBtnval().get(0), getActivity(), footerInfo.getResults().getCallInfo().getBtnval().get(0).getPaid(), companyInfoNew);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Type 0 hides the footer at once. Other types slide the card up after a 300 ms
                // delay.
                if (footerType == 0) {
                    footerView.setVisibility(View.GONE);
                    footerCard.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.GONE);
                } else {
                    footerLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Converts 65 dp to pixels. At density 3 the card starts 195 px below
                            // its place and slides up over 500 ms; setFillAfter keeps it at the
                            // end position.
                            int size = (int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 65);
                            // here translates view from bottom to top
                            Animation anim = new TranslateAnimation(0f, 0f, size, 0);
                            anim.setDuration(500);
                            anim.setFillAfter(true);
                            getFooterCard(CatalogueFragment2.this).startAnimation(anim);
                            getFooterView(CatalogueFragment2.this).setVisibility(View.VISIBLE);
                            getFooterCard(CatalogueFragment2.this).setVisibility(View.VISIBLE);
                        }
                    }, 300);


                }
                // Type 1 shows the call card and the request card, each with its own weight,
                // label, colours and icon.
                if (footerType == 1) {
                    footerLayout.setVisibility(View.VISIBLE);
                    callCard.setVisibility(View.VISIBLE);
                    rfqCard.setVisibility(View.VISIBLE);
                    try {
                        if (footerInfo.getResults().getCallInfo().getWeight() != null && footerInfo.getResults().getCallInfo().getWeight().length() > 0) {
                            ((LinearLayout.LayoutParams) callCard.getLayoutParams()).weight = Float.parseFloat(footerInfo.getResults().getCallInfo().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (footerInfo.getResults().getRfqInfo().getWeight() != null && footerInfo.getResults().getRfqInfo().getWeight().length() > 0) {
                            ((LinearLayout.LayoutParams) rfqCard.getLayoutParams()).weight = Float.parseFloat(footerInfo.getResults().getRfqInfo().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    callText.setText(footerInfo.getResults().getCallInfo().getBtntxt());
                    rfqText.setText(footerInfo.getResults().getRfqInfo().getBtntxt());
                    try {

                        // Both entries 0 and 1 are read, so styling needs at least two entries;
                        // with fewer, both cards keep their layout defaults.
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() > 1) {
                            final GradientDrawable bestPriceBg = (GradientDrawable) bestPriceLayout.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(0).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBgclr().trim().length() > 0) {
                                bestPriceBg.setColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBdrclr().trim().length() > 0) {
                                // The stroke width is one dp truncated to whole pixels, so density
                                // 2.75 gives 2 px.
                                bestPriceBg.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), Color.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBdrclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getIcon() != null && footerInfo.getResults().getTxnButtons().get(0).getIcon().trim().length() > 0) {
                                ImageLoader.getInstance().loadImageCircle(bestPriceIcon, footerInfo.getResults().getTxnButtons().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getIcon() != null && footerInfo.getResults().getTxnButtons().get(1).getIcon().trim().length() > 0) {
                                ImageLoader.getInstance().loadImageCircle(rfqIcon, footerInfo.getResults().getTxnButtons().get(1).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(0).getTxtclr().trim().length() > 0) {
                                callText.setTextColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(0).getTxtclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(1).getTxtclr().trim().length() > 0) {
                                rfqText.setTextColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(1).getTxtclr()));
                            }

                            final GradientDrawable rfqBg = (GradientDrawable) rfqLayout.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(1).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBgclr().trim().length() > 0) {
                                rfqBg.setColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBdrclr().trim().length() > 0) {
                                rfqBg.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), Color.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBdrclr()));
                            }
                        }
                    } catch (Exception e) {
                    }
                    callCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                onCallClick(CatalogueFragment2.this, footerInfo.getResults().getCallInfo().getBtnval().get(0), getActivity(), footerInfo.getResults().getCallInfo().getBtnval().get(0).getPaid(), companyInfoNew);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    rfqCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DeepLinkHandler.getInstance().trackClick("catalogue_home", "Post Requirement");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onRfqClick(footerInfo);
                        }
                    });
                } else if (footerType == 2) {
                    footerLayout.setVisibility(View.VISIBLE);
                    callCard.setVisibility(View.VISIBLE);
                    rfqCard.setVisibility(View.GONE);

                    try {
                        if (footerInfo.getResults().getCallInfo().getWeight() != null && footerInfo.getResults().getCallInfo().getWeight().length() > 0) {
                            ((LinearLayout.LayoutParams) callCard.getLayoutParams()).weight = Float.parseFloat(footerInfo.getResults().getCallInfo().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    callText.setText(footerInfo.getResults().getCallInfo().getBtntxt());
                    try {
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() >= 1) {

                            final GradientDrawable bestPriceBg = (GradientDrawable) bestPriceLayout.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(0).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBgclr().trim().length() > 0) {
                                bestPriceBg.setColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBdrclr().trim().length() > 0) {
                                bestPriceBg.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), Color.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBdrclr()));
                            }

                            if (footerInfo.getResults().getTxnButtons().get(0).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(0).getTxtclr().trim().length() > 0) {
                                callText.setTextColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(0).getTxtclr()));
                            }

                            // The icon load runs without the blank check used for the other
                            // fields, so a missing icon URL is handed to the loader as is.
                            ImageLoader.getInstance().loadImageCircle(bestPriceIcon, footerInfo.getResults().getTxnButtons().get(0).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                        }
                    } catch (Exception e) {
                    }
                    callCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                onCallClick(CatalogueFragment2.this, footerInfo.getResults().getCallInfo().getBtnval().get(0), getActivity(), footerInfo.getResults().getCallInfo().getBtnval().get(0).getPaid(), companyInfoNew);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    rfqCard.setOnClickListener(null);
                } else if (footerType == 3) {
                    footerLayout.setVisibility(View.VISIBLE);
                    callCard.setVisibility(View.GONE);
                    rfqCard.setVisibility(View.VISIBLE);
                    try {
                        if (footerInfo.getResults().getRfqInfo().getWeight() != null && footerInfo.getResults().getRfqInfo().getWeight().length() > 0) {
                            ((LinearLayout.LayoutParams) rfqCard.getLayoutParams()).weight = Float.parseFloat(footerInfo.getResults().getRfqInfo().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    rfqText.setText(footerInfo.getResults().getRfqInfo().getBtntxt());
                    callCard.setOnClickListener(null);
                    try {
                        // Styling reads txnButtons entry 1 even though the check asks for only one
                        // entry. With a single entry the get throws, and the catch leaves the card
                        // unstyled.
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() >= 1) {

                            final GradientDrawable rfqBg = (GradientDrawable) rfqLayout.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(1).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBgclr().trim().length() > 0) {
                                rfqBg.setColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBdrclr().trim().length() > 0) {
                                rfqBg.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), Color.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBdrclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(1).getTxtclr().trim().length() > 0) {
                                rfqText.setTextColor(Color.parseColor(footerInfo.getResults().getTxnButtons().get(1).getTxtclr()));
                            }

                            ImageLoader.getInstance().loadImageCircle(rfqIcon, footerInfo.getResults().getTxnButtons().get(1).getIcon(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                        }
                    } catch (Exception e) {
                    }

                    rfqCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Only selectedTab values of "home" or "products", ignoring case,
                                // are tracked. A null selectedTab throws and the catch skips
                                // tracking, but the request still opens.
                                if (getSelectedTab(CatalogueFragment2.this).equalsIgnoreCase("home")) {
                                    DeepLinkHandler.getInstance().trackClick("catalogue_home", "Get Best Price");
                                } else if (getSelectedTab(CatalogueFragment2.this).equalsIgnoreCase("products")) {
                                    DeepLinkHandler.getInstance().trackClick("catalogue_product", "Get Best Price");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onRfqClick(footerInfo);
                        }
                    });

                }


            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Each label counts only when non-empty. Example: call "Call now" with request "Get quote"
     * gives 1, only the call label gives 2, only the request label gives 3, and neither gives 0. A
     * missing callInfo or rfqInfo throws into its catch and counts as empty.
     */
    public final int computeFooterType(FooterInfo footerInfo) {
        int footerType = 0;
        String callText = "";
        String rfqText = "";
        if (footerInfo != null) {
            try {
                callText = footerInfo.getResults().getCallInfo().getBtntxt() != null && footerInfo.getResults().getCallInfo().getBtntxt().length() > 0 ? footerInfo.getResults().getCallInfo().getBtntxt() : "";
            } catch (Exception e) {
                callText = "";
            }
            try {
                rfqText = footerInfo.getResults().getRfqInfo().getBtntxt() != null && footerInfo.getResults().getRfqInfo().getBtntxt().length() > 0 ? footerInfo.getResults().getRfqInfo().getBtntxt() : "";
            } catch (Exception e) {
                rfqText = "";
            }
            try {
                if (callText.length() > 0 && rfqText.length() > 0) {
                    footerType = 1;
                } else if (callText.equalsIgnoreCase("") || rfqText.equalsIgnoreCase("")) {
                    if (callText.equalsIgnoreCase("") && rfqText.equalsIgnoreCase("")) {
                        footerType = 0;
                    } else if (!callText.equalsIgnoreCase("")) {
                        footerType = 2;
                    } else if (!rfqText.equalsIgnoreCase("")) {
                        footerType = 3;
                    }
                }
            } catch (Exception e) {

            }
        }
        return footerType;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectivityEvent event) {
        try {
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                errorLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                showShimmer();
                requestTabData("COMMON");
                requestTabData("CATALOGUE_HOME");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            Logger.debug("Alex here footerhide 5550001234 12390890831 onPause");

        } catch (Exception e) {

        }
    }

    /**
     * Tells the host activity to hide its footer. onResume, onViewStateRestored and onCreateView
     * show it again when the screen returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            Logger.debug("Alex here footerhide 5550001234 12390890831 onstop");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Repeats the footer and keyboard steps of onResume, so the host footer is shown even when
     * state is restored before resume.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try {
            Logger.debug("Alex here footerhide 5550001234 ehhjefhf onResume");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }

            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger.debug("Alex here footerhide 5550001234 ehhjefhf onResume");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs each permission with its result. A grant reopens the map for the current companyInfo.
     * After a denial, shouldShowRequestPermissionRationale returns false once the user has chosen
     * not to be asked again, and only then do the toast and the settings dialog appear; a plain
     * denial shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            HashMap<String, Integer> permissionsResult = new HashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                permissionsResult.put(permissions[i], grantResults[i]);
            }


            if (permissionsResult.containsKey(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    permissionsResult.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Location permission granted - open the map
                openMapActivity(companyInfo);
            } else {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (!showRationale) {

                    Toast.makeText(getActivity(), "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    showLocationPermissionDialog();
                }
            }
        }
    }

    /**
     * A two-button dialog: Settings opens the app's settings page through
     * onPermissionDialogConfirm, and Cancel closes the dialog. getContext must not be null when
     * this runs.
     */
    public void showLocationPermissionDialog() {
        final DialogInterface.OnClickListener okClick = (dialogInterface, i) -> onPermissionDialogConfirm(dialogInterface, i);

        final DialogInterface.OnClickListener cancelClick = (dialogInterface, i) -> cancelDialog(dialogInterface, i);

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        };

        // permission denied - show dialog requesting user to enable it from settings
        new AlertDialog.Builder(getContext())
                .setTitle(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.PERMISSION_DENIED))
                .setMessage("Please enable location permission for using this feature, Click on Settings ---> Permission ---> Location")
                .setPositiveButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.SETTINGS), okClick)
                .setNegativeButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.CANCEL), cancelClick)
                .setOnDismissListener(dismissListener)
                .show();
    }


}
