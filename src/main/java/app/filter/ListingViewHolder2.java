/*
 * Renders one listing row of a results list and wires its call and best-price taps. bindData fills
 * an optional header and a contact row of two text lines plus two badge images, then hands off to
 * bindActions. bindActions chooses call and best price, call only, best price only or no action
 * row from the item's canCall flag, ad info and bestPrice. A call tap flows through static
 * bindCall into dialNumbers, which either sends an EnquiryRequest to a virtual-number dial or
 * collects numbers from the ad info to dial or list. buildTrackingJson and buildTrackingParams
 * build the tracking payloads from the pageSource given at construction.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.common.AppPrefs;
import app.common.Analytics;
import app.common.ImageLoader;
import app.network.ApiRequests;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ListingViewHolder2 extends RecyclerView.ViewHolder {
    public RecyclerView subList;
    public LinearLayout subListContainer;

    /**
     * Page identifier supplied by the creator; buildTrackingJson sends it as frmpg and
     * buildTrackingParams sends it as ll.
     */
    public String pageSource;
    public int position;
    public RecyclerView callList;

    public TextView headerText;
    public View headerDivider;
    public LinearLayout contactRow;
    public TextView primaryText;
    public TextView secondaryText;
    public ImageView verifiedIcon;
    public ImageView trustedIcon;
    public JdCustomTextView addressView;
    public RelativeLayout callButton;
    public RelativeLayout bestPriceButton;
    public TextView callLabel;
    public TextView bestPriceLabel;
    public LinearLayout actionRow;


    /**
     * Resolves every child view once, so each bind reuses these references. findViewById returns
     * null for an id the inflated layout lacks, and any later call on that field then throws a
     * NullPointerException.
     */
    public ListingViewHolder2(View v, String pageSource, int position) {
        super(v);
        this.position = position;
        this.pageSource = pageSource;
        subList = v.findViewById(ResourceIds.l0);
        subListContainer = v.findViewById(ResourceIds.r6);
        addressView = v.findViewById(ResourceIds.hc);
        callList = v.findViewById(ResourceIds.e8);

        headerText = v.findViewById(ResourceIds.oj);
        headerDivider = v.findViewById(ResourceIds.pj);
        contactRow = v.findViewById(ResourceIds.Nc);
        primaryText = v.findViewById(ResourceIds.Kc);
        secondaryText = v.findViewById(ResourceIds.Mc);
        verifiedIcon = v.findViewById(ResourceIds.Tm);
        trustedIcon = v.findViewById(ResourceIds.pa);
        callButton = v.findViewById(ResourceIds.Q1);
        bestPriceButton = v.findViewById(ResourceIds.R1);
        actionRow = v.findViewById(ResourceIds.W1);
        bestPriceLabel = v.findViewById(ResourceIds.Y7);
        callLabel = v.findViewById(ResourceIds.X1);

    }

    /**
     * Binds the content in separate try sections, so a failure in one section hides only that
     * section. The header and contact-row sections swallow their exceptions, and bindActions runs
     * after them.
     */
    public void bindData(ResultPageListModel item, Activity activity, ListingActions actions) {
        try {
            // The header and its divider show only for non-blank sellercnttext. A value of '   '
            // trims to length 0 and both stay hidden, and any exception here also hides them.
            if(item.getSellercnttext() != null && item.getSellercnttext().trim().length() > 0) {
                headerText.setText(item.getSellercnttext());
                headerText.setVisibility(View.VISIBLE);
                headerDivider.setVisibility(View.VISIBLE);
            }
            else{
                headerText.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
            }
            }
            catch (Exception e){
                headerText.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
            }

        // The contact row starts hidden, and each part that has content turns it on. If
        // getAttrData() returns null, the first access throws and the outer catch keeps the row
        // hidden.
        contactRow.setVisibility(View.GONE);
            try {
            contactRow.setVisibility(View.GONE);
            if(item.getAttrData().getmNode31() != null && item.getAttrData().getmNode31().trim().length() > 0){
                primaryText.setText(item.getAttrData().getmNode31());
                primaryText.setVisibility(View.VISIBLE);
                contactRow.setVisibility(View.VISIBLE);
            }
            else{
                primaryText.setVisibility(View.GONE);
            }
            if(item.getAttrData().getmNode34() != null && item.getAttrData().getmNode34().trim().length() > 0){
                try {
                // Splits on the bullet character. For 'Open now•2 km', arr is ['Open now', '2
                // km']: the first part takes the node color, and the second is re-prefixed with '
                // • ' and drawn in the default color resource. Only the first two parts are
                // appended. Text with no bullet gives a one-element array and takes the plain-text
                // branch.
                String[] arr = item.getAttrData().getmNode34().split("•");
                if(arr != null && arr.length > 1){
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    // Html.fromHtml interprets markup in each part, so tags in the node text
                    // become styling or links rather than literal characters.
                    SpannableString span1 = new SpannableString(Html.fromHtml("" + arr[0]));
                    if(item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                        try {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot read, such as '#12G', and the catch paints the part with the
                            // default color resource instead.
                            span1.setSpan(new ForegroundColorSpan(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor())), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception ex) {
                            span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.p)), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }
                    else{
                        span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.p)), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                   SpannableString span2 = new SpannableString(Html.fromHtml(" • " + arr[1]));
                   span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.p)), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.append(span1);
                    builder.append(span2);
                    // LinkMovementMethod lets links produced by Html.fromHtml respond to taps, and
                    // BufferType.SPANNABLE keeps the color spans on the text.
                    secondaryText.setMovementMethod(LinkMovementMethod.getInstance());
                    secondaryText.setText(builder, TextView.BufferType.SPANNABLE);
                }
                else{
                    // Without a bullet, the text is shown unstyled and the color goes on the whole
                    // view. It takes the node color if that parses and otherwise the default
                    // resource, read through the application instance rather than the activity.
                    secondaryText.setText(item.getAttrData().getmNode34());
                    try {
                        if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                            secondaryText.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                        } else {
                            secondaryText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.p));
                        }
                    }
                    catch (Exception ex){
                        secondaryText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.p));
                    }
                }
                }
                catch (Exception ex){
                    secondaryText.setText(item.getAttrData().getmNode34());
                    try {
                        if (item.getAttrData().getmNodeDetails() != null && item.getAttrData().getmNodeDetails().getNodeColor() != null && item.getAttrData().getmNodeDetails().getNodeColor().trim().length() > 0) {
                            secondaryText.setTextColor(Color.parseColor(item.getAttrData().getmNodeDetails().getNodeColor()));
                        } else {
                            secondaryText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.p));
                        }
                    }
                    catch (Exception ex1){
                        secondaryText.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.p));
                    }
                }

                // Reached after either the spanned path or the plain path, so the second line and
                // the row show whenever mNode34 is non-blank.
                secondaryText.setVisibility(View.VISIBLE);
                contactRow.setVisibility(View.VISIBLE);
            }
            else{
                secondaryText.setVisibility(View.GONE);
            }

            // The badge value is passed to ImageLoader as the image source. The icon is made
            // visible before loading, so if loadImage throws, the icon stays visible and the row's
            // visibility is left unchanged.
            if(item.getAttrData().getmJdVerified() != null && item.getAttrData().getmJdVerified().trim().length() > 0){
                try {
                    verifiedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(verifiedIcon, item.getAttrData().getmJdVerified(), 0, 0, ImageLoader.counter);
                    contactRow.setVisibility(View.VISIBLE);
                }
                catch (Exception ex){

                }

            }
            else{
                verifiedIcon.setVisibility(View.GONE);
            }
            // Same badge handling as the verified icon, applied to the trusted value.
            if(item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0){
                try {
                    trustedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIcon, item.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);
                    contactRow.setVisibility(View.VISIBLE);
                }
                catch (Exception ex){

                }

            }
            else{
                trustedIcon.setVisibility(View.GONE);
            }
            if(item.getAttrData().getmJdTrusted() != null && item.getAttrData().getmJdTrusted().trim().length() > 0){
                try {
                    trustedIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(trustedIcon, item.getAttrData().getmJdTrusted(), 0, 0, ImageLoader.counter);
                    contactRow.setVisibility(View.VISIBLE);
                }
                catch (Exception ex){

                }

            }
            else{
                trustedIcon.setVisibility(View.GONE);
            }

        }
        catch (Exception ex){
            contactRow.setVisibility(View.GONE);
        }
        // Sits outside the contact-row try, so the buttons are bound even when attribute data is
        // missing or broken.
        bindActions(item, activity, actions);
    }

    /**
     * Chooses one of four layouts for the action row: call and best price with weight sum 2, call
     * only or best price only with weight sum 1, or no row. Call is offered only when canCall
     * equals '1', ad info is present and at least one of its type, mode or label is non-blank.
     * Best price needs a non-empty bestPrice. The outer catch swallows all failures.
     */
    public final void bindActions(final ResultPageListModel item, final Activity activity, final ListingActions actions) {
        try {
            // Everything is hidden first because holders are recycled. Without this reset, a row
            // bound earlier with buttons would keep showing them for an item that has none.
            actionRow.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            bestPriceButton.setVisibility(View.GONE);
            actionRow.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            bestPriceButton.setVisibility(View.GONE);
            if (item.getCanCall() != null && item.getCanCall().equals("1") && item.getAdInfo() != null) {
                // A null field reached by this check throws on trim, and the outer catch then
                // leaves the row hidden from the reset above. Because of short-circuiting, a
                // non-blank type ends the check, so mode and label are not read.
                if ((item.getAdInfo().getType().trim().length() > 0 ||
                        item.getAdInfo().getMode().trim().length() > 0 ||
                        item.getAdInfo().getLabel().trim().length() > 0)
                ) {
                    try {
                        // The call label prefers the first offer item, then a non-blank fallback
                        // subtitle. When neither applies, setText is not called and the label
                        // keeps its earlier text, from the layout or a previous bind.
                        if(actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 0){
                            callLabel.setText(actions.getOfferItems().get(0).getText());
                            if(actions.getOfferItems().get(0).getTextColor() != null ){
                                actions.getOfferItems().get(0).getTextColor().trim().length();
                            }
                        }
                        else if(actions != null && actions.getFallbackSubtitle() != null && actions.getFallbackSubtitle().trim().length() > 0){
                            callLabel.setText(actions.getFallbackSubtitle());
                        }
                    }
                    catch (Exception ex){}
                    // The best-price label follows the same rule as the call label. It needs at
                    // least two offer items to use the second one and otherwise takes a non-blank
                    // fallback title.
                    if (item.getBestPrice() != null && item.getBestPrice().length() > 0) {
                        try {
                            if(actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 1){
                                bestPriceLabel.setText(actions.getOfferItems().get(1).getText());
                                if(actions.getOfferItems().get(1).getTextColor() != null ){
                                    actions.getOfferItems().get(1).getTextColor().trim().length();
                                }
                            }
                            else if(actions != null && actions.getFallbackTitle() != null && actions.getFallbackTitle().trim().length() > 0){
                                bestPriceLabel.setText(actions.getFallbackTitle());
                            }
                        }
                        catch (Exception ex){}
                        // Both available → 2 columns, equal width
                        actionRow.setVisibility(View.VISIBLE);
                        actionRow.setWeightSum(2.0f);
                        callButton.setVisibility(View.VISIBLE);
                        bestPriceButton.setVisibility(View.VISIBLE);
                        // Unlike the best-price-only branches, this listener records no 'Get Best
                        // Price' click before delegating to actions.
                        bestPriceButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // A null actions makes this throw; the exception is only
                                    // printed, so the tap does nothing.
                                    actions.onBestPriceClicked(item, activity);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // call only, full width
                        actionRow.setVisibility(View.VISIBLE);
                        actionRow.setWeightSum(1.0f);
                        callButton.setVisibility(View.VISIBLE);
                        bestPriceButton.setVisibility(View.GONE);
                    }
                    // Set for both call layouts above. The click is tracked in its own try, so a
                    // tracking failure still lets the call go on through the static bindCall into
                    // dialNumbers.
                    callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                DeepLinkHandler.getInstance().trackClick("prsltpge", "number_list");
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }
                            ListingViewHolder2.bindCall(ListingViewHolder2.this, item, activity, actions);
                        }
                    });
                } else {
                    // Call is allowed here, but the ad info has no non-blank type, mode or label,
                    // so only best price can show.
                    if (item.getBestPrice() != null && item.getBestPrice().length() > 0) {
                        try {
                            if(actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 1){
                                bestPriceLabel.setText(actions.getOfferItems().get(1).getText());
                                if(actions.getOfferItems().get(1).getTextColor() != null ){
                                    actions.getOfferItems().get(1).getTextColor().trim().length();
                                }
                            }
                            else if(actions != null && actions.getFallbackTitle() != null && actions.getFallbackTitle().trim().length() > 0){
                                bestPriceLabel.setText(actions.getFallbackTitle());
                            }
                        }
                        catch (Exception ex){}
                        // Best Price only, full width
                        actionRow.setVisibility(View.VISIBLE);
                        actionRow.setWeightSum(1.0f);
                        callButton.setVisibility(View.GONE);
                        bestPriceButton.setVisibility(View.VISIBLE);
                        // Records a 'Get Best Price' click on the results page, then delegates to
                        // actions. A tracking failure is printed and does not block the delegate.
                        bestPriceButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    try {
                                        DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                                    }
                                    catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                    actions.onBestPriceClicked(item, activity);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    } else {
                        //hide action row
                        actionRow.setVisibility(View.GONE);
                    }
                }
            }  else {
                // no call option → show Best Price in full width
                if (item.getBestPrice() != null && item.getBestPrice().length() > 0) {
                    // Reached when canCall is not '1' or the ad info is null; the handling matches
                    // the best-price-only branch above.
                    try {
                        if(actions != null && actions.getOfferItems() != null && actions.getOfferItems().size() > 1){
                            bestPriceLabel.setText(actions.getOfferItems().get(1).getText());
                            if(actions.getOfferItems().get(1).getTextColor() != null ){
                                actions.getOfferItems().get(1).getTextColor().trim().length();
                            }
                        }
                        else if(actions != null && actions.getFallbackTitle() != null && actions.getFallbackTitle().trim().length() > 0){
                            bestPriceLabel.setText(actions.getFallbackTitle());
                        }
                    }
                    catch (Exception ex){}
                    actionRow.setVisibility(View.VISIBLE);
                    actionRow.setWeightSum(1.0f);
                    callButton.setVisibility(View.GONE);
                    bestPriceButton.setVisibility(View.VISIBLE);
                    bestPriceButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                                }
                                catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                actions.onBestPriceClicked(item, activity);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } else {
                    //hide action row
                    actionRow.setVisibility(View.GONE);
                }            }
        } catch (Exception e) {


        }
    }

    /**
     * A non-blank callalocation takes priority: an EnquiryRequest built from the item goes to
     * dialVirtualNumber with that value, and no number list is built. Otherwise, numbers are
     * gathered from the ad info's value, type, label and mode strings in that order, tagged
     * VNUMBER, TOLLFREE, CONTACT and MOBILE respectively. One number is dialed at once with
     * tracking, several open a chooser, and none, or null ad info, does nothing.
     */
    public final void dialNumbers(ResultPageListModel item, Activity activity,  ListingActions actions) {
        JSONObject trackJson;
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {
            // The page is fixed to 'prsltpge' and bd to '1', and the ad info goes in as the 'an'
            // account entry. Fields with no setter stay null.
            EnquiryRequest webClickRequest = new EnquiryRequest();
            FilterEntry an = item.getAdInfo();
            webClickRequest.setAccount(an);
            webClickRequest.setDocId(item.getDocId());
            webClickRequest.setCompanyName(item.getName());
            webClickRequest.setPaidStatus(item.getPaidStatus());
            webClickRequest.setFrmPage("prsltpge");
            webClickRequest.setBdFlag("1");
            webClickRequest.setAskMobile(item.getAskMobile());
            webClickRequest.setSmsEmailLink(item.getSmsemaillink());
            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(), webClickRequest, activity);
        } else {
            if (item.getAdInfo() != null) {
                ArrayList<CallModelData> numberList = new ArrayList<CallModelData>();
                // Shared across all four loops, so the first occurrence of a number wins. A string
                // present in both value and mode is kept once, with the VNUMBER type.
                ArrayList<String> duplicate = new ArrayList<String>();
                if (item.getAdInfo().getValue() != null && item.getAdInfo().getValue().trim().length() > 0) {
                    // For '111, 222,,111', split gives '111', ' 222', '' and '111'. The empty
                    // entry fails the trim check, and the second '111' is dropped as a duplicate.
                    // ' 222' is stored with its leading space, because s itself, not its trimmed
                    // form, is kept and compared, so '111' and ' 111' would both be kept.
                    String[] arr = item.getAdInfo().getValue().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String s : arr) {
                            if (s.trim().length() > 0) {
                                CallModelData numberData = new CallModelData();
                                numberData.setPhoneNumber(s);
                                numberData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                numberData.setContractId(item.getDocId());
                                numberData.setContractName(item.getName());
                                if (!duplicate.contains(s)) {
                                    duplicate.add(s);
                                    numberList.add(numberData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getType() != null && item.getAdInfo().getType().trim().length() > 0) {
                    String[] arr = item.getAdInfo().getType().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String s : arr) {
                            if (s.trim().length() > 0) {
                                CallModelData numberData = new CallModelData();
                                numberData.setPhoneNumber(s);
                                numberData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                numberData.setContractId(item.getDocId());
                                numberData.setContractName(item.getName());
                                if (!duplicate.contains(s)) {
                                    duplicate.add(s);
                                    numberList.add(numberData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getLabel() != null && item.getAdInfo().getLabel().trim().length() > 0) {
                    String[] arr = item.getAdInfo().getLabel().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String s : arr) {
                            if (s.trim().length() > 0) {
                                CallModelData numberData = new CallModelData();
                                numberData.setPhoneNumber(s);
                                numberData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                numberData.setContractId(item.getDocId());
                                numberData.setContractName(item.getName());
                                if (!duplicate.contains(s)) {
                                    duplicate.add(s);
                                    numberList.add(numberData);
                                }
                            }
                        }
                    }
                }
                if (item.getAdInfo().getMode() != null && item.getAdInfo().getMode().trim().length() > 0) {
                    String[] arr = item.getAdInfo().getMode().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String s : arr) {
                            if (s.trim().length() > 0) {
                                CallModelData numberData = new CallModelData();
                                numberData.setPhoneNumber(s);
                                numberData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                numberData.setContractId(item.getDocId());
                                numberData.setContractName(item.getName());
                                if (!duplicate.contains(s)) {
                                    duplicate.add(s);
                                    numberList.add(numberData);
                                }
                            }
                        }
                    }
                }
                if (numberList.size() == 1) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call, and FLAG_ACTIVITY_NEW_TASK starts it in a new task.
                    Intent callintent = new Intent(Intent.ACTION_DIAL);
                    callintent.setData(Uri.parse("tel:" + numberList.get(0).getPhoneNumber()));
                    callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callintent);

                    try {
                        LinkedHashMap<String, String> properties = new LinkedHashMap<>();
                        // The event name is 'Non_VN_Calls' unless the number is a VNUMBER. A
                        // non-blank region code is appended, so region 'IN' turns 'VN_Calls' into
                        // 'VN_Calls_IN'. The same name is stored under 'event' and passed when
                        // logging through the application instance.
                        String action = "Non_VN_Calls";
                        if (numberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                            action = "VN_Calls";
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                            action = action + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        properties.put("event", action);
                        properties.put("referrer", AppUtils.genType + "_prsltpge");
                        properties.put("ll", "prsltpge");
                        if (numberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                            properties.put("calltype", "VN");
                        else
                            properties.put("calltype", "Actual");
                        AppUtils.addCommonParams(properties);
                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, properties, action);
                    } catch (Exception e) {

                    }
                    // Sends a call event with the contact's id, name and number and a vnumber flag
                    // of '1' or '0'. All keys from buildTrackingParams follow, and the
                    // LinkedHashMap keeps that order.
                    try {
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                        LinkedHashMap<String, String> calltrackRequest = new LinkedHashMap<>();
                        calltrackRequest.put("contractid", numberList.get(0).getContractId());
                        calltrackRequest.put("companyName", numberList.get(0).getContractName());
                        calltrackRequest.put("phoneNo", numberList.get(0).getPhoneNumber());
                        calltrackRequest.put("vnumber", numberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                        calltrackRequest.putAll(this.buildTrackingParams(item));
                        Analytics.getInstance().sendEvent(Analytics.getScreenName(), calltrackRequest, Analytics.getInstance(), Analytics.eventType, -1);
                    } catch (Exception e) {

                    }
                    try {
                        // buildTrackingJson returns an empty object unless the item asks for a
                        // mobile and has a link, and sendSmsEmailLink receives the object either
                        // way. Each tracking block has its own try, so one failure does not skip
                        // the others.
                        trackJson = buildTrackingJson(item, actions);
                        AppUtils.sendSmsEmailLink(trackJson);
                    }
                    catch (Exception ex){}
                } else if (numberList.size() > 0) {
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    JSONObject trackingData = new JSONObject();
                    DeepLinkHandler.getInstance().showCallListDialog(numberList, activity, "prg_pg", "", buildTrackingJson(item, actions), buildTrackingParams(item));
                }

            }
        }
    }

    /**
     * Returns an empty JSON object unless askMobile is exactly '1' and smsemaillink is non-empty.
     * A null askMobile fails the check without throwing, because the literal is the receiver of
     * equals.
     */
    public JSONObject buildTrackingJson(ResultPageListModel item, ListingActions actions) {
        JSONObject trackingData = new JSONObject();
        if (!"1".equals(item.getAskMobile())) {
            return trackingData;
        }
        if (item.getSmsemaillink() == null || item.getSmsemaillink().length() <= 0) {
            return trackingData;
         }
        try {
            // docId fills catid, docid and did alike. bd, b2b and ask_mobile are fixed to '1', and
            // is_verified appears only when AppUtils.hasUserNumber() is true.
            trackingData.put("catid", item.getDocId());
            trackingData.put("frmpg", pageSource);
            // If actions is null, this line throws and the catch swallows it, so the caller gets
            // an object holding only catid and frmpg.
            trackingData.put("national_catid", actions.getNationalCatId());
            trackingData.put("paidstatus", item.getPaidStatus());
            trackingData.put("search", actions.getSearchQuery());
            trackingData.put("docid", item.getDocId());
            trackingData.put("did", item.getDocId());
            trackingData.put("bd", "1");
            trackingData.put("b2b", "1");
            trackingData.put("ask_mobile", "1");
            if(AppUtils.hasUserNumber())
                trackingData.put("is_verified", "1");
            trackingData.put("sms_email_link", item.getSmsemaillink());
        } catch (Exception ignore) {}
        return trackingData;
    }

    /**
     * Builds insertion-ordered request parameters from fixed constants and preferences: city and
     * user name default to empty strings, and the country code defaults to '+91'. Here ll carries
     * pageSource and frmpg is fixed to 'prsltpge', the reverse of buildTrackingJson, where frmpg
     * is pageSource.
     */
    public LinkedHashMap buildTrackingParams(ResultPageListModel item) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("ll", pageSource);
        params.put("frmpg", "prsltpge");
        params.put("pstatus", item.getPaidStatus());
        params.put("bd", "1");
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
     * Static forwarder that the call button's listener invokes with ListingViewHolder2.this; it
     * runs dialNumbers on the given holder.
     */
    public static void bindCall(ListingViewHolder2 holder, ResultPageListModel item, Activity activity,  ListingActions actions) {
        holder.dialNumbers(item, activity, actions);
    }

}
