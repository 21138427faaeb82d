/*
 * Callback through which a picked city, with its list position and view type, is reported.
 */
package app.autosuggest;

public interface CityPickListener {
    void onCityPicked(int position, int viewtype, String city);
}
