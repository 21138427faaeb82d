/*
 * Shows a confirm-or-close dialog for an order action and, on confirm, passes the order id and
 * action type back to the order details fragment. configure must be called before the dialog is
 * shown: actionType picks the layout in onCreateView, and orderId and callback are read on
 * confirm.
 */
package app.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.orderdetails.OrderDetailsFragment;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import kotlin.text.StringsKt;

public final class ConfirmDeliveryDialog extends DialogFragment {

	public TextView closeButton, confirmButton;
	public View rootView;
	public String orderId, actionType;
	public OrderDetailsFragment callback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, OtherResIds.dialogStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is kept across calls and is first detached from any old parent, because a view
		// that already has a parent cannot be added to another container.
		if ((rootView) != null) {
			if (rootView.getParent() instanceof ViewGroup) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			return rootView;
		}
		// The match is case-sensitive, and a null actionType selects the generic action layout.
		if (StringsKt.equals(actionType, "confirmDelivery",
				false)) {
			rootView = inflater.inflate(LayoutIds.confirmDeliveryDialog, container, false);
		} else {
			rootView = inflater.inflate(LayoutIds.orderActionDialog, container, false);
		}
		closeButton = rootView.findViewById(ResourceIds.closeButton);
		confirmButton = rootView.findViewById(ResourceIds.confirmButton);

		closeButton.setOnClickListener(v->{
			dismiss();
		});

		confirmButton.setOnClickListener(v->{
			// The callback runs only when both configured strings are non-null, and the dialog
			// closes either way.
			if(orderId!=null && actionType!=null)
				callback.handleActionUrl(orderId, actionType, "confirmDelivery");
			dismiss();
		});

		return rootView;
	}

	public final void configure(String orderId, OrderDetailsFragment frg, String actionType) {
		this.orderId = orderId;
		this.callback = frg;
		this.actionType = actionType;
	}
}
