package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nornefen.player.xc.mobile.activities.EpisodeActivity;

/**
 * Handles the choice of an external player to install by opening its Play Store page.
 */
public final class ExternalPlayerClickListener implements DialogInterface.OnClickListener 
{
	public EpisodeActivity activity;
	public int playerType;

	public ExternalPlayerClickListener(EpisodeActivity activity, int playerType)
	{
		this.activity = activity; // Save the calling activity for context
		this.playerType = playerType; // Store the selected player type index
	}

	/**
	 * playerType 1 opens the VLC page and 2 the MX Player page. Any other value yields a null
	 * Intent, which startActivity will reject.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Compute the Intent based on selected player
		Intent app = playerType != 1
				? playerType != 2
				? null
				: new Intent("android.intent.action.VIEW")
				.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")) // MX Player link
				: new Intent("android.intent.action.VIEW")
				.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.videolan.vlc&hl=en_US")); // VLC Player link

		activity.startActivity(app); // Launch the selected player's Play Store page
	}
}
