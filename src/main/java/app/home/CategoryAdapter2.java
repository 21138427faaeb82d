/*
 * Shows a horizontal row of category tiles. Each tile has a label, an image loaded from a fixed
 * URL prefix with a placeholder, and a click that records a tracking event and opens the
 * category's deep link. All binding happens in onCreateViewHolder, which works because each
 * position is its own view type; onBindViewHolder does nothing.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.utils.JdCustomTextView;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<CategoryItem> items;
    public Activity activity;
    public int visibleCount = 0;
    /**
     * Fixed prefix put before each category's image path.
     */
    public String imageBaseUrl = "https://images.media.example/";


    public class CategoryHolder extends RecyclerView.ViewHolder  {
        public JdCustomTextView label;
        public LinearLayout container;
        public ImageView imageView;


        public CategoryHolder(View v) {
            super(v);
            this.label = v.findViewById(ResourceIds.categoryLabel);
            this.imageView = v.findViewById(ResourceIds.categoryImage);
            this.container = v.findViewById(ResourceIds.itemContainer);
        }

        /**
         * Tile width always comes from AppUtils.getItemWidth with a fixed 4 and 40, whatever the
         * item count. The click handler reads the item again when tapped, so the item passed here
         * is the one that opens.
         */
        public void bind(Activity activity, CategoryItem item, int index) {

            try {
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.width = AppUtils.getItemWidth(activity,4,40);
                container.setLayoutParams(layoutParams);

                // A blank or missing label leaves the label view with its inflated text.
                if (item != null && item.getLabel() != null && item.getLabel().trim().length() > 0) {
                    this.label.setText(item.getLabel());
                }

                // With an image path, the loader also gets the placeholder; without one, the
                // placeholder is shown directly.
                if(item != null && item.getImage() != null && item.getImage().trim().length() > 0) {
                    ImageLoader.getInstance().loadImageByType(imageView, imageBaseUrl + item.getImage(), 0, 0, ImageLoader.typeCrop, DrawableIds.placeholder,Priority.NORMAL);
                }else {

                    imageView.setImageResource(DrawableIds.placeholder);
                }

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try{
                            // Tracking failures are ignored, so the deep link below still opens.
                            DeepLinkHandler.getInstance().trackClick("b2b_category_filter_sec","category_" + item.getLabel());
                        } catch (Exception e) {

                        }
                        DeepLinkHandler.getInstance().openDeepLink(activity, item.getLink());

                    }
                });

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }



    public CategoryAdapter2(Activity activity , ArrayList<CategoryItem> items) {
        this.activity = activity;
        this.items = items;
        visibleCount = items.size();
        if(visibleCount > 4)
            visibleCount = 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(LayoutIds.categoryItem, parent, false);
        CategoryHolder categoryHolder = new CategoryHolder(v);
        // Binding once here relies on getItemViewType returning the position, so each holder
        // belongs to one position.
        categoryHolder.bind(activity, items.get(viewType), viewType);
        return categoryHolder;
    }



    @Override
    public int getItemViewType(int position) {
        // A distinct type per position stops RecyclerView from moving a holder to another item.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Left empty because each holder was already bound in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


    }

}
