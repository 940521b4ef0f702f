/*
 * Redraws the whole channel list whenever Realm reports that the watched results changed, without
 * looking at which rows were affected.
 */
package app.ui.adapters2;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class ChannelChangeListener implements RealmChangeListener {

    public final ChannelAdapter adapter;

    public ChannelChangeListener(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChange(Object results) {
        ChannelAdapter channelAdapter = this.adapter;
        RealmResults realmResults = (RealmResults) results;
        channelAdapter.notifyDataSetChanged();
    }
}
