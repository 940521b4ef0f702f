/*
 * Serves two callers through two constructors. Built for BrowseFragment, it syncs a loaded channel
 * list into Realm and puts favorites back, like ListSyncCallback, then passes the list to
 * onChannelsLoaded. Built for XCSeriesPlayActivity, it reacts to a subtitle track choice. Choosing
 * the last entry turns subtitles off, and choosing any other entry downloads that subtitle's first
 * file through SubtitleTask. Each callback casts activity to its own caller type, so it only works
 * on an instance built by the matching constructor.
 */
package app.menu;

import android.content.Context;

import com.nornefen.player.parent.parentmodel.SubtitleModel;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;

import app.dialogs.SubtitleTrackFragment;
import app.listeners.ListUpdateAction;
import app.utils.EmptyClickListener;

import app.subtitles.SubtitleUrlBuilder;
import data.SubtitleTask;

import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;

import app.contract.BrowseContract;

public final class SeriesPlaybackCallback implements BrowseContract.ListLoadListener, SubtitleTrackFragment.OnTrackSelectedListener {
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Holds the subtitle entries when built for playback, and the cached Realm results when built
     * for browsing.
     */
    public final List subtitles;
    /**
     * Holds the list of track options when built for playback, and the favorite names when built
     * for browsing.
     */
    public final List episodes;

    public SeriesPlaybackCallback(XCSeriesPlayActivity activity,
                                  List minMaxValues,
                                  List ranges_per_colors) {
        this.activity = activity;
        this.subtitles = minMaxValues;
        this.episodes = ranges_per_colors;
    }

    public SeriesPlaybackCallback(BrowseFragment activity,
                                  RealmResults minMaxValues,
                                  List ranges_per_colors) {
        this.activity = activity;
        this.subtitles = minMaxValues;
        this.episodes = ranges_per_colors;
    }

    @Override 
    public void onListLoaded(Object data) {
        BrowseFragment owner = (BrowseFragment) this.activity;
        List model = subtitles;
        List favoriteStreams = this.episodes;
        List epgChannelModelList = (List) data;
        Objects.requireNonNull(owner);
        // A new list is written only when its count differs from the cached results. Favorites are
        // put back afterwards through the channel table (kind 0).
        if (model.size() != epgChannelModelList.size()) {
            owner.realm.executeTransaction(new ListUpdateAction(epgChannelModelList, 1));
            if (favoriteStreams.size() > 0) {
                for (String favName : (List<String>) favoriteStreams) {
                    owner.realm.executeTransaction(new FavoriteChannelTransaction(
                            favName,
                            0));
                }
            }
        }
 
        if (!owner.destroyed) {
            owner.onChannelsLoaded(epgChannelModelList);
        }
    }

    @Override 
    public void onIndexSelected(int position) {
        XCSeriesPlayActivity activity = (XCSeriesPlayActivity) this.activity;
        int currentIndex = position;
        List nextEpisodes = this.episodes;
        List subtitles = this.subtitles;
 
        // The chosen position is stored first because the subtitle lookup below reads it back from
        // the activity.
        activity.maxIndex = currentIndex;
        // The last option turns subtitles off. For example, with 4 options, index 3 clears the
        // track and index 1 loads subtitles.get(1).
        if (currentIndex == nextEpisodes.size() - 1) {
            activity.applySubtitle(null, -1, -1);
        } else {
            // A subtitle entry with no files shows toast message 1 instead of downloading.
            if (((SubtitleModel.DataModel) subtitles.get(activity.maxIndex)).getAttributesModel().getFileModels().size() > 0) {
                final int file_id = ((SubtitleModel.DataModel) subtitles.get(activity.maxIndex)).getAttributesModel()
                        .getFileModels().get(0).getFile_id();
                // Without a subtitle login, choosing a track does nothing beyond storing the
                // index.
                if (activity.episodeAdapter.getSubtitleLogin() != null) {
                    String token = activity.episodeAdapter.getSubtitleLogin().getToken();
                    final SubtitleTask subtitleTask = new SubtitleTask(activity);
                    // The user agent is trimmed before use, and the login token goes with the
                    // request.
                    subtitleTask.start( SubtitleUrlBuilder.buildUrl(file_id),AppState.subtitleApiKey,AppState.subtitleUserAgent.trim(),token);
                    // The activity receives the download result through this listener.
                    subtitleTask.listener = activity;
                }
            } else {
                Context context = activity.getApplicationContext();
                EmptyClickListener.showToast(activity.wordModels, context, 1);
            }
        }
    }
}
