/*
 * Builds the OkHttp clients and Retrofit instances that ApiUrls turns into services. Every client
 * passes each request through AppUtils.addAuthHeaders before sending it, and the per-phone client
 * also forces a mobile header. buildClientRetrofit and buildDefaultRetrofit keep their
 * Retrofit.Builder in static fields and rebuild a Retrofit with a brand-new client on each call.
 * buildRetrofit builds everything from scratch.
 */
package app.network;

import app.resources.AppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * This class will provide the default and class based client for the web communication. All the necessary request headers will be attached as per the call.
 */
public abstract class HttpClientFactory {
    /**
     * Set on the first buildDefaultRetrofit call and reused afterwards; clientBuilder plays the
     * same role for buildClientRetrofit.
     */
    public static Retrofit.Builder defaultBuilder;
    public static Retrofit.Builder clientBuilder;
    /**
     * defaultRetrofit and clientRetrofit hold only the latest result of their build method,
     * replaced on every call.
     */
    public static Retrofit defaultRetrofit;

    public static Retrofit clientRetrofit;

    /**
     * Current client is common for all calls except where mobile number is required
     */
    public static Interceptor defaultInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // As an application interceptor, this sees each call's request once, before OkHttp's
            // own retry and redirect handling.
            request = AppUtils.addAuthHeaders(request);
            return chain.proceed(request);
        }
    };

    public static Interceptor createMobileInterceptor(final String phone) {
        Interceptor requestInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request.Builder builder = AppUtils.addAuthHeaders(chain.request()).newBuilder();
                // addHeader appends rather than replaces, so the old value is removed first;
                // exactly one mobile header is sent, overriding any left by the auth step.
                builder = builder.removeHeader("mobile");
                // A null phone is sent as an empty mobile header rather than omitted, since OkHttp
                // rejects null header values.
                builder = builder.addHeader("mobile", phone == null ? "" : phone);
                Request newRequest = builder.build();
                return chain.proceed(newRequest);
            }
        };
        return requestInterceptor;
    }

    public static Retrofit buildClientRetrofit(String baseUrl) {
        // baseUrl is used only when the builder is first made; later calls keep that first URL and
        // only swap in a fresh default client.
        if (clientBuilder == null) {
            clientBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new JsonConverterFactory())
                    .callbackExecutor(MAIN_THREAD)
                    .client(createDefaultClient());
        } else {
            clientBuilder.client(createDefaultClient());
        }
        // Each build wraps a new OkHttpClient with its own connection pool, so repeated calls
        // share no connections.
        clientRetrofit = clientBuilder.build();
        return clientRetrofit;
    }

    public static Retrofit buildDefaultRetrofit(String baseUrl) {

        if (defaultBuilder == null) {
            defaultBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new JsonConverterFactory())
                    .callbackExecutor(MAIN_THREAD)
                    .client(createDefaultClient());
        } else {
            defaultBuilder.client(createDefaultClient());
        }
        defaultRetrofit = defaultBuilder.build();
        return defaultRetrofit;
    }

    public static Retrofit buildRetrofit(String baseUrl, String phone) {

        // Nothing is cached here, so each phone gets its own client and Retrofit.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new JsonConverterFactory())
                .callbackExecutor(MAIN_THREAD)
                .client(createClient(phone))
                .build();

    }

    public static OkHttpClient createDefaultClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(defaultInterceptor);
        // 30000 ms is 30 seconds each for connecting, reading and writing.
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    public static OkHttpClient createClient(String phone) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Uses the same timeouts as the default client; only the interceptor differs.
        builder.addInterceptor(createMobileInterceptor(phone));
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    public static OkHttpClient create() {
        return createDefaultClient();
    }

    /** Answers come back on the main thread, as Retrofit's Android platform gives them on a phone (also off Dalvik, under Robolectric). */
    public static final java.util.concurrent.Executor MAIN_THREAD =
            command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
}
