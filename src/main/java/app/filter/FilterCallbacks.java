/*
 * Declares the operations a filter screen offers to its adapters: reading, checking, toggling and
 * removing a FilterItem's SecondarySubFilterModel options, storing typed input, clearing
 * everything, and exposing the selection maps, the selected label, the sort key and the category.
 */
package app.filter;

import java.util.ArrayList;
import java.util.HashMap;

public interface FilterCallbacks {

    public void removeOption(FilterItem item, SecondarySubFilterModel filterValue);

    public String getOptionLabel(FilterItem item, SecondarySubFilterModel optionValue);

    public void setOptionChecked(FilterItem item, SecondarySubFilterModel optionValue, boolean isChecked);

    public void toggleOption(FilterItem item, SecondarySubFilterModel optionValue, boolean isChecked);

    public void updateInput(FilterItem item, String value);

    public void clearAll();

    public String getSelectedLabel();

    public HashMap getSelections();

    public HashMap getDefaults();

    public boolean hasSelection(ArrayList<SecondarySubFilterModel> items);

    public void saveInput(FilterItem item, String query);

    public void setFilterKey(String key);

    public String getSortKey();

    public String getCategory();

}
