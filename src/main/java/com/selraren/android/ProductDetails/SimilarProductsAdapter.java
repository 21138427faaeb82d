/*
 * Shows a list of similar-product models as cards in a product-detail bottom sheet. Each card
 * shows a title, city, minimum order quantity, a two-part styled price, company name, verified
 * badge, image and optional call and link buttons. onCreateViewHolder inflates the same card
 * layout for every position, and onBindViewHolder casts the list entry and passes it to the
 * holder's bind, which fills the views and wires click listeners. A card tap opens a new detail
 * fragment with a Bundle built from the model and then dismisses the sheet. The call button runs
 * startContact and the link button runs openRedirectLink; the adapter's city and area go with
 * every card's RFQ and detail navigation.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selraren.android.Justdialb2bApplication;
import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.Logger;
import app.filter.EnquiryRequest;
import app.filter.ResultPageListModel;
import app.network.ApiRequests;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.selraren.android.catalouge.model.AttrData;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw-typed adapter: products holds untyped entries, and each one must be a
 * ProductDetailSimilarProductModel because onBindViewHolder casts it without a check.
 */
public class SimilarProductsAdapter extends RecyclerView.Adapter {
    /**
     * Used for colors, resources, dialing and navigation; it is passed unchanged into every bind
     * call.
     */
    public Activity activity;
    public ArrayList products;
    public ResultPageListModel listener;
    /**
     * Set once in the constructor and shared by all cards; both go into every RFQ call and every
     * detail-screen Bundle.
     */
    public String city, area;
    public ProductDetailFragment clickListener;
    /**
     * Dismissed after a card tap has opened the detail fragment. If it is null, the dismiss call
     * throws inside the card's silent catch, after the fragment has already been opened.
     */
    public ProductDetailBottomSheet bottomSheet;

    /**
     * Stores references only. The list is kept, not copied, so later changes to it are what
     * getItemCount and onBindViewHolder see after the adapter is notified.
     */
    public SimilarProductsAdapter(Activity activity, ArrayList products, ResultPageListModel listener,
                                  String city, String area, ProductDetailFragment clickListener,
                                  ProductDetailBottomSheet bottomSheet) {
        this.activity = activity;
        this.products = products;
        this.listener = listener;
        this.city = city;
        this.area = area;
        this.clickListener = clickListener;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public int getItemCount() {
        // products must not be null; an empty list simply shows no cards.
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast below sits outside bind's try block, so a list entry of another type throws
        // ClassCastException during binding instead of being caught.
        if (viewHolder instanceof SimilarProductViewHolder) {
            ProductDetailSimilarProductModel model = (ProductDetailSimilarProductModel) products.get(position);
            ((SimilarProductViewHolder)viewHolder).bind(this.activity, model);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every position uses one layout. attachToRoot is false
        // because RecyclerView adds the view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.similarProductItem, parent, false);
        return new SimilarProductViewHolder(v);
    }

    /**
     * Caches the card's child views once per inflated layout, so a rebind after recycling only
     * updates them and searches no view tree.
     */
    public class SimilarProductViewHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView titleText;
        public TextView subtitleText;
        public TextView cityText;
        public TextView moqText;
        public TextView priceText;
        public ImageView productImage;
        public LinearLayout actionRow;
        public AppCompatImageView verifiedIcon;
        public RelativeLayout contentContainer;
        public LinearLayout buttonRow;
        public RelativeLayout callButton;
        public RelativeLayout linkButton;

        public SimilarProductViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(ResourceIds.productImage);
            titleText = (JdCustomTextView) view.findViewById(ResourceIds.titleText);
            priceText = (TextView) view.findViewById(ResourceIds.priceText);
            contentContainer = (RelativeLayout) view.findViewById(ResourceIds.contentContainer);
            moqText = (TextView) view.findViewById(ResourceIds.moqText);
            cityText = (TextView) view.findViewById(ResourceIds.cityText);
            subtitleText = (TextView) view.findViewById(ResourceIds.subtitleText);
            verifiedIcon = (AppCompatImageView) view.findViewById(ResourceIds.verifiedIcon);
            actionRow = (LinearLayout) view.findViewById(ResourceIds.actionRow);

            buttonRow = (LinearLayout) view.findViewById(ResourceIds.buttonRow);
            callButton = (RelativeLayout) view.findViewById(ResourceIds.callButton);
            linkButton = (RelativeLayout) view.findViewById(ResourceIds.linkButton);
        }

        /**
         * A null model skips everything, so the views keep whatever the previous bind set. Each
         * step runs inside one outer try, so an uncaught exception in any step skips all the steps
         * after it for this card.
         */
        public void bind(Activity activity, ProductDetailSimilarProductModel model) {
            if (model != null) {
                try{

                    // The title is written only for a non-empty value; no branch here changes the
                    // view otherwise.
                    if (model.getPDisp() != null && model.getPDisp().length() > 0)
                        titleText.setText(model.getPDisp());

                    // to set city
                    if (model.getCity() != null && model.getCity().trim().length() > 0) {
                        // A city made only of whitespace counts as empty and hides the view.
                        cityText.setVisibility(View.VISIBLE);
                        cityText.setText(model.getCity());
                    }
                    else
                        cityText.setVisibility(View.GONE);

                    // to set the moq

                    if (model.getMoq() != null && model.getMoq().trim().length() > 0) {

                        // The MOQ line is two styled pieces appended in order: the quantity with
                        // its unit, then a highlighted label.
                        SpannableStringBuilder moqStrBuilder = new SpannableStringBuilder();
                        String moqStr = "";
                        // The split takes an escaped dot, because a bare "." is a regex matching
                        // any character; index 0 keeps the whole-number part. Example: MOQ "25.00"
                        // with unit "Pieces" gives "25 Pieces".
                        moqStr = model.getMoq().split("\\.")[0] + " " + model.getMoqUnit();

                        try {
                            SpannableString spannableStringData = new SpannableString(moqStr);
                            spannableStringData.setSpan(new FontSpan(3),0,spannableStringData.length(),0);
                            // The color span ends at moqStr.length(), which equals the spannable's
                            // length because the spannable wraps that same string.
                            spannableStringData.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, moqStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            moqStrBuilder.append(spannableStringData);
                        }catch (Exception e){e.printStackTrace();}

                        try {
                            // The label " (MOQ) " is exactly seven characters, so the color span
                            // from 0 to 7 covers all of it.
                            SpannableString spannableStringData1 = new SpannableString(" (MOQ) ");
                            spannableStringData1.setSpan(new FontSpan(1),0,spannableStringData1.length(),0);
                            spannableStringData1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.highlightColor)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            moqStrBuilder.append(spannableStringData1);
                        }
                        catch (Exception e){e.printStackTrace();}

                        // The builder holds at least the label unless both try blocks above
                        // failed. In practice, the view is hidden only when neither piece could be
                        // built.
                        if (moqStrBuilder != null && moqStrBuilder.toString() != null && moqStrBuilder.toString().length() > 0) {
                            moqText.setText(moqStrBuilder);
                            moqText.setVisibility(View.VISIBLE);
                        }
                        else {
                            moqText.setVisibility(View.GONE);
                        }
                    } else {
                        moqText.setVisibility(View.GONE);
                    }

                    // to set price

                    if (model.getPrice() != null) {

                        // Either node may be null while the other is set; a null node is then
                        // shown as an empty part.
                        if ((model.getPrice().getNode1() != null && model.getPrice().getNode1().length() > 0)
                                || (model.getPrice().getNode2() != null && model.getPrice().getNode2().length() > 0)) {

                            try {
                                SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
                                String firstPriceStr = model.getPrice().getNode1() != null ? model.getPrice().getNode1() : "";
                                String secondPriceStr = model.getPrice().getNode2() != null ? model.getPrice().getNode2() : "";
                                int firstPriceSize = 0;
                                int secondPriceSize = 0;
                                // optional text sizes for the two price parts
                                try {

                                    // Sizes are parsed only when both are present; if either is
                                    // missing, both stay 0. If the first parses and the second
                                    // throws, the first keeps its value. Example: "18" and "abc"
                                    // give 18 and 0, so only the first part gets a custom size.
                                    if (model.getPrice().getNode1Size() != null && model.getPrice().getNode1Size().length() > 0
                                            && model.getPrice().getNode2Size() != null && model.getPrice().getNode2Size().length() > 0) {
                                        firstPriceSize = Integer.valueOf(model.getPrice().getNode1Size());
                                        secondPriceSize = Integer.valueOf(model.getPrice().getNode2Size());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                SpannableString firstPriceSpannable = new SpannableString(firstPriceStr);
                                SpannableString secondPriceSpannable = new SpannableString(secondPriceStr);

                                // AbsoluteSizeSpan with dip true reads the size as
                                // density-independent pixels. A size of 0 adds no span, so the
                                // view's own text size applies.
                                if (firstPriceSize != 0)
                                    firstPriceSpannable.setSpan(new AbsoluteSizeSpan(firstPriceSize, true), 0, firstPriceStr.length(), 0);
                                firstPriceSpannable.setSpan(new FontSpan(3),0,firstPriceSpannable.length(),0);

                                firstPriceSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#414e5a")), 0, firstPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                if (secondPriceSize != 0)
                                    secondPriceSpannable.setSpan(new AbsoluteSizeSpan(secondPriceSize, true), 0, secondPriceStr.length(), 0);

                                secondPriceSpannable.setSpan(new FontSpan(3),0,secondPriceSpannable.length(),0);

                                // With noPrice equal to 1, the second part uses the same highlight
                                // color as the MOQ label, and the price text also becomes tappable
                                // below. Any other value gives it a fixed color.
                                if (model.getNoPrice() == 1) {
                                    secondPriceSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.highlightColor)), 0, secondPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    secondPriceSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, secondPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // The two parts are joined with no separator, so spacing must come
                                // from the node text. Example: "500" and " / Piece" show as "500 /
                                // Piece".
                                priceBuilder.append(firstPriceSpannable);
                                priceBuilder.append(secondPriceSpannable);

                                priceText.setText(priceBuilder);


                                // A tap opens the model's RFQ link, passing the adapter's city and
                                // area. This is done only when the host is a ProductDetailActivity
                                // that is not finishing; any other host makes the tap do nothing.
                                if (model.getNoPrice() == 1) {
                                    priceText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // activity here is the parameter captured from bind,
                                                // not the adapter field, although the adapter passes
                                                // its own field into bind.
                                                if (activity != null && activity instanceof ProductDetailActivity && !activity.isFinishing()) {
                                                    ((ProductDetailActivity) activity).openRfqLink(model.getRfqLink(), "", city, area);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // to set name and verified
                    try {
                        // A blank company name hides the subtitle, so the card takes no empty
                        // line.
                        if (model.getCompName() != null && model.getCompName().trim().length() > 0) {
                            subtitleText.setText(model.getCompName());
                            subtitleText.setVisibility(View.VISIBLE);
                        } else {
                            subtitleText.setVisibility(View.GONE);
                        }

                        // Only the exact string "1" shows the badge; null and every other value
                        // hide it.
                        if (model.getVerified() != null) {
                            if (model.getVerified().equals("1"))
                                verifiedIcon.setVisibility(View.VISIBLE);
                            else
                                verifiedIcon.setVisibility(View.GONE);
                        } else
                            verifiedIcon.setVisibility(View.GONE);

                        // Runs after the name and badge in the same try block, so an exception in
                        // either step skips the button setup for this card.
                        updateActionButtons(model,activity);
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    // to set product image
                    if (model.getPaImage() != null && model.getPaImage().length() > 0) {
                        // The checked flag is set before the load starts; the image is loaded
                        // on every bind so a recycled holder always shows this model's image.
                        model.setChecked(true);
                        // The load is bound to the application instance rather than the activity,
                        // and the placeholder shows until the image arrives. On success, the view
                        // background turns white, so space left around a fitCenter image shows
                        // white instead of any earlier background. Returning false from both
                        // callbacks lets Glide apply the result or failure to the view itself.
                        Glide.with(Justdialb2bApplication.getInstance()).load(model.getPaImage()).fitCenter().placeholder(DrawableIds.placeholder)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        productImage.setBackgroundColor(Color.parseColor("#ffffff"));
                                        return false;
                                    }
                                }).into(productImage);
                    } else {
                        // The placeholder is set as a background only while the model's checked
                        // flag is false. Because that flag is set only in the image branch above,
                        // a model that once had an image URL skips this.
                        if (!model.checked)
                            productImage.setBackground(activity.getResources().getDrawable(DrawableIds.placeholder));
                    }

                    // The card tap opens a fresh detail fragment for this model and then closes
                    // the sheet. The whole handler swallows any exception without logging.
                    contentContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
                                try {
                                    // Click tracking has its own try block, so a tracking failure
                                    // does not stop navigation.
                                    DeepLinkHandler.getInstance().trackClick("b2bsfdtlpg","recommended_products");
                                }catch(Exception e){e.printStackTrace();}
								ProductDetailsFragment2 sf = new ProductDetailsFragment2();
								Bundle args = new Bundle();
								// Fixed flag strings and model identifiers become the fragment's
								// arguments. A key renamed here must also be renamed wherever
								// these arguments are read.
								args.putString("shopCase", "spcall");
								args.putString("shopAsFlag", "1");
                                args.putString("shopEnFlag", "1");
								args.putString("shopEnid",model.getProductId());
								args.putString("national_catid",model.getNationalCatId());
								args.putString("shopSearch", model.getPDisp());
								args.putString("data_city", model.getCity());

								try {
									// org.json's put with a null value leaves the key out, so a
									// model without an image URL sends JSON with only "name".
									JSONObject jsondata = new JSONObject();
									jsondata.put("name", model.getPDisp());
									jsondata.put("thumbnail", model.getPaImage());
									args.putString("jsondata", jsondata.toString());
								}catch (Exception e){
									e.printStackTrace();
								}
								try{

									// A null price throws NullPointerException on getNode1. That
									// is caught here, so the Bundle simply has no "pricenode"
									// entry and navigation continues.
									AttrData data = new AttrData();
									data.setNode1(model.getPrice().getNode1());
                                    data.setNode2(model.getPrice().getNode2());
									args.putSerializable("pricenode",data);

								}catch (Exception e){
								    e.printStackTrace();
                                }
								args.putString("city", city);
								args.putString("area", area);
								try {
									if (model != null && model.getTabDetails() != null && model.getTabDetails().size() > 0) {
										// Copied into a new ArrayList<String> because
										// putStringArrayList needs that exact type. Lists that are
										// empty or null are left out of the Bundle.
										ArrayList<String> tabDetails = new ArrayList<>();
										tabDetails.addAll(model.getTabDetails());
										args.putStringArrayList("tab_details", tabDetails);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								try {
									if (model != null && model.getCarryForward() != null && model.getCarryForward().size() > 0) {
										ArrayList<String> carryForward = new ArrayList<>();
										carryForward.addAll(model.getCarryForward());
										args.putStringArrayList("carry_forward", carryForward);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								try {
									// The document id is added only when it is not blank, so the
									// key is absent rather than empty.
									if (model != null && model.getDocId() != null && model.getDocId().trim().length() > 0) {
										args.putString("docid", model.getDocId());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}


								// The fragment opens under the product-detail tag with the Bundle
								// built above, including any entries whose own try blocks failed
								// and were skipped.
								DeepLinkHandler.getInstance().openFragmentScreen(activity,sf,args,DeepLinkHandler.productDetailTag);

								// Reached only if opening the fragment did not throw; an earlier
								// failure leaves the sheet open.
								bottomSheet.dismiss();

							}catch (Exception e){}
						}
					});

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns a new insertion-ordered map on each call. City, country code and user name come
         * from stored preferences with defaults of empty, "+91" and empty, and the other entries
         * are fixed strings. A null paid status is stored as a null value, which LinkedHashMap
         * accepts.
         */
        public LinkedHashMap buildTrackingParams(final ProductDetailSimilarProductModel model){
            LinkedHashMap trackingData= new LinkedHashMap();
            trackingData.put("ll", "pdetail");
            trackingData.put("frmpg", "pdetail");
            trackingData.put("pstatus", model.getPaidStatus());
            trackingData.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
            trackingData.put("wap", "21");
            trackingData.put("isdcode", "isdcode");
            trackingData.put("mobtyp", "21");
            trackingData.put("source","2");
            trackingData.put("native", "1");
            trackingData.put("version", "243");
            trackingData.put( "concode",AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                    "jd_running_country","+91")  );
            trackingData.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),
                    "user_name",""));
            return trackingData;
        }

		// one number is dialled directly, several are offered in a chooser
		public final void startContact(ProductDetailSimilarProductModel model, Activity activity) {
			// A non-blank call allocation takes priority. An enquiry request built from the model
			// is handed to dialVirtualNumber, and the local number lists below are never read.
			if (model.getCallAllocation() != null && model.getCallAllocation().trim().length() > 0) {

				EnquiryRequest mRequest = new EnquiryRequest();
				mRequest.setAccount(model.getAnalyticsData());
				mRequest.setDocId(model.getDocId());
				mRequest.setCompanyName(model.getName());
				mRequest.setPaidStatus(model.getPaidStatus());
				mRequest.setFrmPage("pdetail");
				mRequest.setBdFlag("2");
				mRequest.setAskMobile(model.getAskMobile());
				mRequest.setSmsEmailLink("");

				ApiRequests.getInstance().dialVirtualNumber(model.getCallAllocation(), mRequest, activity);
			} else {
				// With no analytics data and no call allocation, tapping call does nothing.
				if (model.getAnalyticsData() != null) {
					// callList holds the entries to dial and numberList holds the strings already
					// seen, for deduplication. Sources are read in order: virtual, toll-free,
					// contact, mobile. The first occurrence keeps its type. Example: virtual
					// "111,222" and mobile "222,333" give three entries: 111 and 222 as virtual,
					// and 333 as mobile.
					ArrayList<CallModelData> callList = new ArrayList<>();
					ArrayList numberList = new ArrayList();
					if (model.getAnalyticsData().getVirtualNumbers() != null && model.getAnalyticsData().getVirtualNumbers().trim().length() > 0) {
						// Split on commas. Blank pieces such as the gap in "111,,222" are skipped
						// by the trim check, but kept pieces are not trimmed, so "222" and " 222"
						// count as different numbers.
						String[] contact = model.getAnalyticsData().getVirtualNumbers().split(",");
						if (contact != null && contact.length > 0) {
							for (String phoneNumber : contact) {
								if (phoneNumber.trim().length() > 0) {
									CallModelData cmd = new CallModelData();
									cmd.setPhoneNumber(phoneNumber);
									cmd.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
									cmd.setContractId(model.getDocId());
									cmd.setContractName(model.getName());
									if (!numberList.contains(phoneNumber)) {
										numberList.add(phoneNumber);
										callList.add(cmd);
									}
								}
							}
						}
					}

					if (model.getAnalyticsData().getTollFreeNumbers() != null && model.getAnalyticsData().getTollFreeNumbers().trim().length() > 0) {
						// Same collection as the block above, tagged as toll-free; numbers already
						// added from the virtual list are skipped.
						String[] contact = model.getAnalyticsData().getTollFreeNumbers().split(",");
						if (contact != null && contact.length > 0) {
							for (String phoneNumber : contact) {
								if (phoneNumber.trim().length() > 0) {
									CallModelData cmd = new CallModelData();
									cmd.setPhoneNumber(phoneNumber);
									cmd.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
									cmd.setContractId(model.getDocId());
									cmd.setContractName(model.getName());
									if (!numberList.contains(phoneNumber)) {
										numberList.add(phoneNumber);
										callList.add(cmd);
									}
								}
							}
						}
					}

					if (model.getAnalyticsData().getContactNumbers() != null && model.getAnalyticsData().getContactNumbers().trim().length() > 0) {
						// Same collection, tagged as contact numbers, after the virtual and
						// toll-free lists.
						String[] contact = model.getAnalyticsData().getContactNumbers().split(",");
						if (contact != null && contact.length > 0) {
							for (String phoneNumber : contact) {
								if (phoneNumber.trim().length() > 0) {
									CallModelData cmd = new CallModelData();
									cmd.setPhoneNumber(phoneNumber);
									cmd.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
									cmd.setContractId(model.getDocId());
									cmd.setContractName(model.getName());
									if (!numberList.contains(phoneNumber)) {
										numberList.add(phoneNumber);
										callList.add(cmd);
									}
								}
							}
						}
					}

					if (model.getAnalyticsData().getMobileNumbers() != null && model.getAnalyticsData().getMobileNumbers().trim().length() > 0) {
						// Mobile numbers come last, so a mobile number that also appears in an
						// earlier list keeps that earlier type.
						String[] contact = model.getAnalyticsData().getMobileNumbers().split(",");
						if (contact != null && contact.length > 0) {
							for (String phoneNumber : contact) {
								if (phoneNumber.trim().length() > 0) {
									CallModelData cmd = new CallModelData();
									cmd.setPhoneNumber(phoneNumber);
									cmd.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
									cmd.setContractId(model.getDocId());
									cmd.setContractName(model.getName());
									if (!numberList.contains(phoneNumber)) {
										numberList.add(phoneNumber);
										callList.add(cmd);
									}
								}
							}
						}
					}

					// Exactly one number opens the dialer through ACTION_DIAL, which pre-fills the
					// number and needs no call permission. FLAG_ACTIVITY_NEW_TASK is set on the
					// intent.
					if (callList.size() == 1) {

						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + callList.get(0).getPhoneNumber()));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
                        // Tracking runs only after the dialer has started, and each of its two try
                        // blocks is silent, so tracking failures never affect the call.
                        try {
                            LinkedHashMap<String, String> trackingData = new LinkedHashMap<>();
                            // The event name starts as "Non_VN_Calls" or "VN_Calls" and gets "_"
                            // plus the region code when that code is not blank. Example: a virtual
                            // number with region "XY" gives "VN_Calls_XY".
                            String event = "Non_VN_Calls";
                            if (callList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                                event = "VN_Calls";

                            if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication
                                    .getInstance().getRegionCode().trim().length() > 0)
                                event = event + "_" + Justdialb2bApplication.getInstance().getRegionCode();

                            trackingData.put("event", event);
                            trackingData.put("referrer", AppUtils.genType + "_pdetail");
                            trackingData.put("ll", "pdetail");
                            if (callList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                                trackingData.put("calltype","VN");
                            else
                                trackingData.put("calltype","Actual");

                            // Common parameters are added before logging, and the same event name
                            // is used as the Firebase event name.
                            AppUtils.addCommonParams(trackingData);
                            Justdialb2bApplication.getInstance().logFirebaseEvent(activity, trackingData, event);
                        } catch (Exception e) {
                        }

                        try {
						    DeepLinkHandler.getInstance().trackClick("b2brsltpge","call");
						    // The contract, name, number and a "1" or "0" virtual flag come first,
						    // and the shared parameters are appended after them. None of the keys
						    // overlap, so putAll overwrites nothing.
						    LinkedHashMap trackingData = new LinkedHashMap();
							trackingData.put("contractid", callList.get(0).getContractId());
							trackingData.put("companyName", callList.get(0).getContractName());
							trackingData.put("phoneNo", callList.get(0).getPhoneNumber());
							trackingData.put("vnumber", callList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
							trackingData.putAll(buildTrackingParams(model));
							Analytics.getInstance().sendTracking(Analytics.getTrackingUrl(),trackingData,Analytics.getInstance(),Analytics.callTrackingId,-1);
						} catch (Exception e) {
						}

					} else if (callList.size() > 0) {
						DisplayMetrics metrics = new DisplayMetrics();
						activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
						JSONObject mAttrData = new JSONObject();
						// Two or more numbers open a chooser instead. The tracking parameters are
						// passed to the dialog, with empty strings and an empty JSON object for
						// its other arguments. An empty list shows nothing.
						DeepLinkHandler.getInstance().showCallListDialog(callList, activity, "", "", mAttrData,buildTrackingParams(model));
					}
				}
			}
		}


        /**
         * Hides all three views first, so a recycled holder never keeps the previous card's
         * buttons. Outcomes: numbers and link show both with weight sum 2; numbers only shows call
         * with weight sum 1; link only shows link with weight sum 2; neither hides the row.
         * Missing analytics data counts as no numbers.
         */
        public final void updateActionButtons(ProductDetailSimilarProductModel model,Activity activity) {
            try {
                buttonRow.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
                linkButton.setVisibility(View.GONE);

                try {
                    if (model.getAnalyticsData() != null) {
                        // A null toll-free, mobile or contact list counts as empty. Virtual numbers
                        // are not checked, so a model with only virtual numbers gets no call button.
                        if ((model.getAnalyticsData().getTollFreeNumbers() != null && model.getAnalyticsData().getTollFreeNumbers().trim().length() > 0) ||
                                (model.getAnalyticsData().getMobileNumbers() != null && model.getAnalyticsData().getMobileNumbers().trim().length() > 0) ||
                                (model.getAnalyticsData().getContactNumbers() != null && model.getAnalyticsData().getContactNumbers().trim().length() > 0)) {
                            if (model.getRfqLink() != null && model.getRfqLink().length() > 0) {
                                buttonRow.setVisibility(View.VISIBLE);
                                buttonRow.setWeightSum(2f);
                                callButton.setVisibility(View.VISIBLE);
                                linkButton.setVisibility(View.VISIBLE);

                                linkButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            openRedirectLink(model, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                buttonRow.setVisibility(View.VISIBLE);
                                buttonRow.setWeightSum(1f);
                                callButton.setVisibility(View.VISIBLE);
                                linkButton.setVisibility(View.GONE);
                            }
                            // Set in both number branches, so the call button is tappable whenever
                            // it is visible.
                            callButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startContact(model, activity);
                                }
                            });
                        } else {
                            if (model.getRfqLink() != null && model.getRfqLink().length() > 0) {
                                buttonRow.setVisibility(View.VISIBLE);
                                buttonRow.setWeightSum(2f);
                                callButton.setVisibility(View.GONE);
                                linkButton.setVisibility(View.VISIBLE);

                                linkButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            openRedirectLink(model, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                buttonRow.setVisibility(View.GONE);
                            }
                        }
                    }else
                    {
                        // Without analytics data, only the RFQ link decides whether the row shows,
                        // with the same link-only layout as the branch above.
                        if (model.getRfqLink() != null && model.getRfqLink().length() > 0) {
                            buttonRow.setVisibility(View.VISIBLE);
                            buttonRow.setWeightSum(2f);
                            callButton.setVisibility(View.GONE);
                            linkButton.setVisibility(View.VISIBLE);

                            linkButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openRedirectLink(model, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            buttonRow.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    // Failures are logged with the exception message instead of being thrown.
                    // Button state stays wherever the steps had reached, starting from everything
                    // hidden.
                    Logger.log("Kiran here home page sub product " + e.getMessage());
                }
            } catch (Exception e) {
                Logger.log("Kiran here home page sub product 12345" + e.getMessage());
            }
        }



        /**
         * A user with a stored number gets the RFQ link in a web view. Otherwise, the login screen
         * is started for a result with request code 100, so its result reaches the host activity's
         * onActivityResult rather than this method. Every exception is swallowed.
         */
        public void openRedirectLink(ProductDetailSimilarProductModel model,Activity activity) {
            try {

                if (AppUtils.hasUserNumber()) {
                    AppUtils.openInWebView(activity, model.getRfqLink());
                } else {
                    Intent intent = new Intent(activity, B2BLogin.class);
                    // The verification object carries where the login came from, the link to open
                    // afterwards, and a flag to hide social login.
                    JSONObject mVerificationObj = new JSONObject();
                    try {
                        mVerificationObj.put("calledFrom", "b2blink");
                        mVerificationObj.put("redirectlink", model.getRfqLink());
                        mVerificationObj.put("hidegooglefacebooklogin", true);
                    } catch (JSONException e) {
                        // Only JSONException can come from put. It is caught so the login screen
                        // still opens with whatever fields were added.
                        e.printStackTrace();
                    }
                    intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, mVerificationObj.toString());
                    activity.startActivityForResult(intent, 100);

                }

            } catch (Exception e) {

            }
        }
    }
}
