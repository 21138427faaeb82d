/*
 * Shows a bottom sheet with three scan options. It is fully expanded and cannot be cancelled,
 * hidden by swiping, or closed by an outside touch. Each option reports its constant to the host
 * activity, if that activity implements ScanOptionListener, and then dismisses the sheet. The Back
 * key counts as choosing the first option. On API 27 and later the dialog window gets a layered
 * background whose white layer starts one screen height down.
 */
package app.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources.OtherResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ScanOptionsDialog extends BottomSheetDialogFragment {
    /**
     * Set only in onAttach(Activity); it stays null when the host does not implement the
     * interface, and every caller checks for null first.
     */
    public ScanOptionListener listener;
    public LinearLayout firstOption, secondOption, thirdOption;
    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog with it.
        setStyle(DialogFragment.STYLE_NORMAL, OtherResIds.BottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // With cancelling turned off, Back would do nothing, so the key listener below supplies a
        // way out.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // The sheet view exists only once the dialog is shown, so its behavior is changed here.
        // Non-hideable stops a swipe down from hiding it.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // design_bottom_sheet is the Material library's id for the sheet container inside
                // BottomSheetDialog.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        });

        // O_MR1 is API 27, which also covers the API 23 requirement of setLayerInsetTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setFullHeightBackground(bottomSheetDialog);
        }
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back reports FIRST_OPTION, just like tapping the first option, and returning
                // true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getListener() != null)
                        getListener().onOptionSelected(ScanOptionListener.FIRST_OPTION);
                    dismiss();
                    return true;
                }
                // Other keys go on to the dialog's default handling.
                return false;
            }
        });
        return bottomSheetDialog;
    }

    @SuppressLint("PrivateResource")
    public final void setFullHeightBackground(Dialog dialog) {
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                //get display dimensions
                DisplayMetrics displayMetrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                //create background drawable
                GradientDrawable dimDrawable = new GradientDrawable();

                GradientDrawable bottomSheetDrawable = new GradientDrawable();
                //set bottomsheet rectangle shape
                bottomSheetDrawable.setShape(GradientDrawable.RECTANGLE);
                //set bottomsheet color
                bottomSheetDrawable.setColor(Color.WHITE);
                //apply bottomsheet background
                Drawable[] drawables = new Drawable[]{dimDrawable, bottomSheetDrawable};
                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                //offset the white layer by the screen height
                layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);
                window.setBackgroundDrawable(layerDrawable);

            }
        } catch (Exception e) {
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The option views exist only after inflation, so listeners are attached here rather than
        // in onCreateDialog.
        rootView = inflater.inflate(LayoutIds.scan_options_sheet, container, false);
        firstOption = rootView.findViewById(ResourceIds.first_option);
        secondOption = rootView.findViewById(ResourceIds.second_option);
        thirdOption = rootView.findViewById(ResourceIds.third_option);
        // The callback runs before dismiss, so the host learns the choice while the sheet is still
        // attached. The same order holds for the other two options.
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getListener() != null)
                    getListener().onOptionSelected(ScanOptionListener.FIRST_OPTION);
                dismiss();
            }
        });
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getListener() != null)
                    getListener().onOptionSelected(ScanOptionListener.SECOND_OPTION);
                dismiss();
            }
        });
        thirdOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getListener() != null)
                    getListener().onOptionSelected(ScanOptionListener.THIRD_OPTION);
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ScanOptionListener) activity;
        } catch (Exception e) {
            // the host activity need not implement ScanOptionListener
        }
    }

    private ScanOptionListener getListener() {
        return listener;
    }
}
