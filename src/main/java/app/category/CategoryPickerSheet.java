/*
 * Shows the category list in a bottom sheet dialog and passes the picked category to a
 * SelectionCallback. The list comes from the fragment arguments and is handed, together with the
 * callback, to a CategoryAdapter, which dismisses this sheet after a tap. setCallback must be
 * called before the view is created, because the callback reaches the adapter only when the
 * adapter is built. On API 27 and above the dialog window also gets a layered background from
 * expandDialogWindow.
 */
package app.category;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class CategoryPickerSheet extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public View rootView;
    public LinearLayoutManager layoutManager;
    public Activity activity;
    public ArrayList categories;
    /**
     * This is read only in onCreateView, so setting it later does not reach an adapter that
     * already exists.
     */
    public SelectionCallback callback;

    public void setCallback(SelectionCallback callback){
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and then reused. On later calls it is detached from its old
        // parent so it can be attached again, and it keeps its adapter and list.
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        activity = getActivity();
        rootView = inflater.inflate(LayoutIds.category_sheet, container, false);
        recyclerView = rootView.findViewById(ResourceIds.category_list);
        // The arguments bundle must exist and hold the parcelable list under this key. Without
        // arguments, getArguments returns null and this line throws.
        categories = getArguments().getParcelableArrayList("topcatlist");
        adapter = new CategoryAdapter(categories, getActivity(), callback, CategoryPickerSheet.this);

        if (recyclerView.getAdapter() != null) {
            recyclerView.notify();
        } else {


            recyclerView.setAdapter(adapter);
        }

        layoutManager= new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }


    // Layered window background whose second layer is pushed down by the full screen height
    public final void expandDialogWindow(Dialog dialog) {
        // Any exception while the background is built is swallowed, and the dialog keeps its
        // default window background.
        try {
            Window window = dialog.getWindow();

            if (window != null) {
                final DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The top layer is a GradientDrawable with default settings, and the bottom layer
                // is a rectangle with no colour set.
                GradientDrawable top = new GradientDrawable();

                GradientDrawable bottom = new GradientDrawable();
                bottom.setShape(GradientDrawable.RECTANGLE);

                Drawable[] layers = {top, bottom};
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                // The inset uses the display height read above, so with heightPixels 2400 the
                // bottom layer starts 2400 pixels down.
                layerDrawable.setLayerInsetTop(1, metrics.heightPixels);
                window.setBackgroundDrawable(layerDrawable);
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The background change applies only from API 27 (O_MR1) upward, and older versions keep
        // the default dialog window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            expandDialogWindow(dialog);
        }
        return dialog;
    }
}
