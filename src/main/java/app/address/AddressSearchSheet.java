/*
 * Bottom sheet that, as shown, only records the last place id passed to requestPlaceDetail; it
 * builds no view and runs no lookup of its own.
 */
package app.address;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The place search sheet of the address flow: the place rows (PlaceViewHolder) hand it the place
 * picked, and the location listeners leave the city lookup to it while it is the caller. Nothing in
 * the app opens it yet; it keeps the place id it was handed.
 */
public class AddressSearchSheet extends BottomSheetDialogFragment {

    public String placeId;

    public void requestPlaceDetail(String placeId) {
        this.placeId = placeId;
    }
}
