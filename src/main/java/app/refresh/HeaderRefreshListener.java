/*
 * Single-method callback that receives the SwipeRefreshView being refreshed from its header.
 */
package app.refresh;

import com.selraren.android.SwipeUpDownLayout.SwipeRefreshView;

/**
 * Hears a SwipeRefreshView pulled down past its header.
 */
public interface HeaderRefreshListener {
    void onRefresh(SwipeRefreshView view);
}
