/*
 * Closes the episode list and, when a different episode was picked, stores its index in maxVolume,
 * hides the controls and seeks to it.
 */
package app.player.callbacks;

import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;

import app.selection.EpisodeFragment;

public final class SeriesEpisodeListener implements EpisodeFragment.OnEpisodeSelectedListener {
    public XCMobileSeriesPlayer player;
    
    public SeriesEpisodeListener(XCMobileSeriesPlayer player) {
        this.player = player;
    }
    @Override
    public void onSelect(int value) {
        player.episodeFragment.dismiss();
        // Picking the episode already playing only closes the list.
        if (player.maxVolume != value) {
            player.maxVolume = value;
            player.hideControls();
            player.seekToPosition(player.maxVolume);
        }
    }

}
