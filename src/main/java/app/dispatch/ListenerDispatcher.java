/*
 * Routes callbacks from Android views, Volley, ExoPlayer and the app's own dialogs and adapters to
 * a single object held in `target`. `kind` picks which concrete type that object is cast to in
 * methods that serve several callers. Both fields are final, so one instance always reaches the
 * same object. The cast happens on every call, so passing an instance into a method that does not
 * fit its `target` type fails with a ClassCastException. Work flows one way: the caller invokes
 * the interface method, and this class reads and writes the target's fields or starts activities
 * and dialogs from it.
 */
package app.dispatch;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;

import app.ui.adapters.SeriesAdapter;
import app.functional.ChannelActionCallback;
import app.functional.ItemActionCallback;
import app.functional.ItemCallback;
import app.session.AppSession;
import data.BaseRequest;
import app.network.RequestTask;
import app.data.SubtitleRequest;
import app.dialogs.ColorPickerFragment;
import app.dialogs.FullEpgFragment;
import app.dialogs.HideCategoriesFragment2;
import app.dialogs.LockFragment;
import app.dialogs.NoConnectionFragment;
import app.dialogs.SubtitleSettingsFragment;
import app.dialogs.TrackSelectFragment;
import events.StateListener;
import app.playlist.ui.AddM3uFragment;
import app.playlist.ui.AddXcFragment;
import app.playlist.ui.VodFragment;
import app.playlist.ui.VodFragment2;
import app.ui.screens.MoviePinListener;
import playlist.ChannelItem;
import app.listeners2.LiveChannelListener;
import app.listeners2.LiveEpgListener;
import playlist.ChannelCallback;
import app.prefs.WordModelsProvider;
import app.menu.BrowseFragment;
import app.menu.PanelConfig;
import app.menu.LoginResultCallback;
import app.menu.SeriesPlaybackCallback;
import app.selection.EpisodeFragment;
import app.selection.LanguageFragment;
import app.selection.LiveChannelFragment;
import app.selection.LiveChildFragment;
import app.selection.ResumeFilterFragment;
import app.selection.SeriesGroupDialog;
import tasks.BackgroundTask;
import tasks.LoadTask;
import utils.DateUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.player.parent.parentmodel.SubTitleUserModel;
import com.nornefen.player.xc.activities.XCCatchUpActivity;
import com.nornefen.player.xc.activities.XCCatchUpCategoryActivity;
import com.nornefen.player.xc.activities.XCCatchUpDetailActivity;
import com.nornefen.player.xc.activities.XCCatchUpPlayerActivity;
import com.nornefen.player.xc.activities.XCChangePlaylistActivity;
import com.nornefen.player.xc.activities.XCHomeActivity;
import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.activities.XCMoviePlayerActivity;
import com.nornefen.player.xc.activities.XCSearchActivity;
import com.nornefen.player.xc.activities.XCSeriesActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;
import com.nornefen.player.xc.mobile.activities.EpisodeActivity;
import com.nornefen.player.xc.mobile.activities.MobileEpisodePlayerActivity;
import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;
import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.MovieModel;

import io.realm.RealmResults;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleExtractor;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import org.json.JSONObject;

public final class ListenerDispatcher implements ItemCallback, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, ListenerSet.IterationFinishedEvent, ListenerSet.Event, ExtractorsFactory,
        StateListener, BackgroundTask.Callback, ColorPickerFragment.ColorListener, DecoderOutputBuffer.Owner,
        Response.Listener, Response.ErrorListener, ItemActionCallback, ChannelActionCallback, ChannelCallback,
        FullEpgFragment.EpgSelectListener, TrackSelectFragment.TrackChoiceListener,
        NoConnectionFragment.NoConnectionListener, SeriesGroupDialog.SeriesGroupListener,
        SubtitleRequest.Callback {
    /**
     * Selects the branch in each switch. Values not named in a switch fall to its default branch,
     * so the same number can mean different targets in different methods, for example 2 is an
     * episode screen in the two-argument invoke but an ExoPlayer in the one-argument invoke.
     */
    public final int kind;
    /**
     * Whatever object the callback acts on: a fragment, activity, request, player, decoder, format
     * or view. It is cast anew in every method, so it must match the type the kind-selected branch
     * expects.
     */
    public final Object target;

    /**
     * The caller pairs the target with the kind. Nothing here checks that the two agree; a
     * mismatch only shows up as a ClassCastException when a callback fires.
     */
    public ListenerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRetry() {
        // Kind 26 resubmits the M3U form. Every other kind is treated as the Xtream form, so
        // retrying after a lost connection repeats the same submission the user made.
        switch (kind) {
            case 26: {
                AddM3uFragment fragment = (AddM3uFragment) target;
                int defaultMode = AddM3uFragment.DEFAULT_MODE;
                fragment.submitPlaylist();
                break;
            }
            default: {
                AddXcFragment fragment = (AddXcFragment) target;
                int defaultMode = AddXcFragment.DEFAULT_MODE;
                fragment.submitPlaylist();
                break;
            }
        }
    }

    @Override
    public void onResponse(Object o) {
        // Kind 10 feeds a general RequestTask, passing along its retry count. Any other kind is a
        // subtitle request.
        switch (kind) {
            case 10: {
                RequestTask task = (RequestTask) target;
                JSONObject response = (JSONObject) o;
                Objects.requireNonNull(task);
                // If the callback itself throws while handling the JSON, it is called a second
                // time with null. The consumer therefore always gets one final answer, either
                // parsed data or null, and does not hang waiting.
                try {
                    task.callback.onResult(response, task.retryCount);
                } catch (Exception ex) {
                    task.callback.onResult(null, task.retryCount);
                    ex.printStackTrace();
                }
                break;
            }
            default: {
                SubtitleRequest request = (SubtitleRequest) target;
                JSONObject response = (JSONObject) o;
                Objects.requireNonNull(request);
                try {
                    request.callback.onSubtitlesLoaded(response);
                } catch (Exception ex) {
                    request.callback.onSubtitlesLoaded(null);
                    ex.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * No switch here: the target must be a BaseRequest whatever the kind. The failure is reported
     * as a null result with 1000 in the count slot, the same slot a successful RequestTask fills
     * with its retry count.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ((BaseRequest) target).callback.onResult(null, 1000);
    }

    @Override
    public void onCategorySelected(CategoryModel category, int position) {
        VodFragment fragment = (VodFragment) target;
        // Picking the category already shown does nothing, which avoids a reload and a scroll
        // reset on repeated clicks.
        if (fragment.selectedCategoryIndex != position) {
            fragment.selectedCategoryIndex = position;
            fragment.categoryText.setText(category.getName());
            // The list jumps back to the top before new items arrive, so the old scroll offset is
            // not applied to a different category.
            fragment.vodRecycler.smoothScrollToPosition(0);
            // An empty search string asks AppSession for the whole category. The result is kept in
            // channelDisplay and also handed to the adapter, so both refer to the same
            // RealmResults.
            RealmResults results = fragment.channelDisplay = AppSession.getInstance().getSeries(category, "",
                    fragment.nonXtreamMode, fragment.fragPref.getSeriesSort());
            fragment.seriesAdapter.setItems(results);
        }
    }

    @Override
    public void invoke(Object channelObj, Object positionObj, Object clickedObj, Object extra) {
        XCCatchUpCategoryActivity activity = (XCCatchUpCategoryActivity) target;
        EPGChannel channel = (EPGChannel) channelObj;
        Integer position = (Integer) positionObj;
        Boolean isItemClicked = (Boolean) clickedObj;
        int defaultMode = XCCatchUpCategoryActivity.DEFAULT_MODE;
        Objects.requireNonNull(activity);
        // The position is recorded on focus as well as on click, so the activity always knows the
        // last touched row.
        activity.selectedPosition = position;
        if (isItemClicked) {
            position.intValue();
            Intent intent = new Intent(activity, XCCatchUpDetailActivity.class);
            // The channel's stream id is stored as a string but sent as an int, so a non-numeric
            // id throws NumberFormatException here and no screen opens.
            intent.putExtra("stream_id", Integer.parseInt(channel.getStream_id()));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onEpgSelected(List channels, int position) {
        XCMobileLiveActivity activity = (XCMobileLiveActivity) target;
        // The list and the index are stored before showEpgAt runs, so that method can read the
        // chosen program from recordingEpgs. The index is stored in the field named retryCount.
        activity.recordingEpgs = channels;
        activity.isSeeking = true;
        activity.retryCount = position;
        activity.showEpgAt(position);
    }

    @Override
    public void onChannelsLoaded(Object o) {
        BrowseFragment fragment = (BrowseFragment) target;
        List items = (List) o;
        boolean isReady = BrowseFragment.ready;
        Objects.requireNonNull(fragment);
        // An empty list is read as a failed login: loading stops and the user sees the
        // incorrect-credentials message. Toast duration 0 is LENGTH_SHORT.
        if (items.size() == 0) {
            fragment.setLoading(false);
            Toast.makeText(fragment.getApplicationContext(),
                    fragment.messages.getUser_incorrect(), 0).show();
        } else if (!fragment.loading) {
            ArrayList<ChannelItem> liveList = new ArrayList<>();
            ArrayList<ChannelItem> movieList = new ArrayList<>();
            ArrayList<ChannelItem> subList = new ArrayList<>();

            // Each item is sorted by its URL. Movie markers are tested first, so a URL holding
            // both "vod/" and "series/" lands in movies. For example, ".../movie/7.mp4" goes to
            // movies, ".../series/5.mkv" to series and ".../live/3.ts" to live. Items with a null
            // or empty URL are dropped.
            for (ChannelItem item : (List<ChannelItem>) items) {
                String url = item.url;
                int category = -1;
                if (url != null && url.length() > 0) {
                    if (url.contains("movie/") || url.contains("=movie") || url.contains("==movie")
                            || url.contains("movies/") || url.contains("vod/") || url.contains("video/")) {
                        category = 1;
                    } else {
                        category = 0;
                        if (url.contains("series/")) category = 2;
                    }
                }
                if (category != -1) {
                    if (category == 0) liveList.add(item);
                    else if (category == 1) movieList.add(item);
                    else subList.add(item);
                }
            }
            // The three lists are published on the shared application object, so other screens
            // read them from there rather than from this fragment.
            PurpleApp app = fragment.app;
            app.callbacks = liveList;
            app.pendingCallbacks = movieList;
            app.subscribers = subList;

            RealmResults<EPGChannel> result = fragment.database
                    .where(EPGChannel.class).findAll();
            List<String> hidden = fragment.settings.getHiddenCategories();
            // Cached EPG channels are reused while they are fresh. Freshness is checked as now ≤
            // last + refreshHours × 72000 in seconds; with refreshHours 2 and last 1000, cached
            // rows are shown until now reaches 145000. An empty cache always goes on to a reload.
            if (result.size() != 0) {
                long now = System.currentTimeMillis() / 1000L;
                long last = fragment.settings.getLastSyncTime();
                if (now <= fragment.settings.getRefreshHours() * 72000L + last) {
                    if (!fragment.loading) {
                        fragment.display(new ArrayList<>(result));
                    }
                    // The early return still clears the busy flag, matching the end of the method,
                    // so every non-empty path leaves BrowseFragment idle.
                    BrowseFragment.setBusy(false);
                    return;
                }
            }

            BackgroundTask contract = fragment.contract;
            // An unfinished earlier load is cancelled before a new one is stored in contract. This
            // keeps a single background load per fragment and stops a stale result from
            // overwriting the new one.
            if (contract != null && !contract.finished) {
                contract.cancel();
            }
            LoadTask loadTask = new LoadTask(0);
            fragment.contract = loadTask;
            // The background step receives the cached rows and the hidden category ids; the
            // completion step goes back to the fragment. execute() starts both after they are
            // wired.
            loadTask.backgroundWork = new SeriesPlaybackCallback(fragment, result, hidden);
            loadTask.onComplete = new LoginResultCallback(fragment, 1);
            loadTask.execute();
        }
        BrowseFragment.setBusy(false);
    }

    @Override
    public void invoke(Object item, Object index, Object clicked) {
        switch (kind) {
            case 13: {
                XCCatchUpActivity activity = (XCCatchUpActivity) target;
                CatchUpEpg epg = (CatchUpEpg) item;
                int position = (Integer) index;
                boolean isItemClicked = (Boolean) clicked;
                int defaultPos = XCCatchUpActivity.DEFAULT_POSITION;
                Objects.requireNonNull(activity);

                // A click opens the catch-up player only when the program has an archive
                // (has_archive == 1). The player gets the whole visible EPG list as JSON plus the
                // clicked index, so it can move between programs.
                if (isItemClicked) {
                    if (epg.getHas_archive() == 1) {
                        Intent intent = new Intent(activity, XCCatchUpPlayerActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("stream_id", activity.channel.getStream_id());
                        intent.putExtra("epg_model", new Gson().toJson(activity.visibleList));
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity,
                                activity.words.getNo_epg_avaliable(), 0).show();
                    }
                }
                // Runs for both focus and click, so programIndex tracks the last touched program
                // either way.
                activity.programIndex = position;
                break;
            }
            case 15: {
                XCChangePlaylistActivity activity = (XCChangePlaylistActivity) target;
                AppInfoModel.UrlModel url = (AppInfoModel.UrlModel) item;
                int position = (Integer) index;
                boolean isItemClicked = (Boolean) clicked;
                int defaultIdx = XCChangePlaylistActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity);

                if (isItemClicked) {
                    // A second click on the entry that has already loaded goes straight to the
                    // home screen and closes this one. Any other click starts a load for that
                    // entry.
                    if (activity.qrLoaded && activity.selectedIndex == position) {
                        activity.startActivity(new Intent(activity, XCHomeActivity.class));
                        activity.finish();
                    } else {
                        // The loaded flag is cleared first, so a click on another row during a
                        // load cannot jump home early.
                        activity.qrLoaded = false;
                        activity.selectedIndex = position;
                        activity.loadingGif.setVisibility(0);
                        // A URL holding "username" is loaded as Xtream through loadXcPlaylist.
                        // Otherwise WordModelsProvider decides between the Xtream loader and the
                        // M3U loader. The playlist type is saved before either load starts.
                        if (url.getUrl().contains("username")) {
                            activity.dataLoader.setPlaylistType("xc");
                            activity.loadXcPlaylist(url.getUrl(), activity.words);
                        } else if (WordModelsProvider.isXtreamUrl(url.getUrl())) {
                            activity.dataLoader.setPlaylistType("xc");
                            activity.loadXtreamPlaylist(url.getUrl(), activity.words);
                        } else {
                            activity.dataLoader.setPlaylistType("m3u");
                            activity.loadM3uPlaylist(url.getUrl(), activity.words);
                        }
                    }
                } else {
                    // Focus without a click only records the index and starts no load.
                    activity.focusedIndex = position;
                }
                break;
            }
            case 16: {
                XCHomeActivity activity = (XCHomeActivity) target;
                MovieModel movie = (MovieModel) item;
                boolean isItemClicked = (Boolean) clicked;
                int defaultOpt = XCHomeActivity.DEFAULT_OPTION;
                Objects.requireNonNull(activity);

                if (isItemClicked) {
                    Intent intent = new Intent(activity, XCMovieInfoActivity.class);
                    intent.putExtra("name", movie.getName());
                    intent.putExtra("stream_id", movie.getStream_id());
                    // "All" is kept when no category matches. When the activity is not yet loaded,
                    // the name is found by a case-insensitive id match in PurpleApp.liveCache;
                    // once loaded, the movie carries its own category name.
                    String catName = "All";
                    if (!activity.loaded) {
                        String catId = movie.getCategory_id();
                        for (CategoryModel cat : (List<CategoryModel>) PurpleApp.liveCache) {
                            if (catId.equalsIgnoreCase(cat.getId())) {
                                catName = cat.getName();
                                break;
                            }
                        }
                    } else {
                        catName = movie.getCategory_name();
                    }
                    intent.putExtra("category_name", catName);
                    // Opened through the activity's result launcher instead of startActivity, so
                    // the home screen is told when the info screen returns.
                    activity.launcher.launch(intent);
                }
                break;
            }
            case 19: {
                XCSearchActivity activity = (XCSearchActivity) target;
                MovieModel movie = (MovieModel) item;
                boolean isItemClicked = (Boolean) clicked;
                int defaultMode = XCSearchActivity.searchMode;
                Objects.requireNonNull(activity);

                if (isItemClicked) {
                    String catName = movie.getCategory_name();
                    String catId = movie.getCategory_id();
                    // A movie whose category id is listed in PanelConfig.pendingItems is guarded
                    // by a PIN, but only while the lock option is on. With the lock off, it opens
                    // directly like any other movie.
                    if (PanelConfig.pendingItems.contains(catId)
                            && activity.loadingDialog.isLockEnabled()) {
                        String name = movie.getName();
                        String streamId = movie.getStream_id();
                        FragmentManager fm = activity.getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        Fragment prev = fm.findFragmentByTag("fragment_lock");
                        // If a dialog tagged "fragment_lock" already exists, it is passed to
                        // q0_2.l with the new transaction and no second dialog is created.
                        // Otherwise a fresh lock dialog is built with the stored PIN.
                        if (prev != null) {
                            q0_2.l(ft, prev);
                        } else {
                            LockFragment lock = LockFragment.newInstance(
                                    activity.loadingDialog.getPin());
                            // On a correct PIN the listener receives the movie's name and stream
                            // id, so the info screen can be opened after the dialog.
                            lock.listener = new MoviePinListener(activity, name, streamId);
                            lock.show(fm, "fragment_lock");
                        }
                    } else {
                        Intent intent = new Intent(activity, XCMovieInfoActivity.class);
                        intent.putExtra("name", movie.getName());
                        intent.putExtra("stream_id", movie.getStream_id());
                        String cat = "UnNamed Category";
                        String id = movie.getCategory_id();
                        // The name here is looked up in the movie cache by id; unmatched ids keep
                        // the default label.
                        for (CategoryModel category : (List<CategoryModel>) PurpleApp.liveCache) {
                            if (category.getId().equalsIgnoreCase(id)) {
                                cat = category.getName();
                                break;
                            }
                        }
                        intent.putExtra("category_name", cat);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                XCSeriesActivity activity = (XCSeriesActivity) target;
                CategoryModel category = (CategoryModel) item;
                int position = (Integer) index;
                boolean isItemClicked = (Boolean) clicked;
                int defaultLayout = XCSeriesActivity.layoutMode;
                Objects.requireNonNull(activity);

                if (isItemClicked) {
                    // The chosen index is kept in columnCount, and a click on the current one does
                    // nothing. Otherwise the search box is cleared and the whole category is
                    // reloaded with an empty query.
                    if (activity.columnCount != position) {
                        activity.searchInput.setText("");
                        activity.columnCount = position;
                        activity.seriesList = AppSession.getInstance().getSeries(category, "",
                                activity.isLoading, activity.scrollOffset);
                        // The header shows the category name with the result count, for example
                        // "Drama(12)" for twelve series.
                        activity.countText.setText(category.getName()
                                + "(" + activity.seriesList.size() + ")");
                        activity.seriesAdapter.setItems(activity.seriesList);
                        SeriesAdapter adapter = activity.seriesAdapter;
                        // The adapter's highlight is reset to -1. Both the old row and index -1
                        // are notified, so the previously highlighted card is redrawn without its
                        // highlight.
                        int old = adapter.selectedPosition;
                        adapter.selectedPosition = -1;
                        adapter.notifyItemChanged(old);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        activity.seriesGrid.setSelectedPosition(0);
                    }
                } else {
                    // Focus alone only records the index, in pageIndex.
                    activity.pageIndex = position;
                }
                break;
            }
        }
    }

    @Override
    public Object invoke(Object item, Object position) {
        switch (kind) {
            case 1: {
                HideCategoriesFragment2 fragment = (HideCategoriesFragment2) target;
                int idx = (Integer) item;
                boolean checked = (Boolean) position;
                int defaultMode = HideCategoriesFragment2.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                // Keeps selectedIds free of duplicates: a check adds the category id only when it
                // is absent, and an uncheck removes every copy of it.
                if (checked) {
                    if (!fragment.selectedIds.contains(fragment.categoryIds[idx])) {
                        fragment.selectedIds.add(fragment.categoryIds[idx]);
                    }
                } else if (fragment.selectedIds.contains(fragment.categoryIds[idx])) {
                    fragment.selectedIds.removeAll(Collections.singletonList(fragment.categoryIds[idx]));
                }
                return null;
            }
            case 0: {
                LiveSortFragment fragment = (LiveSortFragment) target;
                int idx = (Integer) item;
                boolean checked = (Boolean) position;
                int defaultPos = LiveSortFragment.DEFAULT_POSITION;
                Objects.requireNonNull(fragment);
                // Only a check changes the choice. Unchecking leaves the previous selectedIndex in
                // place, so a single sort option stays selected.
                if (checked) {
                    fragment.selectedIndex = idx;
                }
                return null;
            }
            case 2: {
                EpisodeActivity activity = (EpisodeActivity) target;
                EpisodeModel episode = (EpisodeModel) item;
                int idx = (Integer) position;
                int defaultPos = EpisodeActivity.defaultPosition;
                Objects.requireNonNull(activity);

                // Player type 0 uses the built-in mobile player, 1 uses VLC, and 2 uses a
                // user-chosen external app. Types 1 and 2 fall back to playEpisode with the same
                // number when their app is missing. Any other type does nothing.
                int sourceType = activity.dataSource.getPlayerType();
                if (sourceType == 0) {
                    // The built-in player gets the season index, episode index and the two series
                    // labels, so it can rebuild the episode list itself.
                    Intent intent = new Intent(activity, MobileEpisodePlayerActivity.class);
                    intent.putExtra("season_pos", activity.selectedPosition);
                    intent.putExtra("position", idx);
                    intent.putExtra("season_name", activity.seriesTitle);
                    intent.putExtra("series_name", activity.seriesId);
                    activity.startActivity(intent);
                } else if (sourceType != 1) {
                    if (sourceType == 2) {
                        // A null result means no external app is configured, so the episode plays
                        // through playEpisode(2) instead.
                        DateUtils.ExternalPlayer ext = DateUtils.getExternalPlayer(activity);
                        if (ext == null) {
                            activity.playEpisode(2);
                        } else {
                            String packageName = ext.packageName;
                            String className = ext.className;
                            String url = activity.getEpisodeTitle(idx);
                            // A missing app is offered for install, so the click has a visible
                            // effect.
                            try {
                                Uri uri = Uri.parse(url);
                                // The explicit package and class send the stream straight to the
                                // configured app, declared as an HLS playlist type.
                                Intent i = new Intent("android.intent.action.VIEW");
                                i.setPackage(packageName);
                                i.setClassName(packageName, className);
                                i.setDataAndType(uri, "application/x-mpegURL");
                                activity.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                activity.playEpisode(2);
                            }
                        }
                    }
                } else {
                    if (DateUtils.findVlcPlayer(activity) != null) {
                        String str = activity.getEpisodeTitle(idx);
                        activity.episodes.get(idx).getTitle();
                        Uri uri = Uri.parse(str);
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setPackage("org.videolan.vlc");
                        i.setDataAndTypeAndNormalize(uri, "video/*");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(i);
                    } else {
                        activity.playEpisode(1);
                    }
                }
                return null;
            }
            case 3: {
                ResumeFilterFragment fragment = (ResumeFilterFragment) target;
                int idx = (Integer) item;
                boolean checked = (Boolean) position;
                int defaultMode = ResumeFilterFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                // The logic is the reverse of the hide-categories list: checking removes the name
                // and unchecking adds it. namesList therefore ends up holding the unchecked names.
                // For example, unchecking "Movies" adds it once, and checking it again removes it.
                if (checked) {
                    if (fragment.namesList.contains(fragment.selectedNames[idx])) {
                        fragment.namesList.removeAll(Collections.singletonList(fragment.selectedNames[idx]));
                    }
                } else if (!fragment.namesList.contains(fragment.selectedNames[idx])) {
                    fragment.namesList.add(fragment.selectedNames[idx]);
                }
                return null;
            }
            case 4: {
                EpisodeFragment fragment = (EpisodeFragment) target;
                EpisodeModel episode = (EpisodeModel) item;
                int idx = (Integer) position;
                // The index is passed on before dismiss(), so the listener runs while the dialog
                // is still attached.
                fragment.selectionListener.onSelect(idx);
                fragment.dismiss();
                return null;
            }
            case 5: {
                LanguageFragment fragment = (LanguageFragment) target;
                LanguageModel lang = (LanguageModel) item;
                int idx = (Integer) position;
                int defaultMode = LanguageFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                // Only the index is stored here; the chosen language is read from the fragment
                // later.
                fragment.selectedIndex = idx;
                return null;
            }
            default: {
                LiveChannelFragment fragment = (LiveChannelFragment) target;
                CategoryModel category = (CategoryModel) item;
                Integer positionValue = (Integer) position;
                LiveChannelFragment.LivePlayPresenter presenter = fragment.presenter;
                int idx = positionValue;
                // The presenter is assumed to be a LiveChannelListener, since its activity field
                // is needed to reach the player screen.
                LiveChannelListener listener = (LiveChannelListener) presenter;
                // The category dialog closes and the UI is restored before the child list opens,
                // so the two dialogs do not stack.
                listener.activity.channelDialog.dismissAndRestoreUi();
                MobileLivePlayActivity activity = listener.activity;
                activity.categoryPosition = idx;
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag("live_child");
                // Uses the same tag check as the lock dialog: an existing "live_child" fragment is
                // handed to q0_2.l, and a new one is shown only when none is found. The new
                // fragment is also kept on the activity, with an EPG listener bound to that
                // activity.
                if (prev != null) {
                    q0_2.l(ft, prev);
                } else {
                    int categoryPosition = activity.categoryPosition;
                    LiveChildFragment child = new LiveChildFragment();
                    child.categoryIndex = categoryPosition;
                    activity.liveChildFragment = child;
                    child.presenter = new LiveEpgListener(activity);
                    child.show(fm, "live_child");
                }
                return null;
            }
        }
    }

    @Override
    public void refreshInfo() {
        // Re-reads the app-wide lists after a favorites or history change. Kind 17 pushes
        // favorites to the movie info settings, 18 and 24 push recent movies to player controls,
        // and any other kind refreshes the mobile VOD info screen.
        switch (kind) {
            case 17:
                ((XCMovieInfoActivity) target).settings.setMovies(AppSession.getInstance().getFavoriteMovies());
                break;
            case 18:
                ((XCMoviePlayerActivity) target).controlsView.updateMovies(AppSession.getInstance().getRecentMovies());
                break;
            case 24:
                ((MobileMoviePlayerActivity) target).playerListener.updateMovies(AppSession.getInstance().getRecentMovies());
                break;
            default: {
                MobileVodInfoActivity activity = (MobileVodInfoActivity) target;
                // On the default path the button switches to its "remove" wording and the icon
                // gets a fixed pink tint, showing the movie is now a favorite.
                activity.favoriteLabel.setText(activity.wordModels.getRemove_favorites());
                activity.ratingIcon.setColorFilter(Color.parseColor("#FFE91E63"));
                activity.loader.setMovies(AppSession.getInstance().getFavoriteMovies());
                break;
            }
        }
    }

    @Override
    public void onSortSelected(int which) {
        float ratio;
        int mode;
        switch (kind) {
            case 22: {
                MobileEpisodePlayerActivity activity = (MobileEpisodePlayerActivity) target;
                activity.playbackState = which;
                String sort = (String) DateUtils.getAspectRatios().get(which);
                mode = 0;
                ratio = 0.0f;
                // Maps the menu index to a resize mode and a ratio. 0 gives mode 3 with ratio 0.
                // 2, 3, 4 and 5 give mode 2 with ratio 1.7777778, 1.6, 1.3333334 and 1.5. Index 1
                // and any unlisted index keep mode 0 with ratio 0. For example, which = 4 gives
                // mode 2 with ratio 1.3333334.
                switch (which) {
                    case 0: mode = 3; break;
                    case 2: mode = 2; ratio = 1.7777778f; break;
                    case 3: mode = 2; ratio = 1.6f; break;
                    case 4: mode = 2; ratio = 1.3333334f; break;
                    case 5: mode = 2; ratio = 1.5f; break;
                }
                // The ratio is set on the frame before the resize mode on the view, so both agree
                // on the next layout pass.
                activity.aspectFrame.setAspectRatio(ratio);
                activity.playerView.setResizeMode(mode);
                break;
            }
            default: {
                MobileLivePlayActivity activity = (MobileLivePlayActivity) target;
                // The live player stores the chosen index in lastSeekPosition, where the episode
                // player uses playbackState.
                activity.lastSeekPosition = which;
                DateUtils.getAspectRatios();
                mode = 0;
                ratio = 0.0f;
                switch (which) {
                    case 0: mode = 3; break;
                    case 2: mode = 2; ratio = 1.7777778f; break;
                    case 3: mode = 2; ratio = 1.6f; break;
                    case 4: mode = 2; ratio = 1.3333334f; break;
                    case 5: mode = 2; ratio = 1.5f; break;
                }
                activity.aspectRatioFrame.setAspectRatio(ratio);
                activity.playerView.setResizeMode(mode);
                break;
            }
        }
    }

    public void applyColors() {
        SubtitleSettingsFragment fragment = (SubtitleSettingsFragment) target;
        // Both colors are stored as strings and parsed by Color.parseColor, which throws
        // IllegalArgumentException for text that is not a valid color.
        fragment.subtitleColorPreview.setBackgroundColor(
                Color.parseColor(fragment.subtitlePrefs.getSubtitleColor()));
        fragment.backgroundColorPreview.setBackgroundColor(
                Color.parseColor(fragment.subtitlePrefs.getBackgroundColor()));
    }

    @Override
    public void onSubtitlesLoaded(JSONObject response) {
        VodFragment2 fragment = (VodFragment2) target;
        int defaultMode = VodFragment2.ZERO;
        Objects.requireNonNull(fragment);

        // A null response, which onResponse passes after a failure, leaves the saved subtitle user
        // unchanged. Only a real reply is mapped through Gson and saved.
        if (response != null) {
            SubTitleUserModel model = new Gson().fromJson(response.toString(), SubTitleUserModel.class);
            fragment.prefs.saveSubtitleUser(model);
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and response headers are ignored; the result depends only on the Format in
        // target.
        return createExtractors();
    }

    public Extractor[] createExtractors() {
        Format format = (Format) target;
        Extractor[] extractors = new Extractor[1];
        SubtitleDecoderFactory decoderFactory = SubtitleDecoderFactory.DEFAULT;
        // Always returns one extractor. A subtitle format the default factory can decode is
        // wrapped in a SubtitleExtractor with a new decoder. Any other format gets the library's
        // fallback extractor, created by reflection.
        extractors[0] = decoderFactory.supportsFormat(format)
                ? new SubtitleExtractor(decoderFactory.createDecoder(format), format)
                : unknownSubtitlesExtractor(format);
        return extractors;
    }

    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        SubtitleDecoder decoder = (SubtitleDecoder) target;
        SubtitleOutputBuffer outputBuffer = (SubtitleOutputBuffer) buffer;
        Objects.requireNonNull(decoder);
        // The buffer is cleared before it goes back into the pool, so the next decode starts
        // empty.
        outputBuffer.clear();
        // Works only when the decoder is a CeaDecoder, because the free-buffer queue is read from
        // that class's field.
        availableOutputBuffers(decoder).add(outputBuffer);
    }

    public long timeUsToTargetTime(long offset) {
        // FlacStreamMetadata turns a time in microseconds into a sample index using the stream's
        // sample rate. For example, 1,000,000 µs at 44100 Hz gives sample 44100.
        return ((FlacStreamMetadata) target).getSampleNumber(offset);
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        ExoPlayer player = (ExoPlayer) target;
        Player.Listener playerListener = (Player.Listener) listener;

        // Runs after a round of listener events: the accumulated flags are wrapped in
        // Player.Events, so each listener gets one onEvents call with the player as source.
        playerListener.onEvents(player, new Player.Events(flags));
    }

    @Override
    public void invoke(Object listener) {
        // Kind 2 sends the player's current media metadata. Every other kind treats target as a
        // DeviceInfo and sends it unchanged.
        switch (kind) {
            case 2: {
                ExoPlayer owner = (ExoPlayer) target;
                ((Player.Listener) listener).onMediaMetadataChanged(owner.getMediaMetadata());
                break;
            }
            default: {
                DeviceInfo value = (DeviceInfo) target;
                ((Player.Listener) listener).onDeviceInfoChanged(value);
                break;
            }
        }
    }

    public boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat inputInfo, int flags, Bundle opts) {
        View view = (View) target;
        // Bit 1 of flags asks for read access to the content URI, and only from API 25 is it
        // requested. If the request fails, the content is refused and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Object inputInfoObj = inputInfo.unwrap();
            // A copy of opts is made, or a new Bundle when opts is null, so the caller's bundle is
            // never changed while the platform InputContentInfo is added to it.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                    (InputContentInfo) inputInfoObj);
        }
        // The content URI and its description become a one-item ClipData, the form that
        // receive-content handling takes.
        ClipData data = new ClipData(inputInfo.getDescription(),
                new ClipData.Item(inputInfo.getContentUri()));

        androidx.core.view.ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new androidx.core.view.ContentInfoCompat.Builder(data, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            builder = new androidx.core.view.ContentInfoCompat.Builder(data, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD);
        }
        builder.setLinkUri(inputInfo.getLinkUri());
        builder.setExtras(opts);
        // Returns true only when the view consumed all of the content, since performReceiveContent
        // hands back null when nothing is left over.
        return androidx.core.view.ViewCompat.performReceiveContent(view,
                builder.build()) == null;
    }

    // The fallback extractor and the CEA decoder's pool of free output buffers are private to the
    // library; they are reached by their names there.
    private static Extractor unknownSubtitlesExtractor(Format format) {
        // The class is loaded by its binary name and its Format constructor opened with
        // setAccessible. Any reflective failure is rethrown unchecked, so a missing class stops
        // extractor creation instead of returning null.
        try {
            Constructor<?> constructor = Class.forName(
                    "com.google.android.exoplayer2.source.DefaultMediaSourceFactory$UnknownSubtitlesExtractor")
                    .getDeclaredConstructor(Format.class);
            constructor.setAccessible(true);
            return (Extractor) constructor.newInstance(format);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the decoder's live queue, not a copy, so adding to the returned deque returns the
     * buffer to the decoder itself. Reflective failures are rethrown as IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private static ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers(SubtitleDecoder decoder) {
        try {
            Field field = Class.forName("com.google.android.exoplayer2.text.cea.CeaDecoder")
                    .getDeclaredField("availableOutputBuffers");
            field.setAccessible(true);
            return (ArrayDeque<SubtitleOutputBuffer>) field.get(decoder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
