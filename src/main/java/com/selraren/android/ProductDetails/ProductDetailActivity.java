/*
 * Builds a view pager whose pages come from a key-to-fragment map. The overview is put under "0"
 * at creation. Other keys arrive through showTabFragment or addTabFragment, and "2" leaves through
 * hideRecommendedTab; each change calls notifyDataSetChanged. The launching intent's extras, or an
 * empty bundle, go to the pager adapter as fragment arguments. setFooterData stores seller and
 * footer fields and shows the bottom bar, and every refresh path ends in reloadProduct.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selraren.android.catalouge.model.FooterInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

import app.filter.ResultPageListModel;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Host of the product detail screen, started by DeepLinkHandler.openFragmentScreen for the
 * product detail tag with the bundle as extras. Written from what its callers read and call:
 * ProductDetailFragment ("0", the overview, given the extras as arguments), DetailsFragment ("1",
 * added when the reply carries catalogue images) and RecommendedFragment ("2") are the pages of a
 * ProductPagerAdapter; the overview hands the activity the product, seller, footer and scroll
 * state it reads back.
 */
public class ProductDetailActivity extends AppCompatActivity implements ProductDetailListener {

    /**
     * Raw map keyed by string page ids and given to the pager adapter in onCreate; every change
     * here is followed by notifyDataSetChanged.
     */
    public HashMap fragments = new HashMap();
    public ProductPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TextView titleView;
    public LinearLayout bottomBar;
    public SparseIntArray adapterSource = new SparseIntArray();

    public boolean recommendedTab = false;
    public boolean vendorTab = false;
    public boolean descriptionOpened = false;
    public boolean specOpened = false;
    public boolean loadMoreEnabled = false;
    public boolean showDetailsLast = true;
    public boolean detailsEnabled = false;
    public boolean showDetailsMiddle = false;

    public int scrollOffset = 0;
    public int toolbarHeight = 0;
    public float collapseThreshold = 0f;

    public String shippingDate = "";
    public String shippingPreferences = "";
    public String imagePath = "";
    public String docId = "";
    public ProductDetailModel productDetail;
    public ResultPageListModel companyInfo;
    public ArrayList moreSellers = new ArrayList();
    public FooterInfo footerInfo;
    /**
     * askMobile starts as "0" and the others as empty strings, so reads made before setFooterData
     * see these defaults instead of null.
     */
    public String companyName = "", paidStatus = "", city = "", area = "", askMobile = "0", callAllocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_product_detail);
        titleView = findViewById(ResourceIds.product_detail_title);
        viewPager = findViewById(ResourceIds.product_detail_pager);
        bottomBar = findViewById(ResourceIds.product_detail_bottom_bar);

        // Only the overview exists at first; the other pages are added later under their own keys.
        fragments.put("0", new ProductDetailFragment());
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        // getExtras() is null when the intent carries no extras, and the empty Bundle keeps the
        // arguments non-null.
        pagerAdapter.setFragmentArgs(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        pagerAdapter.setFragments(fragments, this);
        // The adapter receives its arguments and map before it is attached, so the first page
        // build sees both.
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 1 for the compact header, 0 for the full one; the overview sizes its header from it.
     */
    public int getHeaderMode() {
        // Always 0, so the full header is always used.
        return 0;
    }

    public void setBottomBarVisible(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The title shows once the overview's header has scrolled past the collapse threshold.
     */
    public void updateScrollLayout() {
        // With collapseThreshold 200f, offsets 150 and 200 make the title visible, while 201 sets
        // it to GONE so it takes no layout space.
        titleView.setVisibility(scrollOffset <= collapseThreshold ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the overview page with the product it was opened with.
     */
    public void reloadProduct() {
        Object overview = fragments.get("0");
        // The type check and the viewCreated check ensure a fetch never starts before the
        // overview's views exist; otherwise the call does nothing.
        if (overview instanceof ProductDetailFragment && ((ProductDetailFragment) overview).viewCreated) {
            ((ProductDetailFragment) overview).fetchProductDetails();
        }
    }

    public void showTabFragment(Fragment fragment, String key) {
        // A key that is already present is ignored, even with a different fragment, so the first
        // fragment put under a key stays.
        if (!fragments.containsKey(key)) {
            fragments.put(key, fragment);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void hideRecommendedTab() {
        recommendedTab = false;
        // remove returns null when there is no "2" page, so the pager is notified only when a page
        // actually went away. recommendedTab is cleared in both cases.
        if (fragments.remove("2") != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void addTabFragment(Fragment fragment, String key, JSONArray images, String imagePath) {
        // The image array and path are set before the page is added, so they are in place when the
        // pages rebuild. If the key already exists, they still change but no notify happens.
        detailsEnabled = true;
        pagerAdapter.setImageArray(images);
        pagerAdapter.setImagePath(imagePath);
        showTabFragment(fragment, key);
    }

    public void setFooterData(FooterInfo footerInfo, String docId, String companyName, String paidStatus,
                              String city, String area, String askMobile, String callAllocation) {
        this.footerInfo = footerInfo;
        this.docId = docId;
        this.companyName = companyName;
        this.paidStatus = paidStatus;
        this.city = city;
        this.area = area;
        this.askMobile = askMobile;
        this.callAllocation = callAllocation;
        // The bottom bar is made visible every time footer data arrives.
        setBottomBarVisible(true);
    }

    public void onPullRefresh() {
        reloadProduct();
    }

    public void onRecommendedProductsEmpty() {
        hideRecommendedTab();
    }

    /**
     * Videos in the banner play only while the overview page is shown.
     */
    public boolean isVideoPlayable() {
        // Only pager index 0 allows playback. viewPager is null before onCreate sets it, and that
        // case also returns false.
        return viewPager != null && viewPager.getCurrentItem() == 0;
    }

    /**
     * The banner position the overview's media pager shows, or -1 before the overview exists.
     */
    public int getPlayablePosition() {
        Object overview = fragments.get("0");
        // A key holding some other type also gives -1.
        return overview instanceof ProductDetailFragment ? ((ProductDetailFragment) overview).currentIndex : -1;
    }

    public void openRfqLink(String link, String title, String city, String area) {
        // A null, empty or blank link such as "  " is ignored; any other link opens in a web view
        // with the given title.
        if (link != null && link.trim().length() > 0) {
            AppUtils.openInWebView(this, link, title);
        }
    }

    /**
     * A tap on the price line of a product whose price opens on request: the seller's quote link.
     */
    public void onPriceRangeClick(ProductDetailModel product, String city, String area) {
        // Both objects must be present, since the link comes from companyInfo and the title from
        // the product.
        if (companyInfo != null && product != null) {
            openRfqLink(companyInfo.getRfqlink(), product.getProductName(), city, area);
        }
    }

    @Override
    public boolean hasMore() {
        // false until loadMoreEnabled is set, so footer pulls are refused by default.
        return loadMoreEnabled;
    }

    @Override
    public void onRefreshRequested() {
        reloadProduct();
    }
}
