/*
 * Shows a list of TrackingEvent entries in a RecyclerView in reverse list order, one inflated row
 * per event. onCreateViewHolder inflates the row, and StatusViewHolder looks up its text views,
 * icons and dividers once and records their starting visibility. onBindViewHolder sends every
 * position to bindItem, which fills the texts and toggles the icons and dividers. The activity and
 * item list are public fields shared by these methods, and both must be non-null when passed in.
 */
package app.orders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Raw list of TrackingEvent; getItemCount and bindItem throw if it is set to null after
     * construction.
     */
    public List items;

    public OrderStatusAdapter(Activity activity, List items) {
        super();
        Intrinsics.checkNotNullParameter(activity, "it");
        Intrinsics.checkNotNullParameter(items, "data");
        this.activity = activity;
        this.items = items;
    }

    /**
     * Example with five events: position 0 binds list index 4 and position 4 binds index 0. The
     * location goes to titleView, the message to timeView and the checkpoint time to messageView.
     * The holder looked those views up from the trackingLocation, trackingMessage and trackingTime
     * ids, so each text lands in the view with the matching id.
     */
    public void bindItem(final StatusViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List list = this.items;
        Intrinsics.checkNotNull(list);
        List list2 = this.items;
        Intrinsics.checkNotNull(list2);
        // Rows are bound from the end of the list backwards
        TrackingEvent item = (TrackingEvent) list.get((list2.size() - 1) - i);
        Intrinsics.checkNotNull(item);
        holder.getTitleView().setText(item.getLocation());
        holder.getTimeView().setText(item.getMessage());
        holder.getMessageView().setText(item.getCheckpointTime());
        // Only position 0 changes visibility: it hides the first icon and the top divider and
        // shows the second icon and the bottom divider. Other positions get back the visibility
        // the layout gave the row when it was inflated.
        if (i == 0) {
            holder.getFirstIcon().setVisibility(View.GONE);
            holder.getSecondIcon().setVisibility(View.VISIBLE);
            holder.getBottomDivider().setVisibility(View.VISIBLE);
            holder.getTopDivider().setVisibility(View.GONE);
        } else {
            holder.getFirstIcon().setVisibility(holder.firstIconDefault);
            holder.getSecondIcon().setVisibility(holder.secondIconDefault);
            holder.getBottomDivider().setVisibility(holder.bottomDividerDefault);
            holder.getTopDivider().setVisibility(holder.topDividerDefault);
        }
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates with the parent so the row gets the parent's layout params, but attachToRoot is
        // false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.trackingEventItem, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new StatusViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        // The cast relies on onCreateViewHolder, which creates only StatusViewHolder instances.
        bindItem((StatusViewHolder) recyclerViewHolder, i);
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    public final class StatusViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView firstIcon;
        public final TextView messageView;
        public final TextView titleView;
        public final TextView timeView;
        public final AppCompatImageView secondIcon;
        public final View topDivider;
        public final View bottomDivider;
        /**
         * Visibility each view had right after inflation. RecyclerView reuses holders, so without
         * these a holder first bound at position 0 would keep its hidden icon and divider when
         * rebound at another position.
         */
        private final int firstIconDefault;
        private final int secondIconDefault;
        private final int topDividerDefault;
        private final int bottomDividerDefault;


        public StatusViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // The lookups run once per holder, not on every bind; a missing icon or divider id
            // yields null and the getVisibility calls below then throw.
            this.titleView = view.findViewById(ResourceIds.trackingLocation);
            this.timeView = view.findViewById(ResourceIds.trackingMessage);
            this.messageView = view.findViewById(ResourceIds.trackingTime);
            this.firstIcon = view.findViewById(ResourceIds.firstIcon);
            this.secondIcon = view.findViewById(ResourceIds.secondIcon);

            this.topDivider = view.findViewById(ResourceIds.topDivider);
            this.bottomDivider= view.findViewById(ResourceIds.bottomDivider);
            this.firstIconDefault = this.firstIcon.getVisibility();
            this.secondIconDefault = this.secondIcon.getVisibility();
            this.topDividerDefault = this.topDivider.getVisibility();
            this.bottomDividerDefault = this.bottomDivider.getVisibility();
        }

        public final AppCompatImageView getFirstIcon() {
            return firstIcon;
        }

        public final AppCompatImageView getSecondIcon() {
            return secondIcon;
        }


        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final TextView getMessageView() {
            return this.messageView;
        }

        public final View getTopDivider() {
            return topDivider;
        }

        public final View getBottomDivider() {
            return bottomDivider;
        }
    }
}
