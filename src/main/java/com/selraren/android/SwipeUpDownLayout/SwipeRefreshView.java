/*
 * A vertical LinearLayout that keeps its header and footer at height 0 and grows one of them while
 * a drag is in progress. onInterceptTouchEvent picks header or footer on the first move past the
 * touch slop, but only if the content can no longer scroll that way. onTouchEvent then sizes the
 * chosen view to half the drag distance. On release it either collapses the view or holds it at
 * its measured height and notifies both listener kinds. While refreshing is set, touches pass
 * through until a completion call clears it.
 */
package com.selraren.android.SwipeUpDownLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.refresh.BaseFooterAdapter;
import app.refresh.BaseHeaderAdapter;
import app.refresh.HeaderRefreshListener;
import app.refresh.ViewUtils;
import app.swiperefresh.OnFooterRefreshListener;
import app.swiperefresh.SwipeRefreshCallback;

/**
 * Wraps one content view with a header above it and a footer below it. Pulling down while the
 * content is at its top shows the header; let go past the header's height, it stays open and the
 * header listeners hear it until onHeaderRefreshComplete. Pulling up at the content's end does the
 * same with the footer (onFooterRefreshComplete / stopFooterRefresh).
 */
public class SwipeRefreshView extends LinearLayout {
    /**
     * The minimum drag, in pixels scaled for the screen, before a move counts as a pull.
     */
    private final int touchSlop;
    private BaseHeaderAdapter headerAdapter;
    private BaseFooterAdapter footerAdapter;
    private View headerView;
    private View footerView;
    /**
     * Measured once when the adapter is set and used as the release threshold. With headerHeight
     * 120, the offset must reach 120, which means a 240-pixel drag.
     */
    private int headerHeight;
    private int footerHeight;
    private SwipeRefreshCallback headerCallback;
    private HeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerCallback;
    private app.refresh.OnFooterRefreshListener footerListener;
    private Fragment parentFragment;
    private float downY;
    /**
     * 1 for a header pull, -1 for a footer pull, and 0 when no pull is active; while it is 0,
     * onTouchEvent hands events to LinearLayout.
     */
    private int pullDirection;
    /**
     * Shared by header and footer, so either completion call clears it, even when the other view
     * started the refresh.
     */
    private boolean refreshing;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setParentFragment(Fragment fragment) {
        parentFragment = fragment;
    }

    public Fragment getParentFragment() {
        return parentFragment;
    }

    public void setBaseHeaderAdapter(BaseHeaderAdapter adapter) {
        // Replacing an adapter removes the old view first, so only one header stays in the layout.
        if (headerView != null) {
            removeView(headerView);
        }
        headerAdapter = adapter;
        headerView = adapter.createView();
        // The height is taken now because the view is added at height 0, so layout would never
        // give it its natural size.
        ViewUtils.measure(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // Index 0 places the header above the content.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setBaseFooterAdapter(BaseFooterAdapter adapter) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerAdapter = adapter;
        footerView = adapter.createView();
        ViewUtils.measure(footerView);
        footerHeight = footerView.getMeasuredHeight();
        // With no index, the footer is appended after the content and any earlier children.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnHeaderRefreshListener(SwipeRefreshCallback callback) {
        headerCallback = callback;
    }

    /**
     * Both header listener kinds may be set at once, and a qualifying release calls each one that
     * is non-null.
     */
    public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener callback) {
        footerCallback = callback;
    }

    public void setOnFooterRefreshListener(app.refresh.OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        // Collapses the header whether or not it was open; with no header set, setHeight returns
        // without touching any view.
        setHeight(headerView, 0);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        setHeight(footerView, 0);
    }

    public void stopFooterRefresh() {
        onFooterRefreshComplete();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content takes the room the header and footer leave.
        View content = getContent();
        if (content != null) {
            // Only the first child that is neither header nor footer gets this weight; any further
            // children keep their own params.
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private View getContent() {
        // Returns the first child that is neither header nor footer, or null when there is none,
        // which disables both pulls.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh is held open no new pull can start, and events go straight to the
        // children.
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Reset on every new gesture so that a direction from an earlier gesture cannot
                // carry into onTouchEvent.
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getContent();
                // canScrollVertically(-1) being false means the content is at its top. With
                // touchSlop 8, a 5-pixel move does nothing, while a 12-pixel downward move at the
                // top starts a header pull.
                if (dy > touchSlop && headerView != null && content != null && !content.canScrollVertically(-1)) {
                    pullDirection = 1;
                    headerAdapter.onPullStart();
                    // Returning true sends the rest of the gesture to onTouchEvent and cancels it
                    // in the child.
                    return true;
                }
                if (dy < -touchSlop && footerView != null && content != null && !content.canScrollVertically(1)) {
                    pullDirection = -1;
                    footerAdapter.onPullStart();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        // Half the distance from the down point, positive in either direction; a 300-pixel drag
        // gives 150.
        int offset = (int) Math.abs((ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullDirection > 0) {
                    setHeight(headerView, offset);
                    headerAdapter.onPullOffset(offset);
                    headerAdapter.onHeaderResize(offset);
                } else {
                    setHeight(footerView, offset);
                    footerAdapter.onPullOffset(offset);
                    footerAdapter.onFooterResize(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The direction is read before pullDirection is cleared, because the branches
                // below still need it.
                boolean header = pullDirection > 0;
                pullDirection = 0;
                if (header) {
                    headerAdapter.onPullEnd();
                    // Only a real lift at or past the threshold starts a refresh, and a cancel
                    // always collapses the view. With headerHeight 120, offset 130 holds the
                    // header open and offset 90 closes it.
                    if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        // Snaps to the measured height even when pulled further, so the open
                        // header shows at its natural size.
                        setHeight(headerView, headerHeight);
                        if (headerCallback != null) {
                            headerCallback.onSwipeRefreshReady(this);
                        }
                        if (headerListener != null) {
                            headerListener.onRefresh(this);
                        }
                    } else {
                        setHeight(headerView, 0);
                    }
                } else {
                    footerAdapter.onPullEnd();
                    if (offset >= footerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        setHeight(footerView, footerHeight);
                        if (footerCallback != null) {
                            footerCallback.onSwipeRefreshReady(this);
                        }
                        if (footerListener != null) {
                            footerListener.onFooterRefresh(this);
                        }
                    } else {
                        setHeight(footerView, 0);
                    }
                }
                return true;
            default:
                // Other actions, such as a second pointer, are consumed while a pull is active.
                return true;
        }
    }

    private void setHeight(View view, int height) {
        // Lets completion calls run when no header or footer adapter was ever set.
        if (view == null) {
            return;
        }
        // This cast holds because the header and footer are added with LinearLayout params.
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
