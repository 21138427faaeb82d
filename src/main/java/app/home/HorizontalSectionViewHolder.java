/*
 * Binds a home-feed section as a horizontal strip of item cards plus a detail area for the
 * selected item. bind sets the heading and hands this holder to a new ItemCardAdapter, which
 * writes the tapped card's name, price and offer into the detail views and wires the detail area's
 * click. A section with more than four items keeps the view-more button; otherwise the button and
 * its divider are hidden.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources.ResourceIds;

public class HorizontalSectionViewHolder extends RecyclerView.ViewHolder {

    public TextView heading;
    public RecyclerView recyclerView;
    public ImageView image;
    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public View divider;
    public TextView moreButton;
    public RelativeLayout footerLayout;
    public RelativeLayout headerLayout;
    public HorizontalSectionViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(ResourceIds.selectedItemImage);
        titleText = itemView.findViewById(ResourceIds.selectedItemTitle);
        // Views are matched by resource id, not by field name: subtitleText is the price view and
        // priceText the offer view, which is where ItemCardAdapter puts the list price and the
        // offer message.
        subtitleText = itemView.findViewById(ResourceIds.selectedItemPrice);
        priceText = itemView.findViewById(ResourceIds.selectedItemOffer);
        recyclerView = itemView.findViewById(ResourceIds.itemCardList);
        moreButton = itemView.findViewById(ResourceIds.viewMoreButton);
        heading = itemView.findViewById(ResourceIds.sectionHeading);
        divider = itemView.findViewById(ResourceIds.viewMoreDivider);
        headerLayout = itemView.findViewById(ResourceIds.sectionContainer);
        footerLayout = itemView.findViewById(ResourceIds.selectedItemLayout);
    }

    public void bind(Activity activity, HomeSection item, TabItem tabItem) {

        try {
            List<ProductItem> imageItems = item.getItems();
            heading.setText(item.getTitle());
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            ItemCardAdapter adapter = new ItemCardAdapter(activity, item,this);
            recyclerView.setAdapter(adapter);
            // Nested scrolling is off so the inner horizontal list does not take part in the
            // parent's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);

            try {
                // For example 5 items keep the button and 4 hide it; a null item list throws here,
                // and the catch leaves both views as they were.
                if (imageItems.size() > 4) {
                    moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                } else {
                    moreButton.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
