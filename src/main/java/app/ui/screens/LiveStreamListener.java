/*
 * Handles channel-grid events on the live screen. onReset reacts to a reset request based on the
 * current category. invoke takes a channel, its position and two flags. A true first flag plays or
 * previews the channel, a true second flag opens channel options, and neither flag switches the
 * stream in place. All state lives in XCLiveActivity fields such as channelIndex, currentStreamId
 * and isLoadingChannel.
 */
package app.ui.screens;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.activities.XCLiveActivity;

import java.util.Objects;

import app.functional.ChannelActionCallback;
import app.words.ChannelGridListener;
import app.prefs.WordModelsProvider;

public final class LiveStreamListener implements ChannelGridListener, ChannelActionCallback {

    public XCLiveActivity activity;

    public LiveStreamListener(XCLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReset() {
        XCLiveActivity activity = this.activity;
        // The "resume_id" category has its list redrawn and selection set to 0; any other
        // category redraws the first category's row.
        if (((CategoryModel) activity.categoryList.get(activity.categoryIndex)).getId().equalsIgnoreCase("resume_id")) {
            // The adapter, the grid and channelIndex are all reset to row 0 together, so they stay
            // in step.
            activity.epgAdapter.clear();
            activity.epgAdapter.selectItem(0);
            activity.channelGrid.scrollToPosition(0);
            activity.channelGrid.setSelectedPosition(0);
            activity.channelIndex = 0;
            return;
        }
        activity.categoryAdapter.select(0);
    }

    @Override
    public final void invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        XCLiveActivity activity = this.activity;
        EPGChannel epgChannel = (EPGChannel) obj;
        Integer num = (Integer) obj2;
        Boolean bool = (Boolean) obj3;
        Boolean bool2 = (Boolean) obj4;
        int flag = XCLiveActivity.initFlag;
        Objects.requireNonNull(activity);
        // Recorded on every call, including the ones ignored below.
        activity.lastChannelPos = num;
        if (bool) {
            // While a channel is loading, further confirms are dropped so playback does not start
            // twice.
            if (activity.isLoadingChannel) {
                return;
            }
            // Confirming the channel that is already streaming moves on to playSelected. In the
            // "resume_id" category the index is reset to 0 first.
            if (activity.currentStreamId.equalsIgnoreCase(epgChannel.getStream_id())) {
                if (((CategoryModel) activity.categoryList.get(activity.categoryIndex)).getId().equalsIgnoreCase("resume_id")) {
                    activity.channelIndex = 0;
                }
                // The loading flag is set before playSelected, so confirms return early until the
                // flag is cleared.
                activity.isLoadingChannel = true;
                activity.playSelected();
                return;
            } else if (((CategoryModel) activity.categoryList.get(activity.categoryIndex)).getId().equalsIgnoreCase("all_id") && activity.isAllowed(epgChannel.getCategory_id(), epgChannel.getCategory_name()) && activity.pinManager.isLocked()) {
                activity.playChannel(epgChannel, num, 0);
                return;
            } else {
                activity.channelIndex = num;
                activity.showChannelInfo(epgChannel);
                // On TV, a confirm only updates the index and the info panel; the stream change
                // below runs on other devices.
                if (WordModelsProvider.isTv(activity)) {
                    return;
                }
                if (activity.isEpgMode) {
                    activity.loadEpg(null);
                } else {
                    // The pending restart task is removed before a new stream starts.
                    activity.handler.removeCallbacks(activity.restartRunnable);
                    activity.playStream(epgChannel.getStream_id());
                }
                activity.currentChannelName = epgChannel.getName();
                activity.nameText.setText(activity.currentChannelName);
                activity.setFavoriteIcon(epgChannel.isIs_favorite());
                activity.scrollToChannel(activity.channelIndex);
                return;
            }
        } else if (bool2) {
            activity.showChannelOptions(epgChannel, num);
            activity.setFavoriteIcon(epgChannel.isIs_favorite());
        } else if (activity.isLoadingChannel) {
        } else {
            if (activity.isEpgMode) {
                activity.loadEpg(null);
            } else {
                activity.handler.removeCallbacks(activity.restartRunnable);
                activity.playStream(epgChannel.getStream_id());
            }
            activity.currentChannelName = epgChannel.getName();
            activity.nameText.setText(activity.currentChannelName);
            activity.setFavoriteIcon(epgChannel.isIs_favorite());
            activity.scrollToChannel(activity.lastChannelPos);
        }
    }
}
