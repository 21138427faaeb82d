/*
 * Opens the per-review popup menu when the row's menu button is tapped. It keeps the adapter,
 * holder, model and review index captured at bind time. It inflates the menu anchored at that
 * button, then hands item clicks to a ReviewMenuItemListener. That listener reads the same
 * captured values and can dismiss this menu.
 */
package app.review;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.selraren.android.catalouge.model.AllReviewModel;

import app.resources.DrawableIds;

public class ReviewMenuClickListener implements View.OnClickListener {

    public final ReviewAdapter adapter;
    public final ReviewAdapter.ReviewViewHolder holder;
    public final AllReviewModel model;
    public final int position;

    public ReviewMenuClickListener(ReviewAdapter adapter, ReviewAdapter.ReviewViewHolder holder, AllReviewModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        PopupMenu menu = new PopupMenu(ReviewAdapter.getActivity(adapter), holder.menuButton);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(DrawableIds.menu_item_review, menu.getMenu());
        // The item listener receives this object, for the adapter, model and index, and the menu
        // itself, so the cancel path can dismiss it.
        menu.setOnMenuItemClickListener(new ReviewMenuItemListener(ReviewMenuClickListener.this,menu));
        menu.show();
    }
}
