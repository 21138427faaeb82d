/*
 * Carries a name and an untyped ArrayList of items. It is Serializable, but serializing it
 * succeeds only when every item in the list is serializable too.
 */
package app.leads;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectionData implements Serializable{
    public String name;
    public ArrayList items;

    public String getName(){
        return name;
    }
    public ArrayList getItems(){
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
