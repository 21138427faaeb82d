/*
 * Builds a fixed two-row list for SimilarProductsFragment. Row 0 shows a title, a subtitle and two
 * buttons that each open a TabFragment dialog seeded with the fragment's pincode, delivery pincode
 * and weight. Row 1 nests a vertical RecyclerView backed by a CourierAdapter over the item list.
 * Because the view type equals the position, onCreateViewHolder picks each layout by position
 * alone.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class ProductDetailsAdapter2 extends RecyclerView.Adapter {

    public List items;
    public Activity activity;
    /**
     * The constructor leaves -1 in place when given -1 and copies any other value, so this field
     * always ends up equal to the constructor argument. It is later handed to CourierAdapter.
     */
    public  int selectedPosition = -1;
    public String subtitle, title;
    public SimilarProductsFragment parentFragment;


    public ProductDetailsAdapter2(List items, Activity activity, SimilarProductsFragment parentFragment, String subtitle, String title, int selectedPos) {
        this.items = items;
        this.activity = activity;
        this.parentFragment = parentFragment;
        this.title = title;
        this.subtitle = subtitle;
        if(selectedPos != -1) {
            selectedPosition = selectedPos;
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 gives the action row and any other value the list row. Since getItemCount is
        // fixed at 2, the only types ever seen are 0 and 1.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_courier_actions, parent, false);
            return new ActionViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_courier_list, parent, false);
        return new SimilarListViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // There are always two rows, even when items is null or empty.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  ActionViewHolder) {
            ((ActionViewHolder)holder).bind();
        } else if(holder instanceof  SimilarListViewHolder) {
            // With a null or empty item list, the nested list gets no adapter and its container
            // keeps the visibility it was inflated with.
            if(items != null && items.size() > 0) {
                ((SimilarListViewHolder)holder).bind();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ActionViewHolder extends RecyclerView.ViewHolder  {
        public RelativeLayout sameDayButton, weightButton;
        public TextView titleView, subtitleView;

        public ActionViewHolder(View itemView) {
            super(itemView);
            sameDayButton = (RelativeLayout) itemView.findViewById(ResourceIds.same_day_button);
            weightButton = (RelativeLayout) itemView.findViewById(ResourceIds.weight_button);
            titleView = (TextView) itemView.findViewById(ResourceIds.title_text);
            subtitleView = (TextView) itemView.findViewById(ResourceIds.subtitle_text);
        }

        public void bind(){
            // The subtitle is set when non-empty, but the title only when non-blank after
            // trimming. So a subtitle of spaces is shown as is, while a title of spaces leaves the
            // layout's text.
            if(subtitle != null && subtitle.length() > 0) {
                subtitleView.setText(subtitle);
            }

            if(title != null && title.trim().length() > 0){
                titleView.setText(title);
            }

            sameDayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        TabFragment pickUpForm = new TabFragment();
                        pickUpForm.setListener(parentFragment);
                        Bundle bundle = new Bundle();
                        // These values are read from parentFragment at tap time. Changes made to
                        // the fragment after binding are therefore picked up.
                        bundle.putString("pincode", parentFragment.pincode);
                        bundle.putString("delpincode", parentFragment.deliveryPincode);
                        bundle.putString("weight",parentFragment.weight );
                        pickUpForm.setArguments(bundle);
                        // AppCompatActivity is itself a FragmentActivity, so the second branch
                        // covers other FragmentActivity hosts. Any other host, or any exception,
                        // leaves the tap without effect because the catch is empty.
                        if(activity instanceof AppCompatActivity){
                            pickUpForm.show(((AppCompatActivity)activity).getSupportFragmentManager(), "similarproductdialog");
                        } else if(activity instanceof FragmentActivity) {
                            pickUpForm.show(((FragmentActivity)activity).getSupportFragmentManager(), "similarproductdialog");
                        }
                    }catch (Exception e){}
                }
            });

            weightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        TabFragment pickUpForm = new TabFragment();
                        pickUpForm.setListener(parentFragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("pincode", parentFragment.pincode);
                        bundle.putString("delpincode", parentFragment.deliveryPincode);
                        bundle.putString("weight",parentFragment.weight );
                        // This flag is the only difference from the same-day button's bundle.
                        bundle.putBoolean("fromWeight",true );
                        pickUpForm.setArguments(bundle);
                        if(activity instanceof AppCompatActivity){
                            pickUpForm.show(((AppCompatActivity)activity).getSupportFragmentManager(), "similarproductdialog");
                        } else if(activity instanceof FragmentActivity){
                            pickUpForm.show(((FragmentActivity)activity).getSupportFragmentManager(), "similarproductdialog");
                        }
                    }catch (Exception e){}
                }
            });
        }
    }

    public class SimilarListViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView recyclerView;
        public LinearLayout container;
        public SimilarListViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(ResourceIds.recycler_list);
            container = (LinearLayout) itemView.findViewById(ResourceIds.list_container);
        }

        public void bind(){
            container.setVisibility(View.VISIBLE);
            // The old layout manager is cleared before a new one is set. A fresh CourierAdapter is
            // built on every bind from the current items and selectedPosition.
            recyclerView.setLayoutManager(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new CourierAdapter(items, activity, selectedPosition));
        }
    }
}
