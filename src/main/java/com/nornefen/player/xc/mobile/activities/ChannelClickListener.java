/*
 * Handles taps on the channel list of MobileLiveActivity: a tap opens MobileLivePlayActivity at
 * that channel, a long tap adds the channel to the favourites and the heart tap removes it. Both
 * favourite paths call AppSession.updateFavorite and, in its callback, show a toast and redraw
 * only the changed row through the activity's channelAdapter.
 */
package com.nornefen.player.xc.mobile.activities;

import com.nornefen.player.parent.parentmodel.EPGChannel;

import app.ui.adapters2.ChannelAdapter;

import android.content.Intent;
import android.widget.Toast;

import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;

public final class ChannelClickListener implements ChannelAdapter.ChannelActionListener {

    public MobileLiveActivity activity;

    public ChannelClickListener(MobileLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(EPGChannel item, int position) {
        Intent intent = new Intent(activity, MobileLivePlayActivity.class);
        intent.putExtra("name", item.getName());
        // The player reads category_pos and channel_pos to rebuild the same list from
        // PurpleApp.vodCache and start at this row.
        intent.putExtra("category_pos", activity.selectedIndex);
        intent.putExtra("channel_pos", position);
        activity.startActivity(intent);
    }

    @Override
    public final void onItemLongClick(EPGChannel item, int position) {
        // Channels of a locked category cannot be added to the favourites.
        if (!PanelConfig.menuItems.contains(item.getCategory_id())) {
            AppSession.getInstance().updateFavorite(item.getName(), true, () -> {
                Toast.makeText(activity, WordModelsProvider.getWordModels(activity).getChannel_added_to_fav(), Toast.LENGTH_SHORT).show();
                // position is the row that was long-tapped, so only that row is redrawn.
                activity.channelAdapter.notifyItemChanged(position);
            });
        }
    }

    @Override
    public final void onFavoriteClick(EPGChannel item, int position) {
        AppSession.getInstance().updateFavorite(item.getName(), false, () -> {
            Toast.makeText(activity, WordModelsProvider.getWordModels(activity).getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
            activity.channelAdapter.notifyItemChanged(position);
        });
    }
}
