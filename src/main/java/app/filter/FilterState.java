/*
 * Serializable holder for a filter screen's title, subtitle, and untyped items, entries and
 * extras. Every field is public and the setters only assign, and Java serialization needs whatever
 * these collections hold to be serializable too.
 */
package app.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterState implements Serializable {

    private static final long serialVersionUID = -2041152986442819966L;
    public ArrayList items;
    public List entries = null;
    public Map extras = new HashMap();
    public String title;
    public String subtitle;


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

}
