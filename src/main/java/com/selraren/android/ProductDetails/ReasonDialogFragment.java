/*
 * Bottom sheet where the user picks a dispute reason or types one of their own. onCreateView
 * restores any earlier typed reason from the RaiseDisputeFragment listener and wires the text
 * field and the submit and close buttons. When the arguments carry a CheckoutOptions under
 * "raiseDisputeData", it also fills the list with a DisputeReasonAdapter that calls into both this
 * sheet and the listener. The adapter closes the sheet for ordinary reasons and calls
 * enableReasonInput for Others, after which submit sends the typed text.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

public class ReasonDialogFragment extends BottomSheetDialogFragment {

    public View rootView;
    public JdCustomTextView submitButton;
    public AppCompatImageView closeButton;
    public CheckoutOptions disputeData;
    public RaiseDisputeFragment listener;
    public AppCompatEditText reasonInput;
    public RecyclerView reasonList;

    /**
     * This must be called before the view is created; without a listener the sheet closes.
     */
    public void setListener(RaiseDisputeFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is in onCreate rather
        // than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, OtherResIds.bottom_sheet_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.dialog_dispute_reason, container, false);
        reasonList = rootView.findViewById(ResourceIds.recycler_list);
        reasonInput = rootView.findViewById(ResourceIds.reason_input);
        submitButton = rootView.findViewById(ResourceIds.submit_button);
        // A sheet that the system recreated has no listener set; it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
            return rootView;
        }
        // Puts back a reason typed earlier so it survives reopening the sheet. Blank values are
        // skipped.
        if(listener.getOtherReason() != null && listener.getOtherReason().trim().length() > 0) {
            reasonInput.setText(listener.getOtherReason());
        }

        reasonInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // Once the field holds more than five lines, it scrolls its own text, so the
                    // parent is asked not to intercept the drag. Returning false still lets the
                    // EditText handle the touch itself.
                    if (view.getId() == ResourceIds.reason_input &&
                            ((AppCompatEditText) view).getLineCount() > 5) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        // Let the parent intercept again once the touch is lifted
                        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                        if (action == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
                return false;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Submit needs more than nine characters after trimming. For example, "  late
                    // pickup  " trims to 11 and is accepted, while "too late" has 8 and gets the
                    // toast. The untrimmed text is what is sent, with "other" as the second
                    // argument.
                    if(reasonInput != null && reasonInput.getText() != null && reasonInput.getText().toString().trim().length() > 9) {

                        listener.selectReason(reasonInput.getText().toString(), "other");
                        // The position recorded is the first option exactly equal to "Others",
                        // letter case included. If no option matches, no position is set.
                        for(int i=0; i< disputeData.getOptions().size();i++){
                            if(disputeData.getOptions().get(i).equals("Others")){
                                listener.setSelectedReasonPos(i);
                                break;
                            }
                        }

                        dismiss();
                    } else {
                        Toast.makeText(Justdialb2bApplication.getInstance(), "Please describe your reason.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    dismiss();
                }

            }
        });

        closeButton = rootView.findViewById(ResourceIds.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Without a valid CheckoutOptions, the list gets no adapter and disputeData stays null. If
        // "setmSelectedReasonPos" is absent, getInt returns 0, so the first row starts checked.
        if(getArguments() != null && getArguments().getSerializable("raiseDisputeData") != null && getArguments().getSerializable("raiseDisputeData") instanceof CheckoutOptions){
            disputeData = (CheckoutOptions) getArguments().getSerializable("raiseDisputeData");
            int selectedPos = getArguments().getInt("setmSelectedReasonPos");
            reasonList.setLayoutManager(new LinearLayoutManager(getActivity()));
            reasonList.setAdapter(new DisputeReasonAdapter(getActivity(), disputeData, this, listener, selectedPos));
        }

        return rootView;
    }

    /**
     * DisputeReasonAdapter calls this when Others is chosen or bound as the selected row. It only
     * enables the field.
     */
    public void enableReasonInput() {
        reasonInput.setEnabled(true);
    }

}
