/*
 * Feeds a grid RecyclerView with a list of HomeSection rows followed by one footer row, and
 * answers sticky-header and span-size queries for that same list. getItemViewType returns each
 * row's own position, so onCreateViewHolder receives the position, picks a holder from the
 * section's banner or category type id, and binds every data-taking section holder right there.
 * onBindViewHolder then fills only banner cells and the footer. Banner cells take one span and
 * alternate side margins counted from firstGridPosition, and the footer state follows
 * footerEnabled, footerClickable, loadListener and the hosting fragment.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import app.filter.ResultPageListModel;
import home.ActionHandler;
import com.selraren.android.player.ItemSource;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

/**
 * Sticky-header callback, ItemSource and span source all read the same items list; any position at
 * or past items.size() is the footer.
 */
public class HomeTabAdapter extends RecyclerView.Adapter implements StickyHeaderDecoration.Callback, ItemSource {

    /**
     * Raw list; every entry below size() is cast to HomeSection, and the footer sits at index
     * size().
     */
    public ArrayList items = new ArrayList();
    public Activity activity;
    /**
     * Checked for HomeAllTabFragment2 to read selectedTab and currentTab and to mark cells
     * visible; may be null.
     */
    public Fragment fragment;
    public LoadMoreListener footerAction;
    /**
     * Handed to the auto-scroll holders only when they are created, so it must be set before those
     * rows first appear.
     */
    public Selectable clickListener;
    public GridLayoutManager gridManager;
    /**
     * Only stored by setFooterEnabled; a change shows once the footer row is bound again.
     */
    public boolean footerEnabled = false;
    /**
     * Read on footer bind when footerEnabled holds and footerAction is set: true shows load-more
     * with the spinner, false shows retry with a tap that calls footerAction.refresh().
     */
    public boolean footerClickable = true;
    /**
     * Passed to ProductViewHolder2 and to setForceDefaultImage on grid cells.
     */
    public boolean playEnabled = true;
    public ItemActionListener loadListener;
    /**
     * Adapter position of the first banner row whose holder was created; it stays 0 until then,
     * and the margin parity counts from it.
     */
    public int firstGridPosition=0;
    /**
     * Passed to each section holder's bind; the constructor replaces this default with its
     * argument.
     */
    public TabItem config = new TabItem();

    /**
     * Attached to each banner item just before it is bound, so the holders read them from the
     * item.
     */
    public ArrayList extraIds, otherIds;
    public HomeTabAdapter(Activity activity, ArrayList items, Fragment fragment, GridLayoutManager gridManager, LoadMoreListener footerAction,TabItem config) {
        this.activity = activity;
        this.items = items;
        this.fragment = fragment;
        this.gridManager = gridManager;
        this.footerAction = footerAction;
        this.config = config;
        // spanLookup is a field initializer, so it is already set when the constructor body runs
        // this; gridManager must be non-null.
        applySpanLookup();
    }

    /**
     * A header is a section with no banner and category type id 29; footer positions, and any
     * lookup that throws (such as an entry that is not a HomeSection), count as not a header.
     */
    @Override
    public boolean isHeaderPosition(int position) {
        try {
            if (!isFooterPosition(position)) {
                if (((HomeSection) items.get(position)).getBanner() == null && ((HomeSection) items.get(position)).getCategoryTypeId() == 29) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Every branch, a failed lookup included, yields the same layout.
     */
    @Override
    public int getHeaderLayout(int position) {
        try {
            if ((((HomeSection) items.get(position))).getCategoryTypeId() == 29) {
                return LayoutIds.item_headersub1;
            } else {
                return LayoutIds.item_headersub1;
            }
        } catch (Exception e) {

            return LayoutIds.item_headersub1;
        }

    }

    /**
     * This adapter gives headers no extra object and bindHeaderView fills nothing, so the header
     * layout appears as inflated.
     */
    @Override
    public Object getExtra(int position) {
        return null;
    }


    @Override
    public void bindHeaderView(View view, int position) {
    }

    /**
     * Walks back to the nearest header at or before position; with headers at 2 and 6, position 9
     * gives 6 and position 4 gives 2. When none exists, position drops below 0 and is clamped to 0
     * even if row 0 is not a header.
     */
    @Override
    public int getHeaderPositionFor(int position) {
        while (!isHeaderPosition(position)) {
            position--;
            if (position < 0) {
                position = 0;
                break;
            }
        }
        return position;
    }

    /**
     * changed true starts the auto-scroll of an AutoScrollViewHolder2 or the timer of an
     * AutoScrollViewHolder, false pauses it; other holders are left alone and any exception is
     * dropped.
     */
    public void updateHolderState(boolean changed, RecyclerView.ViewHolder holder) {
        try {
            if (holder instanceof AutoScrollViewHolder2) {
                if (!changed) {
                    ((AutoScrollViewHolder2) holder).pauseAutoScroll();
                } else {

                    ((AutoScrollViewHolder2) holder).startAutoScroll(activity);
                }
            } else if (holder instanceof AutoScrollViewHolder) {
                if (!changed) {
                    ((AutoScrollViewHolder) holder).pauseTimer();
                } else {
                    ((AutoScrollViewHolder) holder).startTimer(activity);
                }
            }
        }catch (Exception e){

        }

    }


    /**
     * One more than the section count: the footer row is always present, even while footerEnabled
     * is false.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    // the view type is the adapter position; -1 marks the footer
    @Override
    public int getItemViewType(int position) {
        // Since no two rows share a view type, the recycled-view pool only hands a holder back for
        // the same position, which is what lets onCreateViewHolder bind section data once.
        return position >= items.size() ? -1 : position;
    }


    public void setFooterEnabled(boolean enabled) {
        Logger.logMessage("Alex here enable footer ");
        // No notify call follows, so the caller must rebind the footer for the change to show.
        this.footerEnabled = enabled;
    }

    /**
     * The footer, and sections without a banner whose type id is 0 or above, span the full row;
     * banner cells and bannerless sections with a negative id such as -1 take one span. With span
     * count 2, two banner cells share a row.
     */
    public int getSpanSizeAt(int p) {
        if (isFooterPosition(p)) {
            return gridManager.getSpanCount();
        }
        if (((HomeSection) items.get(p)).getBanner() == null && (((HomeSection) items.get(p)).getCategoryTypeId()) >= 0) {
            return gridManager.getSpanCount();
        }
        return 1;
    }

    public final boolean isFooterPosition(int position) {
        return position >= items.size();
    }

    public void setClickListener(Selectable clickListener) {
        this.clickListener = clickListener;
    }

    public void setPlayEnabled(boolean playEnabled) {

        this.playEnabled = playEnabled;
    }

    /**
     * Finds the footer's message text, retry, load-more, loading and end containers and progress
     * bar once, at creation.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {


        public TextView messageText = null;
        public RelativeLayout retryLayout, loadMoreLayout;
        public LinearLayout loadingLayout, endLayout;
        public ProgressBar progressBar = null;

        public FooterHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(ResourceIds.AFT_FHV_TXT_MSG);
            retryLayout = itemView.findViewById(ResourceIds.AFT_FHV_LAY_RETRY);
            loadMoreLayout = itemView.findViewById(ResourceIds.AFT_FHV_LAY_LOAD_MORE);
            loadingLayout = itemView.findViewById(ResourceIds.AFT_FHV_LAY_LOADING);
            endLayout = itemView.findViewById(ResourceIds.AFT_FHV_LAY_END_TEXT);
            progressBar = itemView.findViewById(ResourceIds.AFT_FHV_PROG_PROGRESS);
        }
    }

    public void applySpanLookup() {
        gridManager.setSpanSizeLookup(spanLookup);
    }

    /**
     * Delegates every span query to getSpanSizeAt, so span sizes follow the current items list.
     */
    public GridLayoutManager.SpanSizeLookup spanLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getSpanSizeAt(position);
        }
    };


    public void setExtraIds(ArrayList extraIds) {
        this.extraIds = extraIds;
    }

    public void setOtherIds(ArrayList otherIds) {
        this.otherIds = otherIds;
    }

    /**
     * Carries no data; used for type-29 header rows, whose layout needs no binding.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);

        }


    }

    /**
     * Only banner cells and the footer are filled here; section holders were bound in
     * onCreateViewHolder and the NestedListHolder branch does nothing. Any exception ends binding
     * for that row silently.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ProductViewHolder2) {
                Logger.logMessage("Alex here TypeReccomedationVideoGridHolder "+position);
                // Rows of this holder type carry their data in the section's banner.
                ResultPageListModel dataItem = (((HomeSection) items.get(position))).getBanner();
                ((ProductViewHolder2) holder).bindProduct(activity, dataItem, playEnabled, null);

                // A video is bound only when the item has a video URL and playEnabled is false; in
                // every other case the player attached to the view is released and the view
                // hidden, so no player from an earlier bind keeps running.
                if (dataItem.getVideoData() != null && dataItem.getVideoData().getUrl() != null) {
                    if (!playEnabled) {
                        Logger.logMessage("Alex here TypeReccomedationVideoGridHolder 123"+position);
                        ((ProductViewHolder2) holder).bindVideoItem(position, dataItem.getVideoData(), loadListener);
                    } else {
                        Logger.logMessage("Alex here TypeReccomedationVideoGridHolder 1234"+position);
                        try {
                            if (((ProductViewHolder2) holder).playerView.getPlayer() != null) {
                                ((ProductViewHolder2) holder).playerView.getPlayer().release();
                            }
                            ((ProductViewHolder2) holder).playerView.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }

                    }
                } else {
                    Logger.logMessage("Alex here TypeReccomedationVideoGridHolder 1234"+position);
                    try {
                        if (((ProductViewHolder2) holder).playerView.getPlayer() != null) {
                            ((ProductViewHolder2) holder).playerView.getPlayer().release();
                        }
                        ((ProductViewHolder2) holder).playerView.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            }
            if (holder instanceof ActionHandler) {

                // grid cell index, its parity decides the side margins
                int cel = position-firstGridPosition;

                ResultPageListModel dataItem = (((HomeSection) items.get(position))).getBanner();

                // Negative cel (rows above the first banner) keep their margins. With
                // firstGridPosition 4, position 4 gives cel 0 and margins 10dp left, 5dp right;
                // position 5 gives cel 1 and 5dp left, 10dp right, so a pair has a 10dp inner gap.
                // Top is 11dp and bottom 1dp on both sides.
                if(  cel>=0)
                {
                    try {

                        if (cel % 2 == 0)
                        {
                            // The casts need LinearLayout parents for both clickArea and
                            // keyItemsContainer; a failure is printed and binding goes on.
                            LinearLayout.LayoutParams para =(LinearLayout.LayoutParams)((ActionHandler) holder).clickArea.getLayoutParams();
                            para.setMargins((int) (AppUtils.dpToPixels(10, activity)),(int) (AppUtils.dpToPixels(11, activity)),(int) (AppUtils.dpToPixels(5, activity)),(int) (AppUtils.dpToPixels(1, activity)));
                            ((ActionHandler) holder).clickArea.setLayoutParams(para);

                            LinearLayout.LayoutParams parakeyItems =(LinearLayout.LayoutParams)((ActionHandler) holder).keyItemsContainer.getLayoutParams();
                            parakeyItems.setMargins((int) (AppUtils.dpToPixels(10, activity)),(int) (AppUtils.dpToPixels(11, activity)),(int) (AppUtils.dpToPixels(5, activity)),(int) (AppUtils.dpToPixels(1, activity)));
                            ((ActionHandler) holder).keyItemsContainer.setLayoutParams(parakeyItems);

                        } else {

                            LinearLayout.LayoutParams para =(LinearLayout.LayoutParams)((ActionHandler) holder).clickArea.getLayoutParams();
                            para.setMargins((int) (AppUtils.dpToPixels(5, activity)),(int) (AppUtils.dpToPixels(11, activity)),(int) (AppUtils.dpToPixels(10, activity)),(int) (AppUtils.dpToPixels(1, activity)));
                            ((ActionHandler) holder).clickArea.setLayoutParams(para);

                            LinearLayout.LayoutParams parakeyItems =(LinearLayout.LayoutParams)((ActionHandler) holder).keyItemsContainer.getLayoutParams();
                            parakeyItems.setMargins((int) (AppUtils.dpToPixels(5, activity)),(int) (AppUtils.dpToPixels(11, activity)),(int) (AppUtils.dpToPixels(10, activity)),(int) (AppUtils.dpToPixels(1, activity)));
                            ((ActionHandler) holder).keyItemsContainer.setLayoutParams(parakeyItems);

                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                // An item with hot-key data is bound as key items only; the overlay, ids and
                // product or video binding below are skipped for it.
                if (  dataItem.getHotKeyItem() != null) {
                    ((ActionHandler) holder).bindKeyItems(activity,dataItem.getHotKeyItem(),position, loadListener);
                } else {
                    ((ActionHandler) holder).setForceDefaultImage(playEnabled);


                    try {
                        // The play overlay shows only for a non-blank video URL; a whitespace-only
                        // URL or an exception hides it.
                        if (dataItem.getVideoData() != null && dataItem.getVideoData().getUrl() != null && dataItem.getVideoData().getUrl().trim().length() > 0) {
                            ((ActionHandler) holder).playOverlay.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ((ActionHandler) holder).playOverlay.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ((ActionHandler) holder).playOverlay.setVisibility(View.GONE);
                    }
                    if (fragment != null && fragment instanceof HomeAllTabFragment2) {
                        ((ActionHandler) holder).markVisible();
                    }
                    // Set before binding so the holder can read them from the item; both are null
                    // when setExtraIds or setOtherIds was never called.
                    dataItem.setMTxnbtndata(extraIds);
                    dataItem.setMTxtbtndata(otherIds);

                    // A video item is bound as a playable video only inside HomeAllTabFragment2
                    // with selectedTab 1; everywhere else it is bound like a product.
                    if (dataItem.getVideoData() != null && dataItem.getVideoData().getUrl() != null && dataItem.getVideoData().getUrl().trim().length() > 0) {
                        if (fragment instanceof HomeAllTabFragment2) {
                            if(((HomeAllTabFragment2)fragment).selectedTab ==1)
                            {
                                ((ActionHandler) holder).bindVideo(activity, dataItem,position, loadListener);
                            }
                            else
                            {
                                ((ActionHandler) holder).bindProduct(activity, dataItem,position, loadListener);
                            }
                        }
                        else
                        {
                            ((ActionHandler) holder).bindProduct(activity, dataItem,position, loadListener);
                        }

                    } else {
                        ((ActionHandler) holder).bindProduct(activity, dataItem,position, loadListener);
                    }


                }

            }
             else if (holder instanceof NestedListHolder) {
            }


            else if (holder instanceof FooterHolder) {
                // With the footer off, the end text and load-more container show while loading,
                // retry and the spinner are hidden.
                if (!footerEnabled) {
                    ((FooterHolder) holder).loadingLayout.setVisibility(View.GONE);
                    ((FooterHolder) holder).endLayout.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).loadMoreLayout.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).retryLayout.setVisibility(View.GONE);
                    ((FooterHolder) holder).progressBar.setVisibility(View.GONE);

                } else {
                    // The loading state shows only when a load listener exists and the fragment's
                    // currentTab equals the section count, which is the footer's own index.
                    if(loadListener!=null && fragment !=null && fragment instanceof HomeAllTabFragment2 && ((HomeAllTabFragment2)fragment).currentTab ==this.items.size())
                    {
                        ((FooterHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                        ((FooterHolder) holder).endLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        ((FooterHolder) holder).loadingLayout.setVisibility(View.GONE);
                        ((FooterHolder) holder).endLayout.setVisibility(View.VISIBLE);
                        // Without footerAction, the load-more and retry containers keep whatever
                        // visibility they had.
                        if (footerAction != null) {
                            // Clearing the click listener on the load-more path stops a retry tap
                            // set on an earlier bind from still firing.
                            if (footerClickable) {
                                ((FooterHolder) holder).loadMoreLayout.setVisibility(View.VISIBLE);
                                ((FooterHolder) holder).progressBar.setVisibility(View.VISIBLE);
                                ((FooterHolder) holder).retryLayout.setVisibility(View.GONE);
                                ((FooterHolder) holder).messageText.setOnClickListener(null);
                            } else {
                                ((FooterHolder) holder).loadMoreLayout.setVisibility(View.GONE);
                                ((FooterHolder) holder).retryLayout.setVisibility(View.VISIBLE);
                                ((FooterHolder) holder).messageText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // A refresh failure is dropped; the footer keeps its
                                            // retry state until it is bound again.
                                            footerAction.refresh();
                                        } catch (Exception e) {

                                        }
                                    }
                                });

                            }
                        }
                    }


                    }

                }

        } catch (Exception e) {

        }
    }

    /**
     * viewType equals the adapter position, so items.get(viewType) is this row's section; -1 is
     * the footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.footer_home_tab_view, parent, false);
            return new FooterHolder(view);
        } else {
            // Any section with a banner becomes a grid cell, whatever its type id.
            if (((HomeSection) items.get(viewType)).getBanner() != null) {
                // Keeps the first banner position seen; a banner at position 0 leaves it 0, which
                // already matches.
                if(firstGridPosition==0)
                {
                    firstGridPosition = viewType;
                }
                View view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.result_universal_two, parent, false);
                return new ActionHandler(view);
            }
            // Maps the category type id to a holder type: each listed positive id maps to itself,
            // unlisted positive ids and 0 become 0, -1 stays -1, and any other negative id becomes
            // 0.
            int type = -1;
            if (((HomeSection) items.get(viewType)).getCategoryTypeId() > 0) {
                switch (((HomeSection) items.get(viewType)).getCategoryTypeId()) {
                    case 17:
                        type = 17;
                        break;
                    case 4:
                        type = 4;
                        break;
                    case 2:
                        type = 2;
                        break;
                    case 5:
                        type = 5;
                        break;
                    case 6:
                        type = 6;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 10:
                        type = 10;
                        break;
                    case 7:
                        type = 7;
                        break;
                    case 3:
                        type = 3;
                        break;
                    case 29:
                        type = 29;
                        break;
                    case 11:
                        type = 11;
                        break;
                    case 12:
                        type = 12;
                        break;
                    case 13:
                        type = 13;
                        break;
                    case 14:
                        type = 14;
                        break;
                    case 15:
                        type = 15;
                        break;
                    case 16:
                        type = 16;
                        break;
                    case 18:
                        type = 18;
                        break;
                    case 19:
                        type = 19;
                        break;
                    case 20:
                        type = 20;
                        break;
                    case 21:
                        type = 21;
                        break;
                    case 28:
                        type = 28;
                        break;
                    case 8:
                        type = 8;
                        break;
                    case 23:
                        type = 23;
                        break;
                    case 24:
                        type = 24;
                        break;

                    case 36:
                        type = 36;
                        break;
                    case 9:
                        // Id 9 with a null or empty item list falls back to the plain empty view
                        // instead of SectionHolder2.
                        if(((HomeSection) items.get(viewType)).getItems()!=null && ((HomeSection) items.get(viewType)).getItems().size()>0){
                        type = 9;}
                        else{
                            type =0;
                        }
                        break;
                    case 35:
                        type = 35;
                        break;
                    case 25:
                        type = 25;
                        break;
                    case 38:
                        type = 38;
                        break;
                    case 26:
                        type = 26;
                        break;
                    default:
                        type = 0;
                        break;
                }
            } else if (-1 == ((HomeSection) items.get(viewType)).getCategoryTypeId()) {
                type = -1;
            } else {
                type = 0;
            }
            // Each data-taking holder is bound here, once, with the section at this position;
            // onBindViewHolder does not bind it again.
            if (type == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.subtab_nested_view, parent, false);
                NestedListHolder holder = new NestedListHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 2) {

                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.category_banner_two_view, parent, false);
                BannerViewHolder2 holder = new BannerViewHolder2(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;

            } else if (type == 3) {

                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tab_category_holder_view, parent, false);
                SectionHolder holder = new SectionHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.category_banner_holder2_view, parent, false);
                BannerHolder2 holder = new BannerHolder2(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 5) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.subtab_section_view3, parent, false);
                SectionViewHolder3 holder = new SectionViewHolder3(view, activity);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 6) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.horizontal_view, parent, false);
                HorizontalSectionViewHolder holder = new HorizontalSectionViewHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 7) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.category_section_horizontal_view, parent, false);
                HorizontalSectionHolder holder = new HorizontalSectionHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 8) {
                // Types 8, 11, 14, 15, 16, 17 and 20 get the same empty PlainViewHolder as the
                // final fallback.
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            } else if (type == 9) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.related_searches_view, parent, false);
                SectionHolder2 holder = new SectionHolder2(view, activity);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 10) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.auto_scroll_view, parent, false);
                AutoScrollViewHolder2 holder = new AutoScrollViewHolder2(view);
                // The click callback is set before bind; a clickListener set after this row is
                // created never reaches this holder.
                holder.setCallback(clickListener);
                holder.bind(activity, (HomeSection) items.get(viewType), fragment, config);
                return holder;
            } else if (type == 11) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            } else if (type == 12) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.category_single_banner_holder_view, parent, false);
                BannerHolder holder = new BannerHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 13) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.section_vertical_view, parent, false);
                ScrollSectionViewHolder holder = new ScrollSectionViewHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 14) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            } else if (type == 15) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            } else if (type == 16) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            } else if (type == 17) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            } else if (type == 18) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.topbook_home_tab_view, parent, false);
                GridSectionHolder holder = new GridSectionHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 19) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.test_driven_video_view, parent, false);
                GridRowHolder holder = new GridRowHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 20) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            }
            else if (type == 29) {
                // Header rows get a bare layout and no binding; isHeaderPosition marks these same
                // rows as headers.
                return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_header11, parent, false));
            } else if (type == 28) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.section_with_tag_view, parent, false);
                SectionViewHolder holder = new SectionViewHolder(view, activity);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 21) {

                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tab_category_holder_view, parent, false);
                CarouselViewHolder holder = new CarouselViewHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 23) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tab_category_holder_view, parent, false);
                SectionViewHolder2 holder = new SectionViewHolder2(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 24) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tab_category_holder_view, parent, false);
                SectionHolder3 holder = new SectionHolder3(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 26) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tab_category_holder_view, parent, false);
                SectionViewHolder4 holder = new SectionViewHolder4(view);
                holder.bindSection(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 35) {

                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tab_category_holder_view, parent, false);
                BannerViewHolder holder = new BannerViewHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 36) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_pager_three, parent, false);
                AutoScrollViewHolder holder = new AutoScrollViewHolder(view);
                holder.setCallback(clickListener);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 38) {

                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.category_grid_section_data, parent, false);
                GridSectionViewHolder holder = new GridSectionViewHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == -1) {
                // getSpanSizeAt gives these bannerless -1 rows a single span.
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.category_orange_view, parent, false);
                OrangeStripViewHolder holder = new OrangeStripViewHolder(view);
                holder.bind(activity, (HomeSection) items.get(viewType), config);
                return holder;
            } else if (type == 25) {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tab_category_holder_view_new, parent, false);
                // The tab layout's head is hidden before the holder is built, and this holder is
                // set up with the fragment instead of config.
                View head = view.findViewById(ResourceIds.TCHW_HEAD);
                head.setVisibility(View.GONE);
                TabViewHolder holder = new TabViewHolder(view, activity);
                holder.setup(activity,fragment,(HomeSection) items.get(viewType));
                return holder;
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.empty_view_subtab, parent, false);
                return new PlainViewHolder(view);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Logger.logMessage("Alex here timer enableDisableAutoScroll onViewRecycled  " + recyclerView);

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);


    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * Passed to the grid cell binders and also needed for the footer's loading state.
     */
    public void setLoadListener(ItemActionListener loadListener) {
        this.loadListener = loadListener;
    }
}
