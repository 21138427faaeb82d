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
        return rootView;
    }

    public void refresh() {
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
