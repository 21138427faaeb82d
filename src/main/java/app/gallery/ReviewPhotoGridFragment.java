/*
 * Shows a three-column grid of review photos whose list comes from an application-wide cache keyed
 * by the "time" value given to newInstance. onCreate looks the list up only for a positive key,
 * and onCreateView builds a RecyclerView with spacing and a ReviewPhotoAdapter that also receives
 * the optional name and area. onDestroy then evicts the cached entry.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import app.leads.GridSpacingDecoration;
import app.resources.LayoutIds;

import java.util.ArrayList;

public class ReviewPhotoGridFragment extends Fragment {

    public View rootView;

    public int spanCount = 3;
    public int spacing = 3;
    public int edgeOffset = 0;
    public boolean includeEdge = true;
    /**
     * Stays an empty list when there is no positive "time" key, so the grid then shows nothing.
     */
    public ArrayList items = new ArrayList();
    public String personName;
    public String area;



    /**
     * Stores the cache key, name and area as arguments so they survive recreation; onCreateView
     * reads them without a null check, so instances need these arguments.
     */
    public static ReviewPhotoGridFragment newInstance(long time, String name, String area) {
        ReviewPhotoGridFragment instance = new ReviewPhotoGridFragment();
        Bundle args = new Bundle();
        args.putLong("time", time);
        args.putString("name", name);
        args.putString("area", area);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero or negative key, including the default 0 when absent, skips the lookup.
        if (getArguments() != null && getArguments().getLong("time", 0) > 0 )
            items = Justdialb2bApplication.getInstance().getCachedList(getArguments().getLong("time", 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view avoids adding the spacing decoration and adapter a second time
        // on the same RecyclerView.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.review_photo_grid, container, false);
        // A null or empty name or area leaves the field null, e.g. a name of "" passes null to the
        // adapter.
        if(getArguments().getString("name") !=null && getArguments().getString("name").length() > 0)
            personName = getArguments().getString("name");
        if(getArguments().getString("area") !=null && getArguments().getString("area").length() > 0)
            area = getArguments().getString("area");

        new StringBuilder().append("view :").append(rootView);
        // Grid setup happens only when the inflated layout root is itself a RecyclerView;
        // otherwise the view is returned as inflated.
        if (rootView instanceof RecyclerView) {
            Context context = rootView.getContext();
            RecyclerView recyclerView = (RecyclerView) rootView;
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, edgeOffset, includeEdge));
            recyclerView.setLayoutManager(layoutManager);
            ReviewPhotoAdapter adapter = new ReviewPhotoAdapter(items, getActivity(), personName, area);
            recyclerView.setAdapter(adapter);

        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Evicts the cached list on destroy, except across configuration changes, where the
            // recreated instance reads it again. Errors, including missing arguments, are ignored.
            if (getActivity() != null && getActivity().isChangingConfigurations())
                return;
            Justdialb2bApplication.getInstance().removeCachedList(getArguments().getLong("time",0));
        }catch (Exception ignored){}
    }

}
