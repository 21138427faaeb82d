/*
 * Shows a full-screen list for one tab's section, with a back button and a title; the view is
 * built once and reused. The section arrives in the arguments under TAB_DATA_KEY as a Serializable
 * HomeSection and is shown through a TopBrandAdapter that is expanded before it is attached. The
 * title comes from the "header" argument. Without arguments the list has no adapter and the title
 * keeps its layout text.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class TabFragment extends Fragment {

    /**
     * Argument key under which the caller stores the HomeSection to show.
     */
    public static String TAB_DATA_KEY = "tabdata";

    public View rootView;
    public TextView headerText;
    public RecyclerView recyclerView;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Starts as an empty section and is replaced only when the arguments carry one.
     */
    public HomeSection tabData = new HomeSection();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Returns the view built earlier, so the list and its adapter survive the view being
        // requested again.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(LayoutIds.tabFragment, container, false);
        View header = rootView.findViewById(ResourceIds.headerView);
        // INVISIBLE hides the header but keeps its space in the layout.
        header.setVisibility(View.INVISIBLE);
        headerText = rootView.findViewById(ResourceIds.headerText);
        recyclerView = rootView.findViewById(ResourceIds.tabList);
        coordinatorLayout = rootView.findViewById(ResourceIds.coordinatorLayout);
        Justdialb2bApplication.getInstance().applyStatusBarPadding(coordinatorLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        if(getArguments() != null && getArguments().getSerializable(TAB_DATA_KEY) != null) {
            tabData = (HomeSection) getArguments().getSerializable(TAB_DATA_KEY);
            TopBrandAdapter adapter = new TopBrandAdapter(getActivity(),tabData, null);
            // expandList is called before setAdapter, and no tab listener is passed.
            adapter.expandList();
            recyclerView.setAdapter(adapter);


        }

        if(getArguments() != null)
            headerText.setText(getArguments().getString("header", ""));

        rootView.findViewById(ResourceIds.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached; the catch ignores that
                // case.
                try {

                    getActivity().onBackPressed();
                } catch (Exception e) {

                }

            }
        });



        return rootView;
    }

}
