/*
 * Loads each URL string of a list into the image view of the shared list-item layout, one cell per
 * entry, through the ImageLoader singleton. The list is held by reference, so changes to it reach
 * the screen only after a notify call.
 */
package catalogue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.catalouge.model.NewDetailsPojo;

import java.util.List;

import app.common.ImageLoader;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * A horizontal strip of image links on a details page: certificates (mode 0) and the pictures
 * of a quick-info row (mode 1).
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageHolder> {

    public List<String> images;
    public int mode;
    public NewDetailsPojo details;

    public ImageListAdapter(List<String> images, int mode, NewDetailsPojo details) {
        this.images = images;
        this.mode = mode;
        this.details = details;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(ResourceIds.itemImage);
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageListItem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The position indexes images directly, so the list must not shrink below the last
        // reported count without a notify call.
        ImageLoader.getInstance().loadImage(holder.imageView, images.get(position), 0, 0, ImageLoader.counter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return images == null ? 0 : images.size();
    }
}
