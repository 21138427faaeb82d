/*
 * Builds the profile menu once per view. onCreateView inflates the layout, gives the RecyclerView
 * a vertical LinearLayoutManager and fills it with one row per string resource, in the order of
 * the array. It hands the rows to a MenuAdapter together with the activity and this fragment.
 * refresh and scrollToTop work on that same list and do nothing before onCreateView has run, while
 * menuList is still null.
 */
package app.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

/**
 * Profile tab (MainActivity, DefaultActivity and MapActivity open it; MenuAdapter takes it as the
 * host of its menu rows): a list that its caller can refresh and scroll back to the top.
 */
public class ProfileFragment extends Fragment {
    public View rootView;
    public RecyclerView menuList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.profileFragment, container, false);
        menuList = (RecyclerView) rootView.findViewById(ResourceIds.profileMenuList);
        menuList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The menu rows are the ones MenuAdapter acts on, by their names.
        java.util.ArrayList<NamedItem> rows = new java.util.ArrayList<>();
        // The order of this array is the order on screen, so adding or moving an id here moves its
        // row.
        for (int name : new int[] {StringResIds.editProfile, StringResIds.enquiries, StringResIds.leads, StringResIds.manageOrders,
                StringResIds.manageCatalog, StringResIds.requestForQuote, StringResIds.upiPayments, StringResIds.paymentKyc,
                StringResIds.logistics, StringResIds.verticals, StringResIds.ownerSpec, StringResIds.advertise, StringResIds.referAndEarn,
                StringResIds.shareApp, StringResIds.rateApp, StringResIds.language, StringResIds.settings, StringResIds.help,
                StringResIds.support, StringResIds.faqs, StringResIds.feedback, StringResIds.termsAndConditions, StringResIds.privacyPolicy}) {
            // Each row carries only its resolved label; both numeric arguments are 0 for every
            // row.
            rows.add(new NamedItem(getString(name), 0, 0));
        }
        menuList.setAdapter(new MenuAdapter(rows, getActivity(), this));
        return rootView;
    }

    public void refresh() {
        // Both checks are needed: menuList is null before onCreateView, and the adapter is set
        // only at the end of onCreateView.
        if (menuList != null && menuList.getAdapter() != null) {
            menuList.getAdapter().notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        if (menuList != null) {
            menuList.scrollToPosition(0);
        }
    }
}
