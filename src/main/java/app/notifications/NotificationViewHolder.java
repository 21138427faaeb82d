/*
 * Binds one notification record into a list row and routes row clicks back to a
 * NotificationActionListener by adapter position. The constructor looks up the row's child views
 * once, and bind fills them from a NotificationItem. The image falls back from the item's image
 * URL to its icon URL and then to a bundled placeholder. Read status picks the card background, a
 * positive age shows a relative time, and a non-blank call number reveals the call action. Each
 * section sits in its own try block, so a failure in one still leaves the others applied.
 */
package app.notifications;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selraren.android.Justdialb2bApplication;

import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.ResourceIds;

import app.common.ImageLoader;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public AppCompatImageView menuButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    /**
     * Shown and hidden together with actionLayout, depending on whether the item has a call
     * number.
     */
    public LinearLayout actionContainer;
    public LinearLayout cardLayout;
    public RelativeLayout actionLayout;

    /**
     * Resolves every child view once per holder, so a recycled row can be rebound without
     * repeating the lookups.
     */
    public NotificationViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(ResourceIds.iv_icon_image);
        menuButton = itemView.findViewById(ResourceIds.rc_menu_list);
        titleText = itemView.findViewById(ResourceIds.tv_title);
        subtitleText = itemView.findViewById(ResourceIds.tv_subtitile);
        timeText = itemView.findViewById(ResourceIds.tv_time);
        actionContainer = itemView.findViewById(ResourceIds.ll_action_container);
        cardLayout = itemView.findViewById(ResourceIds.header_layout);
        actionLayout = itemView.findViewById(ResourceIds.rl_call);
    }

    /**
     * The position is captured in the click listeners at bind time. Because setOnClickListener
     * replaces the previous listener, rebinding a recycled holder also replaces the old position.
     */
    public void bind(final Activity activity, final NotificationItem item, final NotificationActionListener listener, final int position) {
        try {
            titleText.setText(item.getTitle());
            subtitleText.setText(item.getSubtitle());

            try {
                // A non-null, non-empty image URL takes precedence; the icon URL is only tried
                // when the image URL is absent or empty.
                if (item.getImageUrl() != null && !item.getImageUrl().isEmpty() && item.getImageUrl().length() > 0) {

                    try {
                        // Loads a cropped image with the notification placeholder. If the loader
                        // throws, the catch draws the placeholder with Glide directly, so the row
                        // never keeps a previous row's image.
                        ImageLoader.getInstance().loadImageByType(this.iconView, item.getImageUrl(), 0, 0, ImageLoader.typeCrop, DrawableIds.ic_notification_placeholder, Priority.HIGH);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.ic_notification_placeholder).error(DrawableIds.ic_notification_placeholder).placeholder(DrawableIds.ic_notification_placeholder).into(iconView);
                    }

                } else if (item.getIconUrl() != null && !item.getIconUrl().isEmpty() && item.getIconUrl().length() > 0) {

                    try {
                        // Unlike the image-URL path, this call passes 0 as the placeholder
                        // argument; the catch still falls back to the bundled placeholder.
                        ImageLoader.getInstance().loadImageByType(this.iconView, item.getIconUrl(), 0, 0, ImageLoader.typeCrop, 0, Priority.HIGH);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.ic_notification_placeholder).error(DrawableIds.ic_notification_placeholder).placeholder(DrawableIds.ic_notification_placeholder).into(iconView);
                    }

                } else {
                    // With neither URL present, the placeholder is used as the load source, the
                    // error image and the placeholder alike.
                    Glide.with(Justdialb2bApplication.getInstance()).load(DrawableIds.ic_notification_placeholder).error(DrawableIds.ic_notification_placeholder).placeholder(DrawableIds.ic_notification_placeholder).into(iconView);
                }
            } catch (Exception ex) {

            }

            try {
                // A read status of 0 gets the default background; any other value, such as 1 or
                // -1, gets the alternate one.
                if (item.getReadStatus() == 0) {


                    cardLayout.setBackground(ContextCompat.getDrawable(Justdialb2bApplication.getInstance(), DrawableIds.bg_notification_default));
                } else {

                    cardLayout.setBackground(ContextCompat.getDrawable(Justdialb2bApplication.getInstance(), DrawableIds.bg_notification_alt));
                }
            } catch (Exception ex) {

            }


            try {

                // Age is treated as milliseconds and divided by 1000 before formatting; for
                // example, 90000 passes 90 to getTimeAgo. A zero age, which is what the fragment
                // stores when an entry has no "age" field, hides the time.
                if (item.getAge() > 0) {
                    String timeAgo = AppUtils.getTimeAgo(item.getAge() / 1000, true);

                    timeText.setText(timeAgo);
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                // Hides the time on any failure rather than leaving text from the previously bound
                // item.
                timeText.setVisibility(View.GONE);
            }

            try {
                // Trimming makes a whitespace-only number count as absent.
                if (item.getCallNumber() != null && item.getCallNumber().trim().length() > 0) {
                    actionLayout.setVisibility(View.VISIBLE);
                    actionContainer.setVisibility(View.VISIBLE);
                    // Routed through dispatchClick, which drops the click when no listener is set.
                    actionLayout.setOnClickListener(v -> dispatchClick(listener, position, v));
                } else {
                    actionLayout.setVisibility(View.GONE);
                    actionContainer.setVisibility(View.GONE);
                }


            } catch (Exception ex) {
                actionLayout.setVisibility(View.GONE);
                actionContainer.setVisibility(View.GONE);
            }

            // The menu button reports onActionClick and the card reports onNotificationClick; both
            // ignore clicks when the listener is null.
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionClick(position);
                    }
                }
            });

            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNotificationClick(position);
                    }
                }
            });

        } catch (Exception ex) {

        }
    }

    /**
     * Static so the lambda above can call it without holding extra state; a null listener makes it
     * a no-op, otherwise onCallClick receives the bound position.
     */
    public static void dispatchClick(NotificationActionListener listener, int position, View v) {
        if (listener == null) return;

        listener.onCallClick(position);
    }
}
