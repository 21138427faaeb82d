package com.selraren.android.ProductDetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import refresh.RefreshHeader;
import refresh.ViewMeasurer;
import app.resources.DrawableIds2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Pull-to-refresh header offering the previous page. The refresh callbacks do nothing, so the
 * header stays static while pulled.
 */
public class PreviousPageHeader extends RefreshHeader{

    public float pullOffset = 0f;
    /**
     * Must be set before createHeaderView runs; it decides which layout gets inflated, and later
     * changes have no effect on an already created view.
     */
    public boolean showImage = false;
    public boolean compact;
    public int headerHeight;
    public JdCustomTextView pullText;

    public PreviousPageHeader(Context context, boolean compact) {
        super(context);
        this.compact = compact;
    }

    @Override
    public View createHeaderView() {
        View view;
        // The loader image takes priority over compact; the compact flag only matters when no
        // image is shown.
        if(showImage){
            view = inflater.inflate(LayoutIds.header_loading_image, null, false);
            ImageView imageView = view.findViewById(ResourceIds.header_image);
            Glide.with(Justdialb2bApplication.getInstance()).asGif().load(DrawableIds2.header_loader).into((ImageView) imageView);
        }else{
            if(compact){
                view = inflater.inflate(LayoutIds.header_compact, null, false);
            }else{
                view = inflater.inflate(LayoutIds.header_pull_previous, null, false);
                // pullText is set only for the full non-compact layout and stays null in the image
                // and compact variants.
                pullText = view.findViewById(ResourceIds.pull_text);
                pullText.setText("Pull down to view previous page");
            }
        }

        // measure first so the header height is known before layout
        ViewMeasurer.measure(view);
        // headerHeight reflects whichever layout was inflated, so it differs between the three
        // variants.
        headerHeight = view.getMeasuredHeight();

        return view;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onPullProgress(int percentage) {

    }

    @Override
    public void onPullDirection(int direction) {

    }
}
