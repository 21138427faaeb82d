/*
 * Adapts a list of ReviewItem entries into a row of tappable filter tabs. Each row shows the
 * item's display text, styled as selected, disabled or normal. An entry is disabled when its
 * language is "fr" and reviewCount is zero. A tap on an enabled tab takes one of two paths. If a
 * ReviewsFragment was supplied through setFragment, the tap asks that fragment to switch filter.
 * Otherwise, if docId is non-blank, the tap opens a new ReviewsFragment with a bundle built from
 * the second constructor's fields. setSelectedPos and setReviewCount only store values, so the
 * rows change only when they are bound again.
 */
package app.review;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import resources.ColorIds;

import java.util.ArrayList;

public class ReviewHeaderAdapter extends RecyclerView.Adapter {

    private ArrayList<ReviewItem> reviews = new ArrayList<>();
    private int selectedPos = 0;
    private ArrayList<String> filteredReviews = new ArrayList<>();
    private Activity activity;
    Context context;
    /**
     * docId, name and area start empty and are set only by the second constructor. Opening a new
     * screen on tap needs a non-blank docId.
     */
    private String docId="",name="",area="",gdocIds,source;
    private long reviewCount = 0;
    private String headerTitle = "All Reviews",mode = "detail",sortOrder="",query="";
    private ReviewsFragment fragment;

    /**
     * The context must be an Activity, since it is cast. This constructor leaves docId empty, so a
     * tap has an effect only after setFragment has supplied a ReviewsFragment.
     */
    public ReviewHeaderAdapter(Context context, ArrayList<ReviewItem> reviews, int selectedPos,
                               String source) {
        this.context=context;
        activity=(Activity)context;
        this.reviews = reviews;
        this.selectedPos = selectedPos;
        this.source = source;
    }
    /**
     * This constructor stores the details passed on when a tap opens a new ReviewsFragment. The
     * context field stays null here.
     */
    public ReviewHeaderAdapter(Activity activity, ArrayList<ReviewItem> reviews, int selectedPos,
                               String docId, String name, String area, String gdocIds, long reviewCount, String source) {
        this.activity=activity;
        this.reviews = reviews;
        this.selectedPos = selectedPos;
        this.docId = docId;
        this.name = name;
        this.area = area;
        this.gdocIds = gdocIds;
        this.reviewCount = reviewCount;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView does not reuse a
     * holder from one position at another. onCreateViewHolder ignores the type and inflates the
     * same layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder  {

        RelativeLayout container;
        TextView label;



        public HeaderViewHolder(View v) {
            super(v);

            container = (RelativeLayout) v.findViewById(ResourceIds.headerItemContainer);
            label = (TextView )v.findViewById(ResourceIds.headerItemText);


        }
    }

    /**
     * The selected position is checked first, so it gets the selected style even when it is a
     * disabled "fr" entry. The same three styles are built twice: from the activity while it is
     * alive, and from the application instance when the activity is null or finishing.
     */
    public void bindHeader(HeaderViewHolder holder, final int position) {
        holder.label.setText(reviews.get(position).getDisplayText());
        if (activity != null && !activity.isFinishing()) {
            new StringBuilder().append(" AllReviewHeaderAdapter ").append(activity).append(" selectedPos==").append(selectedPos).append(" pos==").append(position).toString();
            if (selectedPos == (position)) {
                holder.label.setBackground(activity.getResources().getDrawable(DrawableIds.selectedTabBackground));
                holder.label.setTextColor(ContextCompat.getColor(activity, DrawableResIds.selectedTabText));
            } else {
                // "fr" entries are shown disabled while there are no such reviews
                if(reviewCount == 0 && reviews.get(position).getLanguage().equalsIgnoreCase("fr")){
                    holder.label.setTextColor(ContextCompat.getColor(activity, ColorIds.disabled_text));
                    holder.label.setBackground(activity.getResources().getDrawable(DrawableIds.disabledTabBackground));
                }else {
                    holder.label.setBackground(activity.getResources().getDrawable(DrawableIds.tabBackground));
                    holder.label.setTextColor(ContextCompat.getColor(activity, DrawableResIds.tabText));
                }
            }
        } else
        if (selectedPos == (position)) {
            holder.label.setBackground(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.selectedTabBackground));
            holder.label.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.selectedTabText));
        } else {
            if(reviewCount == 0 && reviews.get(position).getLanguage().equalsIgnoreCase("fr")){
                holder.label.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.disabled_text));
                holder.label.setBackground(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.disabledTabBackground));
            }else {
                holder.label.setBackground(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.tabBackground));
                holder.label.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), DrawableResIds.tabText));
            }
        }
        // The listener captures the position from this bind. The checks inside it read reviewCount
        // at tap time, not at bind time.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a disabled "fr" entry is ignored, which matches its disabled styling.
                if(reviewCount == 0 && reviews.get(position).getLanguage().equalsIgnoreCase("fr")){
                    return;
                }
                // Example: a tap at position 2 with no host fragment builds a bundle with pos=2,
                // smode set to that item's language and fcount set to the current reviewCount.
                if(fragment != null) {
                    fragment.selectFilter(position);
                }else {
                    if (docId != null && docId.trim().length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DOCID", docId);
                        bundle.putString("smode", reviews.get(position).getLanguage());
                        bundle.putInt("pos", position);
                        try {
                            bundle.putLong("fcount", reviewCount);
                        } catch (Exception e) {}
                        bundle.putString("gdocids", gdocIds);
                        bundle.putString("name", name);
                        bundle.putString("area", area);
                        bundle.putString(ReviewsFragment.REVIEW_TYPE_KEY, source);

                        // Without an activity the bundle is built, but no screen is opened.
                        if (activity != null) {
                            ReviewsFragment listFragment = new ReviewsFragment();
                            DeepLinkHandler.getInstance().openFragmentScreen(activity, listFragment,bundle, DeepLinkHandler.allReviewFragmentTag);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        bindHeader((HeaderViewHolder) holder, position);

    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.reviewHeaderItem, parent, false);
        return new HeaderViewHolder(v);
    }
    /**
     * Once set, the fragment takes every tap, and the new-screen path is no longer used.
     */
    public void setFragment(ReviewsFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * This stores the index only. Tab styles change after the caller rebinds the rows, for example
     * through notifyDataSetChanged.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        new StringBuilder().append(" setSelectedPos ").append(selectedPos).toString();
    }
    /**
     * A count of zero disables every "fr" entry, both on the next bind and for taps.
     */
    public void setReviewCount(long reviewCount) {
        this.reviewCount = reviewCount;
    }



}
