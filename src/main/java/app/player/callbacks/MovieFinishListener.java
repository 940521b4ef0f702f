/*
 * Listener for an ExitFragment on the movie player: OK finishes the XCMobileMoviePlayer activity,
 * while cancel has an empty body and changes nothing.
 */
package app.player.callbacks;

import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;

import app.dialogs.ExitFragment;

public final class MovieFinishListener implements ExitFragment.ExitListener {
    public XCMobileMoviePlayer player;
    
    
    public MovieFinishListener(XCMobileMoviePlayer player) {
        this.player = player;
    }
    
    @Override
    public void onOk() {
        player.finish();
    }
    
    @Override
    public void onCancel() {
        
    }
    
}
