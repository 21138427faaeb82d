/*
 * Shows a full-screen, swipeable gallery of a product's images with its name, its price and a
 * configurable row of footer action buttons, and routes those buttons to dialing, chat, quote and
 * purchase flows. onCreateView reads its inputs from the fragment arguments into fields. When
 * footer info is present it styles and wires the footer through setupFooterButtons, then builds
 * the price text and the image pager in setupProductHeader. Footer clicks that need a stored user
 * number first start a login screen with a JSON payload naming the flow, and onActivityResult
 * reads that payload back to resume the same flow. The fields docId, productName, smsLink, city,
 * chatPopup and imageList are shared by setup code, click listeners, the pager adapter and the
 * result callbacks, so they must be filled before any of those run.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.FooterInfo;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.filter.EnquiryRequest;
import app.filter.FilterEntry;
import app.filter.ResultPageListModel;
import app.network.ApiRequests;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.util.ColorParser;
import app.events.FooterVisibilityEvent;
import app.events.RefreshEvent;
import app.bus.EventDispatcher;

import java.io.Serializable;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects its arguments bundle to be set before the view is created. Most methods read
 * getArguments() again instead of caching values, and the isFromResult flag decides the bd value
 * ("1" when true, "2" otherwise) sent in analytics, ask-mobile, chat and enquiry payloads.
 */
public class ProductDetailFragment2 extends Fragment {


    public View rootView = null;
    public AppCompatImageView closeButton, shareButton;
    public JdCustomTextView imageIndexText;
    public JdCustomTextView productNameText;
    public JdCustomTextView productPriceText;
    public ViewPager imagePager;
    /**
     * Arguments overwrite these defaults only when the supplied string is non-blank after
     * trimming, and the stored value keeps its original whitespace.
     */
    public String docId = "";
    public String productName = "";
    /**
     * buildAskMobileJson produces a payload only when this is exactly "1", so the default "0"
     * suppresses the ask-mobile message after calls.
     */
    public String askMobile = "0";
    /**
     * First read from the arguments, then replaced in setupFooterButtons by the footer's sms/email
     * link whenever footer results exist. Later readers therefore see the footer value, which may
     * be null.
     */
    public String smsLink = "";
    public String paidStatus = "0";
    public String city = "", area = "";
    /**
     * Index of the visible image in the filtered list. It is set from the currenturl argument
     * before the pager is built, passed to setCurrentItem, and then updated on each page
     * selection.
     */
    public int selectedPosition = 0;
    public int scrollState = 0;
    /**
     * Raw list of BannerModel items backing the pager adapter. getCount and getItem read it live,
     * so replacing or shrinking it without notifying the adapter puts the pager out of step with
     * its pages.
     */
    public ArrayList imageList = new ArrayList();
    public FooterInfo footerInfo;
    /**
     * Size of the filtered list, captured once in setupProductHeader. The index text shows
     * currentPage + 1 over this value.
     */
    public int imageCount = 0;
    public int currentPage = 0;
    public LinearLayout footerPanel, quotePanel, callPanel, chatPanel, buyOnlinePanel;
    public JdCustomTextView callText, quoteText, chatText, buyOnlineText;
    public AppCompatImageView callIcon, quoteIcon, buyOnlineIcon;
    public CardView footerCard, callCard, quoteCard, chatCard, buyOnlineCard;
    /**
     * Chat popup data kept for onActivityResult, which reopens the chat after login. It is
     * assigned only when the chat button is shown and stays null otherwise.
     */
    public FooterInfo.Msgpop chatPopup;
    public ProductDetailModel productDetailModel;
    public ResultPageListModel vendorModel;
    public ProductDetailAdapterModel productDetailAdapterModel;
    public RelativeLayout rootLayout;
    public View statusBarView;
    public String imagePath = "";

    /**
     * Builds the analytics map handed to the multi-number call dialog, in insertion order because
     * it is a LinkedHashMap. City, country code and user name come from stored preferences, not
     * from this fragment's city field. Each falls back to an empty string, or to the given country
     * default, when unset.
     */
    public LinkedHashMap buildAnalyticsParams(String paidStatus) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("ll", "pdetail");
        params.put("pstatus", paidStatus);

        if (getArguments() != null && getArguments().getBoolean("isFromResult", false))
            params.put("bd", "1");
        else
            params.put("bd", "2");

        params.put("frmpg", "pdetail");
        params.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        params.put("wap", "21");
        params.put("isdcode", "isdcode");
        params.put("mobtyp", "21");
        params.put("source", "2");
        params.put("native", "1");
        params.put("version", "243");
        params.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        params.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return params;
    }

    /**
     * Returns the payload for AppUtils.sendSmsEmailLink after a call. It returns null when
     * askMobile is not exactly "1" or when a JSON put throws. smsLink is read at call time, so
     * once setupFooterButtons has run the payload carries the footer's link. is_verified is added
     * only when a user number is stored.
     */
    public JSONObject buildAskMobileJson(String askMobile) {
        try {
            if ("1".equals(askMobile)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("frmpg", "pdetail");
                jsonObject.put("sms_email_link", smsLink);
                if (getArguments() != null && getArguments().getBoolean("isFromResult", false))
                    jsonObject.put("bd", "1");
                else
                    jsonObject.put("bd", "2");
                if (AppUtils.hasUserNumber()) {
                    jsonObject.put("is_verified", "1");

                }
                jsonObject.put("ask_mobile", "1");
                return jsonObject;
            }
        } catch (Exception e) {
        }
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field. A second onCreateView, for example on return
        // from the back stack, hands back the same view and skips re-reading arguments and
        // re-wiring listeners, so argument changes after the first creation are not picked up.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.product_detail_image_fragment, container, false);
        rootLayout = (RelativeLayout) rootView.findViewById(ResourceIds.product_detail_root_layout);
        statusBarView = rootView.findViewById(ResourceIds.status_bar_view);
        try {
            // Sizes the placeholder view to the system status bar height so the content below it
            // starts beneath the bar. A missing view or parameters that are not RelativeLayout
            // ones throw, and the XML height stays.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
            params.height = Justdialb2bApplication.getInstance().getStatusBarHeight();
            statusBarView.setLayoutParams(params);
        } catch (Exception e) {
        }
        footerCard = (CardView) rootView.findViewById(ResourceIds.card_footer_card_container);

        quoteText = (JdCustomTextView) rootView.findViewById(ResourceIds.product_detail_get_best_price);
        callText = (JdCustomTextView) rootView.findViewById(ResourceIds.product_detail_panel_tv_text);
        footerPanel = (LinearLayout) rootView.findViewById(ResourceIds.product_detail_panel);
        quotePanel = (LinearLayout) (rootView.findViewById(ResourceIds.product_detail_panel2));

        callPanel = (LinearLayout) rootView.findViewById(ResourceIds.product_detail_panel_call_layout);
        chatPanel = (LinearLayout) rootView.findViewById(ResourceIds.product_detail_chat_panel);
        chatText = (JdCustomTextView) rootView.findViewById(ResourceIds.product_detail_chat_text_id);
        buyOnlinePanel = (LinearLayout) rootView.findViewById(ResourceIds.product_detail_vendor_panel);
        buyOnlineText = (JdCustomTextView) rootView.findViewById(ResourceIds.product_detail_vendor_text_id);
        buyOnlineIcon = (AppCompatImageView) rootView.findViewById(ResourceIds.product_detail_buy_online_icon);
        buyOnlineCard = (CardView) rootView.findViewById(ResourceIds.product_detail_vendor_panel_layout);
        callCard = (CardView) rootView.findViewById(ResourceIds.product_detail_get_best_price_panel_main_layout);
        quoteCard = (CardView) rootView.findViewById(ResourceIds.product_detail_get_best_price_panel_id);
        chatCard = (CardView) rootView.findViewById(ResourceIds.product_detail_chat_panel_layout);
        callIcon = (AppCompatImageView) rootView.findViewById(ResourceIds.product_detail_get_best_price_icon);
        quoteIcon = (AppCompatImageView) rootView.findViewById(ResourceIds.product_detail_get_quotes_icon);

        closeButton = (AppCompatImageView) rootView.findViewById(ResourceIds.product_detail_image_cancel);
        shareButton = (AppCompatImageView) rootView.findViewById(ResourceIds.imgShareImage);
        // Close hands off to the host's back handling, and is skipped when the activity is gone or
        // already finishing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().onBackPressed();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        // Share first records the click, then needs storage permission. The actual share runs
        // either at once or later from onRequestPermissionsResult.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "image_share");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkStoragePermissionAndShare();
            }
        });
        imageIndexText = (JdCustomTextView) rootView.findViewById(ResourceIds.product_image_index);
        imagePager = (ViewPager) rootView.findViewById(ResourceIds.pager_img_product);
        productPriceText = (JdCustomTextView) rootView.findViewById(ResourceIds.prodductdetail_prodcut_price);
        productNameText = (JdCustomTextView) rootView.findViewById(ResourceIds.product_detail_name_tv);

        // All keys are read inside one try block. An exception on any key, such as a
        // ClassCastException from a serializable of the wrong type, stops the keys after it from
        // being read and leaves their defaults. footerInfo has its own inner catch.
        if (getArguments() != null) {
            try {
                if (getArguments().getSerializable("footerInfo") != null) {
                    try {
                        footerInfo = (FooterInfo) getArguments().getSerializable("footerInfo");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (getArguments().getString("docid") != null && getArguments().getString("docid").trim().length() > 0) {
                    docId = getArguments().getString("docid");
                }
                if (getArguments().getString("name") != null && getArguments().getString("name").trim().length() > 0) {
                    productName = getArguments().getString("name");
                }
                if (getArguments().getString("askmobile") != null && getArguments().getString("askmobile").trim().length() > 0) {
                    askMobile = getArguments().getString("askmobile");
                }

                if (getArguments().getString("smslink") != null && getArguments().getString("smslink").trim().length() > 0) {
                    smsLink = getArguments().getString("smslink");
                }

                if (getArguments().getString("paidstatus") != null && getArguments().getString("paidstatus").trim().length() > 0) {
                    paidStatus = getArguments().getString("paidstatus");
                }

                if (getArguments().getString("city") != null && getArguments().getString("city").trim().length() > 0) {
                    city = getArguments().getString("city");
                }

                if (getArguments().getString("area") != null && getArguments().getString("area").trim().length() > 0) {
                    area = getArguments().getString("area");
                }

                if (getArguments().getSerializable("productDetailModel") != null) {
                    productDetailModel = (ProductDetailModel) getArguments().getSerializable("productDetailModel");
                }

                if (getArguments().getSerializable("productDetailAdapterModel") != null) {
                    productDetailAdapterModel = (ProductDetailAdapterModel) getArguments().getSerializable("productDetailAdapterModel");
                }
                if (getArguments().getSerializable("vendorModel") != null) {
                    vendorModel = (ResultPageListModel) getArguments().getSerializable("vendorModel");
                }

                // Reading with a default string avoids a null check here. A present but blank path
                // keeps the empty default.
                if (getArguments().getString("imagePath", "").trim().length() > 0) {
                    imagePath = getArguments().getString("imagePath");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The footer is configured only when footer info arrived. It runs before anything reads
        // smsLink or chatPopup, because it sets both.
        if (footerInfo != null) {
            setupFooterButtons(footerInfo, docId, productName, paidStatus, city, area, askMobile);
        }

        // Runs last, so the name, price and image pager are filled after the footer is set up.
        setupProductHeader();
        return rootView;
    }


    /**
     * Fills the name and price text and, when an imgSet list with at least one item is present,
     * builds the image pager. The first try block returns early on missing arguments or an empty
     * image list. In those cases the pager gets no adapter and the index text stays untouched.
     */
    public final void setupProductHeader() {
        try {
            if (getArguments() == null)
                return;

            // Uses the productname key, which is separate from the name key that fills productName
            // for sharing and calls.
            if (getArguments().getString("productname", "").trim().length() > 0) {
                productNameText.setText(getArguments().getString("productname", ""));
            }
            SpannableStringBuilder price = null;
            if (getArguments().getSerializable("productprice") != null) {
                try {
                    ProductDetailPriceModel model = (ProductDetailPriceModel) getArguments().getSerializable("productprice");
                    if (model != null) {

                        try {
                            productPriceText.setVisibility(View.VISIBLE);

                            // The price text is the final price followed directly by its unit,
                            // then two spaces and the struck-through MRP when one exists.
                            price = new SpannableStringBuilder();
                            String finalPrice = model.getFinalPrice();
                            String priceUnit = model.getPriceUnit();
                            price.append(finalPrice);
                            price.append(priceUnit);

                            try {
                                String mrpPrice = model.getMrpPrice();
                                if (mrpPrice != null && mrpPrice.trim().length() > 0) {
                                    // Apply Discount
                                    SpannableString spannableStringMrpPrice = new SpannableString(model.getMrpPrice());
                                    spannableStringMrpPrice.setSpan(new StrikethroughSpan(), 0, spannableStringMrpPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // The MRP size is 13 multiplied by the display density, in
                                    // pixels. At density 2.0 that is (int)(2.0 * 13) = 26 px.
                                    spannableStringMrpPrice.setSpan(new AbsoluteSizeSpan((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 13)), 0, spannableStringMrpPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableStringMrpPrice.setSpan(new FontSpan(1), 0, spannableStringMrpPrice.length(), 0);
                                    spannableStringMrpPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.mrp_strike_color)), 0, spannableStringMrpPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    price.append("  ");
                                    price.append(spannableStringMrpPrice);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            productPriceText.setText(price);
                        } catch (Exception e) {
                            e.printStackTrace();
                            productPriceText.setText("");
                        }
                    }
                } catch (Exception e) {
                    productPriceText.setText("");
                    e.printStackTrace();
                }
            } else {
                productPriceText.setText("");
            }
            // A missing or empty image list ends the method here, before the pager listener and
            // adapter are attached.
            if (getArguments().getParcelableArrayList("imgSet") == null)
                return;

            if (getArguments().getParcelableArrayList("imgSet").size() <= 0)
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Order matters: videos are removed first, so the selected index and the count both refer
        // to the filtered list. Example: [image A, video V, image B] with currenturl matching B
        // filters to [A, B], finds index 1, and the index text reads 2/2.
        try {
            imageList = getArguments().getParcelableArrayList("imgSet");
            imageList = filterImageBanners(imageList);
            findSelectedImageIndex(imageList);
            imageCount = imageList.size();
            updatePageIndicator(selectedPosition);
            imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    selectedPosition = position;
                    updatePageIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    scrollState = state;
                }

            });
            // The child fragment manager ties the page fragments to this fragment's lifecycle.
            // setCurrentItem after setAdapter jumps to the matched image. Any failure in this
            // block is swallowed.
            imagePager.setAdapter(new ProductImagePagerAdapter(getChildFragmentManager()));
            imagePager.setCurrentItem(selectedPosition);
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the image URL of the currenturl argument in the list, comparing case-insensitively
     * and ignoring null or blank entries. The first match becomes selectedPosition. With no match
     * or no currenturl, selectedPosition keeps its value, 0 on the first run. An exception, such
     * as an item that is not a BannerModel, resets it to 0.
     */
    public final void findSelectedImageIndex(ArrayList images) {
        try {
            if (getArguments() != null && getArguments().getSerializable("currenturl") != null) {
                BannerModel model = (BannerModel) getArguments().getSerializable("currenturl");
                if (model != null && model.getImageUrl() != null && model.getImageUrl().trim().length() > 0) {
                    if (images != null && images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            BannerModel bannerModel = (BannerModel) images.get(i);
                            if (bannerModel != null &&
                                    bannerModel.getImageUrl() != null && bannerModel.getImageUrl().trim().length() > 0 &&
                                    bannerModel.getImageUrl().equalsIgnoreCase(model.getImageUrl())) {
                                selectedPosition = i;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            selectedPosition = 0;
            e.printStackTrace();
        }
    }

    /**
     * Removes through the iterator, in place, each entry with a non-blank video URL, so the pager
     * shows only images, and returns the same list. Null entries stay. An item of another type
     * throws ClassCastException, which is caught; filtering stops there and earlier removals are
     * kept.
     */
    public final ArrayList filterImageBanners(ArrayList imageList) {
        try {
            if (imageList != null) {
                if (imageList.size() > 0) {
                    Iterator iterator = imageList.iterator();
                    BannerModel model;
                    while (iterator.hasNext()) {
                        model = (BannerModel) iterator.next();
                        if (model != null && model.getVideoUrl() != null && model.getVideoUrl().trim().length() > 0) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageList;
    }

    /**
     * Builds one ShareImageFragment per image on demand. FragmentStatePagerAdapter keeps only
     * nearby pages alive and saves the state of the pages it destroys.
     */
    public class ProductImagePagerAdapter extends FragmentStatePagerAdapter {

        public ProductImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its BannerModel under the key url, cast to Serializable so the item
            // type must implement it, plus isGallery set to true.
            Fragment fragment = new ShareImageFragment();
            Bundle b = new Bundle();
            b.putSerializable("url", (Serializable) imageList.get(position));
            b.putBoolean("isGallery", true);
            fragment.setArguments(b);
            return fragment;
        }


        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            Logger.log("Alex here footerhide 5550100100 2792829928");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Hides the soft keyboard through the helper's delayed call.
            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                // Only when printing the trace itself fails does this return early and skip the
                // footer event below.
                return;
            }
        }

        try {
            Logger.log("Alex here footerhide 5550100100 21897287");
            // Sends the true visibility event to the same two host types as onStop.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the page and shows it one-based against imageCount, so page 0 of 5 shows 1/5. It is
     * called once before the pager exists, with selectedPosition, to set the first text.
     */
    public final void updatePageIndicator(int pageno) {
        try {
            currentPage = pageno;
            String pageNum = "" + (currentPage + 1) + "/" + imageCount;
            imageIndexText.setText(pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares at once when requestStoragePermission returns true. Otherwise the share can happen
     * only through the request-code-2 branch of onRequestPermissionsResult.
     */
    public final void checkStoragePermissionAndShare() {
        try {
            if (PermissionHelper.requestStoragePermission(this)) {
                shareCurrentImage();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Styles and wires the footer from server-provided footer info. The chat button is handled on
     * its own, then getFooterLayoutType picks which of the call, quote and buy-online cards show.
     * txnButtons are positional: index 0 styles the first visible card (buy online in type 4, call
     * in types 1 and 2), index 1 the quote card and index 2 the chat card. Weights and colours
     * arrive as strings, and each parse failure is caught within its own block, leaving that
     * card's XML defaults.
     */
    public void setupFooterButtons(final FooterInfo footerInfo, final String docId, final String proName, final String paidStatus, final String city, final String area, final String askMobile) {
        try {
            if (footerInfo != null && footerInfo.getResults() != null) {

                // Overrides any smsLink from the arguments, so later ask-mobile payloads carry
                // this value.
                smsLink = footerInfo.getResults().getSmsemaillink();

                // Chat shows only when the popup has non-empty button text. The popup is kept in
                // chatPopup for the path that resumes after login.
                if (footerInfo.getResults().getMsgpop() != null && footerInfo.getResults().getMsgpop().getBtntxt() != null && footerInfo.getResults().getMsgpop().getBtntxt().length() > 0) {
                    chatPopup = footerInfo.getResults().getMsgpop();
                    try {
                        // The weight is parsed from a float string such as "1.5". The layout
                        // params are changed in place without setLayoutParams, which relies on
                        // this running from onCreateView before the first layout pass.
                        if (chatPopup.getWeight() != null && chatPopup.getWeight().length() > 0) {
                            LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) chatCard.getLayoutParams();
                            callLayoutParams.weight = Float.parseFloat(chatPopup.getWeight());
                        }
                    } catch (Exception e) {
                    }
                    chatCard.setVisibility(View.VISIBLE);
                    try {
                        // Chat styling needs at least three txnButtons because it reads index 2.
                        // The background must be a GradientDrawable; any other drawable throws,
                        // and all chat styling is skipped.
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() > 2) {
                            GradientDrawable iconDrawable = (GradientDrawable) chatPanel.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(2).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(2).getBgclr().trim().length() > 0) {
                                iconDrawable.setColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(2).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(2).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(2).getBdrclr().trim().length() > 0) {
                                // The border is one density-independent pixel converted to pixels,
                                // so density 3.0 gives a 3 px stroke.
                                iconDrawable.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(2).getBdrclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(2).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(2).getTxtclr().trim().length() > 0) {
                                chatText.setTextColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(2).getTxtclr()));
                            }
                        }
                    } catch (Exception e) {
                        String excsd = "Exception footer===" + e.getMessage();
                    }
                    chatText.setText(footerInfo.getResults().getMsgpop().getBtntxt());

                    chatCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DeepLinkHandler.getInstance().trackClick("catlg", "chat_b2b");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // With a stored user number, the chat click first posts the
                            // sms/email-link payload and then opens the chat. Without one it
                            // launches login with calledFrom whats_app, and onActivityResult opens
                            // the chat from chatPopup after login.
                            if (AppUtils.hasUserNumber()) {
                                JSONObject jsonObject = new JSONObject();
                                try {

                                    jsonObject.put("frmpg", "pdetail");
                                    jsonObject.put("magicname", "bdchat");
                                    jsonObject.put("paidstatus", paidStatus);
                                    jsonObject.put("search", proName);
                                    jsonObject.put("docid", docId);
                                    jsonObject.put("did", docId);
                                    // ncatid is included only when the product model and its value
                                    // are present.
                                    if (productDetailModel != null && productDetailModel.getNcatid() != null) {
                                        jsonObject.put("ncatid", productDetailModel.getNcatid());
                                    }
                                    if (getArguments() != null && getArguments().getBoolean("isFromResult", false))
                                        jsonObject.put("bd", "1");
                                    else
                                        jsonObject.put("bd", "2");

                                    jsonObject.put("b2b", "1");
                                    jsonObject.put("city", city);
                                    jsonObject.put("area", area);

                                    if (AppUtils.hasUserNumber()) {
                                        jsonObject.put("is_verified", "1");

                                    }
                                    // Payload failures are swallowed so the chat still opens
                                    // below.
                                    AppUtils.sendSmsEmailLink(jsonObject);

                                } catch (Exception e) {
                                }
                                openWhatsAppChat(footerInfo.getResults().getMsgpop());
                            } else {
                                try {
                                    Intent intent = new Intent(getActivity(), B2BLogin.class);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("calledFrom", "whats_app");
                                    jsonObject.put("hidegooglefacebooklogin", true);
                                    intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                                    // onActivityResult does not check request code 100. The
                                    // calledFrom value in the returned JSON selects the flow that
                                    // resumes.
                                    getActivity().startActivityFromFragment(ProductDetailFragment2.this, intent, 100);
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                } else {
                    chatCard.setVisibility(View.GONE);
                }

                // Type 0 hides the whole footer. Any other type shows the container, and each
                // branch below picks its cards.
                int footerLayoutType = getFooterLayoutType(footerInfo);
                String info3 = "footer info 1234===" + footerLayoutType;
                if (footerLayoutType == 0) {
                    footerCard.setVisibility(View.GONE);
                    footerPanel.setVisibility(View.GONE);
                } else {
                    footerCard.setVisibility(View.VISIBLE);
                    footerPanel.setVisibility(View.VISIBLE);
                }
                // Buy online plus quote: the call card is hidden, and the weights come from the
                // buy-online and quote info.
                if (footerLayoutType == 4) {
                    buyOnlinePanel.setVisibility(View.VISIBLE);
                    buyOnlineCard.setVisibility(View.VISIBLE);
                    callCard.setVisibility(View.GONE);
                    quoteCard.setVisibility(View.VISIBLE);

                    try {
                        if (footerInfo.getResults().getBuyOnline().getWeight() != null && footerInfo.getResults().getBuyOnline().getWeight().length() > 0) {
                            LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) buyOnlineCard.getLayoutParams();
                            callLayoutParams.weight = Float.parseFloat(footerInfo.getResults().getBuyOnline().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (footerInfo.getResults().getRfqInfo().getWeight() != null && footerInfo.getResults().getRfqInfo().getWeight().length() > 0) {
                            LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) quoteCard.getLayoutParams();
                            callLayoutParams.weight = Float.parseFloat(footerInfo.getResults().getRfqInfo().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    // Type 4 is returned only when both rfqInfo and buyOnline carry button text,
                    // so these reads have objects to work on.
                    buyOnlineText.setText(footerInfo.getResults().getBuyOnline().getBtntxt());
                    quoteText.setText(footerInfo.getResults().getRfqInfo().getBtntxt());
                    try {
                        // Needs two txnButtons: index 0 styles buy online and index 1 the quote
                        // card.
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() > 1) {
                            GradientDrawable iconDrawable = (GradientDrawable) buyOnlinePanel.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(0).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBgclr().trim().length() > 0) {
                                iconDrawable.setColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBdrclr().trim().length() > 0) {
                                iconDrawable.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBdrclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getIcon() != null && footerInfo.getResults().getTxnButtons().get(0).getIcon().trim().length() > 0) {
                                ImageLoader.getInstance().loadImageCircle(buyOnlineIcon, footerInfo.getResults().getTxnButtons().get(0).getIcon(), 0, 0, ImageLoader.d_transparent,0, Priority.HIGH);
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getIcon() != null && footerInfo.getResults().getTxnButtons().get(1).getIcon().trim().length() > 0) {
                                ImageLoader.getInstance().loadImageCircle(quoteIcon, footerInfo.getResults().getTxnButtons().get(1).getIcon(), 0, 0, ImageLoader.d_transparent,0, Priority.HIGH);
                            }
                            String temp2 = "mGetBestPriceIcon visibility 3" + quoteIcon.getVisibility() + " " + footerInfo.getResults().getTxnButtonstype();
                            if (footerInfo.getResults().getTxnButtons().get(0).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(0).getTxtclr().trim().length() > 0) {
                                buyOnlineText.setTextColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getTxtclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(1).getTxtclr().trim().length() > 0) {
                                quoteText.setTextColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getTxtclr()));
                            }

                            GradientDrawable iconDrawable2 = (GradientDrawable) quotePanel.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(1).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBgclr().trim().length() > 0) {
                                iconDrawable2.setColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBdrclr().trim().length() > 0) {
                                iconDrawable2.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBdrclr()));
                            }
                        }
                    } catch (Exception e) {
                        String excsd = "Exception footer===123 " + e.getMessage();
                    }

                    // With a user number, a non-blank rurl opens in a web view; otherwise the
                    // order summary screen opens with the vendor, product and footer data plus
                    // shipping fields. Without a number, login starts with either calledFrom
                    // b2blink and the rurl as redirectlink, or calledFrom orderSummary, and
                    // onActivityResult resumes the matching path.
                    buyOnlineCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (AppUtils.hasUserNumber()) {
                                    if (footerInfo.getResults().getBuyOnline().getRurl() != null && footerInfo.getResults().getBuyOnline().getRurl().trim().length() > 0) {
                                        AppUtils.openInWebView(getActivity(), footerInfo.getResults().getBuyOnline().getRurl());
                                    } else {
                                        ProductDetailView fragmentToOpen = new ProductDetailView();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("vendor", vendorModel);
                                        bundle.putSerializable("productdetail", productDetailModel);
                                        bundle.putSerializable("footerInfo", footerInfo);
                                        bundle.putString("address", "");
                                        bundle.putString("askmobile", askMobile);
                                        bundle.putString("smslink", smsLink);
                                        bundle.putString("image_path", imagePath);
                                        // Needs productDetailAdapterModel and its shipping
                                        // preference to be non-null. Otherwise the exception is
                                        // caught below and nothing opens.
                                        bundle.putString("shipping_preference", productDetailAdapterModel.getShippingPreference().toString());
                                        bundle.putString("shipping_date", productDetailAdapterModel.getShippingDate());
                                        bundle.putBoolean("fromProductDetail", false);
                                        DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), fragmentToOpen, bundle, DeepLinkHandler.orderSummaryFragmentTag);

                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), B2BLogin.class);
                                    JSONObject jsonObject = new JSONObject();

                                    if (footerInfo.getResults().getBuyOnline().getRurl() != null && footerInfo.getResults().getBuyOnline().getRurl().trim().length() > 0) {
                                        try {
                                            jsonObject.put("calledFrom", "b2blink");
                                            jsonObject.put("redirectlink", footerInfo.getResults().getBuyOnline().getRurl());
                                            jsonObject.put("hidegooglefacebooklogin", true);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        try {
                                            jsonObject.put("calledFrom", "orderSummary");
                                            jsonObject.put("hidegooglefacebooklogin", true);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                                    getActivity().startActivityFromFragment(ProductDetailFragment2.this, intent, 100);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    quoteCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The quote action is shared with layout types 1 and 3 through
                            // openQuoteRequest.
                            openQuoteRequest(footerInfo);
                        }
                    });
                } else if (footerLayoutType == 1) {
                    // Call plus quote: index 0 styles the call card and index 1 the quote card,
                    // and the weights come from the call and quote info.
                    footerPanel.setVisibility(View.VISIBLE);
                    callCard.setVisibility(View.VISIBLE);
                    buyOnlineCard.setVisibility(View.GONE);
                    quoteCard.setVisibility(View.VISIBLE);
                    try {
                        if (footerInfo.getResults().getCallInfo().getWeight() != null && footerInfo.getResults().getCallInfo().getWeight().length() > 0) {
                            LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) callCard.getLayoutParams();
                            callLayoutParams.weight = Float.parseFloat(footerInfo.getResults().getCallInfo().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (footerInfo.getResults().getRfqInfo().getWeight() != null && footerInfo.getResults().getRfqInfo().getWeight().length() > 0) {
                            LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) quoteCard.getLayoutParams();
                            callLayoutParams.weight = Float.parseFloat(footerInfo.getResults().getRfqInfo().getWeight());
                        }
                    } catch (Exception e) {
                    }
                    callText.setText(footerInfo.getResults().getCallInfo().getBtntxt());
                    quoteText.setText(footerInfo.getResults().getRfqInfo().getBtntxt());
                    try {
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() > 1) {
                            GradientDrawable iconDrawable = (GradientDrawable) callPanel.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(0).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBgclr().trim().length() > 0) {
                                iconDrawable.setColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBdrclr().trim().length() > 0) {
                                iconDrawable.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBdrclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(0).getIcon() != null && footerInfo.getResults().getTxnButtons().get(0).getIcon().trim().length() > 0) {
                                ImageLoader.getInstance().loadImageCircle(callIcon, footerInfo.getResults().getTxnButtons().get(0).getIcon(), 0, 0, ImageLoader.d_transparent,0, Priority.HIGH);
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getIcon() != null && footerInfo.getResults().getTxnButtons().get(1).getIcon().trim().length() > 0) {
                                ImageLoader.getInstance().loadImageCircle(quoteIcon, footerInfo.getResults().getTxnButtons().get(1).getIcon(), 0, 0, ImageLoader.d_transparent,0, Priority.HIGH);
                            }
                            String temp3 = "mGetBestPriceIcon visibility 3" + quoteIcon.getVisibility() + " " + footerInfo.getResults().getTxnButtonstype();
                            if (footerInfo.getResults().getTxnButtons().get(0).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(0).getTxtclr().trim().length() > 0) {
                                callText.setTextColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getTxtclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(1).getTxtclr().trim().length() > 0) {
                                quoteText.setTextColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getTxtclr()));
                            }
                            GradientDrawable iconDrawable2 = (GradientDrawable) quotePanel.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(1).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBgclr().trim().length() > 0) {
                                iconDrawable2.setColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBgclr()));
                            }
                            if (footerInfo.getResults().getTxnButtons().get(1).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBdrclr().trim().length() > 0) {
                                iconDrawable2.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBdrclr()));
                            }
                        }
                    } catch (Exception e) {
                        String excsd = "Exception footer===123 " + e.getMessage();
                    }
                    callCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Each call click uses only the first Btnval and its paid flag. An
                                // empty btnval list throws and is caught, so the click does
                                // nothing.
                                dispatchCallClick(footerInfo.getResults().getCallInfo().getBtnval().get(0), getActivity(), footerInfo.getResults().getCallInfo().getBtnval().get(0).getPaid(), docId, proName, askMobile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    quoteCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openQuoteRequest(footerInfo);
                        }
                    });

                } else if (footerLayoutType == 2) {
                    // Call only: the quote card is hidden and its listener is cleared below, so
                    // the hidden card has no action.
                    footerPanel.setVisibility(View.VISIBLE);
                    callCard.setVisibility(View.VISIBLE);
                    quoteCard.setVisibility(View.GONE);
                    buyOnlineCard.setVisibility(View.GONE);
                    try {
                        if (footerInfo.getResults().getCallInfo().getWeight() != null && footerInfo.getResults().getCallInfo().getWeight().length() > 0) {
                            LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) callCard.getLayoutParams();
                            callLayoutParams.weight = Float.parseFloat(footerInfo.getResults().getCallInfo().getWeight());
                        }
                    } catch (Exception e) {

                    }
                    callText.setText(footerInfo.getResults().getCallInfo().getBtntxt());
                    try {
                        // Call-only styling reads index 0 only, so one txnButtons entry is enough.
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() >= 1) {
                            GradientDrawable iconDrawable = (GradientDrawable) callPanel.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(0).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBgclr().trim().length() > 0) {
                                iconDrawable.setColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBgclr()));
                            }

                            if (footerInfo.getResults().getTxnButtons().get(0).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(0).getBdrclr().trim().length() > 0) {
                                iconDrawable.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getBdrclr()));
                            }

                            if (footerInfo.getResults().getTxnButtons().get(0).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(0).getTxtclr().trim().length() > 0) {
                                callText.setTextColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(0).getTxtclr()));
                            }

                            ImageLoader.getInstance().loadImageCircle(callIcon, footerInfo.getResults().getTxnButtons().get(0).getIcon(), 0, 0, ImageLoader.d_transparent, 0,Priority.HIGH);
                        }
                    } catch (Exception e) {
                        String excsd = "Exception footer===123334 " + e.getMessage();
                    }

                    callCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dispatchCallClick(footerInfo.getResults().getCallInfo().getBtnval().get(0), getActivity(), footerInfo.getResults().getCallInfo().getBtnval().get(0).getPaid(), docId, proName, askMobile);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    quoteCard.setOnClickListener(null);
                } else if (footerLayoutType == 3) {
                    // Quote only: the call card is hidden and its listener removed. Styling reads
                    // index 1, the quote slot, as in the other layouts.
                    footerPanel.setVisibility(View.VISIBLE);
                    callCard.setVisibility(View.GONE);
                    quoteCard.setVisibility(View.VISIBLE);
                    buyOnlineCard.setVisibility(View.GONE);
                    try {
                        if (footerInfo.getResults().getRfqInfo().getWeight() != null && footerInfo.getResults().getRfqInfo().getWeight().length() > 0) {
                            LinearLayout.LayoutParams callLayoutParams = (LinearLayout.LayoutParams) quoteCard.getLayoutParams();
                            callLayoutParams.weight = Float.parseFloat(footerInfo.getResults().getRfqInfo().getWeight());
                        }
                    } catch (Exception e) {

                    }
                    quoteText.setText(footerInfo.getResults().getRfqInfo().getBtntxt());
                    callCard.setOnClickListener(null);
                    try {
                        if (footerInfo.getResults().getTxnButtons() != null && footerInfo.getResults().getTxnButtons().size() >= 1) {
                            GradientDrawable iconDrawable = (GradientDrawable) quotePanel.getBackground();
                            if (footerInfo.getResults().getTxnButtons().get(1).getBgclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBgclr().trim().length() > 0) {
                                iconDrawable.setColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBgclr()));
                            }

                            if (footerInfo.getResults().getTxnButtons().get(1).getBdrclr() != null && footerInfo.getResults().getTxnButtons().get(1).getBdrclr().trim().length() > 0) {
                                iconDrawable.setStroke((int) (Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density * 1), ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getBdrclr()));
                            }

                            if (footerInfo.getResults().getTxnButtons().get(1).getTxtclr() != null && footerInfo.getResults().getTxnButtons().get(1).getTxtclr().trim().length() > 0) {
                                quoteText.setTextColor(ColorParser.parseColor(footerInfo.getResults().getTxnButtons().get(1).getTxtclr()));
                            }

                            ImageLoader.getInstance().loadImageCircle(quoteIcon, footerInfo.getResults().getTxnButtons().get(1).getIcon(), 0, 0, ImageLoader.d_transparent,0, Priority.HIGH);
                        }
                    } catch (Exception e) {
                        String excsd = "Exception footer===123334 345" + e.getMessage();
                    }
                    quoteCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openQuoteRequest(footerInfo);
                        }
                    });
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Records the click, then opens the quote link (the rfqInfo btnval) in a web view for users
     * with a stored number. Other users go to login with calledFrom b2blink and that link as
     * redirectlink, which onActivityResult opens after login. A null footer or rfqInfo is caught
     * and does nothing.
     */
    public void openQuoteRequest(FooterInfo footerInfo) {
        try {
            DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "image_get_quotes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(getActivity(), footerInfo.getResults().getRfqInfo().getBtnval());
            } else {
                Intent intent = new Intent(getActivity(), B2BLogin.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("calledFrom", "b2blink");
                    jsonObject.put("redirectlink", footerInfo.getResults().getRfqInfo().getBtnval());
                    jsonObject.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                getActivity().startActivityFromFragment(ProductDetailFragment2.this, intent, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String temp = "onActivityResultdata===" + this.getClass().getSimpleName() + " " + data;
        if (AppUtils.hasUserNumber() && data != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY) != null && data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY).length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
                // whats_app reopens the chat from chatPopup, and orderSummary opens the order
                // summary with the same bundle as the buy-online click. Any other value, such as
                // b2blink, opens redirectlink; a missing redirectlink makes getString throw, which
                // is caught.
                if (jsonObject.optString("calledFrom", "").equals("whats_app")) {
                    openWhatsAppChat(chatPopup);
                } else if (jsonObject.optString("calledFrom", "").equals("orderSummary")) {
                    ProductDetailView fragmentToOpen = new ProductDetailView();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vendor", vendorModel);
                    bundle.putSerializable("productdetail", productDetailModel);
                    bundle.putSerializable("footerInfo", footerInfo);
                    bundle.putString("address", "");
                    bundle.putString("askmobile", askMobile);
                    bundle.putString("smslink", smsLink);
                    bundle.putString("image_path", imagePath);
                    bundle.putString("shipping_preference", productDetailAdapterModel.getShippingPreference().toString());
                    bundle.putString("shipping_date", productDetailAdapterModel.getShippingDate());
                    bundle.putBoolean("fromProductDetail", false);
                    DeepLinkHandler.getInstance().openFragmentScreen(getActivity(), fragmentToOpen, bundle, DeepLinkHandler.orderSummaryFragmentTag);
                } else {
                    AppUtils.openInWebView(getActivity(), jsonObject.getString("redirectlink"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after every handled login result, including when the branch above threw.
            EventDispatcher.getDefault().post(new RefreshEvent());
        }
    }

    /**
     * Turns one call button value into a dial action. If the callalocation argument is set, the
     * request goes to the virtual-number API instead and no number list is built. Otherwise
     * comma-separated numbers from the v, t, l and m fields are collected in that order, typed
     * virtual, toll-free, contact and mobile. One number dials directly, several open a chooser
     * dialog, and none does nothing.
     */
    public final void dispatchCallClick(FooterInfo.Btnval btnval, Activity mActivity, String paid, String docId, String proName, String askMobile) {
        ArrayList<CallModelData> listNumbers = new ArrayList<CallModelData>();
        ArrayList<String> duplicateNumbers = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("disablepause", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-blank callalocation argument routes the call through dialVirtualNumber with the
        // docid, name, paid status, ask-mobile flag, link, source page and bd flag, and returns
        // early.
        if (getArguments().getString("callalocation") != null && getArguments().getString("callalocation").trim().length() > 0) {
            EnquiryRequest request = new EnquiryRequest();
            try {
                // Btnval becomes a FilterEntry by serialising it with Gson and parsing it back, so
                // only fields with matching JSON names carry over. On failure the request goes out
                // without an account.
                String data = Justdialb2bApplication.getInstance().gson.toJson(btnval);
                FilterEntry filterEntry = Justdialb2bApplication.getInstance().gson.fromJson(data, FilterEntry.class);
                request.setAccount(filterEntry);
            } catch (Exception e) {

            }
            request.setDocId(docId);
            request.setCompanyName(proName);
            request.setPaidStatus(paid);
            request.setAskMobile(askMobile);
            request.setSmsEmailLink(smsLink);
            request.setFrmPage("pdetail");
            if (getArguments() != null && getArguments().getBoolean("isFromResult", false))
                request.setBdFlag("1");
            else
                request.setBdFlag("2");

            ApiRequests.getInstance().dialVirtualNumber(getArguments().getString("callalocation"), request, mActivity);
            return;
        }
        if (btnval != null) {

            if (btnval.getV() != null && btnval.getV().trim().length() > 0) {
                String val = btnval.getV();
                // Splitting keeps surrounding spaces. Blank pieces are skipped, but the stored
                // number and the duplicate key are the untrimmed piece, so " 222" and "222" count
                // as different numbers.
                String[] arrOfValues = val.split(",");
                if (arrOfValues != null && arrOfValues.length > 0) {
                    for (int i = 0; i < arrOfValues.length; i++) {
                        if (arrOfValues[i].trim().length() > 0) {
                            CallModelData callModalData = new CallModelData();
                            callModalData.setPhoneNumber(arrOfValues[i]);
                            callModalData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            callModalData.setContractId(docId);
                            callModalData.setContractName(proName);
                            // A number already seen under an earlier field keeps its earlier type.
                            // Example: v="111,222" and m="222,333" give 111 (virtual), 222
                            // (virtual) and 333 (mobile), three entries, so the dialog path runs.
                            if (!duplicateNumbers.contains(arrOfValues[i])) {
                                duplicateNumbers.add(arrOfValues[i]);
                                listNumbers.add(callModalData);
                            }
                        }
                    }
                }
            }
            if (btnval.getT() != null && btnval.getT().trim().length() > 0) {
                String val = btnval.getT();
                String[] arrOfValues = val.split(",");
                if (arrOfValues != null && arrOfValues.length > 0) {
                    for (int i = 0; i < arrOfValues.length; i++) {
                        if (arrOfValues[i].trim().length() > 0) {
                            CallModelData callModalData = new CallModelData();
                            callModalData.setPhoneNumber(arrOfValues[i]);
                            callModalData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            callModalData.setContractId(docId);
                            callModalData.setContractName(proName);
                            if (!duplicateNumbers.contains(arrOfValues[i])) {
                                duplicateNumbers.add(arrOfValues[i]);
                                listNumbers.add(callModalData);
                            }
                        }
                    }
                }
            }
            if (btnval.getL() != null && btnval.getL().trim().length() > 0) {
                String val = btnval.getL();
                String[] arrOfValues = val.split(",");
                if (arrOfValues != null && arrOfValues.length > 0) {
                    for (int i = 0; i < arrOfValues.length; i++) {
                        if (arrOfValues[i].trim().length() > 0) {
                            CallModelData callModalData = new CallModelData();
                            callModalData.setPhoneNumber(arrOfValues[i]);
                            callModalData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            callModalData.setContractId(docId);
                            callModalData.setContractName(proName);
                            if (!duplicateNumbers.contains(arrOfValues[i])) {
                                duplicateNumbers.add(arrOfValues[i]);
                                listNumbers.add(callModalData);
                            }
                        }
                    }
                }
            }
            if (btnval.getM() != null && btnval.getM().trim().length() > 0) {
                String val = btnval.getM();
                String[] arrOfValues = val.split(",");
                if (arrOfValues != null && arrOfValues.length > 0) {
                    for (int i = 0; i < arrOfValues.length; i++) {
                        if (arrOfValues[i].trim().length() > 0) {
                            CallModelData callModalData = new CallModelData();
                            callModalData.setPhoneNumber(arrOfValues[i]);
                            callModalData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            callModalData.setContractId(docId);
                            callModalData.setContractName(proName);
                            if (!duplicateNumbers.contains(arrOfValues[i])) {
                                duplicateNumbers.add(arrOfValues[i]);
                                listNumbers.add(callModalData);
                            }
                        }
                    }
                }
            }

            // Exactly one number: ACTION_DIAL opens the dialer prefilled with it, which needs no
            // call permission, and NEW_TASK starts the dialer in its own task.
            if (listNumbers.size() == 1) {
                try {
                    DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "image_call");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + listNumbers.get(0).getPhoneNumber()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(callIntent);

                try {
                    LinkedHashMap params = new LinkedHashMap();
                    // The event name is VN_Calls for a virtual number and Non_VN_Calls otherwise,
                    // with an underscore and the region code appended when one is set. A virtual
                    // number with region code R1 gives VN_Calls_R1.
                    String event = listNumbers.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "VN_Calls" : "Non_VN_Calls";
                    if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                        event = event + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    params.put("event", event);
                    params.put("referrer", AppUtils.genType + "_pdetail");
                    params.put("ll", "pdetail");
                    if (listNumbers.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        params.put("calltype", "VN");
                    } else {
                        params.put("calltype", "Actual");
                    }

                    AppUtils.addCommonParams(params);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(mActivity, params, event);
                } catch (Exception e) {
                }

                try {
                    // A separate tracking call records the contract, company, number and a 1/0
                    // virtual flag. A failure in either analytics block does not stop the
                    // ask-mobile step.
                    LinkedHashMap params = new LinkedHashMap();
                    params.put("frmpg", "pdetail");
                    params.put("contractid", listNumbers.get(0).getContractId());
                    params.put("companyName", listNumbers.get(0).getContractName());
                    params.put("phoneNo", listNumbers.get(0).getPhoneNumber());
                    params.put("vnumber", listNumbers.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                    params.putAll(params);
                    Analytics.getInstance().track(Analytics.getTrackUrl(), params, Analytics.getInstance(), Analytics.trackType, -1);
                } catch (Exception e) {
                }

                // buildAskMobileJson is called up to three times, each building a fresh object. It
                // is non-null only when askMobile is "1", so other values skip this step.
                if (buildAskMobileJson(askMobile) != null && buildAskMobileJson(askMobile).length() > 0) {
                    AppUtils.sendSmsEmailLink(buildAskMobileJson(askMobile));
                }
            } else if (listNumbers.size() > 0) {
                try {
                    DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg", "image_ number_list");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                DeepLinkHandler.getInstance().showCallListDialog(listNumbers, mActivity, "image_call", "", buildAskMobileJson(askMobile), buildAnalyticsParams(paid));
            }
        }
    }

    public final void openWhatsAppChat(FooterInfo.Msgpop popup) {
        // popup must not be null. This is reached from onActivityResult with chatPopup, which is set
        // only when the chat button was shown.
        String wpurl = popup.getWpurl();
        if (wpurl != null) {
            try {
                if (wpurl.trim().length() > 0) {
                    // rebuild the query of the given link as a whatsapp send link
                    Map params = new LinkedHashMap();
                    // Only the query part is used. A link with no query makes getQuery return
                    // null, and the exception leaves wpurl as the original link.
                    String[] pairs = new URL(wpurl).getQuery().split("&");
                    int count = 0;
                    for (int i = 0; i < pairs.length; i++) {
                        String pair = pairs[i];
                        try {
                            // A lone % is escaped as %25 and each + as %2B before decoding, so
                            // URLDecoder neither rejects a malformed escape nor turns + into a
                            // space. Example: text=50%off+now decodes to the value 50%off+now
                            // instead of failing.
                            pair = pair.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                            pair = pair.replaceAll("\\+", "%2B");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A pair without = gives index -1, so substring throws, and the outer
                        // catch keeps the unconverted original link. A repeated key keeps its
                        // first position with its last value, as LinkedHashMap does.
                        int index = pair.indexOf("=");
                        params.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"),
                                URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
                    }
                    wpurl = "whatsapp://send?";
                    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                        if (count == 0) {
                            wpurl = wpurl + Uri.encode((String) entry.getKey()) + "="
                                    + Uri.encode((String) entry.getValue());
                        } else {
                            wpurl = wpurl + "&" + Uri.encode((String) entry.getKey()) + "="
                                    + Uri.encode((String) entry.getValue());
                        }
                        count++;
                    }
                }
            } catch (Exception e) {
            }
        }
        try {
            // URI_ANDROID_APP_SCHEME lets parseUri accept android-app links as well.
            // resolveActivity checks that some app handles the intent, so with no handler nothing
            // starts.
            Intent intent = Intent.parseUri(wpurl, Intent.URI_ANDROID_APP_SCHEME);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gets the page fragment for the current item through instantiateItem, which returns the
     * fragment already created for that position when there is one. It then asks that fragment to
     * share with this fragment's city, product name, product id and docId. With no adapter, as
     * when there were no images, the exception is swallowed.
     */
    public final void shareCurrentImage() {
        try {
            PagerAdapter adapter = imagePager.getAdapter();
            ShareImageFragment fragment = (ShareImageFragment) adapter.instantiateItem(imagePager, imagePager.getCurrentItem());
            if (fragment != null)
                fragment.shareImage(city, productName, productDetailAdapterModel.getProductId(), docId);
        } catch (Exception e) {
        }
    }

    // 0: nothing, 1: call and quote, 2: call only, 3: quote only, 4: buy online and quote
    public final int getFooterLayoutType(FooterInfo footerInfo) {
        // Each button text is read in its own try block, so a null results or info object just
        // leaves that text empty. Buy online counts only when its text is non-empty and its btnval
        // is non-empty and not "0" in any case. Type 4 then wins whenever quote text is also
        // present, ahead of the call check. Example: call and quote text present with a buy-online
        // btnval of "0" gives type 1.
        String callText = "";
        if (footerInfo != null) {
            try {
                if (footerInfo.getResults().getCallInfo().getBtntxt() != null && footerInfo.getResults().getCallInfo().getBtntxt().length() > 0) {
                    callText = footerInfo.getResults().getCallInfo().getBtntxt();
                }
            } catch (Exception e) {
            }
            String bestPricetext = "";
            try {
                if (footerInfo.getResults().getRfqInfo().getBtntxt() != null && footerInfo.getResults().getRfqInfo().getBtntxt().length() > 0) {
                    bestPricetext = footerInfo.getResults().getRfqInfo().getBtntxt();
                }
            } catch (Exception e) {

            }

            String buyOnlinetext = "";
            try {
                if (footerInfo.getResults().getBuyOnline().getBtntxt() != null && footerInfo.getResults().getBuyOnline().getBtntxt().length() > 0 && footerInfo.getResults().getBuyOnline().getBtnval() != null && footerInfo.getResults().getBuyOnline().getBtnval().length() > 0 && !footerInfo.getResults().getBuyOnline().getBtnval().equalsIgnoreCase("0")) {
                    if (footerInfo.getResults().getBuyOnline().getBtntxt() != null && footerInfo.getResults().getBuyOnline().getBtntxt().length() > 0) {
                        buyOnlinetext = footerInfo.getResults().getRfqInfo().getBtntxt();
                    }
                }
            } catch (Exception e) {

            }

            try {
                String info2 = "footer info 1234 calltext====" + callText + "" + "bestPricetext===" + bestPricetext;
                if (bestPricetext.length() > 0 && buyOnlinetext.length() > 0) {
                    return 4;
                }
                if (callText.length() > 0 && bestPricetext.length() > 0) {
                    return 1;
                }
                // Reached only when at least one of the call and quote texts is empty: both empty
                // gives 0, and otherwise the non-empty one picks 2 (call) or 3 (quote).
                if (!callText.equalsIgnoreCase("") && !bestPricetext.equalsIgnoreCase("")) {
                    // both present already returned 1 above
                } else if (callText.equalsIgnoreCase("") && bestPricetext.equalsIgnoreCase("")) {
                    return 0;
                } else if (!callText.equalsIgnoreCase("")) {
                    return 2;
                } else if (!bestPricetext.equalsIgnoreCase("")) {
                    return 3;
                }
            } catch (Exception e) {

            }
        }
        // Null footer info, or any exception during the decision, falls back to 0, which hides the
        // footer.
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            Map params = new HashMap();
            switch (requestCode) {
                case 2:
                    if (PermissionHelper.hasStoragePermission(requireActivity())) {
                        shareCurrentImage();
                    } else {
                        if (PermissionHelper.shouldShowStorageRationale(requireActivity())) {
                            PermissionHelper.showPermissionDialog(getActivity(),
                                    "Your Storage permission is disable for TradeHub, please enable Storage permission , Go to Settings ---> Permission ---> Storage",
                                    308, null);
                        }
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
