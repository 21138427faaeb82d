/*
 * Feeds a grid RecyclerView of search results. Every item gets the same card type: product cards
 * when layoutType is "1" or "2", business cards otherwise. An optional footer row follows the
 * items. The constructor installs a span lookup so the footer takes the full grid width. The
 * footer shows a progress view, or a retry link that calls clickListener.refresh(), depending on
 * showProgress. Before each item is bound, the shared filters list is written into it through
 * setMTxnbtndata.
 */
package app.home;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryFragment;
import app.common.Logger;
import app.filter.ResultPageListModel;
import app.filter.ListingActions;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;

public class ResultsAdapter extends RecyclerView.Adapter {


    public ArrayList items;
    public Activity activity;
    public boolean footerEnabled = false;
    public GridLayoutManager layoutManager;
    public ActionCallback clickListener;
    public ListingActions config;
    /**
     * Compared ignoring case; "1" or "2" selects product cards for all items.
     */
    public String layoutType = "";
    public boolean showProgress = true;
    /**
     * When non-blank, it must be a string that Color.parseColor accepts, such as "#RRGGBB"; it
     * tints product cards and the loading footer.
     */
    public String highlightColor = "";
    public boolean videoMode = false;
    public String mediaType;
    public ArrayList filters;

    /**
     * Only flips the flag; getItemCount and getItemViewType use the new value the next time the
     * RecyclerView asks.
     */
    public void setFooterEnabled(boolean flag) {
        footerEnabled = flag;
    }

    /**
     * Example: 10 items with the footer enabled gives 11 rows, and the footer sits at position 10.
     */
    @Override
    public int getItemCount() {
        if (footerEnabled) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same three values are mapped to layouts in onCreateViewHolder: -1 footer, -3
        // product, -2 business.
        if (footerEnabled && position >= items.size()) {
            return -1;
        }
        if (layoutType.equalsIgnoreCase("1") || layoutType.equalsIgnoreCase("2")) {
            return -3;
        } else {
            return -2;
        }
    }

    /**
     * Example: with a span count of 2, the footer takes both columns and each result takes one.
     * When the footer is disabled, no position reaches items.size(), so every row gets a span of
     * 1.
     */
    public int spanSizeFor(int position) {
        if (isFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }

    public void setShowProgress(boolean flag) {
        showProgress = flag;
    }

    public final boolean isFooterPosition(int position) {
        return position >= items.size();
    }

    /**
     * Field initializers run before the constructor body, so this lookup exists by the time
     * applySpanLookup is called there.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return spanSizeFor(position);
        }
    };

    public void applySpanLookup() {
        layoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    /**
     * The CategoryFragment is kept as the ActionCallback; in this adapter it is used only for the
     * footer retry, and footer binding is skipped when it is null.
     */
    public ResultsAdapter(Activity activity, ArrayList items, GridLayoutManager layoutManager, ListingActions config,
                          CategoryFragment clickListener, String layoutType, String highlightColor, String mediaType, ArrayList filters) {
        this.activity = activity;
        this.items = items;
        Logger.log("Alex here data size" + items.size());
        this.layoutManager = layoutManager;
        this.clickListener = clickListener;
        this.config = config;
        this.layoutType = layoutType;
        this.highlightColor = highlightColor;
        this.mediaType = mediaType;

        this.filters = filters;
        // Replaces any span lookup the layout manager had before.
        applySpanLookup();
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public JdCustomTextView retryText;
        public RelativeLayout retryLayout;
        public RelativeLayout loadingLayout;
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            retryText = itemView.findViewById(ResourceIds.retryText);
            retryLayout = itemView.findViewById(ResourceIds.retryLayout);
            loadingLayout = itemView.findViewById(ResourceIds.loadingLayout);
            progressBar = itemView.findViewById(ResourceIds.loadingProgress);

        }
    }


    /**
     * Dispatches on the holder class created in onCreateViewHolder rather than on the view type
     * number.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {


        if (holder instanceof BusinessViewHolder) {


            final ResultPageListModel businessItem = (ResultPageListModel) items.get(listPosition);
            BusinessViewHolder businessHolder = (BusinessViewHolder) holder;
            try {
                // The play icon shows when the item has a non-empty video URL.
                if (businessItem.getVideoData() != null && businessItem.getVideoData().getUrl() != null
                        && businessItem.getVideoData().getUrl().length() > 0) {
                    businessHolder.actionIcon.setVisibility(View.VISIBLE);
                } else {
                    businessHolder.actionIcon.setVisibility(View.GONE);
                }


            } catch (Exception ex) {
                // nothing
            }

            // Video mode, or a mediaType containing "Video" or "video", forces the icon on even
            // without a URL; mediaType must be non-null here.
            if (videoMode || mediaType.contains("Video") || mediaType.contains("video")) {
                businessHolder.actionIcon.setVisibility(View.VISIBLE);
            }
            // Overwrites the item's button data with the shared filters list on every bind.
            businessItem.setMTxnbtndata(filters);
            businessHolder.bindData(activity, businessItem, config, null);


        } else if (holder instanceof ProductViewHolder) {


            final ResultPageListModel businessItem = (ResultPageListModel) items.get(listPosition);
            ProductViewHolder productHolder = (ProductViewHolder) holder;

            // Applied only when set; a recycled card keeps whatever background it had before.
            if (highlightColor.trim().length() > 0) {
                productHolder.contentLayout.setBackgroundColor(Color.parseColor(highlightColor));
            }

            try {
                if (businessItem.getVideoData() != null && businessItem.getVideoData().getUrl() != null
                        && businessItem.getVideoData().getUrl().length() > 0) {
                    productHolder.videoCard.setVisibility(View.VISIBLE);
                } else {
                    productHolder.videoCard.setVisibility(View.GONE);
                }


            } catch (Exception ex) {
                // nothing
            }


            businessItem.setMTxnbtndata(filters);
            productHolder.bindProduct(activity, businessItem);
        } else if (holder instanceof LoadMoreViewHolder && clickListener != null) {

            // While loading, the retry row is hidden and its listener is cleared, so a recycled
            // footer cannot fire an old retry.
            if (showProgress) {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                // The tint is set only together with the highlight background, and any failure is
                // ignored.
                if (highlightColor != null && highlightColor.trim().length() > 0) {
                    ((LoadMoreViewHolder) holder).loadingLayout.setBackgroundColor(Color.parseColor(highlightColor));
                    try {
                        ((LoadMoreViewHolder) holder).progressBar.setIndeterminateTintList(
                                ColorStateList.valueOf(ContextCompat.getColor(activity, DrawableResIds.progressColor)));
                    } catch (Exception ex) {
                        // safe ignore
                    }

                }
                ((LoadMoreViewHolder) holder).retryLayout.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).retryText.setOnClickListener(null);
            } else {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).retryLayout.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).retryText.setOnClickListener(new View.OnClickListener() {
                    // The retry tap calls refresh on the callback; exceptions from it are
                    // swallowed.
                    @Override
                    public void onClick(View v) {
                        try {
                            clickListener.refresh();
                        } catch (Exception ex) {
                            // safe ignore
                        }

                    }
                });
            }
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Inflating from the application context gives these views the application theme rather
        // than the activity's.
        if (viewType == -1) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance())
                    .inflate(LayoutIds.itemLoadMore, parent, false);
            return new LoadMoreViewHolder(view);
        } else if (viewType == -3) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance())
                    .inflate(LayoutIds.itemProduct, parent, false);
            return new ProductViewHolder(view);
        } else {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance())
                    .inflate(LayoutIds.itemBusiness, parent, false);
            return new BusinessViewHolder(view);
        }


    }
}
