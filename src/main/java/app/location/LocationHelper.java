/*
 * Gets the device location and turns coordinates into a city through an HTTP lookup.
 * showSettingDialog prepares a balanced-power request, checks it against the device settings and
 * hands success to SettingsSuccessListener. That listener starts the chain that eventually calls
 * saveLocation and one of the fetchCity methods. The three fetch methods each build a Retrofit
 * CityService, send one query and answer the caller through LocationCallbacks, writing parsed
 * coordinates into the application object. The singleton's request and settings client are shared
 * with those listeners, which clear them once a location arrives.
 */
package app.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentSender;
import android.location.Location;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;
import com.selraren.android.network.NetworkReceiver;

import app.common.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.google.android.gms.common.api.ResolvableApiException;

import java.util.Locale;

import app.network.HttpClientFactory;
import app.network.JsonConverterFactory;
import app.network.NetworkChecker;

import org.json.JSONObject;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

/**
 * Singleton that checks the location settings, obtains the device location
 * and resolves the city for it.
 */
public class LocationHelper {

    /**
     * Created lazily by getInstance. The listener chain reaches a helper through
     * SettingsSuccessListener.helper, not through this field.
     */
    public static LocationHelper instance;

    /**
     * Built by createLocationRequest and read by LocationRetryTask when it starts updates.
     * Listeners set it to null once a location is obtained, so showSettingDialog must rebuild it
     * before each use.
     */
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    public SettingsClient settingsClient;
    public Dialog dialog;

    /**
     * Reset to 0 by SettingsSuccessListener each time the settings check succeeds.
     */
    public int attempts = 0;

    /**
     * This and the two static setters below let the listener classes read or clear the shared
     * request and client.
     */
    public static LocationRequest getLocationRequest(LocationHelper helper) {
        return helper.locationRequest;
    }

    public static void setLocationRequest(LocationHelper helper, LocationRequest request) {
        helper.locationRequest = request;
    }

    public static void setSettingsClient(LocationHelper helper, SettingsClient client) {
        helper.settingsClient = client;
    }

    /**
     * Synchronized so that two threads calling at once cannot create two helpers.
     */
    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    // ===========================================================
    // City lookup
    // ===========================================================

    /**
     * Fetch city from coordinates. When called from MainActivity the result
     * is also stored in the preferences.
     */
    public static void fetchCityFromLocation(final Activity activitys,
                                             final Location location,
                                             final LocationCallbacks callbacks) {

        // Without a connection no request is made and onLocationError is reported at once. When
        // connected, location must be non-null, because its coordinates are read next.
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {

            // Uses Double.toString, so 19.076 is sent as "19.076", but a value under 0.001 in
            // magnitude, such as 0.0001, is sent as "1.0E-4".
            String lat = location.getLatitude() + "";
            String lng = location.getLongitude() + "";

            // A new Retrofit client and service are built on every call. The JSON converter
            // delivers the body as a JSONObject.
            CityService service = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/")
                    .addConverterFactory(new JsonConverterFactory())
                    .client(HttpClientFactory.createDefaultClient())
                    .build()
                    .create(CityService.class);

            // The response is handled asynchronously; a null body reports onLocationError.
            service.fetchCity(lat, lng, 1).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Retrofit leaves the body null for a non-2xx status, so such a response also
                    // ends in onLocationError.
                    JSONObject object = (JSONObject) response.body();
                    if (object != null) {
                        // Missing city, area or state keys become empty strings rather than null,
                        // so onCityResolved always gets non-null text.
                        String jdMainCity = object.optString("city", "");
                        String jdMainArea = object.optString("area", "");
                        object.optString("coun");
                        object.optString("coun");
                        String jd_state_binder = object.optString("state", "");
                        // optString without a fallback also gives an empty string for a missing
                        // key, which makes parseDouble throw below.
                        String xlat = object.optString("xlat");
                        String xlong = object.optString("xlon");

                        // Preferences are written only when the caller is MainActivity. Other
                        // activities and a null activity just get the callback.
                        if (activitys != null && activitys instanceof MainActivity) {
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_maincity", jdMainCity);
                            // A country is stored only when "coun" is non-blank. It is trimmed and
                            // lower-cased in the default locale, so " Abc " is saved as "abc". A
                            // blank value leaves the earlier stored country in place.
                            if (!object.optString("coun", "").trim().isEmpty()) {
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_detected_country",
                                        object.optString("coun").trim().toLowerCase(Locale.getDefault()));
                            }
                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_detected_area", jdMainArea);
                            if (!object.optString("coun", "").trim().isEmpty()) {
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_running_country",
                                        object.optString("coun").trim().toLowerCase(Locale.getDefault()));
                            }
                        }

                        // Both coordinates share one try. If xlat fails to parse, neither
                        // coordinate is updated; a bad xlon after a good xlat updates only the
                        // latitude. The failure is ignored and the callback still runs.
                        try {
                            Justdialb2bApplication.getInstance().setCurrentLatitude(Double.parseDouble(xlat));
                            Justdialb2bApplication.getInstance().setCurrentLongitude(Double.parseDouble(xlong));
                        } catch (Exception ignored) {}

                        if (callbacks != null) {
                            callbacks.onCityResolved(location, jdMainCity, jdMainArea, jd_state_binder);
                        }
                    } else if (callbacks != null) {
                        callbacks.onLocationError();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A network error, or a failure building the request or converting the body,
                    // also ends in onLocationError.
                    if (callbacks != null) {
                        callbacks.onLocationError();
                    }
                }
            });

        } else {
            if (callbacks != null) {
                callbacks.onLocationError();
            }
        }
    }

    /**
     * Fetch city from coordinates in Fragment context.
     */
    public static void fetchCityFromFragment(final Fragment fragment,
                                             final Location location,
                                             final LocationCallbacks callbacks) {

        // Same query, parsing and error rules as fetchCityFromLocation, except that no preferences
        // are written whatever the caller.
        if (NetworkChecker.getInstance().isConnected(Justdialb2bApplication.getInstance())) {

            String lat = location.getLatitude() + "";
            String lng = location.getLongitude() + "";

            CityService service = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/")
                    .addConverterFactory(new JsonConverterFactory())
                    .client(HttpClientFactory.createDefaultClient())
                    .build()
                    .create(CityService.class);

            service.fetchCity(lat, lng, 1).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    JSONObject object = (JSONObject) response.body();
                    if (object != null) {
                        String jdMainCity = object.optString("city", "");
                        String jdMainArea = object.optString("area", "");
                        object.optString("coun");
                        object.optString("coun");

                        String jd_state_binder = object.optString("state", "");
                        String xlat = object.optString("xlat");
                        String xlong = object.optString("xlon");

                        // Same shared try as above: a bad xlat leaves both stored coordinates
                        // unchanged.
                        try {
                            Justdialb2bApplication.getInstance().setCurrentLatitude(Double.parseDouble(xlat));
                            Justdialb2bApplication.getInstance().setCurrentLongitude(Double.parseDouble(xlong));
                        } catch (Exception ignored) {}

                        if (callbacks != null) {
                            callbacks.onCityResolved(location, jdMainCity, jdMainArea, jd_state_binder);
                        }
                    } else if (callbacks != null) {
                        callbacks.onLocationError();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (callbacks != null) {
                        callbacks.onLocationError();
                    }
                }
            });

        } else {
            if (callbacks != null) {
                callbacks.onLocationError();
            }
        }
    }

    /**
     * Fetch city using IP-based detection and store it in the preferences.
     */
    public static void detectCityOnStart(final Activity activity, final LocationCallbacks callbacks) {

        // Connectivity is checked against the passed activity, which is also used for the
        // preference writes, so activity must be non-null.
        if (NetworkChecker.getInstance().isConnected(activity)) {

            // No position is known here, so empty coordinates are sent together with the ipdetect
            // flag "1".
            String lat = "";
            String lng = "";

            CityService service = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/")
                    .addConverterFactory(new JsonConverterFactory())
                    .client(HttpClientFactory.createDefaultClient())
                    .build()
                    .create(CityService.class);

            service.fetchCityByIp(lat, lng, "1").enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    JSONObject object = (JSONObject) response.body();
                    if (object != null) {
                        String jdMainCity = object.optString("city", "");
                        object.optString("coun");
                        String jdMainArea = object.optString("area", "");

                        // Preferences are written whatever the activity type. City and area
                        // overwrite earlier values even when empty, while the country keys change
                        // only on a non-blank "coun".
                        AppPrefs.putString(activity, "jd_maincity", jdMainCity);
                        if (!object.optString("coun", "").trim().isEmpty()) {
                            AppPrefs.putString(activity, "jd_detected_country",
                                    object.optString("coun").trim().toLowerCase(Locale.getDefault()));
                        }
                        AppPrefs.putString(activity, "jd_detected_area", jdMainArea);
                        if (!object.optString("coun", "").trim().isEmpty()) {
                            AppPrefs.putString(activity, "jd_running_country",
                                    object.optString("coun").trim().toLowerCase(Locale.getDefault()));
                        }
                        object.optString("coun");
                        String jd_state_binder = object.optString("state", "");
                        String xlat = object.optString("xlat");
                        String xlong = object.optString("xlon");
                        // Each coordinate is parsed on its own and only when non-blank. Unlike
                        // fetchCityFromLocation, a missing xlon does not stop xlat from being
                        // stored.
                        try {
                            if (xlat != null && !xlat.trim().isEmpty()) {
                                Justdialb2bApplication.getInstance().setCurrentLatitude(Double.parseDouble(xlat));
                            }
                        } catch (Exception ignored) {}

                        try {
                            if (xlong != null && !xlong.trim().isEmpty()) {
                                Justdialb2bApplication.getInstance().setCurrentLongitude(Double.parseDouble(xlong));
                            }
                        } catch (Exception ignored) {}

                        if (callbacks != null) {
                            // No device location exists on this path, so listeners must accept a
                            // null location in onCityResolved.
                            callbacks.onCityResolved(null, jdMainCity, jdMainArea, jd_state_binder);
                        }
                    } else if (callbacks != null) {
                        callbacks.onLocationError();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (callbacks != null) {
                        callbacks.onLocationError();
                    }
                }
            });

        } else {
            if (callbacks != null) {
                callbacks.onLocationError();
            }
        }
    }

    // ===========================================================
    // Location settings
    // ===========================================================

    public final void createLocationRequest() {
        // Asks for updates every 500 ms with no minimum movement, and lets the provider batch
        // results for at most 1000 ms.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(500L);
        locationRequest.setSmallestDisplacement(0);
        try {
            // Whichever branch runs, and even if reading the network type throws, the priority
            // ends as balanced power accuracy.
            if (NetworkReceiver.networkType != null && NetworkReceiver.networkType.equalsIgnoreCase("wifi")) {
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            } else {
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            }
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        } catch (Exception e) {
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
        locationRequest.setMaxWaitTime(1000L);
    }

    /**
     * Wraps the current locationRequest, so createLocationRequest has to run first;
     * showSettingDialog keeps that order.
     */
    public final void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    /**
     * Prepares the location request and checks the location settings,
     * then fetches the device location.
     */
    public void showSettingDialog(final Activity activity,
                                  final Fragment fragment,
                                  final int requestCode,
                                  final LocationCallbacks callbacks) {
        new StringBuilder().append("showSettingDialogNew====").append(fragment).append(" requestCode  ==").append(requestCode);
        // The settings client and both requests are rebuilt on every call, because the listener
        // chain clears them after each successful location.
        settingsClient = LocationServices.getSettingsClient(activity);
        new StringBuilder().append("showSettingDialogNew====").append(fragment).append(" requestCode  ==").append(requestCode);
        createLocationRequest();
        buildSettingsRequest();
        checkLocationSettings(activity, fragment, requestCode, callbacks);
    }

    /**
     * Check location settings and resolve if needed.
     */
    public void checkLocationSettings(final Activity activity,
                                       final Fragment fragment,
                                       final int requestCode,
                                       final LocationCallbacks callbacks) {

        // Both listeners are bound to activity, so the Tasks API drops them if that activity stops
        // before the check completes. The same activity is passed as both the location activity
        // and the host activity of SettingsSuccessListener.
        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(activity, new SettingsSuccessListener(this, requestCode, activity, activity, fragment, callbacks))
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // No LocationCallbacks method is called on this path. The outcome of a
                        // resolution arrives with requestCode in the fragment's or activity's
                        // result handler instead.
                        dismissDialog();
                        // The cast expects the settings task to fail with an ApiException, which
                        // carries the status code.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // Going through the fragment delivers the result with
                                    // requestCode to that fragment; without a fragment, the
                                    // activity receives it. If the intent cannot be sent, nothing
                                    // is shown and no callback fires.
                                    if (fragment != null) {
                                        fragment.startIntentSenderForResult(rae.getResolution().getIntentSender(),
                                                requestCode, null, 0, 0, 0, null);
                                    } else {
                                        rae.startResolutionForResult(activity, requestCode);
                                    }
                                } catch (IntentSender.SendIntentException sie) {
                                }
                                break;
                            // Settings that cannot be changed from the app only produce a long
                            // toast. Any other status code is ignored.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Hides the application's progress dialog, and this helper's dialog if it is showing. Any
     * exception is swallowed, so dismissal never interrupts the location flow.
     */
    public void dismissDialog() {
        try {
            Justdialb2bApplication.getInstance().dismissProgressDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Copies one location into both the current and the last coordinate slots of the application
     * object. A null location changes nothing.
     */
    public void saveLocation(Location location) {
        if (location != null) {
            try {
                Justdialb2bApplication.getInstance().setCurrentLatitude(location.getLatitude());
                Justdialb2bApplication.getInstance().setCurrentLongitude(location.getLongitude());
                Justdialb2bApplication.getInstance().setLastLatitude(location.getLatitude());
                Justdialb2bApplication.getInstance().setLastLongitude(location.getLongitude());
            } catch (Exception ignored) {}
        }
    }
}
