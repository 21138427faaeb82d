package address;

import androidx.fragment.app.Fragment;

/**
 * The address form screen that MainActivity keeps the footer hidden over. Addresses are added on
 * the map screen (AddressFragment.openAddAddressMap), so nothing opens this one yet.
 */
public class AddressFormFragment extends Fragment {
}
