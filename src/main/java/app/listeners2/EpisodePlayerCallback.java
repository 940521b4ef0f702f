package app.listeners2;

import android.view.View;

import com.nornefen.player.xc.mobile.activities.MobileEpisodePlayerActivity;

import app.dialogs.ExitDialogFragment;

/**
 * Answers the resume prompt in the episode player. Both paths save a position, cancel the pending
 * backCallback and toggle the controls.
 */
public final class EpisodePlayerCallback implements ExitDialogFragment.ExitDialogListener 
{
	public MobileEpisodePlayerActivity activity;

	public EpisodePlayerCallback(MobileEpisodePlayerActivity activity)
	{
		this.activity = activity; // Store reference to MobileEpisodePlayerActivity
	}

	// User chose not to resume — start from 0
	@Override
	public final void onCancel()
	{
		this.activity.controls.setVisibility(View.VISIBLE);
		// Unlike onConfirm, this path does not dismiss confirmDialog.
		this.activity.saveProgress(activity.streamUrl, 0); // Start from the beginning

		// Remove the pending callback
		this.activity.handler.removeCallbacks(this.activity.backCallback);

		this.activity.toggleControls();
	}

	// User chose to resume — seek to last saved time
	@Override
	public final void onConfirm()
	{
		this.activity.confirmDialog.dismissDialog(false, false); // Close the resume dialog
		this.activity.controls.setVisibility(View.VISIBLE); // Make sure the control layout is visible

		// Stores resumePosition against streamUrl, so playback resumes from the saved point.
		this.activity.saveProgress(activity.streamUrl, activity.resumePosition); // Use the saved resume position

		// Remove the pending callback
		this.activity.handler.removeCallbacks(this.activity.backCallback);

		this.activity.toggleControls();
	}
}
