/*
 * Shows a section's thumbnails as labelled images. The adapter reads the thumbs and a base image
 * URL from the section, and each holder owns a container, an image and a label. Binding sets the
 * name, loads the base URL plus the item's image path at high priority, and makes the container
 * open the item's link. The holder constructor receives the whole list so that lists of fewer than
 * four items can shrink their images. Exceptions during binding or sizing are swallowed.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.filter.CategoryItem;
import app.filter.HomeSection;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class ImageListAdapter3 extends RecyclerView.Adapter {

    public Activity activity;
    public List                items;
    public String              baseUrl;

    public ImageListAdapter3(Activity activity, HomeSection categoryGroup) {
        this.activity = activity;
        // The thumbs list is the only item source; getItemCount and the holder's size check both
        // read it directly, so it must be non-null.
        this.items = categoryGroup.getThumbs();
        this.baseUrl = categoryGroup.getBaseImageUrl();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageListItem, parent, false);
        // The full list is passed so the holder can size its image by the list's length.
        return new ImageItemViewHolder(view, this.items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ImageItemViewHolder){
            try {
                ((ImageItemViewHolder)holder).getLabel().setText(((CategoryItem) items.get(position)).getName());
                // The image URL is the section's base URL followed by the item's image path.
                // Glide's high priority asks for these loads ahead of normal ones.
                ImageLoader.getInstance().loadImageByType(((ImageItemViewHolder)holder).getImage(), baseUrl+((CategoryItem) items.get(position)).getImage(), 0, 0, ImageLoader.typeBasic, 0, Priority.HIGH);
                ((ImageItemViewHolder)holder).getContainer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The link is read again at click time, from the position captured at
                            // bind. A null or blank link does nothing, and a link is trimmed
                            // before opening.
                            if(((CategoryItem) items.get(position)).getLink()!=null && ((CategoryItem) items.get(position)).getLink().trim().length()>0){
                                DeepLinkHandler.getInstance().openUrl(activity, ((CategoryItem) items.get(position)).getLink().trim(), null);
                            }
                        }catch (Exception e){

                        }
                    }
                });
            } catch (Exception ignored) {

            }
        }
    }



    public static class ImageItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;
        public LinearLayout container;
        public ImageItemViewHolder(@NonNull View itemView, List list) {
            super(itemView);
            container = itemView.findViewById(ResourceIds.itemContainer);
            image = itemView.findViewById(ResourceIds.itemImage);
            label = itemView.findViewById(ResourceIds.itemTitle);
            try{
                // Sizing depends only on the list length. With fewer than 4 thumbs the image
                // becomes 57dp square with 11dp top and bottom margins, e.g. 114px and 22px at
                // density 2. Longer lists keep the layout's size.
                if(list.size()<4){
                    // The cast expects the image to sit in a LinearLayout; any failure here is
                    // caught and the default size is kept.
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    linearLayoutParams.width = (int) (57 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    linearLayoutParams.height = (int) (57 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    linearLayoutParams.bottomMargin = (int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    linearLayoutParams.topMargin = (int) (11 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
                    image.setLayoutParams(linearLayoutParams);
                }
            }catch (Exception ignored){

            }
        }

        public ImageView getImage() {
            return image;
        }

        public LinearLayout getContainer() {
            return container;
        }

        public TextView getLabel(){
            return label;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
