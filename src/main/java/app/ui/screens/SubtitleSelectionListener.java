/*
 * Handles a pick from the subtitle track dialog in either movie player: kind 0 is the standard
 * player and any other kind the mobile one. The last entry of items means off; any other index
 * picks the same position in subtitles, whose first file is downloaded by a SubtitleTask that
 * reports to the player.
 */
package app.ui.screens;

import com.nornefen.player.parent.parentmodel.SubtitleModel;
import com.nornefen.player.xc.activities.XCMoviePlayerActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;

import java.util.List;

import app.utils.EmptyClickListener;
import app.dialogs.SubtitleTrackFragment;
import app.menu.PanelConfig;
import base.BaseActivity;
import app.subtitles.SubtitleUrlBuilder;
import data.SubtitleTask;

public final class SubtitleSelectionListener implements SubtitleTrackFragment.OnTrackSelectedListener {
    /**
     * subtitles must hold an entry for every index of items except the last, which the code treats
     * as off.
     */
    public final List items;
    public final List<SubtitleModel.DataModel> subtitles;
    public final int kind;
    public final BaseActivity context;
    public SubtitleSelectionListener(BaseActivity context, List items, List<SubtitleModel.DataModel> subtitles, int kind){
        this.kind = kind;
        this.context = context;
        this.items = items; this.subtitles = subtitles;
    }
    @Override
    public final void onIndexSelected(int index) {
        switch (kind){
            case 0 -> {
                XCMoviePlayerActivity activity = (XCMoviePlayerActivity) context;
                // The pick is stored on the player before branching, so the off choice is recorded
                // too.
                activity.selectedTrackIndex = index;
                // With four items, index 3 clears the subtitle with -1 ids, while indexes 0 to 2
                // look up subtitles.
                if (index == items.size() - 1)
                    activity.setSubtitle(null, -1, -1);
                else {
                    // Only the first file of the chosen subtitle is used; with no files, a themed
                    // toast with code 1 is shown instead.
                    if (subtitles.get(activity.selectedTrackIndex).getAttributesModel().getFileModels().size() > 0) {
                        int fileId = subtitles.get(activity.selectedTrackIndex).getAttributesModel()
                                .getFileModels().get(0).getFile_id();
                        // Without a subtitle login nothing is downloaded and no message is shown;
                        // the login's token is sent along with the configured key and the trimmed
                        // secret.
                        if (activity.loadingDialog.getSubtitleLogin() != null) {
                            String token = activity.loadingDialog.getSubtitleLogin().getToken();
                            SubtitleTask task = new SubtitleTask(activity);
                            // The download address is built from the file id by
                            // SubtitleUrlBuilder, and the player becomes the task's callback for
                            // the result.
                            task.download(SubtitleUrlBuilder.build(fileId), PanelConfig.subtitleApiKey,
                                    PanelConfig.subtitleApiSecret.trim(), token);
                            task.callback = activity;
                        }
                    } else EmptyClickListener.showThemedToast(activity.stringModels, activity.getApplicationContext(), 1);
                }
            }
            default -> {
                // Same steps for the mobile player, whose toast labels come from wordModels
                // instead of stringModels.
                XCMobileMoviePlayer activity = (XCMobileMoviePlayer) context;
                activity.selectedTrackIndex = index;
                if (index == items.size() - 1)
                    activity.setSubtitle(null, -1, -1);
                else {
                    if (subtitles.get(activity.selectedTrackIndex).getAttributesModel().getFileModels().size() > 0) {
                        int fileId = subtitles.get(activity.selectedTrackIndex).getAttributesModel()
                                .getFileModels().get(0).getFile_id();
                        if (activity.loadingDialog.getSubtitleLogin() != null) {
                            String token = activity.loadingDialog.getSubtitleLogin().getToken();
                            SubtitleTask task = new SubtitleTask(activity);
                            task.download(SubtitleUrlBuilder.build(fileId), PanelConfig.subtitleApiKey,
                                    PanelConfig.subtitleApiSecret.trim(), token);
                            task.callback = activity;
                        }
                    } else EmptyClickListener.showThemedToast(activity.wordModels, activity.getApplicationContext(), 1);
                }
            }
        }
    }

}
