/*
 * Repeats a list of row data endlessly. Each element of dataList is itself a list, which is passed
 * to ThumbnailPairViewHolder.bind together with the section. getItemCount reports
 * Integer.MAX_VALUE when there is more than one entry. onBindViewHolder maps any position back
 * into range with a modulo.
 */
package app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public final class LoopingAdapter extends RecyclerView.Adapter {
    public ArrayList dataList;
    public HomeSection tabData;
    public Activity activity;

    public LoopingAdapter(Activity activity, ArrayList datalist, HomeSection tabData) {
        dataList = new ArrayList();
        this.activity = activity;
        // dataList ends up referring to the caller's list, so later changes the caller makes to
        // that list are seen here.
        dataList = datalist;
        this.tabData = tabData;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThumbnailPairViewHolder) {
            if (dataList.size() != 0) {
                // Worked case: with 3 entries, position 7 maps to 7 % 3 = 1, the second entry. The
                // size check above prevents a modulo by zero.
                position = position % dataList.size();
                ThumbnailPairViewHolder listRowHolder = (ThumbnailPairViewHolder) holder;
                List list = (List) this.dataList.get(position);
                listRowHolder.bind(activity, list, tabData);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.loopingRow,
         viewGroup, false);
        return new ThumbnailPairViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // An empty list reports no rows, and a single entry reports one row.
        // more than one entry: report an endless count so the rows repeat
        return dataList.size() <= 1 ? dataList.size() : Integer.MAX_VALUE;
    }
}
