package app.location;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

import org.json.JSONObject;

/**
 * Both lookups hit the same endpoint; the IP variant sends "ipdetect" instead of "jadoo", and its
 * coordinates may be empty.
 */
public interface CityService {

    // City lookup by IP detection
    @GET("php/appUserId/getCityNew.php")
    Call<JSONObject> fetchCityByIp(
            @Query("lat") String lat,
            @Query("long") String lng,
            @Query("ipdetect") String ipDetect);

    // City lookup from coordinates
    @GET("php/appUserId/getCityNew.php")
    Call<JSONObject> fetchCity(
            @Query("lat") String lat,
            @Query("long") String lng,
            @Query("jadoo") int jadoo);

    // City and area lookup by their names
    @GET("php/appUserId/getCityNew.php")
    Call<JSONObject> fetchCityArea(
            @Query("city") String city,
            @Query("area") String area,
            @Query("jadoo") int jadoo);
}
