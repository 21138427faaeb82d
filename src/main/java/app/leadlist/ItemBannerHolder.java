/*
 * Builds one banner row of the lead list: a nested list made from a CardItem's sub-items plus an
 * optional image inside a card, and it forwards taps on the nested list to the host activity's
 * grabLead when that host is a GrabLeadActivity. The list half and the image half of bind each
 * catch their own exceptions, so a failure while building the list still lets the image be shown
 * or hidden.
 */
package app.leadlist;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.notification.GrabLeadActivity;

import kotlin.text.StringsKt;

import app.resources.ResourceIds;

import app.common.ImageLoader;

import app.notifications.CardItem;

public final class ItemBannerHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public ImageView imageView;
    public CardView cardView;
    public LinearLayout container;

    public ItemBannerHolder(View itemView) {
        super(itemView);
        this.recyclerView = (RecyclerView) itemView.findViewById(ResourceIds.banner_recycler);
        this.cardView = (CardView) itemView.findViewById(ResourceIds.banner_card);
        this.imageView = (ImageView) itemView.findViewById(ResourceIds.banner_image);
        this.container = (LinearLayout) itemView.findViewById(ResourceIds.banner_container);
    }


    public final void bind(final Activity activity, CardItem data) {
        try {
            if (data.getItems() != null && data.getItems().size() > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                // The layout manager and the PageActions adapter are set only when missing, so the
                // first bind fixes the list's contents and a later bind with other data keeps the
                // first adapter.
                if (this.recyclerView.getLayoutManager() == null) {
                    this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                }
                if (this.recyclerView.getAdapter() == null) {
                    RecyclerView.Adapter adapter = new PageActions(activity, data);
                    this.recyclerView.setAdapter(adapter);
                }
            } else {
                this.recyclerView.setVisibility(View.VISIBLE);
            }

            // Taps on the RecyclerView itself, not on its rows, go to openLeadDetail.
            this.recyclerView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    openLeadDetail(activity, view);
                }
            });
        } catch (Exception e) {
        }
        try {
            // The URL is trimmed before its length is checked, so a value such as "  " hides the
            // image and its card just like null does.
            if (data.getImg() != null && StringsKt.trim(data.getImg()).toString().length() > 0) {
                ImageLoader.getInstance().loadImage(this.imageView, data.getImg(), 8, 0, ImageLoader.typeSized);
                this.imageView.setVisibility(View.VISIBLE);
                this.cardView.setVisibility(View.VISIBLE);
            } else {
                this.imageView.setVisibility(View.GONE);
                this.cardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }



    /**
     * Static, so both holders can route a tap the same way; for any other activity type the tap
     * does nothing.
     */
    public static final void openLeadDetail(Activity activity, View view) {
        if (activity instanceof GrabLeadActivity) {
            ((GrabLeadActivity) activity).grabLead();
        }
    }

}
