/*
 * Handles the negative button of the delete confirmation dialog by dismissing the review's popup
 * menu, leaving the review untouched.
 */
package app.review;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final ReviewMenuItemListener outer;

    public DeleteCancelListener(ReviewMenuItemListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.menu.dismiss();
    }
}
