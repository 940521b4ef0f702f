/*
 * Handles the exit prompt on the series player. OK finishes the activity; cancel moves on to the
 * next episode when there is one, otherwise it does nothing.
 */
package app.ui.screens;

import com.nornefen.player.xc.activities.XCSeriesPlayActivity;

import app.dialogs.ExitFragment;

public final class SeriesNavigationListener implements ExitFragment.ExitListener {
    public XCSeriesPlayActivity activity;

    public SeriesNavigationListener(XCSeriesPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        this.activity.finish();
    }

    @Override
    public final void onCancel() {
        XCSeriesPlayActivity activity = this.activity;
        // Move on to the next episode if there is one
        if (activity.seasonIndex < activity.episodes.size() - 1) {
            XCSeriesPlayActivity nextActivity = this.activity;
            nextActivity.seasonIndex++;
            // The current playback is stopped before playEpisodeAt starts the episode at the new
            // index.
            nextActivity.stopPlayback();
            XCSeriesPlayActivity seasonActivity = this.activity;
            seasonActivity.playEpisodeAt(seasonActivity.seasonIndex);
        }
    }
}
