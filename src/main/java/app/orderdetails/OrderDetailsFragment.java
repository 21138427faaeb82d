package app.orderdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.orders.ConfirmDeliveryDialog;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * The detail screen of one order of the manage-orders list. Deep links ("Manage-Order/<id>") and
 * the list's cards open it with the order id under "orderId". Written from its callers: the order
 * screen of this version is not in the tree, so it shows the order id on the order layout and
 * offers the delivery confirmation (ConfirmDeliveryDialog), which hands the action back through
 * handleActionUrl.
 */
public class OrderDetailsFragment extends Fragment {

	public AppCompatImageView backButton;
	public TextView orderIdText, actionButton;
	public View rootView;
	public String orderId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(LayoutIds.orderDetailFragment, container, false);
		backButton = rootView.findViewById(ResourceIds.closeButton);
		orderIdText = rootView.findViewById(ResourceIds.orderIdText);
		actionButton = rootView.findViewById(ResourceIds.actionButton);

		if (getArguments() != null && getArguments().getString("orderId") != null) {
			orderId = getArguments().getString("orderId");
		}
		orderIdText.setText("Order id: " + orderId);

		backButton.setOnClickListener(v -> ((ComponentActivity) getActivity()).onBackPressed());

		actionButton.setOnClickListener(v -> {
			ConfirmDeliveryDialog dialog = new ConfirmDeliveryDialog();
			dialog.configure(orderId, this, "confirmDelivery");
			dialog.show(getChildFragmentManager(), "confirmdelivery");
		});
		return rootView;
	}

	/**
	 * Called by ConfirmDeliveryDialog once the user confirms. The order-action service of this
	 * version is not in the tree, so the action is recorded with the click tracker only.
	 */
	public void handleActionUrl(String orderId, String actionType, String source) {
		try {
			DeepLinkHandler.getInstance().trackClick("manageorderdetails", source + "_" + actionType + "_" + orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
