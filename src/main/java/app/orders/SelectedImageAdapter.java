/*
 * Lists the chosen file paths of a PurchaseOrderDialog by their last path segment, each with a
 * remove button. The images list is the dialog's own imageFiles, so a removal here changes the
 * dialog's data directly; the dialog is then told to redraw its state and the adapter refreshes
 * every row.
 */
package app.orders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.utils.JdCustomTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public PurchaseOrderDialog dialog;
    public ArrayList images;

    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        public JdCustomTextView nameView;
        public AppCompatImageView removeButton;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);
            this.nameView = (JdCustomTextView) itemView.findViewById(ResourceIds.fileName);
            this.removeButton = (AppCompatImageView) itemView.findViewById(ResourceIds.removeFile);
        }

        public final void bindItem(final ArrayList items, final int position) {
            String path = (String) items.get(position);
            // The name is the text after the last slash: /sdcard/DCIM/po.jpg gives po.jpg, and a
            // path without a slash is shown whole.
            String[] parts = path.split("/");
            String fileName = parts[parts.length - 1];
            this.nameView.setText(fileName);
            // The position is fixed at bind time. After a removal, notifyDataSetChanged rebinds
            // every row, so each listener gets its current index. Any exception from the removal
            // is caught and ignored.
            this.removeButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        items.remove(position);
                        // setImages receives the same list and puts the dialog back in the upload
                        // state.
                        dialog.setImages(items);
                        SelectedImageAdapter.this.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            });
        }

        public static void bind(SelectedImageViewHolder holder, ArrayList items, int position) {
            holder.bindItem(items, position);
        }

    }

    public int getItemCount() {
        return this.images.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectedImageViewHolder) {
            SelectedImageViewHolder.bind((SelectedImageViewHolder) holder, this.images, position);
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.selectedFileItem, parent, false);
        return new SelectedImageAdapter.SelectedImageViewHolder(view);
    }

    /**
     * The list is stored, not copied, so the caller's later changes to it appear here after a
     * notify call.
     */
    public SelectedImageAdapter(Activity activity, ArrayList images, PurchaseOrderDialog dialog) {
        super();
        this.activity = activity;
        this.images = images;
        this.dialog = dialog;
    }
}
