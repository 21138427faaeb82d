/*
 * Shows the user's saved addresses, lets one be chosen or deleted, and reports a choice through
 * EventBus as a SelectedAddress. onCreateView inflates the layout once, wires the views in
 * initViews and schedules a delayed fetch. Every request goes through ApiRequests with this
 * fragment as the ResponseListener and a tag string, and onSuccess and onFailure route by
 * comparing that tag without regard to case. Parsed items are appended to addressList, which the
 * AddressAdapter holds by reference, so refreshes are notify calls rather than new adapters.
 * deleteAddress stores the target for the response handler, and addressUpdated records whether a
 * real choice was posted.
 */
package app.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.utils.JdCustomTextView;

import app.events.FooterVisibilityEvent;

import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.AppPrefs;
import app.common.Logger;
import app.common.ProgressDialogs;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiRequests;
import app.network.NetworkChecker;
import app.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Manages a list of addresses: fetching, displaying, selecting, and deleting.
 */
public final class AddressFragment extends Fragment implements ResponseListener {

    /**
     * Each request carries one of these tags and the callbacks branch on it, so the three values
     * must stay distinct even when case is ignored.
     */
    public String getAddressTag = "REQUEST_TAG_GET_ADDRESS";
    public String selectAddressTag = "REQUEST_TAG_SELECT_ADDRESS";
    public String deleteAddressTag = "REQUEST_TAG_DELETE_ADDRESS";

    /**
     * Non-cancelable dialog shown while a delete runs; the select and delete branches of both
     * callbacks dismiss it.
     */
    public Dialog progressDialog;
    public JdCustomTextView addAddressButton;
    public AppCompatImageView backButton;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Created in the constructor and never cleared here, so entries from every successful list
     * response accumulate; the delete response removes from it, and the adapter reads this same
     * object.
     */
    public ArrayList addressList;
    public RelativeLayout errorLayout;
    public RelativeLayout addAddressLayout;
    public JdCustomTextView retryButton;
    public View rootView;
    public JdCustomTextView emptyText;
    /**
     * Set together with selectedPosition by deleteAddress and read when the delete response
     * arrives; a second delete before the first answer overwrites both.
     */
    public SavedAddress selectedAddress;
    public RelativeLayout noInternetLayout;
    public RelativeLayout listLayout;
    public RelativeLayout footerLayout;

    public String orderId = "";
    public String addressLabel = "";
    public String addressType = "";
    /**
     * Empty by default and replaced from the fragment arguments in initViews; sent to the adapter
     * and to the map screen.
     */
    public String city = "";
    public String area = "";
    public int selectedPosition;
    /**
     * Turns true once a chosen address has been posted; onDestroyView posts the empty fallback
     * only while this equals false, so a null value would also skip it.
     */
    public Boolean addressUpdated = false;

    public AddressFragment() {
        // Required empty constructor
        this.addressList = new ArrayList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("Alex here addressid requestCode====" + requestCode + " ");
        // 200 is the request code openAddAddressMap starts the map screen with; resultCode is not
        // checked, and the returned addressid is fetched with the select tag so that address
        // becomes the choice.
        if (requestCode == 200) {
            try {
                // A null data Intent throws here and the empty catch swallows it, so no fetch is
                // scheduled.
                String addressId = data.getStringExtra("addressid");
                new StringBuilder().append("requestCode====").append(requestCode).append(" ").append(addressId);
                rescheduleAddressFetch(addressId, selectAddressTag);
            } catch (Exception ignored) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On re-creation the retained view is returned as is, so views, adapter and list are not
        // rebuilt and no second fetch starts; rootView is kept past onDestroyView.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.fragment_address, container, false);
        initViews();
        // An empty id with the list tag starts the initial load after the 300 ms delay.
        rescheduleAddressFetch("", getAddressTag);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells listeners that no address was picked (empty SavedAddress with the flag true) when
        // leaving without a selection.
        if (Intrinsics.areEqual(addressUpdated, false)) {
            EventBus.getDefault().post(new SelectedAddress(new SavedAddress(), true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            String name = AddressFragment.class.getSimpleName();
            new StringBuilder().append("onResume is caaled ").append(name);
            Logger.log("Alex here footerhide 5550100199 ehhjefhf onResume");
            // The footer event is sent as true on resume and false in onStop, only when the host
            // is a MainActivity or DefaultActivity; other hosts receive nothing and any exception
            // is swallowed.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                Intrinsics.checkNotNull((MainActivity) getActivity());
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                Intrinsics.checkNotNull((DefaultActivity) getActivity());
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            Logger.log("Alex here footerhide 5550100199 12390890831 onstop");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                Intrinsics.checkNotNull((MainActivity) getActivity());
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                Intrinsics.checkNotNull((DefaultActivity) getActivity());
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Must run after rootView is inflated, since every lookup below reads it; onCreateView calls
     * it right after inflation.
     */
    public final void initViews() {
        progressDialog = ProgressDialogs.createProgressDialog(getActivity(),
                Justdialb2bApplication.getInstance().getResources().getString(StringResIds.progress_message));
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }

        // city and area change only when their keys exist; a key mapped to null sets the field to
        // null.
        if (getArguments() != null) {
            Intrinsics.checkNotNull(getArguments());
            if (getArguments().containsKey("city")) {
                Intrinsics.checkNotNull(getArguments());
                city = getArguments().getString("city");
            }
            Intrinsics.checkNotNull(getArguments());
            if (getArguments().containsKey("area")) {
                Intrinsics.checkNotNull(getArguments());
                area = getArguments().getString("area");
            }
        }

        shimmerLayout = rootView.findViewById(ResourceIds.shimmer_layout);
        errorLayout = rootView.findViewById(ResourceIds.error_layout);
        addAddressLayout = rootView.findViewById(ResourceIds.add_address_layout);
        retryButton = rootView.findViewById(ResourceIds.retry_button);
        recyclerView = rootView.findViewById(ResourceIds.address_list);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        noInternetLayout = rootView.findViewById(ResourceIds.no_internet_layout);
        listLayout = rootView.findViewById(ResourceIds.list_layout);
        footerLayout = rootView.findViewById(ResourceIds.footer_layout);
        addAddressButton = rootView.findViewById(ResourceIds.add_address_button);
        backButton = rootView != null ? rootView.findViewById(ResourceIds.back_button) : null;
        emptyText = rootView != null ? rootView.findViewById(ResourceIds.empty_text) : null;

        addAddressButton.setOnClickListener(view -> {
            openAddAddressMap();
        });
        backButton.setOnClickListener(view -> {
            navigateBack();
        });
        Justdialb2bApplication.getInstance().applyStatusBarPadding(footerLayout);
    }

    /**
     * Defers fetchAddresses by 300 ms on a Handler bound to the calling thread's Looper, which is
     * the main thread for onCreateView and onActivityResult; the retry button skips this delay.
     */
    public final void rescheduleAddressFetch(String addressId, String tag) {
        new Handler().postDelayed(() -> {
            fetchAddresses(addressId, tag);
        }, 300L);
    }

    /**
     * Sends the request only when online; the tag, not the id, decides which branch of onSuccess
     * handles the answer. Offline with an empty or whitespace-only id, the error layout is shown;
     * offline with a real id, nothing visible happens.
     */
    public final void fetchAddresses(String addressId, String tag) {
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
            LinkedHashMap params = new LinkedHashMap();
            params.put("jduid", "5550100200000000001");
            params.put("src", "");
            // A null id throws here before any request is built; the list fetch passes an empty
            // string instead.
            Intrinsics.checkNotNull(addressId);
            params.put("addrid", addressId);
            params.put("city", "");
            params.put("data_city", "");
            params.put("type_flag", "");
            params.put("sub_type_flag", "");
            ApiRequests.getInstance().sendRequest(params, this, tag);
        } else if (addressId != null && StringsKt.trim(addressId).toString().length() == 0) {
            showErrorState();
        }
    }

    /**
     * Delegates to the host's back handling; if the fragment has no activity, checkNotNull throws
     * and the catch only prints it.
     */
    private void navigateBack() {
        try {
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the map screen with the addDirection, city, area and oid extras under request code
     * 200, which onActivityResult matches. The transition override comes right after the launch so
     * that it applies to this launch.
     */
    private void openAddAddressMap() {
        try {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("addDirection", true);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            intent.putExtra("oid", orderId);
            startActivityForResult(intent, 200);
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            activity.overridePendingTransition(AttrResIds.enter_animation, AttrResIds.exit_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the list and no-internet layouts and shows the error and add-address layouts. The
     * retry listener is set again on each call, replacing the previous one. If any view is null,
     * checkNotNull throws and the remaining changes are skipped silently.
     */
    public final void showErrorState() {
        try {
            if (shimmerLayout != null) {
                Intrinsics.checkNotNull(shimmerLayout);
                shimmerLayout.stopShimmerAnimation();
                Intrinsics.checkNotNull(shimmerLayout);
                shimmerLayout.setVisibility(View.GONE);
            }
            Intrinsics.checkNotNull(listLayout);
            listLayout.setVisibility(View.GONE);
            Intrinsics.checkNotNull(noInternetLayout);
            noInternetLayout.setVisibility(View.GONE);
            Intrinsics.checkNotNull(errorLayout);
            errorLayout.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(addAddressLayout);
            addAddressLayout.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(retryButton);
            retryButton.setOnClickListener(view -> {
                onRetryButtonClicked();
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * While still offline this does nothing and the error layout stays. Online, it restores the
     * shimmer and fetches the list at once, without the 300 ms delay.
     */
    private void onRetryButtonClicked() {
        if (NetworkChecker.getInstance().isConnected(getActivity())) {
            if (shimmerLayout != null) {
                Intrinsics.checkNotNull(shimmerLayout);
                shimmerLayout.startShimmerAnimation();
                Intrinsics.checkNotNull(shimmerLayout);
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            Intrinsics.checkNotNull(errorLayout);
            errorLayout.setVisibility(View.GONE);
            fetchAddresses("", getAddressTag);
        }
    }

    /**
     * A null or empty object shows the error state. Otherwise each results element is parsed with
     * Gson and appended, and updateAddressList runs even when results is missing or empty, so the
     * shimmer is always cleared.
     */
    public final void parseAddressList(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            SavedAddress address = new SavedAddress();
            SavedAddress parsedAddress = null;

            if (jsonObject.has("results") && jsonObject.optJSONArray("results") != null) {
                JSONArray results = jsonObject.optJSONArray("results");
                if (results.length() > 0) {
                    int count = results.length();
                    for (int i = 0; i < count; i++) {
                        // Example: three results where the second is not an object gives null
                        // here, item.toString() throws, the catch sets parsedAddress to null, and
                        // two addresses are added.
                        JSONObject item = results.optJSONObject(i);
                        try {
                            Gson gson = new Gson();
                            parsedAddress = gson.fromJson(item.toString(), SavedAddress.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            parsedAddress = null;
                        }

                        if (parsedAddress != null) {
                            ArrayList list = addressList;
                            if (list != null) {
                                list.add(parsedAddress);
                            }
                        }
                    }
                }
            }
            // The field is passed, and it is created in the constructor, so this normally reaches
            // the list branch of updateAddressList.
            updateAddressList(addressList);
        } else {
            showErrorState();
        }
    }

    /**
     * Only the first results element becomes the chosen address; an empty or missing array does
     * nothing and leaves the user on this screen.
     */
    public final void handleSelectAddressResponse(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {
            SavedAddress address = new SavedAddress();
            if (jsonObject.has("results") && jsonObject.optJSONArray("results") != null) {
                JSONArray results = jsonObject.optJSONArray("results");
                if (results.length() > 0) {
                    JSONObject item = results.optJSONObject(0);
                    try {
                        Gson gson = new Gson();
                        SavedAddress parsedAddress = gson.fromJson(item.toString(), SavedAddress.class);
                        // Set before leaving so that the later onDestroyView does not also post
                        // the empty fallback.
                        addressUpdated = true;
                        EventBus.getDefault().post(new SelectedAddress(parsedAddress, false));
                        Activity activity = getActivity();
                        Intrinsics.checkNotNull(activity);
                        activity.onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Picks one of three states: a non-empty list shows the RecyclerView, an empty list shows
     * emptyText, and a null list shows the no-internet layout. The adapter is built over the field
     * this.addressList, not the parameter, and later calls only notify it, which works because the
     * adapter reads that shared list.
     */
    public final void updateAddressList(ArrayList addressList) {
        try {
            if (shimmerLayout != null) {
                Intrinsics.checkNotNull(shimmerLayout);
                shimmerLayout.stopShimmerAnimation();
                Intrinsics.checkNotNull(shimmerLayout);
                shimmerLayout.setVisibility(View.GONE);
            }
            Intrinsics.checkNotNull(errorLayout);
            errorLayout.setVisibility(View.GONE);

            if (addressList != null) {
                Intrinsics.checkNotNull(listLayout);
                listLayout.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNull(noInternetLayout);
                noInternetLayout.setVisibility(View.GONE);

                if (addressList.size() > 0) {
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNull(emptyText);
                    emptyText.setVisibility(View.GONE);

                    Intrinsics.checkNotNull(recyclerView);
                    if (recyclerView.getAdapter() == null) {
                        FragmentActivity activity = getActivity();
                        // With no activity the adapter is null, the RecyclerView is left without
                        // one, and the next call takes this branch again.
                        AddressAdapter adapter = activity != null
                                ? new AddressAdapter(activity, this.addressList, city, area, null, this)
                                : null;
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setAdapter(adapter);
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.checkNotNull(recyclerView);
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        Intrinsics.checkNotNull(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Intrinsics.checkNotNull(emptyText);
                    emptyText.setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                Intrinsics.checkNotNull(noInternetLayout);
                noInternetLayout.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNull(listLayout);
                listLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored. Otherwise it does what handleSelectAddressResponse does after parsing: it
     * marks addressUpdated, posts the address with the flag false and leaves the screen.
     */
    public final void selectAddress(SavedAddress address) {
        if (address != null) {
            addressUpdated = true;
            EventBus.getDefault().post(new SelectedAddress(address, false));
            Activity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            activity.onBackPressed();
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag, LinkedHashMap response) {
        try {
            if (StringsKt.equals(getAddressTag, tag, true)) {
                Logger.log("AddressFragment response success");
                if (shimmerLayout != null) {
                    Intrinsics.checkNotNull(shimmerLayout);
                    shimmerLayout.stopShimmerAnimation();
                    Intrinsics.checkNotNull(shimmerLayout);
                    shimmerLayout.setVisibility(View.GONE);
                }
                Intrinsics.checkNotNull(errorLayout);
                errorLayout.setVisibility(View.GONE);
                parseAddressList(jsonObject);
            } else if (StringsKt.equals(selectAddressTag, tag, true)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                handleSelectAddressResponse(jsonObject);
            } else if (StringsKt.equals(deleteAddressTag, tag, true)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (shimmerLayout != null) {
                    Intrinsics.checkNotNull(shimmerLayout);
                    shimmerLayout.startShimmerAnimation();
                    Intrinsics.checkNotNull(shimmerLayout);
                    shimmerLayout.setVisibility(View.VISIBLE);
                }
                Intrinsics.checkNotNull(addressList);
                // Removes the first element equal to selectedAddress under SavedAddress.equals;
                // the list must shrink before notifyItemRemoved so the adapter's count matches.
                addressList.remove(selectedAddress);
                Intrinsics.checkNotNull(recyclerView);
                if (recyclerView.getAdapter() != null) {
                    // The removal is announced at once using selectedPosition, which must match
                    // the removed index; onDeleteAddressFinished stops the shimmer 100 ms later.
                    recyclerView.getAdapter().notifyItemRemoved(selectedPosition);
                    new Handler().postDelayed(() -> {
                        onDeleteAddressFinished();
                    }, 100L);
                }
            }
        } catch (Exception e) {
            Logger.log("Alex here address response exc " + e.getMessage());
        }
    }

    @Override
    public void onFailure(String tag) {
        if (StringsKt.equals(getAddressTag, tag, true)) {
            showErrorState();
        } else if (StringsKt.equals(selectAddressTag, tag, true)) {
            // A null dialog makes this condition true, but the inner check still skips dismiss;
            // the same holds in the delete branch.
            if (progressDialog != null ? progressDialog.isShowing() : true) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            // A failed select or delete only shows a message and leaves the list as it was;
            // unknown tags are ignored.
            AppUtils.showMessage(getActivity(),
                    Justdialb2bApplication.getInstance().getResources().getString(StringResIds.request_failed_message));
        } else if (StringsKt.equals(deleteAddressTag, tag, true)) {
            if (progressDialog != null ? progressDialog.isShowing() : true) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            AppUtils.showMessage(getActivity(),
                    Justdialb2bApplication.getInstance().getResources().getString(StringResIds.request_failed_message));
        }
    }

    /**
     * Runs 100 ms after a delete response. It throws if the adapter has been cleared; otherwise it
     * stops and hides the shimmer.
     */
    private void onDeleteAddressFinished() {
        Intrinsics.checkNotNull(recyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        if (shimmerLayout != null) {
            Intrinsics.checkNotNull(shimmerLayout);
            shimmerLayout.stopShimmerAnimation();
            Intrinsics.checkNotNull(shimmerLayout);
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the address and its row index for the delete response. It then sends a one-element
     * JSON array holding addrid, mob and jduid as data, with case del and url_city from the saved
     * jd_user_city preference. Example: deleting row 2 sets selectedPosition to 2, and the
     * response later calls notifyItemRemoved(2). Offline, nothing is stored and the no-internet
     * message is shown.
     */
    public final void deleteAddress(SavedAddress address, int position) {
        try {
            if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {
                selectedAddress = address;
                selectedPosition = position;

                LinkedHashMap params = new LinkedHashMap();
                JSONObject jsonObject = new JSONObject();
                JSONArray dataArray = new JSONArray();

                Intrinsics.checkNotNull(selectedAddress);
                jsonObject.put("addrid", selectedAddress.getAddrId());
                Intrinsics.checkNotNull(selectedAddress);
                jsonObject.put("mob", selectedAddress.getMobile());
                Intrinsics.checkNotNull(selectedAddress);
                jsonObject.put("jduid", selectedAddress.getJduId());

                dataArray.put(jsonObject);

                params.put("data", dataArray.toString());
                params.put("case", "del");
                params.put("data_city", "");
                params.put("url_city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));

                ApiRequests.getInstance().sendRequest(params, this, deleteAddressTag);

                // The dialog is shown after sending and is dismissed by the delete branch of
                // onSuccess or onFailure.
                if (progressDialog != null) {
                    Intrinsics.checkNotNull(progressDialog);
                    if (!progressDialog.isShowing()) {
                        Intrinsics.checkNotNull(progressDialog);
                        progressDialog.show();
                    }
                }
                params.toString();
            } else {
                AppUtils.showMessage(getActivity(),
                        Justdialb2bApplication.getInstance().getResources().getString(StringResIds.no_internet_message));
            }
        } catch (Exception e) {
            // Any exception, including a JSONException from put, reaches the caller as the same
            // object without wrapping.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged
        // whether it is checked or not; the method never returns, and its return type only lets
        // the call site be written as a throw.
        throw (T) thrown;
    }
}
