/*
 * A bottom sheet that lets the user pick an app language for the country passed in its "country"
 * argument, then saves the choice and restarts MainActivity. onCreateView reads the argument and
 * builds the list from an embedded JSON array, keeping active entries, shown in a two-column grid
 * by the inner adapter. Tapping a row only moves the highlight; the confirm button passes the
 * highlighted item to selectLanguage, which needs a connection, stores the language, updates the
 * locale, clears cached home keys and then sets city, area and state one of three ways before
 * relaunching. The adapter shares the fragment's country field and confirm button, and results
 * reach the rest of the app through AppPrefs keys.
 */
package com.selraren.android.language;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.utils.JdCustomTextView;

import app.common.AppPrefs;
import app.common.LocaleHelper;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Retrofit;
import app.location.CityService;
import app.network.HttpClientFactory;
import app.network.JsonConverterFactory;
import app.network.NetworkChecker;
import app.resources.AppUtils;
import app.resources.AttrResIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;
import resources.StyleIds;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in onCreateView and setupLanguageList, so the adapter and helpers below rely
 * on onCreateView having run first.
 */
public class CountryLanguageSheet extends BottomSheetDialogFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ArrayList languages;
    public LanguageAdapter adapter;
    public JdCustomTextView confirmButton;
    /**
     * Compared with "in", "us", "uk", "ca" and "uae" throughout; the "" default is replaced by the
     * fragment argument in onCreateView.
     */
    public String country = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run here because the dialog and its theme are created later, in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Expands the sheet once it is shown, so it opens at full height rather than at its
        // collapsed peek height.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetBehavior.from((FrameLayout)((BottomSheetDialog) dialogInterface).findViewById(
                        R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The window background layering in applyDialogInsets is only applied on API 27 and above;
        // older devices keep the theme's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            applyDialogInsets(bottomSheetDialog);
        }
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.languageBottomSheet, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.languageList);
        confirmButton = (JdCustomTextView) rootView.findViewById(ResourceIds.confirmButton);
        // The arguments must contain "country", since equals is called on the value straight away
        // and again in the adapter.
        country = getArguments().getString("country");
        // Only "in" selects the India list variant; every other country code takes the second
        // branch.
        if (country.equals("in")) {
            setupLanguageList(true);
        } else {
            setupLanguageList(false);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Parses the embedded JSON array into LanguageItem objects, keeps the active ones in JSON
     * order and binds them to the grid. It needs recyclerView to be found already, so it must run
     * after inflation. With the two entries given, both active, the grid shows one row of two
     * cells.
     */
    public final void setupLanguageList(boolean indian) {
        languages = new ArrayList();
        if (indian) {
            List<LanguageItem> hinLang = new Gson().fromJson("[{\"ln\":\"en\",\"lang\":\"English\",\"lang_disp\":\"English\",\"active\":1,\"beta\":0},{\"ln\":\"hi\",\"lang\":\"हिंदी\",\"lang_disp\":\"Hindi\",\"active\":1,\"beta\":1}]",
                    new TypeToken<List<LanguageItem>>() {}.getType());
            for (LanguageItem language : hinLang) {
                // Entries whose active flag is anything other than 1 are left out of the list and
                // so can never be selected.
                if (1 == language.getActive()) {
                    languages.add(language);
                }
            }
        } else {
            List<LanguageItem> englishLang = new Gson().fromJson("[{\"ln\":\"en\",\"lang\":\"English\",\"lang_disp\":\"English\",\"active\":1,\"beta\":0},{\"ln\":\"hi\",\"lang\":\"हिंदी\",\"lang_disp\":\"Hindi\",\"active\":1,\"beta\":1}]",
                    new TypeToken<List<LanguageItem>>() {}.getType());
            for (LanguageItem language : englishLang) {
                if (1 == language.getActive()) {
                    languages.add(language);
                }
            }
        }
        adapter = new LanguageAdapter(this, getActivity(), languages);
        // Span count 2 lays out the languages two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(Justdialb2bApplication.getInstance(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the highlighted row in selectedPosition and performs the save-and-relaunch when the
     * confirm button is pressed.
     */
    public class LanguageAdapter extends RecyclerView.Adapter {
        public int selectedPosition;
        public Activity activity;
        public CountryLanguageSheet fragment;
        public ArrayList items;

        public LanguageAdapter(CountryLanguageSheet fragment, FragmentActivity activity, ArrayList languages) {
            // -1 means no row is chosen yet; the first bind may replace it with the row matching
            // the saved language.
            this.selectedPosition = -1;
            this.fragment = fragment;
            this.activity = activity;
            this.items = languages;
        }

        /**
         * Used when the running country did not change: the current city, area and state are
         * written back from their stored values, then the sheet is dismissed and MainActivity
         * restarted.
         */
        public final void saveLocationAndLaunch() {
            // Rewrites jd_user_city with its stored value, passing jd_maincity as the default for
            // when no city is stored.
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_maincity")));
            StringBuilder cityLog = new StringBuilder();
            cityLog.append("setLastAreaCity JD_RUNNING_CITY : ");
            cityLog.append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_area", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_area")));
            StringBuilder areaLog = new StringBuilder();
            areaLog.append("setLastAreaCity JD_RUNNING_AREA : ");
            areaLog.append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
            // jd_running_state takes jd_user_state, with the previous jd_running_state and then ""
            // as successive defaults.
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_running_state", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_state", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_state", "")));
            StringBuilder stateLog = new StringBuilder();
            stateLog.append("setLastAreaCity JD_RUNNING_STATE : ");
            stateLog.append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city"));
            Intent intent = new Intent(Justdialb2bApplication.getInstance(), MainActivity.class);
            // NEW_TASK together with CLEAR_TASK finishes the existing activities, so MainActivity
            // starts as the root of a new task and is built under the new locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("removefragment", true);
            // The dialog is dismissed before the activity switch so the sheet is not left open
            // over the task being cleared.
            if (CountryLanguageSheet.this.getDialog() != null) {
                CountryLanguageSheet.this.getDialog().dismiss();
            }
            CountryLanguageSheet.this.startActivity(intent);
            // overridePendingTransition must follow startActivity to apply to this transition.
            CountryLanguageSheet.this.getActivity().overridePendingTransition(AttrResIds.enterAnimation, AttrResIds.exitAnimation);
        }

        /**
         * Used when the chosen country equals the detected one: sends the current latitude and
         * longitude to the city service and stores the returned city and area, falling back to the
         * country's preset city on failure.
         */
        public void fetchLocationAndLaunch() {
            String latitude = String.valueOf(Justdialb2bApplication.getInstance().getCurrentLatitude());
            String longitude = String.valueOf(Justdialb2bApplication.getInstance().getCurrentLongitude());
            // enqueue is asynchronous, so the callbacks run after this method returns and the
            // fragment may be gone by then.
            new Retrofit.Builder().baseUrl("https://api.example/").addConverterFactory(new JsonConverterFactory()).client(HttpClientFactory.create()).build().create(CityService.class).fetchCity(latitude, longitude, 1).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable error) {
                    // If the fragment was detached while the request ran, getActivity would be
                    // null, so nothing is launched.
                    if (!CountryLanguageSheet.this.isAdded()) {
                        return;
                    }
                    Intent intent = new Intent(Justdialb2bApplication.getInstance(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("removefragment", true);
                    if (CountryLanguageSheet.this.getDialog() != null) {
                        CountryLanguageSheet.this.getDialog().dismiss();
                    }
                    CountryLanguageSheet.this.applyLocationAndLaunch(intent);
                    CountryLanguageSheet.this.getActivity().overridePendingTransition(AttrResIds.enterAnimation, AttrResIds.exitAnimation);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A null body leaves the preferences untouched and the sheet open, because
                    // nothing in this callback launches in that case.
                    JSONObject body = (JSONObject) response.body();
                    if (body != null) {
                        try {
                            // getString throws JSONException when "city" or "area" is missing; the
                            // catch below then skips the relaunch.
                            String city = body.getString("city");
                            String area = body.getString("area");
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", city);
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_maincity", city);
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", area);
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", area);
                            // The service reply gives only city and area, so the state keys are
                            // cleared rather than left from the previous location.
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_running_state", "");
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", area);
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", city);
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_state", "");
                            Intent intent = new Intent(Justdialb2bApplication.getInstance(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("removefragment", true);
                            if (CountryLanguageSheet.this.getDialog() != null) {
                                CountryLanguageSheet.this.getDialog().dismiss();
                            }
                            // The dismiss above happens regardless, but the relaunch only if the
                            // fragment is still attached to an activity.
                            if (CountryLanguageSheet.this.isAdded()) {
                                CountryLanguageSheet.this.startActivity(intent);
                                CountryLanguageSheet.this.getActivity().overridePendingTransition(AttrResIds.enterAnimation, AttrResIds.exitAnimation);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Applies the chosen language. Offline, it only shows a toast. If the code equals
         * user_lang it just closes the sheet; otherwise it stores the language, switches locale
         * and resources, records the running country, clears cached home data and relaunches
         * through one of three location paths.
         */
        public final void selectLanguage(LanguageItem languageItem, int position) {
            try {
                if (NetworkChecker.getInstance().isConnected(CountryLanguageSheet.this.getActivity())) {
                    // For India the choice goes into user_lang_ind even when it matches the
                    // current language, since onBindViewHolder reads that key to highlight rows
                    // for "in".
                    if (CountryLanguageSheet.this.country.equals("in")) {
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_lang_ind", languageItem.getLocaleCode());
                    }
                    // Example: user_lang "en" and English confirmed goes straight to the dismiss
                    // below; picking "hi" runs the full switch.
                    if (!AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_lang").equals(languageItem.getLocaleCode())) {
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_lang", languageItem.getLocaleCode());
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_lang_name", languageItem.getLanguageName());
                        // Besides the activity locale, the default Locale and the application
                        // resources are updated so strings loaded through the application context
                        // use the new language.
                        LocaleHelper.setLocale(CountryLanguageSheet.this.getActivity(), languageItem.getLocaleCode());
                        Locale locale = new Locale(languageItem.getLocaleCode());
                        Locale.setDefault(locale);
                        Configuration configuration = new Configuration();
                        configuration.locale = locale;
                        Justdialb2bApplication.getInstance().getResources().updateConfiguration(configuration, Justdialb2bApplication.getInstance().getResources().getDisplayMetrics());
                        // The previous running country is read before being overwritten so the
                        // comparison further down can tell whether the country changed.
                        String stringWithDefault = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "");
                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_running_country", CountryLanguageSheet.this.country);
                        // Removing the cached home tabs, tab list, cache city and placeholder
                        // forces the home screen to reload its data for the new language and
                        // country.
                        AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.homeTabKey);
                        AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.homeTabListKey);
                        AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.lastCacheCityKey);
                        AppPrefs.removeKey(Justdialb2bApplication.getInstance(), AppPrefs.homePagePlaceholderKey);
                        Intent intent = new Intent(Justdialb2bApplication.getInstance(), MainActivity.class);
                        // Three-way choice. Example: previous running country "in" and this sheet
                        // "us": if detected is "us" the location is looked up from coordinates; if
                        // detected is "in" the US preset city and state are applied. An unchanged
                        // country keeps the stored location.
                        if (AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "").equalsIgnoreCase(stringWithDefault)) {
                            AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_detected_country");
                            saveLocationAndLaunch();
                        } else if (AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_detected_country").equals(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country"))) {
                            AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_detected_country");
                            fetchLocationAndLaunch();
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_detected_country"));
                            sb.append(",,");
                            sb.append(AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_running_country"));
                            CountryLanguageSheet.this.applyLocationAndLaunch(intent);
                        }
                    } else {
                        // Reached when the confirmed language is already active: nothing is saved
                        // and the sheet simply closes.
                        CountryLanguageSheet.this.getDialog().dismiss();
                    }
                } else {
                    AppUtils.showBottomToast(CountryLanguageSheet.this.getActivity(), Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetConnection));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
            LanguageItem languageItem = (LanguageItem) this.items.get(position);
            if (1 == languageItem.getBeta()) {
                languageViewHolder.titleText.setText(languageItem.getLanguageName());
            } else {
                languageViewHolder.titleText.setText(languageItem.getLanguageName());
            }
            // A display name of English shows "Default" as the subtitle; any other language shows
            // its display name, for example Hindi under its native title.
            if (AppUtils.isNotBlankText(languageItem.getDisplayName()) && languageItem.getDisplayName().equalsIgnoreCase("English")) {
                languageViewHolder.subtitleText.setText("Default");
                languageViewHolder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                languageViewHolder.subtitleText.setText(languageItem.getDisplayName());
                languageViewHolder.subtitleText.setVisibility(View.VISIBLE);
            }
            // The saved code comes from user_lang, or for "in" from user_lang_ind with "en" as the
            // default.
            String languageCode = AppPrefs.getString(CountryLanguageSheet.this.getActivity(), "user_lang");
            if (CountryLanguageSheet.this.country.equals("in")) {
                languageCode = AppPrefs.getStringWithDefault(CountryLanguageSheet.this.getActivity(), "user_lang_ind", "en");
            }
            // Only applies while nothing is selected, so the first row matching the saved code
            // claims the highlight and later binds don't undo a user tap.
            if (this.selectedPosition == -1 && languageCode.equals(languageItem.getLocaleCode())) {
                this.selectedPosition = position;
            }
            // With a single language in the list it is preselected even when no saved code
            // matches.
            if (this.selectedPosition == -1 && this.items.size() == 1) {
                this.selectedPosition = 0;
            }
            // The selected row gets the blue title and selected drawables; every other row is
            // reset, which is needed because recycled holders keep the previous row's styling.
            if (position == this.selectedPosition) {
                languageViewHolder.titleText.setTextColor(Color.parseColor("#0076d7"));
                languageViewHolder.checkContainer.setBackground(Justdialb2bApplication.getInstance().getDrawable(DrawableIds.selectedLanguageBackground));
                languageViewHolder.iconView.setImageDrawable(Justdialb2bApplication.getInstance().getDrawable(DrawableIds.selectedLanguageIcon));
            } else {
                languageViewHolder.titleText.setTextColor(Color.parseColor("#414e5a"));
                languageViewHolder.checkContainer.setBackground(Justdialb2bApplication.getInstance().getDrawable(DrawableIds.languageBackground));
                languageViewHolder.iconView.setImageDrawable(Justdialb2bApplication.getInstance().getDrawable(DrawableIds.languageIcon));
            }
            languageViewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped row's bind position and rebinds all rows so exactly one
                    // shows as selected.
                    LanguageAdapter.this.selectedPosition = position;
                    LanguageAdapter.this.notifyDataSetChanged();
                }
            });
            // The listener is replaced on every bind, but each version reads the adapter's current
            // selectedPosition, so the last one set behaves the same as any other.
            CountryLanguageSheet.this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LanguageAdapter languageAdapter = LanguageAdapter.this;
                    // nothing chosen yet
                    if (languageAdapter.selectedPosition == -1) {
                        return;
                    }
                    languageAdapter.selectLanguage((LanguageItem) languageAdapter.items.get(LanguageAdapter.this.selectedPosition), LanguageAdapter.this.selectedPosition);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Rows are inflated with the application instance as context.
            return new LanguageViewHolder(LayoutInflater.from(Justdialb2bApplication.getInstance()).inflate(LayoutIds.languageRow, viewGroup, false));
        }
    }

    /**
     * Caches the row's views once so onBindViewHolder does not search for them on every bind.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView iconView;
        public RelativeLayout rowLayout;
        public TextView subtitleText;
        public TextView titleText;

        public FrameLayout checkContainer;

        public LanguageViewHolder(View view) {
            super(view);
            titleText = view.findViewById(ResourceIds.languageTitle);
            subtitleText = view.findViewById(ResourceIds.languageSubtitle);
            iconView = view.findViewById(ResourceIds.languageIcon);
            rowLayout = view.findViewById(ResourceIds.languageRowLayout);
            checkContainer = view.findViewById(ResourceIds.languageCheckContainer);
        }

    }

    /**
     * Gives the dialog window a two-layer background whose second layer starts at the screen
     * height measured from the default display. On a 2340-pixel-tall screen that layer begins at
     * y=2340. Any exception is ignored so the dialog still shows with its default background.
     */
    public final void applyDialogInsets(Dialog dialog) {
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics minimumBottomSheet = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(minimumBottomSheet);
                GradientDrawable backgroundDrawable = new GradientDrawable();
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, gradientDrawable});
                // push the second layer below the visible screen height
                layerDrawable.setLayerInsetTop(1, minimumBottomSheet.heightPixels);
                window.setBackgroundDrawable(layerDrawable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets a preset city and state for the sheet's country, mirrors them into the user keys and
     * starts the given intent as a fresh task. Country codes other than the five listed skip the
     * presets and only mirror whatever is already stored.
     */
    public final void applyLocationAndLaunch(Intent intent) {
        if (country.equals("in")) {
            AppPrefs.putString(getActivity(), "jd_user_city", "Mumbai");
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_maincity", "Mumbai");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_running_state", "");
        } else if (country.equals("us")) {
            AppPrefs.putString(getActivity(), "jd_user_city", "New York");
            AppPrefs.putString(getActivity(), "jd_maincity", "New York");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_running_state", "NY");
        } else if (country.equals("uk")) {
            AppPrefs.putString(getActivity(), "jd_user_city", "London");
            AppPrefs.putString(getActivity(), "jd_maincity", "London");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            // Example: "uk" gives city London with state "LND", and the lines below copy LND into
            // jd_user_state.
            AppPrefs.putString(getActivity(), "jd_running_state", "LND");
        } else if (country.equals("ca")) {
            AppPrefs.putString(getActivity(), "jd_user_city", "Toronto");
            AppPrefs.putString(getActivity(), "jd_maincity", "Toronto");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_running_state", "ON");
        } else if (country.equals("uae")) {
            AppPrefs.putString(getActivity(), "jd_user_city", "Dubai");
            AppPrefs.putString(getActivity(), "jd_maincity", "Dubai");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_user_area", "");
            AppPrefs.putString(getActivity(), "jd_running_state", "DU");
        }
        // The values just written through the activity are read back and written again through the
        // application instance, with "" as the default when a key is unset; jd_user_state takes
        // the running state.
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_area", AppPrefs.getStringWithDefault(getActivity(), "jd_user_area", ""));
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_city", AppPrefs.getStringWithDefault(getActivity(), "jd_user_city", ""));
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_user_state", AppPrefs.getStringWithDefault(getActivity(), "jd_running_state", ""));
        // new task, clearing the existing one
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same "removefragment" extra as the other launch paths is added, so MainActivity
        // receives the same extra whichever path starts it.
        intent.putExtra("removefragment", true);
        startActivity(intent);
    }
}
