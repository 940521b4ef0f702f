/*
 * Listener pair for the series info screen: a failed Volley request shows the no-episode text as a
 * toast, and an update resets the favorite label and icon tint before passing the session's
 * favorite flag to the loader.
 */
package app.listeners2;

import android.graphics.Color;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;

import callbacks.UpdateListener;
import app.session.AppSession;

public final class SeriesFavoriteListener implements UpdateListener, Response.ErrorListener
{
    public MobileSeriesInfoActivity activity;

    public SeriesFavoriteListener(MobileSeriesInfoActivity activity)
    {
        this.activity = activity; // Store reference to MobileSeriesInfoActivity
    }

    // Called when the request fails
    @Override
    public final void onErrorResponse(VolleyError paramVolleyError)
    {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, activity.wordModels.getNo_episode(), 0).show();
    }

    // Refresh the favorite button state
    @Override
    public final void onUpdate()
    {
        activity.plotText.setText(this.activity.wordModels.getAdd_to_favorite());
        activity.flagImage.setColorFilter(Color.parseColor("#ffffff"));

        // The label and tint are always reset to the add text and white; only the loader receives
        // the actual favorite state.
        boolean favStatus = AppSession.getInstance().isFavorite();
        this.activity.loader.setFavorite(favStatus);
    }
}
