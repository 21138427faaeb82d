/*
 * Shows a list of services as one text line each. onCreateViewHolder inflates the service item
 * layout, and the holder caches its text view. onBindViewHolder hands off to bindItem, which
 * chooses the text.
 */
package catalogue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.ResultsBean;

import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to ResultsBean.ServicesBean on bind.
     */
    public List items;
    public boolean isMultiLine;

    public ServicesAdapter(List itemList, boolean isMultiLine) {
        this.items = itemList;
        this.isMultiLine = isMultiLine;
    }

    /**
     * Shows the value when it is non-empty, otherwise the attribute. For example, att "Parking"
     * with val "" shows "Parking".
     */
    public void bindItem(ServiceViewHolder holder, int position) {
        ResultsBean.ServicesBean item = (ResultsBean.ServicesBean) this.items.get(position);
        if (item.getVal() == null || item.getVal().length() <= 0) {
            if (!this.isMultiLine) {
                holder.textView.setSingleLine(false);
            }
            holder.textView.setText(item.getAtt());
            return;
        }
        if (!this.isMultiLine) {
            holder.textView.setSingleLine(false);
        }
        holder.textView.setText(item.getVal());
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the application instance rather than the parent's context.
        return new ServiceViewHolder(LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.serviceItemLayout, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list makes this call throw.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ServiceViewHolder) holder, position);
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public com.selraren.android.utils.JdCustomTextView textView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.textView = (com.selraren.android.utils.JdCustomTextView) itemView.findViewById(ResourceIds.serviceTextId);
        }
    }
}
