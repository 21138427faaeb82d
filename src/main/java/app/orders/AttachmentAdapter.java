/*
 * Binds a list of attachment URL strings to rows inside a RefundDetailDialog. Each row shows a
 * fixed drawable for PDF entries and a loaded picture for anything else. Tapping a row first
 * dismisses that dialog, then either starts PdfViewActivity or passes the URL to AppUtils.openUrl.
 * The activity, list and dialog given to the constructor are stored as they are and read on every
 * bind and click, so changes to the list need a notify call before rows reflect them.
 */
package app.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.buyersflow.PdfViewActivity;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class AttachmentAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public RefundDetailDialog disputeDialog;
    public ArrayList images;

    /**
     * Holds the two views of one attachment row; the overlay found here is hidden on every bind,
     * so it never shows in this adapter.
     */
    public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView overlayView;
        public ImageView imageView;
        

        
        public final ImageView getImageView() {
            return this.imageView;
        }

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            overlayView = (AppCompatImageView)itemView.findViewById(ResourceIds.attachmentOverlay);
            imageView = (ImageView)itemView.findViewById(ResourceIds.attachmentImage);
        }

        public final AppCompatImageView getOverlayView() {
            return this.overlayView;
        }
    }

    
    /**
     * The dialog is dismissed before the activity starts; the URL goes under the key
     * filetosendpath together with pdf set to true.
     */
    public final void openPdf(String url) {
        this.disputeDialog.dismiss();
        Intent i = new Intent(this.activity, PdfViewActivity.class);
        i.putExtra("pdf", true);
        i.putExtra("filetosendpath", url);
        Activity activity = this.activity;
        activity.startActivity(i);
    }

    public int getItemCount() {
        return this.images.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttachmentViewHolder) {
            // The third argument turns ignore-case off, so a URL ending in .PDF takes the image
            // branch and is loaded as a picture. The text may appear anywhere in the string, so
            // a/file.pdf?x=1 still counts as a PDF.
            if (StringsKt.contains((CharSequence)this.images.get(position), ".pdf", false)) {
                ImageView imageView = ((AttachmentViewHolder)holder).getImageView();
                imageView.setImageDrawable(Justdialb2bApplication.getInstance().getDrawable(DrawableIds.playIcon));
            } else {
                ImageLoader.getInstance().loadImage(((AttachmentViewHolder)holder).getImageView(), (String)this.images.get(position), 0, 0, ImageLoader.counter);
            }

            View view = ((AttachmentViewHolder)holder).getOverlayView();
            view.setVisibility(View.GONE);
            view = ((AttachmentViewHolder)holder).getImageView();
            // The listener captures the position of this bind, so it points at the right entry
            // only until rows are rebound after the list changes.
            view.setOnClickListener(clicked -> {
                // PDFs open in the viewer, anything else is opened as a link
                if (StringsKt.contains((CharSequence)this.images.get(position), ".pdf", false)) {
                    this.openPdf((String)this.images.get(position));
                } else {
                    this.disputeDialog.dismiss();
                    AppUtils.openUrl(this.activity, (String)this.images.get(position));
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.attachmentItem, parent, false);
        return new AttachmentViewHolder(view);
    }

    public AttachmentAdapter(Activity activity, ArrayList images, RefundDetailDialog disputeDialog) {
        super();
        this.activity = activity;
        this.images = images;
        this.disputeDialog = disputeDialog;
    }


}
