package com.nornefen.player.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.data.EpgApiFactory;
import app.dialogs.FullEpgFragment;
import app.dialogs.LockFragment;
import app.dialogs.SearchFragment;
import app.listeners.CallbackDispatcher;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.CategorySearchWatcher2;
import app.ui.screens.LiveChannelListener;
import app.ui.screens.LivePlaybackListener;
import app.ui.screens.LiveStreamListener;

import app.dialogs.ExitDialogFragment;
import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.LiveCategoryAdapter;

import api.ApiClient;

import base.BaseActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.CatchUpEpgResponse;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DateUtils;

/**
 * TV live screen: category list, channel grid, an embedded player with an info panel showing the
 * programme now on, search and a PIN per locked group. Opened with "category_pos" (and "channel_pos"). The
 * listeners in app.ui.screens work on its public fields.
 */
public class XCLiveActivity extends BaseActivity {

    public static final int initFlag = 0;

    public LiveVerticalGridView categoryGrid;
    public LiveVerticalGridView channelGrid;
    public EditText searchInput;
    public TextView titleView;
    public TextView nameText;
    public View infoPanel;
    public ExitDialogFragment channelDialog;

    public LiveCategoryAdapter categoryAdapter;
    public EpgChannelAdapter channelAdapter;
    /**
     * Same instance as channelAdapter, set in onCreate.
     */
    public EpgChannelAdapter epgAdapter;

    public ApiClient pinManager;
    /**
     * The same ApiClient as pinManager.
     */
    public ApiClient selectionState;
    public WordModels words;

    /**
     * The full category list; the adapter may show a filtered copy, so indexes refer to this one.
     */
    public ArrayList categoryList;
    /**
     * The same list object as categoryList.
     */
    public ArrayList categories;
    public List<EPGChannel> channelList;
    /**
     * channelList normally refers to this live Realm result.
     */
    public RealmResults<EPGChannel> channelResults;
    public EPGChannel currentChannel;
    public EPGChannel selectedChannel;
    /**
     * Sent as epg_model to the catch-up player; the position passed with it indexes this list.
     */
    public List pendingList;

    /**
     * Main-looper handler; onDestroy removes everything posted to it.
     */
    public Handler handler;
    public Runnable hideRunnable;
    public Runnable pendingRunnable;
    public Runnable restartRunnable;

    /**
     * Starts empty rather than null, because playSelected calls equals on it.
     */
    public String currentStreamId;
    public String currentName;
    public String currentChannelName;
    public String groupLabel;

    public int categoryIndex;
    public int channelIndex;
    public int lastCategoryPos;
    public int lastChannelPos;
    public int pendingPosition;
    /**
     * 1 is the full-screen player, 2 the lists beside the preview; see updateUi.
     */
    public int viewMode;

    /**
     * Set for a playlist that is not Xtream Codes; the callers read it under both names.
     */
    public boolean isEpgMode;
    public boolean searchFlag;
    public boolean fromSearch;
    public boolean isPendingList;
    /**
     * Set while the player fills the screen; clicks on the channel grid then do nothing.
     */
    public boolean isLoadingChannel;

    public StyledPlayerView playerView;
    public ExoPlayer player;
    /**
     * The stream the player was last given.
     */
    public String playingStreamId;
    public TextView groupText;
    public TextView programText;
    public ImageView favoriteIcon;
    /**
     * Opens the search screen, whose channel comes back as "from_search".
     */
    public ActivityResultLauncher<Intent> searchLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_live);
        DateUtils.setupScreen(this);
        words = WordModelsProvider.getWordModels(this);
        pinManager = new ApiClient(this);
        // Both names refer to one ApiClient.
        selectionState = pinManager;
        handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper, so it may touch the view.
        hideRunnable = () -> infoPanel.setVisibility(View.GONE);
        // Must be registered here, before the activity is started; registering later throws
        // IllegalStateException.
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSearchResult);
        // A playlist that is not Xtream Codes files its channels by category name and plays them
        // from their own URLs.
        isEpgMode = !pinManager.getPlaylistType().equalsIgnoreCase("xc");
        // searchFlag starts as a copy of isEpgMode.
        searchFlag = isEpgMode;
        // Categories load only when the shared cache is empty; otherwise the cached list is reused
        // as it is.
        if (PurpleApp.vodCache.isEmpty()) {
            PanelConfig.loadLiveCategories(pinManager.getLiveCategories(), this);
        }
        // categoryList is the shared cache itself, not a copy.
        categoryList = PurpleApp.vodCache;
        categories = categoryList;
        currentStreamId = "";
        playingStreamId = "";

        categoryGrid = findViewById(R.id.category_list);
        channelGrid = findViewById(R.id.channel_list);
        searchInput = findViewById(R.id.et_search);
        playerView = findViewById(R.id.player_view);
        nameText = findViewById(R.id.txt_name);
        infoPanel = findViewById(R.id.ly_info);
        groupText = findViewById(R.id.txt_group);
        titleView = findViewById(R.id.txt_title);
        programText = findViewById(R.id.txt_program);
        favoriteIcon = findViewById(R.id.image_fav);
        findViewById(R.id.btn_search).setOnClickListener(v -> showSearch());
        findViewById(R.id.btn_epg).setOnClickListener(v -> showFullEpg());

        // The home menu passes -1, which opens all channels.
        categoryIndex = getIntent().getIntExtra("category_pos", -1);
        // -1 and any index outside the list open index 1, which the list must therefore have.
        if (categoryIndex < 0 || categoryIndex >= categoryList.size()) {
            categoryIndex = 1;
        }
        CategoryModel category = (CategoryModel) categoryList.get(categoryIndex);
        // Counts from 1: index 4 named News gives "5 • Group : News".
        groupLabel = (categoryIndex + 1) + " • Group : " + category.getName();
        channelResults = AppSession.getInstance().filterChannels(category, "", isEpgMode);
        channelList = channelResults;
        channelIndex = getIntent().getIntExtra("channel_pos", 0);
        // An out-of-range channel_pos, or any value on an empty list, falls back to 0.
        if (channelIndex < 0 || channelIndex >= channelList.size()) {
            channelIndex = 0;
        }

        categoryAdapter = new LiveCategoryAdapter(this, categoryList, false, isEpgMode, false, categoryIndex, new LiveChannelListener(this));
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setSelectedPosition(categoryIndex);
        // One adapter shows the channels; the callers know it as channelAdapter and epgAdapter.
        epgAdapter = new EpgChannelAdapter(this, channelList, channelIndex, false, new LiveStreamListener(this));
        channelAdapter = epgAdapter;
        channelGrid.setAdapter(epgAdapter);
        channelGrid.setSelectedPosition(channelIndex);
        searchInput.addTextChangedListener(new CategorySearchWatcher2(this));

        // Built once here and released in onDestroy.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // updateUi needs the views and the handler set above, so it runs last.
        viewMode = 2;
        updateUi();
        // The channel the screen opens on plays at once in the preview.
        if (!channelList.isEmpty()) {
            // showChannelInfo sets currentStreamId, which startStream then plays.
            showChannelInfo(channelList.get(channelIndex));
            if (isEpgMode) {
                loadEpg(null);
            } else {
                startStream(currentStreamId);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paused, not released, so onResume carries on with the same stream.
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        // Pending hide callbacks are dropped before the player is released and the views go away.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    /**
     * Channel up and down switch channels anywhere, and so do up and down while the player fills
     * the screen; back there asks before it returns to the lists.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled, so each press acts once; key-up goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    changeChannel(1);
                    return true;
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    changeChannel(-1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // In list mode up and down fall through and move focus within the grids.
                    if (viewMode == 1) {
                        changeChannel(-1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (viewMode == 1) {
                        changeChannel(1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // In list mode back is left to the default handling.
                    if (viewMode == 1) {
                        channelDialog = ExitDialogFragment.newInstance(words.getStop_playback(), words.getPlayback_description(), words.getOk(), words.getCancel(), true);
                        channelDialog.listener = new LivePlaybackListener(this);
                        channelDialog.show(getSupportFragmentManager(), "fragment_exit");
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_SEARCH:
                    searchLauncher.launch(new Intent(this, XCSearchActivity.class));
                    return true;
                case KeyEvent.KEYCODE_GUIDE:
                    showFullEpg();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Plays the channel step places from the current one; past either end of the list it goes
     * round to the other end.
     */
    public final void changeChannel(int step) {
        if (channelList.isEmpty()) {
            return;
        }
        // Adding size keeps the sum non-negative for step -1: index 0 of 10 channels gives (0 - 1
        // + 10) % 10 = 9.
        channelIndex = (channelIndex + step + channelList.size()) % channelList.size();
        EPGChannel channel = channelList.get(channelIndex);
        // The grid highlight moves before playback starts, so it follows the keys.
        selectChannel(channelIndex);
        showChannelInfo(channel);
        if (isEpgMode) {
            loadEpg(null);
        } else {
            startStream(channel.getStream_id());
        }
    }

    /**
     * The channel search of the current category; the picked channel comes back to
     * LiveChannelListener.
     */
    public final void showSearch() {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.context = this;
        // The search covers only the category at categoryIndex.
        searchFragment.category = (CategoryModel) categoryList.get(categoryIndex);
        searchFragment.filterEnabled = isEpgMode;
        searchFragment.channelListener = new LiveChannelListener(this);
        searchFragment.show(getSupportFragmentManager(), "fragment_search");
    }

    public final void showFullEpg() {
        // Nothing opens until showChannelInfo has set a channel.
        if (selectedChannel != null) {
            FullEpgFragment.newInstance(this, currentStreamId, currentChannelName, new LiveChannelListener(this))
                    .show(getSupportFragmentManager(), "fragment_full_epg");
        }
    }

    /**
     * Whether the channel's category is one that the parental lock guards.
     */
    public final boolean isAllowed(String categoryId, String categoryName) {
        return PanelConfig.menuItems.contains(categoryId);
    }

    /**
     * Plays a channel of a playlist that is not Xtream Codes from its own URL; null plays the
     * channel at channelIndex.
     */
    public final void loadEpg(EPGChannel channel) {
        // With null, channelList must not be empty and channelIndex must be within it.
        EPGChannel target = channel != null ? channel : channelList.get(channelIndex);
        currentStreamId = target.getStream_id();
        openStream(target.getUrl(), currentStreamId);
    }

    public final void playChannel(String streamId) {
        startStream(streamId);
    }

    /**
     * A locked channel of the all-channels list plays once the PIN is given.
     */
    public final void playChannel(EPGChannel channel, int position, int mode) {
        LockFragment lockFragment = LockFragment.newInstance(pinManager.getPin());
        lockFragment.listener = new LockFragment.LockListener() {
            // Only onDismiss plays the channel; onOk and onCancel show messages.
            @Override
            public void onOk() {
                Toast.makeText(XCLiveActivity.this, words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(XCLiveActivity.this, words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDismiss() {
                // position becomes channelIndex first; openStream may then move it to the
                // channel's row in the list shown.
                channelIndex = position;
                showChannelInfo(channel);
                if (isEpgMode) {
                    loadEpg(channel);
                } else {
                    startStream(channel.getStream_id());
                }
            }
        };
        lockFragment.show(getSupportFragmentManager(), "fragment_lock");
    }

    public final void playFirst(EPGChannel channel) {
        loadEpg(channel);
    }

    /**
     * Shows the current channel full screen, starting it if the preview plays another one; it
     * becomes the latest of the recently viewed channels.
     */
    public final void playSelected() {
        // Full-screen mode also starts the info panel's hide timer.
        setPlayerMode(true);
        // Playback restarts only when the preview plays another stream, so the same channel
        // continues without a break.
        if (!currentStreamId.equals(playingStreamId)) {
            if (isEpgMode) {
                loadEpg(selectedChannel);
            } else {
                startStream(currentStreamId);
            }
        }
        // The channel is passed by name; onReset runs once it is stored.
        AppSession.getInstance().setRecentChannel(currentChannelName, true, new LiveStreamListener(this)::onReset);
    }

    /**
     * The search screen's result: CallbackDispatcher opens the stored category and channel, which
     * for a channel picked there is the first of the recently viewed ones, and plays it; the list
     * and the group label then follow that category.
     */
    public final void onSearchResult(ActivityResult result) {
        // Cleared first so a flag left by an earlier result is not read as this one's.
        fromSearch = false;
        new CallbackDispatcher(this, 0).onActivityResult(result);
        if (fromSearch) {
            // The list and label are rebuilt only when a channel came back from search.
            channelList = channelResults;
            groupLabel = (categoryIndex + 1) + " • Group : " + ((CategoryModel) categoryList.get(categoryIndex)).getName();
            groupText.setText(groupLabel);
        }
    }

    public final void playStream(String streamId) {
        startStream(streamId);
    }

    /**
     * Plays an Xtream Codes channel from the server's live address in the stored format.
     */
    public final void startStream(String streamId) {
        // Set before openStream so the info panel and playSelected see the new stream.
        currentStreamId = streamId;
        openStream(WordModelsProvider.buildLiveUrl(pinManager.getServerUrl(), pinManager.getUsername(),
                pinManager.getPassword(), streamId, pinManager.getLiveFormat()), streamId);
    }

    /**
     * Plays url; channelIndex follows the channel in the list shown, so the up and down keys go on
     * from it.
     */
    public final void openStream(String url, String streamId) {
        // Set before preparing, so playSelected can tell that the preview already has this stream.
        playingStreamId = streamId;
        // Looks in the list the adapter shows; with no match channelIndex keeps its value.
        for (int i = 0; i < epgAdapter.channels.size(); i++) {
            if (epgAdapter.channels.get(i).getStream_id().equals(streamId)) {
                channelIndex = i;
                break;
            }
        }
        // setMediaItem replaces what was playing; prepare then starts loading the new item.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void resetPlayer() {
        isLoadingChannel = false;
    }

    public final void resetSearch() {
        searchInput.setText("");
    }

    public final void scrollToChannel(int position) {
        channelGrid.scrollToPosition(position);
    }

    public final void selectChannel(int position) {
        // Highlight, focus and scroll all move to the same row.
        epgAdapter.selectItem(position);
        channelGrid.setSelectedPosition(position);
        scrollToChannel(position);
    }

    public final void setFavoriteIcon(boolean favorite) {
        favoriteIcon.setVisibility(favorite ? View.VISIBLE : View.GONE);
    }

    public final void updateFavorite(boolean favorite) {
        setFavoriteIcon(favorite);
    }

    public final void setLoading(boolean loading) {
        // true enters full-screen mode, false returns to the lists.
        setPlayerMode(loading);
    }

    public final void setPlayerMode(boolean fullscreen) {
        // While this is set, clicks on the channel grid do nothing.
        isLoadingChannel = fullscreen;
        viewMode = fullscreen ? 1 : 2;
        updateUi();
    }

    /**
     * Fills the info panel with the channel, and for Xtream Codes with the programme now on.
     */
    public final void showChannelInfo(EPGChannel channel) {
        // Set before the request, since the reply is matched against this channel.
        selectedChannel = channel;
        currentStreamId = channel.getStream_id();
        currentChannelName = channel.getName();
        nameText.setText(currentChannelName);
        titleView.setText(channel.getNum() + " " + currentChannelName);
        groupText.setText(groupLabel);
        // Cleared so the previous channel's programme is not shown while the new one loads.
        programText.setText("");
        setFavoriteIcon(channel.isIs_favorite());
        infoPanel.setVisibility(View.VISIBLE);
        // Playlists that are not Xtream Codes make no programme request, so the line stays empty.
        if (!isEpgMode) {
            EpgApiFactory.createService(pinManager.getServerUrl())
                    .fetchCurrentEpg(pinManager.getUsername(), pinManager.getPassword(), currentStreamId)
                    .enqueue(new Callback<CatchUpEpgResponse>() {
                        @Override
                        public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
                            CatchUpEpgResponse body = response.body();
                            // The reply may come after another channel was chosen; it is then dropped.
                            if (channel == selectedChannel) {
                                // A missing or empty listing, or a null body from an error status,
                                // shows the no-EPG text; otherwise the first entry's title.
                                programText.setText(body == null || body.getEpg_listings() == null || body.getEpg_listings().isEmpty()
                                        ? words.getNo_epg_avaliable() : DateUtils.formatTitle(body.getEpg_listings().get(0).getTitle()));
                            }
                        }

                        @Override
                        public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
                            // A failed request also shows the no-EPG text, if the channel is still
                            // the selected one.
                            if (channel == selectedChannel) {
                                programText.setText(words.getNo_epg_avaliable());
                            }
                        }
                    });
        }
    }

    /**
     * A long press adds the channel to the favourites or takes it out of them.
     */
    public final void showChannelOptions(EPGChannel channel, int position) {
        // The new state is the opposite of the current flag.
        boolean favorite = !channel.isIs_favorite();
        // Stored by channel name; the toast and the row refresh run only once storing completes.
        AppSession.getInstance().updateFavorite(channel.getName(), favorite, () -> {
            Toast.makeText(this, favorite ? words.getChannel_added_to_fav() : words.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
            // Only that row redraws, so position must still index the same channel.
            epgAdapter.notifyItemChanged(position);
        });
    }

    /**
     * An archived programme picked in the guide opens the catch-up player.
     */
    public final void showEpgPage(int position) {
        Intent intent = new Intent(this, XCCatchUpPlayerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("stream_id", currentStreamId);
        // Sent as JSON; position indexes into it, so both must describe the same list.
        intent.putExtra("epg_model", new Gson().toJson(pendingList));
        startActivity(intent);
    }

    public final void showInfo(EPGChannel channel) {
        showChannelInfo(channel);
    }

    /**
     * View mode 1 shows the player alone, with the info panel hiding after a while; 2 shows the
     * lists beside the preview.
     */
    public final void updateUi() {
        int lists = viewMode == 1 ? View.GONE : View.VISIBLE;
        findViewById(R.id.ly_lists).setVisibility(lists);
        // The channel grid is hidden and shown along with the list container.
        channelGrid.setVisibility(lists);
        groupText.setText(groupLabel);
        // Any earlier hide timer is cancelled first, so only the latest switch to full screen
        // counts.
        handler.removeCallbacks(hideRunnable);
        if (viewMode == 1) {
            // The panel hides 5000 ms, five seconds, after full screen begins.
            handler.postDelayed(hideRunnable, 5000);
        } else {
            // In list mode the panel stays visible.
            infoPanel.setVisibility(View.VISIBLE);
        }
    }
}
