/*
 * Each row shows a thumbnail inside a container whose border marks the row at selectedPosition.
 * Callers change the selection with setSelectedPosition and then refresh the adapter, as
 * GalleryAdapter's scroll listener does with notifyDataSetChanged. Tapping a row other than the
 * selected one smoothly scrolls the stored RecyclerView to that row.
 */
package app.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

/**
 * Horizontal thumbnail strip that highlights the item at selectedPosition. Items must be
 * ResultPageListModel objects.
 */
public class StripAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList mediaItemList;
    public int selectedPosition;
    public RecyclerView recyclerView;

    public StripAdapter(Activity activity, ArrayList mediaItemList, int selectedPosition, RecyclerView recyclerView) {
        this.activity = activity;
        this.mediaItemList = mediaItemList;
        this.selectedPosition = selectedPosition;
        this.recyclerView = recyclerView;
    }

    /**
     * Only stores the value. The border does not move until the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return mediaItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type stops RecyclerView from reusing a holder across
        // positions, so each position gets its own holder. onCreateViewHolder ignores the type and
        // inflates the same layout for all of them.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ItemHolder) {
            ((ItemHolder) viewHolder).bind(mediaItemList,selectedPosition,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.app_video_thumb_container,viewGroup,false);
        return new ItemHolder(view);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView thumbView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(ResourceIds.containr);
            thumbView = (ImageView) itemView.findViewById(ResourceIds.thumnail);
        }

        /**
         * The click listener captures the selected and position values from this bind. They become
         * current again only when the row is rebound, for example after notifyDataSetChanged.
         */
        public void bind(ArrayList mediaItemList,int selected,int position) {
            try {
                // With selected at 2, the row at position 2 gets the selected border and the other
                // rows get the normal border.
                if(selected == position) {
                    container.setBackgroundResource(DrawableIds.thumb_border_selected);
                } else {
                    container.setBackgroundResource(DrawableIds.thumb_border_normal);
                }
                // The thumbnail comes from the ResultPageListModel at this position, and any cast or load
                // failure is caught below.
                ImageLoader.getInstance().loadImage(thumbView, ((ResultPageListModel)mediaItemList.get(position)).getThumbnail(),0,0, ImageLoader.counter);

                // Tapping another thumbnail scrolls the strip to it
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected row does nothing. The click itself does not
                        // update selectedPosition.
                        if(selected != position) {
                            recyclerView.smoothScrollToPosition(position);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
