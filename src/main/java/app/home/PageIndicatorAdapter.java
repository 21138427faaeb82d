/*
 * Draws a row of page dots: the dot at selectedPosition uses the selected drawable and every other
 * dot uses the unselected one. The number of dots is fixed by the constructor, and
 * setSelectedPosition rebinds all of them to move the highlight.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

 public class PageIndicatorAdapter extends RecyclerView.Adapter {

    public int selectedPosition = 0;
    public Activity activity;
    public int itemCount;

    public PageIndicatorAdapter(Activity activity, int itemCount) {
        this.activity = activity;
        this.itemCount = itemCount;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged rebinds every dot, so the previously selected one switches back to
        // the unselected drawable.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, with 5 dots and selectedPosition 2 only the third dot is highlighted; a
        // position outside 0 to itemCount-1 highlights none.
        if (position == selectedPosition) {
            IndicatorViewHolder.getIndicator((IndicatorViewHolder) holder).setImageResource(DrawableIds.indicatorSelected);
        } else {
            IndicatorViewHolder.getIndicator((IndicatorViewHolder) holder).setImageResource(DrawableIds.indicatorUnselected);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutIds.pageIndicatorItem, parent, false);
        return new IndicatorViewHolder(view);
    }

    public class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public ImageView indicator;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            // The dot image is found under the item image id of the inflated indicator layout.
            indicator = itemView.findViewById(ResourceIds.itemImage);
        }

        public static ImageView getIndicator(IndicatorViewHolder holder) {
            return holder.indicator;
        }
    }
}
