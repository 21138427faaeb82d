/*
 * Handles the positive button of the delete confirmation dialog. It gathers the image URLs of the
 * review's photos into both a list and a JSON array. It then asks the adapter to delete the
 * rating. It also asks RateBusinessFragment to delete those images, but only when the review had
 * photos.
 */
package app.review;

import android.content.DialogInterface;

import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;

import java.util.ArrayList;

import org.json.JSONArray;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final ReviewMenuItemListener outer;

    public DeleteConfirmListener(ReviewMenuItemListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The same URLs are kept in two forms because deleteImages takes both the list and the
        // JSON array.
        ArrayList<String> photoUrl = new ArrayList<>();
        JSONArray photoUrlJsonArray = new JSONArray();
        // A null or empty photo list leaves both collections empty, which skips the image deletion
        // below.
        if(outer.clickListener.model.getmPhotoList() != null && !outer.clickListener.model.getmPhotoList().isEmpty()) {
            for(int i = 0; i < outer.clickListener.model.getmPhotoList().size(); i++) {
                String url = outer.clickListener.model.getmPhotoList().get(i).getImgUrl();
                photoUrl.add(url);
                try {
                    photoUrlJsonArray.put(url);
                } catch(Exception e) {}
            }
        }
        // clickListener.position is the review index (adapter position minus the header), which is
        // the index deleteRating removes from the reviews list.
        outer.clickListener.adapter.deleteRating(outer.clickListener.position);
        new StringBuilder().append("deletedList").append(photoUrl);
        if(!photoUrl.isEmpty()) {
            // The phone number falls back to an empty string when no "user_number" preference is
            // stored.
            RateBusinessFragment.deleteImages(ReviewAdapter.getDocId(outer.clickListener.adapter), photoUrl, AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""), photoUrlJsonArray);
        }
    }
}
