/*
 * Refreshes the movie player's position text, duration text and seek bar from its ExoPlayer, then
 * reposts itself on the activity's handler every second until the player field becomes null.
 */
package com.nornefen.player.xc.activities.mobile;

import utils.DateUtils;

public final class MovieProgressRunnable implements Runnable {

	public XCMobileMoviePlayer activity;

	public MovieProgressRunnable(XCMobileMoviePlayer activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.player == null) {
			return;
		}
		DateUtils.showProgress(activity.player, activity.positionText, activity.durationText, activity.progressSeekBar);
		activity.handler.postDelayed(this, 1000);
	}

}
