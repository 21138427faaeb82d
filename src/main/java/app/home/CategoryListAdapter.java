/*
 * Feeds a RecyclerView with a list of BusinessDetails rows, optionally preceded by one header row
 * built from secondaryItems and followed by a loading footer while loading is true. getItemCount
 * and getItemViewType agree on that layout: header at position 0 when secondaryItems is non-empty,
 * then one row per item, then the footer. onBindViewHolder shifts positions back by one past the
 * header to index items. Each category row owns an ItemClickListener whose index is reset on every
 * bind, and a click opens a web view, a search fragment or search results depending on the item's
 * fields.
 */
package app.home;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

import app.autosuggest.AutoSuggestFragment;
import app.common.AppPrefs;
import app.common.Logger;
import app.network.NetworkChecker;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class CategoryListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<BusinessDetails> items = new ArrayList<>();
    /**
     * Non-empty means a header row occupies position 0; only its size is read here, and its
     * contents go to CategoryRowHolder.populate.
     */
    public ArrayList secondaryItems = new ArrayList();
    /**
     * When true, one extra footer row is counted and typed; setLoading only stores the flag and
     * calls no notify method.
     */
    public boolean loading = false;
    /**
     * Prefix joined to each item's image path in loadImage, which may rewrite it to add an https
     * scheme.
     */
    public String imageBaseUrl="https://images.cdn.example/";
    public boolean showImages = false;
    public String sourceTag = null;
    /**
     * pageId and pageName are forwarded to openSearchResults when a row without a web link or
     * search flag is clicked.
     */
    public String pageId,pageName, referrer;

    /**
     * The passed lists are kept by reference, so later changes to them are reflected in
     * getItemCount.
     */
    public CategoryListAdapter(Activity activity, ArrayList<BusinessDetails> items, RecyclerView recyclerView, String tag,String pageId,String pageName,String referrer,boolean showImages,ArrayList secondaryItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
        sourceTag = tag;
        this.pageId = pageId;
        this.pageName = pageName;
        this.referrer = referrer;
        this.showImages = showImages;
        this.secondaryItems = secondaryItems;
        Logger.log("Alex here println "+this.secondaryItems);
    }


    @Override
    public int getItemCount() {
        // Example: 5 items with a non-empty header list give 6 rows, or 7 while loading; with no
        // header they give 5, or 6 while loading.
        int count;
        if (loading) {
            if (secondaryItems.size() > 0)
                count = items.size() + 2;
            else
                count = items.size() + 1;
        } else {
            if (secondaryItems.size() > 0)
                count = items.size() + 1;
            else
                count = items.size();
        }
        Logger.log("Alex here itemcount " + count);
        return count;
    }

    // -1: secondary header row, -2: category item, -3: loading footer
    @Override
    public int getItemViewType(int position) {
        Logger.log("Alex here itemviewtype "+position);
        // With a header, positions run 0 for the header, 1..size for items and size+1 for the
        // footer, hence the strict comparison; without one the footer sits at size, hence >=. For
        // 5 items with a header, the footer is at 6.
        if (secondaryItems.size() > 0) {
            if  (position == 0) return -1;
            if (loading && position > items.size()) return -3;
            else return -2;
        }  else {
            if (loading && position >= items.size()) return -3;
            else return -2;
        }

    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types -1, -2 and -3 match getItemViewType; any other value returns null.
        if (viewType == -2) {
            View view = inflater.inflate(LayoutIds.category_list_item, parent, false);
            return new CategoryViewHolder(view, new ItemClickListener());
        } else if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.category_header_row, parent, false);
            CategoryRowHolder holder = new CategoryRowHolder(view);
            // The header is populated here rather than in onBindViewHolder, so a recycled header
            // holder keeps the secondaryItems it was built with.
            holder.populate(activity, secondaryItems);
            return holder;
        } else if (viewType == -3) {
            View view = inflater.inflate(LayoutIds.list_loading_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    public final void loadImage(String url,CategoryViewHolder viewHolder){
        if(imageBaseUrl == null || imageBaseUrl.trim().isEmpty() || imageBaseUrl.trim().length() == 0) {
            viewHolder.imageView.setImageResource(DrawableIds.category_placeholder);
        }else {
            if(!imageBaseUrl.startsWith("https://") && !imageBaseUrl.contains("https://")){
                // This reassigns the shared field, so the scheme is added once and reused for
                // every later row.
                imageBaseUrl = "https://"+imageBaseUrl;
            }
            String imgUrl = imageBaseUrl + url;
            viewHolder.imageView.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(imgUrl)
                    .dontAnimate().placeholder(DrawableIds.category_placeholder)
                    .into(viewHolder.imageView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only category rows are bound; header and footer holders need nothing per position.
        if (holder instanceof CategoryViewHolder) {
            // The header row takes adapter position 0 when present
            if(secondaryItems.size()>0) position--;
            Logger.log("Alex here println "+position);
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // Subtitle is always hidden and the image container shown, resetting whatever a
            // recycled holder displayed.
            viewHolder.subtitleView.setVisibility(View.GONE);
            viewHolder.imageContainer.setVisibility(View.VISIBLE);
            // The listener reads this on click, so it must be the items index, not the adapter
            // position.
            viewHolder.clickListener.setPosition(position);

            // The getCity() value is parsed as HTML, so markup in it is rendered rather than shown
            // as text.
            viewHolder.titleView.setText(Html.fromHtml(items.get(position).getCity()));
            // loadImage makes the image visible again, so a recycled holder switches correctly
            // between the two branches.
            if (showImages) {
                loadImage(items.get(position).getArea(),viewHolder);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the row's views once and attaches its own ItemClickListener to the item container,
     * so each holder has one listener that is re-pointed by setPosition on every bind.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, subtitleView;
        public ImageView imageView;
        public RelativeLayout imageContainer;
        public RelativeLayout itemContainer;
        public ItemClickListener clickListener;

        public CategoryViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.category_name);
            subtitleView = itemView.findViewById(ResourceIds.category_subtitle);
            imageView = itemView.findViewById(ResourceIds.category_image);
            imageContainer = itemView.findViewById(ResourceIds.category_image_container);
            itemContainer = itemView.findViewById(ResourceIds.category_item_container);
            this.clickListener = clickListener;
            itemContainer.setOnClickListener(clickListener);
        }
    }

    public class ItemClickListener implements View.OnClickListener {

        /**
         * -1 until the holder is first bound.
         */
        public int position = -1;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Without a connection nothing is tracked or opened; a no-network toast is shown
            // instead.
            if (NetworkChecker.getInstance().isConnected(activity)) {
                // Click tracking runs in its own try, so a failure there still lets navigation
                // run.
                try {
                    if(items != null) {
                        if(items.get(position).getCity() != null && items.get(position).getCity().trim().length() > 0)
                            DeepLinkHandler.getInstance().trackClick("b2b_category_filter_sec","category_"+items.get(position).getCity());
                    }
                } catch (Exception e) {
                }
                try {
                    // A listener that was never bound stops here.
                    if (position < 0) return;

                    // Navigation order: a non-blank getCategory() value opens in a web view;
                    // otherwise a getPhone() value of "1" opens the search fragment; anything else
                    // opens search results.
                    if (items.get(position).getCategory() != null && items.get(position).getCategory().trim().length() > 0) {
                        AppUtils.openInWebView(activity, items.get(position).getCategory());
                    } else if (items.get(position).getPhone() != null && items.get(position).getPhone().equals("1")) {
                        // Stays 1 when getEmail() is null or not an integer; "42" gives 42, "abc"
                        // leaves 1.
                        int id = 1;
                        try {
                            id = Integer.parseInt(items.get(position).getEmail());
                        } catch (Exception e) {
                        }
                        // For city and area, the value from getString is passed as the default
                        // for getStringWithDefault.
                        DeepLinkHandler.getInstance().openSearchFragment(activity, "311","","",items.get(position).getAddress(),AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city",AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city")),AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area",AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area")),id,items.get(position).getAddress(),true,items.get(position).tagline);
                    } else {
                        try {
                            // Combines the adapter's pageId and pageName with the item's
                            // getAddress() value and the product type from AutoSuggestFragment.
                            DeepLinkHandler.getInstance().openSearchResults(activity, pageId,pageName, items.get(position).getAddress(), AutoSuggestFragment.PRODUCT_TYPE, false, items.get(position).description);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showBottomToast(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_network_message));
            }
        }
    }

    /**
     * Binds nothing; it only displays the loading footer layout.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
