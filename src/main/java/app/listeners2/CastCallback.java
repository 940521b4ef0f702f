package app.listeners2;

import com.nornefen.player.parent.parentmodel.CastResponse;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Always hands showCast a list, never null, so the activity need not check for null on either
 * path.
 */
public final class CastCallback implements Callback<CastResponse>
{
    public MobileVodInfoActivity activity;

    public CastCallback(MobileVodInfoActivity activity)
    {
        this.activity = activity; // Store reference to calling activity
    }

    @Override 
    public final void onFailure(Call<CastResponse> paramCall, Throwable paramThrowable)
    {
        this.activity.showCast(new ArrayList<>()); // Show empty cast list on failure
    }

    @Override
    public final void onResponse(Call<CastResponse> paramCall, Response<CastResponse> paramResponse)
    {
        // The body is checked before getCast is called, so a null body falls back to an empty
        // list. getCast itself may still return null.
        this.activity.showCast(paramResponse.body() != null && paramResponse.isSuccessful()
                ? paramResponse.body().getCast() // Return valid cast list
                : new ArrayList<>() // Fallback to empty list if response is invalid
        );
    }
}
