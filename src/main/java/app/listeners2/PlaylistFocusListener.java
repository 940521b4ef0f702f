package app.listeners2;

import android.view.View;

import com.nornefen.player.xc.mobile.activities.MobileEditPlaylistActivity;

/**
 * Both variants currently behave the same way. Losing focus never resets isEdit or shows the
 * divider again.
 */
public final class PlaylistFocusListener implements View.OnFocusChangeListener 
{
	public int variant;
	public MobileEditPlaylistActivity activity;

	public PlaylistFocusListener(MobileEditPlaylistActivity activity, int variant)
	{
		this.activity = activity;
		this.variant = variant;
	}

	@Override
	public final void onFocusChange(View p1, boolean focused)
	{
		switch (this.variant)
		{
			case 0:
			{
				if (focused)
				{
					this.activity.isEdit = true; // Mark as edited when the view gains focus
					// 8 is View.GONE, so the divider also stops taking up layout space.
					this.activity.divider1.setVisibility(8); // Hide the divider line
				}
				break;
			}

			default:
			{
				if (focused)
				{
					this.activity.isEdit = true; // Mark as edited when the view gains focus
					this.activity.divider1.setVisibility(8); // Hide the divider line
				}
				break;
			}
		}
	}
}
