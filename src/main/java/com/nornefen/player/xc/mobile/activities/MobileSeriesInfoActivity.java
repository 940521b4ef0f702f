/*
 * Shows one series: its cover, details, favourite state and a row of episodes for the selected
 * season, with taps that play, toggle the favourite or pick a season. onCreate finds the series in
 * Realm by the name extra, binds the views and enqueues a series-info request whose reply goes to
 * SeriesInfoCallback. The seasons list, the selectedSeason index into it and the episodes of that
 * season are shared by onTouch, selectEpisode and the episode adapter. onTouch does nothing until
 * seasons has entries. setSeriesInfo fills the text views from a JSON object and marks the screen
 * loaded.
 */
package com.nornefen.player.xc.mobile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.ExpandableTextView;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.Season;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import app.data.EpgApiFactory;
import app.dialogs.DispatchListener;
import app.listeners2.SeriesEpisodesListener;
import app.listeners2.SeriesFavoriteListener;
import app.listeners2.SeriesInfoCallback;
import app.listeners2.SeriesInfoListener;
import app.prefs.WordModelsProvider;
import app.selection.SeasonFragment;
import app.session.AppSession;
import app.ui.screens.DismissDialogListener;
import app.ui.screens.ExternalPlayerClickListener;

import imaging.ImageLoader;

import org.json.JSONObject;

import utils.DateUtils;

import base.BaseActivity;

import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters2.EpisodeAdapter;

public class MobileSeriesInfoActivity extends BaseActivity
        implements View.OnTouchListener {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        // Spins until the computed hash matches the expected value
        while (true) {
            switch ("\u06e1\u06db\u06e6\u06d6\u06db\u06e7\u06eb\u06e7\u06e2\u06e7\u06e4\u06e8\u06d8\u06d7\u06e0\u06e5\u06e7\u06eb\u06e6\u06d7\u06d7\u06e1\u06d8\u06e2\u06d7\u06e1\u06e2\u06dc\u06ec\u06ec\u06e0\u06e0\u06da\u06df\u06dc\u06ec\u06d7\u06da\u06e7\u06e5\u06ec\u06e0\u06d7\u06dc\u06d8\u06d9\u06dc\u06d8\u06e7\u06dc\u06e8\u06d8\u06df\u06dc\u06e6\u06d8\u06dc\u06e5\u06d6\u06d8\u06df\u06eb\u06e1\u06d8\u06eb\u06df\u06d9\u06dc\u06e8\u06da"
                    .hashCode() ^ 0x10b ^ 0x148 ^ 0x31d ^ 0x38e ^ 1 ^ 0x375 ^ 0xb6 ^ 0x4e6534b5) {
                case 709254884:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    @SuppressWarnings("unused")
    public ImageView backdropImage;
    @SuppressWarnings("unused")
    public ImageView coverImage;
    @SuppressWarnings("unused")
    public ImageView logoImage;
    @SuppressWarnings("unused")
    public ImageView flagImage;
    @SuppressWarnings("unused")
    public TextView titleText;
    @SuppressWarnings("unused")
    public TextView yearText;
    @SuppressWarnings("unused")
    public TextView ratingText;
    @SuppressWarnings("unused")
    public ImageView ratingIcon;
    @SuppressWarnings("unused")
    public TextView genreText;
    @SuppressWarnings("unused")
    public TextView durationText;
    @SuppressWarnings("unused")
    public SimpleRatingBar ratingBar;
    @SuppressWarnings("unused")
    public ImageButton playButton;
    @SuppressWarnings("unused")
    public ImageButton favoriteButton;
    @SuppressWarnings("unused")
    public ExpandableTextView descriptionView;
    @SuppressWarnings("unused")
    public TextView retryButton;
    @SuppressWarnings("unused")
    public LinearLayout infoContainer;
    @SuppressWarnings("unused")
    public LinearLayout castContainer;
    @SuppressWarnings("unused")
    public LinearLayout seasonsContainer;
    @SuppressWarnings("unused")
    public LinearLayout episodesContainer;
    @SuppressWarnings("unused")
    public RecyclerView episodeList;

    @SuppressWarnings("unused")
    public TextView castText;
    @SuppressWarnings("unused")
    public TextView directorText;
    @SuppressWarnings("unused")
    public TextView releaseText;
    @SuppressWarnings("unused")
    public TextView languageText;
    @SuppressWarnings("unused")
    public TextView countryText;
    @SuppressWarnings("unused")
    public TextView seasonsText;
    @SuppressWarnings("unused")
    public TextView episodesText;
    @SuppressWarnings("unused")
    public TextView networkText;

    @SuppressWarnings("unused")
    public ApiClient loader;
    public WordModels wordModels;

    public String seriesId;
    public String seriesName;
    /**
     * Realm record found by name in onCreate; its favourite flag and its saved season and episode
     * positions drive the buttons.
     */
    public SeriesModel series;

    /**
     * Starts empty; while it is empty onTouch ignores every tap.
     */
    public ArrayList<Season> seasons = new ArrayList<>();

    public EpisodeAdapter seasonAdapter;

    /**
     * Index into seasons, used both for the season shown and as the season_pos passed to the
     * player and episode screens.
     */
    public int selectedSeason;
    public String selectedSeasonName;

    /**
     * Episodes of the selected season; the play button resumes within this list and the episodes
     * row sends a copy of it.
     */
    public List<EpisodeModel> episodes;

    @SuppressWarnings("unused")
    public boolean loaded;

    public final native void loadSeriesInfo(final String seriesId1);

    public final native void selectSeason(final int index);

    public final native void populateInfo();

    public final native void loadEpisodes(final int seasonIndex);

    public final native String seasonNameAt(final int index);

    /**
     * Takes the list as a parameter instead of reading the seasons field.
     * The season whose number is name; a number the list lacks gets a season of its own.
     */
    public final Season findSeason(final List seasons, final String name) {
        // Matches by the decimal text of the season number: name "2" finds season 2, but "02" does
        // not, since String.valueOf(2) is "2". Every element must be a Season, or the cast throws
        // ClassCastException.
        for (Object season : seasons) {
            if (String.valueOf(((Season) season).getSeason_number()).equals(name)) {
                return (Season) season;
            }
        }
        // With no match, "3" gives a new Season named "Season 3" with number 3 and an empty third
        // argument. A name that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        return new Season("Season " + name, Integer.parseInt(name), "");
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_series_info);
        loader = new ApiClient(this);
        wordModels = WordModelsProvider.getWordModels(this);
        seriesName = getIntent().getStringExtra("name");
        // findFirst returns null when no stored series has exactly this name, so the next line
        // needs the name extra to match one.
        series = AppSession.getInstance().realm.where(SeriesModel.class).equalTo("name", seriesName).findFirst();
        seriesId = series.getSeries_id();
        // The season watched last is the one shown first.
        selectedSeason = series.getSeason_pos();

        coverImage = findViewById(R.id.image_cover);
        logoImage = findViewById(R.id.image_logo);
        titleText = findViewById(R.id.txt_name);
        genreText = findViewById(R.id.txt_genre);
        ratingText = findViewById(R.id.txt_rating);
        descriptionView = findViewById(R.id.txt_description);
        castText = findViewById(R.id.txt_cast);
        directorText = findViewById(R.id.txt_director);
        releaseText = findViewById(R.id.txt_release);
        playButton = findViewById(R.id.btn_play);
        favoriteButton = findViewById(R.id.btn_favorite);
        // The button's own icon shows whether the series is a favourite.
        flagImage = favoriteButton;
        plotText = findViewById(R.id.txt_favorite);
        seasonsText = findViewById(R.id.txt_season);
        episodesText = findViewById(R.id.txt_episodes);
        episodeList = findViewById(R.id.recycler_episode);
        // All four rows share one listener; onTouch tells them apart by comparing the view itself.
        for (View view : new View[]{playButton, favoriteButton, seasonsText, episodesText}) {
            view.setOnTouchListener(this);
        }

        titleText.setText(seriesName);
        ImageLoader.load(this, coverImage, series.getStream_icon(), logoImage);
        seasonsText.setText(wordModels.getSeason());
        episodesText.setText(wordModels.getAll_episodes());
        // Label and tint both follow the stored favourite flag: a favourite gets the remove text
        // and the first colour, otherwise the add text and white.
        plotText.setText(series.isIs_favorite() ? wordModels.getRemove_favorites() : wordModels.getAdd_to_favorite());
        flagImage.setColorFilter(Color.parseColor(series.isIs_favorite() ? "#FFE91E63" : "#ffffff"));
        // A tap on an episode plays it; progress is looked up by the series name and the title.
        seasonAdapter = new EpisodeAdapter(this, episodes, false, seriesName, new DispatchListener(this, 3));
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeList.setAdapter(seasonAdapter);
        // The info request is sent with the stored server, credentials and series id, and runs
        // asynchronously; SeriesInfoCallback receives this activity to handle the reply.
        EpgApiFactory.createService(loader.getServerUrl()).getSeriesInfo(loader.getUsername(), loader.getPassword(), seriesId)
                .enqueue(new SeriesInfoCallback(this));
    }

    /**
     * Back from a player, the episodes show their new progress, and the series the player marked
     * recent is kept in the stored recent list.
     */
    @Override
    public final void onResume() {
        super.onResume();
        seasonAdapter.notifyDataSetChanged();
        new SeriesEpisodesListener(this).onComplete();
    }

    /**
     * Rows act when the finger lifts: play goes on where the series was left, the favourite row
     * adds or removes the series, the season row picks a season and the episodes row lists them
     * all.
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Claiming the down event keeps the gesture coming to this view, so the up event that does
        // the work arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Every other action, and every tap while seasons is empty, is passed on unhandled.
        if (event.getAction() != MotionEvent.ACTION_UP || seasons.isEmpty()) {
            return false;
        }
        if (v == playButton) {
            // Play resumes only in the season last watched and only when the saved episode exists.
            // With season_pos 2, episode_pos 5 and season 2 selected, eight episodes play index 5
            // but four play index 0. Any other selected season always starts at 0.
            selectEpisode(selectedSeason == series.getSeason_pos() && series.getEpisode_pos() < episodes.size() ? series.getEpisode_pos() : 0);
        } else if (v == favoriteButton) {
            if (series.isIs_favorite()) {
                // Removing and adding report back to different listeners, each built around this
                // activity.
                AppSession.getInstance().setSeriesFavorite(seriesName, false, new SeriesFavoriteListener(this)::onUpdate);
            } else {
                AppSession.getInstance().setSeriesFavorite(seriesName, true, new SeriesInfoListener(this)::onComplete);
            }
            // The session's updated favourite list is then handed to the loader.
            loader.setFavoriteSeries(AppSession.getInstance().getFavoriteSeries());
        } else if (v == seasonsText) {
            // The season picker gets the seasons, the series name as title, the current index and
            // a SeriesInfoListener as its navigator.
            SeasonFragment seasonFragment = new SeasonFragment();
            seasonFragment.seasons = seasons;
            seasonFragment.title = seriesName;
            seasonFragment.seasonIndex = selectedSeason;
            seasonFragment.navigator = new SeriesInfoListener(this);
            seasonFragment.show(getSupportFragmentManager(), "fragment_season");
        } else if (v == episodesText) {
            Intent intent = new Intent(this, EpisodeActivity.class);
            intent.putExtra("series_name", seriesName);
            intent.putExtra("season_pos", selectedSeason);
            intent.putExtra("season_name", seasons.get(selectedSeason).getName());
            // The copy is an ArrayList, so the list can be passed as a Serializable extra;
            // season_name comes from the selected season.
            intent.putExtra("episodes", new ArrayList<>(episodes));
            startActivity(intent);
        }
        // After a handled tap the event is still reported as unconsumed.
        return false;
    }

    /**
     * Label of the favourite button.
     */
    public TextView plotText;

    /**
     * Plays the episode at index of the selected season in the player the settings choose: the
     * app's own, VLC, or the external player picked; a player that is not installed is offered
     * from the store.
     */
    public final void selectEpisode(int index) {
        // index must lie within episodes. The stream URL is built from the server, credentials,
        // episode id and container extension, though only the external players use it.
        EpisodeModel episode = episodes.get(index);
        String url = WordModelsProvider.buildSeriesUrl(loader.getServerUrl(), loader.getUsername(), loader.getPassword(), episode.getId(),
                episode.getContainer_extension());
        int playerType = loader.getPlayerType();
        switch (playerType) {
            case 0:
                // The app's player gets the season index, the episode index and the names rather
                // than the URL.
                Intent intent = new Intent(this, MobileEpisodePlayerActivity.class);
                intent.putExtra("season_pos", selectedSeason);
                intent.putExtra("position", index);
                intent.putExtra("season_name", seasons.get(selectedSeason).getName());
                intent.putExtra("series_name", seriesName);
                startActivity(intent);
                break;
            default:
                // Player type 1 keeps option 1 and every other non-zero type becomes 2, so type 3
                // also opens option 2.
                int option = playerType == 1 ? 1 : 2;
                // The offer dialog appears only when openExternalPlayer returns false; cancelling
                // it is handled by the mobile-series dismiss listener.
                if (!DateUtils.openExternalPlayer(this, option, url, null)) {
                    DateUtils.offerExternalPlayer(this, wordModels, option,
                            new ExternalPlayerClickListener(this, option, 1), DismissDialogListener.CANCEL_MOBILE_SERIES);
                }
                break;
        }
    }

    /**
     * Shows the series information given as JSON: its genre, rating, plot, cast, director and
     * release date.
     */
    public final void setSeriesInfo(String infoJson) {
        JSONObject info;
        // Text that is not valid JSON returns early, leaving the views and loaded unchanged.
        try {
            info = new JSONObject(infoJson);
        } catch (Exception e) {
            return;
        }
        // optString returns an empty string for a missing key, so each absent field blanks its
        // view.
        genreText.setText(info.optString("genre"));
        ratingText.setText(info.optString("rating"));
        descriptionView.setText(info.optString("plot"));
        castText.setText(info.optString("cast"));
        directorText.setText(info.optString("director"));
        releaseText.setText(info.optString("releaseDate"));
        loaded = true;
    }
}
