/*
 * Collects a dispute for one transaction and sends it to the server. onCreateView reads the
 * "txnId" and "orderamt" arguments, derives the refund ceiling, wires every control and asks the
 * server for the dispute options. onSuccess later stores those options in disputeData, which the
 * reason dialog needs before it can open. Picked files land as local paths in selectedImages, a
 * list shared with the attachment adapter. The fields reason, refundAmount, description,
 * selectedImages and fullRefund are read by updateSubmitButton, canSubmit and submitDispute.
 * Submitting runs canSubmit, uploads the files as a multipart form, and only after an error_code
 * of "0" sends the dispute record, whose response pops the dispute screens.
 */
package com.selraren.android.ProductDetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selraren.android.DefaultActivity;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.FileUtils;
import app.common.Logger;
import app.common.ProgressDialogs;
import app.events.FooterVisibilityEvent;
import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.permissions.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements ResponseListener so that both ApiRequests calls made here report back to onSuccess,
 * told apart by their result tags "RaiseDisputeOptions" and "RaiseDisputeSubmit".
 */
public class RaiseDisputeFragment extends Fragment implements ResponseListener {
    public View rootView = null;
    public View contentView;
    public RecyclerView attachmentList;
    /**
     * Holds local file paths, not URIs. The adapter is built with this same list instance, so
     * adding a path and calling notifyDataSetChanged is enough to show it. canSubmit needs at
     * least one entry here.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Starts as an empty CheckoutOptions and is replaced by the parsed body of each server
     * response. The reason dialog opens only once getOptions() holds at least one entry.
     */
    public CheckoutOptions disputeData = new CheckoutOptions();
    public RelativeLayout fullRefundButton, partialRefundButton, reasonLayout, attachLayout, refundOptionFull, refundOptionPartial;
    public CardView submitCard;
    public AppCompatImageView fullRefundIcon, partialRefundIcon, backButton;
    public AppCompatEditText amountInput, descriptionInput;
    public JdCustomTextView fullRefundLabel, partialRefundLabel, refundLabel, noteText, reasonText, reasonError;
    public LinearLayout submitButton;
    /**
     * Defaults to a full refund. The two radio handlers act only when this flag actually changes.
     * submitDispute turns it into "full" or "partial".
     */
    public Boolean fullRefund = true;
    public String reason = "";
    public String otherReason = "";
    /**
     * Sent to the reason dialog so it can preselect the current choice, and updated through
     * setSelectedReasonPos.
     */
    public int selectedReasonPos = 0;
    /**
     * The integer part of the order amount. It stays 0 when the "orderamt" argument is missing,
     * has two or fewer characters, or fails to parse. It is the upper bound for both refund modes.
     */
    public int maxAmount = 0;
    public Dialog progressDialog;

    /**
     * Sent as "amount" in the dispute record. An empty value makes canSubmit reject the form.
     */
    public String refundAmount = "";
    public String transactionId = "";
    public String orderAmount = "";
    public String description = "";
    public String mimeTypes[] = new String[]{"image/*", "application/pdf"};


    /**
     * Switches the window to adjust-resize so the layout shrinks above the soft keyboard rather
     * than being covered by it. Any failure, such as having no activity, is only logged.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay even though it is empty.
     */
    public RaiseDisputeFragment() {
    }

    /**
     * Order matters here. The arguments are read before the amount field is filled, the amount
     * field before its listeners are attached, and fetchDisputeOptions runs last so that
     * transactionId is already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_raise_dispute, container, false);
        // This spacer is sized to the status bar height. Together with applyWindowInsets dropping
        // the top inset, the content starts just below the status bar.
        contentView = rootView.findViewById(ResourceIds.status_bar_space);
        try {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, this::applyWindowInsets);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            params.height = Justdialb2bApplication.getInstance().getStatusBarHeight();
            contentView.setLayoutParams(params);
        }catch (Exception e){}
        // Created once and made non-cancelable. It stays up from the start of uploadImages until
        // the upload fails, the upload response is handled, or the submit response arrives.
        progressDialog = ProgressDialogs.createProgressDialog(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.progress_message));
        progressDialog.setCancelable(false);
        // Both arguments are optional. When absent, transactionId and orderAmount stay empty
        // strings and the amount logic below is skipped.
        if (getArguments() != null && getArguments().getString("txnId", "").length() > 0) {
            transactionId = getArguments().getString("txnId", "");
        }
        if (getArguments() != null && getArguments().getString("orderamt", "").length() > 0) {
            orderAmount = getArguments().getString("orderamt", "");
            Logger.log("Alex here amt0" + orderAmount);
        }
        attachmentList = (RecyclerView) rootView.findViewById(ResourceIds.attachment_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        attachmentList.setLayoutManager(linearLayoutManager);
        attachmentList.setAdapter(new ProductImageAdapter2(getActivity(), selectedImages, this));
        amountInput = (AppCompatEditText) rootView.findViewById(ResourceIds.amount_input);
        // Example: an orderAmount of "ab1500.75" finds its last '.' at index 6. substring(2, 6)
        // gives "1500", so the field shows 1500 and both maxAmount and refundAmount become 1500.
        // Without a dot, "ab1500" gives the same result through substring(2).
        if (orderAmount.trim().length() > 2) {

            try {
                Logger.log("Alex here amt1" + orderAmount);
                // The first two characters are skipped; only the part before the last '.' is used
                if (orderAmount.contains(".")) {
                    int index = 0;
                    // The scan starts at index 2 and keeps overwriting index, so it ends on the
                    // last dot in the part that is kept.
                    for (int i = 2; i < orderAmount.length(); i++) {
                        if (orderAmount.charAt(i) == '.') {
                            index = i;
                        }
                    }
                    amountInput.setText(orderAmount.substring(2, index));
                    // The field is disabled because full refund is the default mode. In that mode
                    // the amount always equals maxAmount.
                    amountInput.setEnabled(false);
                    // The Integer.valueOf round trip normalises the digits, so "0150" is stored as
                    // "150". Non-digits throw NumberFormatException. The catch below then leaves
                    // the text shown but refundAmount empty and maxAmount at 0.
                    refundAmount = String.valueOf(Integer.valueOf(orderAmount.substring(2, index)));
                    maxAmount = Integer.valueOf(orderAmount.substring(2, index));
                } else {
                    amountInput.setText(orderAmount.substring(2));
                    amountInput.setEnabled(false);
                    refundAmount = String.valueOf(Integer.valueOf(orderAmount.substring(2)));
                    maxAmount = Integer.valueOf(orderAmount.substring(2));

                }
            } catch (Exception e) {

            }
        }


        // Done or Go only clears focus. Returning false leaves the action unconsumed, so the
        // default handling for that action still runs.
        amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Logger.log("Alex here input " + event + " " + actionId);
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    amountInput.clearFocus();
                }
                return false;
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it runs, so no text change made inside this
                // method can re-enter it. It is re-attached at the end.
                amountInput.removeTextChangedListener(this);
                try {


                    if (s != null && s.toString() != null && s.toString().trim().length() > 0) {
                        // Non-numeric or overflowing text throws here. The exception is logged and
                        // refundAmount keeps its previous value.
                        int amt = Integer.valueOf(s.toString());
                        Logger.log("sam here amt " + s.toString());
                        // Only values strictly below maxAmount are stored. With maxAmount 1500,
                        // typing 1499 stores "1499", while the full-refund handler's setText of
                        // 1500 stores nothing, so that handler sets refundAmount itself.
                        if (amt < maxAmount) {
                            refundAmount = s.toString();
                        }
                    } else {
                        // Clearing the field empties refundAmount, which makes canSubmit fail with
                        // the invalid-amount message. The toast explains this straight away.
                        refundAmount = "";
                        if (s != null) {
                            Logger.log("sam here no amt ");
                            Toast.makeText(getActivity(), "Please add the amount", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Logger.log("sam here exception " + e.toString());
                    e.printStackTrace();
                }
                amountInput.addTextChangedListener(this);
                try {
                    // Keeps the cursor after the last digit once the text has been checked.
                    if (amountInput.getText().length() > 0)
                        amountInput.setSelection(amountInput.getText().length());
                } catch (Exception e) {
                    Logger.log("sam here exception1 " + e.toString());
                    e.printStackTrace();
                }


            }
        });
        fullRefundButton = (RelativeLayout) rootView.findViewById(ResourceIds.full_refund_layout);
        partialRefundButton = (RelativeLayout) rootView.findViewById(ResourceIds.partial_refund_layout);
        fullRefundIcon = (AppCompatImageView) rootView.findViewById(ResourceIds.full_refund_icon);
        partialRefundIcon = (AppCompatImageView) rootView.findViewById(ResourceIds.partial_refund_icon);
        partialRefundLabel = (JdCustomTextView) rootView.findViewById(ResourceIds.partial_refund_label);
        fullRefundLabel = (JdCustomTextView) rootView.findViewById(ResourceIds.full_refund_label);
        refundLabel = (JdCustomTextView) rootView.findViewById(ResourceIds.refund_label);
        refundOptionFull = (RelativeLayout) rootView.findViewById(ResourceIds.refund_option_full);
        refundOptionPartial = (RelativeLayout) rootView.findViewById(ResourceIds.refund_option_partial);
        noteText = (JdCustomTextView) rootView.findViewById(ResourceIds.note_text);
        reasonText = (JdCustomTextView) rootView.findViewById(ResourceIds.reason_text);
        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.back_button);
        submitButton = (LinearLayout) rootView.findViewById(ResourceIds.submit_button);
        reasonError = (JdCustomTextView) rootView.findViewById(ResourceIds.reason_error);

        // Runs only when switching from partial to full. It restores maxAmount as both the shown
        // text and the stored amount, and locks the field.
        fullRefundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!fullRefund) {
                        fullRefund = true;
                        fullRefundIcon.setImageResource(DrawableIds.ic_radio_selected);
                        partialRefundIcon.setImageResource(DrawableIds.ic_radio_unselected);
                        refundLabel.setText("Refund Amount");
                        AppUtils.hideKeyboardDelayed(getActivity());
                        // The filter allows 0 to maxAmount, so the setText on the next line passes
                        // it.
                        amountInput.setFilters(new InputFilter[]{new RangeInputFilter(Integer.parseInt("0"), Integer.valueOf(String.valueOf(maxAmount)))});
                        // This setText fires the amount watcher. Because the value equals
                        // maxAmount, the watcher does not store it, which is why refundAmount is
                        // assigned explicitly just below.
                        amountInput.setText(String.valueOf(maxAmount));
                        Logger.log("sam here amt2 " + amountInput.getText().toString());
                        refundAmount = String.valueOf(maxAmount);
                        amountInput.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Runs only when switching from full to partial. It proposes one less than the order
        // amount, for example 1499 for 1500, and then unlocks the field for editing.
        partialRefundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fullRefund) {

                        fullRefund = false;
                        fullRefundIcon.setImageResource(DrawableIds.ic_radio_unselected);
                        partialRefundIcon.setImageResource(DrawableIds.ic_radio_selected);
                        refundLabel.setText("Refund Amount (Mention partial refund amount)");
                        // This runs before the new filter is installed, so the text is checked
                        // against the older filter, if any. 1499 still fits a 0 to 1500 range, and
                        // the watcher accepts it because it is below maxAmount.
                        amountInput.setText(String.valueOf(maxAmount - 1));
                        refundAmount = String.valueOf(maxAmount - 1);
                        // From here on, typed values must parse within 0 to maxAmount - 1.
                        // RangeInputFilter rejects any keystroke that would leave that range.
                        amountInput.setFilters(new InputFilter[]{new RangeInputFilter(Integer.parseInt("0"), Integer.valueOf(String.valueOf(maxAmount - 1)))});

                        amountInput.setEnabled(true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        // Both steps are skipped while the activity is finishing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            AppUtils.hideKeyboardNow(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        reasonLayout = (RelativeLayout) rootView.findViewById(ResourceIds.reason_layout);
        // Does nothing until fetchDisputeOptions has filled disputeData with options. The dialog
        // receives the options and the current position, and this fragment is registered as its
        // listener.
        reasonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (disputeData != null && disputeData.getOptions() != null && disputeData.getOptions().size() > 0) {

                        final ReasonDialogFragment reasonDialogFragment = new ReasonDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("raiseDisputeData", disputeData);
                        bundle.putInt("setmSelectedReasonPos", selectedReasonPos);
                        reasonDialogFragment.setArguments(bundle);
                        reasonDialogFragment.setListener(RaiseDisputeFragment.this);
                        // AppCompatActivity extends FragmentActivity, so both branches reach the
                        // same support fragment manager under the same tag.
                        if (getActivity() instanceof AppCompatActivity) {
                            reasonDialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "raisedisputedialog");
                        } else if (getActivity() instanceof FragmentActivity) {

                            reasonDialogFragment.show(getActivity().getSupportFragmentManager(), "raisedisputedialog");
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
        submitCard = (CardView) rootView.findViewById(ResourceIds.submit_card);


        // Analytics tracking runs first and cannot block submission, because it has its own catch.
        // canSubmit then shows a toast for the first missing input before anything is sent.
        submitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DeepLinkHandler.getInstance().trackClick("raise_dispute_page", "Submit Details_button");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (canSubmit()) {
                        uploadImages(selectedImages);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        attachLayout = (RelativeLayout) rootView.findViewById(ResourceIds.attach_layout);
        // The click is routed through onAttachClicked so that the storage permission is checked
        // before the picker opens.
        attachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaiseDisputeFragment.this.onAttachClicked();
            }
        });


        descriptionInput = (AppCompatEditText) rootView.findViewById(ResourceIds.description_input);
        descriptionInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Logger.log("Alex here input " + event + " " + actionId);
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    descriptionInput.clearFocus();
                }
                return false;
            }
        });
        // Runs on every layout pass. The keyboard height is estimated as the root view height
        // minus the visible window frame. When that difference is under 200, the description field
        // loses focus.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                try {

                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = 0;
                    screenHeight = rootView.getRootView().getHeight();
                    int rectHeight = 0;
                    rectHeight = r.bottom - r.top;
                    int keypadHeight = screenHeight - rectHeight; //calculate keypad height
                    if (keypadHeight < 200) {
                        descriptionInput.clearFocus();
                    }


                    // Posts a show event for the footer 300 ms later. The activity is looked up
                    // again at run time because it may be gone by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                if (getActivity() != null && getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
                                } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                                    ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, 300);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Once the description is longer than five lines, the parent is asked not to intercept
        // touches so the field can scroll its own text. The request is released on ACTION_UP.
        // Returning false lets the EditText handle the touch as usual.
        descriptionInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (v.getId() == ResourceIds.description_input && ((AppCompatEditText) v).getLineCount() > 5) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK){
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Every edit copies the whole text into description and refreshes the submit button's
        // look.
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                description = s.toString();
                updateSubmitButton();
                Logger.log("sam here descri " + description);
            }
        });
        // Sends the same footer event as onResume, so the footer is set for this screen as soon as
        // the view exists.
        try {
            Logger.log("Alex here footerhide 5550100000 ehhjefhf onResume");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (Exception e) {
        }
        // Needs transactionId, which is why it runs after the arguments are read.
        fetchDisputeOptions();
        return rootView;

    }

    /**
     * Zeros only the top system inset and keeps left, right and bottom. The default inset handling
     * then runs on rootView with these values.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // Return the new insets.
        return ViewCompat.onApplyWindowInsets(rootView, insets);

    }

    public String getOtherReason() {
        return otherReason;
    }

    /**
     * Re-sends the footer event each time the fragment comes back to the foreground, for example
     * after the file picker returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger.log("Alex here footerhide 5550100000 ehhjefhf onResume");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(true));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the opposite value from onResume and onCreateView, so the footer change lasts only
     * while this screen is visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            Logger.log("Alex here footerhide 5550100000 12390890831 onstop");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            } else if (getActivity() != null && getActivity() instanceof DefaultActivity) {
                ((DefaultActivity) getActivity()).onFooterVisibilityChanged(new FooterVisibilityEvent(false));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Changes only the background drawable. The submit card stays clickable either way, and
     * canSubmit enforces the same four conditions: a reason, an amount, a description and at least
     * one attachment.
     */
    public final void updateSubmitButton() {
        Logger.log("sam submit btn " + reason + " " + refundAmount + " " + description + " " + selectedImages);
        if (reason != null && reason.trim().length() > 0) {
            if (refundAmount != null && refundAmount.trim().length() > 0) {
                if (description != null && description.trim().length() > 0) {
                    if (selectedImages != null && selectedImages.size() > 0) {
                        Logger.log("sam submit btn1 ");
                        submitButton.setBackgroundResource(DrawableIds.bg_submit_enabled);
                    } else {
                        submitButton.setBackgroundResource(DrawableIds.bg_submit_disabled);
                    }
                } else {
                    submitButton.setBackgroundResource(DrawableIds.bg_submit_disabled);
                }
            } else {
                submitButton.setBackgroundResource(DrawableIds.bg_submit_disabled);

            }
        } else {
            submitButton.setBackgroundResource(DrawableIds.bg_submit_disabled);

        }

    }

    /**
     * The picker opens at once only when the storage check passes. Otherwise it is reached later
     * through onRequestPermissionsResult or onActivityResult, which each check again before
     * opening it.
     */
    public void onAttachClicked() {
        if (PermissionHelper.checkStoragePermission(this)) {
            openFilePicker();
        } else {
            PermissionHelper.checkStoragePermission(this);
        }
    }

    /**
     * Builds a GET_CONTENT intent that allows several files to be picked, shown inside a chooser.
     * Results return to onActivityResult under request code 9001.
     */
    public final void openFilePicker() {

        Intent intent = new Intent();
        intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        if (mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9001);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker changes nothing. A pick of several files
     * arrives as ClipData, and a single file arrives through getData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 144) {
                if (PermissionHelper.checkStoragePermission(this)) {
                    openFilePicker();
                }
            } else if (requestCode == 9001) {

                if (data.getClipData() != null) {
                    handleClipData(data.getClipData());
                } else {
                    handleIntentData(data);
                }
            } else if (requestCode == 3) {
                handleIntentData(data);
            }
        }
    }

    /**
     * The limit of five applies to each pick, not to the list as a whole. Two picks of five files
     * each leave ten paths in selectedImages. A pick of six or more adds none of them.
     */
    public final void handleClipData(ClipData clipData) {
        if (clipData.getItemCount() < 6) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri imageUri = clipData.getItemAt(i).getUri();
                try {
                    String path = FileUtils.getPath(getActivity(), imageUri);
                    try {
                        // The EXIF read has its own catch, so a file without readable metadata is
                        // still attached.
                        AppUtils.readExifLocation(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Files whose path cannot be resolved are skipped silently, while the rest of
                    // the pick is still processed.
                    if (path != null && !path.isEmpty()) {
                        selectedImages.add(path);
                        updateSubmitButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The adapter is refreshed once after the loop, not once per file.
            if (attachmentList.getAdapter() != null) {
                attachmentList.getAdapter().notifyDataSetChanged();
            }
        } else {
            AppUtils.showTopToast(getActivity(), "Please select number of images five or less");
        }

    }

    /**
     * Falls back to the URI's own path when the content resolver returns no cursor. Otherwise it
     * reads the MediaStore DATA column of the first row and closes the cursor.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }

    }

    /**
     * Used for single picks and for request code 3. FileUtils.getPath is tried first, and
     * getPathFromUri only when it throws. A failure in the fallback shows an "Internal error"
     * toast, and the adapter is refreshed in every case.
     */
    public final void handleIntentData(Intent data) {
        Uri imageUri = null;
        try {
            imageUri = data.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = null;
        try {
            try {
                path = FileUtils.getPath(getActivity(), imageUri);
            } catch (Exception e) {
                e.printStackTrace();
                path = getPathFromUri(getActivity(), imageUri);
            }
            if (path != null && !path.isEmpty()) {
                selectedImages.add(path);
                updateSubmitButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                AppUtils.showBottomToast(getActivity(), "Internal error");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (attachmentList.getAdapter() != null) {
            attachmentList.getAdapter().notifyDataSetChanged();
        }
    }

    public void setSelectedReasonPos(int selectedReasonPos) {
        this.selectedReasonPos = selectedReasonPos;
    }

    /**
     * otherReason is overwritten only when the second argument equals "other". reason always takes
     * the first argument, and the submit button is refreshed after each choice.
     */
    public void selectReason(String reason, String otherReason) {
        reasonError.setVisibility(View.VISIBLE);
        if (otherReason.equals("other")) {
            this.otherReason = reason;
        }
        this.reason = reason;
        reasonText.setText(reason);
        updateSubmitButton();
    }

    /**
     * Skipped while detached or finishing. The "options" case is sent for the current transaction,
     * and the answer arrives in onSuccess under the tag "RaiseDisputeOptions".
     */
    public final void fetchDisputeOptions() {
        try {
            if (getActivity() == null) return;
            else if (getActivity().isFinishing()) return;

            LinkedHashMap<String, String> requestParam = new LinkedHashMap<String, String>();

            requestParam.put("transid", transactionId);
            requestParam.put("case", "options");

            ApiRequests.getInstance().fetchPlain(ApiUrls.raiseDisputeUrl(), requestParam, this, "RaiseDisputeOptions");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With attachments, the files are uploaded first and submitDispute runs only after the upload
     * answers with error_code "0". With an empty or null list, the dispute is submitted straight
     * away under the same progress dialog.
     */
    public final void uploadImages(ArrayList<String> imagePathList) {
        if (imagePathList != null && imagePathList.size() > 0) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("insta", "0");
            builder.addFormDataPart("source", "raise_dispute");
            builder.addFormDataPart("gallery", "1");
            builder.addFormDataPart("doc_source", "5");
            builder.addFormDataPart("invoice_no", transactionId);

            for (int i = 0; i < imagePathList.size(); i++) {
                String path = imagePathList.get(i);

                final File file = new File(path);
                // Each part's media type comes from FileUtils.getMimeType, so images and PDFs
                // carry their own types.
                RequestBody filePart2 = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), file);

                // Every file is added under the same field name "img[]", once per path and in list
                // order.
                builder.addFormDataPart("img[]", file.getName(), filePart2);
            }

            MultipartBody multipartBody = builder.build();
            // The Authorization header carries a bearer token built by AppUtils.createJwtToken
            // when the request is made.
            Request request = new Request.Builder()
                    .addHeader("Authorization", "Bearer " + AppUtils.createJwtToken())
                    .url(ApiUrls.onServer("https://uploads.example/common_upload/upload.php"))
                    .post(multipartBody).build();
            OkHttpClient httpClient = new OkHttpClient();
            // OkHttp invokes enqueue callbacks off the main thread. Both handlers therefore move
            // their dialog and toast work onto the UI thread with runOnUiThread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // If the fragment has lost its activity, this returns before dismissing the
                    // progress dialog.
                    if (getActivity() == null) return;
                    else if (getActivity().isFinishing()) return;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(Justdialb2bApplication.getInstance(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.upload_error_message), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    if (getActivity() == null) return;
                    else if (getActivity().isFinishing()) return;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean submitted = false;
                            try {
                                // peekBody(2048) reads at most 2048 bytes of the body. A longer
                                // body is cut short, fails to parse as JSON, and ends in the error
                                // toast.
                                String responseString = response.peekBody(2048).string();
                                if (responseString.length() > 0) {
                                    JSONObject jsonContainer = new JSONObject(responseString);
                                    String error_code_ = jsonContainer.optString("error_code", "");
                                    // The comparison is made on the string form, so a missing
                                    // error_code, which optString turns into "", counts as a
                                    // failure.
                                    if (error_code_.equals("0")) {

                                        submitDispute();
                                        submitted = true;

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The success toast is shown only when submitDispute ran; otherwise
                            // the upload error message is shown.
                            if (submitted) {
                                Toast.makeText(Justdialb2bApplication.getInstance(), "Dispute raised successfully.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Justdialb2bApplication.getInstance(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.upload_error_message), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
            });
        } else {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            submitDispute();
        }
    }

    /**
     * Skipped while detached or finishing. The call sends the "insert" case with the dispute as a
     * JSON string under "doc". Its response reaches onSuccess as "RaiseDisputeSubmit".
     */
    public final void submitDispute() {
        try {
            if (getActivity() == null) return;
            else if (getActivity().isFinishing()) return;

            LinkedHashMap<String, String> requestParam = new LinkedHashMap<String, String>();

            requestParam.put("transid", transactionId);
            requestParam.put("case", "insert");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("reason", reason);
                jsonObject.put("msg", description);
                // "evidence" is always sent as an empty string. The files themselves went up
                // earlier in uploadImages under "invoice_no".
                jsonObject.put("evidence", "");
                if (fullRefund) {
                    jsonObject.put("refund", "full");
                } else {
                    jsonObject.put("refund", "partial");
                }
                // Sent as the string held in refundAmount, not as a number. In full mode that is
                // maxAmount, in partial mode the last accepted typed value.
                jsonObject.put("amount", refundAmount);
                requestParam.put("doc", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Falls back to an empty string when "user_number" has not been stored in the app
                // preferences.
                requestParam.put("seller_mobile", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_number", ""));
                ApiRequests.getInstance().fetchPlain(ApiUrls.raiseDisputeUrl(), requestParam, this, "RaiseDisputeSubmit");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one toast at
     * a time: reason, then amount, then description, then attachment.
     */
    public final boolean canSubmit() {
        if (reason == null || reason.trim().length() == 0) {
            Toast.makeText(getActivity(), "Please select a reason.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (refundAmount == null || refundAmount.trim().length() == 0) {
            Toast.makeText(getActivity(), "Refund amount is invalid.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (description == null || description.trim().length() == 0) {
            Toast.makeText(getActivity(), "Please enter a description.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedImages == null || selectedImages.size() == 0) {
            Toast.makeText(getActivity(), "Please select a image.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Only request code 2 is handled. When permission is granted, the picker opens. When it is
     * still denied and PermissionHelper says a settings prompt is due, a dialog pointing to the
     * app settings is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HashMap<String, String> dataMap = new HashMap<>();

        String logMessage = "requestCode=====" + requestCode + " permissions======" + permissions + " grantResults==" + grantResults;
        switch (requestCode) {
            case 2: {
                if (PermissionHelper.isStoragePermissionGranted(requireActivity())) {
                    openFilePicker();
                } else {
                    if (PermissionHelper.shouldShowSettingsPrompt(requireActivity())) {
                        PermissionHelper.showSettingsDialog(getActivity(), "Your Storage permission is disable for ShopApp, please enable Storage permission , Go to Settings ---> Permission ---> Storage", 308, null);
                    }
                }
                break;
            }
        }
    }

    /**
     * A null response is ignored. Tags are compared without regard to case, and any other tag
     * falls through with no effect.
     */
    @Override
    public void onSuccess(JSONObject response, String resultTag, LinkedHashMap postParamsMap) {
        if (response == null) {
            return;
        }

        if (resultTag.equalsIgnoreCase("RaiseDisputeOptions")) {

            try {
                Gson gson = new Gson();

                // A successful parse replaces disputeData, which unlocks the reason dialog. If
                // Gson throws, the previous disputeData is kept.
                disputeData = gson.fromJson(response.toString(), CheckoutOptions.class);
                if (disputeData != null) {
                    String amount = disputeData.getAmount();
                }
                if (disputeData != null && disputeData.getOptions() != null && disputeData.getOptions().size() > 0) {
                    disputeData.getOptions().get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (resultTag.equalsIgnoreCase("RaiseDisputeSubmit")) {
            try {
                // Closes the dialog that uploadImages opened before submitDispute ran.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();

                // The submit response is parsed into disputeData as well. The host activity is
                // then asked to pop the dispute screens, using MainActivity or DefaultActivity,
                // whichever it is.
                disputeData = gson.fromJson(response.toString(), CheckoutOptions.class);
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).popRaiseDisputeFragments();
                } else if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DefaultActivity) {
                    ((DefaultActivity) getActivity()).popDisputeFragments();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onFailure(String error) {
    }

    /**
     * Vetoes any edit whose resulting text would not parse to an int between min and max. It is
     * installed by the refund-mode handlers.
     */
    public class RangeInputFilter implements InputFilter {
        public int min, max;

        public RangeInputFilter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Checks the range in either order. isInRange(0, 1499, 1500) is false, and isInRange(10,
         * 0, 5) is true because the bounds are swapped first.
         */
        public final boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the old text with the replaced range swapped for the new
                // characters. For example, with dest "12", the cursor at the end and source "3"
                // the candidate is 123.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString());
                // Returning null keeps the edit as typed. With max 1499 and "149" already present,
                // typing "9" gives 1499 and is kept, but one more "9" gives 14999 and is rejected.
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Returning "" drops the typed characters. For a deletion the source is already empty,
            // so clearing the last digit still works even though "" fails to parse.
            return "";
        }

    }
}
