/*
 * Shows a section's product images in a RecyclerView and opens a product's link when its image is
 * tapped. The constructor takes the item list and a URL prefix from the given HomeSection.
 * onCreateViewHolder inflates one image cell per position. onBindViewHolder loads the prefixed
 * image path into that cell and attaches a click listener that hands the product and its link to
 * DeepLinkHandler along with the stored Activity.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {

    public List items;
    public Activity activity;
    public String baseUrl;
    public TabItem styles;

    public ImageListAdapter(Activity activity, HomeSection item, TabItem style) {

        this.activity = activity;
        this.items = item.getItems();
        // The headline string becomes the prefix placed in front of each ProductItem image path.
        this.baseUrl = item.getHeadline();
        this.styles = style;
    }

    @Override
    public int getItemCount() {

        // A null or empty list yields zero rows, so no bind is attempted.
        if (this.items != null && this.items.size() > 0)
            return this.items.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(ResourceIds.imageId);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        try {
            // Null entries get no image and no listener; a wrong element type throws
            // ClassCastException, which the catch below only prints.
            if (this.items != null && this.items.get(position) != null) {

                ImageLoader.getInstance().loadImage(((ImageHolder) holder).image, (baseUrl + ((ProductItem) this.items.get(position)).getImage()), 0, 1, ImageLoader.typeSized);
                ((ImageHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // At click time the item is looked up again through the static
                            // accessors, using the position captured when the row was bound.
                            DeepLinkHandler.getInstance().openUrl(getActivity(ImageListAdapter.this), ((ProductItem) getItems(ImageListAdapter.this).get(position)).getLink(), ((ProductItem) getItems(ImageListAdapter.this).get(position)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageItemLayout, parent, false);
        return new ImageHolder(view);
    }

    public static Activity getActivity(ImageListAdapter adapter) {

        return adapter.activity;
    }

    public static List getItems(ImageListAdapter adapter) {

        return adapter.items;
    }
}
