/*
 * Bundles the filter, sort and category maps with a city and an area. The constructor replaces the
 * field defaults, so a null argument leaves that field null, and the action argument is not
 * stored. The raw HashMaps carry no key or value types.
 */
package app.filter;

import java.util.HashMap;

public class ResultFilterData {

    public String city = "";
    public String area = "";

    public HashMap filterMap = new HashMap();
    public HashMap categoryMap;
    public HashMap sortMap = new HashMap();

    public ResultFilterData(HashMap filters, String city, HashMap sort, HashMap category, String action, String selectedArea) {
        new HashMap<>();
        this.filterMap = filters;
        this.city = city;
        this.categoryMap = category;
        this.sortMap = sort;
        this.area = selectedArea;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public HashMap getFilterMap() {
        return filterMap;
    }

    public HashMap getCategoryMap() {
        return categoryMap;
    }

    public HashMap getSortMap() {
        return sortMap;
    }
}
