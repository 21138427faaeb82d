/*
 * Abstract RecyclerView holder base that only hands the row view to ViewHolder.
 */
package app.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView)
    {
        super(itemView);
    }

}
