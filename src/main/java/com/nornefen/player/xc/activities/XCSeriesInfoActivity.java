/*
 * Shows one series, found by the name in the intent, with its cover, favourite state, seasons and
 * episodes. onCreate fills what the stored series holds and sets up empty adapters. loadSeriesInfo
 * then asks the server, and showInfo fills the details, the season list and the chosen season's
 * episodes. selectedSeason, selectedEpisode and episodes are shared by these steps. A season click
 * swaps the episode list, and an episode click goes to playEpisode, which picks the player the
 * settings name.
 */
package com.nornefen.player.xc.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import app.ui.adapters.EpisodeAdapter;
import app.ui.adapters.SeasonAdapter;
import app.data.EpgApiFactory;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.DialogPlayerLinkListener;
import app.ui.screens.DismissDialogListener;

import api.ApiClient;

import base.BaseActivity;

import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveHorizontalGridView;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.InfoSerie;
import com.nornefen.player.xc.model.Season;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import imaging.ImageLoader;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a series' details, seasons and episodes.
 */
public class XCSeriesInfoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{

    public static final int layoutFlags;
    public ImageView backdropImage;
    public ImageView posterImage;
    public ImageView logoImage;
    public ImageButton favoriteButton;
    public RoundedImageView coverImage;
    public TextView titleText;
    public TextView plotText;
    public TextView genreText;
    public TextView releaseText;
    public TextView castText;
    public TextView directorText;
    public TextView episodeCountText;
    public TextView seasonText;
    public TextView languageText;
    public TextView studioText;
    public TextView durationText;
    public SimpleRatingBar ratingBar;
    public RelativeLayout infoLayout;
    public RelativeLayout seasonLayout;
    public RelativeLayout episodesLayout;
    public LiveHorizontalGridView seasonGrid;
    public LiveVerticalGridView episodeGrid;
    public SeasonAdapter seasonAdapter;
    public EpisodeAdapter episodeAdapter;
    public ArrayList seasons;
    public List<EpisodeModel> episodes;
    public ApiClient settings;
    public WordModels stringModels;
    public String seriesId;
    public String seriesName;
    public String coverUrl;
    public String backdropUrl;
    public String categoryId;
    /**
     * Index into seasons. It starts from the stored series and is reset to 0 when the reply has
     * fewer seasons.
     */
    public int selectedSeason;
    /**
     * Index into episodes of the selected season; a season change resets it to 0.
     */
    public int selectedEpisode;
    public int focusedIndex;
    public int scrollPosition;
    public boolean isFavorite;
    /**
     * Set once showInfo has filled the seasons and episodes from a reply.
     */
    public boolean isLoaded;
    public SeriesModel series;

    static {
        layoutFlags = 0;
    }

    public final native void A(int index);

    /**
     * The D-pad moves between the favourite button, the seasons and the episodes by focus; no key
     * has a meaning of its own here.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * The favourite button adds the series to the favourites or takes it off.
     */
    @Override
    public void onClick(View v) {
        if (v == favoriteButton) {
            // The flag is flipped before the store call, and showFavorite runs as its callback to
            // redraw the button from the new value.
            isFavorite = !isFavorite;
            AppSession.getInstance().setSeriesFavorite(seriesName, isFavorite, this::showFavorite);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_series_info);
        settings = new ApiClient(this);
        stringModels = WordModelsProvider.getWordModels(this);
        seriesName = getIntent().getStringExtra("name");
        seriesId = getIntent().getStringExtra("series_id");
        categoryId = getIntent().getStringExtra("category_name");
        // Found by exact name, and the lines after it dereference the result, so the name in the
        // intent must match a stored SeriesModel.
        series = AppSession.getInstance().realm.where(SeriesModel.class).equalTo("name", seriesName).findFirst();
        coverUrl = series.getStream_icon();
        isFavorite = series.isIs_favorite();
        // The season and the episode watched last are the ones offered first.
        selectedSeason = series.getSeason_pos();
        selectedEpisode = series.getEpisode_pos();

        posterImage = findViewById(R.id.image_cover);
        logoImage = findViewById(R.id.image_logo);
        titleText = findViewById(R.id.txt_name);
        plotText = findViewById(R.id.txt_plot);
        genreText = findViewById(R.id.txt_genre);
        releaseText = findViewById(R.id.txt_release);
        castText = findViewById(R.id.txt_cast);
        directorText = findViewById(R.id.txt_director);
        favoriteButton = findViewById(R.id.btn_favorite);
        seasonGrid = findViewById(R.id.recycler_season);
        episodeGrid = findViewById(R.id.recycler_episode);

        titleText.setText(seriesName);
        ImageLoader.load(this, posterImage, coverUrl, logoImage);
        favoriteButton.setOnClickListener(this);
        showFavorite();
        // The lists start empty; the server's reply fills them.
        seasons = new ArrayList();
        seasonAdapter = new SeasonAdapter(this, seasons, this::showSeason);
        seasonGrid.setAdapter(seasonAdapter);
        episodeAdapter = new EpisodeAdapter(this, episodes, seriesName, "", this::selectEpisode);
        episodeGrid.setAdapter(episodeAdapter);
        favoriteButton.requestFocus();
        // Called last, once both adapters exist, since the reply writes into them.
        loadSeriesInfo(seriesId);
    }

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    public final native Season y(List seasons, String seasonNumber);

    public final native void z(String seriesId);

    /**
     * Asks the Xtream Codes server for the series' details, seasons and episodes.
     */
    public final void loadSeriesInfo(String id) {
        // Retrofit runs the call in the background, and on Android it delivers the callback on the
        // main thread, so the views can be updated there.
        EpgApiFactory.createService(settings.getServerUrl()).getSeriesInfo(settings.getUsername(), settings.getPassword(), id).enqueue(new Callback<InfoSerie>() {
            @Override
            public void onResponse(Call<InfoSerie> call, Response<InfoSerie> response) {
                // A reply with no body, such as a non-2xx status, is treated like a series without
                // episodes.
                if (response.body() != null) {
                    showInfo(response.body());
                } else {
                    Toast.makeText(XCSeriesInfoActivity.this, stringModels.getNo_episode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InfoSerie> call, Throwable t) {
                Toast.makeText(XCSeriesInfoActivity.this, stringModels.getNo_episode(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the details of the reply and its seasons, with the episodes of the selected season; a
     * reply without episodes says so.
     */
    public final void showInfo(InfoSerie info) {
        // A missing or non-object info block becomes an empty object, so every text field below
        // ends up empty.
        JsonObject data = info.getInfo() != null && info.getInfo().isJsonObject() ? info.getInfo().getAsJsonObject() : new JsonObject();
        plotText.setText(text(data, "plot"));
        genreText.setText(text(data, "genre"));
        releaseText.setText(text(data, "releaseDate"));
        castText.setText(text(data, "cast"));
        directorText.setText(text(data, "director"));
        // Copied into a new list before being handed to the season adapter.
        seasons = new ArrayList(info.getSeasonList());
        // With no seasons, the details stay filled but the lists are left as they were, and the
        // screen shows a toast.
        if (seasons.isEmpty()) {
            Toast.makeText(this, stringModels.getNo_episode(), Toast.LENGTH_SHORT).show();
            return;
        }
        // A saved season the series no longer has falls back to the first.
        if (selectedSeason >= seasons.size()) {
            selectedSeason = 0;
            selectedEpisode = 0;
        }
        seasonAdapter.setSeasons(seasons);
        seasonAdapter.setSelectedIndex(selectedSeason);
        // The episode list comes from the selected season.
        episodes = ((Season) seasons.get(selectedSeason)).getEpisodeModels();
        episodeAdapter.updateData(episodes, "");
        // The stored episode is clamped to the season: saved episode 12 in an 8-episode season
        // selects 7.
        episodeGrid.setSelectedPosition(Math.min(selectedEpisode, episodes.size() - 1));
        isLoaded = true;
    }

    private static String text(JsonObject data, String key) {
        // An absent key or a JSON null gives an empty string instead of an exception.
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }

    /**
     * Choosing a season, which the season list has already marked, shows its episodes; focus
     * alone changes nothing.
     */
    public final Unit showSeason(Season season, Integer position, Boolean clicked) {
        // Only a click on a different season changes the list. Clicking the selected one keeps the
        // current episode, and focus changes nothing.
        if (clicked && position != selectedSeason) {
            selectedSeason = position;
            selectedEpisode = 0;
            episodes = season.getEpisodeModels();
            episodeAdapter.updateData(episodes, "");
        }
        return Unit.INSTANCE;
    }

    /**
     * Focus marks an episode; choosing one plays it.
     */
    public final Unit selectEpisode(EpisodeModel episode, Integer position, Boolean clicked) {
        // Focus alone updates selectedEpisode too, so the last focused episode is remembered.
        selectedEpisode = position;
        if (clicked) {
            playEpisode(position);
        }
        return Unit.INSTANCE;
    }

    /**
     * Plays the episode at position of the selected season in the player the settings choose: the
     * app's own (the TV or the touch screen one), VLC, or the external player picked; a player
     * that is not installed is offered from the store.
     */
    public final void playEpisode(int position) {
        // The URL is built from the server, the credentials, the episode id and its container
        // extension; only the external players use it.
        EpisodeModel episode = episodes.get(position);
        String url = WordModelsProvider.buildSeriesUrl(settings.getServerUrl(), settings.getUsername(), settings.getPassword(),
                episode.getId(), episode.getContainer_extension());
        int playerType = settings.getPlayerType();
        switch (playerType) {
            case 0:
                // Choice 0 opens the app's own player, the TV one or the touch screen one. It
                // receives the season, the position and the whole episode list rather than a URL.
                Intent intent = new Intent(this, WordModelsProvider.isTvDevice(this) ? XCSeriesPlayActivity.class : XCMobileSeriesPlayer.class);
                intent.putExtra("name", seriesName);
                intent.putExtra("season_pos", selectedSeason);
                intent.putExtra("season_name", ((Season) seasons.get(selectedSeason)).getName());
                intent.putExtra("position", position);
                // A fresh ArrayList is put in the extra, whatever List type the adapter's list is.
                intent.putExtra("episodes", new ArrayList<>(episodes));
                startActivity(intent);
                break;
            default:
                // Player choice 1 maps to option 1, and every other non-zero choice maps to option
                // 2.
                int option = playerType == 1 ? 1 : 2;
                // When the chosen player cannot open the URL, the screen offers to get that player
                // instead.
                if (!DateUtils.openExternalPlayer(this, option, url, null)) {
                    DateUtils.offerExternalPlayer(this, stringModels, option,
                            new DialogPlayerLinkListener(this, option, 2), DismissDialogListener.CANCEL_SERIES_INFO);
                }
                break;
        }
    }

    /**
     * Marks the favourite button and keeps the favourite series' names in the settings, where a
     * reload of the playlist takes them from.
     */
    public final void showFavorite() {
        // Pink marks a favourite and white a series that is not one. The content description
        // changes with it for accessibility.
        favoriteButton.setColorFilter(Color.parseColor(isFavorite ? "#FFE91E63" : "#ffffff"));
        favoriteButton.setContentDescription(isFavorite ? stringModels.getRemove_favorites() : stringModels.getAdd_to_favorite());
        // Stores every favourite series' name from the session, not just this one.
        settings.setFavoriteSeries(AppSession.getInstance().getFavoriteSeries());
    }
}
