/*
 * Binds a fixed number of picture cells, each with a thumbnail and a caption. The mode decides
 * which list on the details object the cell reads from. Every cell uses one shared list-item
 * layout, and images load through the ImageLoader singleton. A tap does not act inside this
 * adapter: it looks up the view tree for an enclosing DetailsAdapter and hands it the position. So
 * taps do something only when this strip sits inside a list driven by that adapter.
 */
package catalogue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.catalouge.model.AllReviewPhotoModel;
import com.selraren.android.catalouge.model.NewCateLog;
import com.selraren.android.catalouge.model.NewDetailsPojo;

import app.common.ImageLoader;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The catalogue strip of a details page: the first count pictures of the catalogue data
 * (mode 0) or of the new catalogue list (mode 1); a tap on a picture opens the business images there.
 */
public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.ItemHolder> {

    public Activity activity;
    public NewDetailsPojo details;
    /**
     * This value, not the size of the chosen list, is the item count. The list for the current
     * mode must hold at least count entries, or get(position) throws IndexOutOfBoundsException.
     */
    public int count;
    /**
     * 0 reads getCatalogueData(); any other value reads getResults().getNewCateLogs().
     */
    public int mode;

    public CatalogueAdapter(Activity activity, NewDetailsPojo details, int count, int mode) {
        this.activity = activity;
        this.details = details;
        this.count = count;
        this.mode = mode;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ItemHolder(View view) {
            super(view);
            imageView = view.findViewById(ResourceIds.itemImage);
            titleView = view.findViewById(ResourceIds.itemTitle);
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageListItem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        String image;
        String label;
        if (mode == 0) {
            AllReviewPhotoModel photo = details.getCatalogueData().get(position);
            image = photo.getThumbnail();
            label = photo.getCaption();
        } else {
            NewCateLog cateLog = details.getResults().getNewCateLogs().get(position);
            image = cateLog.getImgThumb();
            label = cateLog.getLabel();
        }
        holder.titleView.setText(label);
        ImageLoader.getInstance().loadImage(holder.imageView, image, 0, 0, ImageLoader.counter);
        // getAdapterPosition() is read when the tap happens, not at bind time, so the position
        // stays right after items shift. It is RecyclerView.NO_POSITION (-1) if the holder is no
        // longer bound.
        holder.itemView.setOnClickListener(view -> openImages(view, holder.getAdapterPosition()));
    }

    /** The details page's adapter, whose row holds this strip, opens the business images at that position. */
    private static void openImages(View view, int position) {
        // Walks outward from the tapped cell, and the first RecyclerView whose adapter is a
        // DetailsAdapter wins. The strip's own RecyclerView is passed over because its adapter is
        // this class. If no match is found before the root, the tap does nothing.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() instanceof DetailsAdapter) {
                ((DetailsAdapter) ((RecyclerView) parent).getAdapter()).openCatalogue(position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returned exactly as given; 0 yields an empty strip.
        return count;
    }
}
