/*
 * Keeps a phone-number EditText formatted in international style for a chosen country, and pairs
 * it with a country field that is shown only while the number has focus. setCountryCode sets
 * lastCountryCode and the "+<dial code>" dialPrefix; until it gets a non-empty code, formatNumber
 * does nothing and getParsedNumber stays null. While the country field is visible,
 * afterTextChanged puts the prefix back whenever the text stops starting with it; otherwise it
 * reparses and reformats. Tapping the country field opens CountryPickerActivity under the given
 * request code, and the picked code is fed back through setCountryCode. release detaches the
 * listener and drops both views.
 */
package login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selraren.android.login.CountryPickerActivity;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneInputWatcher implements TextWatcher, View.OnFocusChangeListener {
    public EditText numberInput;
    public EditText countryInput;
    public String lastCountryCode;
    public String dialPrefix;
    public Phonenumber.PhoneNumber parsedNumber;
    /**
     * 0 shows the country's name, 1 its ISO code, and any other value leaves the country field's
     * text unchanged.
     */
    public int displayMode;


    public PhoneInputWatcher(Fragment fragment, EditText numberInput, EditText countryInput, int countryDisplayMode, int countryCodePickerRequest) {
        this.numberInput = numberInput;
        this.countryInput = countryInput;
        displayMode = countryDisplayMode;
        numberInput.addTextChangedListener(this);
        this.numberInput.setOnFocusChangeListener(this);
        // The country field stays hidden until the number field gains focus.
        countryInput.setVisibility(View.GONE); // hide country by default
        countryInput.setOnClickListener(v -> launchCountryPicker(fragment, countryCodePickerRequest, v));
    }

    public static void launchCountryPicker(Fragment fragment, int requestCode, View v) {
        // Needs the fragment to be attached, since getActivity() is dereferenced.
        if (!fragment.getActivity().isFinishing()) {
            fragment.startActivityForResult(CountryPickerActivity.createIntent(fragment.getActivity(), true), requestCode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable input) {
        try {
            // setText calls made from here fire this callback again; the prefix check and the
            // equality test in formatNumber end that once the text is stable. E.g. with prefix
            // "+91", deleting back to "+9" resets the text to "+91" with the cursor at the end.
            if (countryInput.getVisibility() == View.VISIBLE) {
                // always restore prefix, and move cursor after prefix if deleting it
                if (!input.toString().startsWith(dialPrefix)) {
                    numberInput.setText(dialPrefix);
                    Selection.setSelection(numberInput.getText(), numberInput.getText().length());
                } else {
                    formatNumber(input.toString());
                }
            } else {
                formatNumber(input.toString());
            }
        } catch (Exception e) {
        }
    }

    public final void formatNumber(String input) {
        if (!TextUtils.isEmpty(lastCountryCode)) {
            try {
                // With lastCountryCode as the default region, input without "+" is read as a
                // national number, while a leading "+" picks its own country. E.g. "+919876543210"
                // with "IN" becomes "+91 98765 43210".
                parsedNumber = PhoneNumberUtil.getInstance().parse(input.trim(), lastCountryCode);
                String formattedNumber = PhoneNumberUtil.getInstance().format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

                // Skipping identical text stops the callback fired by setText from looping.
                if (!TextUtils.equals(formattedNumber, numberInput.getText())) {
                    numberInput.setText(formattedNumber);
                    numberInput.setSelection(numberInput.getText().length());
                }
            } catch (NumberParseException e) {
                // Partial or invalid input, including an empty string, sets parsedNumber to null
                // and leaves the text as typed.
                parsedNumber = null;
            }
        }
    }

    public String getFormattedNumber() {
        if (parsedNumber == null) {
            return null;
        } else {
            // Returns the region code of the parsed number, e.g. 91 gives "IN", rather than a
            // formatted number.
            return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(parsedNumber.getCountryCode());
        }
    }

    public Phonenumber.PhoneNumber getParsedNumber() {
        return parsedNumber;
    }

    public final void restoreDialPrefix() {
        if (!TextUtils.isEmpty(dialPrefix)) {
            numberInput.setText(dialPrefix);
            numberInput.setSelection(numberInput.getText().length());
        }
    }

    public void release() {
        numberInput.removeTextChangedListener(this);
        // Methods that touch the views must not run after this.
        numberInput = null;
        countryInput = null;
    }

    public void clear() {
        parsedNumber = null;
        // The country field is hidden first, so the text callback does not put the dial prefix back.
        countryInput.setVisibility(View.GONE);
        // This fires afterTextChanged, which calls formatNumber on an empty string because the
        // country field is hidden; that fails to parse and keeps parsedNumber null.
        numberInput.setText("");
    }

    public void setCountryCode(String countryCode) {
        if (TextUtils.isEmpty(numberInput.getText())) {
            updateCountryCode(countryCode);
        } else {
            // try to parse out existing number and re-format using new country code
            // (dialPrefix might not exist yet, but use it to remove if we have it)
            String nationalNumber = numberInput.getText().toString();
            // E.g. text "+91 98765" with prefix "+91" leaves " 98765"; after a switch to "US" the
            // prefix becomes "+1", and the rest is trimmed and reparsed with the US as default
            // region.
            if (dialPrefix != null && nationalNumber.startsWith(dialPrefix)) {
                nationalNumber = nationalNumber.substring(dialPrefix.length());
            }
            updateCountryCode(countryCode);
            if (!TextUtils.isEmpty(nationalNumber)) {
                formatNumber(nationalNumber);
            } else if (countryInput.getVisibility() == View.VISIBLE) {
                // clearing country - only put back dial prefix if we're supposed to be showing it
                restoreDialPrefix();
            }
        }
    }

    public final void updateCountryCode(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            // Passing the same code again does nothing, so the country text and prefix are not
            // rewritten.
            if (!countryCode.equals(lastCountryCode)) {
                lastCountryCode = countryCode;
                if (displayMode == 0) {
                    // use android OS to get country name with correct language.
                    countryInput.setText(CountryUtils.getCountryName(lastCountryCode));
                } else if (displayMode == 1) {
                    countryInput.setText(countryCode);
                }
                int countryDialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(lastCountryCode);
                // A region unknown to the library gives 0, which leaves the previous dialPrefix in
                // place.
                if (countryDialCode > 0) {
                    dialPrefix = "+" + countryDialCode;
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // show country picker and prefill with country code if empty
            countryInput.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(numberInput.getText()) && !TextUtils.isEmpty(dialPrefix)) {
                restoreDialPrefix();
            }
        } else {
            // hide country picker; clear number and country if phone number has no digits
            if (TextUtils.isEmpty(numberInput.getText())
                    || TextUtils.equals(numberInput.getText(), dialPrefix)) {
                clear();
            }
        }
    }
}
