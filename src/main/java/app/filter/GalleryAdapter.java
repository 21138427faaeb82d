/*
 * Shows ResultPageListModel items in a RecyclerView, and one viewType decides the layout and
 * holder class for every row. The constructor adds a scroll listener that records the first fully
 * visible position in selectedIndex. It then passes that position to the outer view holder it was
 * given: it either repaints the indicator dots that populateThumbnails builds, or moves the
 * StripAdapter highlight and rebinds the ListingViewHolder2 with the item at that position.
 * Binding hands each holder the adapter's shared activity, listener, dataHelper and source fields.
 */
package app.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import catalogue.PositionListener;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {
    public int viewType = 0;
    /**
     * Static, so one value serves every instance. It is compared with viewType in both the scroll
     * listener and onCreateViewHolder, so changing it changes which layout and holder every
     * adapter creates.
     */
    public static int typeVideo;
    public ArrayList items = new ArrayList();
    public ListingActions listener;
    public Activity activity;
    public PositionListener dataHelper;
    public String sourceName;
    public String sourceTag = "";
    public String sourceId = "";
    public int margin;
    public RecyclerView recyclerView;
    /**
     * Starts at -1 so the first scroll that fully shows any item, position 0 included, counts as a
     * change.
     */
    public int selectedIndex = -1;

    public GalleryAdapter(int viewType,Activity activity, ArrayList items, ListingActions listener, PositionListener dataHelper, String sourceName, String sourceTag, String sourceId,RecyclerView recyclerView,RecyclerView.ViewHolder viewHolder) {
        this.viewType = viewType;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.dataHelper = dataHelper;
        this.sourceName = sourceName;
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
        this.recyclerView = recyclerView;
        // Converts 10 dp to pixels and truncates. A density of 2.0 gives 20 px, and a density of
        // 2.625 gives 26.25, stored as 26.
        margin = (int)(10 * Justdialb2bApplication.getInstance().getResources ().getDisplayMetrics().density);

        // Keeps the indicator dots or the thumbnail strip in step with the first fully visible item
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only when the position differs from the last one, so a scroll does not
                // repaint on every pixel. A result of -1 means no item is fully visible, for
                // example midway between pages, and the last selection is kept. This cast sits
                // outside the try block, so the RecyclerView must use a LinearLayoutManager.
                if(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != selectedIndex && ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != -1 ) {
                    selectedIndex = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    try {
                        if(viewType == typeVideo && viewHolder instanceof NestedListViewHolder ) {
                            // Only up to ten dots exist, so when selectedIndex is 10 or more no
                            // dot matches and every dot shows as inactive.
                            for(int i = 0;i < ((NestedListViewHolder)viewHolder).subListContainer.getChildCount();i++) {
                                LinearLayout linearLayout = (LinearLayout) ((NestedListViewHolder)viewHolder).subListContainer.getChildAt(i);
                                if(linearLayout != null) {
                                    // Relies on the dot ImageView being the first child of each
                                    // inflated layout.
                                    ImageView imageView = (ImageView) linearLayout.getChildAt(0);
                                    if(i == selectedIndex) {
                                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), imageView, DrawableIds.indicator_active);
                                    } else {
                                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), imageView, DrawableIds.indicator_inactive);
                                    }
                                }
                            }
                        } else if(viewHolder instanceof ListingViewHolder2) {
                            // Moves the strip highlight, refreshes it, and then rebinds the outer
                            // holder so it shows the details of the newly selected item. Any cast
                            // or index failure is caught below.
                            if(((ListingViewHolder2) viewHolder).callList != null && ((ListingViewHolder2) viewHolder).callList.getAdapter() != null && ((ListingViewHolder2) viewHolder).callList.getAdapter() instanceof StripAdapter) {
                                ((StripAdapter) ((ListingViewHolder2) viewHolder).callList.getAdapter()).setSelectedPosition(selectedIndex);
                                ((StripAdapter) ((ListingViewHolder2) viewHolder).callList.getAdapter()).notifyDataSetChanged();
                                ((ListingViewHolder2) viewHolder).bindData((ResultPageListModel)items.get(selectedIndex),activity,listener);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The dots are built only here, from items as they are at construction.
        if(viewHolder instanceof NestedListViewHolder) {
            populateThumbnails(((NestedListViewHolder)viewHolder).subListContainer);
        }

    }

    // Adds one indicator dot per item, at most ten; hidden when there is only one item
    public final void populateThumbnails(LinearLayout subListContainer) {
        try {
            // Clearing the container first means a repeated call replaces the dots instead of
            // adding more.
            subListContainer.removeAllViews();
            // An empty list also falls into the hidden branch.
            if(items.size() > 1) {
                subListContainer.setVisibility(View.VISIBLE);
                int limit = items.size();
                if(limit  > 10) {
                    limit = 10;
                }
                for(int i = 0;i < limit;i++) {
                    LayoutInflater layoutInflater = LayoutInflater.from(Justdialb2bApplication.getInstance());
                    // The layout is inflated with no parent. The ImageView's layout params come
                    // from its own parent inside that layout, which must be a LinearLayout for the
                    // cast below to work.
                    View layout = layoutInflater.inflate(LayoutIds.app_overlay1, null);
                    ImageView imageView = (ImageView) layout.findViewById(ResourceIds.indicator);
                    // The first dot starts active with no margin, and each later dot is pushed
                    // right by margin. With three items, dot 0 is active and dots 1 and 2 are
                    // inactive, each 10 dp from the previous dot.
                    if(i == 0) {
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), imageView, DrawableIds.indicator_active);
                    } else {
                        AppUtils.setImageFromResource(Justdialb2bApplication.getInstance(), imageView, DrawableIds.indicator_inactive);
                        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams)imageView.getLayoutParams();
                        ll.leftMargin = margin;
                        imageView.setLayoutParams(ll);
                    }
                    subListContainer.addView(layout);
                }
            } else {
                subListContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches cast the item to ResultPageListModel, so a list holding any other type
        // throws here.
        if(holder instanceof ResultViewHolder) {
            ResultPageListModel businessItem = (ResultPageListModel)items.get(position);
            ((ResultViewHolder)holder).setViewMode(viewType);
            ((ResultViewHolder)holder).bind(businessItem,activity, listener, dataHelper, position, sourceTag, sourceId);
        } else if(holder instanceof SearchResultViewHolder) {
            ResultPageListModel businessItem = (ResultPageListModel) items.get(position);
            ((SearchResultViewHolder)holder).setViewType(viewType);
            ((SearchResultViewHolder)holder).bind(businessItem, activity, listener, dataHelper, position, sourceTag, sourceId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // The per-position type argument is ignored: the adapter-wide viewType picks one layout
        // for every row.
        if(viewType == typeVideo) {
            View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.app_video_item, viewGroup, false);
            viewHolder = new ResultViewHolder(view,sourceName);
        } else {
            View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.app_gallery_item, viewGroup, false);
            viewHolder = new SearchResultViewHolder(view,sourceName);
        }

        return viewHolder;
    }

}
