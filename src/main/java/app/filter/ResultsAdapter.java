/*
 * Feeds a RecyclerView grid of search results taken from a list of ResultPageListModel items, with
 * an optional load-more footer at the end. getItemViewType gives each ordinary row its own
 * position as its type, -1 for the footer and -7 for items that carry a deal position.
 * onCreateViewHolder reads that number back as an index to choose a layout, and for grouped items
 * it fills the holder completely while creating it. onBindViewHolder binds the remaining holder
 * kinds. The list kind in viewType and the layout style in viewMode select the row layout. The
 * search context set in the constructor is passed into every holder.
 */
package app.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;

import app.autosuggest.AutoSuggestFragment;
import app.common.Logger;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import catalogue.PositionListener;

public class ResultsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ListingActions listener;
    public GridLayoutManager layoutManager;
    /**
     * Every element must be a ResultPageListModel, because binding and type lookup cast to it. A
     * null element is allowed by the type checks.
     */
    public ArrayList items = new ArrayList();
    public int itemWidth;
    public int itemHeight, itemMargin;
    public static int DEFAULT_SPAN=1;
    /**
     * Not initialized, so it starts at 0, the same as viewMode's default. Paged layouts are
     * therefore chosen while both hold 0.
     */
    public static int MODE_PAGED;
    public int viewMode = 0;
    public boolean hasFooter = false;
    public int pageCount = 0;
    public boolean loadMoreEnabled = true;
    public String catalogId = "";
    public String searchText = "";
    public String mainCategory = "";
    public String subCategory = "";
    public String keyword;
    public String source;
    public String city = "";
    public String area = "";
    public String filter = "";
    public String sourcePage;
    /**
     * This is the kind of list being shown. It is different from the viewType parameter of
     * onCreateViewHolder, which is a row position or a marker value.
     */
    public int viewType = AutoSuggestFragment.PRODUCT_TYPE;

    public PositionListener callbacks;

    public ResultsAdapter(Activity activity, GridLayoutManager layoutManager, ArrayList items, ListingActions listener, String catalogId, String searchText, String keyword, String source, String mainCategory, String subCategory, String city, String area, PositionListener callbacks,String sourcePage) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.items = items;
        this.listener = listener;
        this.catalogId = catalogId;
        this.searchText = searchText;
        this.keyword = keyword;
        this.source = source;
        this.mainCategory = mainCategory;
        this.subCategory = subCategory;
        this.city = city;
        this.area = area;
        this.callbacks = callbacks;
        this.sourcePage = sourcePage;
        // Converts dp to pixels. At a density of 2.0, the width becomes 174 px, the height 204 px
        // and the margin 0.
        this.itemWidth = (int) (87 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        this.itemHeight = (int) (102 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        this.itemMargin = (int) (0 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // Runs last, because it needs the layoutManager field that was assigned above.
        configureSpanLookup();
    }

    @Override
    public int getItemCount() {
        if (hasFooter) {
            // The footer takes one extra slot right after the data. With 10 items the count is 11,
            // and the footer sits at position 10.
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before any list access, because items.get(items.size()) would throw.
        if (hasFooter && position >= items.size())
            return -1;
        else {

            // An item whose deal position is anything other than -1 gets the placeholder type,
            // whatever its position.
            if (items.get(position) != null && ((ResultPageListModel) items.get(position)).getDealPosition()!= -1)
                return -7;

        }


        return position;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Calls through to getSpanSizeAt, so the current span count of the manager is read on
            // each call.
            return getSpanSizeAt(position);
        }
    };


    /**
     * The footer fills the whole row and every other item takes one column. With a span count of
     * 3, the footer gets 3.
     */
    public int getSpanSizeAt(int position) {
        if (isFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }

        return 1;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * This does not check hasFooter. Positions at or past the end exist only when the footer is
     * on, because of getItemCount.
     */
    public final boolean isFooterPosition(int position) {
        return (position >= items.size());

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Group and placeholder holders match none of these branches, so nothing is bound into
        // them here. They get their content when they are created.
        if (holder instanceof ResultViewHolder) {
            ResultPageListModel product = (ResultPageListModel) items.get(position);
            ResultViewHolder listingHolder = (ResultViewHolder) holder;
            listingHolder.setViewMode(viewMode);
            listingHolder.bind(product, activity, listener, callbacks, position, city, area);
        }else if (holder instanceof ListingViewHolder) {
             ResultPageListModel product = (ResultPageListModel) items.get(position);
            ((ListingViewHolder) holder).bind(product, activity, listener, callbacks, position,city, area);
        } else if (holder instanceof CompanyCardHolder) {
            ResultPageListModel product = (ResultPageListModel) items.get(position);
            ((CompanyCardHolder) holder).bind(product, activity, listener, callbacks, position, city, area);
        } else if (holder instanceof LoadMoreViewHolder) {
            // While loading is enabled, the footer shows the spinner and has no tap action.
            if (loadMoreEnabled) {
                LoadMoreViewHolder.getLoadingLayout((LoadMoreViewHolder) holder).setVisibility(View.VISIBLE);
                LoadMoreViewHolder.getRetryLayout((LoadMoreViewHolder) holder).setVisibility(View.GONE);
                LoadMoreViewHolder.getTitleView((LoadMoreViewHolder) holder).setOnClickListener(null);
            } else {
                LoadMoreViewHolder.getLoadingLayout((LoadMoreViewHolder) holder).setVisibility(View.GONE);
                LoadMoreViewHolder.getRetryLayout((LoadMoreViewHolder) holder).setVisibility(View.VISIBLE);
                // When loading is disabled, the footer shows the retry layout, and tapping its
                // title asks the listener to refresh.
                LoadMoreViewHolder.getTitleView((LoadMoreViewHolder) holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Exceptions from refresh are caught and dropped, so a tap cannot crash
                        // the list.
                        try {
                            listener.refresh();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View rootView;
        Logger.log("max here onCreateViewHolder" + viewMode);
        // The markers -1 and -7 are tested first, because they are not valid indexes into items.
        if (viewType == -1) {
            rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.load_more_footer, parent, false);
            return new LoadMoreViewHolder(rootView);
        }
        else if(viewType == -7) {

            rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.placeholder_item, parent, false);
            return new PlaceholderViewHolder(rootView, activity);
        }
       else if (this.viewType == AutoSuggestFragment.SUPPLIER_TYPE) {
            rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.supplier_list_item, parent, false);
            return new ListingViewHolder(rootView, catalogId, searchText, keyword, source, mainCategory, subCategory,sourcePage);
        } else if (this.viewType == AutoSuggestFragment.OTHER_TYPE) {
            rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.company_card_item, parent, false);
            return new CompanyCardHolder(rootView, catalogId, searchText, keyword, source, mainCategory, subCategory, sourcePage);
        }
        else if(items.get(viewType) != null && ((ResultPageListModel)items.get(viewType)).getMResultPageModelList() != null && ((ResultPageListModel)items.get(viewType)).getMResultPageModelList().size() > 0){
            if(viewMode == MODE_PAGED) {
                rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.paged_product_group, parent, false);
                viewHolder = new NestedListViewHolder(rootView, sourcePage, viewMode);
                final NestedListViewHolder holder = (NestedListViewHolder) viewHolder;
                try {
                    // The adapter and layout manager are cleared first, then a horizontal
                    // LinearLayoutManager is set so the nested models scroll sideways.
                    holder.subList.setAdapter(null);
                    holder.subList.setLayoutManager(null);
                    holder.subList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                    // A PagerSnapHelper makes each fling settle on exactly one nested card.
                    SnapHelper start = new PagerSnapHelper();
                    start.attachToRecyclerView(holder.subList);


                    // The adapter was cleared above, so this branch always creates a new
                    // GalleryAdapter for the nested list.
                    if (holder.subList.getAdapter() == null) {
                        GalleryAdapter adapter = new GalleryAdapter(viewMode, activity, ((ResultPageListModel) items.get(viewType)).getMResultPageModelList(), listener, callbacks, sourcePage, city, area, holder.subList, holder);
                        holder.subList.setAdapter(adapter);
                    } else
                        holder.subList.getAdapter().notifyDataSetChanged();

                    holder.subList.setVisibility(View.VISIBLE);
                    holder.subListContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else{

                rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.product_group_item, parent, false);
                viewHolder = new ListingViewHolder2(rootView, sourcePage, viewMode);
                final ListingViewHolder2 holder = (ListingViewHolder2) viewHolder;
                try {
                    holder.subList.setAdapter(null);
                    holder.subList.setLayoutManager(null);
                    holder.subList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                    SnapHelper start = new PagerSnapHelper();
                    start.attachToRecyclerView(holder.subList);


                   //strip
                    holder.callList.setAdapter(null);
                    holder.callList.setLayoutManager(null);
                    holder.callList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    // The strip gets the same nested list and the subList it works with.
                    holder.callList.setAdapter(new StripAdapter(activity,  ((ResultPageListModel) items.get(viewType)).getMResultPageModelList(), 0, holder.subList));

                    if (holder.subList.getAdapter() == null) {
                        GalleryAdapter adapter = new GalleryAdapter(viewMode, activity, ((ResultPageListModel) items.get(viewType)).getMResultPageModelList(), listener, callbacks, sourcePage, city, area, holder.subList, holder);
                        holder.subList.setAdapter(adapter);
                    } else
                        holder.subList.getAdapter().notifyDataSetChanged();

                    holder.subList.setVisibility(View.VISIBLE);

                    // The group's header shows the first nested model.
                    holder.bindData(((ResultPageListModel) ((ResultPageListModel) items.get(viewType)).getMResultPageModelList().get(0)), activity, this.listener);
                    if(viewMode == MODE_PAGED){
                        holder.subListContainer.setVisibility(View.VISIBLE);
                        holder.addressView.setVisibility(View.GONE);
                    }
                    else{
                        holder.subListContainer.setVisibility(View.GONE);
                        try {
                            holder.addressView.setVisibility(View.VISIBLE);
                            // The first model is already shown, so the count leaves it out. With 4
                            // nested models the label reads "+3 more".
                            int addressScrollCount = ((ResultPageListModel) items.get(viewType)).getMResultPageModelList().size() - 1;
                            holder.addressView.setText("+" + addressScrollCount + " more");
                            holder.addressView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tap reads items at viewType when it happens, so it uses
                                    // whatever list is current at that index. It opens
                                    // ResultsFragment with the full nested list and the listener's
                                    // search context.
                                    Fragment resultsFragment = new ResultsFragment();
                                    Bundle resultsBundle = new Bundle();
                                    resultsBundle.putString("city", city);
                                    resultsBundle.putString("area", area);
                                    resultsBundle.putString("frmpg", sourcePage);
                                    resultsBundle.putInt("mViewType", viewMode);
                                    resultsBundle.putSerializable("data", ((ResultPageListModel) items.get(viewType)).getMResultPageModelList());
                                    resultsBundle.putString("mSearch", listener.getSearchQuery());
                                    resultsBundle.putString("mNationalCatid", listener.getNationalCatId());
                                    resultsBundle.putString("mNewsDesign", listener.getCityName());
                                    resultsBundle.putString("mCallText",listener.getFallbackSubtitle());
                                    resultsBundle.putString("mGetBestPriceText",listener.getFallbackTitle());
                                    resultsBundle.putString("mBestDealText", listener.getCategoryName());
                                    resultsBundle.putString("filterSelectedCity", listener.getAreaName());
                                    resultsBundle.putSerializable("mTxnButtonDataList",listener.getOfferItems());
                                    resultsFragment.setArguments(resultsBundle);
                                    DeepLinkHandler.getInstance().openFragmentScreen(activity, resultsFragment, resultsBundle, "resultpagemoreproductfragment");

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A group row is filled here, for this position's item only, so it is never reused:
            // after the list is replaced the row is built again for the new item.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }else{
            // Both layouts use ResultViewHolder, and viewMode chooses only the layout that is
            // inflated.
            if(viewMode == MODE_PAGED) {
                rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.paged_result_item, parent, false);
                viewHolder = new ResultViewHolder(rootView,sourcePage);
            }
            else {

                rootView = LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.result_list_item, parent, false);
                viewHolder = new ResultViewHolder(rootView,sourcePage);
            }
            // Nor is a product row, whose view type a group of a new list may take.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }

       }

    /**
     * This only swaps the reference; callers must notify the adapter themselves. View types are
     * positions, so product and group rows are not recycled: none built for an older list is
     * reused for a different item.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setViewMode(int viewMode){
        this.viewMode = viewMode;
    }

    public void configureSpanLookup() {
        // Replaces any span lookup already set on this layout manager.
        layoutManager.setSpanSizeLookup(this.spanSizeLookup);

    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The static getters take the holder as an argument and return its views. They return null
     * when the footer layout lacks the matching id.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView titleView;
        public RelativeLayout retryLayout;
        public RelativeLayout loadingLayout;

        public LoadMoreViewHolder(View view) {
            super(view);
            this.titleView = (JdCustomTextView) view.findViewById(ResourceIds.footer_title);
            this.retryLayout = (RelativeLayout) view.findViewById(ResourceIds.retry_layout);
            this.loadingLayout = (RelativeLayout) view.findViewById(ResourceIds.loading_layout);

        }

        public static RelativeLayout getLoadingLayout(LoadMoreViewHolder loadMoreViewHolder) {

            return loadMoreViewHolder.loadingLayout;
        }

        public static RelativeLayout getRetryLayout(LoadMoreViewHolder loadMoreViewHolder) {

            return loadMoreViewHolder.retryLayout;
        }

        public static JdCustomTextView getTitleView(LoadMoreViewHolder loadMoreViewHolder) {

            return loadMoreViewHolder.titleView;
        }

    }
    /**
     * Holds only the inflated placeholder layout, and nothing is bound into it.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view, Activity mActivity) {

            super(view);

        }
    }



    // Set by the map screen, which shows the same listings beside its map.
    public boolean mapMode;
    /**
     * Starts at -1, which is below every valid position.
     */
    public int selectedPosition = -1;
    public org.json.JSONObject quoteData;
    public String selectedTag;
    public boolean showLoader;

    public void setMapMode(boolean mapMode) {
        this.mapMode = mapMode;
    }

    /**
     * The new value takes effect only through code that reads it, because the setter does not
     * notify the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setQuoteData(org.json.JSONObject quoteData) {
        this.quoteData = quoteData;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

    public void setShowLoader(boolean showLoader) {
        this.showLoader = showLoader;
    }
}
