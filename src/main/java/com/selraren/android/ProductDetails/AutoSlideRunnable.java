/*
 * Advances the product media pager one page on the UI thread, wrapping from the last page back to
 * the first, and skips the step while the fragment's scroll state is not 0.
 */
package com.selraren.android.ProductDetails;

public class AutoSlideRunnable implements Runnable {
    public final AutoSlideTask task;

    public AutoSlideRunnable(AutoSlideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (task.fragment.scrollState == 0) {
                // With pageCount 3, index 2 wraps to 0, while index 1 moves on to 2.
                if (task.fragment.currentIndex == task.pageCount - 1) {
                    task.fragment.currentIndex = 0;
                } else {
                    task.fragment.currentIndex = task.fragment.currentIndex + 1;
                }
                task.fragment.mediaPager.setCurrentItem(task.fragment.currentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
