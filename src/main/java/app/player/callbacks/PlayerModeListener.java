/*
 * Opens a track list on the movie player when its action fires, choosing by the mode given at
 * construction: mode 0 passes the session's subtitle tracks to showSubtitleTracks, and any other
 * value passes the audio tracks to showAudioTracks.
 */
package app.player.callbacks;

import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;

import app.listeners.ActionListener;
import app.session.AppSession;

public final class PlayerModeListener implements ActionListener {
    public XCMobileMoviePlayer player;
    public int mode;
    
    public PlayerModeListener(XCMobileMoviePlayer player, int mode) {
        this.player = player;
        this.mode = mode;
    }
    
    @Override
    public void onAction() {
        switch (this.mode) {
            case 0:
                player.apiClient.showSubtitleTracks(AppSession.getInstance().getSubtitleTracks());
                return;
            default:
                player.apiClient.showAudioTracks(AppSession.getInstance().getAudioTracks());
        }
    }
}
