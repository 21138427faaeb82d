/*
 * Pairs a name with a boxed enabled flag. The constructor sets the flag to false, so getEnabled
 * returns false rather than null unless setEnabled(null) is called.
 */
package app.filter;

public class ToggleState {
    public String name;

    public ToggleState() {
        enabled = false;
    }

    public Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
