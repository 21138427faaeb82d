/*
 * Shows category rows from a JSON array of objects such as the one buildResultArray produces. Each
 * row gets a title, which is the localised catdnameln when a user language is saved. It also gets
 * an optional attribute line and an icon that Glide loads from iconBaseUrl followed by the row's
 * img. A row when showFooter is true, one extra trailing view of type 2 is added and left unbound.
 * Each item holder owns one ItemClickListener whose position is reset at every bind. A click opens
 * the next search level when the row carries nxtLvl. updateData swaps the rows and icon base but
 * leaves the refresh to the caller.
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

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.AppPrefs;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class FilterAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Each element is expected to be a JSONObject. Index 0 may be the flag-only object inserted
     * when mydoc is 1.
     */
    public JSONArray items; // JSON array containing all the items
    public JSONObject response = null;
    public boolean showFooter = false;
    public String cityName;
    public String searchKey, subtitle, heading = "";
    public String iconBaseUrl = "";
    public boolean clickable = false;

    public FilterAdapter(Activity activity,JSONArray items, String cityName,
                         String searchKey, RecyclerView recyclerView,
                         String iconBasePath, JSONObject response, String subtitle, String heading, boolean clickable) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.cityName = cityName;
        this.iconBaseUrl = iconBasePath;
        this.response = response;
        this.searchKey = searchKey;
        this.subtitle = subtitle;
        this.heading = heading;
        this.clickable = clickable;

        new StringBuilder().append("mIconPath b2b landing filter=").append(this.iconBaseUrl);
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with showFooter true give 6 positions, and position 5 becomes the
        // footer.
        return showFooter ? items.length() + 1 : items.length();
    }

    @Override
    public int getItemViewType(int position) {
        // Check if the position exceeds the original items count
        if (showFooter && position >= items.length()) {
            return 2; // Return footer when showFooter is true and position >= items.length()
        } else {
            return 1; // Return normal item
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields 1 or 2, so one of these branches always matches.
        if (viewType == 1) {
            View view = inflater.inflate(LayoutIds.filterItem, parent, false);
            // One listener is created per holder, not per row. bindItem updates its position so a
            // recycled holder reports the row it currently shows.
            ItemClickListener clickListener = new ItemClickListener();
            return new ItemViewHolder(view, clickListener);
        }else if (viewType == 2) {
            View view = inflater.inflate(LayoutIds.filterHeader, parent, false);
            return new HeaderViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }


    /**
     * Reads its row from the adapter's current items at click time, so rows replaced by updateData
     * are used after a rebind.
     */
    public class ItemClickListener implements View.OnClickListener {
        public int position = -1;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Position stays at -1 until the holder is first bound, so earlier clicks are ignored.
            if (this.position >= 0) {
                try {
                    JSONObject rowData = items.optJSONObject(position);
                    // Tracking only fires when searchKey is not blank. Any error while tracking is
                    // swallowed so the navigation below still runs.
                    if (rowData != null && searchKey!= null && searchKey.trim().length()>0) {
                        String category = rowData.optString("catname", "");
                        DeepLinkHandler.getInstance().trackClick("b2b_category_filter_sec", "category_" + category);
                    }

                } catch (Exception e) {
                }
                new StringBuilder().append("Onclick filter item : ").append(clickable).append(" ").append(items.optJSONObject(position));
                // A non-blank nxtLvl opens the next search level, with its level parsed from
                // nxtLvl. nxtLvl must be numeric, since Integer.parseInt reads it outside the try
                // block. City and area come from preferences. The flag-only row has no nxtLvl, so
                // tapping it does nothing.
                if(items.optJSONObject(position).optString("nxtLvl","").trim().length()>0){
                        DeepLinkHandler.getInstance().openSearchFragment(activity,"311","","", items.optJSONObject(position).optString("catdname"), AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_city")), AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", AppPrefs.getString(Justdialb2bApplication.getInstance(),"jd_user_area")),Integer.parseInt(items.optJSONObject(position).optString("nxtLvl","2")),items.optJSONObject(position).optString("catdname"),true,items.optJSONObject(position).optString("n_catid",""));
                }else if(items.optJSONObject(position).optString("orig_child_present","").equals("0")){
                    new JSONObject();
                }

            }
        }
    }

    public final void bindItem(ItemViewHolder holder, int position) {
        // mydoc is read only for position 0. When it is non-zero, that row is the flag object and
        // gets the blank branch below with no title or icon.
        int mydoc = 0;
        if(position == 0 && response != null && response.optJSONObject("results")!=null){
            mydoc = response.optJSONObject("results").optInt("mydoc",0);
        }
        // A non-object element gives null here. The first use inside the try then throws, and
        // bindItem returns with the holder's old content left as it was.
        JSONObject item = items.optJSONObject(position);
        holder.getClickListener().setPosition(position);

        if (mydoc == 0) {
            try {

                item.optBoolean("is_section_header", false);
                new StringBuilder().append("Alex textAlpha : ").append(item.optBoolean("is_section_header"));
                holder.getHeaderLayout().setVisibility(View.VISIBLE);
                holder.getCountView().setVisibility(View.GONE);
                try {
                    String language_code = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_lang", "");
                    // The localised catdnameln is used only when a language code is saved and the
                    // field is non-blank. In every other case, including an exception, catdname is
                    // used. Both are parsed as HTML.
                    if (language_code.trim().length() > 0) {
                        if (item.optString("catdnameln", "") != null && item.optString("catdnameln", "").trim().length() > 0) {
                            holder.getTitleView().setText(Html.fromHtml(item.optString("catdnameln")));
                        } else {
                            holder.getTitleView().setText(Html.fromHtml(item.optString("catdname")));
                        }
                    } else {
                        holder.getTitleView().setText(Html.fromHtml(item.optString("catdname")));
                    }
                } catch (Exception e) {
                    holder.getTitleView().setText(Html.fromHtml(item.optString("catdname")));
                }


                // The attribute line is shown only when attr_search has text after HTML is
                // stripped. Otherwise it is hidden, so a recycled holder does not keep old text
                // visible.
                if (!Html.fromHtml(item.optString("attr_search", "")).toString().isEmpty()) {
                    holder.getAttrView().setVisibility(View.VISIBLE);
                    holder.getAttrView().setText(Html.fromHtml(item.optString("attr_search", "")));
                } else {
                    holder.getAttrView().setVisibility(View.GONE);
                }



                // Clears the previous row's image before the new load, so a recycled holder does
                // not briefly show it.
                holder.getIconView().setImageDrawable(null);

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // Image-loading failures are swallowed so the text binding above still stands.
                loadImage(item,holder);

            } catch (Exception e2) {
            }
        } else {
            holder.getHeaderLayout().setVisibility(View.VISIBLE);
            holder.getCountView().setVisibility(View.GONE);
            holder.getIconView().setVisibility(View.VISIBLE);
            holder.getIconView().setImageDrawable(null);
        }
    }
    /**
     * A blank base shows the placeholder and stops. Otherwise img is appended directly to the base
     * with no separator added, so the base must end with its own path separator.
     */
    public final void loadImage(JSONObject item,ItemViewHolder holder){
            String imageName = item.optString("img");

            new StringBuilder().append("imageName=").append(imageName);
        if (iconBaseUrl == null || iconBaseUrl.trim().isEmpty() || iconBaseUrl.trim().length() <= 0) {
            holder.getIconView().setImageResource(DrawableIds.placeholderIcon);
            return;
        }

        if(!iconBaseUrl.startsWith("https://") && !iconBaseUrl.contains("https://")) {
            iconBaseUrl = "https://" + iconBaseUrl;
        }
            String mIconUrl = iconBaseUrl + imageName;

            holder.getIconView().setVisibility(View.VISIBLE);
            // Glide ties the request to the activity's lifecycle and shows the placeholder until
            // the image arrives.
            Glide.with(activity)
                    .load(mIconUrl)
                    .dontAnimate()
                    .placeholder(DrawableIds.placeholderIcon)
                    .into(holder.getIconView());
    }


    /**
     * Looks up the row's views once. Clicks are caught only on itemLayout, not on the whole item
     * view.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleView;
        public TextView countView;
        public ImageView iconView;
        public RelativeLayout headerLayout;
        public TextView subtitleView;
        public TextView attrView;

        public RelativeLayout itemLayout;

        public ItemClickListener clickListener;

        public ItemViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);

            titleView = itemView.findViewById(ResourceIds.filterTitle);
            countView = itemView.findViewById(ResourceIds.filterCount);
            iconView = itemView.findViewById(ResourceIds.filterIcon);
            headerLayout = itemView.findViewById(ResourceIds.filterHeaderLayout);
            subtitleView = itemView.findViewById(ResourceIds.filterSubtitle);
            attrView = itemView.findViewById(ResourceIds.filterAttr);
            itemLayout = itemView.findViewById(ResourceIds.filterItemLayout);
            this.clickListener = clickListener;
            itemLayout.setOnClickListener(clickListener);
        }

        public TextView getTitleView() {
            return titleView;
        }
        public TextView getCountView() {
            return countView;
        }
        public ImageView getIconView() {
            return iconView;
        }
        public RelativeLayout getHeaderLayout() {
            return headerLayout;
        }

        public TextView getAttrView() {
            return attrView;
        }

        public ItemClickListener getClickListener() {
            return clickListener;
        }
    }

    /**
     * Holds the footer layout. It is never bound, so it shows whatever the layout defines.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * No notification is sent here. The caller must refresh the list, as B2bFragment does with
     * notifyDataSetChanged.
     */
    public void updateData(JSONArray newItems, String iconPath) {
        this.items = newItems;
        iconBaseUrl = iconPath;

    }
}
