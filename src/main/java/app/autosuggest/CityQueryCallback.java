/*
 * Declares the text, filter, page and range callbacks that a host provides, including the query,
 * hint, option labels, subtitle and footer.
 */
package app.autosuggest;

import app.filter.FilterItem;
import app.filter.SecondarySubFilterModel;

public interface CityQueryCallback {
    String getQueryText();
    void updateFilter(int filterIndex, int optionIndex, boolean selected);
    void setPageIndex(int page);
    String getHint();
    String getOptionLabel(FilterItem item, SecondarySubFilterModel subFilter);
    String getSubtitle();
    void setRange(int position, int viewType);
    String getFooterText();
}
