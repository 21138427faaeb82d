/*
 * Shows courier options as a list built from a JSON array in the "data" argument. When that
 * argument is absent, it first opens a TabFragment form with this fragment as its listener.
 * Pincode, delivery pincode and weight come from the arguments, and a display limit comes from the
 * stored logistics config; all of them go to a ProductDetailsAdapter2. loadProducts later replaces
 * the list and the adapter. closeIfEmpty backs out of the screen when isPrepaid is true and no
 * couriers are loaded.
 */
package com.selraren.android.ProductDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimilarProductsFragment extends Fragment {

    public View rootView,headerView;

    public com.google.gson.Gson gson;
    public ArrayList<CourierInfo> products = new ArrayList<>();
    public RecyclerView similarList;
    public AppCompatImageView backButton;

    /**
     * The adapter's buttons read these fields at tap time. So the setters below change what the
     * next TabFragment receives.
     */
    public String deliveryPincode = "", weight = "", pincode="";

    /**
     * Stays -1 unless the config holds a usable toShow number. It reaches the adapter as its last
     * constructor argument.
     */
    public int  maxItems = -1;

    public void setDeliveryPincode(String deliveryPincode) {
        this.deliveryPincode = deliveryPincode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragment_courier_list,container, false);

        headerView = rootView.findViewById(ResourceIds.status_bar_view);
        try {
            // Sizes the spacer to the status bar height. If the parent is not a RelativeLayout,
            // the cast fails and the spacer keeps its layout height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            params.height = Justdialb2bApplication.getInstance().getStatusBarHeight();
            headerView.setLayoutParams(params);
        }catch (Exception e){}

        safeLoadConfig();

        gson = new com.google.gson.Gson();

        // Each argument replaces its field default only when present and non-empty.
        if(getArguments() != null && getArguments().getString("pincode") != null && getArguments().getString("pincode").length() > 0) {
            pincode = getArguments().getString("pincode");
        }

        if(getArguments() != null && getArguments().getString("delpincode") != null && getArguments().getString("delpincode").length() > 0) {
            deliveryPincode = getArguments().getString("delpincode");
        }

        if(getArguments() != null && getArguments().getString("weight") != null && getArguments().getString("weight").length() > 0) {
            weight = getArguments().getString("weight");
        }

        if(getArguments() != null && getArguments().getString("data") != null) {

            try {
                // Gson converts each element into a CourierInfo. An element that is not an object
                // throws and stops the loop, and the entries already added are kept.
                JSONArray data = new JSONArray(getArguments().getString("data"));
                if(data.length() > 0) {

                    for(int i=0; i< data.length(); i++) {
                        CourierInfo courierInfo = gson.fromJson(data.getJSONObject(i).toString(), CourierInfo.class);
                        if(courierInfo != null) {
                            // Image URLs are switched to https; an entry with no image is kept as is.
                            if(courierInfo.getCourierImage() != null) {
                                courierInfo.setCourierImage(courierInfo.getCourierImage().replace("http://","https://"));
                            }
                            products.add(courierInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no data argument, the form opens at once. It receives pincode and weight but
            // not the delivery pincode.
            TabFragment pickUpForm = new TabFragment();
            pickUpForm.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("pincode", pincode);
            bundle.putString("weight",weight );
            pickUpForm.setArguments(bundle);
            if(getActivity() instanceof AppCompatActivity){
                pickUpForm.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), "similarproductdialog");
            } else if(getActivity() instanceof FragmentActivity){
                pickUpForm.show(getActivity().getSupportFragmentManager(), "similarproductdialog");
            }
        }

        similarList = (RecyclerView) rootView.findViewById(ResourceIds.recycler_list);
        similarList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Following the constructor's order, weight becomes the adapter's subtitle,
        // deliveryPincode its title and maxItems its selected position.
        similarList.setAdapter(new ProductDetailsAdapter2(products, getActivity(), this, weight, deliveryPincode, maxItems));

        backButton = (AppCompatImageView) rootView.findViewById(ResourceIds.back_button);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Does nothing once the activity is gone or finishing. Otherwise the keyboard
                    // is hidden before the back press.
                    if(getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    AppUtils.hideKeyboardNow(getActivity());
                    getActivity().onBackPressed();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * readLogisticsConfig already catches its own exceptions. This outer catch adds a second
     * guard, so an exception in reading the config does not stop view creation.
     */
    public final void safeLoadConfig() {
        try {
            readLogisticsConfig();
        }catch (Exception e){ }
    }

    public final void readLogisticsConfig() {
        try {
            // A toShow of "3" sets maxItems to 3. An empty value or "-1" leaves it unchanged. A
            // non-numeric value such as "all" makes parseInt throw, and maxItems is reset to -1.
            if(AppPrefs.getString(getActivity(), "logistics_config") != null && AppPrefs.getString(getActivity(), "logistics_config").trim().length() > 0) {
                JSONObject logisticsConfig = new JSONObject(AppPrefs.getString(Justdialb2bApplication.getInstance(), "logistics_config"));
                if(logisticsConfig.optString("toShow","").length() > 0 && !logisticsConfig.optString("toShow","").equalsIgnoreCase("-1")) {
                    maxItems = Integer.parseInt(logisticsConfig.optString("toShow",""));
                }
            }
        }catch (Exception e){
            maxItems = -1;
        }
    }



    public void loadProducts(JSONArray courierArr) {
        try {

            // The list is cleared first, so a null or empty array leaves no couriers. A parse
            // error part way keeps only the earlier entries and skips setAdapter, leaving the old
            // adapter showing. Called before onCreateView, gson and similarList are null and the
            // exception is only printed.
            products.clear();
            if (courierArr != null && courierArr.length() > 0) {
                for(int i=0; i<courierArr.length(); i++) {
                    CourierInfo courierInfo = gson.fromJson(courierArr.getJSONObject(i).toString(), CourierInfo.class);
                    if(courierInfo != null) {
                        if(courierInfo.getCourierImage() != null) {
                            courierInfo.setCourierImage(courierInfo.getCourierImage().replace("http://","https://"));
                        }
                        products.add(courierInfo);
                    }
                }
            }
            similarList.setAdapter(new ProductDetailsAdapter2(products, getActivity(), this, weight, deliveryPincode,maxItems));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void closeIfEmpty(Boolean isPrepaid) {
        // Backs out only when isPrepaid is true and the list is null or empty. It uses the same
        // activity checks as the back button.
        if(isPrepaid && (products == null || products.size() == 0)) {
            try {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                AppUtils.hideKeyboardNow(getActivity());
                getActivity().onBackPressed();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
