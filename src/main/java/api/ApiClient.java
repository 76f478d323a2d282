/*
 * Builds a Retrofit client for the provider's player_api.php, and Gson turns the series-info JSON
 * into an InfoSerie.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import drasalix.fourk.models.InfoSerie;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The provider's player API. */
public class ApiClient {

    public interface Service {
        /**
         * The credentials and the series id are sent as query parameters on a GET.
         */
        @GET("player_api.php?action=get_series_info")
        Call<InfoSerie> getSeriesInfo(@Query("username") String username, @Query("password") String password,
                                      @Query("series_id") String seriesId);
    }

    /** Callbacks run on the main thread. */
    public static Service getService(String url) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit rejects a baseUrl that does not end in '/', and the relative path above is
        // joined onto it.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(Service.class);
    }
}
