package app.address;

/**
 * Callback for a chosen EnteredAddress.
 */
public interface AddressSelectListener {
    void onAddressSelected(EnteredAddress address);
}
