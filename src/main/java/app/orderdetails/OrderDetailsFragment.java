/*
 * Shows one order and runs its first action button. The order either arrives ready in the
 * arguments or is searched for by orderId through the paged manage-orders request, whose answers
 * arrive in onSuccess. Tapping the button opens the confirmation dialog with this fragment as its
 * target. The dialog's callback sends the button's URL, and the answer restarts the paged search,
 * so the refreshed order replaces the shown one.
 */
package app.orderdetails;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.common.AppPrefs;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.orders.ConfirmDeliveryDialog;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.Data;
import com.selraren.android.catalouge.model.ManageOrder;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The detail screen of one order of the manage-orders list. The list's card and its buttons hand
 * it the order under "data" (ManageOrderAdapter); deep links ("Manage-Order/<id>") and
 * notifications give only "orderId", and the order is then found among the buyer's orders, asked
 * for as the list asks for them (HelpFragment.requestOrders). Written from its callers: it shows
 * the order as the list's card does and its button as the action, which the confirmation dialog
 * (ConfirmDeliveryDialog) hands back through handleActionUrl.
 */
public class OrderDetailsFragment extends Fragment implements ResponseListener {

	public AppCompatImageView backButton;
	public TextView orderIdText, actionButton, productName, productPrice, finalAmount, orderStatus, paymentInfo;
	public View rootView;
	public String orderId = "";
	public Data order;
	/**
	 * Next page to ask for; onSuccess advances it while the order is not found, and it is reset to
	 * 1 after an action.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept when the view is recreated, so coming back to this fragment neither
		// re-reads the arguments nor sends another request.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(LayoutIds.orderDetailFragment, container, false);
		backButton = rootView.findViewById(ResourceIds.closeButton);
		orderIdText = rootView.findViewById(ResourceIds.orderIdText);
		actionButton = rootView.findViewById(ResourceIds.actionButton);
		productName = rootView.findViewById(ResourceIds.productName);
		productPrice = rootView.findViewById(ResourceIds.productPrice);
		finalAmount = rootView.findViewById(ResourceIds.finalAmount);
		orderStatus = rootView.findViewById(ResourceIds.orderStatus);
		paymentInfo = rootView.findViewById(ResourceIds.paymentInfo);

		if (getArguments() != null && getArguments().getString("orderId") != null) {
			orderId = getArguments().getString("orderId");
		}
		// The id text is set once here and is not updated when a fetched order is shown.
		orderIdText.setText("Order id: " + orderId);
		if (getArguments() != null && getArguments().getSerializable("data") != null) {
			order = (Data) getArguments().getSerializable("data");
			showOrder();
		} else {
			// The button stays hidden until a fetched order is shown, so its click handler never
			// runs while order is still null.
			actionButton.setVisibility(View.GONE);
			requestOrders();
		}

		backButton.setOnClickListener(v -> ((ComponentActivity) getActivity()).onBackPressed());

		actionButton.setOnClickListener(v -> {
			ConfirmDeliveryDialog dialog = new ConfirmDeliveryDialog();
			// Only the first button is used; showOrder makes the button visible only when
			// button_data has at least one entry, so get(0) has something to read.
			dialog.configure(orderId, this, order.getButton_data().get(0).getTypeflag());
			dialog.show(getChildFragmentManager(), "confirmdelivery");
		});
		return rootView;
	}

	/** The order as the list's card shows it: product, price and quantity, amount, status, payment, and its button. */
	public void showOrder() {
		productName.setText(order.getPdname());
		productPrice.setText(order.getPrice() + " X " + order.getQuantity());
		// The amount goes through Html.fromHtml, so markup in final_amount is rendered rather than
		// shown as text.
		finalAmount.setText(Html.fromHtml("" + order.getFinal_amount()));
		orderStatus.setText(order.getOrder_status());
		if (order.getPaymentstring() != null) {
			paymentInfo.setText(order.getPaymentstring().getHeading() + "\n" + order.getPaymentstring().getText());
		}
		boolean hasAction = order.getButton_data() != null && !order.getButton_data().isEmpty();
		actionButton.setVisibility(hasAction ? View.VISIBLE : View.GONE);
		if (hasAction) {
			actionButton.setText(order.getButton_data().get(0).getText());
		}
	}

	/** One page of the buyer's orders, with the parameters the manage-orders list sends. */
	public void requestOrders() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
		params.put("page", String.valueOf(page));
		params.put("limit", "10");
		ApiRequests.getInstance().fetchB2bUrl(ApiUrls.getManageOrderUrl(), params, this, "MANAGE_ORDER", -1);
	}

	/**
	 * Called by ConfirmDeliveryDialog once the user confirms: the order's button is sent as the list
	 * sends a button's server action (HelpFragment.openPaymentLink), and its answer's msg is shown.
	 */
	public void handleActionUrl(String orderId, String actionType, String source) {
		StringBuilder url = new StringBuilder(order.getButton_data().get(0).getUrl().replaceFirst("^http://", "https://"));
		AppUtils.appendCommonQuery(url, false);
		// The answer is routed back to onSuccess under the tag "button".
		ApiRequests.getInstance().sendFcmKey(url.toString(), this, "button", new LinkedHashMap<>());
	}

	/**
	 * The orders' pages are read until one holds this order; an action's answer is shown and the
	 * order asked for again, so that it shows what the action changed.
	 */
	@Override
	public void onSuccess(JSONObject response, String tag, LinkedHashMap<String, String> req) {
		if ("MANAGE_ORDER".equals(tag)) {
			List<Data> orders = Justdialb2bApplication.getInstance().gson.fromJson(response.toString(), ManageOrder.class).getResults().getData();
			// Orders are matched by exact equality of their id with orderId. Example: with the
			// order on page 3, pages 1 and 2 find no match and raise page to 2 and then 3, and the
			// answer for page 3 shows the order.
			for (Data found : orders) {
				if (orderId.equals(found.getId())) {
					order = found;
					showOrder();
					return;
				}
			}
			// An empty page ends the search; if no page holds the order, requests continue until
			// one comes back empty.
			if (!orders.isEmpty()) {
				page++;
				requestOrders();
			}
		} else if ("button".equals(tag)) {
			AppUtils.showBottomToast(getActivity(), response.optString("msg"));
			// Restarting from page 1 lets the search find the order again, in the state the action
			// left it.
			page = 1;
			requestOrders();
		}
	}

	/**
	 * Failures are ignored, so a failed page request stops the search without any message.
	 */
	@Override
	public void onFailure(String error) {
	}
}
