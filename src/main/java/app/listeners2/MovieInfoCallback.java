package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;
import com.nornefen.player.xc.model.MovieInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads movie details into MobileVodInfoActivity and shows the error view when the request fails.
 */
public final class MovieInfoCallback implements Callback<MovieInfoResponse> 
{
	public MobileVodInfoActivity activity;

	public MovieInfoCallback(MobileVodInfoActivity activity)
	{
		this.activity = activity; // Store reference to MobileVodInfoActivity
	}

	@Override
	public final void onFailure(Call<MovieInfoResponse> paramCall, Throwable paramThrowable)
	{
        activity.showError(); // Show error if the request fails
	}

	@Override
	public final void onResponse(Call<MovieInfoResponse> paramCall, Response<MovieInfoResponse> paramResponse)
	{
		// A non-2xx status or an empty body shows the error view, as does a
		// transport failure or bind failure.
		if (paramResponse.isSuccessful() && paramResponse.body() != null) // Check for valid response
		{
			activity.movieInfo = paramResponse.body(); // Store the parsed MovieInfoResponse object

			// Binding reads the freshly stored movieInfo, so the assignment above must come first.
			// Any exception while binding is turned into the error view instead of a crash.
			try 
			{
				MobileVodInfoActivity.bindMovieInfo(activity); // Attempt to bind movie info to UI
			}
			catch (Exception e) 
			{
                activity.showError(); // Show error on UI
			}
		}
		else
		{
			activity.showError();
		}
	}
}
