/*
 * Shows an order's id along with back, help and support actions. The id comes from the "id"
 * argument. The action button replaces this screen with a help screen through DeepLinkHandler, and
 * the support button passes the activity to DeepLinkHandler.goBack.
 */
package app.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.orderdetails.HelpFragment;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class OrderDetailFragment extends Fragment {

	public AppCompatImageView backButton;
	public TextView orderIdText, actionButton;
	public View rootView;
	public String orderId = "";
	public RelativeLayout supportButton;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {

		// Returning the kept view skips re-reading arguments and re-binding listeners, so the id
		// shown is the one read on first creation.
		if ((rootView) != null) {
			return rootView;
		}

		rootView = inflater.inflate(LayoutIds.orderDetailFragment, container, false);
		backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.closeButton);
		supportButton = rootView.findViewById(ResourceIds.supportButton);
		orderIdText = rootView.findViewById(ResourceIds.orderIdText);
		actionButton = rootView.findViewById(ResourceIds.actionButton);


		// get arguments
		if (getArguments() != null) {
			// A missing id keeps the empty default, so the text reads "Order id: ".
			if (getArguments().getString("id") != null) {
				orderId = getArguments().getString("id");
			}
		}

		orderIdText.setText("Order id: " + orderId);

		backButton.setOnClickListener(v -> {
			((ComponentActivity) getActivity()).onBackPressed();
		});

		actionButton.setOnClickListener(v -> {
			HelpFragment fragment = new HelpFragment();
			// Create arguments bundle
			Bundle args = new Bundle();
			fragment.setArguments(args);
			// The top back stack entry is popped before the help screen is opened, and the args
			// bundle passed along is empty.
			getFragmentManager().popBackStack();
			DeepLinkHandler.getInstance().openFragmentScreen(getActivity() ,
				fragment, args, HelpFragment.class.getSimpleName());
		});

		supportButton.setOnClickListener(v -> {
			DeepLinkHandler.getInstance().goBack(getActivity());
		});


		return rootView;
	}
}
