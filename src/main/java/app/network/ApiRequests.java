/*
 * Issues the app's HTTP requests and hands each result to a ResponseListener as onSuccess(json,
 * name, params) or onFailure(name), where the name lets one listener tell replies apart. Three
 * transports are used. Retrofit calls are enqueued with callbacks. RxJava observables run on the
 * io scheduler, are observed on the main thread and are kept in the shared disposables set. Volley
 * requests carry auth headers and join the application queue under a tag. Most paths first merge
 * common params through AppUtils.addCommonParams. For calls, dialVirtualNumber requests an
 * allocated number, callWithResult dials it when present, and callByName dials or lists the
 * account's own numbers as the fallback.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import app.filter.EnquiryRequest;
import app.filter.FilterEntry;

import app.common.AppPrefs;
import app.common.Analytics;
import app.common.Logger;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;


import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.CallModelData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;

/**
 * One shared instance serves every screen. The request methods keep their data in locals and
 * listener closures, so the only fields shared across calls are instance, disposables and
 * activity.
 */
public class ApiRequests {

    /**
     * Created on the first getInstance call and returned on every later one. Because it is public
     * and static, it can also be read or replaced directly.
     */
    public static ApiRequests instance;
    /**
     * Each RxJava-based fetch adds its subscription here, so disposing or clearing this set stops
     * their pending deliveries together. The set lives as long as the singleton does.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Synchronized so two threads reaching the null check together cannot each build an instance.
     * After the first call it only returns the stored one.
     */
    public static synchronized ApiRequests getInstance() {
        if (instance == null) {
            instance = new ApiRequests();
        }
        return instance;

    }

    /**
     * Enqueues the category call with the caller's params plus the common ones. Retrofit calls
     * onFailure for transport errors and onResponse for any HTTP reply, so an error status still
     * reaches onSuccess, usually with a null body. The listener receives the params argument, not
     * the merged map that was sent.
     */
    public void fetchCategory(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name, int retrycount) {

        // The map returned by addCommonParams is the one that is sent. Keep using params, not this
        // map, for what goes back to the listener.
        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        // The raw Callback makes body() an Object. The cast assumes the converter yields a
        // JSONObject; any other type throws ClassCastException inside the try, and the listener is
        // then not called at all.
        apiCall.category(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // Only transport-level failures such as no connection, a timeout or a cancel
                // arrive here. The Throwable is dropped and only the name is reported.
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.raw().protocol();
                response.raw().message();
                try {
                    // An exception thrown by the listener is caught and printed, so it cannot
                    // escape the Retrofit callback.
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Same flow as fetchCategory, against the company endpoint. The merged params are sent, the
     * caller's params are echoed to the listener, and transport errors go to onFailure.
     */
    public void fetchCompany(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name, int retrycount) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.company(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.raw().protocol();
                response.raw().message();
                try {
                    // A null body from an error status is passed on as null, so the listener must
                    // handle that case.
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the fixed query for the inbox count and hands it to fetchInboxLeads, which appends it
     * to the URL and sends a GET. The tag joins a fixed word, a dollar sign and the running
     * country; with the default this gives "newinboxcount$in". A new count request therefore
     * cancels a pending one for the same country only.
     */
    public void fetchInboxCount(ResponseListener delegate) {
        // Falls back to "in" when no running country is stored. The value only shapes the tag.
        String running_country = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
        LinkedHashMap<String, String> mHashMap = new LinkedHashMap<>();
        // Uses the stored lead time, or the current time in milliseconds when none is stored.
        // fetchInboxLeads reads the same pref again for leadcount.
        mHashMap.put("leadtime", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "INBOX_LEAD_TIME", String.valueOf(System.currentTimeMillis())));
        mHashMap.put("version", "243");
        mHashMap.put("wap", "21");
        mHashMap.put("source", "21");
        mHashMap.put("native", "1");
        mHashMap.put("mobtyp", "21");
        // Goes through getInstance(), which returns this same singleton. The retry count of -1 is
        // passed on unchanged.
        getInstance().fetchInboxLeads("https://win.portal.example/10aug2016/leadscount.php?", mHashMap, delegate, "newinboxcount" + "$" + running_country, -1);
    }

    /**
     * Takes a raw LinkedHashMap, so callers may pass any map type. The merged map is sent and the
     * raw params reach the listener.
     */
    public void fetchAutosuggest(ApiCall apiCall, LinkedHashMap params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.autosuggest(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Logs the final request URL, including its query parameters, before delivering.
                Logger.log("Marlo here autosuggest " + response.raw().request().url());
                response.raw().protocol();
                response.raw().message();
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches detail data. Unlike most of its siblings, an exception from the cast or the listener
     * is swallowed without printing anything.
     */
    public void fetchDetailCall(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name, int retrycount) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.detailCall(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    new StringBuilder().append("detail page api call 1 ").append(response.raw().request().url());

                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Collects every phone number stored on the request's account entry. It dials directly when
     * there is exactly one number and shows a chooser when there are two or more; with none,
     * nothing happens. Numbers are gathered in a fixed order: value as virtual numbers, type as
     * toll-free, label as contacts, mode as mobiles. The whole body sits in one try, so a null
     * account or activity ends in a logged message rather than a crash.
     */
    public final void callByName(EnquiryRequest call_request, Activity activity) {

        try {
            Logger.log("Marlo here callByName " + activity);
            ArrayList<CallModelData> phoneNumberList = new ArrayList<CallModelData>();
            FilterEntry phoneDetail = null;
            // If getAccount returns null, the first getValue throws and control jumps to the outer
            // catch.
            phoneDetail = call_request.getAccount();
            // Each field is a comma-separated list. Blank pieces are skipped, but kept pieces are
            // stored untrimmed. For value "111, ,222", split gives "111", " " and "222", so two
            // virtual-number entries, "111" and "222", are added.
            if (phoneDetail.getValue() != null && phoneDetail.getValue().trim().length() > 0) {
                String[] vNumbers = phoneDetail.getValue().split(",");
                if (vNumbers != null && vNumbers.length > 0) {
                    for (String number : vNumbers) {
                        if (number.trim().length() > 0) {

                            // Every entry carries the request's doc id and company name, so
                            // tracking and the chooser can show which business is dialed.
                            CallModelData data = new CallModelData();
                            data.setPhoneNumber(number);
                            data.setNumberType(CallModelData.PHONE_TYPE_VNUMBER);
                            data.setContractId(call_request.getDocId());
                            data.setContractName(call_request.getCompanyName());
                            phoneNumberList.add(data);
                        }
                    }
                }
            }

            // The type field is read as toll-free numbers, with the same split and blank rule as
            // above.
            if (phoneDetail.getType() != null && phoneDetail.getType().trim().length() > 0) {

                String[] vNumbers = phoneDetail.getType().split(",");
                if (vNumbers != null && vNumbers.length > 0) {

                    for (String number : vNumbers) {
                        if (number.trim().length() > 0) {

                            CallModelData data = new CallModelData();
                            data.setPhoneNumber(number);
                            data.setNumberType(CallModelData.PHONE_TYPE_TOLLFREE);
                            data.setContractId(call_request.getDocId());
                            data.setContractName(call_request.getCompanyName());
                            phoneNumberList.add(data);
                        }
                    }
                }
            }

            // The label field is read as contact numbers, with the same split and blank rule.
            if (phoneDetail.getLabel() != null && phoneDetail.getLabel().trim().length() > 0) {

                String[] vNumbers = phoneDetail.getLabel().split(",");
                if (vNumbers != null && vNumbers.length > 0) {

                    for (String number : vNumbers) {
                        if (number.trim().length() > 0) {

                            CallModelData data = new CallModelData();
                            data.setPhoneNumber(number);
                            data.setNumberType(CallModelData.PHONE_TYPE_CONTACT);
                            data.setContractId(call_request.getDocId());
                            data.setContractName(call_request.getCompanyName());
                            phoneNumberList.add(data);
                        }
                    }
                }
            }

            // The mode field is read as mobile numbers. Because it is read last, these appear at
            // the end of the list shown to the user.
            if (phoneDetail.getMode() != null && phoneDetail.getMode().trim().length() > 0) {

                String[] vNumbers = phoneDetail.getMode().split(",");
                if (vNumbers != null && vNumbers.length > 0) {

                    for (String number : vNumbers) {
                        if (number.trim().length() > 0) {

                            CallModelData data = new CallModelData();
                            data.setPhoneNumber(number);
                            data.setNumberType(CallModelData.PHONE_TYPE_MOBILE);
                            data.setContractId(call_request.getDocId());
                            data.setContractName(call_request.getCompanyName());
                            phoneNumberList.add(data);
                        }
                    }
                }
            }

            // With a single number the dialer opens at once. The tracking below runs after
            // startActivity, so a failure in it cannot stop the dial.
            if (phoneNumberList.size() == 1) {
                // call the number directly

                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the dialer with the number and the user still presses
                // call, so no call permission is needed.
                intent.setData(Uri.parse("tel:" + phoneNumberList.get(0).getPhoneNumber()));
                // NEW_TASK lets the intent start even when the activity passed in is not the one
                // in front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Each tracking step has its own try, so a failure in one does not skip the others
                // or the SMS link step.
                try {
                    LinkedHashMap<String, String> mHashMap = new LinkedHashMap();
                    // The event is "VN_Calls" when the single number came from the value field,
                    // otherwise "Non_VN_Calls". When the region code is non-blank, "_" and the
                    // code are appended, so region "R" gives "VN_Calls_R".
                    String event = "Non_VN_Calls";
                    if (phoneNumberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER)) {
                        event = "VN_Calls";
                    }
                    String region = Justdialb2bApplication.getInstance().getRegionCode();
                    if (null != region && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                        event += "_" + Justdialb2bApplication.getInstance().getRegionCode();
                    }
                    mHashMap.put("event", event);
                    // The referrer joins AppUtils.genType and the from-page with an underscore,
                    // and ll repeats the from-page.
                    mHashMap.put("referrer", AppUtils.genType + "_" + call_request.getFrmPage());
                    mHashMap.put("ll", call_request.getFrmPage());
                    AppUtils.addCommonParams(mHashMap);
                    Justdialb2bApplication.getInstance().logFirebaseEvent(activity, mHashMap, event);
                } catch (Exception e) {

                }
                try {
                    HashMap<String, String> mHashMap = new HashMap<>();
                    // Click tracking marks a call from the result page. Hotel requests, where
                    // isHotel equals "1" ignoring case, also carry the vendor id.
                    mHashMap.put(DeepLinkHandler.llParamKey, "rstpg");
                    mHashMap.put(DeepLinkHandler.liParamKey, "call");

                    if (call_request.getIsHotel() != null && call_request.getIsHotel().length() > 0 && call_request.getIsHotel().equalsIgnoreCase("1")) {
                        mHashMap.put(DeepLinkHandler.vendorIdKey, "71");
                    }
                    DeepLinkHandler.getInstance().trackClickFromMap(mHashMap);
                } catch (Exception e) {

                }
                try {
                    LinkedHashMap<String, String> mHashMap = new LinkedHashMap();
                    // The analytics map describes the dialed entry. vnumber is "1" only for a
                    // number that came from the value field.
                    mHashMap.put("contractid", phoneNumberList.get(0).getContractId());
                    mHashMap.put("companyName", phoneNumberList.get(0).getContractName());
                    mHashMap.put("phoneNo", phoneNumberList.get(0).getPhoneNumber());
                    mHashMap.put("vnumber", phoneNumberList.get(0).getNumberType().equals(CallModelData.PHONE_TYPE_VNUMBER) ? "1" : "0");
                    // buildCallParams adds page, city, country and app fields. None of its keys
                    // overlap the four above, so putAll adds entries rather than overwriting them.
                    LinkedHashMap<String, String> built_params = buildCallParams(call_request);
                    mHashMap.putAll(built_params);
                    Analytics.get().track(Analytics.trackingId(), mHashMap, Analytics.get(), Analytics.defaultEventType, -1);
                } catch (Exception e) {
                }
                // The SMS or email link is sent only when ask_mobile is exactly "1" and the link
                // is non-null and non-empty.
                if ("1".equals(call_request.getAskMobile())) {
                    if (null != call_request.getSmsEmailLink()) {
                        if (call_request.getSmsEmailLink().length() > 0) {
                            try {
                                JSONObject params = new JSONObject();
                                params.put("frmpg", call_request.getFrmPage());
                                // is_verified is included only when a user number is known.
                                // Otherwise the key is absent rather than set to "0".
                                if (AppUtils.hasUserNumber()) {
                                    params.put("is_verified", "1");
                                }
                                // catid, docid and did all carry the doc id.
                                params.put("catid", call_request.getDocId());
                                params.put("national_catid", call_request.getNationalCatId());
                                params.put("paidstatus", call_request.getPaidStatus());
                                params.put("search", call_request.getKeyword());
                                params.put("docid", call_request.getDocId());
                                params.put("did", call_request.getDocId());
                                params.put("bd", "1");
                                params.put("ask_mobile", "1");
                                params.put("sms_email_link", call_request.getSmsEmailLink());
                                AppUtils.sendSmsEmailLink(params);
                            } catch (Exception e) {
                            }
                        }
                    }
                }


            } else if (phoneNumberList.size() > 0) {//if size is greater than 1
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                try {
                    // Tracks that the number list was shown, with the same hotel vendor rule as
                    // the single-number path.
                    HashMap<String, String> llMap = new HashMap<>();
                    llMap.put(DeepLinkHandler.llParamKey, "rstpg");
                    llMap.put(DeepLinkHandler.liParamKey, "numberlist");

                    if (call_request.getIsHotel() != null && call_request.getIsHotel().length() > 0 && call_request.getIsHotel().equalsIgnoreCase("1")) {
                        llMap.put(DeepLinkHandler.vendorIdKey, "71");
                    }
                    DeepLinkHandler.getInstance().trackClickFromMap(llMap);
                } catch (Exception e) {
                }
                JSONObject params = new JSONObject();
                // With ask_mobile "1", the dialog gets a params object so it can send the link
                // after the user picks a number. Here is_verified comes from the request rather
                // than from hasUserNumber, and magicname and ncatid are added.
                if ("1".equals(call_request.getAskMobile())) {
                    try {
                        params.put("frmpg", call_request.getFrmPage());
                        params.put("magicname", "bdcall");
                        params.put("is_verified", call_request.getIsVerified());
                        params.put("catid", call_request.getDocId());
                        params.put("ncatid", call_request.getNationalCatId());
                        params.put("national_catid", call_request.getNationalCatId());
                        params.put("paidstatus", call_request.getPaidStatus());
                        params.put("search", call_request.getKeyword());
                        params.put("docid", call_request.getDocId());
                        params.put("did", call_request.getDocId());
                        params.put("bd", "1");
                        params.put("ask_mobile", "1");
                        params.put("sms_email_link", call_request.getSmsEmailLink());
                        // Empty strings fill the two text arguments. Call params built from the
                        // request go along for tracking.
                        DeepLinkHandler.getInstance().showCallListDialog(phoneNumberList, activity, "", "", params, buildCallParams(call_request));
                    } catch (Exception e) {
                    }
                } else {
                    // Without ask_mobile "1" the dialog gets null params, so no link data is
                    // passed on.
                    DeepLinkHandler.getInstance().showCallListDialog(phoneNumberList, activity, "", "", null, buildCallParams(call_request));
                }
            }
        } catch (Exception e) {
            // Only the message is logged; the user sees nothing when collection or dialing fails.
            Logger.log("Marlo here callByName exception " + e.getMessage());
        }

    }

    /**
     * Sends a request whose target is carried in the "url" entry, after percent-decoding that
     * entry in the caller's own map. No common params are merged. A null listener is allowed, in
     * which case the reply is dropped.
     */
    public void fetchWithUrlDecode(ApiCall apiCall, LinkedHashMap<String, String> params, String network_name, ResponseListener rListener) {
        try {
            // Decoding changes the map the caller passed. A later call with the same map decodes
            // the value again: "a%2520b" becomes "a%20b", then "a b".
            String url = params.get("url");
            url = Uri.decode(url);
            params.put("url", url);
        } catch (Exception e) {

        }
        // Only the decoded map is sent, and the callback echoes that same map back to the
        // listener.
        apiCall.urlRequest(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override

            public void onResponse(Call call, Response response) {
                try {
                    if (rListener != null) {
                        rListener.onSuccess((JSONObject) response.body(), network_name, params);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to allocate a virtual number for allocateId and passes the reply to
     * callWithResult. When offline, or when the request fails, it falls back to callByName with
     * the numbers already on the request, so the user can still dial.
     */
    public void dialVirtualNumber(String allocateId, EnquiryRequest call_request, Activity activity) {
        if (NetworkChecker.get().isConnected(Justdialb2bApplication.getInstance())) {
            LinkedHashMap<String, String> mHashMap = new LinkedHashMap<>();

            // is_verified reports whether a user number is known, as "1" or "0".
            mHashMap.put("allocateid", allocateId);
            mHashMap.put("is_verified", AppUtils.hasUserNumber() ? "1" : "0");
            String url = "https://win.portal.example/01march2019/callallocate.php?";
            // Builds the query by plain concatenation onto a URL that already ends in "?". The
            // counter puts "&" before every pair but the first, so {allocateid=A, is_verified=1}
            // gives "?allocateid=A&is_verified=1". Values are not URL-encoded, so a value holding
            // "&" or spaces changes the query.
            int counter = 0;
            LinkedHashMap<String, String> mHashTemp = AppUtils.addCommonParams(mHashMap);
            // The order follows the LinkedHashMap's insertion order, so the request's own keys
            // come before anything added after them.
            for (Map.Entry<String, String> entry : mHashTemp.entrySet()) {
                if (counter == 0) {
                    url += entry.getKey() + "=" + entry.getValue();
                } else {
                    url += "&" + entry.getKey() + "=" + entry.getValue();
                }
                counter++;
            }

            // A GET with a null body. Volley delivers both the response listener and the error
            // listener on the main thread.
            Request networkRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Listener() {
                        @Override
                        public void onResponse(Object resp) {
                            {
                                handleResponse((JSONObject) resp);
                            }
                        }

                        private void handleResponse(JSONObject response) {
                            try {
                                // callWithResult decides whether to dial the allocated number or
                                // fall back to the account numbers.
                                callWithResult(response, call_request, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    },
                    new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            error.getMessage();
                            // On any Volley error, including a timeout, the user still gets the
                            // account numbers.
                            callByName(call_request, activity);
                        }
                    }) {
                @Override
                public Map getHeaders() {
                    // The auth headers are added to each attempt, including retries.
                    return AppUtils.getAuthHeaders();
                }
            };
            // Uses the short retry policy held on the application instance. The other queue
            // methods use the static long one.
            networkRequest.setRetryPolicy(Justdialb2bApplication.getInstance().shortRetryPolicy);
            try {
                // Cancelling by tag drops any earlier allocation still pending, so it cannot dial
                // after a newer one starts. Clearing the whole queue cache keeps this GET from
                // being answered from a cached reply.
                Justdialb2bApplication.getInstance().cancelRequests("dynamicvn");
                Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added under "dynamicvn", the same tag cancelled above.
            Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, "dynamicvn");
        } else {
            callByName(call_request, activity);
        }
    }

    /**
     * Reads the allocation reply. With result.status "1" and a non-blank vn, it dials vn and
     * tracks the call. With status "1" and a result.an object, it rebuilds the account from an and
     * calls callByName. In every other case, including a null response or a missing result, it
     * calls callByName with the account as it was.
     */
    public final void callWithResult(JSONObject response, EnquiryRequest callRequest, Activity activity) {
        try {
            if (response != null && !(response.optJSONObject("result") == null)) {
                try {
                    // optString with a default makes a missing status read as empty, which fails
                    // the "1" test and leads to the fallback.
                    if ("1".equals(response.optJSONObject("result").optString("status", ""))) {
                        if (response.optJSONObject("result").optString("vn", "").trim().length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // The vn value is used untrimmed after the trimmed length check.
                            intent.setData(Uri.parse("tel:" + response.optJSONObject("result").optString("vn", "")));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            try {
                                LinkedHashMap<String, String> mHashMap = new LinkedHashMap();

                                // Allocated numbers are tracked as "DVN_Calls", with "_" and the
                                // region appended when the region is non-blank.
                                String event = "DVN_Calls";
                                String region = Justdialb2bApplication.getInstance().getRegionCode();
                                if (null != region && Justdialb2bApplication.getInstance().getRegionCode().trim().length() > 0) {
                                    event += "_" + Justdialb2bApplication.getInstance().getRegionCode();
                                }
                                mHashMap.put("event", event);
                                mHashMap.put("referrer", AppUtils.genType + "_" + callRequest.getFrmPage());
                                mHashMap.put("ll", callRequest.getFrmPage());

                                AppUtils.addCommonParams(mHashMap);
                                Justdialb2bApplication.getInstance().logFirebaseEvent(activity, mHashMap, event);
                            } catch (Exception e) {
                            }
                            try {
                                // Mirrors buildCallParams, with the allocated number as phoneNo
                                // and vnumber and isDn fixed at "1". ncatid and ask_mobile are
                                // added only when non-null.
                                LinkedHashMap<String, String> mHashMap = new LinkedHashMap();
                                mHashMap.put("ll", callRequest.getFrmPage());
                                try {
                                    mHashMap.put("bd", callRequest.getBdFlag());
                                    mHashMap.put("frmpg", callRequest.getFrmPage());
                                } catch (Exception e) {

                                }
                                mHashMap.put("pstatus", callRequest.getPaidStatus());
                                mHashMap.put("contractid", callRequest.getDocId());
                                mHashMap.put("companyName", callRequest.getCompanyName());
                                // phoneNo is read from the reply again rather than kept from the
                                // check above; it is the same vn value.
                                mHashMap.put("phoneNo", response.optJSONObject("result").optString("vn", ""));
                                mHashMap.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
                                mHashMap.put("vnumber", "1");
                                try {
                                    if (callRequest.getNationalCatId() != null) {
                                        mHashMap.put("ncatid", callRequest.getNationalCatId());
                                    }
                                } catch (Exception e) {

                                }
                                mHashMap.put("wap", "21");
                                mHashMap.put("isdcode", "isdcode");
                                mHashMap.put("mobtyp", "21");
                                mHashMap.put("source", "2");
                                mHashMap.put("native", "1");
                                mHashMap.put("version", "243");
                                // concode uses the stored running country, defaulting to "+91"
                                // when none is stored.
                                mHashMap.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
                                mHashMap.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
                                try {
                                    if (null != callRequest.getAskMobile()) {
                                        mHashMap.put("ask_mobile", callRequest.getAskMobile());
                                    }
                                } catch (Exception e) {

                                }
                                mHashMap.put("isDn", "1");

                                Analytics.get().track(Analytics.trackingId(), mHashMap, Analytics.get(), Analytics.defaultEventType, -1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same SMS or email link rule as the single-number path in callByName.
                            if ("1".equals(callRequest.getAskMobile())) {
                                if (null != callRequest.getSmsEmailLink()) {
                                    if (callRequest.getSmsEmailLink().length() > 0) {
                                        try {
                                            JSONObject params = new JSONObject();
                                            params.put("frmpg", callRequest.getFrmPage());
                                            if (AppUtils.hasUserNumber()) {
                                                params.put("is_verified", "1");
                                            }
                                            params.put("catid", callRequest.getDocId());
                                            params.put("national_catid", callRequest.getNationalCatId());
                                            params.put("paidstatus", callRequest.getPaidStatus());
                                            params.put("search", callRequest.getKeyword());
                                            params.put("docid", callRequest.getDocId());
                                            params.put("did", callRequest.getDocId());
                                            params.put("bd", "1");
                                            params.put("ask_mobile", "1");
                                            params.put("sms_email_link", callRequest.getSmsEmailLink());
                                            AppUtils.sendSmsEmailLink(params);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        } else if (!(!(response.optJSONObject("result").optJSONObject("an") != null) || !(response.optJSONObject("result").optJSONObject("an") instanceof JSONObject))) {
                            // The keys of an map onto the account fields that callByName reads: t
                            // to label (contacts), m to mode (mobiles), l to type (toll-free) and
                            // v to value (virtual numbers).
                            FilterEntry phoneDetail = new FilterEntry();
                            JSONObject ansObj = response.optJSONObject("result").optJSONObject("an");
                            phoneDetail.setLabel(ansObj.optString("t", ""));
                            phoneDetail.setMode(ansObj.optString("m", ""));
                            phoneDetail.setType(ansObj.optString("l", ""));
                            // value is set only when v is non-blank, so an empty v leaves the new
                            // entry's default value for callByName to test.
                            if (ansObj.optString("v", "").trim().length() > 0) {
                                phoneDetail.setValue(ansObj.optString("v", ""));
                            }
                            // Replaces the request's account and sets its from-page to "1". The
                            // caller's request object keeps both changes.
                            callRequest.setAccount(phoneDetail);
                            callRequest.setFrmPage("1");
                            callByName(callRequest, activity);
                        } else {
                            // status "1" with neither vn nor an: dial from the existing account.
                            callByName(callRequest, activity);
                        }
                    } else {
                        callByName(callRequest, activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                callByName(callRequest, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Retrofit flow as the other fetches, on the silent endpoint. An exception from the cast
     * or the listener is swallowed without printing.
     */
    public void fetchSilently(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name, int retrycount) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.silent(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so the listener runs on the
     * main thread, and the subscription joins disposables. Success passes the body cast to
     * JSONObject together with the caller's params; failure passes only the name.
     */
    public void fetchDetails(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        // dataService() is asked for the service on each call, and the merged map is what is sent.
        disposables.add(ApiUrls.dataService().details(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onDetailSuccess(rListener, network_name, params, response),
                        error -> onDetailFailure(rListener, network_name, error)
                ));
    }

    /**
     * Static, so the subscription captures only its arguments and not this instance.
     */
    private static void onDetailSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onDetailFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    public void fetchBusinessList(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.dataService().businessList(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onBusinessSuccess(rListener, network_name, params, response),
                        error -> onBusinessFailure(rListener, network_name, error)
                ));
    }

    private static void onBusinessSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onBusinessFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    /**
     * Sends the merged params plus a second, empty map to the reports call. The listener gets the
     * caller's params.
     */
    public void fetchReports(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        // Always empty here; it is passed as the call's second argument.
        LinkedHashMap<String, String> paramReports = new LinkedHashMap<>();

        disposables.add(ApiUrls.dataService().reports(mHashMap, paramReports)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onReportSuccess(rListener, network_name, params, response),
                        error -> onReportFailure(rListener, network_name, error)
                ));

    }

    private static void onReportSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onReportFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    /**
     * Sends an error report through the report call. The request URL is logged on both failure and
     * success, so the sent query shows in the log either way.
     */
    public void reportError(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name, int retrycount) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);
        apiCall.report(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // call.request() is the request that was attempted, so its URL is known even when
                // no reply came.
                Logger.log("ReportErrorActivity response url :" + t.getMessage() + " call==" + call.request().url());
                new StringBuilder().append("ReportErrorActivity response url :").append(t.getMessage()).append(" call==").append(call.request().url());
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logger.log("ReportErrorActivity response url :" + response.raw().request().url());
                new StringBuilder().append("ReportErrorActivity response url :").append(response.raw());
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the user tabs through the user service. fetchMoreTabs sends the same call and
     * differs only in its success log.
     */
    public void fetchUserData(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.userService().userTabs(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onOwnerDataSuccess(rListener, network_name, params, response),
                        error -> onOwnerDataFailure(rListener, network_name, error)
                ));
    }

    private static void onOwnerDataSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onOwnerDataFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    /**
     * Fetches the extra video tabs. The success helper logs the request URL before delivering.
     */
    public void fetchVideoTabs(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.dataService().videoTabs(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onVideoSuccess(rListener, network_name, params, response),
                        error -> onVideoFailure(rListener, network_name, error)
                ));
    }

    private static void onVideoSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        Logger.log("Marlo here tabdata more video " + response.raw().request().url());
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onVideoFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    /**
     * Fetches tab data through the data service. fetchTabData calls this with retryCount 0.
     */
    public void fetchTabs(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name, int retryCount) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.dataService().tabs(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onTabsSuccess(rListener, network_name, params, response),
                        error -> onTabsFailure(rListener, network_name, error)
                ));
    }

    private static void onTabsSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        // Logs the body together with both the raw and the wrapper status codes before delivery.
        Logger.log("Marlo here  tabsData===" + response.raw().request().url() + " " + response.body() + " " + response.raw().code() + " " + response.code());
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onTabsFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
        new StringBuilder().append("tabsDatafailed===").append(error.getMessage());
    }


    /**
     * Same Rx flow as fetchDetails, against the records call.
     */
    public void fetchRecords(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.dataService().records(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onRecordsSuccess(rListener, network_name, params, response),
                        error -> onRecordsFailure(rListener, network_name, error)
                ));
    }

    private static void onRecordsSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onRecordsFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    /**
     * Requests the offers call; fetchOffers is an alias for this method.
     */
    public void fetchBanners(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.dataService().offers(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onBannerSuccess(rListener, network_name, params, response),
                        error -> onBannerFailure(rListener, network_name, error)
                ));
    }

    private static void onBannerSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onBannerFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    /**
     * Requests owner data. It shares onPhoneSuccess and onPhoneFailure with sendVerification,
     * since both just pass the body and name through.
     */
    public void fetchOwnerData(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.dataService().ownerData(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onPhoneSuccess(rListener, network_name, params, response),
                        error -> onPhoneFailure(rListener, network_name, error)
                ));
    }

    private static void onPhoneSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onPhoneFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
    }

    /**
     * Splits the caller's params three ways. mobile picks the phone service, vcode goes alone into
     * the second map, and every other entry goes into the first. With {mobile=M, vcode=V, a=1} it
     * calls phoneService(M).verify({a=1}, {vcode=V}). No common params are merged, and the
     * listener receives the full original params.
     */
    public void sendVerification(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {
        String mobile = params.get("mobile");

        // When no vcode is present, the second map stays empty.
        LinkedHashMap<String, String> mHashMap2 = new LinkedHashMap<>();
        if (params.containsKey("vcode")) {
            mHashMap2.put("vcode", params.get("vcode"));
        }
        // Copying keeps the caller's map intact while mobile and vcode are removed from the copy.
        LinkedHashMap<String, String> mHashMap = new LinkedHashMap<>(params);
        try {
            mHashMap.remove("mobile");
        } catch (Exception e) {

        }
        try {
            mHashMap.remove("vcode");
        } catch (Exception e) {

        }

        disposables.add(ApiUrls.phoneService(mobile).verify(mHashMap, mHashMap2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onPhoneSuccess(rListener, network_name, params, response),
                        error -> onPhoneFailure(rListener, network_name, error)
                ));
    }


    /**
     * Same Retrofit flow as fetchCategory, against the leads call.
     */
    public void fetchLeads(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {
        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);
        apiCall.leads(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.raw().protocol();
                response.raw().message();
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Autosuggest through the URL variant of the call. The request URL is logged before delivery.
     */
    public void fetchAutosuggestUrl(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.autosuggestUrl(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logger.log("Marlo autosuggest url:" + response.raw().request().url());
                Logger.log("Marlo autosuggest url:" + response.raw().request().url());
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches places. Transport errors go to onFailure, and replies go to onSuccess with the
     * caller's params.
     */
    public void fetchPlaces(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.places(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                new StringBuilder().append("gPlaces===").append(t.getMessage());
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    new StringBuilder().append("gPlaces===").append(response.raw().request().url()).append(" ").append(response.body()).append(" ").append(response.raw().code()).append(" ").append(response.code());

                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Sends the autosuggest log call. The reply is delivered like that of any other fetch.
     */
    public void fetchAutosuggestLog(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.autosuggestLog(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logger.log("Marlo autosuggest url:" + response.raw().request().url());
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Posts a JSON body asking for notifications newer than a stored time in seconds, tagged by
     * country like fetchInboxCount. On the first call, when no time is stored, it saves the
     * current time so the count starts from then. Any exception, such as a stored value that is
     * not a number, ends the method silently with nothing sent.
     */
    public void fetchNotificationCount(ResponseListener delegate) {
        String running_country = AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "in");
        try {
            LinkedHashMap<String, Object> mHashMap = new LinkedHashMap<>();
            // The default "0" marks that no time is stored yet.
            long notificationTime = Long.parseLong(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "NOTIFICATION_COUNT_TIME", "0"));
            if (notificationTime == 0) {
                // The time is stored in seconds: at 5,000,123 ms it saves "5000". notificationTime
                // itself stays in milliseconds and is not sent.
                notificationTime = System.currentTimeMillis();
                AppPrefs.putString(Justdialb2bApplication.getInstance(), "NOTIFICATION_COUNT_TIME", String.valueOf(notificationTime / 1000));
            }
            // afterAge is read back from prefs, so it is either the seconds value just saved or
            // one saved earlier. It is sent as a Long number in the JSON body.
            mHashMap.put("afterAge", Long.parseLong(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "NOTIFICATION_COUNT_TIME", String.valueOf(System.currentTimeMillis() / 1000))));
            mHashMap.put("wap", "21");
            mHashMap.put("source", "21");
            mHashMap.put("native", "1");
            mHashMap.put("mobtyp", "21");
            try {
                // The dial code is optional: if the lookup throws, isdcode is left out and the
                // request still goes.
                String isdCode = AppUtils.getCountryDialCode(Justdialb2bApplication.getInstance(), running_country);
                mHashMap.put("isdcode", isdCode);
            } catch (Exception e) {
            }

            // Uses postJson, whose success callback passes an empty params map to the listener.
            ApiRequests.getInstance().postJson("https://gapi.portal.example/getGojdNotifCount?key=YOUR_API_KEY", mHashMap, delegate, "notificationnumber" + "$" + running_country, -1);
        } catch (Exception e) {

        }
    }

    /**
     * Fetches place details, with the same delivery rules as fetchPlaces.
     */
    public void fetchPlaceDetail(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.placeDetail(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                new StringBuilder().append("gPlaces===").append(t.getMessage());
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    new StringBuilder().append("gPlaces===").append(response.raw().request().url()).append(" ").append(response.body()).append(" ").append(response.raw().code()).append(" ").append(response.code());

                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches city data through the Rx data service; the listener runs on the main thread.
     */
    public void fetchCityData(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.dataService().cityData(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onCityDataSuccess(rListener, network_name, params, response),
                        error -> onCityDataFailure(rListener, network_name, error)
                ));
    }

    private static void onCityDataSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        rListener.onSuccess((JSONObject) response.body(), network_name, params);
    }

    private static void onCityDataFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
        new StringBuilder().append("tabsDatafailed===").append(error.getMessage());
    }

    /**
     * Same userTabs call as fetchUserData, with a log of the URL, body and status codes on
     * success.
     */
    public void fetchMoreTabs(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        disposables.add(ApiUrls.userService().userTabs(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onMoreTabsSuccess(rListener, network_name, params, response),
                        error -> onMoreTabsFailure(rListener, network_name, error)
                ));
    }

    private static void onMoreTabsSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, Response response) {
        Logger.log("Marlo tabsData===" + response.raw().request().url() + " " + response.body() + " " + response.raw().code() + " " + response.code());
        rListener.onSuccess((JSONObject) response.body(), network_name, params);

    }

    private static void onMoreTabsFailure(ResponseListener rListener, String network_name, Throwable error) {
        rListener.onFailure(network_name);
        new StringBuilder().append("tabsDatafailed===").append(error.getMessage());
    }

    /**
     * Sends a GET by appending the merged params to url, which should already end in "?" or "&".
     * Values are joined without URL encoding. The tag cancels earlier requests with the same tag,
     * and the listener receives the caller's parameters, not the merged map.
     */
    public void requestWithParams(String url, LinkedHashMap<String, String> parameters, ResponseListener responseListener, String tag) {
        int counter = 0;
        LinkedHashMap<String, String> mHashTemp = AppUtils.addCommonParams(parameters);
        // Ignoring the common keys, url "x?" with {a=1, b=2} becomes "x?a=1&b=2".
        for (Map.Entry<String, String> entry : mHashTemp.entrySet()) {
            if (counter == 0) {
                url += entry.getKey() + "=" + entry.getValue();
            } else {
                url += "&" + entry.getKey() + "=" + entry.getValue();
            }
            counter++;
        }
        // Logs the full URL, including any query values, together with the tag.
        Logger.log("Marlo here hashmap " + tag + " " + url);
        Request networkRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Listener() {
                    @Override
                    public void onResponse(Object resp) {
                        {
                            handleResponse((JSONObject) resp);
                        }
                    }

                    private void handleResponse(JSONObject response) {
                        try {
                            // Catching Throwable stops any listener error, even one that is not an
                            // Exception, from reaching Volley's delivery.
                            responseListener.onSuccess(response, tag, parameters);
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }

                    }

                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        error.getMessage();
                        // Errors report only the tag; the VolleyError itself is just printed.
                        responseListener.onFailure(tag);
                    }
                }) {
            @Override
            public Map getHeaders() {
                return AppUtils.getAuthHeaders();
            }
        };
        // Uses the static long retry policy shared by the general queue methods.
        networkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
        try {
            // The order is cancel, then clear the cache, then add. A newer request with the same
            // tag replaces a pending one, and the GET is not answered from the queue cache.
            Justdialb2bApplication.getInstance().cancelRequests(tag);
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, tag);
    }

    /**
     * Same as requestWithParams without the URL log. requestJson and fetchUrl both call this
     * method.
     */
    public void requestGet(String url, LinkedHashMap<String, String> parameters, ResponseListener responseListener, String tag) {
        int counter = 0;

        LinkedHashMap<String, String> mHashTemp = AppUtils.addCommonParams(parameters);
        for (Map.Entry<String, String> entry : mHashTemp.entrySet()) {
            if (counter == 0) {
                url += entry.getKey() + "=" + entry.getValue();
            } else {
                url += "&" + entry.getKey() + "=" + entry.getValue();
            }
            counter++;
        }
        Request networkRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Listener() {
                    @Override
                    public void onResponse(Object resp) {
                        {
                            handleResponse((JSONObject) resp);
                        }
                    }

                    private void handleResponse(JSONObject response) {

                        try {
                            responseListener.onSuccess(response, tag, parameters);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        error.getMessage();
                        responseListener.onFailure(tag);
                    }
                }) {
            @Override
            public Map getHeaders() {
                return AppUtils.getAuthHeaders();
            }
        };
        networkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
        try {
            Justdialb2bApplication.getInstance().cancelRequests(tag);
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, tag);
    }

    /**
     * Posts params as form fields and parses the string reply into a JSONObject. A reply that is
     * not valid JSON throws inside the try, so neither callback is called. The tag is network_name
     * followed by event, so "list" with "open" gives "listopen", and only a pending request with
     * that joined tag is cancelled.
     */
    public void getWithParams(Context mContext, String url, ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, String event, String platform) {
        Request networkRequest = new StringRequest(Request.Method.POST, url,
                new Listener() {
                    @Override
                    public void onResponse(Object resp) {
                        {
                            handleResponse((String) resp);
                        }
                    }

                    private void handleResponse(String response) {
                        try {
                            // The reply arrives as text and is parsed here rather than by Volley.
                            JSONObject jsObjRes = new JSONObject(response);
                            rListener.onSuccess(jsObjRes, network_name, params);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        error.getMessage();
                        rListener.onFailure(network_name);
                    }
                }) {
            @Override
            public Map getHeaders() {
                // The headers are the same auth set the other queue methods use.
                return AppUtils.getAuthHeaders();
            }

            @Override
            public Map getParams() {
                // params is used as-is, without the common params that other methods add.
                return params;
            }
        };
        // Same long retry policy as the GET methods.
        networkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
        try {
            Justdialb2bApplication.getInstance().cancelRequests(network_name + event);
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, network_name + event);
    }

    /**
     * Posts params as a JSON body. Volley's JsonObjectRequest constructor without a method
     * argument uses POST when the body is non-null. Values may be any JSON-compatible object, as
     * fetchNotificationCount shows with a Long. The listener gets an empty map rather than the
     * params, and errors report only the tag.
     */
    public void postJson(String url, LinkedHashMap<String, Object> params, ResponseListener delegate, String tag, int retrycount) {
        // new JSONObject(params) takes the map's entries into the body when the request is built.
        Request networkRequest = new JsonObjectRequest(url, new JSONObject(params),
                new Listener() {
                    @Override
                    public void onResponse(Object resp) {
                        {
                            handleResponse((JSONObject) resp);
                        }
                    }

                    private void handleResponse(JSONObject response) {
                        try {
                            // An empty LinkedHashMap is passed because params is Object-valued and
                            // cannot be handed back as string params.
                            delegate.onSuccess(response, tag, new LinkedHashMap<String, String>());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        delegate.onFailure(tag);
                    }
                }) {

            @Override
            public Map getHeaders() {
                return AppUtils.getAuthHeaders();
            }
        };

        networkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
        // Same cancel, clear and add order as the GET methods.
        try {
            Justdialb2bApplication.getInstance().cancelRequests(tag);
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, tag);
    }

    /**
     * Unlike the other queue methods, this does not cancel earlier requests with the same tag, so
     * several can be in flight at once. A null listener is tolerated. Success reports the caller's
     * params, not the merged map that was sent.
     */
    public void postMapRequest(Context mContext, String url, ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, int retrycount) {

        // The merged map becomes the JSON body.
        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        // Typed lambdas replace the anonymous listeners, and both go through the null-checking
        // helpers below.
        Request networkRequest = new JsonObjectRequest(url, new JSONObject(mHashMap),
                (JSONObject resp) -> {
                    deliverSuccess(rListener, network_name, params, resp);
                },
                (VolleyError error) -> {
                    deliverFailure(rListener, network_name, error);
                }) {
            @Override
            public Map getHeaders() {
                return AppUtils.getAuthHeaders();
            }
        };
        networkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
        try {
            // Clearing the cache affects every request on the shared queue, not just this tag.
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tagged with network_name, so a cancelRequests call on that name from another method
        // still cancels it.
        Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, network_name);
    }

    /**
     * Does nothing when rListener is null, and the error itself is not passed on.
     */
    private static void deliverFailure(ResponseListener rListener, String network_name, VolleyError error) {
        if (null != rListener) {
            rListener.onFailure(network_name);
        }
    }

    /**
     * Listener exceptions are caught here so they stay inside this delivery.
     */
    private static void deliverSuccess(ResponseListener rListener, String network_name, LinkedHashMap<String, String> params, JSONObject resp) {
        if (null != rListener) {
            try {
                rListener.onSuccess(resp, network_name, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a B2B URL through Retrofit. The four-argument overload at the end passes -1 for
     * retrycount.
     */
    public void fetchB2bUrl(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name, int retrycount) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.b2bUrl(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    new StringBuilder().append("B2B url==").append(response.raw().request().url());

                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void fetchSuggestUrl(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.suggestUrl(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                new StringBuilder().append("autosuggest url:").append(response.raw().request().url());
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Loads the signed-in user's profile and writes its parts into AppPrefs for other screens to
     * read. A status of "401" or a flogout of "1" logs the user out and requests a new udid
     * instead of storing anything. The method is static, so it needs no instance, and its request
     * is always tagged "user_profile".
     */
    public static void fetchProfile(final String network_name, final boolean blogin) {
        try {

            // The query is the fixed path followed by AppUtils.wapParam, sourceParam and
            // nativeParam, appended as strings.
            String url = "https://win.portal.example/01may2020/profile.php?case=load&ownerinfo=1" + AppUtils.wapParam + AppUtils.sourceParam + AppUtils.nativeParam;

            // Initial timeout is 40,000 ms with one retry and backoff multiplier 1. The retry's
            // timeout therefore becomes 40,000 + 40,000 × 1 = 80,000 ms.
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(40000, 1, 1f);

            Request networkRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Listener() {
                        @Override
                        public void onResponse(Object resp) {
                            {
                                handleResponse((JSONObject) resp);
                            }
                        }

                        private void handleResponse(JSONObject response) {

                            try {
                                // The logout check runs first and returns, so a logged-out reply
                                // never overwrites the stored profile.
                                if (null != response && (response.optString("status", "").equals("401") || response.optString("flogout", "").equals("1"))) {
                                    try {
                                        AppUtils.logoutUser(null, false);
                                        DeepLinkHandler.getInstance().requestUdid();
                                    } catch (Exception e) {
                                    }
                                    return;
                                }
                                // The whole reply is saved as text before any field is checked, so
                                // even a reply without data updates user_profile_data.
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_profile_data", response.toString());
                                // without a "data" object nothing else of the profile is stored
                                if (!response.has("data") || !(response.get("data") instanceof JSONObject)) {
                                    return;
                                }
                                JSONObject userInfo = response.optJSONObject("data");
                                // login is stored as user_email only when it is a non-blank
                                // string; other types, such as a number, are ignored.
                                if (userInfo.has("login") && userInfo.get("login") instanceof String) {
                                    if (userInfo.optString("login") != null && !userInfo.optString("login").trim().isEmpty()) {
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_email", userInfo.optString("login"));
                                    }
                                }
                                // pimage takes priority over image. When both are blank, the
                                // stored profile_image keeps its old value.
                                if (userInfo.has("pimage") && (userInfo.optString("pimage") != null) && !userInfo.optString("pimage").trim().isEmpty()) {
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", userInfo.optString("pimage"));
                                } else if (userInfo.has("image") && (userInfo.optString("image") != null) && !userInfo.optString("image").trim().isEmpty()) {
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", userInfo.optString("image"));
                                }
                                if (userInfo.optString("cimage", "").trim().length() > 0) {
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_cover", userInfo.optString("cimage"));
                                }
                                if (userInfo.optString("full_name", "").trim().length() > 0) {
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_name", userInfo.optString("full_name", ""));
                                }
                                if (userInfo.optString("ccode", "").trim().length() > 0) {
                                    try {
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "user_ccode", userInfo.optString("ccode", ""));
                                    } catch (Exception e) {

                                    }
                                }
                                // Business ids are stored as JSON array text only when the array
                                // is non-empty. The event bus message goes out only on a login
                                // fetch with ids present.
                                if (userInfo.has("businessids") && (userInfo.get("businessids") instanceof JSONArray)) {
                                    if (userInfo.optJSONArray("businessids") != null && userInfo.optJSONArray("businessids").length() > 0) {
                                        JSONArray businessids = userInfo.optJSONArray("businessids");
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "owner_info_docid", businessids.toString());
                                        if (blogin) {
                                            try {
                                                Justdialb2bApplication.getInstance().postEventBusMessage();
                                            } catch (Exception e) {

                                            }
                                        }
                                    }

                                }
                                // Same non-empty array rule for the editable business ids.
                                if (userInfo.has("bizedit") && (userInfo.get("bizedit") instanceof JSONArray)) {
                                    if (userInfo.optJSONArray("bizedit") != null && userInfo.optJSONArray("bizedit").length() > 0) {
                                        JSONArray bizedit = userInfo.optJSONArray("bizedit");
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "edit_business_ids", bizedit.toString());
                                    }

                                }
                                // Same rule for the edit URLs under the key urlbizeit.
                                if (userInfo.has("urlbizeit") && (userInfo.get("urlbizeit") instanceof JSONArray)) {
                                    if (userInfo.optJSONArray("urlbizeit") != null && userInfo.optJSONArray("urlbizeit").length() > 0) {
                                        JSONArray urlbizeit = userInfo.optJSONArray("urlbizeit");
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "edit_business_url", urlbizeit.toString());
                                    }

                                }
                                try {
                                    if (userInfo.optString("pdocid", "").trim().length() > 0) {
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "pdcoids", userInfo.optString("pdocid"));
                                    }
                                } catch (Exception e) {

                                }

                                try {
                                    if (userInfo.optString("catalogueUploaded", "").trim().length() > 0) {
                                        // "1" stores "1" and "0" stores "0"; any other non-blank
                                        // value leaves orangestripcataloguedone unchanged.
                                        boolean isOrangeStripDone = userInfo.optString("catalogueUploaded", "").equals("1") ? true : false;
                                        if (isOrangeStripDone) {
                                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "1");
                                        } else if (userInfo.optString("catalogueUploaded", "").equals("0")) {
                                            AppPrefs.putString(Justdialb2bApplication.getInstance(), "orangestripcataloguedone", "0");
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            // Reached only when the block above finished without returning. A
                            // reply lacking a data object, or one that fails mid-parse, leaves the
                            // jde, plan and analytics prefs at their old values.
                            try {
                                String jde = response.optString("jde", "");
                                new StringBuilder().append("Testing one jde:").append(jde);

                                // jde and plan_url are written even when empty, which clears
                                // earlier values. analytics_url and plan_nid are written only when
                                // present.
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "jde", jde);

                                String planUrl = response.optString("planurl", "");
                                AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_url", planUrl);

                                JSONObject planNid = response.optJSONObject("plan_nid");
                                try {
                                    if (response.optString("analytic_url", "").trim().length() > 0) {
                                        AppPrefs.putString(Justdialb2bApplication.getInstance(), "analytics_url", response.optString("analytic_url"));
                                    }
                                } catch (Exception e) {

                                }

                                if (planNid != null) {
                                    AppPrefs.putString(Justdialb2bApplication.getInstance(), "plan_nid", planNid.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Errors are only printed, and the stored profile prefs stay as they
                            // were.
                            error.printStackTrace();
                        }
                    }) {
                @Override
                public Map getHeaders() {
                    return AppUtils.getAuthHeaders();
                }
            };
            networkRequest.setRetryPolicy(mRetryPolicy);
            // setShouldCache(false) keeps this profile reply out of the queue cache without
            // clearing other entries.
            networkRequest.setShouldCache(false);
            // Added under "user_profile" without cancelling, so overlapping profile loads can both
            // complete and the writes of the reply that arrives last remain.
            Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, "user_profile");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches B2B details, and the listener receives map, the caller's own params.
     * requestSideFilters reaches this with the filter ApiCall and -1.
     */
    public void fetchB2bDetails(ApiCall apiCall, LinkedHashMap<String, String> map, ResponseListener rListener, String network_name, int retryCount) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(map);

        apiCall.b2bDetails(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    new StringBuilder().append("B2B url==").append(response.raw().request().url()).append(" ").append(response.body());
                    rListener.onSuccess((JSONObject) response.body(), network_name, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds the tracking fields shared by the call paths, in a fixed insertion order.
     * LinkedHashMap accepts null values, so null request fields are stored as null rather than
     * skipped. ask_mobile is always present, while isDn appears only when the dn flag is
     * non-blank, so " " adds nothing.
     */
    public LinkedHashMap<String, String> buildCallParams(EnquiryRequest call_request) {
        LinkedHashMap<String, String> mHashMap = new LinkedHashMap<>();
        mHashMap.put("ll", call_request.getFrmPage());
        try {
            mHashMap.put("bd", call_request.getBdFlag());
            mHashMap.put("frmpg", call_request.getFrmPage());
        } catch (Exception e) {
        }
        mHashMap.put("pstatus", call_request.getPaidStatus());
        // city defaults to an empty string when none is stored.
        mHashMap.put("city", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_user_city", ""));
        try {
            mHashMap.put("ncatid", call_request.getNationalCatId());
        } catch (Exception e) {
        }
        mHashMap.put("wap", "21");
        // isdcode carries the literal text "isdcode", not a looked-up dial code.
        mHashMap.put("isdcode", "isdcode");
        mHashMap.put("mobtyp", "21");
        mHashMap.put("source", "2");
        mHashMap.put("native", "1");
        mHashMap.put("version", "243");
        // Same "+91" default for concode as in callWithResult.
        mHashMap.put("concode", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "jd_running_country", "+91"));
        mHashMap.put("name", AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_name", ""));
        mHashMap.put("ask_mobile", call_request.getAskMobile());
        if (call_request.getDnFlag() != null && call_request.getDnFlag().trim().length() > 0) {
            mHashMap.put("isDn", call_request.getDnFlag());
        }
        return mHashMap;
    }

    /**
     * Plain Retrofit fetch: the merged params are sent and the caller's params are echoed back.
     */
    public void fetchPlain(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);

        apiCall.plain(mHashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    rListener.onSuccess((JSONObject) response.body(), network_name, params);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a GET built from the merged params plus a leadcount pair, tagged so a newer request
     * cancels a pending one. Unlike requestWithParams, the listener receives the merged map that
     * was sent.
     */
    public void fetchInboxLeads(String url, LinkedHashMap<String, String> parameters, ResponseListener responseListener, String tag, int retrycount) {
        int counter = 0;
        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(parameters);
        for (Map.Entry<String, String> entry : mHashMap.entrySet()) {
            if (counter == 0) {
                url += entry.getKey() + "=" + entry.getValue();
            } else {
                url += "&" + entry.getKey() + "=" + entry.getValue();
            }
            counter++;
        }
        // leadcount is appended with "&" after the loop and reads INBOX_LEAD_TIME again. When
        // called from fetchInboxCount with nothing stored, this value and leadtime each take the
        // current milliseconds and may differ by a few.
        url = url + "&leadcount=" + AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "INBOX_LEAD_TIME", String.valueOf(System.currentTimeMillis()));
        Request networkRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Listener() {
                    @Override
                    public void onResponse(Object resp) {
                        {
                            handleResponse((JSONObject) resp);
                        }
                    }

                    private void handleResponse(JSONObject response) {
                        try {
                            responseListener.onSuccess(response, tag, mHashMap);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        error.getMessage();
                        responseListener.onFailure(tag);
                    }
                }) {
            @Override
            public Map getHeaders() {
                return AppUtils.getAuthHeaders();
            }
        };
        networkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
        try {
            Justdialb2bApplication.getInstance().cancelRequests(tag);
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, tag);
    }

    /**
     * Sends the catalogue call with params itself rather than a returned merged map, and the
     * listener gets that same map.
     */
    public void fetchCatalogueCall(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        AppUtils.addCommonParams(params);

        apiCall.catalogueCall(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                new StringBuilder().append("getCatalogueCall:").append(response.raw()).append("url=== ").append(response.raw().request().url());

                rListener.onSuccess((JSONObject) response.body(), network_name, params);
            }
        });
    }

    /**
     * Same shape as fetchCatalogueCall, for catalogue items.
     */
    public void fetchCatalogueItems(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) {

        AppUtils.addCommonParams(params);

        apiCall.catalogueItems(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                rListener.onFailure(network_name);
            }

            @Override
            public void onResponse(Call call, Response response) {
                new StringBuilder().append("getCatalogueCall:").append(response.raw()).append("url=== ").append(response.raw().request().url());
                rListener.onSuccess((JSONObject) response.body(), network_name, params);
            }
        });
    }

    //vcatalogue call for get catalogue response
    public void fetchVCatalogue(ResponseListener responseListener, String tag) {
        // The URL starts with a fixed query, and appendCommonQuery adds the common query to the
        // builder in place.
        String url = "https://win.portal.example/01may2020/vcatalogue.php?searchType=place_holder";
        StringBuilder urlBuilder = new StringBuilder().append(url);
        AppUtils.appendCommonQuery(urlBuilder, false);
        // Routed through sendFcmKey, a plain tagged GET, with an empty params map that the
        // listener gets back.
        getInstance().sendFcmKey(urlBuilder.toString(), responseListener, tag, new LinkedHashMap<String, String>());
    }

    /**
     * Sends a GET to a fully built URL and adds no params. The tag cancels a pending request with
     * the same tag, and the listener receives params unchanged.
     */
    public void sendFcmKey(String urlBuilder, ResponseListener responseListener, String tag, LinkedHashMap<String, String> params) {
        Request networkRequest = new JsonObjectRequest(Request.Method.GET, urlBuilder, null,
                new Listener() {
                    @Override
                    public void onResponse(Object resp) {
                        {
                            handleResponse((JSONObject) resp);
                        }
                    }

                    private void handleResponse(JSONObject response) {
                        try {
                            responseListener.onSuccess(response, tag, params);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new StringBuilder().append("sendFcmKeyToServer error message=").append(error.getMessage());
                        error.printStackTrace();
                        error.getMessage();
                        responseListener.onFailure(tag);
                    }
                }) {
            @Override
            public Map getHeaders() {
                return AppUtils.getAuthHeaders();
            }
        };
        networkRequest.setRetryPolicy(Justdialb2bApplication.longRetryPolicy);
        try {
            Justdialb2bApplication.getInstance().cancelRequests(tag);
            Justdialb2bApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Justdialb2bApplication.getInstance().addTaggedRequest(networkRequest, tag);
    }

    /**
     * The screen in front, set by the main screen when it resumes.
     */
    public Activity activity;

    /**
     * Replaces the stored screen. callByName, dialVirtualNumber and callWithResult take their
     * activity as a parameter rather than reading this field.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Names the screens use for the requests above.
     */
    public void requestProfile(String network_name, boolean blogin) { fetchProfile(network_name, blogin); }
    /**
     * Passes retryCount 0 through to fetchTabs.
     */
    public void fetchTabData(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) { fetchTabs(params, rListener, network_name, 0); }
    public void fetchPlaceholder(ResponseListener rListener, String network_name) { fetchVCatalogue(rListener, network_name); }
    /**
     * The raw map is passed on, and fetchBanners merges the common params.
     */
    public void fetchOffers(LinkedHashMap params, ResponseListener rListener, String network_name) { fetchBanners(params, rListener, network_name); }
    public void fetchMoreVideos(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) { fetchVideoTabs(params, rListener, network_name); }
    public void fetchProductDetails(LinkedHashMap params, ResponseListener rListener, String network_name) { fetchDetails(params, rListener, network_name); }
    /**
     * Alias for fetchNotificationCount.
     */
    public void fetchCounts(ResponseListener rListener) { fetchNotificationCount(rListener); }
    public void fetchWithUrl(ApiCall apiCall, LinkedHashMap<String, String> params, String network_name, ResponseListener rListener) { fetchWithUrlDecode(apiCall, params, network_name, rListener); }
    /**
     * sendRequest is overloaded by argument count: with an ApiCall this is an autosuggest fetch,
     * and without one it is the address call below.
     */
    public void sendRequest(ApiCall apiCall, LinkedHashMap params, ResponseListener rListener, String network_name) { fetchAutosuggest(apiCall, params, rListener, network_name); }
    /**
     * Uses ApiUrls.getFilterUrl() as the ApiCall and -1 as the retry count.
     */
    public void requestSideFilters(LinkedHashMap params, ResponseListener rListener, String network_name) { fetchB2bDetails(ApiUrls.getFilterUrl(), params, rListener, network_name, -1); }
    /**
     * requestJson and fetchUrl both reach requestGet, with params in a different argument
     * position.
     */
    public void requestJson(String url, ResponseListener rListener, String network_name, LinkedHashMap<String, String> params) { requestGet(url, params, rListener, network_name); }
    public void fetchUrl(String url, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) { requestGet(url, params, rListener, network_name); }
    /**
     * The path ends in "?" so that requestWithParams can append pairs directly.
     */
    public void validateReferral(LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) { requestWithParams(AppUtils.baseUrl + "referral.php?", params, rListener, network_name); }
    /**
     * The raw map reaches postJson as the JSON body with retry 0, and the listener gets an empty
     * map back.
     */
    public void submitOrder(LinkedHashMap params, ResponseListener rListener, String network_name) { postJson(AppUtils.baseUrl + "place_order.php", params, rListener, network_name, 0); }

    /**
     * The saved addresses (list, add, edit, delete by "case") on the address service.
     */
    public void sendRequest(LinkedHashMap params, ResponseListener rListener, String network_name) {
        // The merged params are sent, and the listener gets the caller's params.
        LinkedHashMap<String, String> mHashMap = AppUtils.addCommonParams(params);
        // Delivers response.body() without a cast, so its type follows the observable's declared
        // type. It runs on the main thread like the other Rx fetches.
        disposables.add(ApiUrls.dataService().getLmeAddressObservable(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> rListener.onSuccess(response.body(), network_name, params),
                        error -> rListener.onFailure(network_name)
                ));
    }
    /**
     * Four-argument overload that supplies -1 for retrycount.
     */
    public void fetchB2bUrl(ApiCall apiCall, LinkedHashMap<String, String> params, ResponseListener rListener, String network_name) { fetchB2bUrl(apiCall, params, rListener, network_name, -1); }
}
