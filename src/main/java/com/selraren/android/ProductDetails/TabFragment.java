/*
 * Bottom sheet that collects a delivery pincode and an estimated parcel weight, sends a quote
 * request, and hands the returned delivery options to a SimilarProductsFragment. Fragment
 * arguments supply the pickup pincode, optional prefilled values and which field to focus. A text
 * watcher reformats the weight as it is typed, and a range filter keeps the pincode numeric.
 * requestQuote validates both fields, locks the inputs and sets isRequestCalled; the
 * ResponseListener callbacks unlock them again. Options reach the caller only if setListener was
 * called before the response arrives.
 */
package com.selraren.android.ProductDetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;
import app.resources.AppUtils;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabFragment extends BottomSheetDialogFragment implements ResponseListener {

    public View rootView;

    public AppCompatEditText pincodeInputEditText;
    public AppCompatEditText weightInputEditText;
    public JdCustomTextView pincodeErrorMessage;
    public JdCustomTextView weightErrorMessage;
    public View pincodeContainer;
    public View weightContainer;
    public AppCompatImageView closebtn;
    public RelativeLayout submitbtn;
    public RelativeLayout progressbar;
    /**
     * Parsed from the "pincode" argument and null when it is absent. JSONObject.put with a null
     * value removes the key, so the pickup address is then sent as an empty object.
     */
    public Integer pickupPincode;
    /**
     * deliveryPincode and weightPincode only hold the prefilled argument values; requestQuote
     * reads the edit texts instead.
     */
    public String deliveryPincode="";
    public String weightPincode="";
    /**
     * True from the moment a request is sent until onSuccess or onFailure runs; it blocks a second
     * submit and the close button.
     */
    public boolean isRequestCalled=false;
    /**
     * Set once a response carries delivery options; onDestroy passes its negation to the listener.
     */
    public boolean isQuotePresent=false;
    public JdCustomTextView textLabel;
    public SimilarProductsFragment listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before onCreateDialog builds the dialog from it.
        setStyle(DialogFragment.STYLE_NORMAL, OtherResIds.bottom_sheet_style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);

        // The custom window background is applied only on API 27 and above; older versions keep
        // the default one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            setWindowBackground(dialog);
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // The sheet container is looked up in onShow, once the dialog's content is in
                // place.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                // Peek height is 350 dp converted to pixels with the screen density, for example
                // 1050 px at density 3.0.
                behavior.setPeekHeight((int)(350 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density));
            }
        });
        return dialog;
    }

    public final void setWindowBackground(Dialog dialog){
        // Any failure here is swallowed, leaving the window's default background.
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                final DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                GradientDrawable dimDrawable = new GradientDrawable();

                GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(Color.WHITE);

                Drawable[] layers = {dimDrawable, navigationBarDrawable};

                // white layer pushed down by the full screen height
                LayerDrawable windowBackground = new LayerDrawable(layers);
                // Layer 0 has no color set, so it draws nothing. Insetting layer 1 by the reported
                // display height means white fills only window area below that height, and
                // everything above stays see-through.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);

                window.setBackgroundDrawable(windowBackground);
            }
        }catch (Exception e){}
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.quote_bottom_sheet, container, false);
        closebtn = rootView.findViewById(ResourceIds.close_button);
        submitbtn = rootView.findViewById(ResourceIds.submit_button);
        weightInputEditText = rootView.findViewById(ResourceIds.weight_input);
        pincodeContainer = rootView.findViewById(ResourceIds.pincode_container);
        pincodeErrorMessage = rootView.findViewById(ResourceIds.pincode_error);
        weightErrorMessage = rootView.findViewById(ResourceIds.weight_error);
        pincodeInputEditText = rootView.findViewById(ResourceIds.pincode_input);
        weightContainer = rootView.findViewById(ResourceIds.weight_container);
        progressbar = rootView.findViewById(ResourceIds.progress_bar);
        textLabel = rootView.findViewById(ResourceIds.submit_label);

        if(getArguments()!=null && getArguments().getString("pincode")!=null && getArguments().getString("pincode").length()>0) {
            // parseInt throws on a non-numeric pincode argument, and nothing here catches it.
            pickupPincode = Integer.parseInt(getArguments().getString("pincode"));
        }

        if(getArguments()!=null && getArguments().getString("delpincode")!=null && getArguments().getString("delpincode").length()>0) {
            deliveryPincode = getArguments().getString("delpincode");
            pincodeInputEditText.setText(deliveryPincode);
        }

        if(getArguments()!=null && getArguments().getString("weight")!=null && getArguments().getString("weight").length()>0) {
            weightPincode = getArguments().getString("weight");
            // Both prefills happen before the weight watcher is attached, so the prefilled weight
            // is shown as passed, without reformatting.
            weightInputEditText.setText(weightPincode);
        }

        // Keeps the weight as a locale-grouped number with at most two decimals and a maximum of
        // 70. beforeTextChanged records the last value without commas or spaces. afterTextChanged
        // rebuilds the text and falls back to that value when an edit breaks a rule.
        TextWatcher designationTextWatcher = new TextWatcher() {
            // Holds the text from before the current edit; an empty field does not reset it, so it
            // keeps the last non-empty value.
            public String previousValue="";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    if(weightInputEditText.getText() != null && weightInputEditText.getText().toString() != null && weightInputEditText.getText().toString().length() > 0) {
                        previousValue=weightInputEditText.getText().toString();


                        if (previousValue.contains(",")) {
                            previousValue = previousValue.replace(",", "");
                        }
                        if (previousValue.contains(" ")) {
                            previousValue = previousValue.replace(" ", "");
                        }
                        // A lone dot counts as no previous value.
                        if (previousValue.equals(".")) {
                            previousValue="";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it rewrites the text, since setText would
                // otherwise call afterTextChanged again and recurse. The catch does not rethrow,
                // so the listener is always re-attached at the end.
                weightInputEditText.removeTextChangedListener(this);
                try {
                    String replaceText = s.toString();
                    String formattedText = "";
                    if (replaceText.contains(",")) {
                        replaceText = replaceText.replace(",", "");
                    }
                    if (replaceText.contains(" ")) {
                        replaceText = replaceText.replace(" ", "");
                    }
                    if (isNonEmpty(replaceText)) {
                        // reject a second decimal point
                        try {
                            // Only edits ending in a dot are checked. With previous "1.5" and new
                            // text "1.5.", two dots are counted and the text reverts to "1.5".
                            if (previousValue != null && previousValue.contains(".") && replaceText.charAt(replaceText.length() - 1) == '.') {
                                int count = 0;
                                for (int tmp = 0; tmp < replaceText.length(); tmp++) {
                                    if (replaceText.charAt(tmp) == '.') {
                                        count++;
                                    }
                                }
                                if (count > 1) {
                                    replaceText = previousValue;
                                }
                            }
                        } catch (Exception e) {
                        }

                        // no decimals once the 70 kg maximum is entered
                        try{
                            // With previous "70", typing "70." reverts to "70".
                            if((previousValue!=null && previousValue.equals("70")) && replaceText.charAt(replaceText.length() - 1) == '.'){
                                replaceText = previousValue;
                            }
                        }catch (Exception e){}

                        try {
                            // A negative value fails this check and leaves formattedText empty, so
                            // the field is cleared.
                            if(Double.valueOf(Double.parseDouble(replaceText))>=0){
                                // Above 70, the error shows, the field turns red and the text
                                // reverts; previous "7" plus a typed "5" gives 75 and falls back
                                // to "7". This watcher never hides the error again; requestQuote
                                // does that when a request goes out.
                                if(Double.parseDouble(replaceText)>70){
                                    weightErrorMessage.setVisibility(View.VISIBLE);
                                    weightErrorMessage.setText("Enter weight below 70 kg");
                                    weightContainer.setBackgroundColor(Color.parseColor("#e85151"));
                                    replaceText = previousValue;
                                }
                                Double doubleValue = Double.parseDouble(replaceText);
                                if(replaceText.length()>0 && replaceText.contains(".")){
                                    if(!replaceText.equals(".")) {
                                        // With digits on both sides of the dot, the whole part is
                                        // grouped and the fraction cut to two digits. For example,
                                        // "1234.567" becomes "1,234.56" in an English locale.
                                        String[] numberArray = (replaceText).split("\\.");
                                        if (numberArray[1] != null && numberArray[1].length() > 0) {
                                            String secondParamter = numberArray[1];
                                            if (numberArray[1].length() > 2) {
                                                secondParamter = numberArray[1].substring(0, 2);
                                            }
                                            formattedText = formatNumber(Double.parseDouble(numberArray[0])) + "." + secondParamter;
                                        } else {
                                            formattedText = formatNumber(Double.parseDouble(numberArray[0])) + ".";
                                        }
                                    }
                                }else{
                                    // Without a dot the whole value is reformatted, so "1234"
                                    // becomes "1,234" in an English locale; the next edit strips
                                    // the commas again before parsing.
                                    formattedText = formatNumber(doubleValue);
                                }
                            }
                        } catch (Exception e) {
                            // Text ending in a dot, such as "12.", splits into one element, so the
                            // fraction lookup throws and lands here. A leading dot, as in ".5",
                            // fails parseDouble on the empty whole part. Both keep the raw typed
                            // text, while a lone "." is cleared.
                            if(!replaceText.equals(".")) {
                                formattedText = s.toString();
                            }
                        }
                    }
                    // Stripped text that is empty or blank leaves formattedText empty and clears
                    // the field; the cursor then moves to the end of the rewritten text.
                    weightInputEditText.setText(formattedText);
                    weightInputEditText.setSelection(weightInputEditText.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                weightInputEditText.addTextChangedListener(this);
            }

        };
        weightInputEditText.addTextChangedListener(designationTextWatcher);

        // setFilters replaces any filters already on the view, so this range check is what limits
        // what the pincode field accepts.
        pincodeInputEditText.setFilters(new InputFilter[]{new RangeInputFilter("1","999999")});
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is ignored while a request is in flight; setCancelable(false) in
                // requestQuote blocks the other ways to dismiss.
                if(!isRequestCalled){
                    dismiss();
                }
            }
        });

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestQuote();
            }
        });
        // The fromWeight argument chooses which field gets focus first.
        if(getArguments()!=null && getArguments().getBoolean("fromWeight",false)){
            // focus weight
            weightInputEditText.requestFocus();
        }else{
            // focus pincode
            pincodeInputEditText.requestFocus();
        }
        return rootView;
    }

    /**
     * Sends only when the activity is alive, the pincode has exactly 6 characters, the weight is
     * non-empty and not "0", and no request is in flight. A valid pincode with an empty or "0"
     * weight shows a weight error. A pincode of any other length shows a pincode error. Valid
     * fields during a running request, or with a finishing activity, do nothing.
     */
    public final void requestQuote(){
        try {
            if (getActivity()!=null && !getActivity().isFinishing()
                    && pincodeInputEditText.getText() != null && pincodeInputEditText.getText().toString() != null && pincodeInputEditText.getText().toString().length() == 6
                    && weightInputEditText.getText() != null && weightInputEditText.getText().toString() != null && weightInputEditText.getText().toString().length() > 0 && !weightInputEditText.getText().toString().equalsIgnoreCase("0") && !isRequestCalled) {
                double weight = Double.parseDouble(String.valueOf(weightInputEditText.getText()));
                // This lock is undone step by step in onFailure and onSuccess.
                progressbar.setVisibility(View.VISIBLE);
                textLabel.setVisibility(View.GONE);
                pincodeInputEditText.setEnabled(false);
                weightInputEditText.setEnabled(false);
                setCancelable(false);
                pincodeErrorMessage.setVisibility(View.GONE);
                pincodeContainer.setBackgroundColor(Color.parseColor("#f0f3f5"));
                weightErrorMessage.setVisibility(View.GONE);
                weightContainer.setBackgroundColor(Color.parseColor("#f0f3f5"));
                isRequestCalled = true;

                // take pickup pincode and delivery pincode
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                // The request is a map of string parameters whose address and order values are
                // JSON text; LinkedHashMap keeps them in insertion order.
                params.put("case", "quote");

                // pickup address json
                JSONObject paramJSONObject = new JSONObject();
                paramJSONObject.put("pincode", pickupPincode);
                params.put("pickup_address", paramJSONObject.toString());

                // delivery address json
                paramJSONObject = new JSONObject();
                // The range filter lets through only text that parseInt accepts, and the check
                // above requires six characters.
                paramJSONObject.put("pincode", Integer.parseInt(String.valueOf(pincodeInputEditText.getText())));
                params.put("delivery_address", paramJSONObject.toString());

                params.put("search_services", String.valueOf(1));
                params.put("paymode", String.valueOf(1));

                // order details json array
                JSONArray orderDetailsArray = new JSONArray();
                paramJSONObject = new JSONObject();
                // Amount and dimensions are sent as the fixed value 1; only the weight comes from
                // the user.
                paramJSONObject.put("total_amount", 1);
                paramJSONObject.put("length", 1);
                paramJSONObject.put("width", 1);
                paramJSONObject.put("height", 1);
                // The weight field may contain grouping commas from the watcher, for example
                // "1,234". parseDouble then throws before the inputs are locked, so the sheet
                // stays editable.
                paramJSONObject.put("weight", weight);
                orderDetailsArray.put(paramJSONObject);
                params.put("order_detail", orderDetailsArray.toString());

                // This fragment is passed as the listener, so onSuccess or onFailure here releases
                // the lock.
                ApiRequests.getInstance().fetchAutosuggestUrl(ApiUrls.getQuoteUrl(), params, this, "");
            } else if (pincodeInputEditText.getText() != null && pincodeInputEditText.getText().toString() != null && pincodeInputEditText.getText().toString().length() == 6) {
                if (weightInputEditText.getText() == null || weightInputEditText.getText().toString() == null || weightInputEditText.getText().toString().length() == 0 || weightInputEditText.getText().toString().equalsIgnoreCase("0")) {
                    if (weightInputEditText.getText().toString().equalsIgnoreCase("0")) {
                        weightErrorMessage.setText("Weight should be greater than 0");
                    } else {
                        weightErrorMessage.setText("Please enter estimated weight");
                    }
                    weightErrorMessage.setVisibility(View.VISIBLE);
                    weightContainer.setBackgroundColor(Color.parseColor("#e85151"));
                    weightInputEditText.requestFocus();
                }
            } else {
                pincodeErrorMessage.setVisibility(View.VISIBLE);
                pincodeErrorMessage.setText("Enter 6 digit pincode");
                pincodeContainer.setBackgroundColor(Color.parseColor("#e85151"));
                pincodeInputEditText.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (listener != null) {
                // Passes true when no response with options arrived during the sheet's life.
                listener.closeIfEmpty(!isQuotePresent);
            }
            AppUtils.hideKeyboardDelayed(getActivity());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(String apiUrl) {
        // hide progress bar
        isRequestCalled = false;
        progressbar.setVisibility(View.INVISIBLE);
        textLabel.setVisibility(View.VISIBLE);
        pincodeInputEditText.setEnabled(true);
        weightInputEditText.setEnabled(true);
        setCancelable(true);
    }

    @Override
    public void onSuccess(JSONObject responseObject, String apiUrl, LinkedHashMap requestParam) {
        // The inputs are unlocked before the response is read, so every outcome leaves the sheet
        // editable.
        isRequestCalled = false;

        progressbar.setVisibility(View.INVISIBLE);
        textLabel.setVisibility(View.VISIBLE);
        pincodeInputEditText.setEnabled(true);
        weightInputEditText.setEnabled(true);
        setCancelable(true);

        if (responseObject != null) {
            // There are three outcomes. A non-empty results.options is a quote, error.code 1 marks
            // an unserviceable pincode, and any other non-empty error.msg becomes a toast. A
            // response matching none of these only unlocks the sheet.
            if (responseObject.optJSONObject("results") != null && responseObject.optJSONObject("results").optJSONArray("options") != null && responseObject.optJSONObject("results").optJSONArray("options").length() > 0) {
                try{
                    isQuotePresent=true;
                    // If serviceable
                    pincodeErrorMessage.setVisibility(View.GONE);
                    pincodeContainer.setBackgroundColor(Color.parseColor("#f0f3f5"));
                    // The listener receives the pincode, the weight text as formatted by the
                    // watcher, and the options. The sheet closes only when a listener is set.
                    if(listener!=null && listener instanceof SimilarProductsFragment){
                        listener.setDeliveryPincode(pincodeInputEditText.getText().toString());
                        listener.setWeight(weightInputEditText.getText().toString());
                        listener.loadProducts(responseObject.optJSONObject("results").optJSONArray("options"));
                        dismiss();
                    }

                }catch (Exception e){
                }
            } else if (responseObject.optJSONObject("error") != null && responseObject.optJSONObject("error").optInt("code", 0) == 1) {
                // Not Serviceable
                pincodeErrorMessage.setVisibility(View.VISIBLE);
                pincodeErrorMessage.setText("Sorry, this location is not serviceable ! ");
                pincodeContainer.setBackgroundColor(Color.parseColor("#e85151"));
            } else if (responseObject.optJSONObject("error") != null && responseObject.optJSONObject("error").optString("msg") != null && responseObject.optJSONObject("error").optString("msg").length() > 0) {
                // optString returns an empty string for a missing key, so the length check decides
                // whether a toast appears.
                Toast.makeText(Justdialb2bApplication.getInstance(), responseObject.optJSONObject("error").optString("msg"), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Without a listener, a successful quote leaves the sheet open and onDestroy reports nothing.
     */
    public void setListener(SimilarProductsFragment listener) {
        this.listener = listener;
    }

    /**
     * Accepts an edit only when the resulting whole text parses as an int within min..max; bounds
     * are given as strings and parsed once here.
     */
    public class RangeInputFilter implements InputFilter {
        public int min, max;

        public RangeInputFilter(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate puts the new text in place of the replaced range; clearing the
                // field entirely is allowed.
                String candidate = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                if (candidate.length() == 0)
                    return null;
                // With "56000" in the field, typing "1" gives "560001", which is inside 1..999999
                // and kept. A seventh digit gives a number above 999999, and returning "" drops
                // the keystroke. Non-numeric text fails parseInt and a lone "0" falls below 1, so
                // both are dropped the same way.
                int input = Integer.parseInt(candidate);
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        public final boolean isInRange(int a, int b, int c) {
            // Accepts the bounds in either order, inclusive at both ends: (1, 999999, 0) is false
            // and (999999, 1, 5) is true.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * True only for non-null text that is not blank and not the word "null" in any case. For
     * example, " " and "NULL" both give false.
     */
    public static boolean isNonEmpty(String s){
        if(s!=null && s.length()>0){
            if(!s.isEmpty() && !s.trim().isEmpty() && !"".equalsIgnoreCase(s) && !"null".equalsIgnoreCase(s)){
                return true;
            }
        }
        return false;
    }

    public static String formatNumber(double number) {
        // Uses the default locale's grouping and separators, so 1234.0 gives "1,234" in an English
        // locale. getNumberInstance shows at most three fraction digits.
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(number);
    }
}
