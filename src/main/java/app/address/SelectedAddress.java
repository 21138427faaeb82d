/*
 * Pairs a saved address with a boolean selected flag; both fields are public and can be changed
 * directly.
 */
package app.address;

public class SelectedAddress {

    public SavedAddress address;
    public boolean selected;

    public SelectedAddress(SavedAddress address, boolean selected) {
        this.address = address;
        this.selected = selected;
    }

    public SavedAddress getAddress() {
        return address;
    }

    public boolean getSelected() {
        return selected;
    }
}
