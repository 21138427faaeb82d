package app.leads;

import androidx.fragment.app.Fragment;

/**
 * The owner's profile screen (opened from the menus under DeepLinkHandler.profileFragmentTag).
 */
public class ProfileFragment extends Fragment {
}
