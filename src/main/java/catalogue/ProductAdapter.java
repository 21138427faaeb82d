/*
 * Feeds a RecyclerView with product result cards, optional video cards and a trailing footer, and
 * turns taps on those cards into a product-detail screen, a best-price link or a seller call. The
 * list is the shared items field, and each element is cast to ResultPageListModel. getItemViewType
 * picks one of five negative view types from viewMode and from whether the item has a non-blank
 * video URL. onCreateViewHolder then inflates the matching layout, and onBindViewHolder fills it.
 * Plain product cards are bound in a fixed order: image, description, specifications, seller text,
 * name, bindPrice and bindActions, with click listeners leading to openShop, openBestPriceLink or
 * callSeller. The GridLayoutManager passed in must already exist, because the constructor installs
 * on it the span lookup that stretches the footer across the row.
 */
package catalogue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.EnquiryRequest;
import app.filter.ListingActions;
import app.filter.ResultPageListModel;
import app.filter.TextValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.ProductDetails.ProductDetailsFragment2;
import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.VerticalDataBean;
import com.selraren.android.login.B2BLogin;
import com.selraren.android.utils.JdCustomTextView;

import app.home.ItemActionListener;

import app.network.ApiRequests;

import app.resources.AppUtils;
import app.resources.ColorIds;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.Analytics;
import app.common.AppPrefs;
import app.common.FontSpan;
import app.common.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.selraren.android.player.ItemSource;

/**
 * Adapter positions 0..items.size()-1 map one-to-one onto items, and there is one extra footer
 * position when showFooter is true. The class also serves as an ItemSource through getItem. Most
 * binding work sits in try/catch blocks that swallow exceptions, so a card with bad data shows
 * whatever was bound before the failure instead of stopping the list.
 */
public class ProductAdapter extends RecyclerView.Adapter implements ItemSource {

    /**
     * Serves as the context for colour lookups and as the activity that starts the dialer, login
     * and web screens; it is also passed on to the holders and the event logger.
     */
    public Activity activity;
    /**
     * Kept by reference from the caller. Every non-footer element is cast to ResultPageListModel,
     * and where such a cast is outside a try block, any other element type throws
     * ClassCastException.
     */
    public ArrayList items;
    /**
     * Supplies the fallback title and subtitle texts and the flag read through getCityName in
     * bindActions; the footer's retry label calls its refresh method. bindActions checks it for
     * null before each use.
     */
    public ListingActions config;
    /**
     * Must be non-null when the constructor runs, because setSpanLookup installs the lookup on it
     * at once; getSpanSize2 also reads its span count for the footer.
     */
    public GridLayoutManager layoutManager;
    /**
     * When true, getItemCount adds one position after the last item, and that position binds the
     * footer; setShowFooter only stores the flag, so the caller has to notify the adapter.
     */
    public boolean showFooter = false;
    public QueryListener listener;
    /**
     * When it has a non-blank name, openShop puts it into the details Bundle as modeldata instead
     * of the tapped item; it is also passed to both video holders.
     */
    public ResultPageListModel templateItem;
    /**
     * Chooses which half of the footer row is visible and whether its label calls config.refresh;
     * it is read only when the footer is bound.
     */
    public boolean buttonEnabled = true;
    /**
     * Passed to the video holders together with each item's video data.
     */
    public ItemActionListener tracker;
    /**
     * 0 selects the default layouts, types -3 and -5; any other value selects the alternate
     * layouts, types -1 and -4.
     */
    public int viewMode = 0;
    public boolean multiColumn;

    /**
     * Installed on layoutManager; it delegates to getSpanSize2, which keeps the span rule in one
     * public method that subclasses can override.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

        @Override
        public int getSpanSize(int position) {
            return getSpanSize2(position);
        }

    };

    /**
     * Stores the collaborators and installs the span lookup straight away, which is why
     * layoutManager must not be null. The source list is kept by reference, so later changes to it
     * show up in counts and binds once the adapter is notified; viewMode starts at 0.
     */
    public ProductAdapter(Activity activity, ArrayList source, ListingActions config, GridLayoutManager layoutManager, int viewType, QueryListener listener, ItemActionListener tracker, ResultPageListModel templateItem, boolean multiColumn) {
        this.items = source;
        this.activity = activity;
        this.config = config;
        this.layoutManager = layoutManager;
        this.listener = listener;
        this.tracker = tracker;
        this.templateItem = templateItem;
        this.multiColumn = multiColumn;
        setSpanLookup();
    }

    /**
     * Implements ItemSource by delegating to getItemAt, so the footer position and any other
     * out-of-range index yield null.
     */
    @Override
    public Object getItem(int index) {
        return getItemAt(index);
    }

    /**
     * Example: 10 items with showFooter true give 11 positions, the last being the footer; with
     * showFooter false they give 10.
     */
    @Override
    public int getItemCount() {
        if (showFooter) {
            return items.size() + 1;
        }
        return items.size();
    }

    /**
     * The footer check comes first because the footer position equals items.size() and would
     * otherwise index past the list. An item counts as video only when its video data, the URL and
     * the trimmed URL are all present and non-empty, so a URL made of spaces falls back to a
     * product card. With viewMode 0 a video gives -5 and a product -3; with any other viewMode
     * they give -4 and -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (showFooter && position >= items.size()) {
            return -2;
        }
        if (viewMode == 0) {
            if (((ResultPageListModel) items.get(position)).getVideoData() != null && ((ResultPageListModel) items.get(position)).getVideoData().getUrl() != null && ((ResultPageListModel) items.get(position)).getVideoData().getUrl().trim().length() > 0)
                return -5;
            else
                return -3;
        } else {
            if (((ResultPageListModel) items.get(position)).getVideoData() != null && ((ResultPageListModel) items.get(position)).getVideoData().getUrl() != null && ((ResultPageListModel) items.get(position)).getVideoData().getUrl().trim().length() > 0)
                return -4;
            else
                return -1;
        }
    }

    /**
     * Bounds-checked lookup behind getItem; the surrounding catch also turns a failed cast into a
     * null result instead of an exception.
     */
    public ResultPageListModel getItemAt(int pos) {
        try {
            // getItemAt accepts 0..items.size() - 1, the same positions onBindViewHolder uses; any
            // other index yields null.
            if (pos >= 0 && pos < items.size())
                return ((ResultPageListModel) items.get(pos));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Each type from getItemViewType gets its own layout. -1 and -3 both build a
     * ProductViewHolder, from productItem and productItemDefault; -4 builds a
     * CatalogProductViewHolder, -5 a CatalogViewHolder and -2 an ActionViewHolder. Layouts are
     * inflated through the application context, and parent only supplies layout parameters because
     * attachToRoot is false.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == -1) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.productItem, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == -3) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.productItemDefault, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == -5) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.videoItemDefault, parent, false);
            return new CatalogViewHolder(view);
        } else if (viewType == -4) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.videoItem, parent, false);
            return new CatalogProductViewHolder(view);
        } else if (viewType == -2) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.footerItem, parent, false);
            return new ActionViewHolder(view);
        } else {
            // getItemViewType only ever returns the five values handled above, so this branch is
            // reached only when some other caller passes a different type.
            return null;
        }
    }

    /**
     * Takes effect the next time the footer is bound; it does not notify the adapter.
     */
    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
    }

    /**
     * Dispatches on the holder's class, not on the view type. Video holders get their card bound
     * first and their video data second. Product holders are filled step by step, most steps in
     * their own try block so one failure does not stop the rest. The footer holder only toggles
     * its two rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Both calls share one try block, so if bindCard throws, bind is skipped and the video
        // part stays unbound.
        if (holder instanceof CatalogProductViewHolder) {
            try {
                ((CatalogProductViewHolder) holder).bindCard(activity, ((ResultPageListModel) items.get(position)), position, config, templateItem);
                ((CatalogProductViewHolder) holder).bind(position, ((ResultPageListModel) items.get(position)).getVideoData(), tracker);
            } catch (Exception e) {
            }
        } else if (holder instanceof CatalogViewHolder) {
            // As above: bindItem runs only when bindCatalogItem returned normally.
            try {
                ((CatalogViewHolder) holder).bindCatalogItem(activity, ((ResultPageListModel) items.get(position)), position, config, templateItem);
                ((CatalogViewHolder) holder).bindItem(position, ((ResultPageListModel) items.get(position)).getVideoData(), tracker);
            } catch (Exception e) {
            }
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder cHolder = (ProductViewHolder) holder;
            // Both view modes load the thumbnail in the same way. A blank or null thumbnail loads
            // ColorIds.noImage through Glide instead, which replaces any image left on this
            // recycled holder by an earlier bind.
            if (viewMode == 0) {
                if (((ResultPageListModel) items.get(position)).getThumbnail() != null && !((ResultPageListModel) items.get(position)).getThumbnail().trim().isEmpty()) {
                    ImageLoader.getInstance().loadImageByType(cHolder.getImageView(cHolder), ((ResultPageListModel) items.get(position)).getThumbnail(), 0, 1, ImageLoader.typeBasic, DrawableIds.placeholder, Priority.NORMAL);
                } else {
                    Glide.with(Justdialb2bApplication.getInstance()).load(ColorIds.noImage).into(cHolder.getImageView(cHolder));
                }
            } else {

                if (((ResultPageListModel) items.get(position)).getThumbnail() != null && !((ResultPageListModel) items.get(position)).getThumbnail().trim().isEmpty()) {
                    ImageLoader.getInstance().loadImageByType(cHolder.getImageView(cHolder), ((ResultPageListModel) items.get(position)).getThumbnail(), 0, 1, ImageLoader.typeBasic, DrawableIds.placeholder, Priority.NORMAL);
                } else {
                    Glide.with(Justdialb2bApplication.getInstance()).load(ColorIds.noImage).into(cHolder.getImageView(cHolder));
                }
            }
            /////////////////////////desc and specs/////////
            try {
                // Plain pdescText takes priority over HTML pdesc, and when neither is non-blank
                // the description is hidden. Both forms are capped at two lines with a trailing
                // ellipsis.
                if (((ResultPageListModel) items.get(position)).getPdescText() != null && ((ResultPageListModel) items.get(position)).getPdescText().trim().length() > 0) {
                    cHolder.getDescriptionView(cHolder).setMaxLines(2);
                    cHolder.getDescriptionView(cHolder).setEllipsize(TextUtils.TruncateAt.END);
                    cHolder.getDescriptionView(cHolder).setText(((ResultPageListModel) items.get(position)).getPdescText());
                    cHolder.getDescriptionView(cHolder).setVisibility(View.VISIBLE);
                } else if (((ResultPageListModel) items.get(position)).getPdesc() != null && ((ResultPageListModel) items.get(position)).getPdesc().trim().length() > 0) {
                    cHolder.getDescriptionView(cHolder).setMaxLines(2);
                    cHolder.getDescriptionView(cHolder).setEllipsize(TextUtils.TruncateAt.END);
                    // FROM_HTML_MODE_COMPACT separates block elements with single line breaks, so
                    // more of the text fits within the two-line cap.
                    cHolder.getDescriptionView(cHolder).setText(Html.fromHtml(((ResultPageListModel) items.get(position)).getPdesc(), Html.FROM_HTML_MODE_COMPACT));
                    cHolder.getDescriptionView(cHolder).setVisibility(View.VISIBLE);
                } else {
                    cHolder.getDescriptionView(cHolder).setVisibility(View.GONE);
                }

                // specs should hold a JSON array of objects with displayName and displayValue;
                // only the first two entries are rendered and any further ones are ignored.
                if (((ResultPageListModel) items.get(position)).getSpecs() != null && ((ResultPageListModel) items.get(position)).getSpecs().trim().length() > 0) {
                    try {
                        // A malformed string throws JSONException here, and an entry that is not
                        // an object throws ClassCastException in the loop; the inner catch hides
                        // the attributes view in both cases.
                        JSONArray jsonArray = new JSONArray(((ResultPageListModel) items.get(position)).getSpecs());
                        if (jsonArray.length() > 0) {
                            // The spans start empty so that an array with one entry still
                            // concatenates: its second line is then only the newline.
                            SpannableString keySSpan = new SpannableString("");
                            SpannableString valSpan = new SpannableString("");

                            SpannableString keySSpan2 = new SpannableString("");
                            SpannableString valSpan2 = new SpannableString("");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                if (i == 0) {

                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    // optString returns an empty string for a missing key, so an
                                    // entry without displayValue shows only its name.
                                    String dname = jsonObject.optString("displayName");
                                    String dval = jsonObject.optString("displayValue");

                                    keySSpan = new SpannableString(dname);
                                    valSpan = new SpannableString(dval);
                                    // Text size is 13dp converted to pixels; example: on a
                                    // density-2.625 screen 13 * 2.625 = 34.125, which the int cast
                                    // truncates to 34 px. Names get FontSpan 3 and values FontSpan
                                    // 1, both in the specText colour.
                                    keySSpan.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, keySSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    valSpan.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, valSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    keySSpan.setSpan(new FontSpan(3), 0, keySSpan.length(), 0);
                                    keySSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specText)), 0, keySSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    valSpan.setSpan(new FontSpan(1), 0, valSpan.length(), 0);
                                    valSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specText)), 0, valSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                } else if (i == 1) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    String dname = jsonObject.optString("displayName");
                                    String dval = jsonObject.optString("displayValue");

                                    keySSpan2 = new SpannableString(dname);
                                    valSpan2 = new SpannableString(dval);
                                    keySSpan2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, keySSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    valSpan2.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, valSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    keySSpan2.setSpan(new FontSpan(3), 0, keySSpan2.length(), 0);
                                    keySSpan2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specText)), 0, keySSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    valSpan2.setSpan(new FontSpan(1), 0, valSpan2.length(), 0);
                                    valSpan2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.specText)), 0, valSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }


                            }
                            // Name and value are joined with no separator, so any spacing has to
                            // come from the data. Example: displayName "Colour: " and displayValue
                            // "Red" render as "Colour: Red", and the second entry follows after
                            // the newline.
                            cHolder.getAttributesView(cHolder).setText(TextUtils.concat(keySSpan, valSpan, "\n", keySSpan2, valSpan2));

                            // Two lines match the two rendered entries; a long value is cut off
                            // with an ellipsis.
                            cHolder.getAttributesView(cHolder).setMaxLines(2);
                            cHolder.getAttributesView(cHolder).setEllipsize(TextUtils.TruncateAt.END);

                            cHolder.getAttributesView(cHolder).setVisibility(View.VISIBLE);
                        } else {
                            // An empty array hides the view.
                            cHolder.getAttributesView(cHolder).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        cHolder.getAttributesView(cHolder).setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                } else {
                    // Missing or blank specs hide the view as well.
                    cHolder.getAttributesView(cHolder).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure in the description or spec steps hides both views together, even if
                // the description had already been set.
                cHolder.getDescriptionView(cHolder).setVisibility(View.GONE);
                cHolder.getAttributesView(cHolder).setVisibility(View.GONE);
                e.printStackTrace();
            }

            try {

                // Seller text formatting is left to AppUtils.bindSpannedText; any exception from
                // it is ignored and binding continues with the name.
                AppUtils.bindSpannedText(((ResultPageListModel) items.get(position)), activity, cHolder.getSellerView(cHolder));
            } catch (Exception e) {

            }

            try {
                // The name is written only when it is non-blank.
                if (((ResultPageListModel) items.get(position)).getName() != null && ((ResultPageListModel) items.get(position)).getName().trim().length() > 0)
                    cHolder.getNameView(cHolder).setText(((ResultPageListModel) items.get(position)).getName());

                // A null attrData hides the price. Otherwise bindPrice fills the view, and it is
                // made visible only if bindPrice returns normally, because an exception skips the
                // setVisibility call.
                if (((ResultPageListModel) items.get(position)).getAttrData() != null) {
                    try {
                        bindPrice(((ResultPageListModel) items.get(position)), activity, cHolder);

                        cHolder.getPriceView(cHolder).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                } else {
                    cHolder.getPriceView(cHolder).setVisibility(View.GONE);

                }
                // Runs after the price step whether or not that step failed, since the price step
                // has its own inner try; only an exception from the name line or the hide call
                // would skip it.
                bindActions(((ResultPageListModel) items.get(position)), activity, cHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener reads the item from items at click time, using the position captured
            // during this bind. It passes the same model as both arguments, so openShop takes the
            // product id from that model.
            cHolder.getFooterRow(cHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openProductDetails(activity, ((ResultPageListModel) items.get(position)), ((ResultPageListModel) items.get(position)));
                }
            });

        } else if (holder instanceof ActionViewHolder) {
            // buttonEnabled true shows the right row and removes the label's listener; false shows
            // the left row and makes the label call config.refresh.
            if (buttonEnabled) {
                ((ActionViewHolder) holder).getRightRow(((ActionViewHolder) holder)).setVisibility(View.VISIBLE);
                ((ActionViewHolder) holder).getLeftRow(((ActionViewHolder) holder)).setVisibility(View.GONE);
                ((ActionViewHolder) holder).getLabel(((ActionViewHolder) holder)).setOnClickListener(null);
            } else {
                ((ActionViewHolder) holder).getRightRow(((ActionViewHolder) holder)).setVisibility(View.GONE);
                ((ActionViewHolder) holder).getLeftRow(((ActionViewHolder) holder)).setVisibility(View.VISIBLE);
                ((ActionViewHolder) holder).getLabel(((ActionViewHolder) holder)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        config.refresh();
                    }
                });
            }
        }
    }

    /**
     * Changes the result of the next getItemCount call; the caller has to notify the adapter for
     * the footer to appear or disappear.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * The footer spans the full row and every other position takes one column. Example: with span
     * count 3, 9 items and the footer shown, positions 0 to 8 form three rows of three, and
     * position 9 takes 3 spans, a row of its own.
     */
    public int getSpanSize2(int position) {
        if (isFooterPosition(position)) {
            return layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }

    /**
     * Compares only against items.size() and ignores showFooter; with the footer hidden no adapter
     * position reaches that index, so the result is the same.
     */
    public final boolean isFooterPosition(int position) {
        return position >= items.size();
    }

    /**
     * Builds the Bundle for ProductDetailsFragment2 and opens it through DeepLinkHandler under
     * productDetailTag. mItem2 supplies almost every value and must be non-null; mItem only
     * supplies the product id, and only when its pid is non-blank. The whole body is inside a try
     * with an empty catch, so on any failure no screen opens and nothing is reported.
     */
    public final void openShop(Activity activity, ResultPageListModel mItem2, ResultPageListModel mItem) {
        try {
            ProductDetailsFragment2 productDetailsFragment2 = new ProductDetailsFragment2();
            Bundle data = new Bundle();

            data.putString("shopCase", "spcall");
            data.putString("shopAsFlag", "1");
            data.putString("shopEnFlag", "1");
            // Example: a tap on the card footer passes the same model twice, so that model's own
            // pid is used; a tap on the price passes null as mItem, so mItem2's pid is used.
            if (mItem != null && (mItem.getPid() != null) && mItem.getPid().trim().length() > 0) {
                data.putString("shopEnid", mItem.getPid());
            } else {
                data.putString("shopEnid", mItem2.getPid());
            }

            data.putString("national_catid", mItem2.getNcatid());
            data.putString("shopSearch", mItem2.getName());
            data.putString("data_city", mItem2.getCity());
            // jsondata is a small JSON object holding the name and a thumbnail; if building it
            // fails, the key is left out of the Bundle.
            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("name", mItem2.getName());

                try {
                    // When the catalogue index is positive, the thumbnail is the first primary
                    // item joined to the text of the first secondary item, or that text alone when
                    // there are no primary items; otherwise the plain thumbnail is used. Any
                    // exception on the way, such as a null index or an empty secondary list, falls
                    // back to the plain thumbnail.
                    if (mItem2.getCatalogue() != null && mItem2.getCatalogue().getIndex().intValue() > 0)
                        if (mItem2.getCatalogue().getPrimaryItems() != null && mItem2.getCatalogue().getPrimaryItems().size() > 0) {
                            // Plain string concatenation with no separator; the first primary item
                            // is turned into text through its toString.
                            jsonObject.put("thumbnail", mItem2.getCatalogue().getPrimaryItems().get(0) + mItem2.getCatalogue().getSecondaryItems().get(0).getText());
                        } else {
                            jsonObject.put("thumbnail", mItem2.getCatalogue().getSecondaryItems().get(0).getText());
                        }
                    else {
                        jsonObject.put("thumbnail", mItem2.getThumbnail());
                    }
                } catch (Exception e) {
                    jsonObject.put("thumbnail", mItem2.getThumbnail());
                }

                data.putString("jsondata", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A template with a non-blank name is sent as modeldata in place of the tapped item,
            // and isResult is not set. Otherwise the tapped item is sent with isResult true, and
            // the catch applies the same fallback.
            try {
                if (templateItem != null && templateItem.getName() != null && templateItem.getName().trim().length() > 0) {
                    data.putSerializable("modeldata", templateItem);
                } else {
                    data.putSerializable("modeldata", mItem2);
                    data.putBoolean("isResult", true);
                }
            } catch (Exception e) {
                data.putSerializable("modeldata", mItem2);
                data.putBoolean("isResult", true);
                e.printStackTrace();
            }

            // Adds pricenode unless noprice equals "1" ignoring case. Example: null, "", "0" and "
            // 1 " all add it, because the comparison does not trim the spaces; "1" does not.
            if (mItem2.getNoprice() == null || (mItem2.getNoprice() != null && ((mItem2.getNoprice().trim().length() == 0) || ((mItem2.getNoprice().trim().length() > 0) && !(mItem2.getNoprice().equalsIgnoreCase("1")))))) {
                data.putSerializable("pricenode", mItem2.getAttrData());
            }
            data.putString("city", mItem2.getCity());
            data.putString("area", mItem2.getArea());

            try {
                // tab_details is added only when the list is non-empty.
                if (mItem2.getTabDetails() != null && mItem2.getTabDetails().size() > 0)
                    data.putStringArrayList("tab_details", mItem2.getTabDetails());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fragment is hosted by the adapter's activity field, not by the activity
            // parameter.
            DeepLinkHandler.getInstance().openFragmentScreen(this.activity, productDetailsFragment2, data, DeepLinkHandler.productDetailTag);

        } catch (Exception e) {
        }
    }

    /**
     * Called from the card-footer and price click handlers; the arguments have the same roles as
     * in openShop.
     */
    private void openProductDetails(Activity activity, final ResultPageListModel item, ResultPageListModel mItem) {
        openShop(activity, item, mItem);
    }

    /**
     * Logs the click first, in its own try, so a tracking failure does not block navigation. A
     * user with a stored number goes straight to the redirect link in a web view. Anyone else is
     * sent to B2BLogin with a JSON payload of a caller tag, the redirect link and a boolean flag,
     * started for result with request code 100. Any other exception is swallowed.
     */
    public void openBestPriceLink(ResultPageListModel item, Activity activity) {
        try {
            DeepLinkHandler.getInstance().trackClick("catalogue_product", "Get Best Price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (AppUtils.hasUserNumber()) {
                AppUtils.openInWebView(activity, item.getRedirectLink());

            } else {

                Intent intent = new Intent(activity, B2BLogin.class);

                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("calledFrom", "b2blink");
                    jsonObject.put("redirectlink", item.getRedirectLink());
                    jsonObject.put("hidegooglefacebooklogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                activity.startActivityForResult(intent, 100);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Takes one of two routes. A non-blank callalocation sends an EnquiryRequest through
     * ApiRequests.dialVirtualNumber. Otherwise the numbers in adInfo are gathered and
     * deduplicated, then dialled directly when there is exactly one or offered in a list dialog
     * when there are several. With a null adInfo or no usable numbers the method does nothing
     * after logging the click.
     */
    public final void callSeller(ResultPageListModel item, Activity activity) {
        try {
            DeepLinkHandler.getInstance().trackClick("catalogue", "Call");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item.getCallalocation() != null && item.getCallalocation().trim().length() > 0) {

            // The request carries the item's ad info, document id, name, paid status, ask-mobile
            // flag and SMS/e-mail link, plus fixed page and flag values.
            EnquiryRequest request = new EnquiryRequest();
            request.setAccount(item.getAdInfo());
            request.setDocId(item.getDocId());
            request.setCompanyName(item.getName());
            request.setPaidStatus(item.getPaidStatus());
            request.setFrmPage("catalog");
            request.setBdFlag("2");
            request.setAskMobile(item.getAskMobile());
            request.setSmsEmailLink(item.getSmsemaillink());

            ApiRequests.getInstance().dialVirtualNumber(item.getCallalocation(), request, activity);

        } else {
            if (item.getAdInfo() != null) {

                // unique holds the raw strings already added. Numbers are compared exactly,
                // without trimming, so "123" and " 123" count as different. The sources are read
                // in a fixed order (virtual, toll-free, contact, mobile), and a number found in
                // several keeps the type of the first. Example: virtual "111,222" and mobile
                // "222,333" give 111 and 222 as virtual and 333 as mobile, three entries, so the
                // dialog path is taken.
                ArrayList<CallModelData> callListData = new ArrayList<>();
                ArrayList<String> unique = new ArrayList<>();
                if (item.getAdInfo().getVirtualNumbers() != null && item.getAdInfo().getVirtualNumbers().trim().length() > 0) {
                    // split keeps any spaces around each part, and blank parts, such as the middle
                    // one in "1,,2", are skipped by the trim check.
                    String[] arr = item.getAdInfo().getVirtualNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String st : arr) {
                            if (st.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(st);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                                callModelData.setContractId(item.getDocId());
                                callModelData.setContractName(item.getName());
                                if (!unique.contains(st)) {
                                    unique.add(st);
                                    callListData.add(callModelData);
                                }
                            }
                        }
                    }
                }

                // The three loops from here repeat the same rule for toll-free, contact and mobile
                // numbers, each tagged with its own number type.
                if (item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) {
                    String[] arr = item.getAdInfo().getTollFreeNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String st : arr) {
                            if (st.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(st);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                                callModelData.setContractId(item.getDocId());
                                callModelData.setContractName(item.getName());
                                if (!unique.contains(st)) {
                                    unique.add(st);
                                    callListData.add(callModelData);
                                }

                            }
                        }
                    }
                }
                if (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0) {
                    String[] arr = item.getAdInfo().getContactNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String st : arr) {
                            if (st.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(st);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                                callModelData.setContractId(item.getDocId());
                                callModelData.setContractName(item.getName());
                                if (!unique.contains(st)) {
                                    unique.add(st);
                                    callListData.add(callModelData);
                                }

                            }
                        }
                    }
                }
                if (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) {
                    String[] arr = item.getAdInfo().getMobileNumbers().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String st : arr) {
                            if (st.trim().length() > 0) {
                                CallModelData callModelData = new CallModelData();
                                callModelData.setPhoneNumber(st);
                                callModelData.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                                callModelData.setContractId(item.getDocId());
                                callModelData.setContractName(item.getName());
                                if (!unique.contains(st)) {
                                    unique.add(st);
                                    callListData.add(callModelData);
                                }

                            }
                        }
                    }
                }


                // With exactly one number the dialer opens with that number prefilled; ACTION_DIAL
                // needs no call permission because the user still confirms the call.
                if (callListData.size() == 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The raw, untrimmed number follows "tel:", for example "tel:111".
                    intent.setData(Uri.parse("tel:" + callListData.get(0).getPhoneNumber()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);


                    try {
                        // The event name is "VN_Calls" for a virtual number and "Non_VN_Calls"
                        // otherwise, with "_" and the region code appended when that code is
                        // non-blank. Example: a virtual number with region code "IN" logs
                        // "VN_Calls_IN". The block is inside a try, so a logging failure does not
                        // affect the call already started.
                        LinkedHashMap<String, Object> vnCallParmas = new LinkedHashMap<>();
                        String action = "Non_VN_Calls";
                        if (callListData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                            action = "VN_Calls";
                        if (Justdialb2bApplication.getInstance().getRegionCode() != null && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {

                            action = action + "_" + Justdialb2bApplication.getInstance().getRegionCode();
                        }
                        vnCallParmas.put("event", action);
                        vnCallParmas.put("referrer", AppUtils.genType + "_catalog");
                        vnCallParmas.put("ll", "catalog");
                        if (callListData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER))
                            vnCallParmas.put("calltype", "VN");
                        else
                            vnCallParmas.put("calltype", "Actual");

                        // The call-specific entries are inserted first, and the LinkedHashMap
                        // keeps that insertion order.
                        AppUtils.addCommonParams(vnCallParmas);

                        Justdialb2bApplication.getInstance().logFirebaseEvent(activity, vnCallParmas, action);

                    } catch (Exception e) {

                    }
                    // A second record goes to the Analytics endpoint: contract id, company name,
                    // phone number, and vnumber as "1" or "0", followed by the fixed parameters
                    // from buildAnalyticsParams. The two key sets do not overlap, so putAll only
                    // appends.
                    try {
                        DeepLinkHandler.getInstance().trackClick("b2brsltpge", "call");
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("contractid", callListData.get(0).getContractId());
                        params.put("companyName", callListData.get(0).getContractName());
                        params.put("phoneNo", callListData.get(0).getPhoneNumber());
                        params.put("vnumber", callListData.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");

                        params.putAll(buildAnalyticsParams(item));

                        Analytics.getInstance().send(Analytics.getUrl(), params, Analytics.getInstance(), Analytics.TAG, -1);
                    } catch (Exception e) {
                    }
                    // When the item asks for the caller's mobile and has an SMS/e-mail link, a
                    // payload is posted through AppUtils.sendSmsEmailLink, with is_verified added
                    // only when a user number is stored. ncatid and national_catid carry the same
                    // value, and catid, docid and did all carry the document id.
                    if ("1".equals(item.getAskMobile())) {
                        if (item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                            try {
                                JSONObject da = new JSONObject();


                                da.put("frmpg", "catalog");

                                da.put("catid", item.getDocId());
                                da.put("ncatid", item.getNcatid());
                                da.put("national_catid", item.getNcatid());
                                da.put("paidstatus", item.getPaidStatus());
                                da.put("docid", item.getDocId());
                                da.put("did", item.getDocId());
                                da.put("frmpg", "catalog");
                                da.put("bd", "2");
                                da.put("b2b", "1");

                                da.put("ask_mobile", "1");
                                if (AppUtils.hasUserNumber()) {
                                    da.put("is_verified", "1");
                                }
                                da.put("sms_email_link", item.getSmsemaillink());
                                AppUtils.sendSmsEmailLink(da);
                            } catch (Exception e) {
                            }
                        }

                    }
                } else if (callListData.size() > 0) {
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    display.getMetrics(displaymetrics);
                    // With several numbers the same ask-mobile payload is built but not sent here.
                    // It goes to showCallListDialog along with the analytics parameters, and it
                    // stays empty when askMobile is not "1" or the link is blank.
                    JSONObject extraFollowData = new JSONObject();
                    if ("1".equals(item.getAskMobile())) {
                        if (item.getSmsemaillink() != null && item.getSmsemaillink().length() > 0) {
                            try {

                                extraFollowData.put("frmpg", "catalog");

                                extraFollowData.put("catid", item.getDocId());
                                extraFollowData.put("ncatid", item.getNcatid());
                                extraFollowData.put("national_catid", item.getNcatid());
                                extraFollowData.put("paidstatus", item.getPaidStatus());
                                extraFollowData.put("docid", item.getDocId());
                                extraFollowData.put("did", item.getDocId());
                                extraFollowData.put("frmpg", "catalog");
                                extraFollowData.put("bd", "2");
                                extraFollowData.put("b2b", "1");

                                extraFollowData.put("ask_mobile", "1");
                                if (AppUtils.hasUserNumber()) {
                                    extraFollowData.put("is_verified", "1");
                                }
                                extraFollowData.put("sms_email_link", item.getSmsemaillink());
                            } catch (Exception e) {
                            }
                        }

                    }
                    DeepLinkHandler.getInstance().showCallListDialog(callListData, activity, "catalogue_pro", "", extraFollowData, buildAnalyticsParams(item));
                }
            }
        }
    }

    /**
     * Returns fixed analytics parameters plus the item's paid status and three values from
     * preferences: the user's city and name default to empty strings, and the country code
     * defaults to "+91" when unset. A new map is built on every call, so callers can add to it
     * without affecting one another.
     */
    public LinkedHashMap buildAnalyticsParams(ResultPageListModel selectedItem) {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        data.put("ll", "b2brsltpge");
        data.put("frmpg", "catalog");
        data.put("bd", "2");
        data.put("pstatus", selectedItem.getPaidStatus());
        data.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        data.put("wap", "21");
        data.put("isdcode", "isdcode");
        data.put("mobtyp", "21");
        data.put("source", "2");
        data.put("native", "1");
        data.put("version", "243");
        data.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        data.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));

        return data;
    }

    /**
     * Decides which of the action, price and spec rows a product card shows, what the title and
     * button label say, and what tapping them does. The action and price rows are hidden first, so
     * a recycled holder never keeps their visibility from its previous item, and each branch then
     * turns on the rows it needs. The tree checks whether canCall is "1", whether adInfo has a
     * toll-free, mobile or contact number, whether verticalDataBeans is non-empty, and whether
     * config has getCityName "1" with a non-blank fallback title.
     */
    public final void bindActions(ResultPageListModel item, Activity activity, ProductViewHolder holder) {
        try {
            holder.getActionRow(holder).setVisibility(View.GONE);
            holder.getPriceRow(holder).setVisibility(View.GONE);

            // In this branch the action row stays visible whenever the item has numbers; without
            // numbers it is shown only when there are vertical data beans and the config flag is
            // set.
            if (item.getCanCall() != null && item.getCanCall().equals("1")) {

                if (item.getAdInfo() != null) {
                    // A null number string counts as empty.
                    if ((item.getAdInfo().getTollFreeNumbers() != null && item.getAdInfo().getTollFreeNumbers().trim().length() > 0) || (item.getAdInfo().getMobileNumbers() != null && item.getAdInfo().getMobileNumbers().trim().length() > 0) || (item.getAdInfo().getContactNumbers() != null && item.getAdInfo().getContactNumbers().trim().length() > 0)) {
                        holder.getActionRow(holder).setVisibility(View.VISIBLE);
                        // The title is changed only when config has a non-blank fallback subtitle.
                        if (config != null && config.getFallbackSubtitle() != null && config.getFallbackSubtitle().trim().length() > 0)
                            holder.getTitleView(holder).setText(config.getFallbackSubtitle());
                        // First choice: the first bean's button text, with all three rows shown
                        // and the price row opening the best-price link.
                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                            holder.getButtonLabel(holder).setText(item.getVerticalDataBeans().get(0).getButton_text());
                            holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                            holder.getActionRow(holder).setVisibility(View.VISIBLE);
                            holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                            holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openBestPriceLink(item, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Without beans, the fallback title is used when the flag is set.
                            // Example: getCityName "1" with a non-blank fallback title shows all
                            // three rows. getCityName "0" keeps the price row hidden and clears
                            // its listener, so a recycled holder does not keep an old price tap.
                            if (config != null && config.getCityName().equals("1") && config.getFallbackTitle() != null && config.getFallbackTitle().trim().length() > 0) {
                                holder.getButtonLabel(holder).setText(config.getFallbackTitle());
                                holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                                holder.getActionRow(holder).setVisibility(View.VISIBLE);
                                holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                                holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            openBestPriceLink(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                                holder.getActionRow(holder).setVisibility(View.VISIBLE);
                                holder.getPriceRow(holder).setVisibility(View.GONE);
                                holder.getPriceRow(holder).setOnClickListener(null);
                            }
                        }
                        // Set for every item with numbers, whichever label branch ran.
                        holder.getActionRow(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                callSeller(item, activity);
                            }
                        });
                    } else {
                        // No numbers here. With the flag set, the bean's button text goes into the
                        // title, the fallback title into the button, and the action row still
                        // calls callSeller, which can reach the seller through callalocation even
                        // without listed numbers.
                        if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                            if (config != null && config.getCityName().equals("1") && config.getFallbackTitle() != null && config.getFallbackTitle().trim().length() > 0) {
                                holder.getTitleView(holder).setText(item.getVerticalDataBeans().get(0).getButton_text());

                                holder.getButtonLabel(holder).setText(config.getFallbackTitle());
                                holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                                holder.getActionRow(holder).setVisibility(View.VISIBLE);
                                holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                                holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            openBestPriceLink(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                holder.getActionRow(holder).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            callSeller(item, activity);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                // Without the flag only the price action is offered, and the
                                // action row is hidden.
                                holder.getButtonLabel(holder).setText(item.getVerticalDataBeans().get(0).getButton_text());
                                holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                                holder.getActionRow(holder).setVisibility(View.GONE);
                                holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                                holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            openBestPriceLink(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } else {
                            // No beans: only the flag case shows anything; otherwise the action
                            // and price rows stay hidden as set at the top.
                            if (config != null && config.getCityName().equals("1") && config.getFallbackTitle() != null && config.getFallbackTitle().trim().length() > 0) {
                                holder.getButtonLabel(holder).setText(config.getFallbackTitle());
                                holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                                holder.getActionRow(holder).setVisibility(View.GONE);
                                holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                                holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            openBestPriceLink(item, activity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // adInfo is null here. The choices mirror the branch above, except that the
                    // bean case without the flag leaves the spec row untouched and the final case
                    // hides it.
                    if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                        if (config != null && config.getCityName().equals("1") && config.getFallbackTitle() != null && config.getFallbackTitle().trim().length() > 0) {
                            holder.getTitleView(holder).setText(item.getVerticalDataBeans().get(0).getButton_text());
                            holder.getButtonLabel(holder).setText(config.getFallbackTitle());
                            holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                            holder.getActionRow(holder).setVisibility(View.VISIBLE);
                            holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                            holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openBestPriceLink(item, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            holder.getActionRow(holder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        callSeller(item, activity);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            holder.getButtonLabel(holder).setText(item.getVerticalDataBeans().get(0).getButton_text());
                            holder.getActionRow(holder).setVisibility(View.GONE);
                            holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                            holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openBestPriceLink(item, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    } else {
                        if (config != null && config.getCityName().equals("1") && config.getFallbackTitle() != null && config.getFallbackTitle().trim().length() > 0) {
                            holder.getButtonLabel(holder).setText(config.getFallbackTitle());
                            holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                            holder.getActionRow(holder).setVisibility(View.GONE);
                            holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                            holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        openBestPriceLink(item, activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            holder.getSpecRow(holder).setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                // Items that cannot call: the action row is shown only when there are beans and
                // the flag is set; otherwise only the price row can act.
                if (item.getVerticalDataBeans() != null && item.getVerticalDataBeans().size() > 0) {
                    if (config != null && config.getCityName().equals("1") && config.getFallbackTitle() != null && config.getFallbackTitle().trim().length() > 0) {
                        holder.getTitleView(holder).setText(item.getVerticalDataBeans().get(0).getButton_text());
                        holder.getButtonLabel(holder).setText(config.getFallbackTitle());
                        holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                        holder.getActionRow(holder).setVisibility(View.VISIBLE);
                        holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                        holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openBestPriceLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        holder.getActionRow(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        holder.getButtonLabel(holder).setText(item.getVerticalDataBeans().get(0).getButton_text());
                        holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                        holder.getActionRow(holder).setVisibility(View.GONE);
                        holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                        holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openBestPriceLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } else {
                    // Like its siblings, this branch shows priceRow and sets its click handler.
                    if (config != null && config.getCityName().equals("1") && config.getFallbackTitle() != null && config.getFallbackTitle().trim().length() > 0) {
                        holder.getButtonLabel(holder).setText(config.getFallbackTitle());
                        holder.getSpecRow(holder).setVisibility(View.VISIBLE);
                        holder.getActionRow(holder).setVisibility(View.GONE);
                        holder.getPriceRow(holder).setVisibility(View.VISIBLE);
                        holder.getPriceRow(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    openBestPriceLink(item, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Affects only view types computed afterwards; existing rows switch layouts only after the
     * caller notifies the adapter.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Called by the constructor; calling it again installs the same lookup object again.
     */
    public void setSpanLookup() {
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    /**
     * Builds the price line from up to three styled parts: node1 as the main price, node2 right
     * after it, and the seller tag struck through after two spaces. Example: node1 "A", node2 "B"
     * and tag "C" give the text "A B  C". A null node1 becomes just the space, and any exception
     * before setText leaves the price view unchanged.
     */
    public final void bindPlainPrice(final ResultPageListModel item, final Activity activity, ProductViewHolder
            holder) {
        try {

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Html.fromHtml turns markup in node1 into spans, and the SpannableString copy keeps
            // them.
            SpannableString priceSSpan = new SpannableString(Html.fromHtml((item.getAttrData().getNode1() != null ? item.getAttrData().getNode1() : "") + " "));


            try {
                // The font size in dp comes from node1font and is converted to pixels with the
                // screen density. A missing value, or one Integer.parseInt rejects such as "16.5",
                // falls back to 16dp. Example: "18" on a density-3 screen gives 54 px.
                if (item.getAttrData().getNode1font() != null && item.getAttrData().getNode1font().trim().length() > 0) {
                    priceSSpan.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode1font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    priceSSpan.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                priceSSpan.setSpan(new AbsoluteSizeSpan((int) (16 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceSSpan.setSpan(new FontSpan(3), 0, priceSSpan.length(), 0);
            priceSSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.priceText)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(priceSSpan);

            // node2 is optional and gets 14dp by default, FontSpan 1 and the secondary price
            // colour; unlike the seller tag, it is not struck through.
            if (item.getAttrData().getNode2() != null && item.getAttrData().getNode2().trim().length() > 0) {
                SpannableString strikedPrice = new SpannableString(Html.fromHtml("" + item.getAttrData().getNode2()));


                try {
                    if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {
                        strikedPrice.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, strikedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        strikedPrice.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, strikedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    strikedPrice.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, strikedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                strikedPrice.setSpan(new FontSpan(1), 0, strikedPrice.length(), 0);

                strikedPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.priceSecondaryText)), 0, strikedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(strikedPrice);
            }
            try {
                // The seller tag always gets 13dp, FontSpan 1, a strikethrough and a fixed colour;
                // its own try keeps a failure here from losing the parts already built.
                if (item.getSellerTag() != null && item.getSellerTag().trim().length() > 0) {
                    SpannableString mrp = new SpannableString(item.getSellerTag());
                    mrp.setSpan(new StrikethroughSpan(), 0, mrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mrp.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, mrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mrp.setSpan(new FontSpan(1), 0, mrp.length(), 0);

                    mrp.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, mrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("  ");
                    builder.append(mrp);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // LinkMovementMethod lets the link spans produced by Html.fromHtml respond to taps
            // inside the text.
            holder.getPriceView(holder).setMovementMethod(LinkMovementMethod.getInstance());

            holder.getPriceView(holder).setText(builder, TextView.BufferType.SPANNABLE);
            // Tapping the price opens the details screen for this item, with null as mItem, so the
            // item's own pid is used.
            holder.getPriceView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetails(activity, item, null);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Items whose noprice is "1", in any letter case, show node2 alone in the no-price colour, and
     * a tap leads to the best-price page or the details screen. All other items go through
     * bindPlainPrice. Example: noprice "1" shows only node2, while noprice "0" or null shows the
     * full price line.
     */
    public final void bindPrice(final ResultPageListModel item, final Activity activity, ProductViewHolder holder) {
        if ("1".equalsIgnoreCase(item.getNoprice())) {
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Here node2 is the only text, sized from node2font or 14dp and styled with
                // FontSpan 1.
                SpannableString priceSSpan = new SpannableString(Html.fromHtml(item.getAttrData().getNode2() + " "));
                try {
                    if (item.getAttrData().getNode2font() != null && item.getAttrData().getNode2font().trim().length() > 0) {
                        priceSSpan.setSpan(new AbsoluteSizeSpan((int) (Integer.parseInt(item.getAttrData().getNode2font()) * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        priceSSpan.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    priceSSpan.setSpan(new AbsoluteSizeSpan((int) (14 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                priceSSpan.setSpan(new FontSpan(1), 0, priceSSpan.length(), 0);

                priceSSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, DrawableResIds.noPriceText)), 0, priceSSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(priceSSpan);
                // The same struck-through seller tag as in bindPlainPrice, but without its own
                // try, so a failure here drops the whole no-price line.
                if (item.getSellerTag() != null && item.getSellerTag().trim().length() > 0) {
                    SpannableString mrp = new SpannableString(item.getSellerTag());
                    mrp.setSpan(new StrikethroughSpan(), 0, mrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mrp.setSpan(new AbsoluteSizeSpan((int) (13 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)), 0, mrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mrp.setSpan(new FontSpan(1), 0, mrp.length(), 0);

                    mrp.setSpan(new ForegroundColorSpan(Color.parseColor("#788898")), 0, mrp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("  ");
                    builder.append(mrp);
                }
                holder.getPriceView(holder).setMovementMethod(LinkMovementMethod.getInstance());

                holder.getPriceView(holder).setText(builder, TextView.BufferType.SPANNABLE);
                // With a non-blank redirect link the tap first logs a "prsltpge" click, then calls
                // openBestPriceLink, which logs its own click; without a link it opens the details
                // screen.
                holder.getPriceView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if ((item.getRedirectLink() != null) && item.getRedirectLink().trim().length() > 0) {
                                try {
                                    DeepLinkHandler.getInstance().trackClick("prsltpge", "Get Best Price");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    openBestPriceLink(item, activity);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                openProductDetails(activity, item, null);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bindPlainPrice(item, activity, holder);
        }
    }

    /**
     * Holder for the footer row. It looks up the label and the left and right rows once, and
     * onBindViewHolder only toggles them.
     */
    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public JdCustomTextView label;
        public RelativeLayout rightRow;
        public RelativeLayout leftRow;

        public ActionViewHolder(View view) {
            super(view);
            label = (JdCustomTextView) view.findViewById(ResourceIds.footerLabel);
            leftRow = (RelativeLayout) view.findViewById(ResourceIds.footerLeftRow);
            rightRow = (RelativeLayout) view.findViewById(ResourceIds.footerRightRow);
        }

        /**
         * These getters are static and take the holder explicitly; in a call such as
         * holder.getRightRow(holder) only the argument decides which holder is read.
         */
        public static RelativeLayout getRightRow(ActionViewHolder mHolder) {
            return mHolder.rightRow;
        }

        public static RelativeLayout getLeftRow(ActionViewHolder mHolder) {
            return mHolder.leftRow;
        }

        public static JdCustomTextView getLabel(ActionViewHolder mHolder) {
            return mHolder.label;
        }
    }

    /**
     * Holder for both product layouts, types -1 and -3. Each view is looked up once by id here, so
     * both layouts need the ids used in binding; findViewById returns null for a missing id, and
     * the bind step that uses that view then throws.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {


        public JdCustomTextView expandView;
        public JdCustomTextView nameView;

        public JdCustomTextView priceView;
        public JdCustomTextView descriptionView;


        public ImageView imageView;
        public JdCustomTextView titleView;

        public RelativeLayout actionRow;
        public JdCustomTextView buttonLabel;

        public LinearLayout specRow;

        public int colorPrimary;
        public int colorSecondary;
        public int colorTertiary;
        public int colorQuaternary;
        public JdCustomTextView sellerView;

        public RelativeLayout priceRow, footerRow;
        public JdCustomTextView attributesView;


        public ProductViewHolder(View view) {
            super(view);
            this.nameView = ((JdCustomTextView) view.findViewById(ResourceIds.productName));
            this.descriptionView = ((JdCustomTextView) view.findViewById(ResourceIds.productDescription));
            this.attributesView = ((JdCustomTextView) view.findViewById(ResourceIds.productAttributes));
            this.priceView = ((JdCustomTextView) view.findViewById(ResourceIds.productPrice));
            this.actionRow = ((RelativeLayout) view.findViewById(ResourceIds.actionRow));
            this.priceRow = ((RelativeLayout) view.findViewById(ResourceIds.priceRow));
            this.imageView = ((ImageView) view.findViewById(ResourceIds.productImage));
            this.specRow = ((LinearLayout) view.findViewById(ResourceIds.specRow));


            this.titleView = ((JdCustomTextView) view.findViewById(ResourceIds.titleText));
            this.buttonLabel = ((JdCustomTextView) view.findViewById(ResourceIds.buttonLabel));
            this.sellerView = ((JdCustomTextView) view.findViewById(ResourceIds.sellerText));


            // The colours are copied from DrawableIds per holder and are not used in this class.
            this.colorPrimary = DrawableIds.colorPrimary;
            this.colorSecondary = DrawableIds.colorSecondary;
            this.colorTertiary = DrawableIds.colorTertiary;
            this.colorQuaternary = DrawableIds.colorQuaternary;

            // footerRow receives the tap that opens the details screen.
            this.footerRow = (RelativeLayout) view.findViewById(ResourceIds.footerRow);
            this.expandView = (JdCustomTextView) view.findViewById(ResourceIds.expandText);
        }

        /**
         * Static accessors that return the field of the holder passed in; the card binding code
         * calls them as cHolder.getX(cHolder).
         */
        public static RelativeLayout getActionRow(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.actionRow;
        }

        public static RelativeLayout getPriceRow(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.priceRow;
        }

        public static LinearLayout getSpecRow(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.specRow;
        }


        public static JdCustomTextView getSellerView(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.sellerView;
        }

        public static JdCustomTextView getTitleView(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.titleView;
        }

        public static ImageView getImageView(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.imageView;
        }

        public static JdCustomTextView getButtonLabel(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.buttonLabel;
        }

        public static JdCustomTextView getNameView(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.nameView;
        }

        public static JdCustomTextView getPriceView(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.priceView;
        }

        public static JdCustomTextView getDescriptionView(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.descriptionView;
        }

        public static JdCustomTextView getAttributesView(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.attributesView;
        }

        public static RelativeLayout getFooterRow(ProductAdapter.ProductViewHolder mHolder) {
            return mHolder.footerRow;
        }
    }
}
