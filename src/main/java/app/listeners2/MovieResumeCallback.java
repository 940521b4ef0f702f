package app.listeners2;

import android.view.View;

import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;

import app.dialogs.ExitDialogFragment;

/**
 * Answers the resume prompt for a movie by starting streamUrl at 0 or at the saved point.
 */
public final class MovieResumeCallback implements ExitDialogFragment.ExitDialogListener 
{
	public MobileMoviePlayerActivity activity;
	public String streamUrl;

	public MovieResumeCallback(MobileMoviePlayerActivity activity, String streamUrl)
	{
		this.activity = activity;
		this.streamUrl = streamUrl;
	}

	// User chose not to resume — start from 0
	@Override
	public final void onCancel()
	{
		// Cancel does not dismiss the dialog itself, unlike onConfirm.
		this.activity.startPlayback(this.streamUrl, 0L);
		this.activity.controlsLayout.setVisibility(View.VISIBLE);
		this.activity.toggleControls();
	}

	// User chose to resume — seek to last saved time
	@Override
	public final void onConfirm()
	{
		this.activity.resumeDialog.dismissDialog(false, false); // Close the resume dialog

		// Here activity.duration is used as the resume offset.
		this.activity.startPlayback(this.streamUrl, this.activity.duration); // Start playback at resume point

		this.activity.controlsLayout.setVisibility(View.VISIBLE);
		this.activity.toggleControls();
	}
}
