/*
 * Declares no methods of its own and only keeps the live player activity passed in.
 */
package app.listeners2;

import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;

import app.selection.LiveChildFragment;

public final class LiveEpgListener implements LiveChildFragment.ChildPresenter
{
	public MobileLivePlayActivity activity;

	public LiveEpgListener(MobileLivePlayActivity activity)
	{
		this.activity = activity;
	}
}
