package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileEpisodePlayerActivity;

import app.dialogs.ExitFragment;
import utils.DateUtils;

/**
 * Exit prompt for the episode player. Cancel advances to the next episode, OK leaves the player.
 */
public final class EpisodeNavigationCallback implements ExitFragment.ExitListener 
{
	public MobileEpisodePlayerActivity activity;

	public EpisodeNavigationCallback(MobileEpisodePlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel()
	{
		// Move on to the next episode if there is one
		if (this.activity.brightness < this.activity.episodes.size() - 1)
		{
			this.activity.setVolumeLevel(++this.activity.brightness);
		}
	}

	@Override
	public final void onOk()
	{
		DateUtils.restoreSystemUi(this.activity); // Exit immersive mode
		this.activity.finish(); // Close the activity
	}
}
