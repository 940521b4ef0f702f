/*
 * Receives a freshly loaded movie list for BrowseFragment and syncs it into Realm. The sync runs
 * only when its count differs from the cached results. In that case it writes the list, then puts
 * favorite flags back by name, then replays resume records, each in its own transaction.
 * Afterwards the list is passed to onMoviesLoaded if the fragment is still alive.
 */
package app.menu;

import com.nornefen.player.xc.model.ResumeModel;

import app.dialogs.DispatchListener;
import app.listeners.ListUpdateAction;

import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;

import app.contract.BrowseContract;

public final class ListSyncCallback implements BrowseContract.ListLoadListener {

    public final BrowseFragment owner;
    /**
     * Realm results already on disk; only their size is used.
     */
    public final RealmResults cachedList;
    public final List favoriteNames;
    public final List resumeModels;

    public ListSyncCallback(BrowseFragment owner,
                            RealmResults list,
                            List favoriteStreams,
                            List resumeModels) {
        this.owner = owner;
        this.cachedList = list;
        this.favoriteNames = favoriteStreams;
        this.resumeModels = resumeModels;
    }

    @Override 
    public void onListLoaded(Object data) {
        BrowseFragment owner = this.owner;
        RealmResults model = cachedList;
        List favoriteStreams = favoriteNames;
        List resumeModels = this.resumeModels;
        List epgChannelModelList = (List) data;
        Objects.requireNonNull(owner);
        // Only counts are compared, so a new list of the same length is not written, even if its
        // entries differ.
        if (model.size() != epgChannelModelList.size()) {
            owner.realm.executeTransaction(new ListUpdateAction(epgChannelModelList, 2));
            // re-apply favorites
            if (favoriteStreams.size() > 0) {
                // This runs after the list write so the flags land on rows that now exist. Kind 1
                // makes FavoriteChannelTransaction look in the movie table.
                for (String favName : (List<String>) favoriteStreams) {
                    owner.realm.executeTransaction(new FavoriteChannelTransaction(
                            favName,
                            1));
                }
            }
            // re-apply resume data
            if (resumeModels.size() > 0) {
                for (ResumeModel resumeModel : (List<ResumeModel>) resumeModels) {
                    owner.realm.executeTransaction(new DispatchListener(
                            resumeModel,
                            4));
                }
            }
        }
 
        // The movie list is delivered whether or not a sync happened.
        if (!owner.destroyed) {
            owner.onMoviesLoaded(epgChannelModelList);
        }
    }
}
