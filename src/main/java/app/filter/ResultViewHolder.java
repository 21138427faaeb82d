/*
 * Fills one row of a results list from a ResultPageListModel and wires the row's tap targets. The
 * adapter calls setViewMode and then bind for each row; bind sets every view's text and
 * visibility, then hands off to bindDiscountPrice/bindPlainPrice, bindLocation, bindBadges,
 * bindDeliveryText and bindActionButtons. Taps on the price, the call area and the action buttons
 * end in openProductDetails, placeCall or ListingActions.onBestPriceClicked. The city, area,
 * viewMode and sourcePage fields are per-holder state: bind and the constructor write them, and
 * the click handlers and request builders read them later.
 */
package app.filter;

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
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.catalouge.model.CallModelData;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.network.ApiRequests;
import app.resources.AppUtils;
import app.resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import catalogue.PositionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Row holder whose view fields are looked up once in the constructor and reused on every bind.
 * Because a holder is rebound to different models as rows recycle, most bind steps set both the
 * shown and the hidden state of a view rather than only one.
 */
public class ResultViewHolder extends BaseViewHolder {
    public ImageView thumbnailView;
    public TextView nameView;
    public TextView titleView;
    public TextView infoView;
    public TextView priceView;

    public AppCompatImageView badgeView;
    public ImageView verifiedIconView;
    public RelativeLayout callLayout;
    public ImageView trustedIconView;
    public RelativeLayout numberListLayout;
    public RelativeLayout bestPriceLayout;
    public LinearLayout actionLayout;
    public TextView primaryPriceView;
    public TextView secondaryPriceView;
    public LinearLayout detailsLayout;
    public TextView firstDetailView;
    public TextView detailView;
    public TextView locationView;
    public TextView badgeTextView;
    public TextView extraView;
    public TextView deliveryView;
    public TextView offerView;
    public View dividerView;
    /**
     * Starts at -1, which is not MODE_PAGED, so a holder bound before setViewMode is called gets
     * the non-paged bottom-margin handling in bind.
     */
    public int viewMode=-1;
    /**
     * city and area are overwritten on every bind and read only when openProductDetails runs, so a
     * tap carries the values from the most recent bind of this holder.
     */
    public String city;
    public String area;
    public LinearLayout contentLayout;
    public AppCompatImageView callIconView;
    /**
     * Passed in by the constructor and sent as "frmpg" in buildEnquiryParams and as "ll" in
     * buildTrackingParams.
     */
    public String sourcePage;
    /**
     * Each lookup is cast to the type the field expects. If the inflated layout lacks one of these
     * ids, the field stays null and any later bind step that touches it throws.
     */
    public ResultViewHolder(View view,String sourcePageN) {
        super(view);
        thumbnailView = (ImageView) view.findViewById(ResourceIds.thumbnail);
        nameView = (TextView) view.findViewById(ResourceIds.name);
        titleView = (TextView) view.findViewById(ResourceIds.title);
        infoView = (TextView) view.findViewById(ResourceIds.info);
        priceView = (TextView) view.findViewById(ResourceIds.price);
        badgeView = (AppCompatImageView) view.findViewById(ResourceIds.badge);
        verifiedIconView = (ImageView) view.findViewById(ResourceIds.verifiedIcon);
        callLayout = (RelativeLayout) view.findViewById(ResourceIds.callLayout);
        trustedIconView = (ImageView) view.findViewById(ResourceIds.trustedIcon);
        numberListLayout = (RelativeLayout) view.findViewById(ResourceIds.numberListLayout);
        bestPriceLayout = (RelativeLayout) view.findViewById(ResourceIds.bestPriceLayout);
        actionLayout = (LinearLayout) view.findViewById(ResourceIds.actionLayout);
        primaryPriceView = (TextView) view.findViewById(ResourceIds.primaryPrice);
        secondaryPriceView = (TextView) view.findViewById(ResourceIds.secondaryPrice);
        detailsLayout = (LinearLayout) view.findViewById(ResourceIds.detailsLayout);
        firstDetailView = (TextView) view.findViewById(ResourceIds.firstDetail);
        detailView = (TextView) view.findViewById(ResourceIds.detail);
        locationView = (TextView) view.findViewById(ResourceIds.location);
        badgeTextView = (TextView) view.findViewById(ResourceIds.badgeText);
        extraView = (TextView) view.findViewById(ResourceIds.extra);
        deliveryView = (TextView) view.findViewById(ResourceIds.delivery);
        offerView=(TextView)view.findViewById(ResourceIds.offer);
        dividerView=view.findViewById(ResourceIds.divider);
        contentLayout=(LinearLayout) view.findViewById(ResourceIds.contentLayout);
        callIconView=(AppCompatImageView)view.findViewById(ResourceIds.callIcon);
        // Kept so the enquiry and tracking maps built later report the page the list was opened
        // from.
        sourcePage=sourcePageN;
    }

    /**
     * Binds in a fixed order: video icon, title, company name, address, price, offer line and
     * margin, detail lines, location, badges, verified and trusted icons, delivery text, thumbnail
     * and call tap, then action buttons. Most steps sit in their own try block, so a bad field
     * hides only its own view and the later steps still run. The city and area arguments are
     * stored first so click handlers wired below can read them.
     */
    public void bind(final ResultPageListModel model, final Activity activity, final ListingActions listings, PositionListener listener,int position,String city,String area) {
        this.city=city;
        this.area=area;
        try{
            // The play/call icon shows only when the video URL is non-blank after trimming. A null
            // getVideoData() or any other exception lands in the catch and hides it.
            if (model.getVideoData() != null && model.getVideoData().getUrl() != null && model.getVideoData().getUrl().trim().length() > 0) {
                callIconView.setVisibility(View.VISIBLE);
            } else {
                callIconView.setVisibility(View.GONE);
            }
        }  catch (Exception e){
            callIconView.setVisibility(View.GONE);
        }
        // The getNameln() text wins when it is non-blank; otherwise getName() is shown, even if
        // that is null or empty.
        if(model.getNameln()!=null && model.getNameln().trim().length()>0) {
            titleView.setText(model.getNameln());
        }else{
            titleView.setText(model.getName());
        }

        if(model.getCompname()!=null &&model.getCompname().trim().length()>0){
            nameView.setText(model.getCompname());
            nameView.setVisibility(View.VISIBLE);
        } else{
            nameView.setVisibility(View.GONE);
        }
        // The address view is cleared when the address is blank, so a recycled row does not keep
        // the text it had before.
        if(model.getNewAddress()!=null && model.getNewAddress().trim().length()>0){
            infoView.setText(model.getNewAddress());
        } else{
            infoView.setText("");
        }
        /*---- Price Block ---*/
        if(model.getAttrData()!=null && model.getAttrData().getNode1()!=null && model.getAttrData().getNode1().trim().length()>0){
            bindDiscountPrice(model,activity,listings);
            priceView.setVisibility(View.VISIBLE);
        } else if(model.getAttrData()!=null && model.getAttrData().getNode2() != null && model.getAttrData().getNode2().trim().length()>0){
            bindDiscountPrice(model,activity,listings);
            priceView.setVisibility(View.VISIBLE);
        } else{
            priceView.setVisibility(View.GONE);
        }
        try{
            // With seller-count text, the offer line and divider show and the content block's
            // bottom margin becomes 51dp; without it, both hide and the margin becomes 35dp. The
            // margin is only adjusted outside MODE_PAGED. For example, at density 2.0 these come
            // to 102 px and 70 px.
            if(model.getSellercnttext() != null && model.getSellercnttext().trim().length()>0){
                offerView.setText(model.getSellercnttext());
                offerView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                if(!(viewMode == ResultsAdapter.MODE_PAGED)){
                    // The cast assumes contentLayout sits inside a RelativeLayout. Any failure
                    // here lands in the catch below, which hides the offer line and retries the
                    // 35dp margin in its own try.
                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    relParams.bottomMargin = (int) (51.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    contentLayout.setLayoutParams(relParams);
                }
            } else{
                offerView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                if(!(viewMode == ResultsAdapter.MODE_PAGED)) {
                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    relParams.bottomMargin = (int) (35.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    contentLayout.setLayoutParams(relParams);
                }
            }
        } catch (Exception e){
            offerView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            try{
                if(!(viewMode == ResultsAdapter.MODE_PAGED)) {
                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    relParams.bottomMargin = (int) (35.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    contentLayout.setLayoutParams(relParams);
                }
            } catch (Exception er){}

        }
        // detailsLayout starts hidden. Each later sub-step that shows a child (first detail,
        // detail text, verified or trusted icon) switches it back on, so it ends visible only when
        // at least one child was shown.
        detailsLayout.setVisibility(View.GONE);
        try{
            detailsLayout.setVisibility(View.GONE);
            // getAttrData() is not null-checked in this block. A null value throws here, and the
            // outer catch hides detailsLayout and skips location, badges and both icons for this
            // row.
            if(model.getAttrData().getmNode31()!=null && model.getAttrData().getmNode31().trim().length()>0){
                firstDetailView.setText(model.getAttrData().getmNode31());
                firstDetailView.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            } else{
                firstDetailView.setVisibility(View.GONE);
            }
            if(model.getAttrData().getmNode34()!=null && model.getAttrData().getmNode34().trim().length()>0){
                  try {
                          // Splits on the bullet character. With "A • B", splits[0] is "A " and
                          // splits[1] is " B", and they render as "A " plus " •  B". Only the
                          // first two pieces are used, so "A•B•C" shows just A and B.
                          String[] splits = model.getAttrData().getmNode34().split("•");
                          if(splits!=null && splits.length>1){
                              SpannableStringBuilder ssb = new SpannableStringBuilder();
                              // The first piece is parsed as HTML and coloured with the model's
                              // node colour when one is given, falling back to the detailText
                              // colour.
                              SpannableString color1 = new SpannableString(Html.fromHtml("" + splits[0]));
                              if(model.getAttrData().getmNodeDetails()!=null && model.getAttrData().getmNodeDetails().getNodeColor()!=null && model.getAttrData().getmNodeDetails().getNodeColor().trim().length()>0){
                                  try {
                                      // Color.parseColor throws IllegalArgumentException on a
                                      // string it cannot read, which drops to the detailText
                                      // colour instead of failing the row.
                                      color1.setSpan(new ForegroundColorSpan(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor())), 0, color1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                  } catch (Exception e){
                                      color1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.detailText)), 0, color1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                  }
                              } else{
                                  color1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.detailText)), 0, color1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              }
                              SpannableString color2 = new SpannableString(Html.fromHtml(" • " + splits[1]));
                              color2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.detailText)), 0, color2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                              ssb.append(color1);
                              ssb.append(color2);
                              // LinkMovementMethod makes any link spans produced by Html.fromHtml
                              // tappable inside the view.
                              detailView.setMovementMethod(LinkMovementMethod.getInstance());
                              detailView.setText(ssb, TextView.BufferType.SPANNABLE);
                          } else{
                              // No bullet in the text: it is set as plain text, and the whole view
                              // is coloured with the node colour or the detailText fallback.
                              detailView.setText(model.getAttrData().getmNode34());
                              try {
                                  if(model.getAttrData().getmNodeDetails()!=null && model.getAttrData().getmNodeDetails().getNodeColor()!=null && model.getAttrData().getmNodeDetails().getNodeColor().trim().length()>0){
                                      detailView.setTextColor(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor()));
                                  } else{
                                      detailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.detailText));
                                  }
                              } catch (Exception e) {
                                  detailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.detailText));
                              }
                          }
                      } catch (Exception e) {
                      // Any failure while building the two-part text falls back to the raw string
                      // with the same colour rules as the no-bullet case.
                      detailView.setText(model.getAttrData().getmNode34());
                      try {
                          if(model.getAttrData().getmNodeDetails()!=null && model.getAttrData().getmNodeDetails().getNodeColor()!=null && model.getAttrData().getmNodeDetails().getNodeColor().trim().length()>0){
                              detailView.setTextColor(Color.parseColor(model.getAttrData().getmNodeDetails().getNodeColor()));
                          } else{
                              detailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.detailText));
                          }
                      } catch (Exception es) {
                          detailView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.detailText));
                      }
                  }
                detailView.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
            } else{
                detailView.setVisibility(View.GONE);
            }
            // Location and badges are wrapped separately so a failure in one leaves the icons
            // below still bound.
            try{
                bindLocation(model,activity,listings);
            } catch (Exception e){}
            try {
                bindBadges(model,activity);
            } catch (Exception e){
            }
            // The verified icon is loaded from the URL string in the attr data and forces
            // detailsLayout visible. A blank value hides only the icon.
            if(model.getAttrData().getmJdVerified() != null && model.getAttrData().getmJdVerified().trim().length()>0){
            try{
                verifiedIconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(verifiedIconView,model.getAttrData().getmJdVerified(),0,0,ImageLoader.counter);
                detailsLayout.setVisibility(View.VISIBLE);
            } catch (Exception e){}
        } else{
            verifiedIconView.setVisibility(View.GONE);
        }

            // The trusted icon follows the same rule as the verified icon, using the trusted URL.
            if(model.getAttrData().getmJdTrusted() != null && model.getAttrData().getmJdTrusted().trim().length()>0){
                try{
                    trustedIconView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIconView,model.getAttrData().getmJdTrusted(),0,0,ImageLoader.counter);
                    detailsLayout.setVisibility(View.VISIBLE);
                } catch (Exception e){}
            } else{
                trustedIconView.setVisibility(View.GONE);
            }
        } catch (Exception e){detailsLayout.setVisibility(View.GONE);}
        /*---- show verified badges ---*/
        if(model.getVerified() != null && model.getVerified().equals("1")){
            badgeView.setVisibility(View.VISIBLE);
        } else{
            badgeView.setVisibility(View.GONE);
        }
        /*---- show trusted icons ---*/
        if(model.getAttrData() != null && model.getAttrData().getmJdTrusted() != null && model.getAttrData().getmJdTrusted().trim().length()>0){
            try{
                trustedIconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(trustedIconView,model.getAttrData().getmJdTrusted(),0,0,ImageLoader.counter);
                detailsLayout.setVisibility(View.VISIBLE);
            } catch (Exception e){}
        } else{
            trustedIconView.setVisibility(View.GONE);
        }
        /*
            for delivery text
         */
        try{
            // Delivery text has its own try so a failure there does not stop the thumbnail and
            // action buttons from binding.
            bindDeliveryText(model);
        } catch (Exception e){}
        try{
        // A non-blank thumbnail URL loads as a rounded image at normal priority, with the
        // placeholder shown while loading. A blank URL loads the placeholder drawable through
        // Glide directly.
        if(model.getThumbnail()!=null && !model.getThumbnail().trim().isEmpty()){
            ImageLoader.getInstance().loadImageByType(thumbnailView,model.getThumbnail(),0,0,ImageLoader.typeRounded,DrawableIds.placeholder,Priority.NORMAL);
            } else{
            Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.placeholder).into(thumbnailView);
        }
        // A tap on callLayout opens the product details screen for this model rather than
        // dialling. The handler captures this bind's model, activity and listings.
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    launchProductDetails(ResultViewHolder.this,activity,model,listings);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        } catch (Exception e){
            Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.placeholder).into(thumbnailView);
        }
        // The action buttons are bound the same way in both modes.
        if(viewMode == ResultsAdapter.MODE_PAGED) {
            bindActionButtons(model,activity,listings);
        } else{
            bindActionButtons(model,activity,listings);
        }
    }

    /**
     * Must be called before bind: bind reads viewMode to decide whether to change the content
     * block's bottom margin.
     */
    public void setViewMode(int mode){
        viewMode=mode;
    }
    /**
     * Builds the enquiry body for the SMS/email link request. It returns an empty JSONObject
     * unless getAskMobile() is "1" and the SMS/email link is non-empty. The doc id fills "catid",
     * "docid" and "did", and "is_verified" is added only when a user number is stored. A failing
     * put leaves the object with the keys added before it.
     */
    public JSONObject buildEnquiryParams(ResultPageListModel model,ListingActions listings){
        JSONObject productJsonObject = new JSONObject();

        if ("1".equals(model.getAskMobile()) && model.getSmsemaillink() != null && model.getSmsemaillink().length() > 0) {

            try {
                productJsonObject.put("catid", model.getDocId());
                productJsonObject.put("frmpg", sourcePage);
                productJsonObject.put("national_catid", listings.getNationalCatId());
                productJsonObject.put("paidstatus",model.getPaidStatus());
                productJsonObject.put("search", listings.getSearchQuery());
                productJsonObject.put("docid", model.getDocId());
                productJsonObject.put("did", model.getDocId());
                productJsonObject.put("bd","1");
                productJsonObject.put("b2b","1");
                productJsonObject.put("ask_mobile", "1");

                if (AppUtils.hasUserNumber()) {
                    productJsonObject.put("is_verified", "1");
                }

                productJsonObject.put("sms_email_link", model.getSmsemaillink());

            } catch (Exception e) {
            }
        }
        return productJsonObject;
    }
    /**
     * Builds the shared tracking fields appended to call events and handed to the number-list
     * dialog. LinkedHashMap keeps the keys in insertion order. City and user name fall back to ""
     * when the preferences are unset, and the country code falls back to "+91".
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel model){
        LinkedHashMap oDataMap = new LinkedHashMap();
        oDataMap.put("ll", sourcePage);
        oDataMap.put("frmpg", "prsltpge");
        oDataMap.put("pstatus",model.getPaidStatus());
        oDataMap.put("bd", "1");
        oDataMap.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_user_city",""));
        oDataMap.put("wap", "21");
        oDataMap.put("isdcode", "isdcode");
        oDataMap.put("mobtyp",  "21");
        oDataMap.put("source", "2");
        oDataMap.put("native", "1");
        oDataMap.put("version", "243");
        oDataMap.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"jd_running_country","+91"));
        oDataMap.put( "name",AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),"user_name",""));
        return oDataMap;
    }
    /**
     * Two routes. A non-blank getCallalocation() hands the call to ApiRequests.dialVirtualNumber
     * with an EnquiryRequest built from the model. Otherwise, when ad info exists, numbers are
     * gathered from four comma-separated lists in this order: virtual, toll-free, contact, mobile.
     * One number opens the dialer directly; several open a chooser dialog; none does nothing.
     */
    public final void placeCall(final ResultPageListModel model, final Activity activity, ListingActions listings){
        if(model.getCallalocation()!=null && model.getCallalocation().trim().length()>0){
            final EnquiryRequest enquiryRequest=new EnquiryRequest();
            enquiryRequest.setAccount(model.getAdInfo());
            enquiryRequest.setDocId(model.getDocId());
            enquiryRequest.setCompanyName(model.getName());
            enquiryRequest.setPaidStatus(model.getPaidStatus());
            enquiryRequest.setFrmPage("prsltpge");
            enquiryRequest.setBdFlag("1");
            enquiryRequest.setAskMobile(model.getAskMobile());
            enquiryRequest.setSmsEmailLink(model.getSmsemaillink());
            // The EnquiryRequest carries the ask-mobile flag and SMS/email link, so the
            // virtual-number route has the data the direct route sends separately.
            ApiRequests.getInstance().dialVirtualNumber(model.getCallalocation(),enquiryRequest,activity);
        } else if(model.getAdInfo()!=null){
            final ArrayList<CallModelData> callData=new ArrayList<>();
            // Holds the raw split strings already added, so a number repeated across lists keeps
            // the type of the first list it appears in. Matching is on the untrimmed string, so
            // "222" and " 222" count as different numbers.
            ArrayList uniqueList=new ArrayList();
            if(model.getAdInfo().getVirtualNumbers()!=null&&model.getAdInfo().getVirtualNumbers().trim().length()>0){

                // Example: virtual "111,222" and mobile "222, 333" give 111 and 222 as virtual and
                // " 333" as mobile. The second "222" is skipped as a duplicate, leaving three
                // entries and taking the dialog path.
                String[] splits=model.getAdInfo().getVirtualNumbers().split(",");
                if(splits!=null&&splits.length>0){
                    for(int i=0;i<splits.length;i++){
                        // Empty pieces such as the middle one in "111,,222" are skipped; kept
                        // pieces are stored untrimmed.
                        if(splits[i].trim().length()>0){
                            CallModelData mCallModelData=new CallModelData();
                            mCallModelData.setPhoneNumber(splits[i]);
                            mCallModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            mCallModelData.setContractId(model.getDocId());
                            mCallModelData.setContractName(model.getName());
                            if(!uniqueList.contains(splits[i])) {
                                uniqueList.add(splits[i]);
                                callData.add(mCallModelData);
                            }
                        }
                    }
                }
            }

            // Toll-free numbers come second, so a number already listed as virtual keeps the
            // virtual type.
            if(model.getAdInfo().getTollFreeNumbers()!=null&&model.getAdInfo().getTollFreeNumbers().trim().length()>0){
                String[]	splits=model.getAdInfo().getTollFreeNumbers().split(",");
                if(splits!=null&&splits.length>0){
                    for(int i=0;i<splits.length;i++){
                        if(splits[i].trim().length()>0){
                            CallModelData mCallModelData=new CallModelData();
                            mCallModelData.setPhoneNumber(splits[i]);
                            mCallModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            mCallModelData.setContractId(model.getDocId());
                            mCallModelData.setContractName(model.getName());
                            if(!uniqueList.contains(splits[i])) {
                                uniqueList.add(splits[i]);
                                callData.add(mCallModelData);
                            }
                        }
                    }
                }
            }

            // Contact numbers come third and are tagged PHONE_TYPE_CONTACT.
            if(model.getAdInfo().getContactNumbers()!=null&&model.getAdInfo().getContactNumbers().trim().length()>0){
                String[]	splits=model.getAdInfo().getContactNumbers().split(",");
                if(splits!=null&&splits.length>0){
                    for(int i=0;i<splits.length;i++){
                        if(splits[i].trim().length()>0){
                            CallModelData mCallModelData=new CallModelData();
                            mCallModelData.setPhoneNumber(splits[i]);
                            mCallModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            mCallModelData.setContractId(model.getDocId());
                            mCallModelData.setContractName(model.getName());
                            if(!uniqueList.contains(splits[i])) {
                                uniqueList.add(splits[i]);
                                callData.add(mCallModelData);
                            }
                        }
                    }
                }
            }

            // Mobile numbers are read last, so they only add numbers not already collected from
            // the three lists above.
            if(model.getAdInfo().getMobileNumbers()!=null&&model.getAdInfo().getMobileNumbers().trim().length()>0){
                String[]	splits=model.getAdInfo().getMobileNumbers().split(",");
                if(splits!=null&&splits.length>0){
                    for(int i=0;i<splits.length;i++){
                        if(splits[i].trim().length()>0){
                            CallModelData mCallModelData=new CallModelData();
                            mCallModelData.setPhoneNumber(splits[i]);
                            mCallModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            mCallModelData.setContractId(model.getDocId());
                            mCallModelData.setContractName(model.getName());
                            if(!uniqueList.contains(splits[i])) {
                                uniqueList.add(splits[i]);
                                callData.add(mCallModelData);
                            }
                        }
                    }
                }
            }

            // ACTION_DIAL opens the dialer with the number filled in; the user still has to press
            // call. The analytics, tracking and SMS-link steps below each have their own try, so a
            // failure in one neither blocks the others nor affects the dialer, which has already
            // been started.
            if(callData.size() == 1){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+ callData.get(0).getPhoneNumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                try{
                    LinkedHashMap firebaseParams = new LinkedHashMap();
                    String eventName="";
                    // The event name is "VN_Calls" for a virtual number and "Non_VN_Calls"
                    // otherwise. A non-blank region code R is appended, giving for example
                    // "VN_Calls_R".
                    if(callData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)){
                        eventName="VN_Calls";
                    } else{
                        eventName="Non_VN_Calls";
                    }
                    if(Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length()>0){
                        eventName=eventName + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    firebaseParams.put("event",eventName);
                    // The referrer combines AppUtils.genType with "_prsltpge", and common
                    // parameters are added before the event is logged.
                    firebaseParams.put("referrer", AppUtils.genType + "_prsltpge");
                    firebaseParams.put("ll","prsltpge");
                    if(callData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        firebaseParams.put("calltype", "VN");
                    } else {
                        firebaseParams.put("calltype", "Actual");
                    }
                    AppUtils.addCommonParams(firebaseParams);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(activity, firebaseParams, eventName);

                } catch (Exception e){

                }
                try{
                    // Records the click, then sends the call fields followed by the shared
                    // tracking fields from buildTrackingParams; the two sets use different keys,
                    // so none overwrite each other.
                    DeepLinkHandler.getInstance().trackClick("b2brsltpge","call");
                    LinkedHashMap oDataMap = new LinkedHashMap();
                    oDataMap.put("contractid",  callData.get(0).getContractId());
                    oDataMap.put("companyName",callData.get(0).getContractName());
                    oDataMap.put("phoneNo",callData.get(0).getPhoneNumber());
                    // "vnumber" is "1" only for a virtual-number entry and "0" for the other three
                    // types.
                    oDataMap.put("vnumber",callData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)?"1":"0");
                    oDataMap.putAll(buildTrackingParams(model));
                    Analytics.getInstance().sendEvent(Analytics.getEndpoint(), oDataMap,Analytics.getInstance(),Analytics.eventType, -1);

                } catch (Exception e){

                }
                try{
                    // Sends the enquiry built by buildEnquiryParams. When the ask-mobile
                    // conditions fail, that object is empty.
                    AppUtils.sendSmsEmailLink(buildEnquiryParams(model,listings));
                } catch (Exception e){

                }
            } else if(callData.size() > 0){
                DisplayMetrics metrics=new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                JSONObject params = new JSONObject();
                DeepLinkHandler.getInstance().showCallListDialog(callData, activity, "prg_pg", "", buildEnquiryParams(model,listings), buildTrackingParams(model));
            }
        }
    }
    /**
     * Static entry used by the number-list button; it forwards to placeCall on the given holder.
     */
    public static void dialFromList(ResultViewHolder holder,ResultPageListModel model,Activity activity, ListingActions listings){
        holder.placeCall(model,activity,listings);
    }
    /**
     * Static entry used by the call, price and plain-price taps; it forwards to openProductDetails
     * on the given holder.
     */
    public static void launchProductDetails(ResultViewHolder holder,Activity activity,ResultPageListModel model,ListingActions listings){
        holder.openProductDetails(activity,model,listings);
    }
    /**
     * Opens the product details fragment with a Bundle built from the model and this holder's
     * stored city and area. The outer catch swallows every failure, so a failure anywhere here
     * means no screen opens and nothing is shown to the user.
     */
    public final void openProductDetails(Activity activity,ResultPageListModel model,ListingActions listings){
        try{
            ProductDetailsFragment2 infoFragment=new ProductDetailsFragment2();
            Bundle bundle=new Bundle();
            bundle.putString("shopCase", "spcall");
            bundle.putString("shopAsFlag",  "1");
            bundle.putString("shopEnFlag", "1");
            // "data_city" is taken from listings.getAreaName(), while the separate "city" and
            // "area" keys below come from the last bind.
            bundle.putString("shopEnid",  model.getPid());

            bundle.putString("national_catid", model.getNcatid());
            bundle.putString("shopSearch", model.getName());
            bundle.putString("data_city", listings.getAreaName());
            try{
                // The carry-forward values are copied into a new ArrayList because
                // putStringArrayList accepts only ArrayList.
                if(model.getCarryforward()!=null && model.getCarryforward().size()>0){
                    ArrayList<String> trackList = new ArrayList<>();
                    trackList.addAll(model.getCarryforward());
                    bundle.putStringArrayList("carry_forward",trackList);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            try {
                JSONObject dataObj=new JSONObject();
                dataObj.put("name",model.getName());
                try{
                    // When the catalogue index is above 0, the thumbnail is the first primary item
                    // followed by the first secondary item's text, or just that text when there
                    // are no primary items. Otherwise the model thumbnail is used. A null index or
                    // an empty secondary list throws and falls back to the model thumbnail.
                    if(model.getCatalogue()!=null&&model.getCatalogue().getIndex().intValue() > 0){
                        if(model.getCatalogue().getPrimaryItems()!=null&&model.getCatalogue().getPrimaryItems().size() > 0){
                            dataObj.put("thumbnail",model.getCatalogue().getPrimaryItems().get(0)+model.getCatalogue().getSecondaryItems().get(0).getText());
                        }else{
                            dataObj.put("thumbnail",model.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    }else{
                        dataObj.put("thumbnail",model.getThumbnail());
                    }
                }catch(Exception e){
                    dataObj.put("thumbnail",model.getThumbnail());
                }
                bundle.putString("jsondata",dataObj.toString());
            } catch (Exception e){
                e.printStackTrace();
            }
            // The whole model is passed as a Serializable, so the fragment gets every field, not
            // only the keys listed above.
            bundle.putSerializable("modeldata",model);
            // The price node is left out when getNoprice() is "1" in any letter case; null or
            // other values include it.
            if(!(model.getNoprice()!=null && model.getNoprice().trim().length()>0 && model.getNoprice().equalsIgnoreCase("1"))){
                bundle.putSerializable("pricenode", model.getAttrData());
            }
            bundle.putString("city",city);
            bundle.putString("area",area);
            bundle.putBoolean("isResult",true);
            try{
                if(model.getTabDetails()!=null && model.getTabDetails().size()>0){
                    // The cast assumes getTabDetails() returns an ArrayList. Any other list type
                    // throws ClassCastException, which is caught, and "tab_details" is left out.
                    bundle.putStringArrayList("tab_details",(ArrayList<String>)model.getTabDetails());
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // The fragment is opened under DeepLinkHandler.productDetailTag.
            DeepLinkHandler.getInstance().openFragmentScreen(activity,infoFragment,bundle, DeepLinkHandler.productDetailTag);
        } catch (Exception e){
        }
    }
    /**
     * Hides all three action views first so a recycled row starts clean. Then it picks one of four
     * layouts. With pdg "1", ad info, and a toll-free, mobile or contact number (virtual numbers
     * are not checked), it shows the number list, plus Best Price when getPdescText() is
     * non-empty. Without those, it shows Best Price alone when pdesc text exists, or else hides
     * the bar.
     */
    public final void  bindActionButtons(final ResultPageListModel model,final Activity activity,final ListingActions listings){
        try{
            actionLayout.setVisibility(View.GONE);
            numberListLayout.setVisibility(View.GONE);
            bestPriceLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            numberListLayout.setVisibility(View.GONE);
            bestPriceLayout.setVisibility(View.GONE);

            if(model.getPdg()!=null && model.getPdg().equals("1") && model.getAdInfo()!=null){
                if((model.getAdInfo().getTollFreeNumbers()!=null && model.getAdInfo().getTollFreeNumbers().trim().length()>0) || (model.getAdInfo().getMobileNumbers()!=null && model.getAdInfo().getMobileNumbers().trim().length()>0) || (model.getAdInfo().getContactNumbers()!=null && model.getAdInfo().getContactNumbers().trim().length()>0)){
                    try {
                        // Primary label text comes from the first listing offer item, else from
                        // the fallback subtitle. If neither exists, the view keeps its current
                        // text.
                        if(listings!=null && listings.getOfferItems()!=null && listings.getOfferItems().size()>0){
                            primaryPriceView.setText(listings.getOfferItems().get(0).getText());
                            if(listings.getOfferItems().get(0).getTextColor()!=null){
                                listings.getOfferItems().get(0).getTextColor().trim().length();
                            }
                        } else if (listings != null && listings.getFallbackSubtitle() != null && listings.getFallbackSubtitle().trim().length() > 0) {
                            primaryPriceView.setText(listings.getFallbackSubtitle());
                        }
                    } catch (Exception e){

                    }
                    // Non-empty pdesc text adds the Best Price button beside the number list, and
                    // its label comes from the second offer item or the fallback title.
                    if(model.getPdescText()!=null && model.getPdescText().length()>0){
                        try {
                            if(listings!=null && listings.getOfferItems()!=null && listings.getOfferItems().size()>1){
                                secondaryPriceView.setText(listings.getOfferItems().get(1).getText());
                                if(listings.getOfferItems().get(1).getTextColor()!=null){
                                    listings.getOfferItems().get(1).getTextColor().trim().length();
                                }
                            } else if (listings != null && listings.getFallbackTitle() != null && listings.getFallbackTitle().trim().length() > 0) {
                                secondaryPriceView.setText(listings.getFallbackTitle());
                            }
                        } catch (Exception e){

                        }
                        actionLayout.setVisibility(View.VISIBLE);
                        // A weight sum of 2 lets the two visible buttons share the bar, assuming
                        // each child has weight 1 in the layout. The single-button cases below use
                        // 1.
                        actionLayout.setWeightSum(2.0f);
                        numberListLayout.setVisibility(View.VISIBLE);
                        bestPriceLayout.setVisibility(View.VISIBLE);
                        // This Best Price listener calls onBestPriceClicked without the trackClick
                        // call that the other Best Price listeners make first.
                        bestPriceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    listings.onBestPriceClicked(model,activity);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else{
                        actionLayout.setVisibility(View.VISIBLE);
                        actionLayout.setWeightSum(1.0f);
                        numberListLayout.setVisibility(View.VISIBLE);
                        bestPriceLayout.setVisibility(View.GONE);
                    }
                    // Tapping the number list records a click and then runs placeCall through
                    // dialFromList, using the model and listings captured by this bind.
                    numberListLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                DeepLinkHandler.getInstance().trackClick("prsltpge","number_list");
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            dialFromList(ResultViewHolder.this,model,activity,listings);
                        }
                    });
                } else{
                    // Phone-display rows with no toll-free, mobile or contact number fall through
                    // to the Best Price-only layout when pdesc text is present.
                    if(model.getPdescText()!=null && model.getPdescText().length()>0){
                        try {
                            if(listings!=null && listings.getOfferItems()!=null && listings.getOfferItems().size()>1){
                                secondaryPriceView.setText(listings.getOfferItems().get(1).getText());
                                if(listings.getOfferItems().get(1).getTextColor()!=null){
                                    listings.getOfferItems().get(1).getTextColor().trim().length();
                                }
                            } else if (listings != null && listings.getFallbackTitle() != null && listings.getFallbackTitle().trim().length() > 0) {
                                secondaryPriceView.setText(listings.getFallbackTitle());
                            }
                        } catch (Exception e){

                        }
                        actionLayout.setVisibility(View.VISIBLE);
                        actionLayout.setWeightSum(1.0f);
                        numberListLayout.setVisibility(View.GONE);
                        bestPriceLayout.setVisibility(View.VISIBLE);
                        // Records "Get Best Price" before calling the listing, each in its own
                        // try, so a tracking failure still lets the listing handle the tap.
                        bestPriceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    DeepLinkHandler.getInstance().trackClick("prsltpge","Get Best Price");
                                } catch (Exception e){
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ex){

                                    }
                                }
                                try{
                                    listings.onBestPriceClicked(model,activity);
                                } catch (Exception e){
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ex){

                                    }
                                }
                            }
                        });
                    } else{
                        // No numbers and no pdesc text: the whole action bar is hidden.
                        actionLayout.setVisibility(View.GONE);
                    }
                }
            } else{
                // Rows without pdg "1" or without ad info get only the Best Price button, and only
                // when pdesc text is non-empty.
                if(model.getPdescText()!=null && model.getPdescText().length()>0){
                    try {
                        if(listings!=null && listings.getOfferItems()!=null && listings.getOfferItems().size()>1){
                            secondaryPriceView.setText(listings.getOfferItems().get(1).getText());
                            if(listings.getOfferItems().get(1).getTextColor()!=null){
                                listings.getOfferItems().get(1).getTextColor().trim().length();
                            }
                        } else if (listings != null && listings.getFallbackTitle() != null && listings.getFallbackTitle().trim().length() > 0) {
                            secondaryPriceView.setText(listings.getFallbackTitle());
                        }
                    } catch (Exception e){

                    }
                        actionLayout.setVisibility(View.VISIBLE);
                        actionLayout.setWeightSum(1.0f);
                        numberListLayout.setVisibility(View.GONE);
                        bestPriceLayout.setVisibility(View.VISIBLE);
                        bestPriceLayout.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               try{
                                   DeepLinkHandler.getInstance().trackClick("prsltpge","Get Best Price");
                               } catch (Exception e){
                                   try {
                                       e.printStackTrace();
                                   } catch (Exception ex){

                                   }
                               }
                               try{
                                   listings.onBestPriceClicked(model,activity);
                               } catch (Exception e){
                                   try {
                                       e.printStackTrace();
                                   } catch (Exception ex){

                                   }
                               }
                           }
                       });
                }
                 else{
                        actionLayout.setVisibility(View.GONE);
                    }
            }
        } catch (Exception e){}
    }
    /**
     * Builds the badge line from the line-five object. node1 plus a trailing space is drawn at
     * 13dp with FontSpan(3) in the primary text colour, then a non-blank node2 at 11dp with
     * FontSpan(1) in the secondary colour. The view shows only when the built text is non-blank
     * after trimming; a missing object or any exception hides it.
     */
    public final void bindBadges(final ResultPageListModel model,Activity activity){
        try{
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if(model.getLineFiveObject()!=null){
                SpannableString text_color = new SpannableString(Html.fromHtml(model.getLineFiveObject().getNode1()+" "));
                // Sizes are dp values turned into pixels by screen density; at density 3.0, 13dp
                // gives 39 px and 11dp gives 33 px.
                text_color.setSpan(new AbsoluteSizeSpan((int)(13.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text_color.setSpan(new FontSpan(3), 0, text_color.length(), 0);
                text_color.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.primaryText)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(text_color);
                if(model.getLineFiveObject().getNode2()!=null && model.getLineFiveObject().getNode2().trim().length()>0){
                    SpannableString text_color1 = new SpannableString(Html.fromHtml(""+model.getLineFiveObject().getNode2()));
                    text_color1.setSpan(new AbsoluteSizeSpan((int)(11.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_color1.setSpan(new FontSpan(1), 0, text_color1.length(), 0);
                    text_color1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.secondaryText)), 0, text_color1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(text_color1);
                }
                badgeTextView.setMovementMethod(LinkMovementMethod.getInstance());
                if (ssb.toString().trim().length() > 0) {
                    badgeTextView.setText(ssb, TextView.BufferType.SPANNABLE);
                    badgeTextView.setVisibility(View.VISIBLE);
                } else{
                    badgeTextView.setVisibility(View.GONE);
                }
            } else {
                badgeTextView.setVisibility(View.GONE);
            }
        } catch (Exception e){
            badgeTextView.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike bindLocation, the hidden state also clears the text, so a recycled row cannot show
     * the previous row's delivery line.
     */
    public final void bindDeliveryText(ResultPageListModel model){
        try {
            if (model.getDeliveryText() != null && model.getDeliveryText().trim().length() > 0) {
                deliveryView.setText(model.getDeliveryText());
                deliveryView.setVisibility(View.VISIBLE);
            } else {
                deliveryView.setText("");
                deliveryView.setVisibility(View.GONE);
            }
        } catch (Exception e){
            deliveryView.setText("");
            deliveryView.setVisibility(View.GONE);
        }
    }
    /**
     * A blank location only hides the view; the old text stays until a later bind sets new text.
     */
    public final void bindLocation(ResultPageListModel model,Activity activity,ListingActions listings){
            try{
                if(model.getLocationText()!=null && model.getLocationText().trim().length()>0){
                    locationView.setText(model.getLocationText());
                    locationView.setVisibility(View.VISIBLE);
                } else{
                    locationView.setVisibility(View.GONE);
                }
            } catch (Exception e){}
    }
    /**
     * Renders the price for the no-price case when getNoprice() is "1" (case-insensitive, and
     * null-safe because the literal is the receiver). Otherwise it delegates to bindPlainPrice. In
     * the no-price case only node2 is drawn, followed by a struck-through seller tag when one
     * exists.
     */
    public final void bindDiscountPrice(final ResultPageListModel model, final Activity activity,final ListingActions listings){
        Logger.log("Alex here jfdhjdhjf "+viewMode+" "+model.getNoprice());
            if("1".equalsIgnoreCase(model.getNoprice())){
                try{
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // A null node2 yields just the trailing space, so the line is effectively
                    // empty apart from any seller tag.
                    SpannableString text_color = new SpannableString(Html.fromHtml((model.getAttrData().getNode2()!=null ? model.getAttrData().getNode2() : "")+" "));
                    try{
                        // The custom size is used only when node1font is non-null and node2font is
                        // non-blank, and it is taken from node2font. For example, "12" at density
                        // 3.0 gives 36 px. A non-numeric value makes parseInt throw and drops to
                        // the 14dp default.
                        if(model.getAttrData().getNode1font() != null && model.getAttrData().getNode2font() != null &&model.getAttrData().getNode2font().trim().length()>0){
                            text_color.setSpan(new AbsoluteSizeSpan((int)(Integer.parseInt(model.getAttrData().getNode2font())*Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else{
                            text_color.setSpan(new AbsoluteSizeSpan((int)(14.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception er){
                        text_color.setSpan(new AbsoluteSizeSpan((int)(14.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    text_color.setSpan(new FontSpan(1), 0, text_color.length(), 0);
                    text_color.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.secondaryText)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(text_color);
                    // The seller tag is appended after two spaces with strikethrough, 13dp and a
                    // fixed hex colour.
                    if(model.getSellerTag()!=null && model.getSellerTag().trim().length()>0){
                        SpannableString on_cutted = new SpannableString(model.getSellerTag());
                        on_cutted.setSpan(new StrikethroughSpan(), 0, on_cutted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        on_cutted.setSpan(new AbsoluteSizeSpan((int)(13.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, on_cutted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        on_cutted.setSpan(new FontSpan(1), 0, on_cutted.length(), 0);
                        on_cutted.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, on_cutted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append("  ");
                        ssb.append(on_cutted);
                    }
                    priceView.setMovementMethod(LinkMovementMethod.getInstance());
                    priceView.setText(ssb, TextView.BufferType.SPANNABLE);
                    // With non-blank pdesc text, a price tap records "Get Best Price" and asks the
                    // listing for the best price. Otherwise it opens product details.
                    priceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                if(model.getPdescText()!=null && model.getPdescText().trim().length()>0){
                                    try{
                                        DeepLinkHandler.getInstance().trackClick("prsltpge","Get Best Price");
                                    } catch (Exception e){
                                        try {
                                            e.printStackTrace();
                                        } catch (Exception ex){

                                        }
                                    }
                                    try{
                                        listings.onBestPriceClicked(model,activity);
                                    } catch (Exception e){
                                        try {
                                            e.printStackTrace();
                                        } catch (Exception ex){

                                        }
                                    }
                                } else{
                                    launchProductDetails(ResultViewHolder.this,activity,model,listings);
                                }
                            } catch (Exception e){

                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else{
                bindPlainPrice(model,activity,listings);
            }
    }
    /**
     * Renders node1 (16dp default, FontSpan(3), primary colour) and node2 (14dp default,
     * FontSpan(1), detail colour) side by side, followed by a struck-through seller tag. A tap
     * anywhere on the price opens product details.
     */
    public final void bindPlainPrice(final ResultPageListModel model, final Activity activity,final ListingActions listings){
        try{
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Node1
            if(model.getAttrData()!=null && model.getAttrData().getNode1()!= null && model.getAttrData().getNode1().trim().length()>0){
                // The trailing space after node1 separates it from node2, since node2 is appended
                // with no leading gap.
                SpannableString text_color = new SpannableString(Html.fromHtml(model.getAttrData().getNode1()+" "));
                try{
                    // The node font string, if present, sets the size in dp. "18" at density 2.0
                    // gives 36 px, and an unparsable value falls back to the 16dp default.
                    if(model.getAttrData().getNode1font() != null && model.getAttrData().getNode1font() != null && model.getAttrData().getNode1font().trim().length()>0){
                        text_color.setSpan(new AbsoluteSizeSpan((int)(Integer.parseInt(model.getAttrData().getNode1font())*Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else{
                        text_color.setSpan(new AbsoluteSizeSpan((int)(16.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception er){
                    text_color.setSpan(new AbsoluteSizeSpan((int)(16.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                text_color.setSpan(new FontSpan(3), 0, text_color.length(), 0);
                text_color.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,ColorIds.primaryText)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(text_color);
            }
            //Node2
            if(model.getAttrData().getNode2()!= null && model.getAttrData().getNode2().trim().length()>0){
                SpannableString text_color = new SpannableString(Html.fromHtml(""+model.getAttrData().getNode2()));
                try{
                    if(model.getAttrData().getNode2font() != null && model.getAttrData().getNode2font() != null && model.getAttrData().getNode2font().trim().length()>0){
                        text_color.setSpan(new AbsoluteSizeSpan((int)(Integer.parseInt(model.getAttrData().getNode2font())*Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else{
                        text_color.setSpan(new AbsoluteSizeSpan((int)(14.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception er){
                    text_color.setSpan(new AbsoluteSizeSpan((int)(14.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                text_color.setSpan(new FontSpan(1), 0, text_color.length(), 0);
                text_color.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,ColorIds.detailText)), 0, text_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(text_color);
            }
            // The seller tag gets the same struck-through style as in the no-price branch, so both
            // price layouts show it the same way.
            if(model.getSellerTag()!=null && model.getSellerTag().trim().length()>0){
                SpannableString on_cutted = new SpannableString(model.getSellerTag());
                on_cutted.setSpan(new StrikethroughSpan(), 0, on_cutted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                on_cutted.setSpan(new AbsoluteSizeSpan((int)(13.0f * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, on_cutted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                on_cutted.setSpan(new FontSpan(1), 0, on_cutted.length(), 0);
                on_cutted.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, on_cutted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("  ");
                ssb.append(on_cutted);
            }
            priceView.setMovementMethod(LinkMovementMethod.getInstance());
            priceView.setText(ssb, TextView.BufferType.SPANNABLE);
            // Replaces any price listener from an earlier bind, so a recycled row opens details
            // for its current model.
            priceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        launchProductDetails(ResultViewHolder.this,activity,model,listings);
                    } catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
