/*
 * Lists couriers as expandable rows, each showing a logo, a price range and, when expanded, a
 * nested list of that courier's services built through ServiceAdapter. At most one row is expanded
 * at a time, tracked by selectedIndex, which the constructor seeds and each header tap changes. A
 * tap updates selectedIndex and calls notifyDataSetChanged, so bind runs again for every visible
 * row: the previously expanded row collapses and the tapped one opens.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.common.ImageLoader;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class CourierAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to CourierInfo in onBindViewHolder, so the list must hold only that type;
     * its size is the row count.
     */
    public List courierList;
    /**
     * Position of the expanded row; -1, or any value matching no position, leaves every row
     * collapsed.
     */
    public int selectedIndex;
    public Activity activity;

    public CourierAdapter(List courierList, Activity act,int index) {
        this.courierList = courierList;
        activity = act;
        selectedIndex=index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_courier, parent, false);
        return new CourierViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourierViewHolder itemHolder = (CourierViewHolder) holder;
        CourierInfo courierInfo = (CourierInfo) courierList.get(position);
        itemHolder.bind(courierInfo, activity,position);

    }

    @Override
    public int getItemCount() {
        return courierList.size();
    }

    public class CourierViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public View servicesDivider;
        public ImageView logoView;
        public TextView priceView;
        public RecyclerView servicesList;
        public AppCompatImageView expandIcon;
        public CourierViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(ResourceIds.courier_header);
            logoView = itemView.findViewById(ResourceIds.courier_logo);
            priceView=itemView.findViewById(ResourceIds.courier_price);
            servicesList = itemView.findViewById(ResourceIds.services_recycler);
            expandIcon=itemView.findViewById(ResourceIds.expand_icon);
            servicesDivider=itemView.findViewById(ResourceIds.services_divider);
        }

        public void bind(CourierInfo courierInfo,Activity activity,int position) {
            // With no image URL the load is skipped and the logo view is left as it was.
            if (courierInfo.getCourierImage() != null) {
                ImageLoader.getInstance().loadImage(logoView, courierInfo.getCourierImage(),
                        0,0,ImageLoader.counter);
            }
            // Clearing the layout manager detaches the one from the previous bind before a fresh
            // vertical manager is attached.
            servicesList.setLayoutManager(null);
            servicesList.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
            ServiceAdapter serviceAdapter=new ServiceAdapter(courierInfo.getServices());
            servicesList.setAdapter(serviceAdapter);
            // Example: with selectedIndex 2, row 2 shows the expanded arrow, the services list and
            // the divider, and every other row hides both and shows the collapsed arrow.
            if (selectedIndex==position)
            {
                expandIcon.setImageDrawable(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.expanded_arrow));
                servicesList.setVisibility(View.VISIBLE);
                servicesDivider.setVisibility(View.VISIBLE);
            }
            else{
            servicesList.setVisibility(View.GONE);
            expandIcon.setImageDrawable(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.collapsed_arrow));
            servicesDivider.setVisibility(View.GONE);
            }
            // The listener captures this bind's position, and each tap rebinds every row, so the
            // captured position is refreshed on the next bind. Tapping an expanded row sets
            // selectedIndex to -1 and collapses all rows. Tapping a collapsed row makes it the
            // only expanded one.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (servicesList.getVisibility()==View.VISIBLE)
                    {
                        selectedIndex=-1;
                        notifyDataSetChanged();
                    }
                    else
                    {
                        selectedIndex=position;
                        notifyDataSetChanged();
                    }
                }
            });
            // When the price range is empty the text is cleared, so a recycled row does not show
            // the price of another courier.
            if (courierInfo.getPriceRange() != null && courierInfo.getPriceRange().length() > 0) {
                priceView.setText(courierInfo.getPriceRange());
            } else {
                priceView.setText("");
            }
        }
    }
}
