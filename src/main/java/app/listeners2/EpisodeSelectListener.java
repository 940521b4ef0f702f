package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileEpisodePlayerActivity;

import app.selection.EpisodeFragment;

/**
 * Switches to the episode picked from the list.
 */
public final class EpisodeSelectListener implements EpisodeFragment.OnEpisodeSelectedListener 
{
	public MobileEpisodePlayerActivity activity;

	public EpisodeSelectListener(MobileEpisodePlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSelect(int selectedIndex)
	{
		// Only reload and reset position if a different item was picked
		if (this.activity.brightness != selectedIndex)
		{
			this.activity.brightness = selectedIndex; // Update current index
			this.activity.hideControls(); // Hide controls from view
			this.activity.setVolumeLevel(this.activity.brightness); // Call to reload episode at selected index
		}
	}
}
