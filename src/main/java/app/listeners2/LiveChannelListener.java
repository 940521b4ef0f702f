/*
 * Declares no methods of its own; it only keeps the live player activity it was built with.
 */
package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;

import app.selection.LiveChannelFragment;

public final class LiveChannelListener implements LiveChannelFragment.LivePlayPresenter 
{
	public MobileLivePlayActivity activity;

	public LiveChannelListener(MobileLivePlayActivity activity)
	{
		this.activity = activity;
	}
}
