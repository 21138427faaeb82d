/*
 * Shows a grid of album items passed in through the fragment arguments under folderDataKey.
 * onCreateView inflates the layout once, sets up the grid layout and its spacing decoration, reads
 * the list, and hands it to a new AlbumAdapter through setupAdapter.
 */
package app.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;

public class FolderFragment extends Fragment {

    public static String folderDataKey = "FOLDER_DATA";
    public View rootView;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public AlbumAdapter adapter;
    public int spanCount = 3;
    public int spacing = 5;
    public boolean includeEdge = true;

    public ArrayList folderItems = new ArrayList();

    public FolderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips re-inflation and keeps the spacing decoration from being
        // added a second time.
        if (rootView != null) {
            return rootView;
        }
        this.inflater = inflater;
        rootView = inflater.inflate(LayoutIds.folderFragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.folderRecycler);

        layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge));
        recyclerView.setLayoutManager(layoutManager);

        // getArguments() must be set and hold a serializable list under folderDataKey; null
        // arguments throw here, and a value that is not an ArrayList fails the cast.
        folderItems = (ArrayList) getArguments().getSerializable(folderDataKey);
        setupAdapter();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs recyclerView, so it is only valid after onCreateView; each call builds a new adapter
     * over the current folderItems.
     */
    public final void setupAdapter() {
        adapter = new AlbumAdapter(getActivity(), folderItems);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
