/*
 * Shows a full-screen dialog of search side filters loaded from the server. Tapping a filter opens
 * a second list of its options; for the city filter it opens a city picker with popular cities,
 * server suggestions and a locate-me button. onCreateView binds the views once, wires every close
 * path and the debounced search box, then calls loadSideFilters. onSuccess routes each network
 * response by its tag, and parsePrimaryFilters turns the side filter JSON into FilterItem rows.
 * viewMode, secondaryFilter, rootFilter and secondaryItems record which second-level list is open
 * and decide where typed text goes. Every selection is written to filterManager, which must be
 * assigned before the view is created because onCreateView reads it at once.
 */
package app.filter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.autosuggest.CityItem;
import app.autosuggest.PopularCityAdapter;
import app.common.AppPrefs;
import app.common.Logger;
import app.location.LocationCallbacks;
import app.location.LocationHelper;
import app.network.ApiRequests;
import app.network.ApiUrls;
import app.network.NetworkChecker;
import app.network.ResponseListener;
import app.permissions.PermissionHelper;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityFilterFragment extends DialogFragment implements ResponseListener,LocationCallbacks {
    /**
     * View references are bound in onCreateView and kept together with rootView, so a reused
     * dialog keeps the same views and the listeners attached to them.
     */
    public  RecyclerView primaryList,secondaryList;
    public FilterAdapter primaryAdapter;
    public  LinearLayout topBar;
    public  AppCompatImageView closeButton, clearButton;
    public  TextView titleText;
    public  RelativeLayout headerLayout;
    public  AppCompatMultiAutoCompleteTextView searchInput;
    public  RelativeLayout locationLayout, clearSearchLayout;
    public  AppCompatImageView clearInputButton;
    public  View overlayView;
    public  ProgressBar progressBar;
    public  RelativeLayout errorLayout, retryLayout;
    public  TextView retryButton;
    public  RelativeLayout searchLayout;
    public  View rootView;
    public  PopularCityAdapter popularAdapter;
    /**
     * City last applied through applyLocationSearch, seeded from filterManager's current city; a
     * repeat of the same city, ignoring case, skips the filter update.
     */
    public String lastSearchText;
    /**
     * Primary FilterItem rows appended by parsePrimaryFilters; the same list object is handed to
     * FilterAdapter, so a notify on the adapter shows changes made here.
     */
    public ArrayList filterList = new ArrayList();
    public TextWatcher textWatcher = null;
    public FilterManager filterManager;
    /**
     * Replaced on every keystroke, because a cancelled java.util.Timer cannot take new tasks.
     */
    public Timer searchTimer = new Timer();

    /**
     * Popular city JSON taken from preferences, the built-in list or the server; typed suggestions
     * never overwrite it, so resetSuggestions can redraw the popular list without a request.
     */
    public JSONArray popularCities = null;
    /**
     * Backing list of PopularCityAdapter, cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    public ArrayList popularItems = new ArrayList();
    /**
     * Set by layoutListener; hideKeyboardAndFocus only toggles the soft input while this is true,
     * and showFilterList keeps the top bar hidden while it is true.
     */
    public boolean keyboardOpen = false;
    /**
     * Last measured gap between the root view height and the visible frame, used to skip layout
     * passes where nothing changed.
     */
    public int keyboardHeight = 0;
    // Hides the top bar while the soft keyboard takes up the screen.
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The visible display frame shrinks while the soft keyboard is up, so the gap below
            // measures the space the keyboard and system bars take.
            Rect rect = new Rect();
            topBar.getWindowVisibleDisplayFrame(rect);
            // Example: a root height of 2000 and a visible frame of 1200 give a delta of 800.
            int delta = topBar.getRootView().getHeight() - (rect.bottom - rect.top);
            // Layout passes fire often; an unchanged delta means the keyboard state has not
            // changed, so nothing is redone.
            if (keyboardHeight == delta) {
                return;
            }
            keyboardHeight = delta;
            // The threshold adds 100 to both system bar heights, so bars alone never count as a
            // keyboard; with bars of 60 and 120 the threshold is 280, and a delta of 800 marks the
            // keyboard open.
            if (delta > Justdialb2bApplication.getInstance().getStatusBarHeight() + 100 + Justdialb2bApplication.getInstance().getNavigationBarHeight()) {
                topBar.setVisibility(View.GONE);
                keyboardOpen = true;
            } else {
                // The top bar comes back after 300 ms, and only if the keyboard did not reopen in
                // the meantime and the primary list is still showing. keyboardOpen is set false
                // below, before the runnable runs, so a reopening keyboard sets it true again and
                // keeps the bar hidden.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (primaryList.getVisibility() == View.VISIBLE && keyboardOpen == false) {
                                topBar.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 300);
                keyboardOpen = false;
            }
        }
    };

    public int viewMode = 0;
    public FilterItem secondaryFilter = null;
    public ArrayList secondaryItems = null;
    public FilterItem rootFilter;
    public SuggestTask suggestTask;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog window gets its enter and exit animation style here, once the dialog exists.
        getDialog().getWindow().getAttributes().windowAnimations = OtherResIds.MaterialDialogStyle;
        Logger.log("Milo here onactivitycreatview ");
        Window window = getDialog().getWindow();
        View decorView = window.getDecorView();
        // Dark status bar icons over a white status bar, with content laid out behind the bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.WHITE);
        try {
            Logger.log("Milo here oncreatview ");
            // The overlay fades to full opacity over 1300 ms; it is null when no view has been
            // created yet.
            if (overlayView != null) {
                overlayView.animate().alpha(1).setDuration(1300).setListener(null);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5005 is the request code given to PermissionHelper.showPermissionDialog in
        // onRequestPermissionsResult. If the permission was granted while the user was away, the
        // location flow restarts.
        if (requestCode == 5005) {
            if (PermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocationPermission();
            }
        } else if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.location_enabled), Toast.LENGTH_SHORT).show();
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Justdialb2bApplication.getInstance().showProgressDialog(getActivity(), "Detecting Location");
                            LocationHelper.getInstance().showSettingDialog(getActivity(), CityFilterFragment.this, 1234, CityFilterFragment.this);
                        }
                    }, 1000);
                } catch (Exception e) {

                }
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.location_not_enabled), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Frameless style with the full-screen theme, so the layout fills the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, OtherResIds.FullScreenDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // A view that already exists is returned as is, so showing the dialog again keeps the
        // parsed filters, adapters and listeners instead of inflating and requesting again.
        if (rootView != null) {
            return rootView;
        }
        View view = inflater.inflate(LayoutIds.filter_search_holder_layout, container, false);
        rootView = view;
        // The window resizes around the soft keyboard, which is what layoutListener measures.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        primaryList = (RecyclerView) view.findViewById(ResourceIds.filter_item_list);
        secondaryList = (RecyclerView) view.findViewById(ResourceIds.secondary_item_list);
        topBar = (LinearLayout) view.findViewById(ResourceIds.main_layout);
        closeButton = (AppCompatImageView) view.findViewById(ResourceIds.close_btn);
        clearButton = (AppCompatImageView) view.findViewById(ResourceIds.clear_btn);
        titleText = (TextView) view.findViewById(ResourceIds.title_txt);
        headerLayout = (RelativeLayout) view.findViewById(ResourceIds.side_search_header);
        searchInput = (AppCompatMultiAutoCompleteTextView) view.findViewById(ResourceIds.side_search_edt);
        clearInputButton = (AppCompatImageView) view.findViewById(ResourceIds.side_clear_btn);
        locationLayout = (RelativeLayout) view.findViewById(ResourceIds.locate_me_btn);
        clearSearchLayout = (RelativeLayout) view.findViewById(ResourceIds.clear_search_btn);
        overlayView = view.findViewById(ResourceIds.search_filter_overlay);
        progressBar = (ProgressBar) view.findViewById(ResourceIds.hotel_progress);
        errorLayout = (RelativeLayout) view.findViewById(ResourceIds.search_error_layout);
        retryLayout = (RelativeLayout) view.findViewById(ResourceIds.error_holder);
        retryButton = (TextView) view.findViewById(ResourceIds.retry_btn);
        searchLayout = (RelativeLayout) view.findViewById(ResourceIds.side_search_layout);

        primaryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondaryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // filterManager is dereferenced here, so it must be set on the fragment before the view is
        // created.
        lastSearchText = filterManager.getCurrentCity();
        // Registered once per inflated view; removeLayoutListener takes it off before each
        // dismissal.
        topBar.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // A tap outside the panel hides the keyboard, hides the overlay at once and dismisses 200
        // ms later, after the layout listener is removed; pending filter changes are kept.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideKeyboardAndFocus();
                    AppUtils.clearFocus(getActivity());
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception e) {

                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                });
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeLayoutListener();
                        getDialog().dismiss();
                    }
                }, 200);
            }
        });
        // This matches the outside tap, except that it calls filterManager.cancelChanges first. Of
        // the dismiss paths in this class, it is the only one that discards changes.
        view.findViewById(ResourceIds.overlay_top_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideKeyboardAndFocus();
                    AppUtils.clearFocus(getActivity());
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception e) {

                }
                filterManager.cancelChanges();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                });
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeLayoutListener();
                        getDialog().dismiss();
                    }
                }, 200);
            }
        });
        view.findViewById(ResourceIds.overlay_bottom_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideKeyboardAndFocus();
                    AppUtils.clearFocus(getActivity());
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception e) {

                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                });
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeLayoutListener();
                        getDialog().dismiss();
                    }
                }, 200);
            }
        });
        // The close button dismisses the same way as the outside tap and keeps pending changes.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideKeyboardAndFocus();
                    AppUtils.clearFocus(getActivity());
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception e) {

                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                });
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeLayoutListener();
                        getDialog().dismiss();
                    }
                }, 200);
            }
        });
        // In a second-level list this button is shown in place of the close button and returns to
        // the primary list.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterList();
            }
        });
        // Starts the device-location flow after closing the keyboard; a resolved city arrives in
        // onCityResolved.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideKeyboardAndFocus();
                    AppUtils.clearFocus(getActivity());
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception e) {

                }
                requestLocationPermission();
            }
        });
        // Applying an empty city clears the city filter: applyLocationSearch then marks rootFilter
        // unselected and shows its hint.
        clearSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardAndFocus();
                AppUtils.hideKeyboard(getActivity());
                applyLocationSearch("");
            }
        });
        // Emptying the field reaches onTextChanged with length 0, which restores the full
        // suggestion list.
        clearInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(
                    CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(
                    final CharSequence s, final int start, int before, final int count) {
                try {
                    new StringBuilder().append("##onTextChanged:").append(s);
                    // An empty field resets the suggestions at once, without waiting for the
                    // debounce delay.
                    if (s.length() == 0) {
                        resetSuggestions();
                        return;
                    } else {
                        final String strSearchQuery = s.toString();
                        // Restart the debounce timer on every change
                        searchTimer.cancel();
                        // purge drops the cancelled task from the old timer's queue before that
                        // timer is dropped.
                        searchTimer.purge();
                        searchTimer = new Timer();
                        // Only the last change within 60 ms runs. Typing "p", "pu" and "pun"
                        // quickly cancels the first two tasks, and only "pun" is searched.
                        searchTimer.schedule(new TimerTask() {
                            private void applySearch(String query) {
                                try {
                                    // The live field is checked again when the task fires, so text
                                    // that became blank or all spaces resets instead of searching.
                                    // City mode asks the server; an option list is ranked locally.
                                    if (searchInput.getText().toString().trim().length() > 0) {
                                        clearInputButton.setVisibility(View.VISIBLE);
                                        if (viewMode == 0) {
                                            requestAutoSuggest(false, query);
                                        } else {
                                            runSuggestTask(query);
                                        }
                                    } else {
                                        resetSuggestions();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void run() {
                                // TimerTask runs on the timer's own thread, so view work is moved
                                // to the UI thread. Nothing is done once the fragment has detached.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> applySearch(strSearchQuery));
                                }
                            }
                        }, 60);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The watcher is attached after the views are bound, because its callbacks use them.
        searchInput.addTextChangedListener(textWatcher);
        // The first side filter request starts as soon as the view exists.
        loadSideFilters();
        // Back closes the dialog the same way as the close button, with a null check because the
        // dialog may already be gone after 200 ms. Returning true consumes the key; other keys get
        // false and keep their default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Logger.log("Milo here  gfjsjhkjdfh " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        hideKeyboardAndFocus();
                        AppUtils.clearFocus(getActivity());
                        AppUtils.hideKeyboard(getActivity());
                    } catch (Exception e) {

                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            overlayView.setVisibility(View.INVISIBLE);
                        }
                    });
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeLayoutListener();
                            if (getDialog() != null)
                                getDialog().dismiss();
                        }
                    }, 200);
                    return true;
                } else {
                    return false;
                }
            }
        });
        Logger.log("Milo here fragment " + filterManager);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The status bar colour set to white in onActivityCreated is reset to transparent when the
        // dialog goes away.
        getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
        try {
            hideKeyboardAndFocus();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(String s) {

    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onCityResolved(Location location,String city,String areaName,String statename) {

        Logger.log("Milo here onLocationDetected " + city);
        Justdialb2bApplication.getInstance().hideProgressDialog();
        try {
            if (city != null && city.trim().length() > 0) {
                hideKeyboardAndFocus();
                AppUtils.hideKeyboard(getActivity());
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            applyLocationSearch(city);
                        } catch (Exception e) {
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onLocationReady(Location location) {
        Justdialb2bApplication.getInstance().hideProgressDialog();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Results are copied into a map keyed by permission name, so the fine location result is
        // found whatever its position in the arrays.
        Map<String, Integer> perms = new HashMap<>();
        if (requestCode == 4004) {
            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // On a grant the same entry point runs again, and its permission check now lets
                // the location settings dialog open.
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission();

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionHelper.showPermissionDialog(CityFilterFragment.this, "Your Location permission is disabled for Tradehub, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);

                } else {
                    PermissionHelper.showPermissionDialog(CityFilterFragment.this, "Your Location permission is disabled for Tradehub, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);

                }
            } else {
                // An empty result array, as from an interrupted request, also shows the dialog.
                PermissionHelper.showPermissionDialog(CityFilterFragment.this, "Your Location permission is disabled for Tradehub, please enable it to access near me & maps feature, Go to Settings ---> Permission ---> Location", 5005, null);

            }
        }

    }

    @Override
    public void onSuccess(JSONObject response, String tag, LinkedHashMap params) {

        // Tags name the request that produced the response. The side filter response hides the
        // spinner, shows the primary list, and parses results.primary with the icon base path from
        // results.icon_path.
        if ("B2B_SIDE_FILTER_REQUESTING".equalsIgnoreCase(tag)) {
            progressBar.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);
            primaryList.setVisibility(View.VISIBLE);
            if (response != null && response.optJSONObject("results") != null && response.optJSONObject("results").optJSONArray("primary") != null) {
                parsePrimaryFilters(response.optJSONObject("results").optJSONArray("primary"), response.optJSONObject("results").optString("icon_path", ""));
            }
        } else {
            // The cache tag only refreshes the stored popular list, because the list on screen was
            // already drawn from the stored copy.
            if (tag.equalsIgnoreCase("allindia_auto_suggestpopular_cache")) {
                if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", response.optJSONArray("results").toString());
                }
            } else if (tag.equalsIgnoreCase("allindia_auto_suggestpopular")) {
                if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                    popularCities = response.optJSONArray("results");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", response.optJSONArray("results").toString());
                    populatePopularList();
                }
            } else if (tag.equalsIgnoreCase("allindia_auto_suggest")) {
                if (response.optJSONArray("results") != null && response.optJSONArray("results").length() > 0) {
                    populatePopularSuggestions(response.optJSONArray("results"));
                }
            }
        }
    }

    /**
     * Asks the server for up to 15 city matches. The caller's "pagefrom" argument is forwarded
     * only when it is not blank. The popular flag only picks the response tag, and with it how
     * onSuccess uses the result.
     */
    public final void requestAutoSuggest(boolean popular, String query) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("search", query);
        params.put("case", "city");
        params.put("max", "15");
        try {
            if ((getArguments() != null) && (getArguments().getString("pagefrom", "").trim().length() > 0)) {
                params.put("pagefrom", getArguments().getString("pagefrom", ""));
            }
        } catch (Exception e) {
        }
        AppUtils.addCommonParams(params);
        if (popular) {
            ApiRequests.getInstance().sendRequest(ApiUrls.getAutoSuggestUrl(), params, this, "allindia_auto_suggestpopular");
        } else {
            ApiRequests.getInstance().sendRequest(ApiUrls.getAutoSuggestUrl(), params, this, "allindia_auto_suggest");
        }
    }

    /**
     * Sends the same city query as requestAutoSuggest, but always under the cache tag, so the
     * response only updates the stored popular list and is never drawn.
     */
    public final void fetchPopularCities(boolean popular, String query) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("search", query);
        params.put("case", "city");
        params.put("max", "15");
        try {
            if ((getArguments() != null) && (getArguments().getString("pagefrom", "").trim().length() > 0)) {
                params.put("pagefrom", getArguments().getString("pagefrom", ""));
            }
        } catch (Exception e) {
        }
        AppUtils.addCommonParams(params);
        ApiRequests.getInstance().sendRequest(ApiUrls.getAutoSuggestUrl(), params, this, "allindia_auto_suggestpopular_cache");
    }

    /**
     * Replaces the spinner with the error and retry views. Retry checks connectivity first: while
     * offline a tap does nothing and the error stays; once online it shows the spinner again and
     * repeats loadSideFilters.
     */
    public final void showErrorLayout() {
        try {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkChecker.getInstance().isOnline(Justdialb2bApplication.getInstance())) {
                        progressBar.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.GONE);
                        loadSideFilters();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reads the single value stored under the filter's hint, which parsePrimaryFilters writes for
     * server-selected options of filters whose sort key is "0"; returns an empty string when none
     * is stored.
     */
    public String getSelectedValue(FilterItem filter, SecondarySubFilterModel subFilter) {
        if (filterManager.getSelectedValues().containsKey(filter.getHint())) {
            return (String) filterManager.getSelectedValues().get(filter.getHint());
        }
        return "";
    }

    /**
     * checkLocationPermission gets request code 4004, the code onRequestPermissionsResult answers.
     * Only when it returns true does the location settings dialog open, with code 1234 for
     * onActivityResult.
     */
    public final void requestLocationPermission() {
        Logger.log("Milo here getLocation ");
        if (PermissionHelper.checkLocationPermission(this, 4004)) {
            LocationHelper.getInstance().showSettingDialog(getActivity(), this, 1234, this);
        }
    }

    /**
     * Like getSelectedValue, but reads the stored description instead of the value, with the same
     * empty-string default.
     */
    public String getCachedValue(FilterItem filter) {
        if (filterManager.getSelectedDescriptions().containsKey(filter.getHint())) {
            return (String) filterManager.getSelectedDescriptions().get(filter.getHint());
        }
        return "";
    }

    /**
     * Requests the side filters for the city, query and values held in the fragment arguments,
     * which must be set. A true "supplier" argument adds both seller and supplier flags. When
     * offline no request is made and the error layout appears.
     */
    public final void loadSideFilters() {
        Logger.log("Milo here fragment hjghgjhghj " + filterManager);
        if (NetworkChecker.getInstance().isOnline(Justdialb2bApplication.getInstance())) {
            LinkedHashMap params = new LinkedHashMap();
            params.put("city", getArguments().getString("city"));
            params.put("search_type", "b2b");
            params.put("nm", "api");
            params.put("wap", "21");
            params.put("searchType", "sidefilters");
            params.put("query", getArguments().getString("SEARCH"));
            params.put("values", getArguments().getString("tmvvalues"));
            if ((getArguments() != null) && (getArguments().getBoolean("supplier", false))) {
                params.put("seller", "1");
                params.put("supplier", "1");
            }
            Logger.log("Milo here fragment tyuyui " + filterManager + " " + params);
            ApiRequests.getInstance().requestSideFilters(params, this, "B2B_SIDE_FILTER_REQUESTING");
        } else {
            showErrorLayout();
        }
    }

    /**
     * The soft input is toggled only when layoutListener last saw the keyboard open, since
     * toggling a closed keyboard would open it.
     */
    public final void hideKeyboardAndFocus() {
        try {
            if (keyboardOpen == true) {
                InputMethodManager imm = (InputMethodManager) headerLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {

        }
        try {
            // The adapter's text field loses focus only while the primary list is visible, so
            // focus in the second-level lists is left alone.
            if (primaryAdapter != null && primaryAdapter.filterInput != null && keyboardOpen == true) {
                if(primaryList.getVisibility()==View.VISIBLE){
                    primaryAdapter.filterInput.clearFocus();
                }


            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns from any second-level list to the primary list and resets the header to the close
     * button and the "Filter" title.
     */
    public final void showFilterList() {
        try {
            secondaryList.setVisibility(View.GONE);
            primaryList.setVisibility(View.VISIBLE);
            // While the keyboard is still up the top bar stays hidden; layoutListener shows it
            // again once the keyboard closes.
            if (!keyboardOpen) {
                topBar.setVisibility(View.VISIBLE);
            }
            closeButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
            try {
                // The watcher is detached while the field is cleared, so clearing does not trigger
                // resetSuggestions or a search in the mode being left.
                searchInput.removeTextChangedListener(textWatcher);
                searchInput.setText("");
                searchInput.addTextChangedListener(textWatcher);
                clearInputButton.setVisibility(View.GONE);
            } catch (Exception e) {
            }

            headerLayout.setVisibility(View.GONE);
            clearSearchLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            try {
                hideKeyboardAndFocus();
                AppUtils.clearFocus(getActivity());
                AppUtils.hideKeyboard(getActivity());
            } catch (Exception ex) {

            }

            titleText.setText("Filter");
        } catch (Exception e) {

        }

    }

    /**
     * Builds one FilterItem per element of the primary array. The "mv" value becomes the item's
     * image URL field, and that field's type code decides the special handling below. Icon paths
     * get the base URL, with "iphone" swapped for "android".
     */
    public final void parsePrimaryFilters(JSONArray primaryFilterJson, String iconUrlPrefix) {
        try {

            new StringBuilder().append("primaryFilterJson======").append(primaryFilterJson);
            if (iconUrlPrefix.contains("iphone")) {
                iconUrlPrefix = iconUrlPrefix.replace("iphone", "android");
            }

            new JSONArray().put(primaryFilterJson.optJSONObject(0));

            for (int i = 0; i < primaryFilterJson.length(); i++) {
                JSONObject sideFiterItem = primaryFilterJson.optJSONObject(i);
                FilterItem filterObject = new FilterItem();
                // "mh" fills the title, category id and hint, so the hint doubles as the key for
                // the selection maps in filterManager.
                filterObject.setTitle(sideFiterItem.optString("mh"));
                filterObject.setImageTag(sideFiterItem.optString("mh_ln"));
                filterObject.setCatId(sideFiterItem.optString("mh"));
                filterObject.setHint(sideFiterItem.optString("mh"));
                filterObject.setImageUrl(sideFiterItem.optString("mv"));
                filterObject.setBadge(sideFiterItem.optString("md"));
                filterObject.setSortKey(sideFiterItem.optString("ms"));
                filterObject.setCode(sideFiterItem.optString("tab_url", ""));
                filterObject.setUrl(sideFiterItem.optString("taf", ""));
                filterObject.setSubtitle(iconUrlPrefix + sideFiterItem.optString("i", ""));
                filterObject.setDescription(iconUrlPrefix + sideFiterItem.optString("i_s", ""));
                try {
                    // These two type codes get icon tag "1"; no other code does.
                    if ("5004".equalsIgnoreCase(filterObject.getImageUrl()) || "100006".equalsIgnoreCase(filterObject.getImageUrl())) {
                        filterObject.setIconTag("1");
                    }
                } catch (Exception e) {

                }
                // An item with a non-empty "d" array of options gets the URL value "1", which
                // replaces the "taf" value set above.
                if (sideFiterItem.optJSONArray("d") != null && sideFiterItem.optJSONArray("d").length() > 0) {
                    if (sideFiterItem.optJSONArray("d").length() > 0) {
                        filterObject.setUrl("1");
                    }
                    ArrayList<SecondarySubFilterModel> filterItemList = new ArrayList<>();
                    for (int j = 0; j < sideFiterItem.optJSONArray("d").length(); j++) {
                        JSONObject sub = sideFiterItem.optJSONArray("d").optJSONObject(j);
                        SecondarySubFilterModel subFilterModel = new SecondarySubFilterModel();
                        subFilterModel.setSubFilterValue(sub.optString("v"));
                        subFilterModel.setSubFilterDescription(sub.optString("d"));
                        subFilterModel.setSubFilterTag(sub.optString("d_ln"));
                        subFilterModel.setSubFilterFooter(sub.optString("f"));
                        subFilterModel.setSubFilterSort(sub.optString("s"));
                        subFilterModel.setSubFilterNationalCatId(sub.optString("nc"));
                        subFilterModel.setSubFilterCategory(sub.optString("c"));
                        subFilterModel.setSubFilterExtra(sub.optString("e"));
                        subFilterModel.setSubFilterLabel(sideFiterItem.optString("mv"));
                        subFilterModel.setSubFilterSubtitle(sideFiterItem.optString("f_mv"));
                        subFilterModel.setSubFilterImage(iconUrlPrefix + sub.optString("i"));
                        subFilterModel.setSubFilterImageSelected(iconUrlPrefix + sub.optString("i_s"));

                        // An option whose "s" is "1" arrives already selected. It is registered
                        // with filterManager and flagged on both levels. For sort key "0" filters,
                        // which onFilterValueToggled treats as holding one current value, its
                        // value and description are also stored under the hint.
                        if (subFilterModel.getSubFilterSort().equals("1")) {
                            if (filterObject.getSortKey().equals("0")) {
                                filterManager.getSelectedValues().put(filterObject.getHint(), subFilterModel.getSubFilterValue());
                                filterManager.getSelectedDescriptions().put(filterObject.getHint(), subFilterModel.getSubFilterDescription());
                            }
                            filterManager.addSelection(filterObject, subFilterModel);
                            filterObject.setSelected(true);
                            subFilterModel.setSelected(true);
                        } else {
                            try {
                                // A filter with exactly one option is selected only when
                                // filterManager's current value equals that option, ignoring case;
                                // options of larger filters start unselected. If the lookup
                                // throws, the option stays unselected.
                                if (sideFiterItem.optJSONArray("d").length() == 1) {
                                    if (filterManager.getCurrentValue(filterObject, subFilterModel) == null || !filterManager.getCurrentValue(filterObject, subFilterModel).equalsIgnoreCase(subFilterModel.getSubFilterValue())) {
                                        filterObject.setSelected(false);
                                        subFilterModel.setSelected(false);
                                    } else {
                                        filterObject.setSelected(true);
                                        subFilterModel.setSelected(true);
                                    }

                                } else {
                                    subFilterModel.setSelected(false);
                                }
                            } catch (Exception e) {
                                subFilterModel.setSelected(false);
                            }


                        }
                        // Only footer "1" leaves an option enabled; any other value, including an
                        // empty one, disables it.
                        if (subFilterModel.getSubFilterFooter().equals("1")) {
                            subFilterModel.setDisabled(false);
                        } else {
                            subFilterModel.setDisabled(true);
                        }
                        filterItemList.add(subFilterModel);
                    }
                    filterObject.setItems(filterItemList);
                    // Two or more options show as a grid when "taf" is "1" and as a list
                    // otherwise; a missing "taf" defaults to "2" and gives a list. A single option
                    // shows as a banner.
                    if (filterItemList.size() > 1) {
                        if (sideFiterItem.optString("taf", "2").equals("1")) {
                            filterObject.setPosition(FilterItem.VIEW_TYPE_GRID);
                        } else {
                            filterObject.setPosition(FilterItem.VIEW_TYPE_LIST);
                        }
                    } else {
                        filterObject.setPosition(FilterItem.VIEW_TYPE_BANNER);
                    }
                }
                // 5003 is the city filter, 100005 holds a free-text value
                if (filterObject.getImageUrl().equals("5003")) {
                    // The city filter always gets exactly one option holding the selected city.
                    // Its row shows that city, or the hint when no city is set.
                    ArrayList<SecondarySubFilterModel> filterItemList = new ArrayList<>();
                    SecondarySubFilterModel subFilterModel = new SecondarySubFilterModel();
                    subFilterModel.setSubFilterValue(filterManager.getSelectedCity());
                    subFilterModel.setSubFilterExtra("5003");
                    filterItemList.add(subFilterModel);
                    filterObject.setItems(filterItemList);
                    if (filterManager.getSelectedCity() != null && filterManager.getSelectedCity().trim().length() > 0) {
                        filterObject.setLocation(filterManager.getSelectedCity());
                        filterObject.setSelected(true);
                    } else {
                        filterObject.setLocation(filterObject.getHint());
                        filterObject.setSelected(false);
                    }
                } else if (filterObject.getImageUrl().equals("100005")) {
                    // The free-text filter gets one option holding the current query value, empty
                    // when none is set, and its row shows the query or the hint.
                    ArrayList<SecondarySubFilterModel> filterItemList = new ArrayList<>();
                    SecondarySubFilterModel subFilterModel = new SecondarySubFilterModel();
                    subFilterModel.setSubFilterExtra("100005");
                    filterItemList.add(subFilterModel);
                    filterObject.setItems(filterItemList);

                    if (filterManager.getQueryValue() != null && filterManager.getQueryValue().trim().length() > 0) {
                        subFilterModel.setSubFilterValue(filterManager.getQueryValue());
                        filterObject.setQuery(filterManager.getQueryValue());
                        filterObject.setSelected(true);
                    } else {
                        subFilterModel.setSubFilterValue("");
                        filterObject.setQuery(filterObject.getHint());
                        filterObject.setSelected(false);
                    }
                }
                // Every parsed item is appended, including those with no options.
                filterList.add(filterObject);
            }
            // The adapter is created on the first parse; later parses only notify it, because it
            // already holds filterList.
            if (primaryList.getAdapter() == null) {
                primaryAdapter = new FilterAdapter(getActivity(), filterList, CityFilterFragment.this);
                primaryList.setAdapter(primaryAdapter);
            } else {
                primaryList.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            try {
                new StringBuilder().append("hjhg").append(e.getMessage());
            } catch (Exception e1) {
            }

        }
    }

    /**
     * Opens the second level for a tapped filter. The secondary list's adapter is removed first,
     * so each mode installs its own adapter: populatePopularList creates a PopularCityAdapter only
     * when the list has none.
     */
    public void showFilterOptions(FilterItem item) {
        try {
            secondaryList.removeAllViews();
            secondaryList.setAdapter(null);
            RecyclerView.Adapter adapter = null;
            // City mode sets viewMode 0 and makes the item rootFilter, the target of
            // applyLocationSearch. It shows the search header, clear and locate buttons, then
            // loads the popular cities.
            if ("5003".equalsIgnoreCase(item.getImageUrl())) {
                try {
                    FilterAdapter currentAdapter = primaryAdapter;
                } catch (Exception e) {

                }
                try {
                    AppUtils.clearFocus(getActivity());
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception e) {

                }
                secondaryFilter = null;
                viewMode = 0;
                rootFilter = item;
                primaryList.setVisibility(View.GONE);
                topBar.setVisibility(View.GONE);
                secondaryList.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
                clearSearchLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                titleText.setText("Select City");
                loadPopularCities();
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {

                // secondaryItems is reused rather than replaced, so PriceAdapter and the ranking
                // task work on the same list object.
                if (secondaryItems != null)
                    secondaryItems.clear();
                else
                    secondaryItems = new ArrayList();
                for (int i = 0; i < item.getItems().size(); i++) {
                    secondaryItems.add(item.getItems().get(i));
                }

                adapter = new PriceAdapter(getActivity(), item, secondaryItems, CityFilterFragment.this);


                // Option mode sets viewMode 1 and stores the item as secondaryFilter, the full
                // list that ranking and reset read from.
                viewMode = 1;
                secondaryFilter = item;
                // The search header appears only for long option lists: 21 options show it, 20 do
                // not.
                if (item.getItems().size() > 20) {
                    headerLayout.setVisibility(View.VISIBLE);
                }
                secondaryList.setAdapter(adapter);
                primaryList.setVisibility(View.GONE);
                topBar.setVisibility(View.GONE);
                secondaryList.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
                titleText.setText(item.getHint());
            }
            hideKeyboardAndFocus();
            AppUtils.clearFocus(getActivity());
            AppUtils.hideKeyboard(getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Called before every dismissal, so layout passes during the closing animation no longer reach
     * the listener. It also closes the keyboard and clears focus.
     */
    public final void removeLayoutListener() {
        try {
            hideKeyboardAndFocus();
            AppUtils.clearFocus(getActivity());
            AppUtils.hideKeyboard(getActivity());
            topBar.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        } catch (Exception e) {
        }
    }

    /**
     * Applies a free-text value to its filter. A value equal to the current query, ignoring case,
     * returns at once without touching filterManager.
     */
    public void onFilterSelectedMValue(FilterItem filter, String mValue) {
        try {
            Logger.log("Milo here  onFilterSelectedMValue " + mValue);
            try {
                hideKeyboardAndFocus();
                AppUtils.clearFocus(getActivity());
                AppUtils.hideKeyboard(getActivity());
            } catch (Exception e) {

            }
            if (filter.getQuery() != null && mValue.equalsIgnoreCase(filter.getQuery())) {
                return;
            }
            // The filter's options are replaced by one entry carrying the value, labelled and
            // tagged with the filter's type code, and that entry is passed to updateFilter below.
            ArrayList filterItemList = new ArrayList();
            SecondarySubFilterModel item = new SecondarySubFilterModel();
            item.setSubFilterLabel(filter.getImageUrl());
            item.setSubFilterValue(mValue);
            item.setSubFilterExtra(filter.getImageUrl());
            filterItemList.add(item);
            filter.setItems(filterItemList);
            // A blank value still goes to filterManager, as a cleared query, and marks the filter
            // unselected.
            if (mValue != null && mValue.trim().length() > 0) {
                filterManager.setQueryValue(mValue);
                filter.setQuery(mValue);
                filter.setSelected(true);
            } else {
                filterManager.setQueryValue(mValue);
                filter.setLocation("");
                filter.setSelected(false);
            }
            filterManager.applyQueryFilter(filter, mValue);
            if (mValue != null && mValue.trim().length() > 0) {
                filterManager.updateFilter(filter, filter.getItems().get(0), true);
            } else {
                filterManager.updateFilter(filter, filter.getItems().get(0), false);
            }
            showFilterList();
            if (primaryList.getAdapter() != null) primaryList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Handles a tap on one option.
     */
    public void onFilterValueToggled(FilterItem filter, SecondarySubFilterModel subFilter) {
        try {
            boolean selected;
            // Sort key "0" keeps a single current value. Tapping "all" only selects it and returns
            // early when it is already current. Tapping the current value deselects it, and
            // tapping any other value selects it.
            if (filter.getSortKey().equals("0")) {
                if ("all".equalsIgnoreCase(subFilter.getSubFilterValue())) {
                    if (filterManager.getCurrentValue(filter, subFilter).equalsIgnoreCase(subFilter.getSubFilterValue())) {
                        return;
                    }
                    filterManager.setValueSelected(filter, subFilter, true);
                    selected = true;
                } else if (filterManager.getCurrentValue(filter, subFilter).equalsIgnoreCase(subFilter.getSubFilterValue())) {
                    filterManager.setValueSelected(filter, subFilter, false);
                    selected = false;
                } else {
                    filterManager.setValueSelected(filter, subFilter, true);
                    selected = true;
                }
            } else {
                // Other filters flip the option's own flag. selected then ends as the opposite of
                // the flag read after setValueSelected.
                filterManager.setValueSelected(filter, subFilter, !subFilter.isSelectedFlag());
                selected = subFilter.isSelectedFlag();
                if (!selected) {
                    selected = true;
                } else {
                    selected = false;
                }
            }
            if (filter.getSortKey().equals("0")) {
                filter.setSelected(selected);
                if (selected) {
                    filterManager.updateFilter(filter, subFilter, selected);
                } else {
                    filterManager.updateFilter(filter, subFilter, selected);
                }
            } else {
                // For these filters the row counts as selected while any of its options is still
                // selected, as hasSelection reports.
                boolean anySelected = filterManager.hasSelection(filter.getItems());
                filter.setSelected(anySelected);
                if (anySelected) {
                    filterManager.updateFilter(filter, subFilter, selected);
                } else {
                    filterManager.updateFilter(filter, subFilter, selected);
                }
            }
            // The view returns to the primary list after every toggle, and both lists are
            // refreshed so the row and option states match.
            showFilterList();
            if (primaryList.getAdapter() != null) {
                primaryList.getAdapter().notifyDataSetChanged();
            }
            if (secondaryList.getAdapter() != null) {
                secondaryList.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a city to rootFilter. rootFilter is set when showFilterOptions opens the city
     * filter; in this class the locate and clear-search buttons are made visible only there.
     */
    public void applyLocationSearch(String text) {
        try {
            // Example: with lastSearchText "Pune", applying "pune" only returns to the filter list
            // and sends nothing to filterManager.
            if (lastSearchText != null && text.equalsIgnoreCase(lastSearchText)) {
                showFilterList();
                if (primaryList.getAdapter() != null) primaryList.getAdapter().notifyDataSetChanged();
                lastSearchText = text;
                return;
            }

            // The city filter's options are replaced by one entry holding the city, tagged "5003"
            // like the entry parsePrimaryFilters builds.
            ArrayList filterItemList = new ArrayList();
            SecondarySubFilterModel item = new SecondarySubFilterModel();
            item.setSubFilterLabel(rootFilter.getImageUrl());
            item.setSubFilterValue(text);
            item.setSubFilterExtra("5003");
            filterItemList.add(item);
            rootFilter.setItems(filterItemList);
            // An empty city, as from the clear-search button, puts the hint back and marks the
            // filter unselected; it still goes to filterManager as a cleared city.
            if (text != null && text.trim().length() > 0) {
                rootFilter.setLocation(text);
                rootFilter.setSelected(true);
            } else {
                rootFilter.setLocation(rootFilter.getHint());
                rootFilter.setSelected(false);
            }
            filterManager.applyCityFilter(rootFilter, text);
            if (text != null && text.trim().length() > 0) {
                filterManager.updateFilter(rootFilter, rootFilter.getItems().get(0), true);
            } else {
                filterManager.updateFilter(rootFilter, rootFilter.getItems().get(0), false);
            }
            showFilterList();
            if (primaryList.getAdapter() != null) primaryList.getAdapter().notifyDataSetChanged();
            lastSearchText = text;
        } catch (Exception e) {
        }
    }

    /**
     * Treats a tap on a filter row as a toggle of its first option, then closes the keyboard even
     * when the toggle throws.
     */
    public void onFilterSelected(FilterItem filter) {
        try {
            onFilterValueToggled(filter, filter.getItems().get(0));
        } catch (Exception e) {
        }
        try {
            hideKeyboardAndFocus();
            AppUtils.clearFocus(getActivity());
            AppUtils.hideKeyboard(getActivity());
        } catch (Exception ex) {

        }
    }

    /**
     * Restores the unfiltered list for the current mode. City mode redraws the in-memory popular
     * cities, or requests them when none are loaded. Option mode refills secondaryItems from the
     * full option list.
     */
    public final void resetSuggestions() {
        clearInputButton.setVisibility(View.GONE);
        if (viewMode == 0) {
            if (popularCities != null) {
                populatePopularList();
            } else {
                requestAutoSuggest(true, "");
            }
        } else if (secondaryFilter != null) {
            // The adapter is notified after the clear and again after the refill, so it never
            // reports a size that differs from the list.
            secondaryItems.clear();
            if (secondaryList.getAdapter() != null)
                secondaryList.getAdapter().notifyDataSetChanged();
            for (int i = 0; i < secondaryFilter.getItems().size(); i++) {
                secondaryItems.add(secondaryFilter.getItems().get(i));
            }
            if (secondaryList.getAdapter() != null)
                secondaryList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The popular city list is shown at once from storage. A background request under the cache
     * tag then refreshes only the stored copy.
     */
    public final void loadPopularCities() {
        try {

            // The stored string is read with an empty default, so a missing entry and a blank one
            // both fall to the built-in list.
            if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", "") != null && AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", "").trim().length() > 0) {
                popularCities = new JSONArray(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "b2b_popular_city", ""));
                populatePopularList();
                fetchPopularCities(true, "");
            } else {
                // Built-in fallback list used until the server list has been stored
                String popularCityString = "{\n" +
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
                        "}";
                // The built-in list is stored like a server result. The next time the city view
                // opens, the first branch runs and requests a server refresh.
                JSONObject jsonObject = new JSONObject(popularCityString);
                if (jsonObject.optJSONArray("results") != null && jsonObject.optJSONArray("results").length() > 0) {
                    popularCities = jsonObject.optJSONArray("results");
                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "b2b_popular_city", jsonObject.optJSONArray("results").toString());
                    populatePopularList();
                }
            }
        } catch (Exception e) {
            // A stored string that is not a valid JSON array lands here, and the popular list is
            // requested from the server, whose response is stored and drawn.
            requestAutoSuggest(true, "");
        }
    }

    /**
     * Converts each JSON object in popularCities into a CityItem with the application's Gson
     * instance; array entries that are not objects are skipped. The adapter is notified after the
     * clear, before the list is refilled.
     */
    public final void populatePopularList() {
        if (popularCities != null) {
            popularItems.clear();
            if (popularAdapter != null)
                popularAdapter.notifyDataSetChanged();
            for (int i = 0; i < popularCities.length(); i++) {
                if (popularCities.optJSONObject(i) != null)
                    popularItems.add(Justdialb2bApplication.getInstance().gson.fromJson(popularCities.optJSONObject(i).toString(), CityItem.class));
            }
            // A missing adapter means showFilterOptions has just cleared the list, so a new
            // PopularCityAdapter is built with the header and the last applied city. Otherwise the
            // header is turned back on.
            if (secondaryList.getAdapter() == null) {
                popularAdapter = new PopularCityAdapter(popularItems, getActivity(), true, CityFilterFragment.this, lastSearchText);
                secondaryList.setAdapter(popularAdapter);
            } else {
                popularAdapter.setShowHeader(true);
                popularAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the same list and adapter from typed results, but the parameter shadows the field, so
     * popularCities keeps the popular list for resetSuggestions. The header is turned off for
     * typed results.
     */
    public final void populatePopularSuggestions(JSONArray popularCities) {
        if (popularCities != null) {
            popularItems.clear();
            if (popularAdapter != null)
                popularAdapter.notifyDataSetChanged();
            for (int i = 0; i < popularCities.length(); i++) {
                if (popularCities.optJSONObject(i) != null)
                    popularItems.add(Justdialb2bApplication.getInstance().gson.fromJson(popularCities.optJSONObject(i).toString(), CityItem.class));
            }
            if (secondaryList.getAdapter() == null) {
                popularAdapter = new PopularCityAdapter(popularItems, getActivity(), true, CityFilterFragment.this, lastSearchText);
                secondaryList.setAdapter(popularAdapter);
            } else {
                popularAdapter.setShowHeader(false);
                popularAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Ranks the option list against the trimmed text. Nothing runs while secondaryItems is empty.
     */
    public void runSuggestTask(String text) {
        String query = text.trim();

        if (secondaryItems.size() == 0)
            return;
        // A task still running is flagged cancelled, so its result is dropped in onSuggestResult,
        // and a new task ranks the current text.
        if (suggestTask != null && suggestTask.getStatus() == AsyncTask.Status.RUNNING) {
            suggestTask.onCancelled();
        }
        suggestTask = new SuggestTask();
        suggestTask.execute(query);
    }

    /**
     * Ranks options off the UI thread in doInBackground; results come back on the UI thread in
     * onPostExecute. query records the text the task ranked, and cancelled is 1 once the task has
     * been flagged.
     */
    public class SuggestTask extends AsyncTask<String, Integer, List<SecondarySubFilterModel>> {
        public String query = "";
        public int cancelled = 0;

        @Override
        public List<SecondarySubFilterModel> doInBackground(String... params) {
            return suggestMatches(params);
        }

        @Override
        public void onCancelled(List<SecondarySubFilterModel> result) {
            onSuggestCancelled(result);
        }

        @Override
        public void onPostExecute(List<SecondarySubFilterModel> result) {
            onSuggestResult(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            cancelled = 0;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            cancelled = 1;
        }

        // Ranks matches: exact, first word, prefix, last word, suffix.
        public List<SecondarySubFilterModel> suggestMatches(String... params) {
            // Each option falls into the first bucket it matches, checked in the order exact,
            // first word, prefix, last word, suffix; options that match none are dropped. Word
            // checks split the lowercased description on single spaces.
            query = params[0];

            List<SecondarySubFilterModel> resultList = new ArrayList<>();


            List<SecondarySubFilterModel> matchString2 = new ArrayList<>();
            List<SecondarySubFilterModel> matchString4 = new ArrayList<>();

            List<SecondarySubFilterModel> matchString7 = new ArrayList<>();
            List<SecondarySubFilterModel> matchString5 = new ArrayList<>();

            List<SecondarySubFilterModel> matchString3 = new ArrayList<>();

            for (int i = 0; i < secondaryFilter.getItems().size(); i++) {

                String[] descriptionWords = secondaryFilter.getItems().get(i).getSubFilterDescription().toLowerCase().split(" ");
                if (query.trim().equalsIgnoreCase(secondaryFilter.getItems().get(i).getSubFilterDescription().trim())) {

                    matchString2.add(secondaryFilter.getItems().get(i));

                } else if (query != null && descriptionWords != null && descriptionWords.length > 0 && query.equalsIgnoreCase(descriptionWords[0])) {

                    matchString4.add(secondaryFilter.getItems().get(i));

                } else if (secondaryFilter.getItems().get(i).getSubFilterDescription().toLowerCase().startsWith(query.toLowerCase().trim())) {

                    matchString7.add(secondaryFilter.getItems().get(i));

                } else if (query != null && descriptionWords != null && descriptionWords.length > 0 && query.equalsIgnoreCase(descriptionWords[descriptionWords.length - 1])) {

                    matchString5.add(secondaryFilter.getItems().get(i));

                } else if (secondaryFilter.getItems().get(i).getSubFilterDescription().toLowerCase().endsWith(query.toLowerCase().trim())) {

                    matchString3.add(secondaryFilter.getItems().get(i));

                }
            }
            // Buckets are prepended from last to first, so the result reads exact, first word,
            // last word, prefix, suffix, with original order kept inside each bucket. Example for
            // "steel": "Steel", "Steel Pipes", "Stainless Steel", "Steelworks", "Mild-steel".
            for (int i = matchString3.size() - 1; i >= 0; i--) {
                resultList.add(0, matchString3.get(i));
            }
            for (int i = matchString7.size() - 1; i >= 0; i--) {
                resultList.add(0, matchString7.get(i));
            }
            for (int i = matchString5.size() - 1; i >= 0; i--) {
                resultList.add(0, matchString5.get(i));
            }
            for (int i = matchString4.size() - 1; i >= 0; i--) {
                resultList.add(0, matchString4.get(i));
            }
            for (int i = matchString2.size() - 1; i >= 0; i--) {
                resultList.add(0, matchString2.get(i));
            }

            return resultList;
        }


        /**
         * Records the cancellation so a late result from this task is ignored.
         */
        public void onSuggestCancelled(List<SecondarySubFilterModel> result) {
            super.onCancelled(result);
            cancelled = 1;
        }

        public void onSuggestResult(List<SecondarySubFilterModel> result) {
            super.onPostExecute(result);
            try {
                // The result replaces the visible options only if the task was not flagged, found
                // at least one match, and ranked exactly the text still in the field. An empty
                // result leaves the current list in place.
                if (cancelled == 0 && result.size() > 0 && searchInput != null && query.equals(searchInput.getText().toString())) {
                    secondaryItems.clear();
                    for (int i = 0; i < result.size(); i++) {
                        secondaryItems.add(result.get(i));
                    }
                    if (secondaryList.getAdapter() != null)
                        secondaryList.getAdapter().notifyDataSetChanged();
                    // After a refill the list scrolls back to the top, where the best match now
                    // sits.
                    if (secondaryList.getAdapter().getItemCount() > 0) {
                        secondaryList.scrollToPosition(0);
                    }
                }
            } catch (Exception e) {

            }

        }
    }
}
