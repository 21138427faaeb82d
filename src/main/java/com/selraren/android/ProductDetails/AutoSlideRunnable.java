package com.selraren.android.ProductDetails;

public class AutoSlideRunnable implements Runnable {
    public final AutoSlideTask task;

    public AutoSlideRunnable(AutoSlideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // The slide advances only while the pager is idle and wraps from the last page back to
            // 0; for example with 3 pages the index goes 2 to 0.
            if (ProductDetailFragment.getScrollState(task.fragment) == 0) {
                if (ProductDetailFragment.getCurrentIndex(task.fragment) == task.pageCount - 1) {
                    ProductDetailFragment.setCurrentIndex(task.fragment,0);
                } else {
                    ProductDetailFragment.setCurrentIndex(task.fragment, ProductDetailFragment.getCurrentIndex(task.fragment) + 1);
                }
                ProductDetailFragment.getMediaPager(task.fragment).setCurrentItem(ProductDetailFragment.getCurrentIndex(task.fragment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
