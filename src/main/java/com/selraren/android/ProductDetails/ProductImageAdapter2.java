/*
 * Shows a list of attachment paths as thumbnails, each with a remove button, for a
 * RaiseDisputeFragment. onCreateViewHolder inflates one item layout, onBindViewHolder hands the
 * holder to bind, and showImage picks a preview and wires removal. Removing an entry edits the
 * shared images list in place, pushes it back to the fragment's selectedImages and redraws every
 * row.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class ProductImageAdapter2 extends RecyclerView.Adapter{

    public Activity activity;
    public ArrayList images;
    public RaiseDisputeFragment listener;

    public ProductImageAdapter2(Activity act, ArrayList images, RaiseDisputeFragment listener){
        this.activity = act;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return images.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position){

        if(holder instanceof ImageViewHolder){
            ImageViewHolder.bind((ImageViewHolder) holder, images, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new ProductImageAdapter2.ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.selected_image_item, parent, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public AppCompatImageView removeButton;

        public ImageViewHolder(View itemView){
            super(itemView);
            removeButton = itemView.findViewById(ResourceIds.remove_image);
            imageView = itemView.findViewById(ResourceIds.selected_image);
        }

        public static void bind(ImageViewHolder holder, ArrayList images, int position){
            holder.showImage(images, position);
        }

        public final void showImage(ArrayList images, int position){

            // PDF attachments get a placeholder icon instead of a preview
            if(((String) images.get(position)).contains("pdf")){

                // Any path containing the substring pdf, for example file.pdf or a folder named
                // pdf, takes this branch; the check is case-sensitive.
                imageView.setImageDrawable(Justdialb2bApplication.getInstance().getDrawable(DrawableIds.pdf_icon));
            }else{
                ImageLoader.getInstance().loadImage(imageView, (String) images.get(position), 0,0,ImageLoader.counter);
            }
            // A new click listener replaces the old one on each bind, so a recycled holder removes
            // the entry for its current row.
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // position is the one captured at bind time; notifyDataSetChanged below
                        // rebinds every row, so later clicks use the shifted indexes, e.g. after
                        // removing index 1 of three, the old index 2 becomes 1.
                        images.remove(position);
                        listener.selectedImages = images;
                        notifyDataSetChanged();
                    }catch (Exception e){}
                }
            });
        }
    }
}
