package app.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.util.AppLog;

/**
 * Bottom sheet that offers camera or gallery. It works only when shown as a child of a
 * RateBusinessFragment, which does the permission checks.
 */
public class ImagePickerSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private JdCustomTextView cameraOption;
    private JdCustomTextView galleryOption;

    public static ImagePickerSheet newInstance() {
        return new ImagePickerSheet();
    }

    @Override
    public void onClick(View v) {
        // The cast fails with ClassCastException for any other parent, and a missing parent gives
        // a NullPointerException. Both are swallowed, so the tap does nothing and the sheet stays
        // open.
        try {
            RateBusinessFragment parentFragment = (RateBusinessFragment) getParentFragment();
            int id = v.getId();
            if (id==ResourceIds.cameraOptionText) {
                AppLog.debug("tester", "fragment openCamera======" + parentFragment);
                // The parent runs its permission check before the dialog is dismissed.
                parentFragment.checkCameraPermission();
                getDialog().dismiss();
            } else if (id==ResourceIds.galleryOptionText) {
                AppLog.debug("tester", "fragment openGallary======" + parentFragment);
                parentFragment.checkGalleryPermission();
                getDialog().dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.imagePickerSheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraOption = view.findViewById(ResourceIds.cameraOptionText);
        galleryOption = view.findViewById(ResourceIds.galleryOptionText);
        // Both options share the one onClick, which tells them apart by view id.
        cameraOption.setOnClickListener(this);
        galleryOption.setOnClickListener(this);
    }
}
