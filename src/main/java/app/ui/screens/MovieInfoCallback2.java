/*
 * Retrofit callback for the home screen's movie-info request. A successful response with a body is
 * stored in movieInfo and passed on to loadHome. A network failure, or an exception thrown by
 * loadHome, falls back to loadFavorites.
 */
package app.ui.screens;

import com.nornefen.player.xc.activities.XCHomeActivity;
import com.nornefen.player.xc.model.MovieInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MovieInfoCallback2 implements Callback<MovieInfoResponse> {

    public XCHomeActivity homeActivity;

    public MovieInfoCallback2(XCHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onFailure(Call<MovieInfoResponse> call, Throwable th) {
        XCHomeActivity activity = this.homeActivity;
        int index = XCHomeActivity.DEFAULT_INDEX;
        activity.loadFavorites();
    }

    @Override
    public final void onResponse(Call<MovieInfoResponse> call, Response<MovieInfoResponse> response) {
        // An unsuccessful or empty response does nothing at all, not even the loadFavorites
        // fallback.
        if (response.isSuccessful() && response.body() != null) {
            this.homeActivity.movieInfo = response.body();
            try {
                XCHomeActivity.loadHome(this.homeActivity);
            } catch (Exception e) {
                this.homeActivity.loadFavorites();
            }
        }
    }
}
