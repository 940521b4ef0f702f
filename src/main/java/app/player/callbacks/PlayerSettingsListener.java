/*
 * Serves the movie player both as an aspect-ratio choice listener and as an action that opens a
 * track list. onAction shows subtitle tracks for mode 0 and audio tracks otherwise, exactly as
 * PlayerModeListener does.
 */
package app.player.callbacks;

import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;

import app.dialogs.TrackSelectFragment;
import app.listeners.ActionListener;
import app.session.AppSession;
import utils.DateUtils;

import java.util.ArrayList;

public final class PlayerSettingsListener implements ActionListener, TrackSelectFragment.TrackChoiceListener {
    public int mode;
    public XCMobileMoviePlayer player;
    
    public PlayerSettingsListener(XCMobileMoviePlayer player, int i) {
        this.player = player;
        this.mode = i;    
    }

    @Override
    public void onSortSelected(int v) {
        // The chosen index is kept in retryCount, and it must also be a valid index into the
        // aspect-ratio labels, or the get below throws.
        player.retryCount = v;
        ArrayList aspectRatios = (ArrayList) DateUtils.getAspectRatioLabels();
        String selected = (String) aspectRatios.get(v);

        // The local mode shadows the field, so this method never changes the track mode. The
        // mapping matches the live screen: 0 gives mode 3, 2 to 5 give mode 2 with 16/9, 1.6, 4/3
        // and 1.5, and 1 or any other index gives mode 0 with ratio 0.
        int mode;
        float ratio = 0f;
        switch (v) {
            case 0:                   mode = 3; break;
            case 2: ratio = 16f / 9f; mode = 2; break;
            case 3: ratio = 1.6f;     mode = 2; break;
            case 4: ratio = 4f / 3f;  mode = 2; break;
            case 5: ratio = 1.5f;     mode = 2; break;
            default:                  mode = 0; break;
        }

        player.aspectRatioLayout.setAspectRatio(ratio);
        player.playerView.setResizeMode(mode);   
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
