/*
 * Backs a RecyclerView of notification rows that can end with one extra footer row for paging. The
 * list passed in is held by reference, so the owner adds or removes entries and then calls the
 * notify methods. getItemCount and getItemViewType add the footer only while showFooter is set.
 * onCreateViewHolder inflates a footer or a notification row by that type. onBindViewHolder either
 * hands the item and listener to the row holder or switches the footer between a progress view and
 * a tappable retry that calls the listener's onLoadMore.
 */
package app.notifications;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<NotificationItem> items = new ArrayList<>();

    public boolean showFooter = false;
    /**
     * Chooses the footer's look on its next bind: true shows the progress layout and false shows
     * the retry layout; callers must notify the last position for a change to appear.
     */
    public boolean footerBusy = true;

    public NotificationActionListener listener;
    public NotificationAdapter(
            Activity mActivity,
            ArrayList<NotificationItem> data,
            NotificationActionListener listener) {
        this.activity = mActivity;
        // Keeps the caller's list object itself, so later changes to it show up here after a
        // notify call.
        this.items = data;
        this.listener = listener;
    }


    public void setShowFooter(boolean show) {
        this.showFooter = show;
    }
    @Override
    public int getItemCount() {
        // With the footer on, the count is one more than the items; for example, 20 items give 21
        // rows, and position 20 is the footer.
        return showFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last item is the footer while it is enabled; onCreateViewHolder
        // relies on -1 meaning footer and -2 meaning a notification row.
        if (showFooter && position >= items.size())
            return -1;

        return -2;
    }

    public void setFooterBusy(boolean busy) {
        footerBusy = busy;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NotificationViewHolder) {

            NotificationItem item = items.get(position);
            ((NotificationViewHolder) holder).bind(activity, item, listener,position);
        }
        else if (holder instanceof LoadMoreViewHolder) {
            if (footerBusy) {

                LoadMoreViewHolder.getProgressLayout(((LoadMoreViewHolder) holder)).setVisibility(View.VISIBLE);

                LoadMoreViewHolder.getRetryLayout(((LoadMoreViewHolder) holder)).setVisibility(View.GONE);
                // Drops any retry listener left from an earlier bind of this recycled holder.
                LoadMoreViewHolder.getRetryText(((LoadMoreViewHolder) holder)).setOnClickListener(null);
            } else {

                LoadMoreViewHolder.getProgressLayout(((LoadMoreViewHolder) holder)).setVisibility(View.GONE);

                LoadMoreViewHolder.getRetryLayout(((LoadMoreViewHolder) holder)).setVisibility(View.VISIBLE);
                LoadMoreViewHolder.getRetryText(((LoadMoreViewHolder) holder)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Exceptions from the listener are swallowed, so a failed retry leaves
                            // the footer as it is.
                            listener.onLoadMore();
                        } catch (Exception e) {

                        }
                    }
                });

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type -1 comes from getItemViewType for the footer slot; every other type gets a
        // notification row.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_load_more,
                            parent, false);

            return new LoadMoreViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_notification,
                        parent, false);

        return new NotificationViewHolder(view);
    }

    /**
     * Holds the footer's progress and retry views, looked up once when the holder is created.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView retryText;
        public RelativeLayout retryLayout, progressLayout;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            retryText = itemView.findViewById(ResourceIds.retry_text);
            retryLayout = itemView.findViewById(ResourceIds.retry_layout);
            progressLayout = itemView.findViewById(ResourceIds.progress_layout);
        }

        public static RelativeLayout getProgressLayout(LoadMoreViewHolder loadMoreViewHolder) {
            return loadMoreViewHolder.progressLayout;
        }

        public static RelativeLayout getRetryLayout(LoadMoreViewHolder loadMoreViewHolder) {
            return loadMoreViewHolder.retryLayout;
        }

        public static JdCustomTextView getRetryText(LoadMoreViewHolder loadMoreViewHolder) {
            return loadMoreViewHolder.retryText;
        }
    }
}
