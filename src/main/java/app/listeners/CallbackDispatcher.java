/*
 * Routes callbacks from the player, network, Realm, dialog and list-UI sources through one object
 * that holds a target and an integer kind. Each interface method casts the target to the one type
 * it expects. The methods that switch on kind pick a branch by it, and the rest ignore it, so
 * whoever creates an instance must pair the target type with the interface it is registered under;
 * any other pairing fails with a ClassCastException only when the callback fires. Most branches
 * assign public fields of activities, fragments and adapters and then call their methods, so those
 * objects read the new values in the order written here. The three static helpers at the end read
 * and write two private long fields of ExoPlayer's VideoFrameReleaseHelper by reflection for l.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.SubTitleUserModel;
import com.nornefen.player.xc.activities.XCCatchUpActivity;
import com.nornefen.player.xc.activities.XCCatchUpCategoryActivity;
import com.nornefen.player.xc.activities.XCCatchUpPlayerActivity;
import com.nornefen.player.xc.activities.XCLiveActivity;
import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.activities.XCMoviePlayerActivity;
import com.nornefen.player.xc.activities.XCSearchActivity;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;
import com.nornefen.player.xc.mobile.activities.MobileChangePlaylistActivity;
import com.nornefen.player.xc.mobile.activities.MobileEditPlaylistActivity;
import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.CatchupModel;
import com.nornefen.player.xc.model.EpisodeModel;

import app.functional.ChannelActionCallback;
import app.functional.ItemActionCallback;
import app.callbacks.LanguageListener;
import app.ui.fragments.CatchUpEpgFragment;
import app.session.AppSession;
import app.data.DataLoader;
import app.network.RequestTask;
import app.data.ResponseHandler;
import data.SubtitleTask;
import app.dialogs.OptionDialog;
import app.dialogs.ParentControlDialog;
import app.dialogs.SearchFragment;
import app.playlist.ui.VodFragment;
import api.ApiClient;
import app.prefs.ReadyListener;
import app.ui.adapters.LiveCategoryAdapter;
import app.ui.adapters.ProgramAdapter;
import app.utils.EmptyClickListener;
import app.utils.PlayerUtils;
import views.ViewInflater;

import io.realm.Realm;
import io.realm.RealmResults;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.exoplayer2.video.VideoSize;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Single class implementing several callback and listener interfaces.
 * The {@code kind} field selects which branch a callback runs;
 * the {@code target} field points to the object whose state the callback uses.
 */
public final class CallbackDispatcher implements
        ListenerSet.Event,
        Realm.Transaction,
        RequestTask.RequestCallback,
        ChannelActionCallback,
        Response.Listener,
        Response.ErrorListener,
        ItemActionCallback,
        ActivityResultCallback,
        DataLoader.Callback,
        ReadyListener,
        SearchFragment.RetryListener,
        OptionDialog.OnOptionSelectedListener,
        MaterialSpinner.OnItemSelectedListener
 {

    /**
     * Selects the branch in onOptionSelected (20 or other), the three-argument invoke (15, 16, 21,
     * 22, 24 or other), execute (9 or other), the one-argument invoke (0 to 5) and onReady (19, 27
     * or other); an unlisted kind falls into that method's default branch, which casts target to
     * its own type.
     */
    public final int kind;
    /**
     * The object a callback acts on; for kinds 0 to 5 it is the event value handed to player
     * listeners, and for the default execute branch it is a channel name String.
     */
    public final Object target;

    /**
     * Neither argument is checked here; a null or mismatched target only surfaces when a callback
     * casts or dereferences it.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onOptionSelected(int i) {
        // Index 0 restores resize mode 3, indices 2-5 force a fixed aspect ratio, anything else uses resize mode 0
        switch (this.kind) {

            // Movie player branch: besides the ratio it shows the chosen label and restarts the
            // activity's auto-hide runnable.
            case 20: {
                XCMoviePlayerActivity activity = (XCMoviePlayerActivity) this.target;
                activity.aspectRatioIndex = i;
                // The label list is indexed by i, so i must lie inside getAspectRatioLabels or get
                // throws; index 1 and indices above 5 take the default case, e.g. i = 4 gives 4/3
                // ≈ 1.333 with resize mode 2, while i = 1 gives ratio 0 with mode 0.
                String label = (String) ((ArrayList) PlayerUtils.getAspectRatioLabels()).get(i);
                int resize;
                float aspectRatio = 0f;
                switch (i) {
                    case 0:
                        resize = 3;
                        break;
                    case 2:
                        aspectRatio = 16 / 9f;
                        resize = 2;
                        break;
                    case 3:
                        aspectRatio = 1.6f;
                        resize = 2;
                        break;
                    case 4:
                        aspectRatio = 4 / 3f;
                        resize = 2;
                        break;
                    case 5:
                        aspectRatio = 1.5f;
                        resize = 2;
                        break;
                    default:
                        resize = 0;
                        break;
                }
                // Indices without a fixed ratio pass 0f here unchanged, and the resize mode set
                // next is what differs between them.
                activity.aspectRatioLayout.setAspectRatio(aspectRatio);
                activity.playerView.setResizeMode(resize);
                activity.infoText.setText(label);
                activity.infoText.setVisibility(View.VISIBLE);
                // The old runnable is removed before the field is replaced, so the handler cannot
                // later run a runnable the field no longer refers to.
                activity.handler.removeCallbacks(activity.uiAutoHideRunnable);
                activity.currentState = 2;
                // The replacement runnable is run at once on this thread rather than posted, after
                // currentState has been set to 2.
                activity.uiAutoHideRunnable = new androidx.activity.d(activity, 10);
                activity.uiAutoHideRunnable.run();
                break;
            }

            // Every kind other than 20 lands here and treats target as the mobile series player;
            // only the ratio and resize mode change, with no label or auto-hide.
            default: {
                XCMobileSeriesPlayer activity = (XCMobileSeriesPlayer) this.target;
                activity.aspectRatioIndex = i;
                String label = (String) ((ArrayList) PlayerUtils.getAspectRatioLabels()).get(i);
                int resize;
                float aspectRatio = 0f;
                switch (i) {
                    case 0:
                        resize = 3;
                        break;
                    case 2:
                        aspectRatio = 16 / 9f;
                        resize = 2;
                        break;
                    case 3:
                        aspectRatio = 1.6f;
                        resize = 2;
                        break;
                    case 4:
                        aspectRatio = 4 / 3f;
                        resize = 2;
                        break;
                    case 5:
                        aspectRatio = 1.5f;
                        resize = 2;
                        break;
                    default:
                        resize = 0;
                        break;
                }
                activity.aspectRatioLayout.setAspectRatio(aspectRatio);
                activity.playerView.setResizeMode(resize);
                break;
            }
        }
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int order, long id, Object item) {
        // Spinner selection for series sort order: the position is saved under series_order and
        // also used directly for the reload, so the asynchronous apply does not delay the new
        // listing.
        VodFragment fragment = (VodFragment) this.target;
        SharedPreferences.Editor editor = fragment.fragPref.sharedPreferences.edit();
        editor.putInt("series_order", order);
        editor.apply();
        // Reloads series for the currently selected category with an empty search string, keeps
        // the result in channelDisplay, and hands the same results to the adapter.
        RealmResults results = fragment.channelDisplay = AppSession.getInstance()
                .getSeries((CategoryModel) fragment.categories.get(fragment.selectedCategoryIndex),
                        "", fragment.nonXtreamMode, order);
        fragment.seriesAdapter.updateItems(results);
    }

    /**
     * Returns 1 when the codec in obj can functionally handle the Format held in target and 0
     * otherwise; obj must be a MediaCodecInfo.
     */
    public int f(Object obj) {
        Format format = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        return codecInfo.isFormatFunctionallySupported(format) ? 1 : 0;
    }


    /**
     * Result of a parental PIN change request; requestCode is not read, and the new PIN is taken
     * from the dialog's input field rather than from the response.
     */
    @Override
    public void handleResponse(JSONObject response, int requestCode) {
        ParentControlDialog dialog = (ParentControlDialog) this.target;
        int dialogFlag = ParentControlDialog.REQUEST_CODE;
        Objects.requireNonNull(dialog);
        // A null response, a missing status key (getString throws JSONException) or any exception
        // during the success steps all fall through to the Network Error toast.
        if (response != null) {
            try {
                // Only a case-insensitive "success" stores the PIN: first in the model, then under
                // parent_control in preferences, then through savePinModel, before the fields are
                // cleared and the dialog closes.
                if (response.getString("status").equalsIgnoreCase("success")) {
                    dialog.parentModel.setPin_code(dialog.pinInput.getText()
                            .toString());
                    ApiClient prefs = dialog.apiClient;
                    String pin = dialog.pinInput.getText().toString();
                    SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                    editor.putString("parent_control", pin);
                    editor.apply();
                    dialog.apiClient.savePinModel(dialog.parentModel);
                    Toast.makeText(dialog.getContext(), "Success", Toast.LENGTH_SHORT)
                            .show();
                    dialog.oldPinInput.setText("");
                    dialog.pinInput.setText("");
                    dialog.confirmInput.setText("");
                    dialog.dismiss();
                }
                // Returning inside the try means a non-success status leaves the dialog open with
                // no message at all.
                return;
            } catch (Exception unused) {
            }
        }
        Toast.makeText(dialog.getContext(), "Network Error!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSubtitlesLoaded(JSONObject data) {
        // Receives subtitle user data; null, as sent by onErrorResponse, leaves the controller's
        // current model in place.
        XCMovieActivity activity = (XCMovieActivity) this.target;
        int activityFlag = XCMovieActivity.initFlag;
        Objects.requireNonNull(activity);
        if (data != null) {
            // Gson maps the JSON object's fields onto SubTitleUserModel by name before it is given
            // to the subtitle controller.
            SubTitleUserModel model = new Gson().fromJson(data.toString(), SubTitleUserModel.class);
            activity.subtitleController.setSubTitleUserModel(model);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Handles the result of an activity launched from the live screen; -1 is
        // Activity.RESULT_OK, and any other code or a null data intent changes nothing.
        XCLiveActivity activity = (XCLiveActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        int activityFlag = XCLiveActivity.initFlag;
        Objects.requireNonNull(activity);
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                // Only the from_search marker triggers full reselection; any other value skips
                // straight to refreshing info and focus below.
                if (intent.getStringExtra("is_changed").equalsIgnoreCase("from_search")) {
                    activity.fromSearch = true;
                    activity.resetSearch();
                    // The category and channel indices come from the shared selection state
                    // written elsewhere, and the channel list is requeried for that category with
                    // an empty search string.
                    activity.categoryIndex = activity.selectionState.getCategoryIndex();
                    activity.channelIndex = activity.selectionState.getChannelIndex();
                    RealmResults results = activity.channelResults = AppSession.getInstance()
                            .getChannels((CategoryModel) activity.categories.get(activity.categoryIndex),
                                    "", activity.searchFlag);
                    // Clamps a stale channel index to the first channel, e.g. index 7 against 5
                    // results becomes 0.
                    if (activity.channelIndex > results.size() - 1) {
                        activity.channelIndex = 0;
                    }
                    activity.channelAdapter.setItems(activity.channelResults, activity.channelIndex);
                    activity.currentChannel = activity.channelResults
                            .get(activity.channelIndex);
                    activity.categoryGrid.setSelectedPosition(activity.categoryIndex);
                    activity.categoryGrid.scrollToPosition(activity.categoryIndex);
                    // Both the old and the new category positions are notified so the previously
                    // highlighted row redraws as well as the new one.
                    LiveCategoryAdapter categoryAdapter = activity.categoryAdapter;
                    int newPosition = activity.categoryIndex;
                    int oldPosition = categoryAdapter.selectedPosition;
                    categoryAdapter.selectedPosition = newPosition;
                    categoryAdapter.notifyItemChanged(oldPosition);
                    categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
                    // Without the search flag, any pending runnable is cancelled before the chosen
                    // stream starts so it cannot switch channels afterwards; with it, playFirst
                    // picks the channel instead.
                    if (!activity.searchFlag) {
                        activity.handler.removeCallbacks(activity.pendingRunnable);
                        activity.playChannel(activity.currentChannel.getStream_id());
                    } else {
                        activity.playFirst(null);
                    }
                    activity.currentName = activity.currentChannel.getName();
                    activity.titleView.setText(activity.currentName);
                    activity.updateFavorite(activity.currentChannel.isIs_favorite());
                    activity.selectChannel(activity.channelIndex);
                }
                // Runs for every OK result with data, not just from_search, so info, loading state
                // and grid focus are always refreshed.
                activity.showInfo(activity.currentChannel);
                activity.setLoading(false);
                activity.channelGrid.requestFocus();
                activity.channelGrid.setSelectedPosition(activity.channelIndex);
            }
        }
    }

    /**
     * arg3 is a Boolean success flag in every branch and is unboxed directly, so a null flag
     * throws.
     */
    @Override
    public void invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.kind) {
            case 15: {
                XCCatchUpActivity activity = (XCCatchUpActivity) this.target;
                CatchupModel model = (CatchupModel) arg1;
                Integer day = (Integer) arg2;
                Boolean success = (Boolean) arg3;
                int defaultPos = XCCatchUpActivity.DEFAULT_POSITION;
                Objects.requireNonNull(activity);
                if (success) {
                    // The last event flagged now_playing == 1 wins, e.g. flags [0,1,1,0] give
                    // lastNow = 2; with none flagged the selection falls back to 0.
                    activity.visibleList = model.getEpgEvents();
                    int lastNow = -1;
                    int i = 0;
                    while (i < activity.visibleList.size()) {
                        if (activity.visibleList.get(i)
                                .getNow_playing() == 1) {
                            lastNow = i;
                        }
                        i++;
                    }
                    if (lastNow == -1) {
                        activity.channelIndex = 0;
                    } else {
                        activity.channelIndex = lastNow;
                    }
                    ProgramAdapter adapter = activity.channelAdapter;
                    adapter.items = activity.visibleList;
                    adapter.notifyDataSetChanged();
                    activity.epgGrid.setSelectedPosition(activity.channelIndex);
                    ProgramAdapter adapter2 = activity.channelAdapter;
                    // The selected row and the now-playing row are tracked separately:
                    // selectedPosition takes channelIndex with highlighting off, while
                    // currentPosition keeps lastNow.
                    int selected = adapter2.selectedPosition = activity.channelIndex;
                    adapter2.highlightEnabled = false;
                    adapter2.notifyItemChanged(selected);
                    ProgramAdapter adapter3 = activity.channelAdapter;
                    adapter3.currentPosition = lastNow;
                    adapter3.notifyItemChanged(lastNow);
                }
                // The day index is recorded even when the load did not succeed.
                activity.dayIndex = day;
                return;
            }
            case 16: {
                XCCatchUpCategoryActivity activity = (XCCatchUpCategoryActivity) this.target;
                CategoryModel model = (CategoryModel) arg1;
                Integer selected = (Integer) arg2;
                Boolean success = (Boolean) arg3;
                int fallback = XCCatchUpCategoryActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity);
                // The selected index is stored before the success check, so it changes on failure
                // too.
                activity.selectedIndex = selected;
                if (success) {
                    String name = model.getName();
                    // Defaults to the selected index and is replaced by the first category whose
                    // name matches case-insensitively.
                    int idx = selected;
                    int i = 0;
                    while (true) {
                        if (i >= activity.categories.size()) {
                            break;
                        } else if (name.equalsIgnoreCase(((CategoryModel) activity.categories.get(i))
                                .getName())) {
                            idx = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                    activity.categoryIndex = idx;
                    activity.filtered = true;
                    activity.searchField.setText("");
                    activity.titleText.setText(model.getName());
                    // Lists every EPG channel of the chosen category with an empty search string,
                    // with no row preselected in the adapter, and selection moves to the first
                    // grid position.
                    RealmResults<EPGChannel> all = AppSession.getInstance()
                            .getEpgChannels(model, "");
                    activity.itemAdapter.setItems(all, -1);
                    activity.categoryGrid.setAdapter(activity.itemAdapter);
                    activity.categoryGrid.setSelectedPosition(0);
                    return;
                }
                return;
            }
            case 21: {
                // arg2 is not read here; on success the channel's name drives a new search whose
                // result goes to a LanguageListener created with kind 6.
                XCSearchActivity activity = (XCSearchActivity) this.target;
                EPGChannel epg = (EPGChannel) arg1;
                Boolean success = (Boolean) arg3;
                int mode = XCSearchActivity.searchMode;
                Objects.requireNonNull(activity);
                if (success) {
                    AppSession.getInstance()
                            .searchChannel(epg.getName(), true, new LanguageListener(activity, epg, 6));
                }
                return;
            }
            case 22: {
                XCSeriesPlayActivity activity = (XCSeriesPlayActivity) this.target;
                EpisodeModel episode = (EpisodeModel) arg1;
                Integer season = (Integer) arg2;
                Boolean success = (Boolean) arg3;
                int defaultFlag = XCSeriesPlayActivity.DEFAULT_FLAG;
                Objects.requireNonNull(activity);
                if (success) {
                    // A success for the season already playing does nothing; a different season
                    // releases the player before switching, so two players never run at once.
                    if (activity.seasonIndex != season) {
                        activity.releasePlayerResources();
                        int idx = season;
                        activity.seasonIndex = idx;
                        activity.playEpisode(idx);
                        activity.showLoading(false);
                        activity.controlsLayout.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the value is treated as a source index, the pending primaryPlayer
                    // runnable is cancelled, and the source is prepared again.
                    activity.sourceIndex = season;
                    activity.handler.removeCallbacks(activity.primaryPlayer);
                    activity.prepareSource();
                }
                return;
            }
            case 24: {
                CatchUpEpgFragment helper = (CatchUpEpgFragment) this.target;
                CatchUpEpg epg = (CatchUpEpg) arg1;
                Integer pos = (Integer) arg2;
                Boolean success = (Boolean) arg3;
                Objects.requireNonNull(helper);
                if (success) {
                    // Only programmes with has_archive == 1 open the catch-up player; the intent
                    // carries the position, the stream id as a String and the EPG model serialised
                    // by Gson.
                    if (epg.getHas_archive() == 1) {
                        Intent intent = new Intent(helper.context,
                                XCCatchUpPlayerActivity.class);
                        intent.putExtra("position", pos);
                        intent.putExtra("stream_id", String.valueOf(helper.streamId));
                        intent.putExtra("epg_model",
                                new Gson().toJson(helper.epgModel));
                        helper.startActivity(intent);
                    } else {
                        Toast.makeText(helper.context,
                                        ViewInflater.label("").append(helper.words
                                                .getNo_epg_avaliable()).toString(),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                return;
            }
            default: {
                // Every other kind treats target as the playlist chooser: a protected URL
                // (is_protected "1") shows a message and stops; otherwise the editor opens through
                // resultLauncher, so its result returns to that launcher's callback.
                MobileChangePlaylistActivity activity = (MobileChangePlaylistActivity) this.target;
                AppInfoModel.UrlModel url = (AppInfoModel.UrlModel) arg1;
                Integer selected = (Integer) arg2;
                Boolean success = (Boolean) arg3;
                int requestPick = MobileChangePlaylistActivity.REQUEST_PICK;
                Objects.requireNonNull(activity);
                if (success) {
                    if (activity.urls.get(selected)
                            .getIs_protected()
                            .equalsIgnoreCase("1")) {
                        Toast.makeText(activity, activity.words
                                .getPlaylist_protected(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(activity, MobileEditPlaylistActivity.class);
                    intent.putExtra("position", selected);
                    activity.resultLauncher.launch(intent);
                    return;
                }
                // Only the failure path records the selected index.
                activity.selectedIndex = selected;
                return;
            }
        }
    }

    /**
     * Runs inside a Realm transaction, so the steps of each branch commit together or not at all.
     */
    @Override
    public void execute(Realm realm) {
        switch (this.kind) {
            case 9: {
                retrofit2.Response response = (retrofit2.Response) this.target;
                // Deletes every stored EPGChannel before inserting the response body, so the table
                // ends up holding exactly the fetched list; the body must be a collection of Realm
                // objects.
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate((Collection) response.body());
                return;
            }
            default: {
                // Looks up the first channel whose name field equals the target String; when none
                // matches nothing is written.
                EPGChannel channel = (EPGChannel) EmptyClickListener.findFirst(realm, EPGChannel.class,
                        "name", (String) this.target);
                if (channel != null) {
                    channel.setIs_favorite(true);
                }
                return;
            }
        }
    }

    @Override
    public void onRetry() {
        // Retry from the search dialog simply repeats the save of the playlist being edited.
        MobileEditPlaylistActivity activity = (MobileEditPlaylistActivity) this.target;
        int requestSave = MobileEditPlaylistActivity.REQUEST_SAVE;
        activity.savePlaylist();
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 0 to 5 pass the captured target value to the matching method on the listener; any
        // other kind does nothing.
        switch (this.kind) {
            case 0: {
                AudioAttributes value = (AudioAttributes) this.target;
                ((Player.Listener) obj).onAudioAttributesChanged(value);
                break;
            }
            case 1: {
                TrackSelectionParameters value = (TrackSelectionParameters) this.target;
                ((Player.Listener) obj).onTrackSelectionParametersChanged(value);
                break;
            }
            case 2: {
                MediaMetadata value = (MediaMetadata) this.target;
                ((Player.Listener) obj).onMediaMetadataChanged(value);
                break;
            }
            // Commands are read from the player when each listener is notified, not captured when
            // this event object was built.
            case 3: {
                ExoPlayer value = (ExoPlayer) this.target;
                ((Player.Listener) obj).onAvailableCommandsChanged(value.getAvailableCommands());
                break;
            }
            case 4: {
                CueGroup value = (CueGroup) this.target;
                ((Player.Listener) obj).onCues(value);
                break;
            }
            case 5: {
                VideoSize value = (VideoSize) this.target;
                ((Player.Listener) obj).onVideoSizeChanged(value);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onReady() {
        // Called when a data source reports it is ready; each branch refreshes the screen held in
        // target from AppSession.
        switch (this.kind) {
            case 19: {
                ((XCMovieInfoActivity) this.target).settings.update(AppSession.getInstance().getUser());
                return;
            }
            // Controls are shown before the favourites list is handed to the data listener.
            case 27: {
                MobileLivePlayActivity activity = (MobileLivePlayActivity) this.target;
                int defaultFlag = MobileLivePlayActivity.DEFAULT_FLAG;
                activity.setControlsVisible(true);
                activity.dataListener.setFavorites(AppSession.getInstance().getFavorites());
                return;
            }
            default: {
                // Restores the add-to-favourite label and a white tint on the rating icon, then
                // reloads with the current user.
                MobileVodInfoActivity activity = (MobileVodInfoActivity) this.target;
                activity.languageText.setText(activity.wordModels.getAdd_to_favorite());
                activity.ratingIcon.setColorFilter(Color.parseColor("#ffffff"));
                activity.loader.update(AppSession.getInstance().getUser());
                return;
            }
        }
    }

    @Override
    public void invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        // Channel pick from the search dialog: the position is always stored, and only when arg3
        // is true is the listener told and the dialog dismissed, listener first; arg4 is not read.
        SearchFragment fragment = (SearchFragment) this.target;
        EPGChannel epg = (EPGChannel) arg1;
        Integer position = (Integer) arg2;
        Boolean save = (Boolean) arg3;
        int requestCode = SearchFragment.DEFAULT_FLAG;
        Objects.requireNonNull(fragment);
        fragment.selectedIndex = position;
        if (save) {
            fragment.channelListener.onChannelSelected(epg);
            fragment.dismiss();
        }
    }

    /**
     * Derives the vsync period from the display refresh rate and sets the offset to 80% of it,
     * e.g. 60 Hz gives 1E09 / 60 = 16,666,666 ns after truncation and an offset of 13,333,332 ns.
     */
    public void l(Display display) {
        VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) this.target;
        Objects.requireNonNull(helper);
        long offset;
        if (display != null) {
            setVsync(helper, "vsyncDurationNs", (long) (1E09 / display.getRefreshRate()));
            // The offset is computed from the value just written, so it uses the truncated long
            // rather than the exact quotient.
            offset = getVsync(helper, "vsyncDurationNs") * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display both fields receive -9223372036854775807, which is Long.MIN_VALUE
            // + 1.
            offset = -9223372036854775807L;
            setVsync(helper, "vsyncDurationNs", -9223372036854775807L);
        }
        setVsync(helper, "vsyncOffsetNs", offset);
    }

    /**
     * Any Volley failure is reported to the subtitle callback as null data.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((SubtitleTask) this.target).callback.onSubtitlesLoaded(null);
    }

    @Override
    public void onResponse(Object response) {
        // Forwards a Volley JSON response with the fixed request code 1000.
        ResponseHandler handler = (ResponseHandler) this.target;
        JSONObject data = (JSONObject) response;
        Objects.requireNonNull(handler);
        try {
            handler.callback.handleResponse(data, 1000);
        }
        catch (Exception e) {
            // If the callback throws, it is called a second time with null; an exception from that
            // second call is not caught here.
            handler.callback.handleResponse(null, 1000);
            e.printStackTrace();
        }
    }

    // VideoFrameReleaseHelper keeps its vsync duration and offset private; they are reached by
    // their names in the library.
    private static Field vsyncField(String name) {
        // The field is looked up on every call; a name that does not exist in the library class
        // becomes an IllegalStateException.
        try {
            Field field = VideoFrameReleaseHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The field must be of type long; any access failure is rethrown as IllegalStateException.
     */
    private static long getVsync(VideoFrameReleaseHelper helper, String name) {
        try {
            return vsyncField(name).getLong(helper);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the long field directly on the helper instance, bypassing the library's own update of
     * it.
     */
    private static void setVsync(VideoFrameReleaseHelper helper, String name, long value) {
        try {
            vsyncField(name).setLong(helper, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
