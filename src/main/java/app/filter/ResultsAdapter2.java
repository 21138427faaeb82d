/*
 * Shows ResultPageListModel rows in a RecyclerView, laying out every row as either a list row or a
 * grid cell according to one adapter-wide view type. ResultViewHolder binds each row with the
 * activity, city, area and both listeners the adapter was built with.
 */
package app.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.LayoutIds;

import catalogue.PositionListener;

import java.util.ArrayList;

public class ResultsAdapter2 extends RecyclerView.Adapter {
    public static int LIST_VIEW;
    public Activity activity;
    public ArrayList items;
    public int viewType;
    public String city;
    public String area;
    public ListingActions listener;
    public PositionListener itemListener;
    public String sourcePage;


    public ResultsAdapter2(Activity activity, ArrayList items, int viewType,
                           String city, String area, ListingActions listener, PositionListener itemListener,String sourcePage) {
        this.activity = activity;
        this.items = items;
        this.viewType = viewType;
        this.area = area;
        this.city = city;
        this.listener = listener;
        this.itemListener = itemListener;
        this.sourcePage = sourcePage;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position; onCreateViewHolder ignores this value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultViewHolder) {
            // Each element must be a ResultPageListModel, or this cast throws.
            ResultPageListModel item = (ResultPageListModel) items.get(position);
            ((ResultViewHolder) holder).setViewMode(viewType);
            ((ResultViewHolder) holder).bind(item, activity, listener, itemListener,
                    position, city, area);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // The layout follows the adapter's viewType field, not the parameter: a value equal to
        // LIST_VIEW gives the list row, and anything else gives the grid cell.
        if (this.viewType == LIST_VIEW) {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance())
                    .inflate(LayoutIds.itemResultList, parent, false);
            return new ResultViewHolder(view,sourcePage);
        } else {
            view = LayoutInflater.from(Justdialb2bApplication.getInstance())
                    .inflate(LayoutIds.itemResultGrid, parent, false);
            return new ResultViewHolder(view,sourcePage);
        }
    }
}
