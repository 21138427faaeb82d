/*
 * Binds an ArrayList of ResultPageListModel entries to result rows, passing the activity, the
 * ListingActions config and the ItemActionListener into each holder. It also implements
 * ItemSource, so other code can fetch the model at a position through getItem without touching the
 * list.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ResultPageListModel;
import app.filter.ListingActions;

import app.resources.LayoutIds;

import com.selraren.android.player.ItemSource;

import java.util.ArrayList;

/**
 * Adapter for ResultPageListModel results. Each row is a ResultVideoHolder whose auto-scroll follows
 * window attach and detach.
 */
public class ResultAdapter extends RecyclerView.Adapter implements ItemSource {
    public  ArrayList items;
    public ItemActionListener listener;

    public ResultAdapter(Activity activity, ArrayList items, ItemActionListener psl, ListingActions config) {
        new ArrayList<>();
        this.items = items;
        this.activity = activity;
        this.listener = psl;
        this.config = config;
    }

    public Activity activity;
    public ListingActions config;


    @Override
    public Object getItem(int position){
        return getItemAt(position);
    }

    public ResultPageListModel getItemAt(int position){
        try {
            // An index past the end, or an element that is not a ResultPageListModel, throws
            // inside the try and yields null.
            if (position <= items.size()) {
                return ((ResultPageListModel) items.get(position));
            }
        }catch (Exception e){

        }
        return null;
    }
    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
         // Every position gets its own view type, so a holder is only reused for the same
         // position.
         return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultVideoHolder) {
            try {
                ResultVideoHolder item = (ResultVideoHolder) holder;
                // The item is bound before its product data. A failure in either is swallowed and
                // leaves the row partly bound.
                item.bindItem(activity, (ResultPageListModel) items.get(position), position, config);
                item.bindProduct(position, (ResultPageListModel) items.get(position), listener);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View listItem = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.resultVideoItem, parent, false);
        return new ResultVideoHolder(listItem);

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // Auto-scroll restarts when a row appears and stops when it detaches, so off-screen
            // rows do not keep scrolling.
            if (holder instanceof ResultVideoHolder) {
                ((ResultVideoHolder) holder).restartAutoScroll();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            if (holder instanceof ResultVideoHolder) {
                ((ResultVideoHolder) holder).cancelAutoScroll();
            }
        } catch (Exception e) {
        }
    }
}
