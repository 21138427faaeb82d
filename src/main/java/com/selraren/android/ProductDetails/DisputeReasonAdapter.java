/*
 * Lists dispute reasons from a CheckoutOptions object as radio rows inside a ReasonDialogFragment
 * and reports the choice to a RaiseDisputeFragment. selectedPosition starts at the index passed in
 * and alone decides which row is checked. Tapping an ordinary row reports that reason and closes
 * the dialog. Tapping the row whose text is "Others", in any letter case, instead enables the
 * dialog's text input and leaves the reporting to the dialog's submit button.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.utils.JdCustomTextView;

public class DisputeReasonAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public CheckoutOptions disputeData;
    public RaiseDisputeFragment listener;
    public ReasonDialogFragment dialog;
    /**
     * Index of the checked row. A value outside the option range leaves every row unchecked.
     */
    public int selectedPosition;

    public DisputeReasonAdapter(Activity activity, CheckoutOptions disputeData, ReasonDialogFragment dialog, RaiseDisputeFragment listener, int selectedPos){
        this.activity = activity;
        this.disputeData = disputeData;
        this.listener = listener;
        this.dialog = dialog;
        this.selectedPosition = selectedPos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_dispute_reason, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null CheckoutOptions, null options or an empty options list all give zero rows.
        if(disputeData != null && disputeData.getOptions() != null && disputeData.getOptions().size() > 0) {
            return disputeData.getOptions().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ReasonViewHolder) {
            ((ReasonViewHolder)holder).bindReason(position);
        }
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        public JdCustomTextView reasonText;
        public RelativeLayout rowLayout;
        public RadioButton radioButton;

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(ResourceIds.reason_radio);
            rowLayout = itemView.findViewById(ResourceIds.reason_row);
            reasonText = itemView.findViewById(ResourceIds.reason_text);
        }

        public final void bindReason(final int position) {
            try {
                if( disputeData != null && disputeData.getOptions() != null && disputeData.getOptions().get(position) != null) {
                    reasonText.setText(disputeData.getOptions().get(position));
                    // Binding the pre-selected "Others" row also enables the text input. So when
                    // the dialog opens with Others already chosen, the field is editable straight
                    // away.
                    if(selectedPosition == position) {
                        radioButton.setChecked(true);
                        if("Others".equalsIgnoreCase(disputeData.getOptions().get(position))) {
                            dialog.enableReasonInput();
                        }

                    } else {
                        radioButton.setChecked(false);
                    }

                    rowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A tap on the row that is already checked. For Others, the position
                            // is recorded and the input re-enabled. For any other reason, that
                            // reason is sent again with an empty second argument and the dialog
                            // closes at once.
                            if(radioButton.isChecked()) {
                                if("Others".equalsIgnoreCase(disputeData.getOptions().get(position))) {
                                    listener.setSelectedReasonPos(selectedPosition);
                                    dialog.enableReasonInput();

                                } else {
                                    listener.selectReason(disputeData.getOptions().get(position), "");
                                    listener.setSelectedReasonPos(selectedPosition);
                                    dialog.dismiss();
                                }

                            } else {
                                // A tap on a new row moves selectedPosition there. For Others,
                                // notifyDataSetChanged rebinds every row so the old radio is
                                // cleared, and no reason is reported yet.
                                if("Others".equalsIgnoreCase(disputeData.getOptions().get(position))) {
                                    selectedPosition = position;
                                    radioButton.setChecked(true);
                                    dialog.enableReasonInput();
                                    DisputeReasonAdapter.this.notifyDataSetChanged();

                                } else {
                                    // An ordinary reason is reported at once. For example, with
                                    // selectedPosition 2, tapping row 0 sets it to 0 and calls
                                    // selectReason with that row's text. It then calls
                                    // setSelectedReasonPos(0), and after 200 ms hides the keyboard
                                    // and dismisses the dialog.
                                    radioButton.setChecked(true);
                                    selectedPosition = position;
                                    listener.selectReason(disputeData.getOptions().get(position), "");
                                    listener.setSelectedReasonPos(selectedPosition);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppUtils.hideKeyboardNow(activity);
                                            dialog.dismiss();
                                        }
                                    }, 200);
                                }
                            }
                        }
                    });
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }

}
