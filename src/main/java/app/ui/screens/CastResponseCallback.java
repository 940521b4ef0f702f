/*
 * Retrofit callback that gives the movie info screen a cast list, falling back to an empty list so
 * that showCast runs on every outcome.
 */
package app.ui.screens;

import com.nornefen.player.parent.parentmodel.CastResponse;
import com.nornefen.player.xc.activities.XCMovieInfoActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CastResponseCallback implements Callback<CastResponse> {
    public XCMovieInfoActivity activity;
    public CastResponseCallback(XCMovieInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<CastResponse> call, Throwable t) {
        activity.showCast(new ArrayList<>());
    }

    @Override
    public final void onResponse(Call<CastResponse> call, Response<CastResponse> response) {
        // A null body or an unsuccessful status is handled like a network failure and shows no
        // cast.
        if (response.body() != null && response.isSuccessful())
            activity.showCast(response.body().getCast());
        else activity.showCast(new ArrayList<>());
    }
}
