/*
 * Serves two movie-player roles. As a track-choice listener it turns a chosen aspect index into a
 * frame ratio and a resize mode. As an update listener it reloads subtitle or audio tracks from
 * the session, depending on the mode set at construction.
 */
package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;

import app.dialogs.TrackSelectFragment;
import callbacks.UpdateListener;
import app.session.AppSession;
import utils.DateUtils;

public final class MovieAspectListener implements TrackSelectFragment.TrackChoiceListener, UpdateListener
{
    public MobileMoviePlayerActivity activity;
    /**
     * 1 selects the subtitle path in onUpdate, and any other value selects audio; onSortSelected
     * ignores it.
     */
    public int mode;

    public MovieAspectListener(MobileMoviePlayerActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSortSelected(int selectedIndex)
    {
        this.activity.lastSeekPosition = selectedIndex;
        String aspectRatio  = (String) DateUtils.getAspectOptions().get(selectedIndex);
        int resizeMode = 0;
        float ratio = 0.0f;
        // Indices 2 to 5 each set a fixed ratio with resize mode 2, e.g. index 2 gives 16/9 ≈
        // 1.778. Index 0 keeps ratio 0 with resize mode 3, and any other index, such as 1, leaves
        // both at 0.
        switch(selectedIndex)
        {
            case 2:
                resizeMode = 2;
                ratio = 16f / 9f;
                break;

            case 3:
                resizeMode = 2;
                ratio = 1.6f;
                break;

            case 4:
                resizeMode = 2;
                ratio = 4f / 3f;
                break;

            case 5:
                resizeMode = 2;
                ratio = 1.5f;
                break;

            case 0:
                resizeMode = 3;
                break;
        }
        this.activity.aspectRatioFrame.setAspectRatio(ratio);
        this.activity.playerView.setResizeMode(resizeMode);
    }

    @Override
    public void onUpdate()
    {
        switch (this.mode)
        {
            case 1:
                this.activity.setLoading(true);
                this.activity.playerListener.setTracks(AppSession.getInstance().getSubtitleTracks());
                break;

            default:
                this.activity.playerListener.setDefaultTracks(AppSession.getInstance().getAudioTracks());
                break;
        }
    }
}
