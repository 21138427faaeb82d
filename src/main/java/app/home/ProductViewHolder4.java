/*
 * Binds one product search result into a recycled list row and handles the row's call, link and
 * open actions. bindProduct fills the image, titles, attribute lines and badges, then calls
 * setupNode1, setupTags, setupButtons and setupContacts, each of which builds one region, mostly
 * as styled spannable text, and hides its views when the item lacks the data. The buttons built by
 * setupButtons lead to dialNumber and openRedirectLink. dialNumber either asks the server for a
 * virtual number or gathers and de-duplicates the item's own numbers, then dials one directly or
 * offers a picker. The holder keeps the user's city and area as read at construction, plus two
 * flags set from outside: skipCustomImage, read while binding, and videoEnabled, read when the row
 * is clicked.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ResultPageListModel;
import app.filter.EnquiryRequest;
import app.filter.DisplayOption;
import app.category.ContactItem;
import app.common.AppPrefs;
import app.common.Analytics;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.network.ApiRequests;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.home.VideoTabActivity;
import com.selraren.android.login.B2BLogin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a reference to each child view of the row layout, looked up once in the constructor so
 * that binding never searches the view tree. All fields are public, so code outside the class can
 * read them or set the flags before a bind or a click.
 */
public class ProductViewHolder4 extends RecyclerView.ViewHolder {
    /**
     * Not assigned anywhere in this class; dialNumber copies whatever value it holds, possibly
     * null, into the SMS/email request under the national category keys.
     */
    public String nationalCatId;
    /**
     * Pixel sizes derived from dp values in the constructor: on a 2.0-density screen imageSizePx
     * is 66 × 2.0 = 132 and smallPaddingPx is 17 × 2.0 = 34, with any fraction dropped by the int
     * cast.
     */
    public int smallPaddingPx,imageSizePx;
    /**
     * User location captured from preferences in the constructor and sent with the product-details
     * bundle; the values stay as they were read even if the stored preferences change during this
     * holder's life.
     */
    public String userCity="",userArea="";
    public ImageView productImage,trustedIcon,logoImage;
    public TextView nameText;

    public  TextView subTitle,tagText;

    public AppCompatImageView verifiedIcon;

    public AppCompatImageView badgeIcon;

    public TextView node1Text,hintText;

    public TextView node31Text;

    public TextView node34Text,descriptionText;

    public RelativeLayout videoLayout;
    public TextView leftButtonText,rightButtonText;

    public AppCompatImageView leftIcon,rightIcon;

    public TextView contactLine1;

    public TextView contactLine2;
    public RecyclerView recyclerTags;

    public RelativeLayout actionLayout,leftButton,rightButton;
    public LinearLayout extraLayout;


    public LinearLayout rowLayout, infoRow,buttonRow,contactRow;


    public CardView cardView,secondCard;

    public TextView offerText;
    public View divider;

    public String shopTag = "";
    public String shopNote = "";
    // when set, the video image is never used as the product image
    public boolean skipCustomImage=false;

    /**
     * Static accessor over the instance flag below; the row click listener calls it with the outer
     * holder to choose between the video screen and the product-details screen.
     */
    public static boolean isVideoEnabled(ProductViewHolder4 productViewHolder4) {
        return productViewHolder4.videoEnabled;
    }

    // when set, a click on the card opens the video tab if the item has video data
    public boolean videoEnabled=false;

    /**
     * Static accessors that return the location strings captured in the constructor, so each call
     * yields what preferences held when this holder was created, not the current stored value.
     */
    public static String getUserArea(ProductViewHolder4 productViewHolder4) {
        return productViewHolder4.userArea;
    }

    public static String getUserCity(ProductViewHolder4 productViewHolder4) {
        return productViewHolder4.userCity;
    }

    /**
     * Static entry point that runs the full dial flow of dialNumber for the given holder, so code
     * holding only a holder reference can start a call for an item.
     */
    public static void dialContact(ProductViewHolder4 productViewHolder4, ResultPageListModel item, Activity activity) {
        productViewHolder4.dialNumber(item, activity);
    }

    /**
     * Looks up every child view by id once. A layout without one of these ids leaves that field
     * null, and binding code that then touches it throws inside the surrounding try blocks, which
     * catch the error.
     */
    public ProductViewHolder4(final View v) {
        super(v);
        productImage=v.findViewById(ResourceIds.shop_imageview_section);
        subTitle=v.findViewById(ResourceIds.shop_second_category_attr);

        badgeIcon=v.findViewById(ResourceIds.shop_badge_icon);
        nameText=v.findViewById(ResourceIds.shop_first_category);
        node1Text=v.findViewById(ResourceIds.shop_second_category);
        tagText=v.findViewById(ResourceIds.shop_tag);
        infoRow= v.findViewById(ResourceIds.shop_info_layout_id);
        verifiedIcon=v.findViewById(ResourceIds.shop_badge_verify);
        trustedIcon=v.findViewById(ResourceIds.shop_badge_icon4);
        infoRow= v.findViewById(ResourceIds.shop_info_layout_id);
        node31Text=v.findViewById(ResourceIds.shop_third_label_n1);
        node34Text=v.findViewById(ResourceIds.shop_fourth_label_n2);
        videoLayout=v.findViewById(ResourceIds.play_button_tab_icon);
        rowLayout=v.findViewById(ResourceIds.list_item_linear_layout);
        contactLine1=v.findViewById(ResourceIds.shop_attr_line_1_holder);
        contactLine2=v.findViewById(ResourceIds.shop_attr_line_2_holder);
        // Density is the dp-to-pixel scale, and the cast truncates: at density 1.5, 66 dp becomes
        // 99 px and 17 dp becomes 25 px, because 25.5 is cut down to 25.
        imageSizePx = (int) (66 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        smallPaddingPx = (int) (17 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // Read only here. buildTrackingParams reads the city again on every call, so the two
        // values can differ if the stored preference changes while this holder is alive.
        userCity=AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
        userArea=AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
        actionLayout=v.findViewById(ResourceIds.shop_action_layout);
        cardView=v.findViewById(ResourceIds.shop_card_view);
        buttonRow=v.findViewById(ResourceIds.action_buttons);
        leftButton=v.findViewById(ResourceIds.dial_button);
        rightButton= v.findViewById(ResourceIds.web_button);
        leftButtonText=v.findViewById(ResourceIds.left_layout_text);
        rightButtonText= v.findViewById(ResourceIds.right_layout_text);
        leftIcon=v.findViewById(ResourceIds.left_icon);
        rightIcon= v.findViewById(ResourceIds.right_icon);
        offerText=v.findViewById(ResourceIds.txt_offer);
        logoImage=v.findViewById(ResourceIds.shop_company_logo);
        recyclerTags=v.findViewById(ResourceIds.shop_scroll_id);
        secondCard=v.findViewById(ResourceIds.shop_card_view_msg);
        descriptionText=v.findViewById(ResourceIds.shop_address);
        extraLayout=v.findViewById(ResourceIds.ll_truecaller);
        contactRow= v.findViewById(ResourceIds.contact_container);
        divider= v.findViewById(ResourceIds.divider_shops);
        hintText= v.findViewById(ResourceIds.shop_hinttext);
    }

    /**
     * Opens the item's redirect link in an in-app web view when a user number is stored. Otherwise
     * it starts the login screen, passing the link and two flags in a JSON string extra. Any
     * exception from either path is caught and dropped, so a failing click simply does nothing.
     */
    public void openRedirectLink(ResultPageListModel item, Activity a){
        try {
            //open the redirect link in a web view
            if(AppUtils.hasUserNumber()){
                AppUtils.openInWebView(a, item.getRedirectLink());
            }else{
                //show login screen instead
                Intent intent = new Intent(a, B2BLogin.class);
                //add params to pass
                JSONObject verificationObj=new JSONObject();
                // A JSONException here is only printed. The extra is still sent, carrying
                // whichever keys were put before the failure.
                try {
                    verificationObj.put("calledFrom","b2blink");
                    verificationObj.put("redirectlink",item.getRedirectLink());
                    verificationObj.put("hidegooglefacebooklogin",true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, verificationObj.toString());
                // Started for a result with request code 100, so the login outcome is delivered to
                // this activity's onActivityResult with that code, not to the holder.
                a.startActivityForResult(intent,100);
            }
        }catch(Exception e){

        }
    }
    /**
     * Returns a fresh map of fixed page and client keys, plus the item's paid status and the
     * user's city, country code and name read from preferences at call time. Missing preferences
     * give an empty city and name and the shown default country code. dialNumber merges this map
     * into its call-tracking request and hands it to the number picker.
     */
    public LinkedHashMap<String, String> buildTrackingParams(ResultPageListModel item){
        // A LinkedHashMap keeps insertion order, so iterating it yields the keys in exactly the
        // order they are put below.
        LinkedHashMap<String, String> analyticsParamsHash = new LinkedHashMap<String, String>();
        analyticsParamsHash.put("ll", "b2brsltpge");
        analyticsParamsHash.put("frmpg", "b2brsltpge");
        analyticsParamsHash.put("pstatus", item.getPaidStatus());
        analyticsParamsHash.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        analyticsParamsHash.put("wap", "21");
        analyticsParamsHash.put("isdcode", "isdcode");
        analyticsParamsHash.put("mobtyp", "21");
        analyticsParamsHash.put("source", "2");
        analyticsParamsHash.put("native", "1");
        analyticsParamsHash.put("version", "243");
        analyticsParamsHash.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        analyticsParamsHash.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        return analyticsParamsHash;

    }

    /**
     * Fills every region of the row for one item. Several views are first reset to a known
     * visibility because RecyclerView reuses holders, and a reused row would otherwise keep what
     * the previous item showed. Regions are bound in separate try blocks, so a failure in one
     * still leaves the others bound, while the outer catch drops anything that escapes them.
     */
    public void bindProduct(final Activity activity, final ResultPageListModel item){
        try {
            videoLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.GONE);
            contactRow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            // The video thumbnail replaces the product thumbnail only when video data exists, its
            // thumbnail is non-blank after trimming, and skipCustomImage is false. For example, a
            // thumbnail of "  " falls back to item.getThumbnail(). Both branches load with the
            // same placeholder and zero sizes.
            if(item.getVideoData()!=null && item.getVideoData().getThumbnail()!=null && item.getVideoData().getThumbnail().trim().length()>0 && !skipCustomImage){
                ImageLoader.getInstance().loadImageByType(productImage, item.getVideoData().getThumbnail(), 0, 0, ImageLoader.typeSized, DrawableIds.placeholder, Priority.NORMAL);
            }else {
                ImageLoader.getInstance().loadImageByType(productImage, item.getThumbnail(), 0, 0, ImageLoader.typeSized, DrawableIds.placeholder, Priority.NORMAL);
            }
            nameText.setText(item.getName());
            try{
                // The company name line is shown only when the name is non-blank after trimming;
                // otherwise it is removed from layout with GONE.
                if(item.getCompname()!=null && item.getCompname().trim().length() > 0){
                    subTitle.setText(item.getCompname());
                    subTitle.setVisibility(View.VISIBLE);
                }else{
                    subTitle.setVisibility(View.GONE);
                }

                // Only the exact string "1" shows the badge. Values such as "true", " 1" or null
                // all hide it.
                if(item.getVerified()!=null && item.getVerified().equals("1")){
                    badgeIcon.setVisibility(View.VISIBLE);
                }else{
                    badgeIcon.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
            //line 1 must be present
            if(item.getAttrData()!=null && item.getAttrData().getNode1()!=null && item.getAttrData().getNode1().trim().length()>0){
                // The first attribute line is styled by setupNode1 before it is made visible. A
                // null attribute object or a blank node1 hides the line instead.
                setupNode1(item, activity);
                node1Text.setVisibility(View.VISIBLE);
            }else{
                node1Text.setVisibility(View.GONE);
            }

            try{
                // Tags and buttons each get their own try, so an exception in one does not stop
                // the attribute lines and badges further down from being bound.
                setupTags(item,activity);
            }catch (Exception e){

            }

            //add action buttons
            try{
                setupButtons(item.getMTxnbtndata(),item,activity);
            }catch (Exception e){

            }

            try{
                // infoRow starts hidden. Each of node31, node34, the verified icon and the trusted
                // icon makes it visible when it has content, so the row shows whenever at least
                // one of the four is present.
                infoRow.setVisibility(View.GONE);
                if (item.getAttrData().getmNode31() != null && item.getAttrData().getmNode31().trim().length() > 0) {
                    node31Text.setText(item.getAttrData().getmNode31());
                    node31Text.setVisibility(View.VISIBLE);
                    infoRow.setVisibility(View.VISIBLE);
                } else {
                    node31Text.setVisibility(View.GONE);
                }

                if(item.getAttrData().getmNode34()!=null && item.getAttrData().getmNode34().trim().length()>0){
                    try{
                        // Splits on the bullet character. For example, "4 items • 2 km" gives "4
                        // items " and " 2 km", which render as "4 items " followed by " •  2 km".
                        // With three or more pieces, only the first two are shown: "a•b•c" renders
                        // as "a • b".
                        String[] splited = item.getAttrData().getmNode34().split("•");
                        // A string without the bullet yields a single piece and takes the plain
                        // branch below, which sets the raw text and colours the whole view.
                        if(splited!=null && splited.length>1){
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            SpannableString spannableString_1 = new SpannableString(Html.fromHtml("" + splited[0]));
                            // The first piece takes the server colour when one is given; a null or
                            // blank colour uses the secondary text colour.
                            if(item.getAttrData().getmNodeDetails()!=null && item.getAttrData().getmNodeDetails().getNodeColor()!=null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length()>0){
                                try {
                                    // Color.parseColor throws IllegalArgumentException for strings
                                    // it can't read, such as "#12" or "reddish". The catch then
                                    // applies the secondary text colour, so a bad colour falls
                                    // back instead of dropping the styled line.
                                    spannableString_1.setSpan(new ForegroundColorSpan(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor())), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch(Exception e) {
                                    spannableString_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                        activity, DrawableResIds.secondary_text)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }else{
                                spannableString_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                    activity, DrawableResIds.secondary_text)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // The part after the first bullet always gets the fixed secondary
                            // colour, whatever the server colour is. The bullet is re-inserted
                            // with a space on each side.
                            SpannableString distanceSpannable = new SpannableString(Html.fromHtml(" • "+splited[1]));
                            distanceSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                activity, DrawableResIds.secondary_text)), 0, distanceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(spannableString_1);
                            ssb.append(distanceSpannable);
                            // LinkMovementMethod lets links produced by Html.fromHtml respond to
                            // taps; without it, URL spans in the text would be inert.
                            node34Text.setMovementMethod(LinkMovementMethod.getInstance());
                            node34Text.setText(ssb, TextView.BufferType.SPANNABLE);
                        }else{
                            // Single-piece case: the raw string is set without HTML parsing, and
                            // the colour goes on the whole TextView instead of a span. A parse
                            // failure again falls back to the secondary colour.
                            node34Text.setText(item.getAttrData().getmNode34());
                            try{
                                if(item.getAttrData().getmNodeDetails()!=null && item.getAttrData().getmNodeDetails().getNodeColor()!=null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length()>0){
                                    node34Text.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                                }else{
                                    node34Text.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                                }
                            }catch (Exception e){
                                node34Text.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                            }
                        }
                    }catch (Exception e){

                        // Used if building the spans throws. The line is then shown the same way
                        // as the single-piece case, so node34 still appears with a usable colour.
                        node34Text.setText(item.getAttrData().getmNode34());
                        try{
                            if(item.getAttrData().getmNodeDetails()!=null && item.getAttrData().getmNodeDetails().getNodeColor()!=null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length()>0){
                                node34Text.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                            }else{
                                node34Text.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                            }
                        }catch (Exception e1){
                            node34Text.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.secondary_text));
                        }
                    }

                    // Reached after either the styled path or a fallback path, so a non-blank
                    // node34 is always made visible and turns on infoRow.
                    node34Text.setVisibility(View.VISIBLE);
                    infoRow.setVisibility(View.VISIBLE);
                }else{
                    node34Text.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }

            try{
                // The verified and trusted badges are image URLs from the attribute data. A
                // non-blank value shows the icon, starts its load, and shows infoRow; a null or
                // blank value hides only that icon.
                if(item.getAttrData().getmJdVerified() != null && item.getAttrData().getmJdVerified().trim().length() > 0){
                    try{
                        verifiedIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(verifiedIcon, item.getAttrData().getmJdVerified(), 0, 0, ImageLoader.typeBasic);
                        infoRow.setVisibility(View.VISIBLE);

                    }catch (Exception e){

                    }
                }else{
                    verifiedIcon.setVisibility(View.GONE);
                }

                if(item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0){
                    trustedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIcon, item.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.typeBasic);
                    infoRow.setVisibility(View.VISIBLE);
                }else {
                    trustedIcon.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }

            // Called outside the per-region tries because setupContacts catches its own errors and
            // hides its lines on failure.
            setupContacts(item,activity);

            // Set on every bind, so the listener captures the current item and replaces the one
            // left from the previous item. A click opens the video screen when the item has video
            // data and videoEnabled is set; otherwise it falls through to product details. If the
            // video check itself throws, the click returns without opening either screen.
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Logger.log("Tomas here product video click ");
                        try{
                            if(item.getVideoData() != null && isVideoEnabled(ProductViewHolder4.this)){
                                //open a video tab if video exist
                                Intent i = new Intent(activity, VideoTabActivity.class);
                                // The item is passed whole as the "data" extra. The
                                // putSerializable call below shows the model is Serializable,
                                // which is what lets it travel in an Intent.
                                i.putExtra("data",item);
                                activity.startActivity(i);
                                return;
                            }
                        }catch (Exception e){
                            Logger.log("Tomas here product video click 123 "+ e.getMessage());
                            return;
                        }
                    }catch (Exception e){
                        Logger.log("Tomas here product video click 123 7879879 "+ e.getMessage());
                        return;
                    }

                    try{
                        // Fresh fragment and bundle on each click, so a second click builds a new
                        // details screen rather than reusing one.
                        final ProductDetailsFragment2 loadedFragment = new ProductDetailsFragment2();

                        Bundle bundle = new Bundle();

                        bundle.putString("shopCase", "spcall");
                        bundle.putString("shopAsFlag", "1");
                        bundle.putString("shopEnFlag", "1");
                        bundle.putString("shopEnid", item.getPid());
                        bundle.putString("national_catid", item.getNcatid());
                        bundle.putString("shopSearch", item.getName());
                        try {
                            JSONObject productData = new JSONObject();
                            productData.put("name", item.getName());
                            try{
                                // With a catalogue index above 0, the thumbnail is the first
                                // primary item joined directly to the first secondary item's text;
                                // for example, "ab" and "cd" give "abcd". With no primary items,
                                // only the secondary text is used. An index of 0 or less, or any
                                // failure such as an empty secondary list, falls back to
                                // item.getThumbnail().
                                if(item.getCatalogue()!=null && item.getCatalogue().getIndex()>0){
                                    if(item.getCatalogue().getPrimaryItems()!=null && item.getCatalogue().getPrimaryItems().size()>0) {
                                        productData.put("thumbnail", item.getCatalogue().getPrimaryItems().get(0) + item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }else{
                                        productData.put("thumbnail", item.getCatalogue().getSecondaryItems().get(0).getText());
                                    }
                                }else {
                                    productData.put("thumbnail", item.getThumbnail());
                                }
                            }catch (Exception e){
                                productData.put("thumbnail", item.getThumbnail());
                            }


                            // The JSON text is put only if building it succeeds. Otherwise the
                            // bundle has no "jsondata" key and the stack trace is printed.
                            bundle.putString("jsondata", productData.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bundle.putSerializable("modeldata",item);

                        //add price node here
                        if(item!=null && (item.getNoprice()==null || (item.getNoprice()!=null &&(item.getNoprice().trim().length()==0 || (item.getNoprice().trim().length()>0 && !item.getNoprice().equalsIgnoreCase("1")))))){
                            bundle.putSerializable("pricenode",item.getAttrData());
                        }

                        // These are the values captured when the holder was built, not fresh
                        // preference reads.
                        bundle.putString("city", userCity);
                        bundle.putString("area", userArea);
                        bundle.putBoolean("isResult", true);

                        // Opening goes through the deep-link helper with the product-detail tag,
                        // so the fragment transaction and back-stack handling live there and not
                        // in this holder.
                        DeepLinkHandler.getInstance().openFragmentScreen(activity,loadedFragment,bundle,
                            DeepLinkHandler.productDetailTag);
                    }catch (Exception e){

                    }
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Starts a call for the item by one of two paths. A non-blank call-allocation value sends an
     * enquiry request, built from the item's ad info and ids, to ApiRequests.dialVirtualNumber.
     * Otherwise the item's number lists are gathered and de-duplicated, and the result is dialled
     * directly when exactly one number remains or offered in a picker when there are several. With
     * no ad info, or with no usable numbers, nothing happens.
     */
    public final void dialNumber(ResultPageListModel item, Activity activity){

        if(item.getCallalocation()!=null && item.getCallalocation().trim().length()>0){
            EnquiryRequest enquiryRequest=new EnquiryRequest();
            enquiryRequest.setAccount(item.getAdInfo());
            enquiryRequest.setDocId(item.getDocId());
            enquiryRequest.setCompanyName(item.getName());
            enquiryRequest.setPaidStatus(item.getPaidStatus());
            enquiryRequest.setFrmPage("b2brsltpge");
            // The enquiry carries fixed page and flag values alongside the item's ad info, doc id,
            // name, paid status and ask-mobile settings; the server path receives all of them
            // together.
            enquiryRequest.setBdFlag("2");
            enquiryRequest.setAskMobile(item.getAskMobile());
            enquiryRequest.setSmsEmailLink(item.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(),enquiryRequest,activity);
        }else {
            if (item.getAdInfo() != null) {
                ArrayList<CallModelData> phoneNumberList = new ArrayList<>();
                ArrayList<String> numbersArray = new ArrayList<>();
                // Each list is comma-separated. Blank pieces are skipped, but kept pieces are
                // stored untrimmed, so "111, 222" yields "111" and " 222", and de-duplication
                // compares those exact strings.
                if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                    String[] numbersFromString = item.getAdInfo().getVirtualNumbers().split(",");
                    if (numbersFromString != null && numbersFromString.length > 0) {
                        for (String number : numbersFromString) {
                            if (number.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(number);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                if (!numbersArray.contains(number)) {
                                    numbersArray.add(number);
                                    phoneNumberList.add(modelData);
                                }
                            }
                        }
                    }
                }
                // Lists are read in the order virtual, toll-free, contact, mobile, and the first
                // occurrence of a number keeps its type. For example, virtual "111" and mobile
                // "111" leave one entry typed as virtual, so the call is counted as VN.
                if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                    String[] numbersFromString = item.getAdInfo().getTollFreeNumbers().split(",");
                    if (numbersFromString != null && numbersFromString.length > 0) {
                        for (String number : numbersFromString) {
                            if (number.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(number);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                if (!numbersArray.contains(number)) {
                                    numbersArray.add(number);
                                    phoneNumberList.add(modelData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                    String[] numbersFromString = item.getAdInfo().getContactNumbers().split(",");
                    if (numbersFromString != null && numbersFromString.length > 0) {
                        for (String number : numbersFromString) {
                            if (number.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(number);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                if (!numbersArray.contains(number)) {
                                    numbersArray.add(number);
                                    phoneNumberList.add(modelData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                    String[] numbersFromString = item.getAdInfo().getMobileNumbers().split(",");
                    if (numbersFromString != null && numbersFromString.length > 0) {
                        for (String number : numbersFromString) {
                            if (number.trim().length() > 0) {
                                CallModelData modelData = new CallModelData();
                                modelData.setPhoneNumber(number);
                                modelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                modelData.setContractId(item.getDocId());
                                modelData.setContractName(item.getName());
                                if (!numbersArray.contains(number)) {
                                    numbersArray.add(number);
                                    phoneNumberList.add(modelData);
                                }
                            }
                        }
                    }
                }
                // Exactly one distinct number dials at once. ACTION_DIAL opens the dialer with the
                // number filled in and needs no call permission; the user still confirms the call
                // there.
                if (phoneNumberList.size() == 1) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumberList.get(0).getPhoneNumber()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);

                    try {
                        // The event name depends on the number type and the region code. For
                        // example, a virtual number with region code "R1" logs "VN_Calls_R1",
                        // while any other type with no region code logs "Non_VN_Calls".
                        String eventName = "Non_VN_Calls";
                        LinkedHashMap<String, String> analyticsParamsHash = new LinkedHashMap<String, String>();
                        if (phoneNumberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            eventName = "VN_Calls";
                        } else {
                            eventName = "Non_VN_Calls";
                        }
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            eventName = eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        analyticsParamsHash.put("event", eventName);
                        // The referrer joins AppUtils.genType to the page key with an underscore.
                        // Common parameters are then added before the event is sent through the
                        // application's logger.
                        analyticsParamsHash.put("referrer", AppUtils.genType + "_" +  "b2brsltpge");
                        analyticsParamsHash.put("ll", "b2brsltpge");
                        if (phoneNumberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                            analyticsParamsHash.put("calltype", "VN");
                        } else {
                            analyticsParamsHash.put("calltype", "Actual");
                        }
                        AppUtils.addCommonParams(analyticsParamsHash);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, analyticsParamsHash, eventName);
                    } catch (Exception e) {

                    }
                    try{

                        // A second, separate tracking request records the contract, company name,
                        // number and whether it was virtual, then appends the shared params from
                        // buildTrackingParams. Its failure is swallowed, so it cannot block the
                        // dial that was already started.
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                        LinkedHashMap<String, String> analyticsParamsHash = new LinkedHashMap<String, String>();
                        analyticsParamsHash.put("contractid", phoneNumberList.get(0).getContractId());
                        analyticsParamsHash.put("companyName", phoneNumberList.get(0).getContractName());
                        analyticsParamsHash.put("phoneNo", phoneNumberList.get(0).getPhoneNumber());
                        analyticsParamsHash.put("vnumber", phoneNumberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                        analyticsParamsHash.putAll(this.buildTrackingParams(item));
                        Analytics.getInstance().sendRequest(Analytics.getTrackingUrl(),analyticsParamsHash,Analytics.getInstance(),Analytics.trackingType,-1);
                    }catch (Exception e){

                    }
                    // The SMS/email link is requested only when ask-mobile is exactly "1" and the
                    // link is non-empty. is_verified is added only when a user number is stored.
                    if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0){
                        try {
                            JSONObject requestJson = new JSONObject();

                            requestJson.put("catid", item.getDocId());
                            // Takes the public field as it stands. Setting a JSON key to null
                            // removes it, so an unset nationalCatId drops this key from the
                            // request.
                            requestJson.put("national_catid", nationalCatId);

                            requestJson.put("paidstatus", item.getPaidStatus());
                            requestJson.put("docid", item.getDocId());
                            requestJson.put("did", item.getDocId());
                            requestJson.put("bd", "1");
                            requestJson.put("b2b", "1");
                            requestJson.put("ask_mobile", "1");
                            if(AppUtils.hasUserNumber()){
                                requestJson.put("is_verified", "1");

                            }
                            requestJson.put("sms_email_link", item.getSmsemaillink() );
                            AppUtils.sendSmsEmailLink(requestJson);
                        } catch (Exception e) {
                        }
                    }
                } else if (phoneNumberList.size() > 0) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The same SMS payload as the single-number path is prepared here, but handed
                    // to the dialog instead of being sent. When the ask-mobile condition fails,
                    // the dialog receives an empty JSON object.
                    final JSONObject jsonDataForSMS = new JSONObject();
                    if ("1".equals(item.getAskMobile()) && item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0){

                        try {
                            jsonDataForSMS.put("catid", item.getDocId());
                            jsonDataForSMS.put("ncatid", nationalCatId);
                            jsonDataForSMS.put("national_catid", nationalCatId);

                            jsonDataForSMS.put("paidstatus", item.getPaidStatus());
                            jsonDataForSMS.put("docid", item.getDocId());
                            jsonDataForSMS.put("did", item.getDocId());
                            jsonDataForSMS.put("bd", "1");
                            jsonDataForSMS.put("b2b", "1");
                            jsonDataForSMS.put("ask_mobile", "1");
                            if(AppUtils.hasUserNumber()){
                                jsonDataForSMS.put("is_verified", "1");

                            }
                            jsonDataForSMS.put("sms_email_link", item.getSmsemaillink());
                        } catch (Exception e) {
                        }
                    }
                    // several numbers: let the user pick one
                    DeepLinkHandler.getInstance().showCallListDialog(phoneNumberList,activity,"","",jsonDataForSMS,buildTrackingParams(item));
                }
            }
        }
    }

    /**
     * Chooses which action buttons show. Numbers plus a redirect link show both buttons with
     * weight sum 2; numbers only show the dial button with weight sum 1; a link only shows the
     * link button with weight sum 1; neither hides the row. Button labels come from the contact
     * list, index 0 for dial and index 1 for the link.
     */
    public final void setupButtons(ArrayList<ContactItem> contactItemArrayList,
                              ResultPageListModel item, Activity activity) {
        try{
            // All three views are hidden first, because the holder is recycled and each branch
            // below turns on only the buttons it needs.
            buttonRow.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            try{
                if(item.getAdInfo()!=null){
                    // Virtual numbers are not checked for the dial button. A null among these
                    // three getters counts as having no numbers.
                    if((item.getAdInfo().getTollFreeNumbers()!=null && item.getAdInfo().getTollFreeNumbers().trim().length()>0)|| (item.getAdInfo().getMobileNumbers()!=null && item.getAdInfo().getMobileNumbers().trim().length()>0) || (item.getAdInfo().getContactNumbers()!=null && item.getAdInfo().getContactNumbers().trim().length()>0)){
                        //show dial now button
                        try{
                            if(contactItemArrayList!=null && contactItemArrayList.size()>0){
                                // The dial label uses the first contact item. An icon check exists
                                // but sets nothing, so icons stay as the layout defines them.
                                leftButtonText.setText(contactItemArrayList.get(0).getLabel());
                                if(contactItemArrayList.get(0).getIcon()!=null && contactItemArrayList.get(0).getIcon().trim().length()>0){

                                }
                            }
                        }catch (Exception e){

                        }

                        // Only a null or empty link hides this button; the link is not trimmed,
                        // unlike the number checks above.
                        if(item.getRedirectLink()!=null && item.getRedirectLink().length()>0){
                            //show the redirect link button next to the dial button
                            try{
                                if(contactItemArrayList!=null && contactItemArrayList.size()>1){
                                    rightButtonText.setText(contactItemArrayList.get(1).getLabel());
                                    if(contactItemArrayList.get(1).getIcon()!=null && contactItemArrayList.get(1).getIcon().trim().length()>0){

                                    }
                                }
                            }catch (Exception e){

                            }
                            buttonRow.setVisibility(View.VISIBLE);

                            // The weight sum matches the number of visible buttons, so the pair
                            // shares the row width in the two-button case.
                            buttonRow.setWeightSum(2);
                            leftButton.setVisibility(View.VISIBLE);
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        openRedirectLink(item,activity);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else{
                            //no redirect link, only the dial button

                            buttonRow.setVisibility(View.VISIBLE);
                            buttonRow.setWeightSum(1);
                            leftButton.setVisibility(View.VISIBLE);
                            rightButton.setVisibility(View.GONE);

                        }
                        // The dial listener is attached in both the with-link and without-link
                        // branches, because both show the left button. It calls dialNumber with
                        // this bind's item.
                        leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //dial now click
                                dialNumber(item,activity);

                            }
                        });
                    }else{
                        //show the redirect link button if a link exists
                        if(item.getRedirectLink()!=null && item.getRedirectLink().length()>0){
                            try{
                                if(contactItemArrayList!=null && contactItemArrayList.size()>1){
                                    rightButtonText.setText(contactItemArrayList.get(1).getLabel());
                                    if(contactItemArrayList.get(1).getIcon()!=null && contactItemArrayList.get(1).getIcon().trim().length()>0){

                                    }
                                }
                            }catch (Exception e){

                            }
                            buttonRow.setVisibility(View.VISIBLE);
                            buttonRow.setWeightSum(1);

                            leftButton.setVisibility(View.GONE);
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        openRedirectLink(item,activity);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else{
                            // Ad info exists but has no toll-free, mobile or contact numbers, and
                            // there is no link, so the row stays hidden.
                            buttonRow.setVisibility(View.GONE);
                        }
                    }
                }else{
                    //show the redirect link button if a link exists
                    if(item.getRedirectLink()!=null && item.getRedirectLink().length()>0){
                        try{
                            if(contactItemArrayList!=null && contactItemArrayList.size()>1){
                                rightButtonText.setText(contactItemArrayList.get(1).getLabel());
                                if(contactItemArrayList.get(1).getIcon()!=null && contactItemArrayList.get(1).getIcon().trim().length()>0){

                                }
                            }
                        }catch (Exception e){

                        }
                        buttonRow.setVisibility(View.VISIBLE);
                        buttonRow.setWeightSum(1);
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.VISIBLE);
                        rightButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                try{
                                    openRedirectLink(item,activity);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else{
                        buttonRow.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                // Errors are logged with their message and leave whatever visibility was already
                // set, which after the reset at the top means hidden.
                Logger.log("Tomas here home page sub product "+ e.getMessage());
            }
        }catch (Exception e){
            Logger.log("Tomas here home page sub product 12345"+ e.getMessage());
        }
    }

    /**
     * Builds the tag line from the line-five object: node1 in primary colour at 13 dp, then node2,
     * when non-blank, in secondary colour at 11 dp. The line is hidden when there is no line-five
     * object, when the combined text is blank, or on any error.
     */
    public final void setupTags(ResultPageListModel item, Activity activity){
        try{
            SpannableStringBuilder ssb=new SpannableStringBuilder();

            if(item.getLineFiveObject()!=null){
                // A null node1 becomes a lone space. With a blank node2 the text trims to empty
                // and the line is hidden; for example, node1 null and node2 "new" shows " new".
                SpannableString spannableString_1 = new SpannableString(Html.fromHtml((item.getLineFiveObject().getNode1()!=null ? item.getLineFiveObject().getNode1() : "")+" "));
                // AbsoluteSizeSpan takes pixels here, so the dp size is scaled by density: 13 dp
                // at density 3.0 is 39 px.
                spannableString_1.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString_1.setSpan(new FontSpan(3), 0, spannableString_1.length(), 0);
                spannableString_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.primary_text)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(spannableString_1);

                if(item.getLineFiveObject().getNode2()!=null && item.getLineFiveObject().getNode2().trim().length()>0){
                    SpannableString spannableString_2 = new SpannableString(Html.fromHtml(""+item.getLineFiveObject().getNode2()));
                    spannableString_2.setSpan(new AbsoluteSizeSpan((int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString_2.setSpan(new FontSpan(1), 0, spannableString_2.length(), 0);
                    spannableString_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.secondary_text)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString_2);
                }
                tagText.setMovementMethod(LinkMovementMethod.getInstance());
                // The emptiness test trims the plain text, so spans or HTML that render nothing
                // visible do not keep the line showing.
                if(ssb.toString().trim().length()>0){
                    tagText.setText(ssb, TextView.BufferType.SPANNABLE);
                    tagText.setVisibility(View.VISIBLE);
                }else{
                    tagText.setVisibility(View.GONE);
                }
            }else{
                tagText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            tagText.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the first attribute line from node1 and an optional node2, each sized from its font
     * string in dp, defaulting to 16 for node1 and 14 for node2. bindProduct calls it only after
     * checking that node1 is non-blank.
     */
    public final void setupNode1(ResultPageListModel item, Activity activity){
        try{
            SpannableStringBuilder ssb=new SpannableStringBuilder();

            SpannableString spannableString_1 = new SpannableString(Html.fromHtml(item.getAttrData().getNode1()+" "));
            try{
                // The font string is parsed as a whole dp number. For example, "18" at density 2.0
                // gives 36 px, while "18.5", "abc" or a blank value use the 16 dp default instead.
                if(item.getAttrData().getNode1font()!=null && item.getAttrData().getNode1font().trim().length()>0){
                    spannableString_1.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(
                        item.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources(
                    ).getDisplayMetrics().density)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    spannableString_1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }catch (Exception e){
                spannableString_1.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The font and colour spans cover the whole piece, including the trailing space that
            // separates node1 from node2.
            spannableString_1.setSpan(new FontSpan(3), 0, spannableString_1.length(), 0);
            spannableString_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.primary_text)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannableString_1);

            // node2 is appended directly after node1's trailing space and is skipped when null or
            // blank, leaving node1 alone on the line.
            if(item.getAttrData().getNode2()!=null && item.getAttrData().getNode2().trim().length()>0){
                SpannableString spannableString_2 = new SpannableString(Html.fromHtml(""+item.getAttrData().getNode2()));
                try{
                    // Same parsing rule as node1, but with a 14 dp default; for example, a font of
                    // "12" at density 1.5 gives 18 px.
                    if(item.getAttrData().getNode2font()!=null && item.getAttrData().getNode2font().trim().length()>0){
                        spannableString_2.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(
                            item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources(
                        ).getDisplayMetrics().density)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        spannableString_2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }catch (Exception e){
                    spannableString_2.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                spannableString_2.setSpan(new FontSpan(1), 0, spannableString_2.length(), 0);
                spannableString_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.secondary_text)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(spannableString_2);
            }

            node1Text.setMovementMethod(LinkMovementMethod.getInstance());
            node1Text.setText(ssb, TextView.BufferType.SPANNABLE);
        }catch (Exception e){

        }
    }

    public final void setupContacts(ResultPageListModel item, Activity activity){
        try{
            if (item.getMProducResultSpecList()!=null && item.getMProducResultSpecList().size()>0) {
                if(item.getMProducResultSpecList().size()==1){
                    contactLine1.setVisibility(View.VISIBLE);
                    contactLine2.setVisibility(View.GONE);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // Each element is cast to DisplayOption. An element of another type throws
                    // ClassCastException, and the catch hides both lines.
                    SpannableString spannableString_1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                    spannableString_1.setSpan(new FontSpan(3), 0, spannableString_1.length(), 0);
                    spannableString_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                        activity, DrawableResIds.primary_text)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ssb.append(spannableString_1);
                    // The value part is appended only when non-blank, so a spec with an empty
                    // value renders as just "name:  ".
                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                        SpannableString spannableString_2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        spannableString_2.setSpan(new FontSpan(1), 0, spannableString_2.length(), 0);
                        spannableString_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.primary_text)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(spannableString_2);
                    }

                    contactLine1.setMovementMethod(LinkMovementMethod.getInstance());
                    contactLine1.setText(ssb, TextView.BufferType.SPANNABLE);

                }else {
                    contactLine1.setVisibility(View.VISIBLE);
                    contactLine2.setVisibility(View.VISIBLE);

                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableString spannableString_1 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayName() + ":  "));
                    spannableString_1.setSpan(new FontSpan(3), 0, spannableString_1.length(), 0);
                    spannableString_1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.primary_text)), 0, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ssb.append(spannableString_1);
                    if (((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue().trim().length() > 0) {
                        SpannableString spannableString_2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(0)).getDisplayValue() + " "));
                        spannableString_2.setSpan(new FontSpan(1), 0, spannableString_2.length(), 0);
                        spannableString_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.primary_text)), 0, spannableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(spannableString_2);
                    }
                    contactLine1.setMovementMethod(LinkMovementMethod.getInstance());
                    contactLine1.setText(ssb, TextView.BufferType.SPANNABLE);

                    SpannableStringBuilder ssbSecont = new SpannableStringBuilder();
                    // Built the same way from the second spec into its own builder, so the two
                    // lines keep separate spans.
                    SpannableString spannableString_1_2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayName() + ":  "));
                    spannableString_1_2.setSpan(new FontSpan(3), 0, spannableString_1_2.length(), 0);
                    spannableString_1_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.primary_text)), 0, spannableString_1_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ssbSecont.append(spannableString_1_2);
                    if (((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() != null && ((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue().trim().length() > 0) {
                        SpannableString spannableString_2_2 = new SpannableString(Html.fromHtml(((DisplayOption) item.getMProducResultSpecList().get(1)).getDisplayValue() + " "));
                        spannableString_2_2.setSpan(new FontSpan(1), 0, spannableString_2_2.length(), 0);
                        spannableString_2_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.primary_text)), 0, spannableString_2_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssbSecont.append(spannableString_2_2);
                    }
                    contactLine2.setMovementMethod(LinkMovementMethod.getInstance());
                    contactLine2.setText(ssbSecont, TextView.BufferType.SPANNABLE);
                }
            }else {
                contactLine1.setVisibility(View.GONE);
                contactLine2.setVisibility(View.GONE);
            }
        }catch (Exception e){
            contactLine1.setVisibility(View.GONE);
            contactLine2.setVisibility(View.GONE);
        }

        try{
            // The address falls back in order: the address line, then the full address, then the
            // city, each used only when non-blank after trimming. For example, a blank address
            // line with city "Pune" shows "Pune"; when all three are blank the view is hidden.
            if(item.getNewAddressln()!=null && item.getNewAddressln().trim().length()>0){
                descriptionText.setText(item.getNewAddressln());
                descriptionText.setVisibility(View.VISIBLE);
            }else if(item.getNewAddress()!=null && item.getNewAddress().trim().length()>0){
                descriptionText.setText(item.getNewAddress());
                descriptionText.setVisibility(View.VISIBLE);
            }else if(item.getCity()!=null && item.getCity().trim().length()>0){
                descriptionText.setText(item.getCity());
                descriptionText.setVisibility(View.VISIBLE);
            }else{
                descriptionText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // An error here only prints and leaves the address view in its previous state; the
            // spec lines above are already set.
            e.printStackTrace();
        }
    }
}
