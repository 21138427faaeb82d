/*
 * Retrofit endpoint: one GET to getData.php whose query string is built from the given map,
 * returning the body as a String.
 */
package app.route;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DataApi {
    @GET("getData.php")
    Call<String> fetchData(@QueryMap LinkedHashMap<String, String> args);
}
