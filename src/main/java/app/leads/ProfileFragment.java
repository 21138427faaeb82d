package app.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

/**
 * Profile tab (MainActivity, DefaultActivity, MapActivity open it): the menu rows that MenuAdapter
 * dispatches on, listed by their localized names, in the adapter's order.
 */
public class ProfileFragment extends Fragment {
    public View rootView;
    public RecyclerView menuList;
    public ArrayList items = new ArrayList();
    public MenuAdapter adapter;

    public static final int[] MENU_NAMES = {StringResIds.editProfile, StringResIds.leads, StringResIds.enquiries,
            StringResIds.manageOrders, StringResIds.manageCatalog, StringResIds.requestForQuote, StringResIds.b2bHome,
            StringResIds.upiPayments, StringResIds.paymentKyc, StringResIds.logistics, StringResIds.verticals,
            StringResIds.ownerSpec, StringResIds.advertise, StringResIds.referAndEarn, StringResIds.language,
            StringResIds.settings, StringResIds.help, StringResIds.support, StringResIds.feedback, StringResIds.faqs,
            StringResIds.rateApp, StringResIds.shareApp, StringResIds.termsAndConditions, StringResIds.privacyPolicy};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.profileFragment, container, false);
        menuList = (RecyclerView) rootView.findViewById(ResourceIds.profileMenuList);
        menuList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MenuAdapter(items, getActivity(), this);
        menuList.setAdapter(adapter);
        refresh();
        return rootView;
    }

    /** Rebuilds the rows, so their names follow the current language. */
    public void refresh() {
        items.clear();
        for (int name : MENU_NAMES) {
            items.add(new NamedItem(Justdialb2bApplication.getInstance().getResources().getString(name), 0, 0));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        if (menuList != null) {
            menuList.scrollToPosition(0);
        }
    }
}
