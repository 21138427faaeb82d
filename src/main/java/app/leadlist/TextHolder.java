/*
 * Holds one plain text line; bindText sets the string as given and swallows any exception from the
 * view.
 */
package app.leadlist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public final class TextHolder extends RecyclerView.ViewHolder {

    public TextView textView;


    public TextHolder(View itemView) {
        super(itemView);
        TextView textView = (TextView) itemView.findViewById(ResourceIds.lead_text);
        this.textView = textView;
    }

    public final void bindText(Activity activity, String text) {
        try {
            this.textView.setText(text);
        } catch (Exception e) {
        }
    }

}
