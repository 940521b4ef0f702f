package com.nornefen.player.xc.activities.mobile;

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
	public final native void run();

}
