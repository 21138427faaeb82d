/*
 * Shows a bottom sheet with two buttons that pass the user's choice to an ActionListener, picking
 * the callback from the host activity's permissions. The sheet is styled in onCreate and expanded
 * fully once the dialog shows. On Android 8.1 and newer it also gets a layered window background.
 * The listener must be set through setActionListener before a button is tapped; without it the
 * share button only closes the sheet and the call button asks for camera and storage permissions
 * instead. Every tap dismisses the sheet.
 */
package app.leads;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import app.permissions.PermissionHelper;

public class ActionSheetFragment extends BottomSheetDialogFragment {

    public JdCustomTextView shareButton;
    public JdCustomTextView callButton;
    public View contentView;
    /**
     * Null until setActionListener is called; both click handlers branch on it, so the sheet
     * behaves differently when it is absent.
     */
    public ActionListener actionListener;
    public boolean showFlag;
    public Activity activity;
    public Context context;

    /**
     * Fragments need a no-argument constructor to be re-created after process death; after a
     * restore the fields set by the other constructor are unset and the host activity is used.
     */
    public ActionSheetFragment() {
    }

    public ActionSheetFragment(Context context, Activity activity, boolean showFlag) {
        this.activity = activity;
        this.context = context;
        this.showFlag = showFlag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, so it belongs here
        // rather than in onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, OtherResIds.bottomSheetStyle);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Forcing STATE_EXPANDED on show opens the sheet at its full content height instead of a
        // peek height; the container is looked up by the Material library's design_bottom_sheet
        // id, so the dialog's layout must contain that view.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((FrameLayout) bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Apply the layered window background on Android 8.1+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            applyTransparentBackground(dialog);
        }

        return dialog;
    }

    /**
     * Sets the window background to a two-layer drawable whose second rectangle has its top inset
     * by the full display height in pixels; neither gradient is given a colour, and any exception
     * is swallowed so the dialog still opens.
     */
    public final void applyTransparentBackground(Dialog dialog) {
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                // Get display metrics for height
                DisplayMetrics displayMetrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;

                // Create background drawable with extended height
                GradientDrawable colorDrawable = new GradientDrawable();
                GradientDrawable mShape = new GradientDrawable();
                mShape.setShape(GradientDrawable.RECTANGLE);
                Drawable[] drawables = new Drawable[]{colorDrawable, mShape};

                LayerDrawable insetDrawable = new LayerDrawable(drawables);
                insetDrawable.setLayerInsetTop(1, height);
                window.setBackgroundDrawable(insetDrawable);
            }
        } catch (Exception e) {
            // Fallback - ignore if fails
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        contentView = inflater.inflate(LayoutIds.actionSheet, container, false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in the inflated layout; a missing one leaves the field null and the
        // setOnClickListener calls below throw.
        shareButton = view.findViewById(ResourceIds.shareButton);
        callButton = view.findViewById(ResourceIds.callButton);

        // Set navigation bar color to white
        try {
            // getActivity() is null once the fragment is detached; that and any other failure here
            // is swallowed so the click listeners are still wired.
            getActivity().getWindow().setNavigationBarColor(Color.WHITE);
        } catch (Exception e) {

        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, a granted storage permission fires onSendEnquiry and a missing
                // one fires onPromptLogin, both with request code 21; with no listener nothing is
                // fired.
                if (actionListener != null) {
                    if (PermissionHelper.hasStoragePermission(getHostActivity(ActionSheetFragment.this))) {
                        if (actionListener != null) {
                            actionListener.onSendEnquiry(21);
                        }
                    } else {
                        actionListener.onPromptLogin(21);
                    }
                }
                // Dismissal runs after the callback in every branch, so the listener fires while
                // the sheet is still attached.
                dismiss();
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, onCallNow(1) fires when hasCameraAndStoragePermissions returns
                // true and onWhatsappNow(1) fires when it returns false.
                if (actionListener != null) {
                    if (PermissionHelper.hasCameraAndStoragePermissions(getHostActivity(ActionSheetFragment.this))) {
                        actionListener.onCallNow(1);
                    } else {
                        actionListener.onWhatsappNow(1);
                    }
                } else {
                    // Without a listener, permissions are requested with request code 3, and
                    // promptPermission is called with code 1 only when that request call returns
                    // true.
                    if (PermissionHelper.requestCameraAndStoragePermissions(getHostActivity(ActionSheetFragment.this), 3)) {
                        promptPermission(1, getHostActivity(ActionSheetFragment.this));
                    }
                }
                dismiss();
            }
        });

    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public static void promptPermission(int requestCode, Activity activity) {
    }

    /**
     * Static accessors reach into the sheet from the anonymous listeners; the activity falls back
     * to the attached host when unset, and the listener may be null.
     */
    public static Activity getHostActivity(ActionSheetFragment sheet) {
        return sheet.activity != null ? sheet.activity : sheet.getActivity();
    }

    public static ActionListener getActionListener(ActionSheetFragment sheet) {
        return sheet.actionListener;
    }

}
