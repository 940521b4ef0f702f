/*
 * Reacts to two events on the live-TV screen: the result of a launched activity, and a tap or long
 * press on a channel row. Every method works through public fields and methods of the
 * XCMobileLiveActivity given to the constructor. This listener and the activity therefore share
 * the category index, channel position, channel list and playback state. An OK result with the
 * "from_search" flag rebuilds the lists and playback from the indexes saved in playerHolder. A
 * channel tap either plays that channel, asks for a PIN, or, when that channel is already playing,
 * records it as recent and reloads the list.
 */
package app.player.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.functional.ChannelActionCallback;
import app.session.AppSession;
import app.ui.adapters.LiveCategoryAdapter;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;

public final class ActivityResultListener implements ChannelActionCallback, ActivityResultCallback {
    /**
     * Activity whose fields every callback reads and writes in place; this listener keeps no state
     * of its own.
     */
    public XCMobileLiveActivity activity;
    
    
    public ActivityResultListener(XCMobileLiveActivity a) { this.activity = a; }
    
    @Override
    public void onActivityResult(Object value) {
        final XCMobileLiveActivity activity = this.activity;
        // -1 is Activity.RESULT_OK, so a cancelled result, or one with no data, changes nothing.
        if (((ActivityResult) value).getResultCode() == -1) {
            Intent intent = ((ActivityResult) value).getData();
            if (intent != null) {
                String str = intent.getStringExtra("is_changed");
                // Only a "from_search" result rebuilds category and channel state; any other value
                // skips straight to the focus reset below.
                if (str.equalsIgnoreCase("from_search")) {
                    activity.isLandscape = true;
                    activity.reloadChannelList();
                    
                    // currentChannelIndex holds the category position in channelList and
                    // savedVolume holds the channel position inside that category, both restored
                    // from what playerHolder saved.
                    activity.currentChannelIndex = activity.playerHolder.getSavedCategoryIndex();
                    activity.savedVolume = activity.playerHolder.getSavedChannelIndex();
                    // An empty search text lists the whole restored category.
                    activity.epgChannelResults = AppSession.getInstance().getChannels((CategoryModel) activity.channelList.get(activity.currentChannelIndex), "", activity.isCatchUpMode);
                    
                    // Clamps a saved position that no longer fits the list; for example, with 4
                    // channels a saved 6 is greater than 3 and becomes 0.
                    if(activity.savedVolume > (activity.epgChannelResults.size() -1)){
                        activity.savedVolume = 0;
                    }
                    
                    activity.channelAdapter.updateChannels(activity.epgChannelResults, activity.savedVolume);
                          
                    activity.currentChannel = activity.epgChannelResults.get(activity.savedVolume);
                    
                    activity.epgGrid.setSelectedPosition(activity.currentChannelIndex);
                    activity.epgGrid.scrollToPosition(activity.currentChannelIndex);
                    LiveCategoryAdapter categoryAdapter = activity.categoryAdapter;
                    int newSelection = activity.currentChannelIndex;
                    // Swaps the selected category and redraws both the old row and the new one, so
                    // the highlight moves without rebuilding the list.
                    int previousSelection = categoryAdapter.selectedPosition;
                    categoryAdapter.selectedPosition = newSelection;
                    categoryAdapter.refreshItem(previousSelection);
                    categoryAdapter.refreshItem(categoryAdapter.selectedPosition);
                    if (!activity.isCatchUpMode) {
                        // Removes any pending post of playRunnable before starting the stream
                        // directly, so a queued post does not run after this start.
                        activity.handler.removeCallbacks(activity.playRunnable);
                        activity.playLiveStream(activity.currentChannel.getStream_id());
                        
                    } else {
                        activity.playCatchUp(null);
                    }
                    activity.currentStreamUrl = activity.currentChannel.getName();
                    activity.durationView.setText(activity.currentStreamUrl);
                    activity.updateFavoriteIcon(activity.currentChannel.isIs_favorite());
                    
                    activity.highlightChannel(activity.savedVolume);

                }
                // Runs for every OK result that carries data, search or not: the four buttons lose
                // focusability and focus moves to the channel grid at savedVolume.
                activity.setCurrentChannel(activity.currentChannel);
                activity.epgButton.setFocusable(false);
                activity.catchUpButton.setFocusable(false);
                activity.playButton.setFocusable(false);
                activity.playPauseButton.setFocusable(false);
                
                activity.channelGrid.requestFocus();
                activity.channelGrid.setSelectedPosition(activity.savedVolume);
            }
        }
    }
    
    @Override
    public void invoke(Object value, Object value2, Object value3, Object value4) {
        // Arguments arrive untyped, in this order: the channel, its row position, a flag that
        // picks the play path, and a flag that picks handleChannelLongPress; the position goes
        // into pendingSeekPosition before any branch.
        final EPGChannel epgChannel = (EPGChannel) value;
        final Integer valueOf = (Integer) value2;
        final Boolean b = (Boolean) value3;
        final Boolean b2 = (Boolean) value4;
        final XCMobileLiveActivity activity = this.activity;
        activity.pendingSeekPosition = valueOf;
        if (b) { 
            if (activity.isLandscape) {
                return;
            }
            // Tapping the channel that is already playing, matched on stream id ignoring case,
            // records it as recent and reloads the list instead of restarting playback.
            if (activity.streamId.equalsIgnoreCase(epgChannel.getStream_id())) {
                String id = ((CategoryModel) activity.channelList.get(activity.currentChannelIndex)).getId();
                // In the "resume_id" category the saved position is reset to 0, matching
                // LiveActivityListener.onAction, which selects row 0 of that category.
                if (id.equalsIgnoreCase("resume_id")) {
                    activity.savedVolume = 0;
                }
                // The channel shown full screen becomes the latest of the recently viewed ones.
                AppSession.getInstance().setRecentChannel(epgChannel.getName(), true, new LiveActivityListener(activity)::onAction);
                // After this, later taps return early at the landscape check above.
                activity.isLandscape = true;
                activity.reloadChannelList();
                return;
            }
            String id = ((CategoryModel) activity.channelList.get(activity.currentChannelIndex)).getId();
            // The PIN check runs only while the "all_id" category is shown, and only if the
            // channel's category is locked and parental lock is on; promptPinForChannel then gets
            // the channel and its position, and this call ends.
            if (id.equalsIgnoreCase("all_id")) {
                if (activity.isCategoryLocked(epgChannel.getCategory_id(), epgChannel.getCategory_name())) {
                    if (activity.playerHolder.isParentalLockEnabled()) {
                        
                        activity.promptPinForChannel(epgChannel, valueOf, 0);
                        return;
                    }
                }
            }
            // The tapped position becomes the saved channel position that highlightChannel uses
            // below.
            activity.savedVolume = valueOf;
            activity.setCurrentChannel(epgChannel);
            
            if (!activity.isCatchUpMode) {
                activity.handler.removeCallbacks(activity.playRunnable);
                activity.playLiveStream(epgChannel.getStream_id());
                
            } else {
                activity.playCatchUp(null);
            }
            activity.currentStreamUrl = epgChannel.getName();
            activity.durationView.setText(activity.currentStreamUrl);
            activity.updateFavoriteIcon(epgChannel.isIs_favorite());
            activity.highlightChannel(activity.savedVolume);
        } else {
            
            // The handleChannelLongPress path runs before the landscape check, so it also works in
            // landscape mode.
            if (b2) {
                activity.handleChannelLongPress(epgChannel, valueOf);
                activity.updateFavoriteIcon(epgChannel.isIs_favorite());
                return;
            }
            if (activity.isLandscape) {
                return;
            }
            // Unlike the tap path, this path calls neither setCurrentChannel nor updates
            // savedVolume; it plays the channel and highlights the row from pendingSeekPosition.
            if (!activity.isCatchUpMode) {                
                activity.handler.removeCallbacks(activity.playRunnable);  
                activity.playLiveStream(epgChannel.getStream_id());
                
            } else {
                activity.playCatchUp(null);
            }
            activity.currentStreamUrl = epgChannel.getName();
            activity.durationView.setText(activity.currentStreamUrl);
            activity.updateFavoriteIcon(epgChannel.isIs_favorite());
            activity.highlightChannel(activity.pendingSeekPosition);
        }
    }
}
