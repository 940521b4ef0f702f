/*
 * OK finishes the series player; cancel moves on to the next episode.
 */
package app.player.callbacks;

import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;

import app.dialogs.ExitFragment;

public final class SeriesNextListener implements ExitFragment.ExitListener {
    public XCMobileSeriesPlayer player;

    
    public SeriesNextListener(XCMobileSeriesPlayer player) {
        this.player = player;
    }

    
    @Override
    public void onOk() {
        player.finish();
    }
    
    @Override
    public void onCancel() {
        // Advances only while another episode follows: with 5 episodes and maxVolume 3 it plays
        // index 4, and at 4 it does nothing.
        if (player.maxVolume < (player.episodes.size()-1)) {
            player.maxVolume++;
            player.hideControls();
            player.seekToPosition(player.maxVolume);
        }
    }

}
