/*
 * Shows a product's details as a tabbed pager, with a header whose parts fade as the first page
 * scrolls. The view tree is inflated once and kept in rootView, then a ViewPager with two child
 * pages, ProductDetailFragment and RecommendedFragment, is linked to a TabLayout. Lifecycle
 * callbacks hide or show the host activity's footer and pass hide or show calls to the first page.
 * The enquire button builds a page URL from the fragment arguments and sends it, and the reply
 * comes back through onSuccess to DeepLinkHandler.
 */
package com.selraren.android.ProductDetails;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.Logger;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.events.FooterVisibilityEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Product details screen with a tabbed ViewPager.
 */
public class ProductDetailsFragment2 extends Fragment implements ResponseListener, ProductDetailListener {

    /**
     * Header and pager views are bound once in onCreateView and then read by the alpha and
     * lifecycle methods below.
     */
    public Toolbar toolbar;
    public AppCompatImageView callIcon;
    public AppCompatImageView searchIcon;
    public AppCompatImageView shareIcon;
    public JdCustomTextView titleText;
    public AppCompatImageView enquireButton;
    public ProductTabPagerAdapter pagerAdapter;
    public AppCompatImageView backButton;
    public AppCompatImageView logoIcon;
    public TabLayout tabLayout;
    public View headerView;
    public boolean hideFooter = false;

    /**
     * updateHeaderAlpha divides scrollPosition by scrollRange to get the fade fraction, so 150
     * over 300 gives 0.5; both are public and set from outside this class.
     */
    public int scrollPosition = 0;
    public float scrollRange;

    /**
     * Lets the anonymous tab listener reach the pager without naming the outer field.
     */
    ViewPager getInstance() {
        return viewPager;
    }

    public LinearLayout footerLayout;
    public View bottomBar;
    public View rootView;
    public ViewPager viewPager;


    /**
     * Always answers false as its part of the ResponseListener contract.
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onFailure(String message) {
        // No action needed for product details
    }

    @Override
    public void onSuccess(JSONObject result, String url, LinkedHashMap requestParams) {
        // Only replies tagged with the share request code, as sent by sendEnquiry, are acted on;
        // every other reply is ignored.
        if(url.equalsIgnoreCase(AppUtils.shareUrlRequestCode)) {
            DeepLinkHandler.getInstance().shareResponse(result, getActivity());
        }
    }

    @Override
    public void onRefreshRequested() {
        // ViewPager clamps an index past the end to the last page, so passing the page count moves
        // to the last tab, which then gets the fully opaque header.
        try {
            if (viewPager != null && viewPager.getAdapter() != null) {
                int size = pagerAdapter.getCount();
                viewPager.setCurrentItem(size);
                resetHeaderAlpha();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    public void onBackPressed() {
        try {
            // Asks the adapter for page 0 and casts it; a null adapter or a failed cast lands in
            // the catch and skips the rest.
            ProductDetailFragment fr = (ProductDetailFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (fr != null) {
                fr.onBackPressed();
            }
            // Once the pager is emptied and its adapter cleared, later calls to
            // viewPager.getAdapter() in the lifecycle methods throw and are swallowed by their
            // catch blocks.
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
        } catch (Exception e) {
            // Handle exception silently
        }
    }
    public ProductDetailsFragment2() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the saved view keeps the views, listeners and pager built once per fragment
        // instance when the view is asked for again.
        if (rootView != null) {
            return rootView;
        }

        // Inflate the product details layout
        int layoutId = LayoutIds.productDetailsFragment;
        rootView = inflater.inflate(layoutId, container, false);

        // Setup back button click listener
        backButton = rootView.findViewById(ResourceIds.backButton);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Skips the back action when the fragment is detached or the activity is
                    // already closing.
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        footerLayout = rootView.findViewById(ResourceIds.footerLayout);

        bottomBar = rootView.findViewById(ResourceIds.bottomBar);
        // Initialize header elements
        logoIcon = rootView.findViewById(ResourceIds.logoIcon);
        callIcon = rootView.findViewById(ResourceIds.callIcon);
        searchIcon = rootView.findViewById(ResourceIds.searchIcon);
        titleText = rootView.findViewById(ResourceIds.titleText);
         shareIcon = rootView.findViewById(ResourceIds.shareIcon);
        enquireButton = rootView.findViewById(ResourceIds.enquireButton);
       viewPager = rootView.findViewById(ResourceIds.viewPager);
        tabLayout = rootView.findViewById(ResourceIds.tabLayout);
        headerView = rootView.findViewById(ResourceIds.headerView);

         toolbar = rootView.findViewById(ResourceIds.toolbar);

        // Setup ViewPager and Tabs
        setupViewPager();



        enquireButton.setOnClickListener(v -> {
            sendEnquiry();
        });

        // Must come after setupViewPager, since the tabs are filled from the adapter that method
        // sets on the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the first tab brings back the scroll-driven fade; any other tab gets
                // the fully opaque header.
                getInstance().setCurrentItem(tab.getPosition());
               
                if(tab.getPosition() == 0) {
                  updateHeaderAlpha();
                }else{
                    resetHeaderAlpha();

                }

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        return rootView;
    }



    @Override
    public void onPause() {
        super.onPause();
        try {
             Logger.log("Dev here footerhide 5550100123 2792829928");
            // Only MainActivity and DefaultActivity hosts are told to hide the footer; any other
            // host is left as is.
            if(getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if(getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity)getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception e) {
            // Handle exception silently
        }
        try {
            // Lets the first page hide itself while this screen is paused.
            ProductDetailFragment fr = (ProductDetailFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (fr != null) {
                fr.hideCurrentPage();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger.log("Dev here footerhide 5550100123 21897287");
            // Mirrors onPause: the footer is shown again and the first page may show itself if it
            // is visible.
            if(getActivity() != null && getActivity() instanceof MainActivity) {
                 ((MainActivity)getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if(getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity)getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (Exception e) {
            // Handle exception silently
        }
        try {
            ProductDetailFragment fr = (ProductDetailFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (fr != null) {
                fr.showCurrentPageIfVisible();
            }
        } catch (Exception e) {
            // Handle exception silently
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            Logger.log("Dev here footerhide 5550100123 2792829928 stop");
            // Same steps as onPause, so the footer stays hidden and the first page stays hidden
            // after the screen stops.
            if(getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if(getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity)getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception e) {
            // Handle exception silently
        }
        try {
            ProductDetailFragment fr = (ProductDetailFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (fr != null) {
                fr.hideCurrentPage();
            }
        } catch (Exception e) {
            // Handle exception silently
        }
    }
    /**
     * Builds a page URL from the arguments city, shopSearch, shopEnid and DOCID and posts it as an
     * insert request; any exception, such as missing arguments, is printed and no request is sent.
     */
    public void sendEnquiry(){

        String Url = "https://www.selraren.com/";
        try {
            // The city segment and its slash are added only when the city is non-blank.
            if(getArguments().getString("city") != null && getArguments().getString("city").trim().length() > 0) {
                if(getArguments().getString("city") != null)
                    Url += getArguments().getString("city") + "/";
            }

            try {
                String shopsearchUpdated = getArguments().getString("shopSearch");
                if(shopsearchUpdated != null){
                    // The ampersand is first turned into the literal text U+0026, so the later
                    // removal of ampersands finds none; commas, slashes and backslashes are then
                    // deleted. For example "A&B, Co/Ltd" becomes "AU+0026B CoLtd".
                    if(shopsearchUpdated.contains("&"))
                        shopsearchUpdated = shopsearchUpdated.replace("&","U+0026");
                }
                try{
                    shopsearchUpdated = shopsearchUpdated.replace("&","");
                    shopsearchUpdated = shopsearchUpdated.replace(",","");
                    shopsearchUpdated = shopsearchUpdated.replace("/","");
                    shopsearchUpdated = shopsearchUpdated.replace("\\","");
                }catch (Exception e){

                }
                // SHOPNAME
                Url += shopsearchUpdated;
            } catch (Exception e) {
            }

            // With shopEnid 77 and DOCID D1, the tail becomes "/pid-77/D1?docid=D1"; the DOCID
            // path segment is skipped when blank, but the docid query is always added.
            Url += "/pid-" + getArguments().getString("shopEnid");

            if(getArguments().getString("DOCID") != null && getArguments().getString("DOCID").trim().length() > 0)
                Url += "/" +getArguments().getString("DOCID");

            Url += "?docid="+getArguments().getString("DOCID");
            LinkedHashMap xhrParams = new LinkedHashMap();

            xhrParams.put("case","insert");
            // Name and mobile come from saved preferences and default to empty strings.
            xhrParams.put("name",AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"user_name",""));
            xhrParams.put("mobile",AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"user_number",""));
            xhrParams.put("wap","21");
            // The whole page URL is encoded so it travels as one parameter value.
            xhrParams.put("url", Uri.encode(Url));

            // The reply is handled by onSuccess, which matches this same request code.
            ApiRequests.getInstance().fetchWithUrlDecode(ApiUrls.getApiUrl(),xhrParams,AppUtils.shareUrlRequestCode,this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets the end state of updateHeaderAlpha at fraction 1: header, tabs, title and icons opaque,
     * while the enquire, share and back buttons are transparent.
     */
    public void resetHeaderAlpha() {
        try {
            tabLayout.setAlpha(1f);
            headerView.setAlpha(1f);
            titleText.setVisibility(View.VISIBLE);
            searchIcon.setAlpha(1f);
            callIcon.setAlpha(1f);
            logoIcon.setAlpha(1f);
            titleText.setAlpha(1f);
            enquireButton.setAlpha(0f);
            shareIcon.setAlpha(0f);
            backButton.setAlpha(0f);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Acts only while page 0 is current. Header, tabs, icons and title take alpha r =
     * scrollPosition / scrollRange, and the enquire, share and back buttons take 1 - r. At r = 0
     * the header is transparent and the buttons are opaque, and at 0.25 the header is at 0.25 and
     * the buttons at 0.75.
     */
    public void updateHeaderAlpha() {
        try {
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                headerView.setAlpha(scrollPosition / scrollRange);
                tabLayout.setAlpha(scrollPosition / scrollRange);
                searchIcon.setAlpha(scrollPosition / scrollRange );
                callIcon.setAlpha(scrollPosition / scrollRange);
                logoIcon.setAlpha(scrollPosition / scrollRange);
                enquireButton.setAlpha(1f - scrollPosition / scrollRange);
                shareIcon.setAlpha(1f - scrollPosition / scrollRange);
                backButton.setAlpha(1f - scrollPosition / scrollRange);
                titleText.setAlpha(scrollPosition / scrollRange);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public final void setupViewPager() {
        // The pager uses the child fragment manager, so its page fragments are owned by this
        // screen.
        pagerAdapter = new ProductTabPagerAdapter(getChildFragmentManager());
        HashMap<String, Fragment> fragments = new HashMap<>();
        // Pages are keyed by the strings "0" and "2"; how the keys map to positions is decided by
        // ProductTabPagerAdapter.
        fragments.put("0", new ProductDetailFragment());
        fragments.put("2", new RecommendedFragment());
        // This screen is passed with the pages since it implements ProductDetailListener, and the
        // fragment's own arguments are handed on to the pages.
        pagerAdapter.setFragments(fragments, this);
        pagerAdapter.setFragmentArgs(getArguments());

        viewPager.setAdapter(pagerAdapter);
        
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageSelected(int position) {
                 
            }
        });
        // Keeps up to two pages on each side of the current one alive, so the pages keep their
        // state when tabs change.
        viewPager.setOffscreenPageLimit(2);
    }
}
