/*
 * Shows a list of category items in a RecyclerView, taking the items from the fragment's arguments
 * and sending clicks to the host. newInstance packs the list into the arguments, onAttach takes
 * the listener from the host context, and onCreateView, which runs after onAttach, reads the list
 * back and builds a CategoryAdapter with that listener. onDetach clears the fragment's listener,
 * but the adapter keeps the reference it was given.
 */
package app.route;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import peldelia.QuoteListener;
import app.resources.LayoutIds;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * A fragment representing a list of Items.
 * Contexts containing this fragment must implement the
 * {@link OnListFragmentInteractionListener} interface.
 */
public class ResultListFragment extends Fragment {

    /**
     * One or less gives a vertical list, larger values a grid with that many columns; the shown
     * code never changes it from 1.
     */
    public int columnCount = 1;


    public OnListFragmentInteractionListener listener;
     public ArrayList items;
     public Context context;

    /**
     * Only type 2 stores anything; for any other type the arguments stay empty, so onCreateView
     * sets no adapter and the list shows nothing.
     */
    public static ResultListFragment newInstance(ArrayList list,ArrayList objectList,int fragmentObjectType) {
        ResultListFragment fragment = new ResultListFragment();
        Bundle args = new Bundle();

        if(fragmentObjectType==2){
            args.putInt("objecttype",fragmentObjectType );
            args.putParcelableArrayList("objectarraylist",objectList);
        }
        fragment.setArguments(args);
        return fragment;
    }



    public ResultListFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, not at the first click, when the host does not implement the
        // interface.
        if (context instanceof OnListFragmentInteractionListener) {
            listener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.resultList, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
             context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }

            // getInt returns 0 for a missing key, so arguments without a type skip the list.
            if(getArguments()!=null && getArguments().getInt("objecttype")==2) {

                items = getArguments().getParcelableArrayList("objectarraylist");

                    // An empty list leaves the RecyclerView without an adapter.
                    if (items.size() > 0) {
                        if (recyclerView.getAdapter()!=null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }else {

                            // The adapter ignores the null first argument; false makes rows show
                            // the default or fallback icons, and the listener is captured at this
                            // moment.
                            recyclerView.setAdapter(new CategoryAdapter(null,items,listener,false,""));

                        }
                    }

            }
        }
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }



    /**
     * Implemented by the context hosting this fragment to receive clicks
     * on the items of its list.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * isView receives the adapter's selected flag, which is false for lists built by this
         * fragment.
         */
        void onItemInteraction(QuoteListener category,boolean isView) throws JSONException;
    }
}
