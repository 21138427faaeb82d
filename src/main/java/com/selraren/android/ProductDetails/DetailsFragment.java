/*
 * Shows a vertical list of product images from a JSON array passed in the fragment arguments. The
 * list sits inside a pull-to-refresh view whose header pull, and footer pull when the host
 * activity allows loading more, asks the host ProductDetailActivity to reload the product.
 * onCreateView inflates and wires everything once, parses the arguments, installs the refresh
 * callbacks and then calls setupList. The delayed refresh runnables reach the refresh view and the
 * activity through two static getters.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.swiperefresh.OnFooterRefreshListener;
import app.swiperefresh.SwipeRefreshCallback;

import com.selraren.android.SwipeUpDownLayout.SwipeRefreshView;

import org.json.JSONArray;

public class DetailsFragment extends Fragment{
    public View rootView;
    public RelativeLayout emptyLayoutA, emptyLayoutB;
    public TextView emptyText;
    public ProductDetailActivity activity;

    public JSONArray imageArray = new JSONArray();
    public CourierImageAdapter adapter;

    public RecyclerView recyclerView;
    public String imagePath="";
    public SwipeRefreshView swipeRefreshView;

    public boolean viewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in rootView and returned on every later call. The argument
        // parsing and listener setup below therefore run only once per fragment instance.
        if(rootView != null)
            return rootView;

        rootView = inflater.inflate(LayoutIds.fragment_product_images, container, false);
        viewCreated = true;
        // This cast throws a ClassCastException if the host is any activity other than
        // ProductDetailActivity.
        activity = (ProductDetailActivity) getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.image_list);
        emptyLayoutA = (RelativeLayout)rootView.findViewById(ResourceIds.empty_view_layout);
        emptyLayoutB = (RelativeLayout)rootView.findViewById(ResourceIds.empty_view_container);
        emptyText = (TextView)rootView.findViewById(ResourceIds.empty_text);

        // Parsing happens only when the argument is present and non-empty. Otherwise imageArray
        // keeps its empty declared value, and the adapter receives that empty array.
        if(getArguments() != null && getArguments().getString("imageJSONArray") != null
                && getArguments().getString("imageJSONArray").length() > 0) {
            try{

                imageArray = new JSONArray(getArguments().getString("imageJSONArray"));

                // This line runs only after the array parses. With malformed JSON, imagePath keeps
                // its empty default. With the key absent, Bundle.getString returns null.
                imagePath = getArguments().getString("imagepath");

            }catch (Exception e){
                e.printStackTrace();
            }
        }


        swipeRefreshView = (SwipeRefreshView) rootView.findViewById(ResourceIds.swipe_refresh_view) ;
        swipeRefreshView.setBaseHeaderAdapter(new PreviousPageHeader(getActivity(),false));

        swipeRefreshView.setOnHeaderRefreshListener(new SwipeRefreshCallback() {

            @Override
            public void onSwipeRefreshReady(final SwipeRefreshView refreshView) {

                // refresh data
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // After 500 ms on a Handler of the calling thread, the header spinner is
                        // stopped before the reload is requested. Both calls go through the static
                        // getters from inside the runnable.
                        getSwipeRefreshView(DetailsFragment.this).onHeaderRefreshComplete();
                        getProductActivity(DetailsFragment.this).reloadProduct();

                    }
                }, 500);

            }
        });

        // The footer adapter and listener are installed only when the activity is non-null and
        // loadMoreEnabled is set. A footer pull does the same work as a header pull, stopping the
        // footer spinner instead.
        if(activity != null && activity.loadMoreEnabled ) {
            swipeRefreshView.setBaseFooterAdapter(new FooterLoadingAdapter(getActivity(),
                    false));
            swipeRefreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
                @Override
                public void onSwipeRefreshReady(final SwipeRefreshView refreshView) {
                    // refresh data
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSwipeRefreshView(DetailsFragment.this).onFooterRefreshComplete();
                            getProductActivity(DetailsFragment.this).reloadProduct();
                        }
                    }, 500);

                }
            });
        }


        setupList();


        return rootView;
    }

    /**
     * This can run more than once. The layout manager and adapter are created only when missing,
     * and any later call just calls notifyDataSetChanged on the adapter made earlier.
     */
    public final void setupList(){
        if(recyclerView.getLayoutManager() == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        if(recyclerView.getAdapter() == null){
            adapter = new CourierImageAdapter(getActivity(),imageArray,imagePath);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Each getter returns the field of the given fragment as it stands. The value is null if read
     * before onCreateView has set it.
     */
    public static SwipeRefreshView getSwipeRefreshView(DetailsFragment productDetailFragment){
        return productDetailFragment.swipeRefreshView;
    }

    public static ProductDetailActivity getProductActivity(DetailsFragment productDetailFragment){
        return productDetailFragment.activity;
    }

}
