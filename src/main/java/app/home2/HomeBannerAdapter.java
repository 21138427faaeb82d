/*
 * Adapts a list of HomeBannerItem into TabViewHolder rows inflated from one layout. Every position
 * has its own view type, and each holder is sized from the first item before it is bound.
 */
package app.home2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import app.resources.LayoutIds;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeBannerAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<HomeBannerItem> dataList = new ArrayList<>();


    public HomeBannerAdapter(final Activity context, final  ArrayList<HomeBannerItem> datalist){
        this.activity = context;
        this.dataList = datalist;
    }


    /**
     * Returning the position makes each row a distinct view type, so RecyclerView never reuses one
     * row's holder for another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if(holder instanceof  TabViewHolder){
            Logger.logMessage("Marlo here ondemand home response success 3342344 fhghgjh " +position);
            ((TabViewHolder) holder).bindTab(this.activity,dataList.get(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.K1, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");

        TabViewHolder tabViewHolder = new TabViewHolder(itemView);
        // Sizing always uses item 0, whatever position this holder is created for. The list cannot
        // be empty here, because RecyclerView asks for holders only while getItemCount is
        // positive.
        tabViewHolder.resizeTabImage(this.activity, dataList.get(0));

        return tabViewHolder;



    }

}
