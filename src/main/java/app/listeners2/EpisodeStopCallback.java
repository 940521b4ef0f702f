package app.listeners2;

import android.view.View;

import com.nornefen.player.xc.mobile.activities.MobileEpisodePlayerActivity;

import app.dialogs.ExitDialogFragment;
import utils.DateUtils;

/**
 * Stop prompt for the episode player. Cancel returns to the controls, confirm leaves the player.
 */
public final class EpisodeStopCallback implements ExitDialogFragment.ExitDialogListener 
{
	public MobileEpisodePlayerActivity activity;

	public EpisodeStopCallback(MobileEpisodePlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel()
	{
		this.activity.handler.removeCallbacks(this.activity.backCallback); // Remove the pending callback
		this.activity.controls.setVisibility(View.VISIBLE); // Show overlay
		this.activity.toggleControls();
		// The focus goes to fullscreenButton so that D-pad navigation has a starting point.
		this.activity.fullscreenButton.requestFocus(); // Set focus on fullscreen toggle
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
