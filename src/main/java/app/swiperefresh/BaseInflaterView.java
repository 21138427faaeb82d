/*
 * Same shape as BaseInflaterHolder, with setupData and bindViews as the set-up steps; the
 * constructor obtains the LayoutInflater that subclasses use in createView.
 */
package app.swiperefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseInflaterView {
    public LayoutInflater inflater;

    public BaseInflaterView(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void setupData();
    public abstract void bindViews();

    public  abstract View createView();
    public abstract void onItemSelected(int position);
    public abstract void onItemChanged(int position);

}
