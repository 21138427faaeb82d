/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Each method's path is
 * resolved against the base URL of the Retrofit that creates it (see ApiUrls), and each
 * LinkedHashMap of params becomes query-string pairs in insertion order. Call methods return one
 * JSONObject through JsonConverterFactory. Observable methods wrap it in Response so callers can
 * see the HTTP status, and they need the RxJava2 call adapter that HttpClientFactory registers.
 * Many endpoints are declared more than once under different names, sometimes once as a Call and
 * once as an Observable, so changing a path means finding every method that uses it.
 */
package app.network;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * This interface will use to manage api call and get response as per params
 */



public interface ApiCall {


    /**
     * Retrofit rejects a null map, or a null value inside one, with IllegalArgumentException, so
     * every entry must hold a string; an empty map sends no query string at all.
     */
    @GET("appTracker.php")
    Call<JSONObject> trackApp(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * get_catalogue.php is also reached through catalogueCall and catalogueItems, with identical
     * parameters.
     */
    @GET("get_catalogue.php")
    Call<JSONObject> getCatalogue(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("b2b_leads.php")
    Call<JSONObject> getB2bLeads(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("trackingData.php")
    Call<JSONObject> getTrackingData(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * Shares vcatalogue.php with getVirtualCatalogue, detailCall and tabs; this Observable form
     * emits a Response whose body is null when the status is not 2xx.
     */
    @GET ("vcatalogue.php")
    Observable<Response< JSONObject >> getVirtualCatalogueObservable(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("route.php")
    Observable<Response< JSONObject >> getRouteObservable(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * pdata.php is also reached by b2bUrl as a Call and by details as an Observable.
     */
    @GET ("pdata.php")
    Observable<Response<JSONObject >> getProductDataObservable(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * searchziva.php backs five methods here: searchZiva, searchZivaObservable, b2bDetails,
     * businessList and getResults.
     */
    @GET ("searchziva.php")
    Call<JSONObject> searchZiva(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("sorderdetail.php")
    Call<JSONObject> getSalesOrderDetail(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("details_incorrect.php")
    Call<JSONObject> reportIncorrectDetails(
            @QueryMap LinkedHashMap<String, String> params);

    @FormUrlEncoded
    @POST ("sendvcode.php")
    Observable<Response< JSONObject >> sendVerificationCode(
            @QueryMap LinkedHashMap<String, String> params,
            @FieldMap LinkedHashMap<String, String> jsonParams);

    /**
     * The path has a directory part; it resolves under the base URL only because that base ends in
     * a slash, as every base URL in ApiUrls does.
     */
    @GET("appUserId/callDetails.php")
    Call<JSONObject> getCallDetails(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("lme_address.php")
    Observable<Response<JSONObject>> getLmeAddressObservable(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("filternew.php")
    Call<JSONObject> filterNew(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("raisedispute.php")
    Call<JSONObject> raiseDispute(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("getfrating.php")
    Observable<Response< JSONObject >> getFeedbackRatingObservable(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("shop_home.php")
    Call<JSONObject> getShopHome(
            @QueryMap LinkedHashMap<String, String> params);


    /**
     * Uses the same endpoint as places, but this method POSTs its parameters as form fields,
     * whereas places sends them as a query string, so the server receives them in different parts
     * of the request.
     */
    @FormUrlEncoded
    @POST("gplaces.php")
    Call<JSONObject> getGooglePlaces(
            @FieldMap LinkedHashMap<String,String> jsonParams);

    /**
     * autosuggest.php is named four times: autoSuggest, autosuggest, autosuggestUrl and
     * suggestUrl. autosuggestLog goes to a separate endpoint.
     */
    @GET ("autosuggest.php")
    Call<JSONObject> autoSuggest(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("filter.php")
    Call<JSONObject> filter(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("result_share.php")
    Call<JSONObject> shareResult(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("vcatalogue.php")
    Call<JSONObject> getVirtualCatalogue(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("searchziva.php")
    Observable<Response<JSONObject>> searchZivaObservable(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * gojd.php is exposed twice, as a Call here and as getGoPageObservable below, with identical
     * parameters.
     */
    @GET("gojd.php")
    Call<JSONObject> getGoPage(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("gojd.php")
    Observable<Response<JSONObject>> getGoPageObservable(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("userorder.php")
    Call<JSONObject> getUserOrders(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("getdcid.php")
    Call<JSONObject> getDcId(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("logistics_wrap.php")
    Call<JSONObject> getLogisticsWrap(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("userbooking.php")
    Observable<Response<JSONObject>> getUserBookingObservable(
            @QueryMap LinkedHashMap<String, String> params);

    @GET ("catalogue_category.php")
    Call<JSONObject> getCatalogueCategory(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * The requests ApiRequests sends, each named by what it asks for; several share an endpoint.
     */
    @GET("catalogue_category.php")
    Call<JSONObject> category(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("shop_home.php")
    Call<JSONObject> company(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("autosuggest.php")
    Call<JSONObject> autosuggest(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("vcatalogue.php")
    Call<JSONObject> detailCall(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("result_share.php")
    Call<JSONObject> urlRequest(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * silent sends to appTracker.php exactly as trackApp does.
     */
    @GET("appTracker.php")
    Call<JSONObject> silent(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("details_incorrect.php")
    Call<JSONObject> report(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("b2b_leads.php")
    Call<JSONObject> leads(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("autosuggest.php")
    Call<JSONObject> autosuggestUrl(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("gplaces.php")
    Call<JSONObject> places(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("autosuggest_log.php")
    Call<JSONObject> autosuggestLog(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("gplace_detail.php")
    Call<JSONObject> placeDetail(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("pdata.php")
    Call<JSONObject> b2bUrl(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("autosuggest.php")
    Call<JSONObject> suggestUrl(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("searchziva.php")
    Call<JSONObject> b2bDetails(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("raisedispute.php")
    Call<JSONObject> plain(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("get_catalogue.php")
    Call<JSONObject> catalogueCall(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("get_catalogue.php")
    Call<JSONObject> catalogueItems(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * shortlink.php: fetchUrl takes String values, while getShortLinkUrl at the end takes Object
     * values.
     */
    @GET("shortlink.php")
    Call<JSONObject> fetchUrl(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("pdata.php")
    Observable<Response<JSONObject>> details(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("searchziva.php")
    Observable<Response<JSONObject>> businessList(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("user_tabs.php")
    Observable<Response<JSONObject>> userTabs(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("video_tabs.php")
    Observable<Response<JSONObject>> videoTabs(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * tabs is the fourth name for vcatalogue.php, here in the Observable form.
     */
    @GET("vcatalogue.php")
    Observable<Response<JSONObject>> tabs(
            @QueryMap LinkedHashMap<String, String> params);

    /**
     * records repeats getUserBookingObservable on userbooking.php.
     */
    @GET("userbooking.php")
    Observable<Response<JSONObject>> records(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("offers.php")
    Observable<Response<JSONObject>> offers(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("profile.php")
    Observable<Response<JSONObject>> ownerData(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("city_data.php")
    Observable<Response<JSONObject>> cityData(
            @QueryMap LinkedHashMap<String, String> params);

    @GET("searchziva.php")
    Observable<Response<JSONObject>> getResults(
            @QueryMap LinkedHashMap<String, String> params);

    // ApiRequests.fetchReports: the refer-and-earn claim (case=submit), which referral.php answers as it answers case=valid.
    @FormUrlEncoded
    @POST("referral.php")
    Observable<Response<JSONObject>> reports(
            @QueryMap LinkedHashMap<String, String> params,
            @FieldMap LinkedHashMap<String, String> formParams);

    /**
     * verify has the same endpoint, annotations and parameter types as sendVerificationCode.
     */
    @FormUrlEncoded
    @POST("sendvcode.php")
    Observable<Response<JSONObject>> verify(
            @QueryMap LinkedHashMap<String, String> params,
            @FieldMap LinkedHashMap<String, String> formParams);

    /**
     * Object values are turned into query strings through Retrofit's built-in toString conversion,
     * so an Integer 5 is sent as 5; a null value is still rejected.
     */
    @GET("shortlink.php")
    Call<JSONObject> getShortLinkUrl(
            @QueryMap LinkedHashMap<String, Object> params);
}
