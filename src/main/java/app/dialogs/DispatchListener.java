/*
 * Routes callbacks from several libraries and screens to a single target object. Each instance
 * holds a target and a caseId, and every callback method casts the target to the type its case
 * expects, then reads or writes that object's public fields. Methods that serve more than one
 * caller switch on caseId, and their default branch takes any id not listed; methods with one
 * caller ignore the id. Each instance is built with the target it acts on, as ClearRecentFragment
 * does with new DispatchListener(this, 0). A target paired with the wrong id or method therefore
 * fails at the cast with a ClassCastException.
 */
package app.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.SubTitleUserModel;
import com.nornefen.player.xc.activities.XCChangePlaylistActivity;
import com.nornefen.player.xc.activities.XCHomeActivity;
import com.nornefen.player.xc.activities.XCLiveActivity;
import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCMoviePlayerActivity;
import com.nornefen.player.xc.activities.XCSearchActivity;
import com.nornefen.player.xc.activities.XCSeriesActivity;
import com.nornefen.player.xc.activities.XCSeriesInfoActivity;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;
import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;
import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.functional.ItemActionCallback;
import app.functional.ItemCallback;
import app.session.AppSession;
import app.network.RequestTask;
import app.data.SubtitleRequest;
import data.SubtitleTask;
import app.dispatch.LiveSortFragment;
import utils.DateUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import app.loader.LoadListener;
import tasks.LoadTask;
import app.lock.LockManager;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import app.selection.SeriesGroupDialog;
import app.playlist.ui.SettingsFragment;
import app.playlist.ui.VodFragment2;
import com.google.android.exoplayer2.util.Consumer;
import app.ui.adapters.MovieAdapter;
import app.ui.screens.CountdownRunnable;
import app.ui.screens.UnlockCategoryListener;
import api.ApiClient;
import app.utils.SelectionListener;
import app.prefs.WordModelsProvider;

import org.json.JSONObject;

public final class DispatchListener
        implements ItemCallback,
        ListenerSet.Event,
        LoadTask.Callback,
        LoadListener,
        Consumer,
        Realm.Transaction,
        Response.ErrorListener,
        Response.Listener,
        NoConnectionFragment.NoConnectionListener,
        ItemActionCallback,
        SelectionListener,
        SubtitleRequest.Listener,
        QualityFragment.QualityListener,
        LiveSortFragment.SortListener,
        MaterialSpinner.OnItemSelectedListener {

    /**
     * Picks the branch in methods that serve several callers. An id that matches no case falls to
     * that method's default branch.
     */
    public final int caseId;
    /**
     * Object each callback acts on. Its type depends on caseId and on which method is being
     * called.
     */
    public final Object target;


    public DispatchListener(Object target, int caseId) {
        super();
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onSortSelected(int selectedIndex) {
        switch (this.caseId) {
            case 16: {

                // Case 16 handles the aspect-ratio picker of XCSeriesPlayActivity.
                XCSeriesPlayActivity act = (XCSeriesPlayActivity) this.target;
                int mode = 0;
                float aspect = 0.0F;

                act.currentIndex = selectedIndex;

                // selectedIndex indexes this list of names, so it must lie within the list's size
                // or get throws IndexOutOfBoundsException.
                ArrayList<String> options = (ArrayList<String>) DateUtils.getAspectRatioNames();
                String selected = options.get(selectedIndex);

                // Map the chosen entry to an aspect ratio and a resize mode
                switch (selectedIndex) {

                    case 0:
                        aspect = 0.0F;
                        mode = 3;
                        break;

                    case 2:
                        // Float division keeps the fraction: 16/9 gives about 1.778.
                        aspect = 16f / 9f;
                        mode = 2;
                        break;

                    case 3:
                        aspect = 16f / 10f;
                        mode = 2;
                        break;

                    case 4:
                        aspect = 4f / 3f;
                        mode = 2;
                        break;

                    case 5:
                        aspect = 3f / 2f;
                        mode = 2;
                        break;

                    // Index 1, and any index above 5, ends here with the initial aspect 0 and mode
                    // 0.
                    default:
                        break;
                }

                act.aspectRatioLayout.setAspectRatio(aspect);
                act.playerView.setResizeMode(mode);

                // The chosen label is shown in speedText.
                act.speedText.setText(selected);
                act.speedText.setVisibility(View.VISIBLE);
                // The queued runnable is removed before it is replaced, so only one stays pending
                // on the handler. The new CountdownRunnable with case 1 is then run at once on
                // this thread, after retryCount is set to 2.
                act.handler.removeCallbacks(act.secondaryPlayer);

                act.retryCount = 2;
                act.secondaryPlayer = new CountdownRunnable(act, 1);
                act.secondaryPlayer.run();
                return;

            }
            default: {
                // The default case stores the live stream format: index 0 gives "ts" and any other
                // index gives "m3u8". The value is saved under live_stream_format with apply,
                // which writes asynchronously.
                ApiClient settings1 = ((SettingsFragment) this.target).settingsStore;
                String format = selectedIndex == 0 ? "ts" : "m3u8";
                SharedPreferences.Editor editor = settings1.prefs.edit();
                editor.putString("live_stream_format", format);
                editor.apply();
            }
        }
    }

    @Override
    public final void accept(Object listener) {
        // The target is the DRM error. This method is called once per registered event dispatcher,
        // and each one receives the same exception.
        Exception exception = (Exception) this.target;
        ((DrmSessionEventListener.EventDispatcher) listener).drmSessionManagerError(exception);
    }

    @Override
    public final void onSubtitleLoaded(JSONObject response) {
        XCSeriesActivity activity = (XCSeriesActivity) this.target;

        // A null response leaves the stored subtitle user unchanged. Otherwise the JSON text is
        // parsed by Gson into a SubTitleUserModel.
        if (response != null) {
            Gson gson = new Gson();
            String json = response.toString();
            SubTitleUserModel model = gson.fromJson(json, SubTitleUserModel.class);

            activity.settings.setSubtitleUser(model);
        }
    }

    @Override
    public final void invoke(Object first, Object second, Object third) {
        switch (this.caseId) {
            case 11: {
                // Case 11 handles an EPG channel picked on XCHomeActivity. The second argument is
                // the list position, and only a true third argument opens the live screen.
                XCHomeActivity activity = (XCHomeActivity) this.target;
                EPGChannel channel = (EPGChannel) first;
                Integer position = (Integer) second;
                Boolean clicked = (Boolean) third;
                activity.channelPosition = position;
                if (clicked) {
                    // Lock data is loaded into LockManager before the live screen is launched.
                    LockManager.load(activity.settings.getLockData(), activity);
                    boolean hasFavorites = false;
                    // Looks in vodCache for a category whose id is fav_id, ignoring case. If one
                    // is found, the live screen opens at category 2, with the passed position used
                    // as the channel position.
                    Iterator iterator = PurpleApp.vodCache.iterator();
                    while (iterator.hasNext()) {
                        if (((CategoryModel) iterator.next()).getId().equalsIgnoreCase("fav_id")) {
                            hasFavorites = true;
                            break;
                        }
                    }
                    if (hasFavorites) {
                        Intent intent;
                        // TV devices get XCLiveActivity and all other devices get
                        // XCMobileLiveActivity.
                        if (WordModelsProvider.isTvDevice(activity)) {
                            intent = new Intent(activity, XCLiveActivity.class);
                        } else {
                            intent = new Intent(activity, XCMobileLiveActivity.class);
                        }
                        intent.putExtra("category_pos", 2);
                        intent.putExtra("channel_pos", position);
                        activity.launcher.launch(intent);
                        return;
                    }
                    Intent intent;
                    if (WordModelsProvider.isTvDevice(activity)) {
                        intent = new Intent(activity, XCLiveActivity.class);
                    } else {
                        intent = new Intent(activity, XCMobileLiveActivity.class);
                    }
                    // Otherwise the channel's own category position is found, and that category's
                    // channels are queried with an empty filter in liveSortOrder. The first
                    // channel whose name matches, ignoring case, gives channel_pos, with 0 if none
                    // matches. Example: if "News" is third in that list, channel_pos is 2.
                    intent.putExtra("category_pos", activity.findCategoryPosition(channel.getCategory_name(), channel.getCategory_id()));
                    int categoryPos = activity.findCategoryPosition(channel.getCategory_name(), channel.getCategory_id());
                    String name = channel.getName();
                    io.realm.RealmResults channels = AppSession.getSession().getChannels((CategoryModel) activity.categories.get(categoryPos), "", activity.liveSortOrder);
                    int channelPos = 0;
                    for (int index = 0; index < channels.size(); index++) {
                        if (name.equalsIgnoreCase(((EPGChannel) channels.get(index)).getName())) {
                            channelPos = index;
                            break;
                        }
                    }
                    intent.putExtra("channel_pos", channelPos);
                    activity.launcher.launch(intent);
                }
                return;
            }
            case 12: {
                // Case 12 handles a category chosen on XCMovieActivity.
                XCMovieActivity activity = (XCMovieActivity) this.target;
                CategoryModel model = (CategoryModel) first;
                Integer position = (Integer) second;
                Boolean clicked = (Boolean) third;
                activity.lastPosition = position;
                String name = model.getName();
                // The position in activity.categories is found by name, ignoring case. The adapter
                // position is the fallback when no name matches.
                int categoryPos = position;
                for (int index = 0; index < activity.categories.size(); index++) {
                    if (name.equalsIgnoreCase(((CategoryModel) activity.categories.get(index)).getName())) {
                        categoryPos = index;
                        break;
                    }
                }
                // Only a click on a category other than the one already selected has any effect.
                if (clicked && activity.selectedCategory != categoryPos) {
                    // A locked category, with locking enabled, shows a lock dialog under the tag
                    // fragment_lock. If that fragment already exists, it is passed to q0_2.l
                    // together with the transaction instead of showing a second one.
                    // UnlockCategoryListener receives the found category position.
                    if (LockManager.lockedIds.contains(model.getId()) && activity.settings.isLockEnabled()) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        Fragment existing = manager.findFragmentByTag("fragment_lock");
                        if (existing != null) {
                            q0_2.l(transaction, existing);
                        } else {
                            LockFragment lockFragment = LockFragment.newInstance(activity.settings.getLockPassword());
                            lockFragment.listener = new UnlockCategoryListener(activity, categoryPos);
                            lockFragment.show(manager, "fragment_lock");
                        }
                    } else {
                        activity.selectedCategory = activity.categoryPosition = categoryPos;
                        activity.searchInput.setText("");
                        // Movies are queried with an empty search in sortOrder. The title shows
                        // the category name and the count, for example "Action(42)".
                        activity.movies = AppSession.getSession().queryMovies(model, "", activity.nonXtreamMode, activity.sortOrder);
                        activity.categoryTitle.setText(model.getName() + "(" + activity.movies.size() + ")");
                        activity.movieAdapter.setItems(activity.movies);
                        MovieAdapter adapter = activity.movieAdapter;
                        // The highlighted row is set to -1, and the previously highlighted row is
                        // refreshed so it loses its highlight. The grid then moves to the first
                        // item.
                        int previous = adapter.selectedPosition;
                        adapter.selectedPosition = -1;
                        adapter.notifyItemChanged(previous);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        activity.resultsGrid.setSelectedPosition(0);
                    }
                }
                return;
            }
            default: {
                // The default case handles a series picked in search; the second argument is not
                // read.
                XCSearchActivity activity = (XCSearchActivity) this.target;
                SeriesModel model = (SeriesModel) first;
                Boolean clicked = (Boolean) third;
                if (clicked) {
                    Intent intent = new Intent(activity, XCSeriesInfoActivity.class);
                    intent.putExtra("name", model.getName());
                    intent.putExtra("series_id", model.getSeries_id());
                    String categoryId = model.getCategory_id();
                    // Name used when no cached series category has the series' category id.
                    String categoryName = "UnNamed Category";
                    Iterator iterator = PurpleApp.seriesCache.iterator();
                    while (iterator.hasNext()) {
                        CategoryModel category = (CategoryModel) iterator.next();
                        if (category.getId().equalsIgnoreCase(categoryId)) {
                            categoryName = category.getName();
                            break;
                        }
                    }
                    intent.putExtra("category_name", categoryName);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseId) {
            case 0:
                // Case 0 handles a row toggle from ClearRecentFragment's adapter: the first
                // argument is the row index and the second is the new checked state.
                ClearRecentFragment fragment = (ClearRecentFragment) this.target;
                Integer index = (Integer) first;
                Boolean checked = (Boolean) second;

                // A checked row's name leaves selectedNames, and removeAll drops every copy of it.
                // An unchecked row's name returns once, so selectedNames keeps the unchecked
                // names. Example: with allNames [A, B], checking row 1 leaves [A], and OK then
                // keeps only A.
                if (checked) {
                    if (fragment.selectedNames.contains(fragment.allNames[index.intValue()])) {
                        fragment.selectedNames.removeAll(Collections.singletonList(fragment.allNames[index.intValue()]));
                    }

                    return null;
                } else {
                    if (!fragment.selectedNames.contains(fragment.allNames[index.intValue()])) {
                        fragment.selectedNames.add(fragment.allNames[index.intValue()]);
                    }

                    return null;
                }
            case 1:

                LanguageFragment languageFragment = (LanguageFragment) this.target;
                Integer languageIndex = (Integer) first;
                Boolean languageChecked = (Boolean) second;
                // Only checking a row sets selectedIndex; unchecking leaves the previous choice in
                // place.
                if (languageChecked) {
                    languageFragment.selectedIndex = languageIndex;
                }

                return null;
            case 2:
                ColorPickerFragment picker = (ColorPickerFragment) this.target;
                Integer colorIndex = (Integer) first;
                Boolean colorChecked = (Boolean) second;
                if (colorChecked) {
                    picker.selectedIndex = colorIndex;
                    // useTextColor decides between text color and background color. The same
                    // string is parsed by Color.parseColor, which throws IllegalArgumentException
                    // for an unknown format. It is then saved under subtitle_color or
                    // subtitle_bg_color.
                    if (picker.useTextColor) {
                        picker.previewText.setTextColor(
                                Color.parseColor(picker.textColors[colorIndex.intValue()])
                        );

                        ApiClient settings = picker.settings;
                        String value = picker.textColors[colorIndex.intValue()];

                        SharedPreferences.Editor editor = settings.prefs.edit();
                        editor.putString("subtitle_color", value);
                        editor.apply();


                    } else {
                        picker.previewText.setBackgroundColor(
                                Color.parseColor(picker.backgroundColors[colorIndex.intValue()])
                        );

                        ApiClient settings = picker.settings;
                        String value = picker.backgroundColors[colorIndex.intValue()];

                        SharedPreferences.Editor editor = settings.prefs.edit();
                        editor.putString("subtitle_bg_color", value);
                        editor.apply();
                    }
                }

                return null;
            case 3:
                MobileSeriesInfoActivity seriesInfo = (MobileSeriesInfoActivity) this.target;
                EpisodeModel episode = (EpisodeModel) first;
                Integer episodeIndex = (Integer) second;
                List<EpisodeModel> episodes = seriesInfo.episodes;
                // selectEpisode is called with the index only when episodes is loaded and
                // non-empty; the episode object itself is not read.
                if (episodes != null && episodes.size() > 0) {
                    seriesInfo.selectEpisode(episodeIndex);
                }

                return null;
            default:
                SeriesGroupDialog dialog = (SeriesGroupDialog) this.target;
                CategoryModel category = (CategoryModel) first;
                Integer categoryIndex = (Integer) second;
                // The dialog is disabled now. 500 ms later, f_2 built with the dialog, category,
                // index and 5 is run on a Handler bound to the calling thread's Looper.
                dialog.setEnabled(false);
                (new Handler()).postDelayed(new androidx.emoji2.text.f_2(dialog, category, categoryIndex, 5), 500L);
                return null;
        }
    }

    // The spinner hands its chosen position on as the new order.
    @Override
    public final void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        onOrderChanged(position);
    }

    @Override
    public final void onOrderChanged(int order) {
        VodFragment2 f = ((VodFragment2) this.target);
        // The order is saved under vod_order. The adapter is then refilled for the current
        // category with an empty search in that order.
        SharedPreferences.Editor editor = f.prefs.prefs.edit();
        editor.putInt("vod_order", order);
        editor.apply();
        f.adapter.setItems(AppSession.getSession().queryMovies((CategoryModel) f.categories.get(f.categoryIndex), "", f.nonXtreamMode, order));
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.caseId) {
            case 4: {
                ResumeModel resume = (ResumeModel) this.target;
                // Case 4 takes the first MovieModel whose name equals the resume's; Realm's
                // equalTo compares strings case-sensitively by default. When no movie matches,
                // nothing changes.
                MovieModel movie = (MovieModel) realm.where(MovieModel.class).equalTo("name", resume.getName()).findFirst();
                if (movie != null) {
                    movie.setIs_recent(true);
                    movie.setPro(resume.getPro());
                    movie.setTime(resume.getLast_position());
                }

                return;
            }
            case 5: {
                ResumeSeriesModel resume = (ResumeSeriesModel) this.target;
                // Case 5 does the same for series, copying season and episode positions instead of
                // progress and time.
                SeriesModel series = (SeriesModel) realm.where(SeriesModel.class).equalTo("name", resume.getName()).findFirst();
                if (series != null) {
                    series.setIs_recent(true);
                    series.setSeason_pos(resume.getSeason_pos());
                    series.setEpisode_pos(resume.getEpisode_pos());
                }

                return;
            }
            default: {
                // The default case deletes every stored EPGChannel, then inserts or updates the
                // response body. Both steps run inside the transaction that calls execute.
                retrofit2.Response response = (retrofit2.Response) this.target;
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate((Collection) response.body());
            }
        }
    }

    /**
     * A retry from the no-connection dialog resets the playlist activity's selectedIndex to -1.
     */
    @Override
    public final void onRetry() {
        ((XCChangePlaylistActivity) this.target).selectedIndex = -1;
    }

    @Override
    public final void invoke(Object listener) {
        // The Metadata target is delivered to each Player.Listener in turn.
        Metadata data = (Metadata) this.target;
        ((Player.Listener) listener).onMetadata(data);
    }

    @Override
    public final void onCompleted() {
        switch (this.caseId) {
            // Case 13 hands the session's pending movie to the loading dialog.
            case 13:
                ((XCMoviePlayerActivity) this.target).loadingDialog.setMovie(AppSession.getSession().getPendingMovie());
                return;
            case 17:
                // Case 17 and the default case both call hideControls(false) first, then pass on
                // the session's playing channel or playing movie.
                MobileLivePlayActivity livePlayer = (MobileLivePlayActivity) this.target;
                livePlayer.hideControls(false);
                livePlayer.dataListener.setChannel(AppSession.getSession().getPlayingChannel());
                return;
            default:
                MobileMoviePlayerActivity moviePlayer = (MobileMoviePlayerActivity) this.target;
                moviePlayer.hideControls(false);
                moviePlayer.playerListener.setMovie(AppSession.getSession().getPlayingMovie());
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (caseId) {

            case 7: {
                // The VolleyError itself is not passed on. Callbacks receive null, plus the
                // request's params for a RequestTask.
                RequestTask t = (RequestTask) target;
                t.callback.onError(null, t.params);
                break;
            }

            default: {
                SubtitleRequest t = (SubtitleRequest) target;
                t.callback.onError(null);
                break;
            }
        }
    }

    @Override
    public void onResponse(Object result) {
        SubtitleTask task = (SubtitleTask) this.target;
        JSONObject response = (JSONObject) result;

        // If onLoaded throws, it is called again with null, so the callback still receives a
        // result, and the stack trace is printed.
        try {
            task.callback.onLoaded(response);
        } catch (Exception e) {
            task.callback.onLoaded(null);
            e.printStackTrace();
        }
    }


}
