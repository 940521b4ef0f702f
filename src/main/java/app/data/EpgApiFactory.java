package app.data;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.model.CatchUpEpgResponse;
import com.nornefen.player.xc.model.InfoSerie;
import com.nornefen.player.xc.model.MovieInfoResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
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
                .build()
                .create(XcService.class);
    }

    public static XcService create(String serverUrl) {
        return createService(serverUrl);
    }

    public interface XcService {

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

        @GET("player_api.php?action=get_live_categories")
        Call<List<CategoryModel>> getLiveCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_vod_categories")
        Call<List<CategoryModel>> getVodCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_series_categories")
        Call<List<CategoryModel>> getSeriesCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_vod_info")
        Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password,
                                           @Query("vod_id") String vodId);

        @GET("player_api.php?action=get_series_info")
        Call<InfoSerie> getSeriesInfo(@Query("username") String username, @Query("password") String password,
                                      @Query("series_id") String seriesId);
    }
}
