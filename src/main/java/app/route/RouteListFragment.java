/*
 * Shows two lists of CabObject results for a trip, switched by a segmented radio control. onCreate
 * builds a Retrofit DataApi over an OkHttp client that adds auth headers. onCreateView inflates
 * the layout once, takes a starting list from the arguments and calls loadRoutes. loadRoutes
 * builds the query from the arguments and a current position, then fires two fetchRoutes calls:
 * sort "1" fills cabList and sort "2" fills autoList. Each response calls onCheckedChanged, which
 * puts a new DetailsListener over the selected list into the RecyclerView.
 */
package app.route;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.peldelia.CabObject;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.eraserMap.view.SegmentedRadioGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import com.google.gson.JsonParser;

public class RouteListFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    public SegmentedRadioGroup segmentedGroup;
    public Context context;
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;
    public String userLat, userLng, destLat, destLng;
    public ArrayList<CabObject> autoList, cabList;
    public int spanCount = 1;
    public View rootView;
    public DataApi apiService;

    /**
     * Arguments set here are read by onCreateView (the starting cab list) and by loadRoutes
     * (coordinates); without them loadRoutes sends no request.
     */
    public static RouteListFragment newInstance(Bundle extras) {
        RouteListFragment fragment = new RouteListFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists start empty, so an adapter can be built before any response arrives;
        // onCreateView may replace cabList from the arguments.
        cabList = new ArrayList<>();
        autoList = new ArrayList<>();
        // headerInterceptor is a field initialiser, so it is already set when createService builds
        // the client here.
        apiService = createService();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the view was built before, the cached view is returned: the progress overlay is
        // hidden and no new request is made, so the lists keep their earlier contents.
        if (rootView != null) {
            if (progressLayout != null)
                progressLayout.setVisibility(View.GONE);
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.routeList, container, false);
        segmentedGroup = (SegmentedRadioGroup) rootView.findViewById(ResourceIds.segmentedGroup);
        segmentedGroup.setOnCheckedChangeListener(this);
        context = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.recyclerView);
        progressLayout = (RelativeLayout) rootView.findViewById(ResourceIds.progressLayout);


        // A list passed under this key replaces the empty cabList, and results for sort "1" are
        // later inserted into it.
        if (getArguments() != null && getArguments().containsKey("cabobjectarraylist")) {
            cabList = getArguments().getParcelableArrayList("cabobjectarraylist");
        }
        // A spanCount of 1 or less gives a single-column list; a larger value, e.g. 2, gives a
        // grid with 2 columns.
        if (spanCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
        loadRoutes();
        rootView.findViewById(ResourceIds.actionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject object = new JSONObject();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch builds a new adapter over the current list and coordinates: setAdapter the
        // first time, then swapAdapter with false, so existing item views are not removed and
        // recycled first. Checked ids other than cabOption and autoOption leave the adapter as it
        // is.
        if (group == segmentedGroup) {
            if (checkedId == ResourceIds.cabOption) {
                if (recyclerView.getAdapter() == null)
                    recyclerView.setAdapter(new DetailsListener(cabList, null, context, getActivity(), userLat, userLng, destLat, destLng));
                else
                    recyclerView.swapAdapter(new DetailsListener(cabList, null, context, getActivity(), userLat, userLng, destLat, destLng), false);
            } else if (checkedId == ResourceIds.autoOption) {
                if (recyclerView.getAdapter() == null)
                    recyclerView.setAdapter(new DetailsListener(autoList, null, context, getActivity(), userLat, userLng, destLat, destLng));
                else
                    recyclerView.swapAdapter(new DetailsListener(autoList, null, context, getActivity(), userLat, userLng, destLat, destLng), false);
            }
        }
        try {
            getActivity();
        } catch (Exception e) {


        }
    }


    public interface Callback {
    }

    /**
     * Every request through the client from buildClient passes through AppUtils.addAuthHeaders
     * before it is sent on.
     */
    public Interceptor headerInterceptor =
            new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = AppUtils.addAuthHeaders(chain.request());
                    return chain.proceed(request);
                }
            };

    public final OkHttpClient buildClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(headerInterceptor);
        // Connect, read and write each give up after 30000 ms, i.e. 30 seconds.
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        return builder.build();
    }

    public DataApi createService() {
        OkHttpClient client = new OkHttpClient();
        client = buildClient();
        String baseUrl = "https://routes.example/21may2018/";
        // TextConverterFactory supplies the String bodies that DataApi declares. The callbacks in
        // fetchRoutes change views, and they are delivered on the executor given here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new TextConverterFactory())
                .callbackExecutor(app.network.HttpClientFactory.MAIN_THREAD)
                .client(client)
                .build();
        return retrofit.create(DataApi.class);
    }

    public final void loadRoutes() {
        if (getArguments() != null) {
            Bundle b = getArguments();
            String username = b.getString("userName", getString(StringResIds.defaultUserName));
            // The destination fields change only when both keys are present. A double becomes text
            // by concatenation, e.g. 28.5 gives "28.5" and 28 gives "28.0".
            if (b.containsKey("destLat") && b.containsKey("destLon")) {
                String destLatitude = b.getDouble("destLat", 0) + "";
                String destLongitude = b.getDouble("destLon", 0) + "";
                String destname = b.getString("destName", getString(StringResIds.defaultDestName));
                destLat = "" + destLatitude;
                destLng = "" + destLongitude;
            }
            // Coordinates in the arguments win; the application's current position is used when
            // either custom key is missing.
            if (b.containsKey("customuserLat") && b.containsKey("customuserLon")) {
                userLat = b.getDouble("customuserLat") + "";
                userLng = b.getDouble("customuserLon") + "";
            } else {

                userLat = Justdialb2bApplication.getInstance().currentLatitude + "";
                userLng = Justdialb2bApplication.getInstance().currentLongitude + "";
            }
            userLat = "" + userLat;
            userLng = "" + userLng;
            // LinkedHashMap keeps insertion order, so the query parameters go out in the order
            // they are put here, and fetchRoutes adds "srt" last.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("plat", "" + userLat);
            params.put("plng", "" + userLng);
            params.put("dlat", "" + destLat);
            params.put("dlng", "" + destLng);
            params.put("city", AppPrefs.getString(getActivity(), "jd_user_city"));
            params.put("source", "" + 1);
            params.put("wap", "1");
            // The list stays hidden behind the progress overlay until the first of the two
            // responses or failures arrives.
            progressLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Both calls get the same params map, and their responses may arrive in either order.
            fetchRoutes(params, "1");
            fetchRoutes(params, "2");
        }
    }

    // Sort "1" fills cabList, sort "2" fills autoList; each response refreshes the selected option.
    public final void fetchRoutes(LinkedHashMap<String, String> param, final String sort) {
        // This put changes the caller's map, so the second call overwrites the value set by the
        // first.
        param.put("srt", sort);
        Call<String> call = apiService.fetchData(param);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                try {
                    progressLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Each array element is re-serialised and mapped onto a CabObject by Gson. A
                    // body that fails to parse jumps to the catch after the overlay is already
                    // hidden, so the list keeps what it held.
                    JSONArray jsonArray = new JSONArray(response.body());
                    JsonParser parser = new JsonParser();
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String temp = jsonArray.getJSONObject(i).toString();
                        CabObject child = gson.fromJson(temp, CabObject.class);
                        if (sort.equalsIgnoreCase("1")) {
                            if (cabList == null) {
                                cabList = new ArrayList<CabObject>();
                            }
                            // add(i, child) puts the i-th result at index i, so in a list that
                            // already held entries the new results go in front of them, in
                            // response order.
                            cabList.add(i, child);
                        } else if (sort.equalsIgnoreCase("2")) {
                            if (autoList == null) {
                                autoList = new ArrayList<CabObject>();
                            }
                            autoList.add(i, child);
                        }
                    }
                    // Each response refreshes the adapter with the list for the checked option,
                    // falling back to the cab list when the auto option is not checked.
                    onCheckedChanged(segmentedGroup, segmentedGroup.getCheckedRadioButtonId() == ResourceIds.autoOption
                            ? ResourceIds.autoOption : ResourceIds.cabOption);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable error) {
                progressLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }
}
