/*
 * Lists a courier's services, showing each one's name, display price and delivery days.
 * getItemViewType returns the position, so every position gets its own view type and holder.
 * onCreateViewHolder looks up the item by that view type and binds it once, which is why
 * onBindViewHolder is left empty.
 */
package com.selraren.android.ProductDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ServiceAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to ServiceItem; the list size is the row count.
     */
    public List serviceList;

    public ServiceAdapter(List serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_courier_service, parent, false);
        ServiceViewHolder serviceViewHolder = new ServiceViewHolder(view);
        // the view type is the item position, see getItemViewType
        ServiceItem service = (ServiceItem) serviceList.get(viewType);
        serviceViewHolder.bind(service);
        return serviceViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps RecyclerView from reusing one service's
        // holder for another.
        return position;
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, priceView, deliveryView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.service_name);
            priceView = itemView.findViewById(ResourceIds.service_price);
            deliveryView = itemView.findViewById(ResourceIds.service_delivery_days);
        }

        /**
         * Each text is set only when its value is non-empty; otherwise the view keeps the text
         * from the freshly inflated layout.
         */
        public void bind(ServiceItem service) {
            if (service.getDisplayPrice() != null && service.getDisplayPrice().length() > 0) {
                priceView.setText(service.getDisplayPrice());
            }
            if (service.getServiceName() != null && service.getServiceName().length() > 0) {
                nameView.setText(service.getServiceName());
            }
            if (service.getDeliveryDays() != null && service.getDeliveryDays().length() > 0) {
                deliveryView.setText(service.getDeliveryDays());
            }
        }
    }
}
