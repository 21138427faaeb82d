package app.address;

/**
 * Callback for a chosen Address2.
 */
public interface AddressSelectListener {
    void onAddressSelected(Address2 address2);
}
