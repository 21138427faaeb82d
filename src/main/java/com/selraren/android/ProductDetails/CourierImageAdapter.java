/*
 * Shows a list of product images, each stretched to the full screen width with a height set from
 * that item's aspect ratio. Each JSONArray element is an object with an "img" path, which is
 * appended to baseUrl and loaded by Glide, and an "asp" ratio string such as "4:3". Because
 * getItemViewType returns the position, onCreateViewHolder receives the position and sizes a
 * separate holder per item. It also stores the computed size in imageWidth and imageHeight, which
 * onBindViewHolder passes to Glide as the target size.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourierImageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public JSONArray items;
    public String baseUrl;
    /**
     * Shared by all items and overwritten by every onCreateViewHolder call, so a bind uses the
     * size computed for the most recently created holder.
     */
    public int imageWidth=0,imageHeight=0;
    public CourierImageAdapter(Activity act, JSONArray arr, String base) {
        activity = act;
        items = arr;
        baseUrl=base;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_product_image, parent, false);
        ImageViewHolder holder=new ImageViewHolder(view);
        try {
            // viewType is used as the position; getItemViewType returns the position.
            JSONObject object=(JSONObject)items.get(viewType);
            object.optString("asp","");
            // The ratio is width over height. A missing "asp" gives 1:1, and a value that fails to
            // parse, such as one without a colon, keeps the ratio at 1 so the image is square.
            String asp=object.optString("asp","1:1");
            float ratio = 1;
            try {
                ratio = Float.parseFloat(asp.split(":")[0])/Float.parseFloat(asp.split(":")[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.imageView.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            imageWidth = displayMetrics.widthPixels;
            // Example: a 1080-pixel-wide screen and "4:3" give a ratio of 1.333 and a height of
            // 810.
            imageHeight = (int)(imageWidth/ratio);
            params.height = imageHeight;
            holder.imageView.setLayoutParams(params);

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Items with a blank "img" path load nothing.
            if (items.get(position) != null && ((JSONObject) items.get(position)).optString("img", "").trim().length() > 0) {
                // Both listener callbacks return false, so Glide still updates the target itself
                // on success or failure.
                Glide.with(activity).asBitmap().load(baseUrl+((JSONObject)items.get(position)).optString("img","")).override(imageWidth,imageHeight).centerCrop().placeholder(DrawableIds.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(((ImageViewHolder)holder).imageView);

            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty array yields no rows.
        if (items!=null&&items.length()>0)
            return items.length();
        else return 0;
    }
    public class ImageViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(ResourceIds.product_image);
        }
    }
}
