/*
 * Pairs a FilterItem with a display text; both fields are public and reassignable, so the getters
 * return whatever was last assigned.
 */
package app.filter;

public class FilterSelection {

    public String text ;
    public FilterItem item ;


    public FilterSelection(FilterItem item, String text) {
        this.item = item;
        this.text = text;
    }


    public String getText() {
        return text;
    }

    public FilterItem getItem() {
        return item;
    }
}
