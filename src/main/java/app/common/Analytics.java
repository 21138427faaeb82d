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

/**
 * Process-wide singleton, created lazily inside a synchronized getter.
 */
public class Analytics implements ResponseListener {

    public static Analytics instance;
    public static synchronized Analytics getInstance() {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public static String callRequestCode = "call_requestcode";
    /**
     * Builds a new Retrofit and ApiCall on every call; callers may keep and reuse the result.
     */
    public static ApiCall createApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://t.mobile-api.example/php/")
                .addConverterFactory(new JsonConverterFactory())
                .client(HttpClientFactory.createDefaultClient())
                .build();
        return retrofit.create(ApiCall.class);
    }


    public void requestCallDetails(ApiCall api, LinkedHashMap<String, String> params, final ResponseListener myListener, final String requestCode, int method) {
        LinkedHashMap<String, String> searchParam = AppUtils.addCommonParams(params);
        // The userId pref key is "jd_user_udid" joined with the running country, which defaults to
        // "in". The userId defaults to "" when unset.
        searchParam.put("userId", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), AppUtils.concat("jd_user_udid", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in")), ""));
        Call call = api.h(searchParam);
        new StringBuilder().append("response url:").append(searchParam);
        // On success the listener gets the body with the original params, not searchParam.
        // Exceptions are printed and swallowed, and on failure the listener gets only requestCode.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject responseObject;
                new StringBuilder().append("Marlo call details response url:").append(response.raw());
                app.common.Logger.logMessage("response url:" + call.request().url()+" " + response.raw());
                try {
                    responseObject = response.body();
                    myListener.onSuccess(responseObject, requestCode, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                myListener.onFailure2(requestCode);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject response, String requestCode, LinkedHashMap<String, String> params) {
        // requestCode must be non-null, because equals is called on it.
        if(requestCode.equals(Analytics.callRequestCode)){
            new StringBuilder().append("json===").append(response);
        }
    }

    @Override
    public void onFailure2(String requestCode) {

    }
}
