/*
 * Shows a section's items as horizontally scrolling tiles, choosing a sized or a default layout
 * per item. Most binding happens in onCreateViewHolder, which calls ItemHolder.bind to set the
 * width, title, click listener and image; onBindViewHolder only reloads the image. This split
 * works because the view type equals the position, so each holder is created for exactly one item.
 * A tap goes to onItemClick. That method sends a tracking event and then opens the link in one of
 * two ways: items whose getRfq() is "1" open in a web view or a login screen, and all others go
 * through DeepLinkHandler.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.login.B2BLogin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<ProductItem> items;
    public HomeSection tabData;
    public TabItem listener;
    public String imageBaseUrl;
    /**
     * Holds min(items.size(), 4) and is the count used to size each tile. For example, 3 items
     * give 3 and 7 items give 4. getItemCount still reports every item.
     */
    public int maxItems;

    public ItemListAdapter(Activity activity, HomeSection items, TabItem listener) {
        this.activity = activity;
        this.tabData = items;
        this.items = items.getItems();
        this.imageBaseUrl = items.getHeadline();
        this.listener = listener;
        maxItems = this.items.size();
        if (maxItems > 4) {
            maxItems = 4;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (items.get(position) != null && items.get(position).getImage() !=
             null && items.get(position).getImage().trim().length() > 0) {
                // Rebinding reloads only the image. The title and listener set in
                // onCreateViewHolder stay valid because this holder always serves the same
                // position.
                ImageLoader.getInstance().loadImageByTypeChecked(((ItemHolder) holder).imageView,
                 imageBaseUrl + items.get(position).getImage(), 0, 2, ImageLoader.typeSized, 0,
                 Priority.NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemHolder vh;
        // viewType is the position (see getItemViewType), so this is the item the new holder will
        // show. A null item here throws, since nothing in this method catches it.
        ProductItem productItem = items.get(viewType);
        // Any-case "1" selects the sized layout. A null value or any other value falls to the
        // default layout, because the literal is the receiver of the comparison.
        if("1".equalsIgnoreCase(productItem.getSizeToShow())){
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.sizedItem,
             viewGroup, false);
            vh = new ItemHolder(itemView);
            vh.bind(activity, items.get(viewType), viewType);
        }else{
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.defaultItem,
             viewGroup, false);
            vh = new ItemHolder(itemView);
            vh.bind(activity, items.get(viewType), viewType);
        }

        return vh;
    }

    public long lastTime = 0;

    /**
     * Tracking runs first in its own try block, so a tracking failure never stops the link from
     * opening.
     */
    public void onItemClick(final ProductItem data) {

        try {
            try {
                // Worked case: with tab label "Home" and item label "Shoes", the event is
                // "hmpge_Home" / "ctid_1_Shoes". A label of "all categories" in any case is sent
                // as "ctid_1_All Categories". A null label throws here; the inner catch skips
                // tracking and the link handling below still runs.
                if (data.getLabel().equalsIgnoreCase("All Categories")) {
                    if (listener != null) {
                        DeepLinkHandler.getInstance().trackClick("hmpge_" + listener
                         .getLabel(), "ctid_1_" + "All Categories");
                    } else {
                        DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_1_" + "All "
                         + "Categories");
                    }
                } else {
                    if (listener != null) {
                        DeepLinkHandler.getInstance().trackClick("hmpge_" + listener
                         .getLabel(), "ctid_1_" + data.getLabel());
                    } else {
                        DeepLinkHandler.getInstance().trackClick("hmpge_", "ctid_1_" + data
                         .getLabel());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The literal is the receiver, so a null getRfq() value takes the DeepLinkHandler
            // branch.
            if ("1".equals(data.getRfq())) {
                try {

                    // Without a stored user number, B2BLogin is started with a JSON payload
                    // holding the caller tag, the link to open afterwards and a flag. Its result
                    // returns to this activity's onActivityResult under request code 998.
                    if (AppUtils.hasUserNumber()) {
                        AppUtils.openInWebView(activity, data.getLink());
                    } else {
                        Intent in = new Intent(activity, B2BLogin.class);  // open login activity
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("calledFrom", "b2blink");
                            jsonObject.put("redirectlink", data.getLink());
                            jsonObject.put("hidegooglefacebooklogin", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        in.putExtra(B2BLogin.VERIFICATION_OBJ_KEY, jsonObject.toString());
                        activity.startActivityForResult(in, 998);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    DeepLinkHandler.getInstance().openUrl(activity, data.getLink(), data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
        }
    }


    /**
     * An inner class, so each holder reaches the enclosing adapter's maxItems, imageBaseUrl and
     * onItemClick.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;
        public TextView titleView;
        public LinearLayout container;
        public LinearLayout cityContainer;
        public String userCity;
        public String userArea;
        public View rootView;

        public ItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ResourceIds.itemTitle);
            imageView = (AppCompatImageView) itemView.findViewById(ResourceIds.itemImage);
            container = (LinearLayout) itemView.findViewById(ResourceIds.itemContainer);
            cityContainer = (LinearLayout) itemView.findViewById(ResourceIds.itemCityContainer);
            // City and area are read from preferences once per holder, when it is constructed.
            userCity = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city");
            userArea = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area");
            rootView = itemView;
        }

        public void bind(final Activity activity, final ProductItem data, final int pos) {
            try {

                // A null label simply does not match here. A "Request
                // For Quotation" item stores its link under rfqUrlKey each time it is bound.
                if ("Request For Quotation".equalsIgnoreCase(data.getLabel())) {
                    //add to shared pref
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), AppPrefs.rfqUrlKey,
                     data.getLink());
                }

                try {

                    // Width comes from maxItems and a fixed padding. If this fails, the error is
                    // ignored and the layout keeps its inflated width.
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    int padding = 30;
                    layoutParams.width = AppUtils.getItemWidth(activity, maxItems, padding);
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                }
                if (data.getLabel() != null && data.getLabel().trim().length() > 0) {
                    titleView.setText(data.getLabel());
                }


                // The tap is handed to the adapter's onItemClick with the item bound here.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(data);
                    }
                });


                try {
                    if (data.getImage() != null && data.getImage().trim().length() > 0) {
                        // The same headline-prefixed URL as in onBindViewHolder, loaded with
                        // different numeric arguments.
                        ImageLoader.getInstance().loadImageByTypeChecked(imageView,
                         imageBaseUrl + data.getImage(), 0, 0, ImageLoader.typeSized, 0,
                         Priority.NORMAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
