/*
 * Holds a display name with two int values, icon and view, set once in the constructor and read
 * through getters; toString prints them under the label "Generic".
 */
package app.leads;

public class NamedItem {
    public String name;
    public int icon;
    public int view;

    public NamedItem(String n, int i, int v) {
        this.name = n;
        this.icon = i;
        this.view = v;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getView() {
        return view;
    }

    @Override
    public String toString() {
        return "Generic{" +
                "name='" + name + '\'' +
                ", icon=" + icon +
                ", view=" + view +
                '}';
    }
}
