/*
 * Immutable country entry holding an ISO code, a display name and a numeric calling code.
 * getIndicator formats the calling code for display by prefixing a plus sign; for example, 91
 * becomes "+91".
 */
package login;

/**
 * A country of the picker list: ISO code, display name and dialling code.
 */
public class Country {
    private final String countryCode;
    private final String name;
    private final int callingCode;

    public Country(String countryCode, String name, int callingCode) {
        this.countryCode = countryCode;
        this.name = name;
        this.callingCode = callingCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }

    public int getCallingCode() {
        return callingCode;
    }

    public String getIndicator() {
        return "+" + callingCode;
    }
}
