/*
 * Pages through ResultPageListModel items in a ViewPager, inflating one product page per position.
 * Each page shows an image, the name, a styled price line and a styled description line. Tapping
 * the page body or the price line opens ProductDetailsFragment2 through DeepLinkHandler, with a
 * Bundle built from the item. Pages are created in instantiateItem and removed in destroyItem.
 * getItemPosition always returns POSITION_UNCHANGED, so a call to notifyDataSetChanged keeps pages
 * that already exist instead of rebuilding them.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;
import app.common.Logger;
import app.filter.ResultPageListModel;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductPagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Each element is cast to ResultPageListModel in instantiateItem, outside any try block, so
     * every element must be of that type.
     */
    public ArrayList items = new ArrayList();


    public ProductPagerAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Logs the size on every call, and the pager calls this often.
        Logger.log("Alex here data size " + items.size());
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The inflated page root is used as the key object, so a view belongs to a key only when
        // they are the same instance.
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that existing pages never move or disappear after a data change, so they
        // are neither re-instantiated nor destroyed for it.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.log("Alex here data size instantiateItem " + position);
        final ResultPageListModel item = (ResultPageListModel) items.get(position);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without attaching; the page is added to the container only at the end, once all
        // its views have been bound.
        View layout = inflater.inflate(LayoutIds.itemProductPage, container, false);

        ImageView thumbnail = (ImageView) layout.findViewById(ResourceIds.productImage);
        TextView titleView = (TextView) layout.findViewById(ResourceIds.productTitle);
        TextView subtitleView = (TextView) layout.findViewById(ResourceIds.productSubtitle);
        TextView infoView = (TextView) layout.findViewById(ResourceIds.productInfo);
        LinearLayout clickArea = (LinearLayout) layout.findViewById(ResourceIds.productClickArea);
        try {
            ImageLoader.getInstance().loadImageByType(thumbnail, item.getThumbnail(), 0, 0,
                    ImageLoader.typeSized, DrawableIds.placeholderImage, Priority.HIGH);


            titleView.setText(item.getName());
            // The price line is built only when node1 is non-blank after trimming; otherwise the
            // subtitle is hidden.
            if (item.getAttrData() != null && item.getAttrData().getNode1() != null && item.getAttrData().getNode1().trim().length() > 0) {
                try {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    SpannableString string = new SpannableString(
                            Html.fromHtml(item.getAttrData().getNode1() + " "));
                    try {
                        // Font sizes come as dp strings, converted as parsed value times density.
                        // Example: "16" at density 2.5 gives 40 px. A non-numeric value throws
                        // NumberFormatException, and the catch falls back to 14 dp. The title is
                        // limited to one line only when node1 has an explicit font size.
                        if (item.getAttrData().getNode1font() != null &&
                                item.getAttrData().getNode1font().trim().length() > 0) {
                            titleView.setMaxLines(1);
                            string.setSpan(
                                    new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode1font()) *
                                            Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                    0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            string.setSpan(new AbsoluteSizeSpan((int) (14 *
                                            Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                    0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                        }
                    } catch (Exception e) {
                        string.setSpan(new AbsoluteSizeSpan((int) (14 *
                                        Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    }
                    // Flag 0 applies the font span to the whole string; node2 gets FontSpan(1)
                    // instead.
                    string.setSpan(new FontSpan(3), 0, string.length(), 0);
                    string.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                            (this.activity, DrawableResIds.priceTextColor)), 0, string.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(string);
                    // node2 is appended only when non-blank. It defaults to 12 dp, and a bad font
                    // value also falls back to 12 dp.
                    if (item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                        SpannableString string2 = new SpannableString(Html.fromHtml(item.getAttrData().getNode2() + ""));
                        try {
                            if (item.getAttrData().getNode2font() != null &&
                                    item.getAttrData().getNode2font().trim().length() > 0) {

                                string2.setSpan(
                                        new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) *
                                                Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                        0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {
                                string2.setSpan(new AbsoluteSizeSpan((int) (12 *
                                                Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                        0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                            }
                        } catch (Exception e) {
                            string2.setSpan(new AbsoluteSizeSpan((int) (12 *
                                            Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)),
                                    0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                        }
                        string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                        string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                                (this.activity, DrawableResIds.priceTextColor)), 0, string2.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(string2);

                    }

                    // Lets links produced by Html.fromHtml respond to taps inside the subtitle.
                    subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
                    // Hides the view if the combined text is only whitespace, for example when the
                    // HTML renders to nothing visible.
                    if (stringBuilder.toString().trim().length() > 0) {
                        subtitleView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
                        subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                    // Tapping the price line opens the same details screen as tapping the page
                    // body.
                    subtitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showProductDetails(item);
                            } catch (Exception ex) {
                                // nothing
                            }
                        }
                    });
                } catch (Exception ex) {
                    // nothing
                }


            } else {
                subtitleView.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // Any earlier failure, such as in image loading or reading the name, also hides the
            // subtitle.
            subtitleView.setVisibility(View.GONE);
            // nothing
        }
        // Runs outside the try above, so the description is bound even when the price line fails.
        bindDescription(item, activity, infoView);


        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showProductDetails(item);
                } catch (Exception ex) {
                    // nothing
                }
            }
        });
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The inflated page root must be a LinearLayout, or this cast throws.
        container.removeView((LinearLayout) object);
    }

    /**
     * Builds the details Bundle from the item and opens the product details screen. Any exception
     * drops the navigation silently.
     */
    public final void showProductDetails(ResultPageListModel businessItem) {
        try {
            com.selraren.android.ProductDetails.ProductDetailsFragment2 fragment = new com.selraren.android.ProductDetails.ProductDetailsFragment2();
            Bundle bdl = new Bundle();
            bdl.putString("shopCase", "spcall");
            bdl.putString("shopAsFlag", "1");
            bdl.putString("shopEnFlag", "1");
            bdl.putString("shopEnid", businessItem.getPid());
            bdl.putString("national_catid", businessItem.getNcatid());
            bdl.putString("shopSearch", businessItem.getName());
            try {
                JSONObject json = new JSONObject();
                json.put("name", businessItem.getName());
                try {
                    // When the catalogue index is above zero, the thumbnail becomes the first
                    // primary item joined to the first secondary item's text, or the first
                    // secondary text alone if there are no primary items. Otherwise the item's own
                    // thumbnail is used. Any exception, such as an empty secondary list, falls
                    // back to that thumbnail.
                    if (businessItem.getCatalogue() != null && businessItem.getCatalogue().getIndex() > 0) {
                        if (businessItem.getCatalogue().getPrimaryItems() != null && businessItem.getCatalogue().getPrimaryItems().size() > 0) {
                            json.put("thumbnail", businessItem.getCatalogue().getPrimaryItems().get(0) + businessItem.getCatalogue().getSecondaryItems().get(0).getText());
                        } else {
                            json.put("thumbnail", businessItem.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    } else {
                        json.put("thumbnail", businessItem.getThumbnail());
                    }
                } catch (Exception ex) {
                    json.put("thumbnail", businessItem.getThumbnail());
                }
                // If building the JSON fails, "jsondata" is left out but the screen still opens.
                bdl.putString("jsondata", json.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            bdl.putSerializable("modeldata", businessItem);
            // The condition reduces to "noprice is not "1"": a null value, a blank value or any
            // other text all add the price node. Example: " 1" with spaces fails
            // equalsIgnoreCase("1"), so the price node is still added.
            if (businessItem.getNoprice() == null || businessItem.getNoprice() != null &&
                    (businessItem.getNoprice().trim().length() == 0 || businessItem.getNoprice().trim().length() > 0 &&
                            !businessItem.getNoprice().equalsIgnoreCase("1"))) {
                bdl.putSerializable("pricenode", businessItem.getAttrData());

            }

            bdl.putString("city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
            bdl.putString("area", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area"));
            bdl.putBoolean("isResult", true);
            DeepLinkHandler.getInstance().openFragmentScreen(activity, fragment, bdl, DeepLinkHandler.productDetailTag);
        } catch (Exception ex) {
            // nothing
        }

    }

    /**
     * Builds the description from getLineFiveObject: node1 at 13 dp, plus node2 at 11 dp when
     * node2 is non-blank. Both use the description colour. The view is hidden when there is no
     * line-five object, when the text is only whitespace, or when any step throws.
     */
    public final void bindDescription(ResultPageListModel item, Activity activity, TextView lineThree) {
        try {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            if (item.getLineFiveObject() != null) {

                // Primary text is used even if it is blank, and null is treated as empty; the trim
                // check below hides the view when the result is only whitespace.
                SpannableString string = new SpannableString(Html.fromHtml((item.getLineFiveObject().getNode1() != null ? item.getLineFiveObject().getNode1() : "") + " "));
                string.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new FontSpan(3), 0, string.length(), 0);
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                        (activity, DrawableResIds.descriptionTextColor)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(string);

                if (item.getLineFiveObject().getNode2() != null && item.getLineFiveObject().getNode2().trim().length() > 0) {
                    SpannableString string2 = new SpannableString(Html.fromHtml("" + item.getLineFiveObject().getNode2()));
                    string2.setSpan(new AbsoluteSizeSpan((int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string2.setSpan(new FontSpan(1), 0, string2.length(), 0);
                    string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                            (activity, DrawableResIds.descriptionTextColor)), 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(string2);
                }

                lineThree.setMovementMethod(LinkMovementMethod.getInstance());
                if (stringBuilder.toString().trim().length() > 0) {
                    lineThree.setText(stringBuilder, TextView.BufferType.SPANNABLE);
                    lineThree.setVisibility(View.VISIBLE);
                } else {
                    lineThree.setVisibility(View.GONE);
                }


            } else {
                lineThree.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            lineThree.setVisibility(View.GONE);
        }
    }

}
