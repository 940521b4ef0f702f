/*
 * Home screen with a top row of menu entries, a row of recent movies with a detail panel, and a
 * grid of favorite channels read from Realm. onCreate builds the menu from the PurpleApp caches
 * that are not empty and attaches each row's adapter. It then sets D-pad focus targets according
 * to which rows are empty, so focus never goes to a hidden view. The account and settings buttons
 * grow and turn white when focused. An up press on the menu row is taken over and handed to a task
 * posted on the scroll view.
 */
package com.nornefen.player.stalker.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveHorizontalGridView;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.skyvip.R;

import app.menu.PanelConfig;
import app.menu.HomeMenu;

import app.dispatch.HomeMenuAdapter;

import base.BaseActivity;

import app.prefs.WordModelsProvider;
import api.ApiClient;

import app.session.AppSession;

import utils.DateUtils;

import app.dialogs.EpgFocusListener;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.home.ui.VodAdapter;
import app.home.ui.HomeChannelAdapter;

import vod.VodItem;

public class StalkerHomeActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    public ImageButton accountButton, settingButton;
    public RelativeLayout playLayout;
    public ScrollView scrollView;
    public ApiClient apiClient;
    /**
     * Untyped lists. menuItems collects HomeMenu entries, and channelList is reused to point at
     * each PurpleApp cache in turn while the menu is built.
     */
    public ArrayList menuItems, channelList;
    public List<VodItem> lastMovies = new ArrayList<>();
    public VodItem selectedMovie;
    /**
     * Realm results for channels flagged as favorite; they back the channel grid adapter and
     * decide the focus routing.
     */
    public RealmResults<EPGChannel> favoriteChannels;
    public TextView nameText, yearText, durationText, genreText, descriptionText, lastMoviesLabel;
    public RoundedImageView movieImage;
    /**
     * Starts as an empty set so it is never null, then is replaced by the localized words in
     * onCreate.
     */
    public WordModels words = new WordModels();
    public LiveHorizontalGridView homeRow, movieRow;
    public LiveVerticalGridView channelGrid;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stalker_home);
        apiClient = new ApiClient(this);

        scrollView = findViewById(R.id.scrollView);
        ConstraintLayout lastMovieLayout = findViewById(R.id.ly_last_movie);
        homeRow = findViewById(R.id.recycler_home);
        movieRow = findViewById(R.id.recycler_movie);
        channelGrid = findViewById(R.id.recycler_channels);
        lastMoviesLabel = findViewById(R.id.txt_last_movies);
        nameText = findViewById(R.id.txt_name);
        yearText = findViewById(R.id.txt_year);
        durationText = findViewById(R.id.txt_duration);
        genreText = findViewById(R.id.txt_genre);
        descriptionText = findViewById(R.id.txt_description);
        movieImage = findViewById(R.id.image_movie);
        playLayout = findViewById(R.id.btn_play);
        accountButton = findViewById(R.id.btn_account);
        settingButton = findViewById(R.id.btn_setting);

        accountButton.setOnFocusChangeListener(this);
        settingButton.setOnFocusChangeListener(this);

        accountButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        playLayout.setOnClickListener(this);

        homeRow.setSelectedPosition(0);
        homeRow.setPreserveFocusAfterLayout(true);
        // Each row gets its own one-element array, so the three focus listeners share no slot.
        View[] itemViewArray = {null};

        homeRow.setOnChildViewHolderSelectedListener(new EpgFocusListener(itemViewArray));

        movieRow.setPreserveFocusAfterLayout(true);
        View[] movieItemViewArray = {null};
        movieRow.setOnChildViewHolderSelectedListener(new EpgFocusListener(movieItemViewArray));

        // Favorites are laid out three per row and loop is off, so up from the top row and down
        // from the bottom row do not wrap around.
        channelGrid.setNumColumns(3);
        channelGrid.setLoop(false);
        channelGrid.setPreserveFocusAfterLayout(true);
        View[] cItemViewArray = {null};

        channelGrid.setOnChildViewHolderSelectedListener(new EpgFocusListener(cItemViewArray));

        words = WordModelsProvider.getWordModels(this);

        menuItems = new ArrayList();


        //Get All Categories number to check if it's empty or not//
        PanelConfig.loadLiveCategories(apiClient.getLiveCategories(), this);
        // The live TV entry depends on vodCache here, and the movies entry below depends on
        // liveCache.
        channelList = PurpleApp.vodCache;
        if (channelList.size() > 0) {
            menuItems.add(new HomeMenu(words.getLive_tv(), R.drawable.tv_icon, "live"));
        }

        PanelConfig.loadVodCategories(apiClient.getVodCategories(), this);
        channelList = PurpleApp.liveCache;
        if (channelList.size() > 0) {
            menuItems.add(new HomeMenu(words.getMovies(), R.drawable.vod_icon, "vod"));
        }

        PanelConfig.loadSeriesCategories(apiClient.getSeriesCategories(), this);
        channelList = PurpleApp.seriesCache;
        if (channelList.size() > 0) {
            menuItems.add(new HomeMenu(words.getSeries(), R.drawable.series_icon, "series"));
        }

        // Catch-up uses the same vodCache check as the live TV entry, so the two appear or
        // disappear together.
        channelList = PurpleApp.vodCache;
        if (channelList.size() > 0) {
            menuItems.add(new HomeMenu(words.getCatch_up(), R.drawable.catchup_icon, "catch_up"));
        }
        // Search, playlist change and exit are always added, so the menu has at least three
        // entries.
        menuItems.add(new HomeMenu(words.getSearch(), R.drawable.ic_search, "search"));
        menuItems.add(new HomeMenu(words.getChange_playlist(), R.drawable.change_m3u_icon, "change_playlist"));
        menuItems.add(new HomeMenu(words.getExit(), R.drawable.ic_exit, "exit"));

        // MenuClickListener receives item events from this row.
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(this, menuItems, new MenuClickListener());
        homeRow.setAdapter(homeMenuAdapter);
        homeRow.requestFocus();
        // Position 0 is set again now that the adapter exists; the earlier call in onCreate ran
        // before the grid had any items.
        homeRow.setSelectedPosition(0);

        //Show Last Movie//
        lastMovies = apiClient.getRecentMovies();

        VodAdapter movieAdapter = new VodAdapter(this, lastMovies, new MovieClickListener());
        // When there are no recent movies, the row is hidden below rather than left empty.
        movieRow.setAdapter(movieAdapter);

        if (lastMovies == null || lastMovies.size() == 0) {
            movieRow.setVisibility(View.GONE);
            lastMoviesLabel.setVisibility(View.GONE);
            // With the movie row gone, down from the menu row stays on the menu row, and the
            // channel grid also sends down to the menu row.
            homeRow.setNextFocusDownId(R.id.recycler_home);
            channelGrid.setNextFocusDownId(R.id.recycler_home);
            // Up from the menu row goes to the favorite grid if it has channels, otherwise to the
            // settings button.
            if (favoriteChannels != null && (favoriteChannels.size() > 0)) {
                homeRow.setNextFocusUpId(R.id.recycler_channels);
            } else {
                homeRow.setNextFocusUpId(R.id.btn_setting);
            }
        } else {
            // With recent movies present, the menu row and the movie row point to each other for
            // down and up.
            homeRow.setNextFocusDownId(R.id.recycler_movie);
            movieRow.setNextFocusUpId(R.id.recycler_home);
        }

        // Uses the movie stored by the API if there is one, otherwise the first recent movie,
        // otherwise none.
        if (apiClient.getLastMovie() == null) {
            if (lastMovies != null && lastMovies.size() > 0) {
                selectedMovie = lastMovies.get(0);
            } else {
                selectedMovie = null;
            }
        } else {
            selectedMovie = apiClient.getLastMovie();
        }

        if (selectedMovie != null) {
            // The title is cleared before showSelectedMovie runs.
            nameText.setText(null);
            showSelectedMovie();
        } else {
            // With no movie to show, the play button is hidden so it cannot take focus or be
            // clicked.
            playLayout.setVisibility(View.GONE);
        }

        //Show Favorite Channels//
        AppSession session = AppSession.getInstance();
        RealmQuery query = session.realm.where(EPGChannel.class);
        query.equalTo("is_favorite", Boolean.TRUE);
        query.contains("name", "".toLowerCase(), Case.INSENSITIVE);
        favoriteChannels = query.findAll();
        // With no favorites, the grid is hidden and the top buttons, the play button and the menu
        // row send focus to the play button. This replaces the up target set for the menu row
        // above.
        if (favoriteChannels.size() == 0) {
            channelGrid.setVisibility(View.GONE);
            accountButton.setNextFocusDownId(R.id.btn_play);
            settingButton.setNextFocusDownId(R.id.btn_play);
            playLayout.setNextFocusRightId(R.id.btn_play);
            homeRow.setNextFocusUpId(R.id.btn_play);
        } else {
            // With favorites present, down from both top buttons and right from the play button
            // lead into the channel grid.
            accountButton.setNextFocusDownId(R.id.recycler_channels);
            settingButton.setNextFocusDownId(R.id.recycler_channels);
            playLayout.setNextFocusRightId(R.id.recycler_channels);
        }

        // The grid is given the Realm results directly, and ChannelClickListener receives its item
        // events.
        HomeChannelAdapter adapterC = new HomeChannelAdapter(this, favoriteChannels, new ChannelClickListener());
        channelGrid.setAdapter(adapterC);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Any up press while the menu row or one of its children has focus is consumed, and a task
        // is posted to the scroll view in place of the default up navigation.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (homeRow.hasFocus()) {
                scrollView.post(new androidx.activity.d(this, 9));
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only the account and settings buttons are handled here; any other view that reports
        // focus changes is ignored.
        int id = v.getId();
        if (id != R.id.btn_account) {
            if (id == R.id.btn_setting) {
                if (!hasFocus) {
                    // When a button loses focus it shrinks to 90% and takes the text colour; when
                    // it gains focus it goes back to full size and turns white.
                    settingButton.setScaleY(0.9f);
                    settingButton.setScaleX(0.9f);
                    settingButton.setColorFilter(getResources().getColor(R.color.text_color));
                    settingButton.setColorFilter(getResources().getColor(R.color.text_color));
                } else {
                    settingButton.setScaleX(1.0f);
                    settingButton.setScaleY(1.0f);

                    settingButton.setColorFilter(getResources().getColor(R.color.white));
                    settingButton.setColorFilter(getResources().getColor(R.color.white));
                }
            }
        } else if (!hasFocus) {
            accountButton.setScaleY(0.9f);
            accountButton.setScaleX(0.9f);
            accountButton.setColorFilter(getResources().getColor(R.color.text_color));
            accountButton.setColorFilter(getResources().getColor(R.color.text_color));
        } else {
            accountButton.setScaleX(1.0f);
            accountButton.setScaleY(1.0f);

            accountButton.setColorFilter(getResources().getColor(R.color.white));
            accountButton.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
    }

    public final void showSelectedMovie() {
        // Passes a duration of 0 and the year "0000" through DateUtils, with a dash in front of
        // the year.
        durationText.setText(DateUtils.formatDuration(Integer.parseInt("0")));
        yearText.setText("-  " + DateUtils.formatYear("0000"));
        throw null;
    }
}
