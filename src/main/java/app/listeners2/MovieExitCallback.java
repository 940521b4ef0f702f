/*
 * Exit-confirmation listener for the movie player: cancel does nothing, and OK restores the system
 * UI, then finishes the activity.
 */
package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;

import app.dialogs.ExitFragment;
import utils.DateUtils;

public final class MovieExitCallback implements ExitFragment.ExitListener 
{
	public MobileMoviePlayerActivity activity;

	public MovieExitCallback(MobileMoviePlayerActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Cancelling leaves playback and the screen untouched.
	 */
	@Override
	public final void onCancel(){}

	@Override
	public final void onOk()
	{
		DateUtils.restoreSystemUi(this.activity); // Exit immersive mode
		this.activity.finish(); // Close the activity
	}
}
