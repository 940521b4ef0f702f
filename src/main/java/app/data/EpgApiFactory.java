/*
 * Builds Retrofit services for two servers: an Xtream Codes server's player_api.php and a movie
 * database's credits endpoint. Both factories add a trailing slash to the base URL and use Gson to
 * turn JSON replies into the app's models. Each XcService method fixes its action in the path's
 * query string and adds the account as username and password query parameters. Calls are returned
 * unexecuted, so the caller chooses whether to run them synchronously or enqueue them.
 */
package app.data;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.nornefen.player.parent.parentmodel.CastResponse;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.CatchUpEpgResponse;
import com.nornefen.player.xc.model.InfoSerie;
import com.nornefen.player.xc.model.MovieInfoResponse;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit access to an Xtream Codes server's player_api.php.
 */
public class EpgApiFactory {

    /**
     * The service of the server at serverUrl, e.g. "http://host:8080".
     */
    public static XcService createService(String serverUrl) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl.endsWith("/") ? serverUrl : serverUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                // Replies reach the screens on the main thread, as Retrofit does by itself on Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(XcService.class);
    }

    /**
     * Same as createService; each call builds a new Retrofit and a new service object.
     */
    public static XcService create(String serverUrl) {
        return createService(serverUrl);
    }

    /**
     * The movie database's service at baseUrl, which lists a movie's cast.
     */
    public static CastService createCastService(String baseUrl) {
        // No callback executor is set here, so replies use Retrofit's default executor.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CastService.class);
    }

    public interface CastService {

        /**
         * tmdbId fills {id} and apiKey is added as a query parameter. For example, id "550"
         * requests "movie/550/credits?api_key=…" under the base URL.
         */
        @GET("movie/{id}/credits")
        Call<CastResponse> getCast(@Path("id") String tmdbId, @Query("api_key") String apiKey);
    }

    /**
     * Every method needs the same username and password, taken from the stored playlist account.
     */
    public interface XcService {

        /**
         * The login: user_info (auth 1 for a valid account, its connections and expiry) and
         * server_info.
         */
        @GET("player_api.php")
        Call<JsonObject> login(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_live_streams")
        Call<List<EPGChannel>> getLiveStreams(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_vod_streams")
        Call<List<MovieModel>> getVodStreams(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_series")
        Call<List<SeriesModel>> getSeries(@Query("username") String username, @Query("password") String password);

        /**
         * The current and next programmes of a stream.
         */
        @GET("player_api.php?action=get_short_epg")
        Call<CatchUpEpgResponse> fetchCurrentEpg(@Query("username") String username, @Query("password") String password,
                                                 @Query("stream_id") String streamId);

        /**
         * All programmes the server has for a stream.
         */
        @GET("player_api.php?action=get_simple_data_table")
        Call<CatchUpEpgResponse> fetchEpgListings(@Query("username") String username, @Query("password") String password,
                                                  @Query("stream_id") String streamId);

        /**
         * The programmes of a stream with their catch-up (archive) flags.
         */
        @GET("player_api.php?action=get_simple_data_table")
        Call<CatchUpEpgResponse> getCatchUpEpg(@Query("username") String username, @Query("password") String password,
                                               @Query("stream_id") String streamId);

        /**
         * Categories of one section; ApiClient stores these lists under their own keys for each
         * section.
         */
        @GET("player_api.php?action=get_live_categories")
        Call<List<CategoryModel>> getLiveCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_vod_categories")
        Call<List<CategoryModel>> getVodCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_series_categories")
        Call<List<CategoryModel>> getSeriesCategories(@Query("username") String username, @Query("password") String password);

        /**
         * The movie's id goes in as the vod_id query string; the reply maps to MovieInfoResponse.
         */
        @GET("player_api.php?action=get_vod_info")
        Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password,
                                           @Query("vod_id") String vodId);

        /**
         * The series' id goes in as series_id; the reply maps to InfoSerie.
         */
        @GET("player_api.php?action=get_series_info")
        Call<InfoSerie> getSeriesInfo(@Query("username") String username, @Query("password") String password,
                                      @Query("series_id") String seriesId);
    }
}
