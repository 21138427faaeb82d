/*
 * Supplies the header view for a pull-to-refresh container. createView inflates one of three
 * layouts, picked by showImage and then compact, and stores the view's measured height in
 * headerHeight. For the plain pull-up layout it also keeps the text view in pullText. Every pull
 * and refresh callback here is empty, so the header shows a fixed view and does not react to pull
 * progress.
 */
package com.selraren.android.ProductDetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selraren.android.Justdialb2bApplication;

import app.refresh.BaseHeaderAdapter;
import app.refresh.ViewUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.selraren.android.utils.JdCustomTextView;

public class PreviousPageHeader extends BaseHeaderAdapter {
	/**
	 * Must be set before createView runs; it decides which layout gets inflated, and later
	 * changes have no effect on an already created view.
	 */
	public boolean showImage = false;
	public boolean compact;

	public JdCustomTextView pullText;
	public int headerHeight;
	public float pullOffset = 0.0F;

	public PreviousPageHeader(Context context, boolean compact) {
		super(context);
		this.compact = compact;
	}

	@Override
	public View createView() {
		View view;

		// The loader image takes priority over compact.
		if (showImage) {
			view = inflater.inflate(LayoutIds.header_loading_image, null, false);
			ImageView imageView = view.findViewById(ResourceIds.header_image);
			// The GIF request is bound to the application object rather than to this header's
			// context, so Glide ties its lifetime to the application.
			Glide.with(Justdialb2bApplication.getInstance()).asGif().load(DrawableIds.header_loader).into(imageView);
		} else if (compact) {
			view = inflater.inflate(LayoutIds.header_compact, null, false);
		} else {
			view = inflater.inflate(LayoutIds.header_pull_up, null, false);
			pullText = (JdCustomTextView)view.findViewById(ResourceIds.pull_text);
			pullText.setText("Pull up to view next page");
		}

		// The view must be measured before getMeasuredHeight is read; without this step the height
		// would still be 0.
		ViewUtils.measure(view);
		headerHeight = view.getMeasuredHeight();
		return view;
	}

	@Override
	public void onHeaderResize(int visibleHeaderHeight) {

	}

	@Override
	public void onPullStart() {

	}

	@Override
	public void onPullEnd() {

	}

	@Override
	public void onPullOffset(int offset) {

	}

	public void onRefreshStart() {

	}

	public void onRefreshComplete() {

	}

	public void onPullProgress(int percentage) {

	}

	public void onPullDirection(int direction) {

	}
}
