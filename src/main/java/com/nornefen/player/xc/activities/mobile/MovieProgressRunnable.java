package com.nornefen.player.xc.activities.mobile;

import utils.DateUtils;

/**
 * Periodic task for the movie screen. It is held in the activity's progressRunnable field.
 */
public final class MovieProgressRunnable implements Runnable {

	public XCMobileMoviePlayer activity;

	/**
	 * The activity is required, since the task acts on that activity.
	 */
	public MovieProgressRunnable(XCMobileMoviePlayer activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.player == null) {
			return;
		}
		long position = activity.player.getCurrentPosition();
		long length = activity.player.getDuration();
		activity.positionText.setText(DateUtils.formatDuration((int) (position / 1000)));
		if (length > 0) {
			activity.durationText.setText(DateUtils.formatDuration((int) (length / 1000)));
			activity.progressSeekBar.setMax((int) (length / 1000));
		}
		activity.progressSeekBar.setProgress((int) (position / 1000));
		activity.handler.postDelayed(this, 1000);
	}

}
