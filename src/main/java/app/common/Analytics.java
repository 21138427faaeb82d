/*
 * Sends call-detail requests to a remote endpoint through Retrofit and hands the outcome to a
 * ResponseListener. A caller takes the shared instance, gets an ApiCall from createApi or one of
 * its alias getters, then calls requestCallDetails or an alias with a parameter map and a request
 * code. The request runs asynchronously. The listener then gets onSuccess with the body, the
 * request code and the caller's map, or onFailure with the request code. The class is itself a
 * ResponseListener, and its own onSuccess looks only at the shared request code.
 */
package app.common;

import com.selraren.android.Justdialb2bApplication;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.network.ApiCall;
import app.network.HttpClientFactory;
import app.network.JsonConverterFactory;
import app.network.ResponseListener;
import app.resources.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Analytics implements ResponseListener {

    /**
     * Created on the first getInstance call; getInstance is synchronized, so two threads making
     * that first call still end up with one object.
     */
    public static Analytics instance;
    public static synchronized Analytics getInstance() {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    /**
     * The alias fields below copy this value when the class initialises, so reassigning
     * callRequestCode later leaves them holding the old string.
     */
    public static String callRequestCode = "call_requestcode";
    /**
     * The screens name the call-tracking request code by their own words; all are the one code.
     */
    public static String eventType = callRequestCode, trackTag = callRequestCode, screenNameKey = callRequestCode,
            requestTag = callRequestCode, defaultEventType = callRequestCode, trackingType = callRequestCode,
            trackingTag = callRequestCode, trackingRequestCode = callRequestCode, trackType = callRequestCode,
            sourceTag = callRequestCode, eventCategory = callRequestCode, callTrackingId = callRequestCode,
            callRequestTag = callRequestCode, callEvent = callRequestCode, TRACKING_TAG = callRequestCode,
            TAG = callRequestCode, REQUEST_TYPE = callRequestCode, HOME_TAG = callRequestCode, CALL_CLICK_KEY = callRequestCode;

    public static Analytics get() {
        return getInstance();
    }

    /**
     * Names the screens use for createApi.
     */
    public static ApiCall getTrackingUrl() { return createApi(); }
    public static ApiCall getScreenName() { return createApi(); }
    public static ApiCall getEndpoint() { return createApi(); }
    public static ApiCall trackingId() { return createApi(); }
    public static ApiCall getTrackUrl() { return createApi(); }
    public static ApiCall getRequestUrl() { return createApi(); }
    public static ApiCall getApi() { return createApi(); }
    public static ApiCall getTrackingKey() { return createApi(); }
    public static ApiCall getCategory() { return createApi(); }
    public static ApiCall getEventName() { return createApi(); }
    public static ApiCall getSource() { return createApi(); }
    public static ApiCall getUrl() { return createApi(); }
    /**
     * Builds a new Retrofit instance on every call, with the JSON converter and the client from
     * HttpClientFactory; every alias getter above returns this method's result.
     */
    public static ApiCall createApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://t.mobile-api.example/php/")
                .addConverterFactory(new JsonConverterFactory())
                .client(HttpClientFactory.createDefaultClient())
                .build();
        return retrofit.create(ApiCall.class);
    }


    /**
     * requestCode is handed back unchanged to the listener, so one listener can tell several
     * concurrent requests apart.
     */
    public void requestCallDetails(ApiCall api, LinkedHashMap<String, String> params, final ResponseListener myListener, final String requestCode, int method) {
        LinkedHashMap<String, String> searchParam = AppUtils.addCommonParams(params);
        // The user id is stored per country: the preference key is AppUtils.concat of the prefix
        // and the running country, which defaults to "in". With no stored id the parameter is sent
        // as an empty string, not left out.
        searchParam.put("userId", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")), ""));
        Call<JSONObject> call = api.getCallDetails(searchParam);
        new StringBuilder().append("response url:").append(searchParam);
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so listeners may touch views.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject responseObject;
                new StringBuilder().append("Marlo call details response url:").append(response.raw());
                app.common.Logger.logMessage("response url:" + call.request().url()+" " + response.raw());
                try {
                    // An HTTP status outside the 2xx range counts as failure and reaches only
                    // onFailure; the body is not read.
                    if (!response.isSuccessful()) {
                        myListener.onFailure(requestCode);
                        return;
                    }
                    responseObject = response.body();
                    // A 2xx response reaches onSuccess even when the converted body is null.
                    myListener.onSuccess(responseObject, requestCode, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network errors, cancellation and converter failures all arrive here, and the
                // listener learns only the request code.
                myListener.onFailure(requestCode);
            }
        });
    }

    /**
     * Names the screens use for requestCallDetails.
     */
    public void track(ApiCall api, LinkedHashMap params, ResponseListener listener, String requestCode, int method) { requestCallDetails(api, params, listener, requestCode, method); }
    public void trackEvent(ApiCall api, LinkedHashMap params, ResponseListener listener, String requestCode, int method) { requestCallDetails(api, params, listener, requestCode, method); }
    public void sendRequest(ApiCall api, LinkedHashMap params, ResponseListener listener, String requestCode, int method) { requestCallDetails(api, params, listener, requestCode, method); }
    public void logEvent(ApiCall api, LinkedHashMap params, ResponseListener listener, String requestCode, int method) { requestCallDetails(api, params, listener, requestCode, method); }
    public void sendEvent(ApiCall api, LinkedHashMap params, ResponseListener listener, String requestCode, int method) { requestCallDetails(api, params, listener, requestCode, method); }
    public void sendTracking(ApiCall api, LinkedHashMap params, ResponseListener listener, String requestCode, int method) { requestCallDetails(api, params, listener, requestCode, method); }
    public void send(ApiCall api, LinkedHashMap params, ResponseListener listener, String requestCode, int method) { requestCallDetails(api, params, listener, requestCode, method); }

    /**
     * Used when Analytics is passed as its own listener; requestCode must be non-null, since
     * equals is called on it.
     */
    @Override
    public void onSuccess(JSONObject response, String requestCode, LinkedHashMap params) {
        if(requestCode.equals(Analytics.callRequestCode)){
            new StringBuilder().append("json===").append(response);
        }
    }

    @Override
    public void onFailure(String requestCode) {

    }
}
