/*
 * Timer task that, on each tick, posts an AutoSlideRunnable to the activity's UI thread, because a
 * TimerTask runs on the timer's background thread and pager changes belong on the UI thread.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;

import java.util.TimerTask;

public class AutoSlideTask extends TimerTask {
    public final Activity activity;
    public final ProductDetailFragment fragment;
    public final int pageCount;

    public AutoSlideTask(ProductDetailFragment fragment, Activity activity, int pageCount) {
        this.fragment = fragment;
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {

        if (activity != null) {
            activity.runOnUiThread(new AutoSlideRunnable(this));
        }
    }
}
