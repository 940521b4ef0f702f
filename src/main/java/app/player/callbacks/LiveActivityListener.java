/*
 * Handles four events on the live-TV screen: an aspect-ratio choice, a channel picked from search,
 * a click on a category, and the completion callback of a recent-channel update. Each handler
 * writes straight into the XCMobileLiveActivity fields that ActivityResultListener,
 * PinDialogListener and the search watchers also use. A category click either switches the channel
 * list at once or, for an id listed in PanelConfig.menuItems while parental lock is on, shows a
 * LockFragment. That fragment's PinDialogListener does the switch when it is dismissed.
 */
package app.player.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.q0_2;

import app.functional.ItemActionCallback;
import app.dialogs.LockFragment;
import app.dialogs.SearchFragment;
import app.dialogs.TrackSelectFragment;
import app.listeners.ActionListener;
import app.menu.PanelConfig;
import app.session.AppSession;
import utils.DateUtils;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;

import java.util.ArrayList;
import java.util.List;

public final class LiveActivityListener implements ItemActionCallback, TrackSelectFragment.TrackChoiceListener, SearchFragment.ChannelSelectListener, ActionListener {
    public XCMobileLiveActivity activity;
    
    
    public LiveActivityListener(XCMobileLiveActivity act) { this.activity = act; }
    

    @Override
    public void onSortSelected(int index) {
        activity.currentVolume = index;
        DateUtils.getAspectRatioLabels();

        // Index 0 gives mode 3 with ratio 0, and indexes 2 to 5 give mode 2 with a fixed ratio (2
        // gives 16/9, about 1.78); index 1 and any other value give mode 0 with ratio 0.
        int mode;
        float ratio = 0f;
        switch (index) {
            case 0:                   mode = 3; break;
            case 2: ratio = 16f / 9f; mode = 2; break;
            case 3: ratio = 1.6f;     mode = 2; break;
            case 4: ratio = 4f / 3f;  mode = 2; break;
            case 5: ratio = 1.5f;     mode = 2; break;
            default:                  mode = 0; break;
        }

        activity.aspectRatioLayout.setAspectRatio(ratio);
        activity.playerView.setResizeMode(mode);
    }

    @Override
    public void onChannelSelected(EPGChannel channel) {
        XCMobileLiveActivity act = activity;
        act.clearSearch();

        // The category is reloaded and the box cleared only when text remains in the search box,
        // so the match below runs over the unfiltered list.
        if (!act.searchInput.getText().toString().isEmpty()) {
            act.epgChannelResults = AppSession.getInstance().getChannels(
                    (CategoryModel) act.channelList.get(act.currentChannelIndex),
                    "",
                    act.isCatchUpMode
            );
            act.searchInput.setText("");
        }

        // The picked channel's row is the first name match, ignoring case; with no match the
        // position stays 0.
        int matchIdx = 0;
        List<EPGChannel> items = new ArrayList<>(act.epgChannelResults);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equalsIgnoreCase(channel.getName())) {
                matchIdx = i;
                break;
            }
        }

        act.savedVolume = matchIdx;
        act.channelGrid.setSelectedPosition(act.savedVolume);

        act.setCurrentChannel(channel);
        // Catch-up mode plays through playCatchUp(null); otherwise resumeLiveStream gets the
        // activity's current streamId.
        if (act.isCatchUpMode) {
            act.playCatchUp(null);
        } else {
            act.resumeLiveStream(act.streamId);
        }

        act.highlightChannel(act.savedVolume);
        act.updateFavoriteIcon(act.currentChannel.isIs_favorite());
        act.bottomBar.setVisibility(View.VISIBLE);

        // Removing hideRunnable keeps an earlier queued post from hiding the bottom bar that was
        // just made visible.
        act.handler.removeCallbacks(act.hideRunnable);
        act.refreshProgramInfo();
    }

    @Override
    public void invoke(Object item, Object posObj, Object flagObj) {
        final XCMobileLiveActivity activity = this.activity;
        CategoryModel categoryModel = (CategoryModel) item;
        int clickedIndex = (int) posObj;
        boolean fromUser = (boolean) flagObj;

        // Find actual index in full channelList by name (not by id)
        String nameToFind = categoryModel.getName();
        // If no name matches, the clicked position is kept; for example, a clicked position of 0
        // whose name matches the third entry of channelList becomes 2.
        int actualIndex = clickedIndex;
        for (int i = 0; i < activity.channelList.size(); i++) {
            if (nameToFind.equalsIgnoreCase(((CategoryModel) activity.channelList.get(i)).getName())) {
                actualIndex = i;
                break;
            }
        }

        // Non-user selections, and clicks on the category already shown, stop here before the
        // search box is cleared.
        if (!fromUser || activity.currentChannelIndex == actualIndex) return;

        activity.searchInput.setText("");

        // Parental lock uses id, not name
        if (PanelConfig.menuItems.contains(categoryModel.getId()) && activity.playerHolder.isParentalLockEnabled()) {
            // An existing fragment under "fragment_lock" is passed to q0_2.l; only when none
            // exists is a new LockFragment built with the stored PIN and shown under that tag.
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment existing = fm.findFragmentByTag("fragment_lock");
            if (existing != null) {
                q0_2.l(ft, existing);
            } else {
                LockFragment lockFragment = LockFragment.newInstance(activity.playerHolder.getPinCode());
                // The listener keeps actualIndex, so the category switch happens later in
                // PinDialogListener.onDismiss rather than here.
                lockFragment.listener = new PinDialogListener(activity, actualIndex);
                lockFragment.show(fm, "fragment_lock");
            }
        } else {
            activity.currentChannelIndex = actualIndex;
            // The label is the 1-based position plus the name; for example, index 2 for "Sports"
            // gives "3 • Group : Sports".
            activity.streamUrlBase = activity.currentChannelIndex + 1 + " • Group : " + categoryModel.getName();
            activity.epgChannelResults = AppSession.getInstance().getChannels(categoryModel, "", activity.isCatchUpMode);
            activity.channelAdapter.updateChannels(activity.epgChannelResults, -1);
            activity.channelGrid.setSelectedPosition(0);
        }
    }


    @Override
    public void onAction() {
        XCMobileLiveActivity activity = this.activity;
        String id = ((CategoryModel) activity.channelList.get(activity.currentChannelIndex)).getId();
        if (id.equalsIgnoreCase("resume_id")) {
            activity.channelAdapter.refresh();
            activity.channelAdapter.selectItem(0);
            activity.channelGrid.scrollToPosition(0);
            activity.channelGrid.setSelectedPosition(0);
            activity.savedVolume = 0;
        } else {
            activity.categoryAdapter.refreshItem(0);
        }
    }

}
