/*
 * Shows a PaymentPopup as a dialog whose body is a vertical RecyclerView driven by PaymentAdapter,
 * with a close icon that dismisses it. setPaymentPopup has to run before the framework calls
 * onCreateView, because the adapter is built there from the field and is not rebuilt later.
 */
package app.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentPopupFragment extends DialogFragment {

    public PaymentPopup paymentPopup;
    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PaymentAdapter adapter;
    public AppCompatImageView closeButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme comes from the popupDialogStyle
        // resource.
        setStyle(0, OtherResIds.popupDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated against the container for layout params but not attached, because the framework
        // attaches the returned view.
        rootView = layoutInflater.inflate(LayoutIds.paymentPopupDialog, viewGroup, false);
        Intrinsics.checkNotNull(rootView);
        recyclerView = rootView.findViewById(ResourceIds.paymentList);
        // Vertical and not reversed, so details appear top to bottom in list order.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        FragmentActivity activity = getActivity();
        // When the fragment is not attached to an activity or has no popup, no adapter is created
        // and the list stays empty.
        adapter = activity != null && paymentPopup != null ? new PaymentAdapter(activity, paymentPopup):null;
        RecyclerView recyclerView2 = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView2);
        recyclerView2.setAdapter(adapter);

        View view = rootView;
        Intrinsics.checkNotNull(view);
        AppCompatImageView closeIcon = view.findViewById(ResourceIds.closeButton);
        closeButton = closeIcon;
        Intrinsics.checkNotNull(closeIcon);
        // The lambda keeps a reference to this fragment, and a click on the icon dismisses the
        // dialog.
        closeIcon.setOnClickListener(v -> onCloseClick(PaymentPopupFragment.this,v));
        return rootView;
    }


    /**
     * Static, so the fragment to dismiss arrives as the first argument; the Intrinsics check
     * throws if it is null.
     */
    public static final void onCloseClick(PaymentPopupFragment paymentPopupFragment, View view) {
        Intrinsics.checkNotNullParameter(paymentPopupFragment, "this$0");
        paymentPopupFragment.dismiss();
    }

    /**
     * Stores the popup for the next onCreateView; calling this after the view exists does not
     * refresh the list.
     */
    public final void setPaymentPopup(PaymentPopup payment) {
        Intrinsics.checkNotNullParameter(payment, "paymentpopup");
        this.paymentPopup = payment;
    }

}
