/*
 * Answers the movie resume prompt for the stream URL given at construction: confirming plays it
 * from lastPosition, cancelling plays it from the start, and both show the controls and call
 * initPlayer.
 */
package app.player.callbacks;

import android.view.View;

import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;

import app.dialogs.ExitDialogFragment;

public final class StreamResumeListener implements ExitDialogFragment.ExitDialogListener {
    public String streamUrl;    
    public XCMobileMoviePlayer player;
    
    public StreamResumeListener(XCMobileMoviePlayer player, String streamUrl) {
        this.player = player;
        this.streamUrl = streamUrl;
    }
    
    @Override
    public void onConfirm() {
        player.resumeDialog.dismiss();
        player.playUrl(streamUrl, player.lastPosition);
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.initPlayer();
    }
    
    @Override
    public void onCancel() {
        // Unlike onConfirm, this path leaves resumeDialog undismissed.
        player.playUrl(streamUrl, 0L);
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.initPlayer();
    }

}
