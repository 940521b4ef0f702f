/*
 * Shows one movie's details and acts on them. onCreate reads the playlist settings and the intent
 * extras, finds the stored MovieModel by name and binds the views. For an Xtream Codes playlist
 * only, it requests the movie's VOD info. MovieInfoCallback stores that reply in movieInfo, and
 * refreshInfo then fills the text fields, the poster and trailerId and asks for the cast; showCast
 * replaces the cast list. The play, trailer and favourite buttons read these shared fields, so
 * trailerId stays empty and the plot view keeps its layout text until the info has arrived.
 */
package com.nornefen.player.xc.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.data.EpgApiFactory;
import app.dispatch.CastAdapter;
import app.dispatch.ListenerDispatcher;
import app.listeners.CallbackDispatcher;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.CastResponseCallback;
import app.ui.screens.ExternalPlayerClickListener;
import app.ui.screens.MovieInfoCallback;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;
import com.nornefen.player.xc.model.MovieInfoResponse;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * TV movie details: the info and cast of the movie named by the "name", "stream_id" and
 * "category_name" extras, with play, trailer and favourite actions.
 */
public class XCMovieInfoActivity extends BaseActivity {

    public static final int initFlag = 0;

    /**
     * Set by MovieInfoCallback before refreshInfo reads it.
     */
    public MovieInfoResponse movieInfo;

    /**
     * Source of the playlist type, the server URL, the credentials and the chosen player type.
     */
    public ApiClient settings;
    public WordModels words;
    /**
     * First stored movie whose name equals the "name" extra; onCreate and the button actions use
     * it without a null check, so the extra must match a stored movie.
     */
    public MovieModel movie;
    public String movieName;
    /**
     * Used only for the VOD info request; playMovie takes the stream id from the stored movie
     * instead.
     */
    public String streamId;
    public String categoryName;
    /**
     * Empty until refreshInfo runs, and it stays empty for non-Xtream playlists, so playTrailer
     * then only shows its toast.
     */
    public String trailerId = "";
    /**
     * True for every playlist type other than "xc" (compared ignoring case). It selects the stored
     * URL over a built one and skips the info request.
     */
    public boolean useCategoryName;

    public ImageView posterImage;
    public TextView nameText;
    public TextView categoryText;
    public TextView plotText;
    public TextView genreText;
    public TextView directorText;
    public TextView castText;
    public TextView ratingText;
    public TextView durationText;
    public TextView releaseText;
    public Button playButton;
    public Button trailerButton;
    public Button favoriteButton;
    public RecyclerView castGrid;
    /**
     * Starts with an empty list; showCast later swaps in the loaded cast.
     */
    public CastAdapter actorAdapter;

    /**
     * Fills the screen from the movie's info, then asks for its cast.
     */
    public static void refreshInfo(XCMovieInfoActivity activity) {
        // A null info object is allowed: text returns "" for it, so every field is cleared rather
        // than failing.
        JsonObject info = activity.movieInfo.getInfo();
        activity.plotText.setText(text(info, "plot"));
        activity.genreText.setText(text(info, "genre"));
        activity.directorText.setText(text(info, "director"));
        activity.castText.setText(text(info, "cast"));
        activity.ratingText.setText(text(info, "rating"));
        activity.durationText.setText(text(info, "duration"));
        activity.releaseText.setText(text(info, "releasedate"));
        activity.trailerId = text(info, "youtube_trailer");
        // A movie without an image keeps whatever the poster view already shows.
        if (!text(info, "movie_image").isEmpty()) {
            Glide.with(activity).load(text(info, "movie_image")).into(activity.posterImage);
        }
        String tmdbId = text(info, "tmdb_id");
        // Without a TMDB id or a configured movie database the cast shows its placeholders.
        if (tmdbId.isEmpty() || PanelConfig.castBaseUrl.isEmpty()) {
            activity.showCast(new ArrayList<>());
        } else {
            // The TMDB id and the panel's API key go with the request; the reply is handled by
            // CastResponseCallback, which holds this activity.
            EpgApiFactory.createCastService(PanelConfig.castBaseUrl).getCast(tmdbId, PanelConfig.castApiKey).enqueue(new CastResponseCallback(activity));
        }
    }

    /**
     * Returns "" for a null object, a missing key, a JSON null, an array or a nested object, and
     * the primitive as a string otherwise. For example {"rating":7.5} gives "7.5", while
     * {"genre":null} gives "" because JsonNull is not a primitive.
     */
    static String text(JsonObject info, String key) {
        JsonElement value = info == null ? null : info.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_movie_info);
        settings = new ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        // settings must exist before this line, and this flag must be set before the info request
        // below, which depends on it.
        useCategoryName = !settings.getPlaylistType().equalsIgnoreCase("xc");
        movieName = getIntent().getStringExtra("name");
        streamId = getIntent().getStringExtra("stream_id");
        categoryName = getIntent().getStringExtra("category_name");
        movie = AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", movieName).findFirst();

        posterImage = findViewById(R.id.image_movie);
        nameText = findViewById(R.id.txt_name);
        categoryText = findViewById(R.id.txt_category);
        plotText = findViewById(R.id.txt_description);
        genreText = findViewById(R.id.txt_genre);
        directorText = findViewById(R.id.txt_director);
        castText = findViewById(R.id.txt_cast);
        ratingText = findViewById(R.id.txt_rating);
        durationText = findViewById(R.id.txt_duration);
        releaseText = findViewById(R.id.txt_year);
        playButton = findViewById(R.id.btn_play);
        trailerButton = findViewById(R.id.btn_trailer);
        favoriteButton = findViewById(R.id.btn_favorite);
        castGrid = findViewById(R.id.recycler_cast);

        nameText.setText(movieName);
        categoryText.setText(categoryName);
        playButton.setText(words.getPlay());
        trailerButton.setText(words.getTrailer());
        // The label shows the action a tap would take, so a favourite shows the remove text.
        favoriteButton.setText(movie.isIs_favorite() ? words.getRemove_favorites() : words.getAdd_to_favorite());
        playButton.setOnClickListener(v -> playMovie());
        trailerButton.setOnClickListener(v -> playTrailer());
        favoriteButton.setOnClickListener(v -> toggleFavorite());
        actorAdapter = new CastAdapter(this, new ArrayList<>());
        castGrid.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        castGrid.setAdapter(actorAdapter);
        // Puts the initial focus on Play, so a remote's centre key starts playback at once.
        playButton.requestFocus();

        // Only an Xtream Codes server has the movie's info; other playlists show what they listed.
        if (!useCategoryName) {
            EpgApiFactory.createService(settings.getServerUrl()).getVodInfo(settings.getUsername(), settings.getPassword(), streamId).enqueue(new MovieInfoCallback(this));
        }
    }

    /**
     * Plays the movie in the player of the settings: 0 the app's own, 1 VLC, 2 MX Player; a player
     * that is not installed is offered from the store instead.
     */
    public final void playMovie() {
        // Non-Xtream playlists play their stored URL. Xtream URLs are built from the server, the
        // credentials, the stream id and the container extension.
        String streamUrl = useCategoryName ? movie.getUrl() : WordModelsProvider.buildMovieUrl(settings.getServerUrl(),
                settings.getUsername(), settings.getPassword(), movie.getStream_id(), movie.getExtension());
        int playerType = settings.getPlayerType();
        switch (playerType) {
            case 0:
                // TV devices get the TV player and others the mobile one. The description is
                // whatever the plot view shows at the moment of the tap.
                Intent intent = new Intent(this, WordModelsProvider.isTvDevice(this) ? XCMoviePlayerActivity.class : XCMobileMoviePlayer.class);
                intent.putExtra("name", movieName);
                intent.putExtra("description", plotText.getText().toString());
                intent.putExtra("stream_id", movie.getStream_id());
                intent.putExtra("category_name", categoryName);
                startActivity(intent);
                break;
            case 1:
            case 2:
                // Any player type other than 0, 1 or 2 matches no case, and the tap does nothing.
                if (!DateUtils.openExternalPlayer(this, playerType, streamUrl, movieName)) {
                    DateUtils.offerExternalPlayer(this, words, playerType,
                            new ExternalPlayerClickListener(this, playerType, 0), null);
                }
                break;
        }
    }

    /**
     * Opens the movie's YouTube trailer; a movie without one says so.
     */
    public final void playTrailer() {
        if (trailerId.isEmpty()) {
            Toast.makeText(this, words.getNo_trailer(), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The vnd.youtube scheme needs an app that handles it; without one, startActivity
            // throws the exception caught below.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + trailerId)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, words.getNo_trailer(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the movie to the favourites or removes it, and keeps the stored favourite names.
     */
    public final void toggleFavorite() {
        // The button label changes at once, without waiting for the session's callback.
        if (movie.isIs_favorite()) {
            AppSession.getInstance().setMovieFavorite(movieName, false, new CallbackDispatcher(this, 19)::onReady);
            favoriteButton.setText(words.getAdd_to_favorite());
        } else {
            AppSession.getInstance().setMovieFavorite(movieName, true, new ListenerDispatcher(this, 17)::refreshInfo);
            favoriteButton.setText(words.getRemove_favorites());
        }
    }

    /**
     * Shows the cast list; empty when the request failed.
     */
    public final void showCast(List<CastModel> cast) {
        // The adapter's list is replaced by reference, and the whole list is redrawn.
        actorAdapter.items = cast;
        actorAdapter.notifyDataSetChanged();
    }

    public final void showInfoError() {
        Toast.makeText(this, words.getNo_information(), Toast.LENGTH_SHORT).show();
    }
}
