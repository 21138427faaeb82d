/*
 * Acts on an edit or delete choice from a review's popup menu. Both require
 * AppUtils.hasUserNumber() to be true. Edit opens RateBusinessFragment with the business details,
 * the review's rating and a rating type derived from the user type. Delete shows a confirmation
 * dialog whose buttons go to DeleteConfirmListener or DeleteCancelListener.
 */
package app.review;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selraren.android.Justdialb2bApplication;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import app.resources.StringResIds;

public class ReviewMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final ReviewMenuClickListener clickListener;
    public final PopupMenu menu;

    public ReviewMenuItemListener(ReviewMenuClickListener clickListener, PopupMenu menu) {
        this.clickListener = clickListener;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Without a user number every choice is ignored and the menu item does nothing.
        if (AppUtils.hasUserNumber())
        {
            Bundle bundle = new Bundle();
            bundle.putString("doc_id", ReviewAdapter.getDocId(clickListener.adapter));
            bundle.putString("business_name", ReviewAdapter.getBusinessName(clickListener.adapter));
            bundle.putString("business_area", ReviewAdapter.getBusinessArea(clickListener.adapter));
            bundle.putFloat("over_all_rating", clickListener.model.getRating());
            bundle.putString("paid_status", ReviewAdapter.getPaidStatus(clickListener.adapter));
            // The bundle is built before checking which item was chosen, so edit gets the same
            // business fields that the delete path also prepares.
            if (item.getItemId() == ResourceIds.menu_item_edit)
            {
                bundle.putBoolean("edit_option", true);
                // User type "1" puts rating type 1 and "2" puts rating type 0. Any other value,
                // including null or blank, leaves the key out of the bundle.
                if(ReviewAdapter.getUserType(clickListener.adapter)!=null && ReviewAdapter.getUserType(clickListener.adapter).trim().length()>0 && ReviewAdapter.getUserType(clickListener.adapter).trim().equals("1"))
                {
                    bundle.putInt(RateBusinessFragment.RATING_TYPE_KEY, 1);
                }
                else if(ReviewAdapter.getUserType(clickListener.adapter)!=null && ReviewAdapter.getUserType(clickListener.adapter).trim().length()>0 && ReviewAdapter.getUserType(clickListener.adapter).trim().equals("2"))
                {
                    bundle.putInt(RateBusinessFragment.RATING_TYPE_KEY, 0);
                }

                RateBusinessFragment rateBusinessFragment = new RateBusinessFragment();
                // The adapter's fragment becomes the target fragment with this request code, so
                // the edit screen can return its result there.
                rateBusinessFragment.setTargetFragment(clickListener.adapter.fragment, 995);
                DeepLinkHandler.getInstance().openFragmentScreen(ReviewAdapter.getActivity(clickListener.adapter), rateBusinessFragment, bundle, DeepLinkHandler.rateBusinessFragmentTag);
            }
            else if(item.getItemId() == ResourceIds.menu_item_delete)
            {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ReviewAdapter.getActivity(clickListener.adapter));
                builder.setTitle("TradeHub");
                // setCancelable(false) keeps back presses and outside taps from closing the
                // dialog, so only the yes or cancel button decides.
                builder.setMessage(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.dialog_are_you_sure)).setCancelable(false)
                        .setPositiveButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.yes), new DeleteConfirmListener(ReviewMenuItemListener.this))
                        .setNegativeButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.dialog_cancel), new DeleteCancelListener(ReviewMenuItemListener.this));
                android.app.AlertDialog dialog = builder.create();
                // This replaces the title set on the builder, because it is applied after create
                // and before show.
                dialog.setTitle(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.dialog_confirm));
                dialog.show();
            }
        }
        // Returning false reports the click as not handled on every path, including edit and
        // delete.
        return false;
    }



}
