/*
 * Lays out the OrderDetail rows of one PaymentPopup as a RecyclerView list, one inflated row per
 * detail. bindItem sets the title text and colour and resets the row's views to a base state. It
 * then places the value in the primary view by default, or in the secondary view with the time and
 * optional mode shown when the detail has a non-blank time. Position 4 gets a secondary layout
 * without a divider. At positions 1 and 2 the primary value is wrapped in a FontSpan given
 * Typeface.BOLD. The popup is a public field read on every bind and count.
 */
package app.orders;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.common.FontSpan;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Must be non-null and hold a non-null detail list by the time the list is laid out;
     * getItemCount and bindItem throw otherwise.
     */
    public PaymentPopup payment;


    public PaymentAdapter( Activity activity, PaymentPopup paymentPopup) {
        super();
        Intrinsics.checkNotNullParameter(activity, "it");
        this.activity = activity;
        this.payment = paymentPopup;
    }

    public void bindItem(final PaymentViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        PaymentPopup paymentPopup=payment;
        Intrinsics.checkNotNull(paymentPopup);
        Object item=paymentPopup.getOrderDetails().get(i);
        Intrinsics.checkNotNullExpressionValue(item,"get(...)");
        // The cast assumes every element of the raw list is an OrderDetail.
        OrderDetail paymentDetail= (OrderDetail) item;


        if(i==1||i==2) {
            SpannableString mTitle = new SpannableString(paymentDetail.getValue());
            mTitle.setSpan(new FontSpan(Typeface.BOLD), 0, mTitle.length(), 0);
            holder.getPrimaryView().setText(mTitle, TextView.BufferType.SPANNABLE);
        }
        else{
            holder.getPrimaryView().setText(paymentDetail.getValue());

        }


        holder.getTitleView().setText(paymentDetail.getText());
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for a
        // string it cannot parse, so each detail's colour must come in such a form.
        holder.getTitleView().setTextColor(Color.parseColor(paymentDetail.getColour()));


        // Resets the views on every bind because holders are reused. Without this, a row rebound
        // from a timed or position-4 layout would keep a hidden primary view, a visible secondary
        // or mode view, or a hidden divider.
        holder.getPrimaryView().setVisibility(View.VISIBLE);
        holder.getSecondaryView().setVisibility(View.GONE);
        holder.getExtraView().setVisibility(View.GONE);
        holder.getDivider().setVisibility(View.VISIBLE);

        // A non-blank time moves the value to the secondary view
        if(paymentDetail.getTime()!=null){
            String timeValue=paymentDetail.getTime();
            Intrinsics.checkNotNullExpressionValue(timeValue,"getTime(...)");

            if(StringsKt.trim(timeValue).toString().length()>0){
                holder.getTimeView().setText(paymentDetail.getTime());
                holder.getTimeView().setVisibility(View.VISIBLE);
                holder.getSecondaryView().setText(paymentDetail.getValue());
                holder.getPrimaryView().setVisibility(View.GONE);
                // A null or empty mode leaves the extra view hidden, as set by the reset above.
                if(paymentDetail.getMode()!=null && paymentDetail.getMode().length()>0){
                    holder.getExtraView().setText(paymentDetail.getMode());
                    holder.getExtraView().setVisibility(View.VISIBLE);
                }
                holder.getSecondaryView().setVisibility(View.VISIBLE);
            }
            else {
                holder.getTimeView().setVisibility(View.GONE);

            }

        }
        else
        {

            holder.getTimeView().setVisibility(View.GONE);


        }




            PaymentPopup paymentPopup2 = payment;
            Intrinsics.checkNotNull(paymentPopup2);
            // Only position 4 is handled here, and only when the list has more than three details;
            // the time view keeps whatever the time check above set.
            if(paymentPopup2.getOrderDetails().size()>3) {
                if(i==4){


                    holder.getPrimaryView().setVisibility(View.GONE);
                    holder.getDivider().setVisibility(View.GONE);
                    holder.getSecondaryView().setText(paymentDetail.getValue());

                    if (paymentDetail.getMode() != null && paymentDetail.getMode().length() > 0) {
                        holder.getExtraView().setText(paymentDetail.getMode());
                        holder.getExtraView().setVisibility(View.VISIBLE);
                    }
                    holder.getSecondaryView().setVisibility(View.VISIBLE);

                }

            }


    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.paymentDetailItem, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new PaymentViewHolder( itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        bindItem((PaymentViewHolder) recyclerViewHolder, i);
    }

    @Override
    public int getItemCount() {
        PaymentPopup paymentPopup = this.payment;
        Intrinsics.checkNotNull(paymentPopup);
        // Unchecked assignment from the raw list; the count is the number of details in the popup.
        List<OrderDetail> orderDetails = paymentPopup.getOrderDetails();
        Intrinsics.checkNotNull(orderDetails);
        return orderDetails.size();
    }

    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView secondaryView;
        public final TextView timeView;
        public final TextView primaryView;
        public final TextView titleView;
        public final TextView extraView;


        public PaymentViewHolder(View view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "itemView");
            this.titleView = view.findViewById(ResourceIds.detailTitle);
            this.primaryView = view.findViewById(ResourceIds.primaryValue);
            this.secondaryView = view.findViewById(ResourceIds.secondaryValue);
            this.timeView = view.findViewById(ResourceIds.detailTime);
            this.extraView = view.findViewById(ResourceIds.detailMode);
            this.divider = view.findViewById(ResourceIds.topDivider);

        }



        public final TextView getPrimaryView() {
            return this.primaryView;
        }

        public final TextView getSecondaryView() {
            return this.secondaryView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }


        public final TextView getExtraView() {
            return extraView;
        }


        public final TextView getTitleView() {
            return this.titleView;
        }

        public final View getDivider() {
            return divider;
        }


    }
}
