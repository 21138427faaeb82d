/*
 * Shows a bottom sheet for choosing a city: a list of popular cities, a search box with debounced
 * server suggestions, and a current-location button. On opening it draws popular cities from a
 * stored JSON array, or from a built-in list when none is stored, and refreshes the stored copy in
 * the background. Typing restarts a short timer; when it fires on the UI thread, an autosuggest
 * request goes out, and onSuccess routes each response by its request id to storage, the popular
 * list or the suggestion list. A chosen city goes either to CityPickListener with the position and
 * view type from the arguments, or, when opened from the main page, into preferences followed by a
 * restart of the main activity. The location path runs from the permission request to the settings
 * dialog and on to onCityResolved, and request codes 4004, 5005 and 1234 tie each step to its
 * result handler.
 */
package app.autosuggest;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.utils.JdCustomTextView;

import app.resources.MiscIds;
import app.resources.LayoutIds;
import app.resources.StringResIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;
import app.resources.AppUtils;

import app.common.AppPrefs;

import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.ResponseListener;

import app.location.LocationCallbacks;
import app.location.LocationHelper;

import app.permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityPickerDialog extends BottomSheetDialogFragment implements ResponseListener, LocationCallbacks {
    /**
     * City passed in under the "selectedcity" argument; on the main-page path, resolving to this
     * same city only closes the sheet.
     */
    public String selectedCity;
    /**
     * True only when the "pagefrom" argument equals "main", ignoring case; it sends a resolved
     * location city to preferences instead of to the listener.
     */
    public boolean fromMainPage;
    public RecyclerView recyclerView;
    public PopularCityAdapter adapter;
    public JdCustomTextView titleView;
    public AppCompatImageView closeButton;
    public AppCompatImageView clearButton;
    /**
     * Receives the picked city; it must be set through setListener before a pick, clear-filter tap
     * or resolved location reaches it.
     */
    public CityPickListener listener;
    public AppCompatMultiAutoCompleteTextView searchInput;
    public TextWatcher textWatcher = null;
    /**
     * Replaced on every keystroke, because a cancelled Timer cannot schedule new tasks.
     */
    public Timer timer = new Timer();
    /**
     * Popular cities currently held in memory; once it is non-null, showPopularOrReset redraws
     * from it instead of calling the server.
     */
    public JSONArray citiesArray = null;
    /**
     * The one list that both popular cities and search suggestions are loaded into, so each redraw
     * clears it first.
     */
    public ArrayList<CityItem> resultsList = new ArrayList<>();
    /**
     * Position and view type read from the arguments and handed back unchanged to
     * CityPickListener.
     */
    public int index = 0;
    public int viewType = 0;
    public View mRoot;
    public Gson gson = new Gson();

    @Override
    public void onLocationReady(Location location) {
        Justdialb2bApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onLocationError() {
        Justdialb2bApplication.getInstance().dismissProgressDialog();
    }

    /**
     * Opens the location settings dialog only when the permission helper returns true; otherwise
     * the permission request started with code 4004 finishes in onRequestPermissionsResult, which
     * calls back into this method.
     */
    public final void fetchLocation() {
        if (PermissionHelper.requestLocationPermission(this, 4004)) {
            LocationHelper.getInstance().showSettingDialog(getActivity(), this, 1234, this);
        }
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboardDelayed(getActivity());
    }

    @Override
    public void onSuccess(JSONObject response, String requestId, LinkedHashMap requestParams) {
        if (response == null)
            return;
        if (requestId.equalsIgnoreCase("allindia_auto_suggestpopular_cache")) {
            if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", response.optJSONArray("results").toString());
            }
        } else if (requestId.equalsIgnoreCase("allindia_auto_suggestpopular")) {
            if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                citiesArray = response.optJSONArray("results");
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", response.optJSONArray("results").toString());
                showPopularCities();
            }
        } else if (requestId.equalsIgnoreCase("allindia_auto_suggest")) {
            if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                showSuggestions(response.optJSONArray("results"));
            }
        }
    }

    /**
     * Rebuilds resultsList from citiesArray, with the header turned on, skipping entries that are
     * not JSON objects. For example, an array of three objects plus one plain string gives three
     * CityItems.
     */
    public final void showPopularCities() {
        if (citiesArray != null) {
            resultsList.clear();
            // The adapter is told about the emptied list before the refill begins, so it is never
            // left pointing at rows that have just been removed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // This loop counter hides the field index; the constructor below still receives the
            // field, the position read from the arguments.
            for (int index = 0; index < citiesArray.length(); index++) {
                if (citiesArray.optJSONObject(index) != null) {
                    CityItem cityItem = gson.fromJson(citiesArray.optJSONObject(index).toString(), CityItem.class);
                    resultsList.add(cityItem);
                }
            }

            // The first call creates the adapter and attaches it; later calls reuse it, switching
            // the header flag and signalling a data change.
            if (recyclerView.getAdapter() == null) {
                adapter = new PopularCityAdapter(resultsList, getActivity(), true, listener, index, viewType, this, fromMainPage, selectedCity);
                recyclerView.setAdapter(adapter);
            } else {

                adapter.setShowHeader(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Works like showPopularCities but takes the given suggestion array and turns the header off.
     */
    public final void showSuggestions(JSONArray array) {
        if (array != null) {
            resultsList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            for (int index = 0; index < array.length(); index++) {
                if (array.optJSONObject(index) != null) {
                    CityItem cityItem = gson.fromJson(array.optJSONObject(index).toString(), CityItem.class);
                    resultsList.add(cityItem);
                }
            }

            if (recyclerView.getAdapter() == null) {
                adapter = new PopularCityAdapter(resultsList, getActivity(), false, listener, index, viewType, this, fromMainPage, selectedCity);
                recyclerView.setAdapter(adapter);
            } else {

                adapter.setShowHeader(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Used when the search box is emptied: hides the clear icon, then shows the in-memory popular
     * list, or fetches it from the server when none is held yet.
     */
    public final void showPopularOrReset() {
        clearButton.setVisibility(View.GONE);
        if (citiesArray != null) {
            showPopularCities();
        } else
            requestCities(true, "");
    }

    @Override
    public void onCityResolved(Location location, String city, String state, String country) {
        Justdialb2bApplication.getInstance().dismissProgressDialog();
        try {
            if (city != null && city.trim().length() > 0) {
                hideKeyboard();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (fromMainPage) {
                                // The comparison ignores case, so a resolved "pune" against a
                                // selected "Pune" just closes the sheet without restarting the
                                // main activity.
                                if (selectedCity != null && selectedCity.equalsIgnoreCase(city)) {
                                    dismiss();
                                    return;
                                }
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", city);
                                // The stored area is reset to empty so that no area from the old
                                // city carries over to the new one.
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", "");
                                AppUtils.openMainActivityCityChange(getActivity());
                                dismiss();
                            } else {
                                listener.onCityPicked(index, viewType, city);
                                dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5005) {
            if (PermissionHelper.isPermissionGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
                hideKeyboard();
                fetchLocation();
            }
        } else if (requestCode == 1234) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.auto_text_3), Toast.LENGTH_SHORT).show();
                    try {
                        // After RESULT_OK, the settings dialog is opened again one second later
                        // with the same code 1234, so the location lookup runs with the settings
                        // now enabled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LocationHelper.getInstance().showSettingDialog(getActivity(), CityPickerDialog.this, 1234, CityPickerDialog.this);
                            }
                        }, 1000l);
                    } catch (Exception e) {

                    }
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.auto_text_2), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet theme must be set here, before onCreateDialog builds the dialog, for it to
        // take effect.
        setStyle(DialogFragment.STYLE_NORMAL, OtherResIds.AAppBottomSheetDialogTheme);
    }


    /**
     * Sends an autosuggest request for up to 15 cities that match query. With forPopular true, the
     * response replaces citiesArray and is drawn as the popular list; otherwise it is drawn as
     * suggestions.
     */
    public final void requestCities(boolean forPopular, String query) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("search", query);
        params.put("case", "city");
        params.put("max", "15");
        try {
            // The "pagefrom" argument is forwarded only when it is non-blank, and an exception
            // while reading the arguments only means it is left out.
            if (getArguments() != null && getArguments().getString("pagefrom", "").trim().length() > 0) {
                params.put("pagefrom", getArguments().getString("pagefrom", ""));
            }
        } catch (Exception e) {

        }
        AppUtils.addCommonParams(params);
        if (forPopular) {
            ApiRequests.getInstance().fetchAutosuggest(ApiUrls.getAutoSuggestUrl(), params, CityPickerDialog.this, "allindia_auto_suggestpopular");
        } else {
            ApiRequests.getInstance().fetchAutosuggest(ApiUrls.getAutoSuggestUrl(), params, CityPickerDialog.this, "allindia_auto_suggest");
        }
    }

    /**
     * Builds the same parameters as requestCities but always tags the request with the cache id,
     * so the response only refreshes the stored list for the next opening and does not redraw what
     * is on screen.
     */
    public final void requestPopularCities(boolean forPopular, String query) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("search", query);
        params.put("case", "city");
        params.put("max", "15");
        try {
            if (getArguments() != null && getArguments().getString("pagefrom", "").trim().length() > 0) {
                params.put("pagefrom", getArguments().getString("pagefrom", ""));
            }
        } catch (Exception e) {

        }
        AppUtils.addCommonParams(params);
        ApiRequests.getInstance().fetchAutosuggest(ApiUrls.getAutoSuggestUrl(), params, CityPickerDialog.this, "allindia_auto_suggestpopular_cache");
    }

    @Override
    public void onFailure(final String string) {
    }


    @TargetApi(Build.VERSION_CODES.O_MR1)
    public final void setTransparentBackground(Dialog dialog) {
        try {
            Window window = dialog.getWindow();

            if (window != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Transparent base layer
                GradientDrawable gradientDrawableTransparent =
                        new GradientDrawable();

                // Black layer
                GradientDrawable gradientDrawableBlack = new GradientDrawable();
                gradientDrawableBlack.setShape(GradientDrawable.RECTANGLE);
                gradientDrawableBlack.setColor(Color.BLACK);

                // Layer drawable that puts both drawables above in one array
                Drawable[] drawables = new Drawable[2];
                drawables[0] = gradientDrawableTransparent;
                drawables[1] = gradientDrawableBlack;

                LayerDrawable layerDrawable = new LayerDrawable(drawables);

                // Set top inset of black background to screen height
                layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);

                window.setBackgroundDrawable(layerDrawable);
            }
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once the dialog is showing, the sheet is forced to the expanded state, so the list and
        // the search box open at full height rather than peeking.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogFace) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogFace;
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The transparent background is applied only from API 27 on, which matches the TargetApi
        // on setTransparentBackground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTransparentBackground(dialog);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the root view has already been built, it is returned as it is, so listeners and the
        // list are not wired a second time.
        if (mRoot != null) {
            return mRoot;
        }
        mRoot = inflater.inflate(LayoutIds.city_picker_sheet, container, false);
        // Keeps the soft keyboard hidden when the sheet first appears, even though the search box
        // requests focus later.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        recyclerView = (RecyclerView) mRoot.findViewById(ResourceIds.city_list);
        titleView = (JdCustomTextView) mRoot.findViewById(ResourceIds.title_text);
        closeButton = (AppCompatImageView) mRoot.findViewById(ResourceIds.close_icon);
        clearButton = (AppCompatImageView) mRoot.findViewById(ResourceIds.clear_icon);
        searchInput = (AppCompatMultiAutoCompleteTextView) mRoot.findViewById(ResourceIds.search_input);
        try {
            Typeface font = ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.search_font);
            searchInput.setTypeface(font);
        } catch (Exception e) {

        }
        // This read of the arguments happens before the null check below, so the arguments must be
        // supplied.
        selectedCity = getArguments().getString("selectedcity", "");
        if (getArguments() != null && getArguments().getString("pagefrom", "").trim().length() > 0) {
            if ("main".equalsIgnoreCase(getArguments().getString("pagefrom", ""))) {
                fromMainPage = true;
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getArguments() != null) {
            index = getArguments().getInt("position");
            viewType = getArguments().getInt("viewtype");
            // When the "filter" argument is true, a clear-filter control appears; it reports an
            // empty city string to the listener and closes the sheet.
            boolean canShowClearFilters = getArguments().getBoolean("filter", false);
            if (canShowClearFilters) {
                mRoot.findViewById(ResourceIds.clear_filter).setVisibility(View.VISIBLE);
                mRoot.findViewById(ResourceIds.clear_filter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        hideKeyboard();
                        listener.onCityPicked(index, viewType, "");
                        dismiss();
                    }
                });
            }

        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The close is delayed by 200 ms, and a failing dismiss is swallowed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismiss();
                            } catch (Exception e) {

                            }
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRoot.findViewById(ResourceIds.current_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
                // The keyboard is hidden before the location flow starts, so it does not cover the
                // permission or settings dialogs.
                hideKeyboard();
                fetchLocation();
            }
        });
        try {
            // A non-blank stored list is shown at once and then refreshed quietly through the
            // cache request. If it fails to parse, or the built-in list fails, the catch block
            // fetches the popular list from the server.
            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", "").trim().length() > 0) {
                citiesArray = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", ""));
                showPopularCities();
                requestPopularCities(true, "");
            } else {
                // Built-in list of fifteen cities, used when no list has been stored yet; it is
                // stored under the same key, so later openings take the cached path.
                JSONObject object = new JSONObject("{\n" +
                        "  \"results\": [\n" +
                        "    {\n" +
                        "      \"citystate\": \"Ahmedabad\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Bangalore\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Chennai\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Delhi\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Hyderabad\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Kolkata\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Mumbai\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Pune\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Chandigarh\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Coimbatore\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Ernakulam\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Goa\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Indore\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Jaipur\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"citystate\": \"Mysore\"\n" +
                        "    }\n" +
                        "  ],\n" +
                        "  \"totalNumberofResults\": \"1067\"\n" +
                        "}");

                if (object.optJSONArray("results") != null && object.optJSONArray("results").length() > 0) {
                    citiesArray = object.optJSONArray("results");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", object.optJSONArray("results").toString());
                    showPopularCities();
                }
            }
        } catch (Exception e) {
            requestCities(true, "");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
        // Clearing the text fires the watcher with empty text, which brings the popular list back
        // through showPopularOrReset.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                searchInput.setText("");
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int lt) {
                try {
                    // Empty text restores the popular list at once, without waiting for the timer.
                    if (s.length() > 0) {
                        String query = s.toString();
                        // Restart the timer on every keystroke so only the last input is searched
                        timer.cancel();
                        timer.purge();
                        timer = new Timer();
                        // The task runs on the timer's background thread, so view changes and the
                        // request are posted to the UI thread. It returns early if the fragment is
                        // no longer attached to an activity.
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(() -> {
                                    try {
                                        // The text is checked again when the timer fires, because
                                        // it may have been cleared during the 60 ms wait. The
                                        // request uses the query captured at the keystroke.
                                        if (searchInput.getText().toString().trim().length() > 0) {
                                            clearButton.setVisibility(View.VISIBLE);
                                            requestCities(false, query);
                                        } else {
                                            showPopularOrReset();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        };
                        // Because each keystroke cancels the previous timer, typing "Pu" and then
                        // "Pun" within 60 ms sends only the request for "Pun".
                        timer.schedule(timerTask, 60);
                    } else {
                        showPopularOrReset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        searchInput.requestFocus();
        searchInput.setFocusable(true);
        // The watcher is attached last, so none of the setup above causes a search.
        searchInput.addTextChangedListener(textWatcher);
        return mRoot;
    }

    public void setListener(CityPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the dismissal goes through.
        hideKeyboard();
        super.onDismiss(dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms = new HashMap<>();
        if (requestCode == 4004) {
            perms.put("android.permission.ACCESS_FINE_LOCATION", 0);
            // Empty results, as when the request is interrupted, go straight to the permission
            // dialog with code 5005. Its outcome returns through onActivityResult, which checks
            // the permission again.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get("android.permission.ACCESS_FINE_LOCATION") == 0) {
                    hideKeyboard();
                    fetchLocation();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION"))
                        PermissionHelper.showPermissionDialog(this, "Your Location permission is disabled for SelraRen, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);
                    else
                        PermissionHelper.showPermissionDialog(this, "Your Location permission is disabled for SelraRen, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);
                }
            } else {
                PermissionHelper.showPermissionDialog(this, "Your Location permission is disabled for SelraRen, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);
            }
        }
    }

}
