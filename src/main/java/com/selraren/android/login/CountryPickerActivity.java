/*
 * Shows a searchable list of countries and returns the one the user taps to the caller. The caller
 * builds the launch intent with createIntent. onCreate reads the indicator flag before
 * setupRecyclerView builds the adapter with it, so that order matters. Typing in the search box is
 * debounced through a Timer and ends in filterCountries, which runs the adapter's filter and shows
 * or hides the empty view from the match count. A tap reaches onCountrySelected through the
 * adapter's listener, which returns the choice as RESULT_OK and finishes.
 */
package com.selraren.android.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.common.LocaleHelper;
import app.resources.AppUtils;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.Timer;
import java.util.TimerTask;

import login.Country;
import login.CountryUtils;

/**
 * Activity implementation that display the list of the countries.
 */

public class CountryPickerActivity extends AppCompatActivity implements
        CountryListAdapter.OnCountrySelectedListener {

    // intent input extra
    private static final String EXTRA_IN_WITH_INDICATOR = "EXTRA_IN_WITH_INDICATOR";

    // intent output extras
    public static final String EXTRA_OUT_COUNTRY_NAME = "EXTRA_OUT_COUNTRY_NAME";
    public static final String EXTRA_OUT_COUNTRY_CODE = "EXTRA_OUT_COUNTRY_CODE";
    static final String EXTRA_OUT_CALLING_CODE = "EXTRA_OUT_CALLING_CODE";

    /**
     * Read once in onCreate and passed to the adapter, which uses it to decide whether each row
     * fills its detail text.
     */
    public boolean showIndicator;

    public RecyclerView recyclerView;
    public View emptyView;
    public CountryListAdapter adapter;
    public EditText searchEditText;
    /**
     * Replaced on each keystroke, because a Timer that has been cancelled cannot schedule further
     * tasks.
     */
    public Timer searchTimer = new Timer();

    /**
     * Creates an {@link Intent} to launch this activity.
     *
     * @param context the context used to create the intent
     * @param showIndicator whether to show indicator in list item
     *
     * @return an intent to launch this activity
     */
    public static Intent createIntent(Context context, boolean showIndicator) {
        Intent intent = new Intent(context, CountryPickerActivity.class);
        // onCreate reads this back with a default of false, so an intent built without this method
        // shows no indicator.
        intent.putExtra(EXTRA_IN_WITH_INDICATOR, showIndicator);
        return intent;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in the language stored under user_lang, or English when none is
        // stored, before any resources are read through it.
        super.attachBaseContext(LocaleHelper.loadLanguage(newBase,
                AppPrefs.getStringWithDefault(newBase, "user_lang", "en")));
    }

    @Override
    public void onCountrySelected(Country country) {
        // The result carries the three values that callers read back with the EXTRA_OUT keys.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_OUT_COUNTRY_NAME, country.getName());
        intent.putExtra(EXTRA_OUT_COUNTRY_CODE, country.getCountryCode());
        intent.putExtra(EXTRA_OUT_CALLING_CODE, country.getCallingCode());
        setResult(RESULT_OK, intent);
        finish();
    }

    // view init
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rootView);
        AppUtils.doNothing(this);

        Intent intent = getIntent();
        // Must be read before setupRecyclerView, because the adapter takes the flag when it is
        // built.
        showIndicator = intent.getBooleanExtra(EXTRA_IN_WITH_INDICATOR, false);

        searchEditText = findViewById(ResourceIds.searchInput);
        // The search box and its icon start hidden, but the watcher below is still attached, so
        // any text entered into the box still drives filtering.
        searchEditText.setVisibility(View.GONE);
        findViewById(ResourceIds.searchIcon).setVisibility(View.GONE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // user is typing: reset already started timer (if existing)
                if(getSearchEditText(CountryPickerActivity.this).getText().toString().trim().length() > 0) {
                    // Cancelling drops a task still waiting from the previous keystroke, so only
                    // the last change within 200 ms runs a filter.
                    getSearchTimer(CountryPickerActivity.this).cancel();
                    getSearchTimer(CountryPickerActivity.this).purge();
                    setSearchTimer(CountryPickerActivity.this, new Timer());
                    getSearchTimer(CountryPickerActivity.this).schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // filtering touches the views, so it must run on the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The text is checked again when the timer fires. A keystroke
                                    // that empties the box schedules nothing and cancels nothing,
                                    // so a task queued earlier can still run, and this check stops
                                    // it from filtering on blank text. A blank box leaves the list
                                    // on its last filter.
                                    if(getSearchEditText(CountryPickerActivity.this).getText().toString().trim().length() > 0) {
                                        onQueryTextChange(getSearchEditText(CountryPickerActivity.this).getText().toString().trim());
                                    }
                                }
                            });
                        }

                    }, 200); // debounce delay in milliseconds
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(ResourceIds.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });

        setupRecyclerView();
        try {
            // Any exception from these two calls is dropped, and the window keeps its default
            // status bar.
            getWindow().setStatusBarColor(getResources().getColor(ColorIds.statusBarColor, getTheme()));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onQueryTextChange(String newText) {
        filterCountries(newText);
        return true;
    }

    public final void filterCountries(String query) {
        // Each call gets a new Filter from the adapter. Matching runs off the main thread, and the
        // listener below is called on the main thread after the results are published, so the
        // count matches the list now shown.
        adapter.getFilter()
                .filter(query, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // For example, a query that matches nothing gives a count of 0, which
                        // shows the empty view.
                        emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * Creates the Recycler View of the Activity
     */
    public final void setupRecyclerView() {
        // emptyView is set here, so filterCountries must not run before this method.
        emptyView = findViewById(ResourceIds.emptyView);
        recyclerView = findViewById(ResourceIds.countryRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CountryListAdapter(CountryUtils.getCountriesWithDialCodes(), showIndicator, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The anonymous watcher and timer task use these static accessors to reach the current
     * searchEditText and searchTimer.
     */
    public static Timer getSearchTimer(CountryPickerActivity instance) {
        return instance.searchTimer;
    }

    public static EditText getSearchEditText(CountryPickerActivity instance) {
        return instance.searchEditText;
    }

    public static void setSearchTimer(CountryPickerActivity instance, Timer newTimer) {
        instance.searchTimer = newTimer;
    }

    public static View getEmptyView(CountryPickerActivity instance) {
        return instance.emptyView;
    }
}
