/*
 * Its operations cover reading the current and selected city, getting and setting the query text,
 * adding, setting and reading selections per FilterItem and SecondarySubFilterModel, applying a
 * query or city filter, and cancelling changes. The HashMap results and the ArrayList argument are
 * raw types, so their element types go unchecked.
 */
package app.filter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the city filter dialog asks of the screen that holds the filter state.
 */
public interface FilterManager {

    String getCurrentCity();

    void cancelChanges();

    HashMap getSelectedValues();

    HashMap getSelectedDescriptions();

    void addSelection(FilterItem filter, SecondarySubFilterModel value);

    String getCurrentValue(FilterItem filter, SecondarySubFilterModel value);

    String getSelectedCity();

    String getQueryValue();

    void setQueryValue(String value);

    void applyQueryFilter(FilterItem filter, String value);

    void applyCityFilter(FilterItem filter, String city);

    void updateFilter(FilterItem filter, SecondarySubFilterModel value, boolean selected);

    void setValueSelected(FilterItem filter, SecondarySubFilterModel value, boolean selected);

    boolean hasSelection(ArrayList items);
}
