/*
 * Base for holders that build their own views. It takes a LayoutInflater from the given Context,
 * and subclasses supply initialisation, binding, view creation, and handling of item selection and
 * change.
 */
package app.swiperefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseInflaterHolder {
    public LayoutInflater inflater;

    public BaseInflaterHolder(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void init();

    public abstract void bindData();

    public abstract View createView();

    public abstract void onItemSelected(int position);

    public abstract void onItemChanged(int position);

}
