/*
 * Links three pickers on the live screen to XCLiveActivity: the full EPG dialog, the category list
 * and the channel search dialog. A category pick is resolved to an index in categoryList. A locked
 * group goes through a PIN dialog with GroupPinListener before its channels load. A search pick
 * clears any filter, finds the channel's row by name, then loads the EPG or restarts the stream.
 * All three paths write straight into the activity's shared fields.
 */
package app.ui.screens;

import android.view.View;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.activities.XCLiveActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.functional.ItemActionCallback;
import app.dialogs.FullEpgFragment;
import app.dialogs.LockFragment;
import app.dialogs.SearchFragment;
import app.menu.PanelConfig;
import app.session.AppSession;

public final class LiveChannelListener implements FullEpgFragment.EpgSelectListener, ItemActionCallback, SearchFragment.ChannelSelectListener {

    public XCLiveActivity activity;

    public LiveChannelListener(XCLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEpgSelected(List list, int position) {
        // The list, flag and position are stored before showEpgPage runs, so the activity can tell
        // that a pending EPG list is in use.
        this.activity.pendingList = list;
        this.activity.isPendingList = true;
        this.activity.pendingPosition = position;
        this.activity.showEpgPage(position);
    }

    @Override
    public final void invoke(Object obj, final Object obj2, Object obj3) {
        XCLiveActivity activity = this.activity;
        CategoryModel categoryModel = (CategoryModel) obj;
        Integer num = (Integer) obj2;
        Boolean bool = (Boolean) obj3;
        int flag = XCLiveActivity.initFlag;
        Objects.requireNonNull(activity);
        // The raw adapter position is kept even when the name lookup below picks a different
        // index.
        activity.lastCategoryPos = num;
        int index = num;
        // The index starts as the adapter position and is replaced by the first categoryList entry
        // with the same name, ignoring case. With no match, the position is used as is.
        for (int i = 0; i < activity.categoryList.size(); i++) {
            if (categoryModel.getName().equalsIgnoreCase(((CategoryModel) activity.categoryList.get(i)).getName())) {
                index = i;
                break;
            }
        }
        // Only a confirmed pick of a different category acts; re-picking the current index does
        // nothing.
        if (bool && activity.categoryIndex != index) {
            activity.searchInput.setText("");
            // A category whose id is listed in PanelConfig.menuItems needs the PIN only while
            // pinManager reports it as locked.
            if (PanelConfig.menuItems.contains(categoryModel.getId()) && activity.pinManager.isLocked()) {
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                androidx.fragment.app.Fragment existing = fragmentManager.findFragmentByTag("fragment_lock");
                // When a "fragment_lock" dialog already exists, no second lock dialog is created.
                if (existing != null) {
                    androidx.fragment.app.q0_2.l(transaction, existing);
                } else {
                    LockFragment newInstance = LockFragment.newInstance(activity.pinManager.getPin());
                    // The listener carries the resolved index, so the group switch happens only
                    // after the dialog closes.
                    newInstance.listener = new GroupPinListener(activity, index);
                    newInstance.show(fragmentManager, "fragment_lock");
                }
            } else {
                activity.categoryIndex = index;
                activity.groupLabel = (activity.categoryIndex + 1) + " • Group : " + categoryModel.getName();
                activity.channelList = AppSession.instance().filterChannels(categoryModel, "", activity.isEpgMode);
                activity.epgAdapter.setItems(activity.channelList, -1);
                activity.channelGrid.setSelectedPosition(0);
            }
        }
    }

    @Override
    public final void onChannelSelected(EPGChannel epgChannel) {
        XCLiveActivity activity = this.activity;
        int flag = XCLiveActivity.initFlag;
        activity.resetPlayer();
        // An active search filter is dropped first, so the name lookup below runs over the
        // category's full channel list.
        if (!activity.searchInput.getText().toString().isEmpty()) {
            activity.channelList = AppSession.instance().filterChannels((CategoryModel) activity.categoryList.get(activity.categoryIndex), "", activity.isEpgMode);
            activity.searchInput.setText("");
        }
        ArrayList arrayList = new ArrayList(activity.channelList);
        int position = 0;
        // Linear search by name, ignoring case. If no channel matches, the index falls back to 0.
        while (true) {
            if (position >= arrayList.size()) {
                position = 0;
                break;
            } else if (((EPGChannel) arrayList.get(position)).getName().equalsIgnoreCase(epgChannel.getName())) {
                break;
            } else {
                position++;
            }
        }
        activity.channelIndex = position;
        activity.channelGrid.setSelectedPosition(activity.channelIndex);
        activity.showChannelInfo(epgChannel);
        // In EPG mode the guide reloads; otherwise the stream restarts from currentStreamId.
        if (activity.isEpgMode) {
            activity.loadEpg(null);
        } else {
            activity.startStream(activity.currentStreamId);
        }
        activity.scrollToChannel(activity.channelIndex);
        activity.setFavoriteIcon(activity.selectedChannel.isIs_favorite());
        activity.infoPanel.setVisibility(View.VISIBLE);
        // Cancels the pending hide task so the info panel just made visible stays on screen.
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.updateUi();
    }
}
