/*
 * Callback with the same single method, receiving the SwipeRefreshView when it is ready.
 */
package app.swiperefresh;

import com.selraren.android.SwipeUpDownLayout.SwipeRefreshView;

public interface SwipeRefreshCallback {

    public void onSwipeRefreshReady(SwipeRefreshView refreshView);

}
