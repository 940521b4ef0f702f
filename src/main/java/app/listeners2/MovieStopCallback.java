package app.listeners2;

import android.view.View;

import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;

import app.dialogs.ExitDialogFragment;
import utils.DateUtils;

/**
 * Stop prompt for the movie player. Cancel goes back to the controls, confirm closes the player.
 */
public final class MovieStopCallback implements ExitDialogFragment.ExitDialogListener 
{
	public MobileMoviePlayerActivity activity;

	public MovieStopCallback(MobileMoviePlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel()
	{
		// The Runnable removed from the handler is the field gestureDetector.
		this.activity.handler.removeCallbacks(this.activity.gestureDetector); // Remove the pending callback
		this.activity.controlsLayout.setVisibility(View.VISIBLE); // Show overlay
		this.activity.toggleControls();
		this.activity.aspectButton.requestFocus(); // Set focus on the aspect button
	}

	@Override
	public final void onConfirm()
	{
		this.activity.exitDialog.dismissDialog(false, false); // Close the dialog
		this.activity.hideControls(); // Hide player controls
		DateUtils.restoreSystemUi(this.activity); // Exit immersive mode
		this.activity.finish(); // Close the activity
	}
}
