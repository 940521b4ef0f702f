/*
 * Retrofit callback that stores the fetched movie details on the info screen and asks it to
 * redraw, showing an error on failure.
 */
package app.ui.screens;

import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.model.MovieInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MovieInfoCallback implements Callback<MovieInfoResponse> {
    public XCMovieInfoActivity activity;

    public MovieInfoCallback(XCMovieInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<MovieInfoResponse> call, Throwable t) {
        activity.showInfoError();
    }

    @Override
    public final void onResponse(Call<MovieInfoResponse> call, Response<MovieInfoResponse> response) {
        // A non-success status or an empty body changes nothing.
        if (response.isSuccessful() && response.body() != null) {
            activity.movieInfo = response.body();
            // Any exception while refreshing from the new data is turned into the info error view
            // instead of escaping the callback.
            try {
                XCMovieInfoActivity.refreshInfo(activity);
            } catch (Exception e) {
                activity.showInfoError();
            }
        }
    }
}
