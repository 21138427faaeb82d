/*
 * Drives the home listing RecyclerView, where each entry of items is a HomeSection; the adapter
 * picks a holder, a grid span and sticky-header status from the section's banner and category type
 * id. getItemViewType returns the position itself, or -1 for the optional trailing footer.
 * onCreateViewHolder therefore reads the section at that index, inflates the matching layout and
 * binds most holders immediately. onBindViewHolder only handles banner product cells, which get
 * alternating side margins counted from headerOffset, the video product holder and the footer with
 * its load-more row. The constructor installs spanLookup on the shared GridLayoutManager, so span
 * sizes follow getSpanSizeForPosition from the start.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import app.filter.ResultPageListModel;
import com.selraren.android.player.ItemSource;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

/**
 * Also acts as the StickyHeaderDecoration callback, answering which positions are sticky headers
 * and which layout they use.
 */
public class ListingAdapter extends RecyclerView.Adapter implements StickyHeaderDecoration.Callback, ItemSource {

    /**
     * The constructor replaces this empty list with the caller's list object itself, so section
     * indexes equal adapter positions and the footer, if any, comes after the last one.
     */
    public ArrayList items = new ArrayList();

    public Activity activity;
    public Fragment fragment;
    public GridLayoutManager layoutManager;
    /**
     * showFooter adds one row after the sections. With a load-more listener set, footerComplete
     * picks the footer bar: true shows the primary bar and the label has no tap action, while
     * false shows the secondary bar and a tap on the label calls refresh().
     */
    public boolean showFooter = false, footerComplete = true;
    /**
     * Handed to AutoScrollViewHolder and AutoScrollViewHolder2 only when those holders are
     * created, so it must be set before they are laid out.
     */
    public Selectable pagingListener;
    public LoadMoreListener loadMoreListener;
    /**
     * Holds the position of the first banner section that got a holder; onBindViewHolder subtracts
     * it so banner cells are numbered from zero for margin alternation.
     */
    public int headerOffset = 0;
    /**
     * Placeholder that the constructor replaces with the passed styles, which holders receive when
     * they are created.
     */
    public TabItem styles = new TabItem();
    /**
     * Read by the footer to choose its row and passed to video holders; no method here assigns it,
     * so it stays null unless it is set directly.
     */
    public ItemActionListener callback;

    /**
     * Passed to each banner model through setMTxnbtndata when its cell is bound; it is null until
     * setFilteredList is called.
     */
    public ArrayList filteredList;

    /**
     * As a field initializer it already exists when the constructor body calls attachSpanLookup.
     */
    public GridLayoutManager.SpanSizeLookup spanLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {

            return getSpanSizeForPosition(position);

        }
    };

    /**
     * Keeps references to the passed list and layout manager rather than copies, so later changes
     * to them affect this adapter.
     */
    public ListingAdapter(Activity activity, ArrayList items, Fragment fragment, GridLayoutManager layoutManager, LoadMoreListener loadMoreListener, TabItem styles) {
        this.activity = activity;
        this.items = items;
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
        this.styles = styles;

        // Must run after layoutManager is assigned, because it calls setSpanSizeLookup on it.
        attachSpanLookup();
    }

    /**
     * Holder for the category 29 progress tile; it has no fields and nothing binds it.
     */
    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the footer's two alternative rows and, for the load-more row, two bars and a tappable
     * label; the static getters simply return the fields.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public RelativeLayout primaryBar, secondaryBar;
        public LinearLayout firstRow, secondRow;

        public FooterHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(ResourceIds.labelId);
            secondaryBar = (RelativeLayout) itemView.findViewById(ResourceIds.secondaryBarId);
            primaryBar = (RelativeLayout) itemView.findViewById(ResourceIds.primaryBarId);


            firstRow = (LinearLayout) itemView.findViewById(ResourceIds.firstRowId);
            secondRow = (LinearLayout) itemView.findViewById(ResourceIds.secondRowId);
        }

        public static RelativeLayout getPrimaryBar(FooterHolder holder) {
            return holder.primaryBar;
        }

        public static RelativeLayout getSecondaryBar(FooterHolder holder) {
            return holder.secondaryBar;
        }

        public static LinearLayout getFirstRow(FooterHolder holder) {
            return holder.firstRow;
        }

        public static LinearLayout getSecondRow(FooterHolder holder) {
            return holder.secondRow;
        }

        public static TextView getLabel(FooterHolder holder) {
            return holder.label;
        }
    }


    /* default header methods for sticky headers */

    @Override
    public boolean isHeaderPosition(int position) {
        // A position is a sticky header only when it is not a footer index, has no banner and has
        // category type id 29. Negative indexes, wrong element types and null sections all throw
        // here and are reported as not a header.
        try {
            if (isFooterIndex(position) || ((HomeSection) items.get(position)).getBanner() != null || !(((HomeSection) items.get(position)).getCategoryTypeId() == 29))
                return false;
            else
                return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Walks back from position to the nearest header at or before it. For example, with a header
     * only at 2, a query for 4 checks 4, 3 and 2 and returns 2. If no header exists, the walk
     * stops at 0 and returns 0 even though 0 is not a header.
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
     * Every path, including a failed lookup, returns LayoutIds.defaultLayout.
     */
    @Override
    public int getHeaderLayout(int headerPosition) {
        try {
            if (((HomeSection) items.get(headerPosition)).getCategoryTypeId() == 29) {
                return LayoutIds.defaultLayout;
            } else {
                return LayoutIds.defaultLayout;
            }
        } catch (Exception e) {
            return LayoutIds.defaultLayout;
        }
    }

    /**
     * No header data object is supplied for any position.
     */
    @Override
    public Object getHeaderItem(int position) {
        return null;
    }

    /**
     * Adds nothing to the header view.
     */
    @Override
    public void bindHeaderView(View header, int index) {

    }


    /* This is to reset holder state */
    public void setHolderTimerState(boolean isfirstPosition, RecyclerView.ViewHolder currentHolderAdded) {

        // Only auto-scrolling holders react. When isfirstPosition is true the pager or timer is
        // started with the activity; otherwise it is paused. Any other holder type is ignored, and
        // exceptions are swallowed.
        try {
            Logger.log("Arjun here timer firstposition 665767" + isfirstPosition);
            if (currentHolderAdded instanceof AutoScrollViewHolder2) {
                if (!isfirstPosition) {
                    ((AutoScrollViewHolder2) currentHolderAdded).pauseAutoScroll();
                } else {
                    ((AutoScrollViewHolder2) currentHolderAdded).startAutoScroll(activity);
                }
            } else if (currentHolderAdded instanceof AutoScrollViewHolder) {
                if (!isfirstPosition) {
                    ((AutoScrollViewHolder) currentHolderAdded).pauseTimer();
                } else {
                    ((AutoScrollViewHolder) currentHolderAdded).startTimer(activity);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {

        // When enabled, the footer is the extra last row at index items.size(); for example, 5
        // sections with showFooter true give 6 rows, and index 5 is the footer.
        if (showFooter) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder relies on the returned position as its index into items.
        if (showFooter && position >= items.size())
            return -1;
        else
            return position;
    }

    /**
     * Only the flag changes; no change notification is sent to the RecyclerView here.
     */
    public void setFooterEnabled(boolean show) {
        Logger.log("Arjun here enable footer ");
        showFooter = show;
    }

    /**
     * The footer and non-banner sections with category id 0 or above fill the whole row. Banner
     * sections, and sections with negative ids such as the -1 error tile, take one column, so with
     * a span count of 2 two consecutive banners share a row.
     */
    public int getSpanSizeForPosition(int position) {

        if (isFooterIndex(position))
            return layoutManager.getSpanCount();
        else if (((HomeSection) items.get(position)).getBanner() == null && ((HomeSection) items.get(position)).getCategoryTypeId() >= 0)
            return layoutManager.getSpanCount();
        else
            return 1;

    }

    /**
     * Any index at or past the section count counts as the footer, whether or not showFooter is
     * set.
     */
    public final boolean isFooterIndex(int index) {

        return index >= items.size();
    }

    /**
     * Set this before auto-scroll holders are created, because the listener reaches them only in
     * onCreateViewHolder.
     */
    public void setPagingListener(Selectable pagingListener) {

        this.pagingListener = pagingListener;
    }

    /**
     * The constructor already calls this; calling it again reinstalls the same lookup.
     */
    public void attachSpanLookup() {

        layoutManager.setSpanSizeLookup(spanLookup);
    }

    /**
     * The list is only stored here; it reaches banner models the next time their cells are bound.
     */
    public void setFilteredList(ArrayList filteredList) {
        this.filteredList = filteredList;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only three holder types are handled here, because every other holder received its
        // section in onCreateViewHolder. Every exception is swallowed, so a failed bind leaves the
        // cell as it was.
        try {
            if (holder instanceof ProductViewHolder4) {
                // For example, if the first banner holder was created at position 4, headerOffset
                // is 4; position 4 then gets adPosition 0 and position 5 gets 1.
                int adPosition = position - headerOffset;

                final ResultPageListModel tmpItem = ((HomeSection) items.get(position)).getBanner();
                ProductViewHolder4 tmpHolder = (ProductViewHolder4) holder;

                // Even banner cells get 10dp on the left and 5dp on the right, and odd cells get
                // the mirror. In a two-column grid this gives 10dp outer edges and a 5dp margin on
                // each side of the gap between neighbours.
                if (adPosition >= 0 && adPosition % 2 == 0) {
                    try {

                        // The video area and the extra area receive identical margins.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tmpHolder.videoLayout.getLayoutParams();
                        int left = (int) (AppUtils.dpToPixels(10.0F, activity));
                        int top = (int) (AppUtils.dpToPixels(11.0F, activity));
                        int right = (int) (AppUtils.dpToPixels(5.0F, activity));
                        int bottom = (int) (AppUtils.dpToPixels(1.0F, activity));
                        params.setMargins(left, top, right, bottom);
                        tmpHolder.videoLayout.setLayoutParams(params);

                        LinearLayout.LayoutParams paramsExtra = (LinearLayout.LayoutParams) tmpHolder.extraLayout.getLayoutParams();
                        int leftExtra = (int) (AppUtils.dpToPixels(10.0F, activity));
                        int topExtra = (int) (AppUtils.dpToPixels(11.0F, activity));
                        int rightExtra = (int) (AppUtils.dpToPixels(5.0F, activity));
                        int bottomExtra = (int) (AppUtils.dpToPixels(1.0F, activity));
                        paramsExtra.setMargins(leftExtra, topExtra, rightExtra, bottomExtra);
                        tmpHolder.extraLayout.setLayoutParams(paramsExtra);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (adPosition >= 0) {
                    try {

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tmpHolder.videoLayout.getLayoutParams();
                        int left = (int) (AppUtils.dpToPixels(5.0F, activity));
                        int top = (int) (AppUtils.dpToPixels(11.0F, activity));
                        int right = (int) (AppUtils.dpToPixels(10.0F, activity));
                        int bottom = (int) (AppUtils.dpToPixels(1.0F, activity));
                        params.setMargins(left, top, right, bottom);
                        tmpHolder.videoLayout.setLayoutParams(params);

                        LinearLayout.LayoutParams paramsExtra = (LinearLayout.LayoutParams) tmpHolder.extraLayout.getLayoutParams();
                        int leftExtra = (int) (AppUtils.dpToPixels(5.0F, activity));
                        int topExtra = (int) (AppUtils.dpToPixels(11.0F, activity));
                        int rightExtra = (int) (AppUtils.dpToPixels(10.0F, activity));
                        int bottomExtra = (int) (AppUtils.dpToPixels(1.0F, activity));
                        paramsExtra.setMargins(leftExtra, topExtra, rightExtra, bottomExtra);
                        tmpHolder.extraLayout.setLayoutParams(paramsExtra);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The action row shows only when the banner has video data whose URL is non-blank
                // after trimming; any exception, such as one from a null banner, hides it.
                try {
                    tmpItem.setMTxnbtndata(filteredList);
                    if (tmpItem.getVideoData() != null && tmpItem.getVideoData().getUrl() != null && tmpItem.getVideoData().getUrl().trim().length() > 0) {
                        tmpHolder.actionLayout.setVisibility(View.VISIBLE);
                    } else {
                        tmpHolder.actionLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tmpHolder.actionLayout.setVisibility(View.GONE);
                }

                tmpHolder.bindProduct(activity, tmpItem);

            } else if (holder instanceof ProductViewHolder2) {

                // Binds the product fields first, then the video data with the position and the
                // item-action callback.
                final ResultPageListModel tmpItem = ((HomeSection) items.get(position)).getBanner();
                ProductViewHolder2 tmpHolder = (ProductViewHolder2) holder;

                tmpHolder.bindProduct(activity, tmpItem, false, null);
                tmpHolder.bindVideoItem(position, tmpItem.getVideoData(), this.callback);

            } else if (holder instanceof FooterHolder) {//load more data callback

                // The first row replaces the load-more row when a callback exists and the host is
                // a HomeAllTabFragment2 whose currentTab equals the section count. The early
                // return then skips the load-more bars.
                if (callback != null && (fragment instanceof HomeAllTabFragment2 && ((HomeAllTabFragment2) fragment).currentTab == items.size())) {
                    FooterHolder.getFirstRow((FooterHolder) holder).setVisibility(View.VISIBLE);
                    FooterHolder.getSecondRow((FooterHolder) holder).setVisibility(View.GONE);
                    return;
                } else {
                    FooterHolder.getFirstRow((FooterHolder) holder).setVisibility(View.GONE);
                    FooterHolder.getSecondRow((FooterHolder) holder).setVisibility(View.VISIBLE);
                }

                // Without a load-more listener the bars keep their previous visibility. When
                // footerComplete is true, the label's listener is cleared so a reused footer
                // holder does not keep a retry tap from an earlier bind.
                if (loadMoreListener != null) {
                    if (footerComplete) {
                        FooterHolder.getPrimaryBar((FooterHolder) holder).setVisibility(View.VISIBLE);
                        FooterHolder.getSecondaryBar((FooterHolder) holder).setVisibility(View.GONE);
                        FooterHolder.getLabel((FooterHolder) holder).setOnClickListener(null);
                    } else {
                        FooterHolder.getPrimaryBar((FooterHolder) holder).setVisibility(View.GONE);
                        FooterHolder.getSecondaryBar((FooterHolder) holder).setVisibility(View.VISIBLE);
                        FooterHolder.getLabel((FooterHolder) holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The listener is read through the static accessor at tap
                                    // time, and any failure in refresh is ignored.
                                    getLoadMoreListener(ListingAdapter.this).refresh();
                                } catch (Exception e) {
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
     * viewType is either -1 for the footer or a position into items, as set by getItemViewType. A
     * section with a banner always gets ProductViewHolder4, and its category id is not checked.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder;

        if (viewType == -1) {

            // The footer and banner layouts are inflated with the application instance as context
            // instead of the parent's context.
            view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.footerLayout, parent, false);
            return new FooterHolder(view);

        } else if (((HomeSection) items.get(viewType)).getBanner() != null) {

            // It is set only while it is still 0, so the first banner position created becomes the
            // base; a banner at position 0 leaves it at 0.
            if (headerOffset == 0) {
                headerOffset = viewType;
            }

            view = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.productLayout4, parent, false);
            return new ProductViewHolder4(view);
        }


        // A value of 0 falls through to the plain holder at the end of the chain.
        int viewTypeId = 0;

        // Listed ids map to themselves. Positive ids without a case, such as 22, 27 or 37, become
        // 0, and so do 0 and any negative id other than -1.
        if (((HomeSection) items.get(viewType)).getCategoryTypeId() > 0) {

            switch (((HomeSection) items.get(viewType)).getCategoryTypeId()) {

                case 1:

                    viewTypeId = 1;
                    break;

                case 2:

                    viewTypeId = 2;
                    break;

                case 3:
                    viewTypeId = 3;
                    break;

                case 4:
                    viewTypeId = 4;
                    break;

                case 5:

                    viewTypeId = 5;
                    break;

                case 6:

                    viewTypeId = 6;
                    break;

                case 7:

                    viewTypeId = 7;
                    break;

                case 8:

                    viewTypeId = 8;
                    break;

                case 9:

                    // Case 9 needs a non-empty item list; otherwise the section falls back to the
                    // plain holder.
                    if (((HomeSection) items.get(viewType)).getItems() != null && ((HomeSection) items.get(viewType)).getItems().size() > 0)
                        viewTypeId = 9;
                    break;

                case 10:

                    viewTypeId = 10;
                    break;

                case 11:

                    viewTypeId = 11;
                    break;

                case 12:

                    viewTypeId = 12;
                    break;

                case 13:

                    viewTypeId = 13;
                    break;

                case 14:

                    viewTypeId = 14;
                    break;

                case 15:

                    viewTypeId = 15;
                    break;

                case 16:

                    viewTypeId = 16;
                    break;

                case 17:

                    viewTypeId = 17;
                    break;

                case 18:

                    viewTypeId = 18;
                    break;

                case 19:

                    viewTypeId = 19;
                    break;

                case 20:

                    viewTypeId = 20;
                    break;

                case 21:

                    viewTypeId = 21;
                    break;

                case 23:

                    viewTypeId = 23;
                    break;

                case 24:

                    viewTypeId = 24;
                    break;

                case 25:

                    viewTypeId = 25;
                    break;

                case 26:

                    viewTypeId = 26;
                    break;

                case 28:

                    viewTypeId = 28;
                    break;

                case 29:

                    viewTypeId = 29;
                    break;

                case 35:

                    viewTypeId = 35;
                    break;

                case 36:

                    viewTypeId = 36;
                    break;

                case 38:

                    viewTypeId = 38;
                    break;

                default:

                    viewTypeId = 0;
                    break;
            }
        } else if (-1 == ((HomeSection) items.get(viewType)).getCategoryTypeId()) {//error tile

            viewTypeId = -1;
        }

        // Each branch inflates a layout, and most branches bind the section here. Each position
        // has its own view type and onBindViewHolder has no branch for these holders, so this is
        // the only time they receive data.
        if (viewTypeId == 1) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.filterLayout, parent, false);
            holder = new NestedListHolder(view);
            ((NestedListHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 2) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bannerLayout2, parent, false);
            holder = new BannerViewHolder2(view);
            ((BannerViewHolder2) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 3) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sectionLayout, parent, false);
            holder = new SectionHolder(view);
            ((SectionHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 4) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemSectionLayout, parent, false);
            holder = new BannerHolder2(view);
            ((BannerHolder2) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 5) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.section3Layout, parent, false);
            holder = new SectionViewHolder3(view, activity);
            ((SectionViewHolder3) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 6) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.horizontalSectionLayout, parent, false);
            holder = new HorizontalSectionViewHolder(view);
            ((HorizontalSectionViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 7) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.horizontalHolderLayout, parent, false);
            holder = new HorizontalSectionHolder(view);
            ((HorizontalSectionHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 8) {

            // Ids 8, 11, 14, 15, 16, 17 and 20 all get an unbound plain holder, the same as the
            // fallback.
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        } else if (viewTypeId == 9) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.shortcutLayout, parent, false);
            holder = new SectionHolder2(view, activity);
            ((SectionHolder2) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 10) {

            // The paging callback is set before bind, and this holder also receives the fragment.
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.pagerLayout, parent, false);
            holder = new AutoScrollViewHolder2(view);
            ((AutoScrollViewHolder2) holder).setCallback(pagingListener);
            ((AutoScrollViewHolder2) holder).bind(activity, (HomeSection) items.get(viewType), fragment, styles);

            return holder;
        } else if (viewTypeId == 11) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        } else if (viewTypeId == 12) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bannerHolderLayout, parent, false);
            holder = new BannerHolder(view);
            ((BannerHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 13) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.scrollSectionLayout, parent, false);
            holder = new ScrollSectionViewHolder(view);
            ((ScrollSectionViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 14) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        } else if (viewTypeId == 15) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        } else if (viewTypeId == 16) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        } else if (viewTypeId == 17) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        } else if (viewTypeId == 18) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.gridSectionLayout, parent, false);
            holder = new GridSectionHolder(view);
            ((GridSectionHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 19) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.gridRowLayout, parent, false);
            holder = new GridRowHolder(view);
            ((GridRowHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 20) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        } else if (viewTypeId == 29) {

            // Id 29 is also the sticky-header id checked in isHeaderPosition; here it gets a
            // progress holder with no data.
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.progressLayout, parent, false);
            holder = new ProgressHolder(view);

            return holder;
        } else if (viewTypeId == 28) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sectionViewLayout, parent, false);
            holder = new SectionViewHolder(view, activity);
            ((SectionViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 21) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sectionLayout, parent, false);
            holder = new CarouselViewHolder(view);
            ((CarouselViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 23) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sectionLayout, parent, false);
            holder = new SectionViewHolder2(view);
            ((SectionViewHolder2) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 24) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sectionLayout, parent, false);
            holder = new SectionHolder3(view);
            ((SectionHolder3) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 26) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sectionLayout, parent, false);
            holder = new SectionViewHolder4(view);
            ((SectionViewHolder4) holder).bindSection(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 35) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sectionLayout, parent, false);
            holder = new BannerViewHolder(view);
            ((BannerViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 36) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.autoScrollLayout, parent, false);
            holder = new AutoScrollViewHolder(view);
            ((AutoScrollViewHolder) holder).setCallback(pagingListener);
            ((AutoScrollViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 38) {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.gridSectionViewLayout, parent, false);
            holder = new GridSectionViewHolder(view);
            ((GridSectionViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else if (viewTypeId == 25) {

            // The tab holder is set up with the fragment and the section instead of being bound,
            // and it gets no styles.
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.tabLayout, parent, false);
            holder = new TabViewHolder(view, activity);
            ((TabViewHolder) holder).setup(activity, fragment, (HomeSection) items.get(viewType));

            return holder;
        } else if (viewTypeId == -1) {

            // The error tile uses its own layout and is bound with the section and styles.
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.errorLayout, parent, false);
            holder = new OrangeStripViewHolder(view);
            ((OrangeStripViewHolder) holder).bind(activity, (HomeSection) items.get(viewType), styles);

            return holder;
        } else {

            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plainLayout, parent, false);
            holder = new PlainViewHolder(view);

            return holder;
        }
    }

    /**
     * Lets the footer's anonymous click listener reach loadMoreListener at tap time.
     */
    public static LoadMoreListener getLoadMoreListener(ListingAdapter adapter) {

        return adapter.loadMoreListener;
    }
}
