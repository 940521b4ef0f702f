/*
 * Retrofit callback that passes the catch-up EPG listings to the live player's showSubtitleTracks,
 * and passes null when the request fails or returns no listings.
 */
package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;
import com.nornefen.player.xc.model.CatchUpEpgResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CatchUpEpgCallback implements Callback<CatchUpEpgResponse> 
{
	public MobileLivePlayActivity activity;

	public CatchUpEpgCallback(MobileLivePlayActivity activity)
	{
		this.activity = activity;
	}

	@Override 
	public final void onFailure(Call<CatchUpEpgResponse> paramCall, Throwable paramThrowable)
	{
		// A transport failure sends the same null as an empty reply, so the activity cannot tell
		// the two apart.
		this.activity.showSubtitleTracks(null);
	}

	@Override
	public final void onResponse(Call<CatchUpEpgResponse> paramCall, Response<CatchUpEpgResponse> paramResponse)
	{
		// Retrofit leaves body() null on a non-2xx reply, so error statuses also end in null here.
		this.activity.showSubtitleTracks(paramResponse.body() != null && paramResponse.body().getEpg_listings() != null && paramResponse.body().getEpg_listings().size() > 0
			? paramResponse.body().getEpg_listings() // Proceed if response body and nested list are valid and not empty
			: null // Otherwise, send null
		);
	}
}
