/*
 * Single-method callback that receives the SwipeRefreshView whose footer triggered it.
 */
package app.refresh;

import com.selraren.android.SwipeUpDownLayout.SwipeRefreshView;

/**
 * Hears a SwipeRefreshView pulled up past its footer.
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh(SwipeRefreshView view);
}
