/*
 * Subclasses supply the header view from createView and update it through the resize, start, end
 * and offset hooks. The inflater made from the context is there for building that view.
 */
package app.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The view shown above a SwipeRefreshView's content while it is pulled down; the view calls the
 * hooks as the pull goes on.
 */
public abstract class BaseHeaderAdapter {
    public LayoutInflater inflater;

    public BaseHeaderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View createView();

    public abstract void onHeaderResize(int visibleHeaderHeight);

    public abstract void onPullStart();

    public abstract void onPullEnd();

    public abstract void onPullOffset(int offset);
}
