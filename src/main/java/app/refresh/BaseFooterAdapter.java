/*
 * Subclasses build the footer view in createView and update it through the resize, start, end and
 * offset hooks. The constructor prepares an inflater from the given context for building that
 * view.
 */
package app.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The view shown below a SwipeRefreshView's content while it is pulled up; the view calls the
 * hooks as the pull goes on.
 */
public abstract class BaseFooterAdapter {
    public LayoutInflater inflater;

    public BaseFooterAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View createView();

    public abstract void onFooterResize(int visibleFooterHeight);

    public abstract void onPullStart();

    public abstract void onPullEnd();

    public abstract void onPullOffset(int offset);
}
