/*
 * Checks a phone number against a digit pattern chosen by its dialling code, ignoring leading and
 * trailing spaces.
 */
package app.common;

import android.content.Context;

import java.util.regex.Pattern;

public abstract class PhoneValidator {

	public static boolean isValidPhone(Context context, String code, String phone) {
		Logger.log("B2BLogin" + code + " " + phone);
		if (code != null && code.trim().length() > 0 && phone != null && phone.trim().length() > 0) {
			// "+91" or "0" requires ten digits starting with 6 to 9, and "+971" requires nine
			// digits starting with 5. Every other code, and a null or blank code, requires exactly
			// ten digits. A null phone reaches the catch and gives false.
			if (code.trim().equalsIgnoreCase("+91") || code.trim().equalsIgnoreCase("0")) {
				return matchesPattern(phone, "^[6-9][0-9]{9}$");
			} else if (code.trim().equalsIgnoreCase("+971")) {
				return matchesPattern(phone, "^[5][0-9]{8}$");
			} else if (code.trim().equalsIgnoreCase("+44") || code.trim().equalsIgnoreCase("+1")) {
				return matchesPattern(phone, "^[0-9][0-9]{9}$");
			} else {
				return matchesPattern(phone, "^[0-9][0-9]{9}$");
			}
		}
		else{
			try {
				return matchesPattern(phone, "^[0-9][0-9]{9}$");
			}catch (Exception e){
				return false;
			}
		}
	}

	public static boolean matchesPattern(String string, String regex) {
		String trimmed = string.trim();
		// Length is tested on the untrimmed string, so a string of only spaces passes this test
		// and then fails the pattern.
		if (string.length() == 0) {
			return false;
		} else {
			if (Pattern.matches(regex, trimmed)) {
				return true;
			} else {
				return false;
			}
		}
	}


}
