package app.address;

import androidx.fragment.app.Fragment;

/**
 * The screen part where the user types an address on the map ("addressinput" tag). The chosen
 * address goes to the AddressSelectListener.
 */
public class AddressInputFragment extends Fragment {
    public AddressSelectListener addressSelectListener;
    public String lat, lng;
    public boolean inputFocused;
    public Address2 address;

    public void setAddressSelectListener(AddressSelectListener addressSelectListener) {
        this.addressSelectListener = addressSelectListener;
    }

    public void setLatLng(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public void setInputFocused(boolean inputFocused) {
        this.inputFocused = inputFocused;
    }

    /** Hands the entered address to the listener. */
    public void submitAddress() {
        if (addressSelectListener != null && address != null) {
            addressSelectListener.onAddressSelected(address);
        }
    }
}
