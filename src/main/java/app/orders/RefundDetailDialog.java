/*
 * Shows one refund request in a dialog: request id, time, refund and amount text, a coloured
 * status tag, optional reason, message and team revert rows, and a horizontal strip of evidence
 * attachments. loadResults must run before the view is created, because onCreateView reads the
 * parsed refund field. All filling happens inside one try block, so the first failing step stops
 * every later step, while the dialog still opens with a working close button.
 */
package app.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class RefundDetailDialog extends DialogFragment {

	public TextView titleText,requestIdText,orderIdText,timeText,statusText,refundText,
			statusLabel,amountText,tagText,reasonText,teamRevertText,msgText;
	public TextView msgLabel,reasonLabel,teamRevertLabel;
	public RecyclerView evidenceList;
	public AppCompatImageView closeButton;

	public JSONObject	results=new JSONObject();
	public RefundRequest refund;

	public View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, OtherResIds.dialogStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A kept view is returned as is, so later loadResults calls do not refresh a view that
		// already exists.
		if ((rootView) != null) {
			return rootView;
		}

		rootView = inflater.inflate(LayoutIds.refundDetailDialog, container, false);

		titleText = rootView.findViewById(ResourceIds.refundTitle);
		requestIdText = rootView.findViewById(ResourceIds.refundRequestId);
		orderIdText = rootView.findViewById(ResourceIds.refundOrderId);
		timeText = rootView.findViewById(ResourceIds.refundTime);
		statusText = rootView.findViewById(ResourceIds.refundStatus);
		refundText = rootView.findViewById(ResourceIds.refundValue);
		statusLabel = rootView.findViewById(ResourceIds.refundStatus);

		amountText = rootView.findViewById(ResourceIds.refundAmount);
		tagText = rootView.findViewById(ResourceIds.refundTag);
		reasonText = rootView.findViewById(ResourceIds.reasonText);
		reasonLabel = rootView.findViewById(ResourceIds.reasonLabel);
		teamRevertText = rootView.findViewById(ResourceIds.teamRevertText);
		msgLabel = rootView.findViewById(ResourceIds.msgLabel);
		msgText = rootView.findViewById(ResourceIds.msgText);
		teamRevertLabel = rootView.findViewById(ResourceIds.teamRevertLabel);

		evidenceList = rootView.findViewById(ResourceIds.evidenceList);
		closeButton = rootView.findViewById(ResourceIds.closeButton);

		evidenceList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));


		try{

			// If refund is null, this first access throws, and the catch leaves every field as
			// inflated.
			requestIdText.setText(String.valueOf(refund.getRequestId()));
			if(refund.getTime()!=null)
				timeText.setText(refund.getTime());
			refundText.setText(refund.getRefund());

			amountText.setText(refund.getAmount());
			// toUpperCase uses the default locale. The colours must be strings Color.parseColor
			// accepts, such as "#FF0000"; any other string throws IllegalArgumentException and
			// skips the reason, message, team revert and evidence steps.
			tagText.setText((refund.getTag().getText()).toUpperCase());
			tagText.setTextColor(Color.parseColor(refund.getTag().getTextColour()));
			tagText.setBackgroundColor(Color.parseColor(refund.getTag().getBgColour()));

			// Blank text counts as missing: "  " trims to length 0, so both the label and the text
			// are hidden.
			if(refund.getReason()==null || StringsKt.trim(refund.getReason()).toString().length()<=0){
				reasonLabel.setVisibility(View.GONE);
				reasonText.setVisibility(View.GONE);
			} else {
				reasonText.setText(refund.getReason());
			}

			if(refund.getMsg()==null || StringsKt.trim(refund.getMsg()).toString().length()<=0){
				msgLabel.setVisibility(View.GONE);
				msgText.setVisibility(View.GONE);
			} else {
				msgText.setText(refund.getMsg());
			}

			// Unlike reason and message, an empty team revert keeps its label and text visible
			// with the layout's own content.
			if(refund.getTeamRevert()!=null && StringsKt.trim(refund.getTeamRevert()).toString().length()>0) {
				teamRevertText.setText(refund.getTeamRevert());
			}

			if(refund.getEvidence()!=null && refund.getEvidence().size()>0){
				// With no activity the adapter is set to null, and an empty or missing evidence
				// list leaves no adapter at all.
				evidenceList.setAdapter(getActivity()==null ? null : new AttachmentAdapter(getActivity(), refund.getEvidence(), this));
			}

		}catch (Exception e){}

		closeButton.setOnClickListener(v->{
			dismiss();
		});

		return rootView;
	}


	// Parses the "results" object of the response into the refund request shown by this dialog.
	public final void loadResults(final JSONObject response) {
		// optJSONObject gives null when results is missing or not an object. String.valueOf then
		// yields "null", which Gson parses to a null refund.
		this.results = response.optJSONObject("results");
		this.refund = Justdialb2bApplication.getInstance().gson.fromJson(String.valueOf(this.results),
				RefundRequest.class);
	}

}
