/*
 * Hands out ApiCall services built on Retrofit, all against one fixed base URL except
 * createMarchService, which uses a different base path. getService and getCachedService keep a
 * lazily created instance in a static field and return it on every later call. The create* methods
 * and phoneService build a new Retrofit and service on every call. The one-line accessors route
 * screens to one of these, and onServer and isBackendHost let request code redirect backend hosts
 * to a server named by a system property.
 */
package app.network;

import app.common.Logger;

import com.selraren.android.Justdialb2bApplication;

import retrofit2.Retrofit;

/**
 * This class will provide service as per parms objects provided
 */
public abstract class ApiUrls {
    /**
     * Holds the instance getService creates; it is public and non-final, so any assignment changes
     * what every getService alias returns.
     */
    public static ApiCall service;
    /**
     * Backs getCachedService and dataService, built on the client Retrofit.
     */
    public static ApiCall cachedService;

    /**
     * Lazily creates the shared service built by {@link HttpClientFactory#buildClientRetrofit(String)}.
     */
    public static ApiCall getCachedService() {
        // The outer test skips the lock once the service is built; the inner test stops two
        // threads that both saw null from each building one.
        if (cachedService == null) {
            synchronized (ApiUrls.class) {
                if (cachedService == null) {
                    cachedService = HttpClientFactory.buildClientRetrofit("https://win.service.example/01may2020/").create(ApiCall.class);
                }
            }
        }
        // Logs on every call, not only the first.
        Logger.logMessage("Alex here url " + cachedService.toString());
        return cachedService;
    }

    /**
     * Lazily creates the shared service built by {@link HttpClientFactory#buildDefaultRetrofit(String)}.
     */
    public static ApiCall getService() {
        if (service == null) {
            synchronized (ApiUrls.class) {
                if (service == null) {
                    service = HttpClientFactory.buildDefaultRetrofit("https://win.service.example/01may2020/").create(ApiCall.class);
                }
            }
        }
        Logger.logMessage("Alex here url " + service.toString());
        return service;
    }

    /**
     * Builds a fresh service whose client sets the mobile header to phone; nothing is cached, so
     * each call also builds a new OkHttp client.
     */
    public static ApiCall createService(String phone) {
        return HttpClientFactory.buildRetrofit("https://win.service.example/01may2020/", phone).create(ApiCall.class);
    }

    /**
     * Uses the application's shared OkHttp client and registers no RxJava2 call adapter, so only
     * the Call methods of ApiCall work on this service; Observable methods throw when invoked.
     */
    public static ApiCall createMarchService() {
        return new Retrofit.Builder()
                .baseUrl("https://win.service.example/01march2019/")
                .addConverterFactory(new JsonConverterFactory())
                .callbackExecutor(HttpClientFactory.MAIN_THREAD)
                .client(Justdialb2bApplication.getInstance().getHttpClient())
                .build()
                .create(ApiCall.class);
    }

    /**
     * Same setup as createMarchService but on the main base URL; createAlternateService below
     * builds an identical service.
     */
    public static ApiCall createDefaultService() {
        return new Retrofit.Builder()
                .baseUrl("https://win.service.example/01may2020/")
                .addConverterFactory(new JsonConverterFactory())
                .callbackExecutor(HttpClientFactory.MAIN_THREAD)
                .client(Justdialb2bApplication.getInstance().getHttpClient())
                .build()
                .create(ApiCall.class);
    }

    public static ApiCall createAlternateService() {
        return new Retrofit.Builder()
                .baseUrl("https://win.service.example/01may2020/")
                .addConverterFactory(new JsonConverterFactory())
                .callbackExecutor(HttpClientFactory.MAIN_THREAD)
                .client(Justdialb2bApplication.getInstance().getHttpClient())
                .build()
                .create(ApiCall.class);
    }

    /**
     * The screens name the service by what they ask of it; all share the one service.
     */
    public static ApiCall dataService() { return getCachedService(); }
    /**
     * phoneService and getClient return a new service on each call, not a shared one.
     */
    public static ApiCall phoneService(String phone) { return createService(phone); }
    public static ApiCall getClient() { return createDefaultService(); }
    /**
     * From here on, every alias returns the getService singleton, so its client, headers and base
     * URL are shared.
     */
    public static ApiCall getAutoSuggestUrl() { return getService(); }
    public static ApiCall getBaseUrl() { return getService(); }
    public static ApiCall getShareUrl() { return getService(); }
    public static ApiCall getB2bUrl() { return getService(); }
    public static ApiCall getApiUrl() { return getService(); }
    public static ApiCall getFilterUrl() { return getService(); }
    public static ApiCall similarProductsUrl() { return getService(); }
    public static ApiCall raiseDisputeUrl() { return getService(); }
    public static ApiCall getLeadsUrl() { return getService(); }
    public static ApiCall shareLinkUrl() { return getService(); }
    public static ApiCall searchUrl() { return getService(); }
    public static ApiCall reportErrorUrl() { return getService(); }
    public static ApiCall productDetailUrl() { return getService(); }
    public static ApiCall getVideoUrl() { return getService(); }
    public static ApiCall getSearchUrl() { return getService(); }
    public static ApiCall getQuoteUrl() { return getService(); }
    public static ApiCall getProductDetailUrl() { return getService(); }
    public static ApiCall getLogUrl() { return getService(); }
    public static ApiCall getInsertUrl() { return getService(); }
    public static ApiCall getBusinessImagesUrl() { return getService(); }
    public static ApiCall getB2bDetailsUrl() { return getService(); }
    public static ApiCall userService() { return getService(); }
    public static ApiCall getShortlinkApi() { return getService(); }
    public static ApiCall shortLinkApi() { return getService(); }

    /**
     * The backend's hosts (*.example), or the server that the "selraren.server" setting names (unset, the URL stays
     * as written). Every OkHttp request passes here through AppUtils.addAuthHeaders, every Volley request through
     * the application's request queue.
     */
    public static String onServer(String url) {
        // Read on each call, so setting or clearing the property takes effect on the next request
        // without rebuilding any client.
        String server = System.getProperty("selraren.server");
        if (server == null || url == null) {
            return url;
        }
        // Replaces the scheme and host together, so the server value must carry its own scheme. A
        // backend URL ending in /a.php?x=1 keeps that path and query after the new scheme and
        // host. A host followed by an explicit port does not match and stays unchanged.
        return url.replaceFirst("^https?://[^/?#]*\\.example(?=[/?#]|$)", server);
    }
    /** Whether the host is one of the backend's own (*.example), the hosts onServer points at the server. */
    public static boolean isBackendHost(String host) {
        // A null host gives false, and so does the bare name example without a leading dot,
        // matching the same hosts onServer's pattern does.
        return host != null && host.endsWith(".example");
    }
    public static ApiCall getManageOrderUrl() { return getService(); }
}
