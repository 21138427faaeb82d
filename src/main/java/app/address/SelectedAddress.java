package app.address;

/**
 * Pairs an address with a selection flag; both fields are public and can be changed directly.
 */
public class SelectedAddress {

    public Address3 address;
    public boolean selected;

    public SelectedAddress(Address3 address, boolean selected) {
        this.address = address;
        this.selected = selected;
    }

    public Address3 getAddress() {
        return address;
    }

    public boolean getSelected() {
        return selected;
    }
}
