/*
 * Builds its whole view in code: a single padded TextView. A click reads the "data" item and the
 * "position" from the fragment arguments, passes them to the listener set by setActionListener,
 * and then dismisses the sheet. The listener is a plain field rather than an argument, so a sheet
 * that the system recreates from saved state has no listener.
 */
package app.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Action sheet for one notification (arguments "data" and "position"): its one action deletes the
 * entry through the listener.
 */
public class NotificationActionSheet extends BottomSheetDialogFragment {
    public NotificationDeleteListener actionListener;

    public void setActionListener(NotificationDeleteListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView delete = new TextView(inflater.getContext());
        delete.setText(com.selraren.android.R.string.notification_delete);
        // The padding is 48 raw pixels on every side, not scaled for density.
        delete.setPadding(48, 48, 48, 48);
        delete.setOnClickListener(v -> {
            Bundle args = getArguments();
            if (actionListener != null && args != null) {
                actionListener.onDeleteClick((NotificationItem) args.getSerializable("data"), args.getInt("position"));
            }
            // The sheet is dismissed even when no listener or no arguments are present, so a click
            // always closes it.
            dismiss();
        });
        return delete;
    }
}
