/*
 * Shows one saved address in a list row and sends taps on it back to the hosting fragment. The
 * constructor looks up the row's views once. bind fills the name-and-mobile line, the full
 * address, the header label and a Home/Work/Other tag, then attaches click listeners that call the
 * static handlers. The more icon builds a new options popup through createPopup and shows it under
 * the icon. The popup's edit choice opens the map screen in edit mode, and its delete choice asks
 * the fragment to remove the address at the holder's stored position. The edit and delete handlers
 * dismiss whichever popup createPopup last stored in the popup field.
 */
package app.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.eraserMap.controller.MapActivity;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.AttrResIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import kotlin.jvm.internal.Intrinsics;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public JdCustomTextView addressLine;
    public JdCustomTextView fullAddressText;
    public JdCustomTextView headerText;
    public LinearLayout actionLayout;
    public JdCustomTextView tagLabel;
    public AppCompatImageView moreButton;
    public PopupWindow popup;
    /**
     * Set only in the constructor and never updated by bind; onDelete passes this value to
     * deleteAddress.
     */
    public int position;

    public AddressViewHolder(View view, int position) {
        super(view);
        // Gives popup a non-null value from the start, so dismiss works on it even before
        // createPopup replaces it.
        this.popup = new PopupWindow();
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.addressLine = view.findViewById(ResourceIds.nameMobileText);
        this.fullAddressText = view.findViewById(ResourceIds.fullAddressText);
        this.headerText = view.findViewById(ResourceIds.selectAddressButton);
        this.actionLayout = view.findViewById(ResourceIds.addressItemLayout);
        this.tagLabel = view.findViewById(ResourceIds.addressTypeText);
        this.moreButton = view.findViewById(ResourceIds.moreOptionsIcon);
        this.position = position;
    }

    /**
     * Acts only when the fragment is an AddressFragment; a null fragment or any other type makes
     * the header tap do nothing.
     */
    public static final void onSelect(Fragment fragment, SavedAddress address, View view) {
        if (fragment != null && (fragment instanceof AddressFragment)) {
            ((AddressFragment) fragment).selectAddress(address);
        }
    }

    /**
     * Forwards the same way as onSelect, but for a tap anywhere on the row layout, so both paths
     * end in selectAddress.
     */
    public static final void onTap(Fragment fragment, SavedAddress address, View view) {
        if (fragment != null && (fragment instanceof AddressFragment)) {
            ((AddressFragment) fragment).selectAddress(address);
        }
    }

    /**
     * Rebuilds the popup on every tap, so its edit and delete listeners capture the address and
     * fragment of the row's latest bind. It then anchors the popup below the more icon with the
     * fixed horizontal offset.
     */
    public static final void showPopup(AddressViewHolder holder, Activity activity, SavedAddress address, Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.createPopup(activity, address, fragment);
        PopupWindow popupWindow = holder.popup;
        AppCompatImageView moreButton = holder.moreButton;
        popupWindow.showAsDropDown(moreButton, -157, 0);
    }

    /**
     * Dismisses the popup first, then opens the map activity with the address serialized under
     * "editdata", an "addDirection" flag and empty "city" and "oid" extras. Starting it through
     * the fragment with request code 200 sends the result to the fragment's onActivityResult. The
     * transition override comes after the start call so that it applies to this launch. Any
     * exception, including a null fragment or activity failing the checks, is printed and
     * swallowed, and by then the popup is already closed.
     */
    public static final void openEditor(AddressViewHolder holder, SavedAddress address, Activity activity, Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        try {
            holder.popup.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("editdata", address);
            Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("addDirection", true);
            intent.putExtra("city", "");
            intent.putExtra("oid", "");
            intent.putExtras(bundle);
            Intrinsics.checkNotNull(fragment);
            fragment.startActivityForResult(intent, 200);
            Intrinsics.checkNotNull(activity);
            activity.overridePendingTransition(AttrResIds.enterAnim, AttrResIds.exitAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup closes before anything else. Deletion happens only when the fragment is an
     * AddressFragment, and it uses the position captured at construction.
     */
    public static final void onDelete(AddressViewHolder holder, Fragment fragment, SavedAddress address, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.popup.dismiss();
        if (fragment != null && (fragment instanceof AddressFragment)) {
            ((AddressFragment) fragment).deleteAddress(address, holder.position);
        }
    }

    /**
     * Any exception, for example a null address or activity failing a check, is swallowed. The row
     * then keeps whatever text and listeners it had from before, since the work stops at the
     * failing step.
     */
    public final void bind(final Activity activity, final SavedAddress address, String city, String area, Fragment fragment) {
        try {
            TextView nameLine = this.addressLine;
            Intrinsics.checkNotNull(nameLine);
            Intrinsics.checkNotNull(address);
            // Name and mobile are joined by a bare comma: name "Sam" and mobile "123" show as
            // "Sam,123".
            nameLine.setText(address.getFullName() + "," + address.getMobile());
            TextView addressText = this.fullAddressText;
            Intrinsics.checkNotNull(addressText);
            addressText.setText(address.getFullAddress());
            TextView headerLabel = this.headerText;
            Intrinsics.checkNotNull(headerLabel);
            Intrinsics.checkNotNull(activity);
            headerLabel.setText(activity.getResources().getString(StringResIds.selectAddressLabel));
            // Type code "1" maps to Home, "2" to Work, and anything else, including null, to
            // Other. Calling equals on the literal avoids a null dereference when getAddrType
            // returns null.
            if ("1".equals(address.getAddrType())) {
                TextView tagText = this.tagLabel;
                Intrinsics.checkNotNull(tagText);
                tagText.setText("Home");
            } else if ("2".equals(address.getAddrType())) {
                TextView tagText = this.tagLabel;
                Intrinsics.checkNotNull(tagText);
                tagText.setText("Work");
            } else {
                TextView tagText = this.tagLabel;
                Intrinsics.checkNotNull(tagText);
                tagText.setText("Other");
            }
            // Unlike the text views above, these three views are null-checked, so a missing view
            // only skips its listener. Each bind replaces the listeners, so a recycled row acts on
            // its newest address.
            View selectButton = this.headerText;
            if (selectButton != null) {
                selectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) { onSelect(fragment, address, clicked); }
                });
            }
            View itemLayout = this.actionLayout;
            if (itemLayout != null) {
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) { onTap(fragment, address, clicked); }
                });
            }
            View moreIcon = this.moreButton;
            if (moreIcon != null) {
                moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) { showPopup(AddressViewHolder.this, activity, address, fragment, clicked); }
                });
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Inflates with the application context and a null parent, so the popup layout's root layout
     * params are not applied. Replaces the popup built by the constructor, sized WRAP_CONTENT, and
     * the true flag makes it focusable so outside taps dismiss it.
     */
    public final void createPopup(final Activity activity, final SavedAddress address, final Fragment fragment) {
        LayoutInflater inflater = LayoutInflater.from(Justdialb2bApplication.getInstance());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        View popupView = inflater.inflate(LayoutIds.addressOptionsPopup, null);
        Intrinsics.checkNotNull(popupView);
        View editOption = ((RelativeLayout) popupView.findViewById(ResourceIds.editAddressOption));
        View deleteOption = ((RelativeLayout) popupView.findViewById(ResourceIds.deleteAddressOption));
        Intrinsics.checkNotNull(editOption);
        // Both listeners capture this holder, so edit and delete dismiss the popup stored in the
        // field just below, the one currently shown.
        editOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { openEditor(AddressViewHolder.this, address, activity, fragment, view); }
        });
        Intrinsics.checkNotNull(deleteOption);
        deleteOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { onDelete(AddressViewHolder.this, fragment, address, view); }
        });
        this.popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popup.setBackgroundDrawable(ContextCompat.getDrawable(Justdialb2bApplication.getInstance(), DrawableIds.popupBackground));
    }

}
