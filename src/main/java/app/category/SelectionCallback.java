/*
 * Contract for delivering a chosen category's id and name, plus a container.
 */
package app.category;

import android.widget.RelativeLayout;

public interface SelectionCallback {

    public void onCategorySelected(Long id, String name);
    public RelativeLayout getContainer();
}
