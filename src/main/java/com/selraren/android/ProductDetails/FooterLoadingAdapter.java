/*
 * Supplies the view that a swipe layout adds below its content. The layout measures this view
 * once, and its height becomes the pull distance needed to trigger a footer refresh.
 */
package com.selraren.android.ProductDetails;

import android.content.Context;
import android.view.View;

import app.refresh.BaseFooterAdapter;
import app.resources.LayoutIds;

/**
 * Footer for a pull-up gesture: a loading view, or the compact header view when compact is set.
 */
public class FooterLoadingAdapter extends BaseFooterAdapter {
	public boolean compact;

	public FooterLoadingAdapter(Context context, boolean compact) {
		super(context);
		this.compact = compact;
	}

	@Override
	public View createView() {
		// Inflated without a parent, so the caller attaches it; whichever layout is chosen sets
		// the refresh threshold through its height.
		return inflater.inflate(compact ? LayoutIds.header_compact : LayoutIds.loadingFooter, null, false);
	}

	/**
	 * All pull callbacks are empty, so the view stays unchanged while it is dragged open.
	 */
	@Override
	public void onFooterResize(int visibleFooterHeight) {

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
}
