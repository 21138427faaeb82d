/*
 * Collects street, city and pincode for a point on the map, prefills them from its arguments, and
 * on the save button builds an EnteredAddress for the listener. A host sets the listener and may
 * call setLatLng before the view exists. onCreateView then reads "city", "lat", "lng" and
 * "editdata" from the arguments, and submitAddress reads the three fields back.
 */
package app.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selraren.android.R;

/**
 * The screen part where the user types an address on the map ("addressinput" tag), or changes the one it is handed
 * under "editdata". The chosen address goes to the AddressSelectListener.
 */
public class AddressInputFragment extends Fragment {
    public AddressSelectListener addressSelectListener;
    public String lat, lng;
    public boolean inputFocused;
    public EnteredAddress address;
    public EditText streetInput, cityInput, pinInput;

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

    /** The address fields the address list shows (street, city, pincode); the city and the map's point come from the map screen. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_input, container, false);
        streetInput = view.findViewById(R.id.streetInput);
        cityInput = view.findViewById(R.id.cityInput);
        pinInput = view.findViewById(R.id.pinInput);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        cityInput.setText(args.getString("city"));
        // A point given through setLatLng before the view is built wins over the "lat" and "lng"
        // arguments; the arguments fill in the point only while lat is still null.
        if (lat == null) {
            setLatLng(args.getString("lat"), args.getString("lng"));
        }
        // An edit (the address list's "editdata") starts from the saved address, at its own point.
        SavedAddress edited = (SavedAddress) args.getSerializable("editdata");
        // This runs after the argument prefill, so an edited address replaces the city and the
        // point set above.
        if (edited != null) {
            streetInput.setText(edited.getStreet());
            cityInput.setText(edited.getCity());
            pinInput.setText(edited.getPincode());
            setLatLng(edited.getLat(), edited.getLon());
        }
        view.findViewById(R.id.saveAddressButton).setOnClickListener(v -> submitAddress());
        return view;
    }

    /** Hands the entered address, at the map's point, to the listener. */
    public void submitAddress() {
        // Needs onCreateView to have run, since it reads the three text fields; each value is
        // trimmed, so input of only spaces gives an empty string.
        address = new EnteredAddress();
        address.setStreet(streetInput.getText().toString().trim());
        address.setCity(cityInput.getText().toString().trim());
        address.setPin(pinInput.getText().toString().trim());
        // The area is never typed; it comes only from the "area" argument, or is null when the
        // fragment has no arguments.
        address.setArea(getArguments() != null ? getArguments().getString("area") : null);
        address.setLat(lat);
        address.setLng(lng);
        // With no listener set, the built address is kept only in the address field.
        if (addressSelectListener != null) {
            addressSelectListener.onAddressSelected(address);
        }
    }
}
