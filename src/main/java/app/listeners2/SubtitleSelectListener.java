package app.listeners2;

import android.view.View;

import com.nornefen.player.parent.parentmodel.SubtitleModel;
import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;

import java.util.List;

import app.dialogs.SubtitleTrackFragment;
import app.menu.PanelConfig;
import app.subtitles.SubtitleUrlBuilder;
import messages.Messages;
import data.SubtitleTask;

/**
 * Loads the chosen subtitle. The last entry of items means "off".
 */
public final class SubtitleSelectListener implements SubtitleTrackFragment.OnTrackSelectedListener 
{
	public MobileMoviePlayerActivity activity;
	public List items;
	public List subtitles;

	public SubtitleSelectListener(MobileMoviePlayerActivity activity, List items, List subtitles)
	{
		this.activity = activity;
		this.items = items;
		this.subtitles = subtitles;
	}

	@Override
	public final void onIndexSelected(int selectedIndex)
	{
		// seekPosition holds the subtitle index and is read back below. It is set even when the
		// choice turns out to be unusable.
		this.activity.seekPosition = selectedIndex; // Store the selected index

		// Index size-1 of items is the "off" entry, so subtitles must line up with items for every
		// other index.
		if (selectedIndex == this.items.size() - 1)
		{
            this.activity.subtitleView.setVisibility(View.GONE); // Hide subtitle
        }
		else
        {
			// An entry with no files shows a message and leaves the current subtitle unchanged.
			if (!(((SubtitleModel.DataModel)subtitles.get(activity.seekPosition)).getAttributesModel().getFileModels().size() > 0))
            {
				Messages.showMessage(this.activity.wordModels, this.activity.getApplicationContext(), 1); // Show message
				return; // Exit if the subtitle has no files
			}

            // Get the first File model inside the Attributes model
            int file_id = ((SubtitleModel.FileModel)((SubtitleModel.DataModel)subtitles.get(this.activity.seekPosition)).getAttributesModel().getFileModels().get(0)).getFile_id();

            // Ensure session exists before loading subtitle
            if (this.activity.playerListener.getSession() != null)
            {
				String token = this.activity.playerListener.getSession().getToken(); // Retrieve token from session
				SubtitleTask subtitle = new SubtitleTask(this.activity); // Create loader for subtitle
				// Only the first file of the entry is fetched. Without a session, nothing is
				// requested and no message is shown.
				subtitle.execute(SubtitleUrlBuilder.buildSubtitleUrl(file_id), PanelConfig.keyO, PanelConfig.keyP.trim(), token); // Fetch subtitle data
				subtitle.activity = this.activity; // Attach activity context
			}
		}
	}
}
