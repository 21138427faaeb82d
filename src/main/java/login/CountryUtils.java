/*
 * Builds, on first use, a cached table of the supported countries (those whose English display
 * name appears in supportedCountryNames), mapping each ISO code to a name. From that table it
 * derives a list of Country entries carrying dial codes. It also reads or seeds the user's saved
 * country code in default SharedPreferences. loadCountries fills isoToNameMap, countryIsoCodes and
 * countryNames together, and both getCountriesWithDialCodes and getCountryName call it first, so
 * callers need no setup order. When nothing is stored, the saved code falls back to the mobile
 * network's country, or to "IN".
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/*
 * Helpers for the supported countries, their dial codes and the saved country code.
 */
public abstract class CountryUtils {
    /**
     * Filled by loadCountries with ISO code to display name in the device's default language, e.g.
     * "IN" to "India" on an English device; null until that method runs.
     */
    public static Map isoToNameMap;
    public static String[] countryIsoCodes;
    public static String[] countryNames;
    /**
     * Names are matched against the English display name of each country, so matching does not
     * depend on the device's default language.
     */
    public static String[] supportedCountryNames = {"United Arab Emirates", "Canada", "India", "United States"};
    public static HashMap countryInfoCache = new HashMap<String, Country>();
    public static HashMap countryCache = new HashMap<String, List<Country>>();
    /**
     * Built on the first call to getCountriesWithDialCodes and then returned as is, so later
     * changes to supportedCountryNames or the device language are not reflected.
     */
    public static List countriesWithDialCodes;


    /**
     * Loads the ISO codes and display names of the supported countries, sorted by name.
     */
    public static void loadCountries() {

        ArrayList<String> supportedCountryList = new ArrayList<String>(Arrays.asList(supportedCountryNames));

        // Guarded on countryIsoCodes, so the work runs once per process; the three outputs are
        // assigned together below.
        if (countryIsoCodes == null) {
            String[] isoCodes = Locale.getISOCountries();
            List<Pair<String, String>> countryNamesAndIsoList = new ArrayList<Pair<String, String>>();
            for (String isoCode : isoCodes) {
                Locale countryLocale = new Locale("", isoCode);
                // Matching uses the English name while the pair stores the default-language name,
                // so display and sort order follow the user's language. E.g. "IN" passes because
                // its English name is "India".
                if (countryLocale.getDisplayCountry(Locale.ENGLISH) != null &&
                        supportedCountryList.contains(countryLocale.getDisplayCountry(Locale.ENGLISH))) {
                    countryNamesAndIsoList.add(new Pair<String, String>(isoCode, countryLocale.getDisplayCountry()));
                }
            }
            // sort countries based on country names
            Collections.sort(countryNamesAndIsoList, new Comparator<Pair<String, String>>() {
                @Override
                public int compare(Pair<String, String> lhs, Pair<String, String> rhs) {
                    return lhs.second.compareTo(rhs.second);
                }
            });
            // The map and arrays are sized to the filtered count, at most four entries with the
            // current supportedCountryNames.
            isoToNameMap = new HashMap(countryNamesAndIsoList.size());
            countryIsoCodes = new String[countryNamesAndIsoList.size()];
            countryNames = new String[countryNamesAndIsoList.size()];
            for (int i = 0; i < countryNamesAndIsoList.size(); i++) {
                Pair<String, String> pair = countryNamesAndIsoList.get(i);
                countryIsoCodes[i] = pair.first;
                countryNames[i] = pair.second;
                isoToNameMap.put(pair.first, pair.second);  // add mappings
            }
        }
    }

    public static List getCountriesWithDialCodes() {
        if (countriesWithDialCodes == null) {
            countriesWithDialCodes = new ArrayList<Country>();
            loadCountries();
            // isoToNameMap is a HashMap, so iteration order is arbitrary; this is why the list is
            // sorted again below.
            for (Iterator iterator = isoToNameMap.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry countryEntry = (Map.Entry) iterator.next();
                int countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion((String) countryEntry.getKey());
                // getCountryCodeForRegion returns 0 for a region the library does not know, and
                // such countries are left out; e.g. "IN" yields 91 and is kept.
                if (countryCode > 0) {
                    countriesWithDialCodes.add(new Country((String) countryEntry.getKey(), (String) countryEntry.getValue(), countryCode));
                }
            }
            Collections.sort(countriesWithDialCodes, new Comparator<Country>() {
                public int compare(Country lhs, Country rhs)
                {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
        }
        return countriesWithDialCodes;
    }

    public static String getSavedCountryCode(Context context) {
        String defaultPreferences;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored empty string counts as missing, so the fallback also runs when an empty code
        // was saved earlier.
        if (!pref.contains("COUNTRY_CODE_PREF_KEY") || TextUtils.isEmpty(pref.getString("COUNTRY_CODE_PREF_KEY", ""))) {
            // use the country of the current mobile network, else default to India
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // If getNetworkCountryIso returns null, toUpperCase throws and the catch below
                // saves "IN".
                String simCountry = telephonyManager.getNetworkCountryIso().toUpperCase(Locale.getDefault());
                // The first branch needs an empty network country, an empty locale country and a
                // dial code of 0; any other case with an empty network country reaches the final
                // else, so "IN" is saved whenever no network country is available.
                if (TextUtils.isEmpty(simCountry) && TextUtils.isEmpty(Locale.getDefault().getCountry())
                        && PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().getCountry()) == 0) {
                    saveCountryCode(context, "IN");
                } else if (simCountry != null && simCountry.trim().length() > 0) {
                    saveCountryCode(context, simCountry);
                } else {
                    saveCountryCode(context, "IN");
                }
            } catch(Exception e) {
                saveCountryCode(context, "IN");
            }
        }
        // apply updates the in-memory preferences at once, so a value saved just above is read
        // back here even though the disk write may still be pending.
        defaultPreferences = pref.getString("COUNTRY_CODE_PREF_KEY", "");
        return defaultPreferences;
    }

    public static String getCountryName(String iso)
    {
        loadCountries();
        // Returns null for an empty code, and also for any code outside the supported countries,
        // since the map holds only those.
        return (!TextUtils.isEmpty(iso)) ? (String)isoToNameMap.get(iso) :  null;
    }

    // saves country code like "US", "IN"
    public static void saveCountryCode(Context context, String countryCode) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("COUNTRY_CODE_PREF_KEY", countryCode);
        editor.apply();
    }
}
