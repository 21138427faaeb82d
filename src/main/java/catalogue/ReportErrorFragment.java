/*
 * Collects an error report about a named record. Three check boxes copy their state into fields,
 * and an edit box holds free text. The submit button sends these, together with the arguments from
 * newInstance, as a report-error request. The fragment passes itself as the response listener, so
 * onSuccess or onFailure hides the loading overlay, shows a toast and goes back. onResume
 * refreshes the notification badge from stored preferences and sends a footer visibility event of
 * true to a MainActivity or DefaultActivity host, and onStop sends false.
 */
package catalogue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.AppPrefs;
import app.common.Logger;
import app.events.FooterVisibilityEvent;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ReportErrorFragment extends Fragment implements ResponseListener {

	public TextView notificationBadge;
	public RelativeLayout loadingLayout, bannerLayout, footerLayout;
	/**
	 * Mirror the three check boxes. submitReport reads them to build the comment node.
	 */
	public boolean mobileChecked, addressChecked, closedDownChecked;
	/**
	 * Uptime in milliseconds of the last accepted submit, used to drop taps that come within 500
	 * ms of it.
	 */
	public long lastClickTime = 0;
	public TextView titleView;

    public ReportErrorFragment() {
    }
 
    /**
     * All four values travel as string arguments, and submitReport reads them back by these keys.
     * city may be null or empty, because a stored city is used in that case.
     */
    public static ReportErrorFragment newInstance(String name,String docId,String paidStatus,String city) {
    	ReportErrorFragment fragment = new ReportErrorFragment();
        Bundle args = new Bundle();
        args.putString("comp_name", name);
        args.putString("doc_id", docId);
        args.putString("paid_status", paidStatus);
        args.putString("city", city);
        fragment.setArguments(args);
        return fragment;
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
    	View rootView = inflater.inflate(LayoutIds.reportErrorLayout, container, false);
    	AppUtils.doNothing(getActivity());
    	titleView = (TextView) rootView.findViewById(ResourceIds.titleViewId);
    	titleView.setText(getResources().getString(StringResIds.reportTitle));
 
    	final EditText commentInputView = (EditText)rootView.findViewById(ResourceIds.commentInputId);
    	commentInputView.requestFocusFromTouch();
    	commentInputView.clearFocus();

    	CheckBox mob = (CheckBox) rootView.findViewById(ResourceIds.mobileCheckBoxId);
    	mob.setOnCheckedChangeListener((buttonView, isChecked) -> setMobileChecked(buttonView, isChecked));


    	////////// loading //////////
    	loadingLayout = (RelativeLayout) rootView.findViewById(ResourceIds.loadingLayoutId);

    	CheckBox add = (CheckBox) rootView.findViewById(ResourceIds.addressCheckBoxId);
    	add.setOnCheckedChangeListener((buttonView, isChecked) -> setAddressChecked(buttonView, isChecked));

    	CheckBox closed = (CheckBox) rootView.findViewById(ResourceIds.closedDownCheckBoxId);
    	closed.setOnCheckedChangeListener((buttonView, isChecked) -> setClosedDownChecked(buttonView, isChecked));

    	bannerLayout = (RelativeLayout) rootView.findViewById(ResourceIds.bannerLayoutId);
    	Justdialb2bApplication.getInstance().applyStatusBarPadding(bannerLayout);

    	rootView.findViewById(ResourceIds.cancelButtonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
    	
    	// The edit box is passed in because it is a local of this method, not a field.
    	rootView.findViewById(ResourceIds.submitButtonId).setOnClickListener(view -> {
				submitReport(commentInputView, view);
			}
    	);
    	
    	
    	////////// footer////////
    	footerLayout = (RelativeLayout) rootView.findViewById(ResourceIds.footerLayoutId);
    	notificationBadge = (TextView) rootView.findViewById(ResourceIds.notificationBadgeId);


    	rootView.findViewById(ResourceIds.backButtonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
    	
        return rootView;
    }
    
    /**
     * These setters ignore the button argument and only store the checked state.
     */
    private void setMobileChecked(CompoundButton buttonView, boolean isChecked) {
    	mobileChecked = isChecked;
		
	}

	private void setAddressChecked(CompoundButton buttonView, boolean isChecked) {
		addressChecked = isChecked;
	}
	
	private void setClosedDownChecked(CompoundButton buttonView, boolean isChecked) {
		closedDownChecked = isChecked;
	}

	private void submitReport(EditText commentInputView,View v) {
		
		// When offline, a tap only shows a toast and does not update lastClickTime.
		if(NetworkChecker.getInstance().isConnected(getActivity())){
			
			// Example: an accepted tap at 1000 ms followed by another at 1300 ms gives 300 < 500,
			// so the second tap returns without sending.
			if (SystemClock.elapsedRealtime() - lastClickTime < 500L){
				return;
			}
			else{
				lastClickTime = SystemClock.elapsedRealtime();
			}

			// The overlay is shown before the content check and is hidden again below if there is
			// nothing to send.
			loadingLayout.setVisibility(View.VISIBLE);
			// Checked options are joined with commas in a fixed order: mobile, address,
			// closeddown. For example, address and closeddown give "address,closeddown". With none
			// checked the node stays empty.
			String commentNode = "";
			if(mobileChecked)
				commentNode = commentNode+"mobile";

			if(addressChecked){
				if(commentNode.trim().length()>0){
					commentNode = commentNode+",address";
				}
				else{
					commentNode = commentNode+"address";
				}
			}
			
			if(closedDownChecked){
				if(commentNode.trim().length()>0){
					commentNode = commentNode+",closeddown";
				}
				else{
					commentNode = commentNode+"closeddown";
				}
			}

			String commentStr = commentInputView.getText().toString();
			String nameStr = getArguments().getString("comp_name");
			String paidStatus = getArguments().getString("paid_status");
			String docId = getArguments().getString("doc_id");
			
			// A report needs at least one checked box or a comment. A comment of only spaces
			// passes, because isEmpty does not trim.
			if(mobileChecked || addressChecked || closedDownChecked || (commentStr!=null && !commentStr.isEmpty())){
				LinkedHashMap params = new LinkedHashMap();

				String cityStr = getArguments().getString("city"); 
				// A missing or empty city argument falls back to the stored user city preference.
				if(cityStr!=null && cityStr.length()>0){
					params.put("city", cityStr);
				}
				else{
					params.put("city", AppPrefs.getString(getActivity(), "jd_user_city"));
				}	
				params.put("compname", nameStr);
				params.put("docid", docId);
				params.put("paid_status", paidStatus);
				params.put("comment_node", commentNode);
				params.put("comment", commentStr);
				// This fragment is passed as the listener, so the reply arrives in onSuccess or
				// onFailure.
				ApiRequests.getInstance().reportError(ApiUrls.reportErrorUrl(), params, ReportErrorFragment.this, "report_an_error", -1);
			}
			else{
				loadingLayout.setVisibility(View.GONE);
				AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.emptyReportMessage));
			}
		}
		else{
			AppUtils.showBottomToast(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noNetworkMessage));
		}
	}
	
	/**
	 * Failure and success differ only in the toast text, and both close the screen. The catch
	 * absorbs errors from a detached fragment, where getActivity is null or getResources throws.
	 */
	@Override
	public void onFailure(String jsonString) {
		
		try{
			loadingLayout.setVisibility(View.GONE);
			AppUtils.showBottomToast(getActivity(), getResources().getString(StringResIds.reportFailedMessage));
			getActivity().onBackPressed();
		}catch(Exception e){}

	}

	/**
	 * The response data is ignored, and any success closes the screen.
	 */
	@Override
	public void onSuccess(JSONObject jsonObject,String jsonString,LinkedHashMap params) {
		
		try{
			loadingLayout.setVisibility(View.GONE);
			AppUtils.showBottomToast(getActivity(), getResources().getString(StringResIds.reportSuccessMessage));
			getActivity().onBackPressed();
		}catch(Exception e){}


	}
	
	@Override
	public void onResume(){
		super.onResume();

		// The badge count is stored per country, under "notification_count" joined with this
		// value.
		String currentCountry = AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country");
		try {

			// Values above 99 show "99+", 1 to 99 show the stored string, and 0 hides the badge.
			// For example, "150" shows "99+" and "7" shows "7". A non-numeric value throws
			// NumberFormatException, and the early return then skips the footer event below.
			if(Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("notification_count", currentCountry), "0")) > 99) {
				notificationBadge.setText("99+");
				notificationBadge.setVisibility(View.VISIBLE);

			}else if (Integer.parseInt(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),AppUtils.concat("notification_count", currentCountry),"0")) > 0) {
				notificationBadge.setText(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(),AppUtils.concat("notification_count", currentCountry),"0"));
				notificationBadge.setVisibility(View.VISIBLE);

			} else {
				notificationBadge.setVisibility(View.GONE);
			}

		}catch (Exception e){
			e.printStackTrace();
			return;
		}

		try{
			new StringBuilder().append("onResume is caaled ").append(this.getClass().getSimpleName());
			Logger.d("Tester here footerhide 5550100000 ehhjefhf onResume");
			// Only these two host types receive the event. With any other host or no activity,
			// nothing is sent.
			if(getActivity()!=null && (getActivity() instanceof MainActivity)){
				((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
			}else if(getActivity()!=null && (getActivity() instanceof DefaultActivity)){
				((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
			}
		}
		catch (Exception e) {
		}
	}
	@Override
	public void onStop(){
		// Sends false where onResume sent true, to the same two host types.
		super.onStop();
		try {
			Logger.d("Tester here footerhide 5550100000 12390890831 onstop");
			if(getActivity()!=null && (getActivity() instanceof MainActivity)){
				((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
			}else if(getActivity()!=null && (getActivity() instanceof DefaultActivity)){
				((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
			}

		} catch (Exception e) {
		}
	}

}
