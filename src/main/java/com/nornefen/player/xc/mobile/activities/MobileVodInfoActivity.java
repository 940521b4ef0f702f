/*
 * Shows one movie: its poster, details, a cast row and a favourite button, and plays it in the
 * chosen player. onCreate finds the movie in Realm by the name extra and binds the views. For an
 * Xtream Codes playlist only, it also enqueues a VOD-info request answered by MovieInfoCallback.
 * bindMovieInfo fills the text views from the loaded movieInfo and, given a TMDB id and a cast
 * service URL, requests the cast through CastCallback; showCast puts a cast list in the row.
 * onResume refreshes the favourite look each time the screen returns, and onTouch drives play and
 * the favourite toggle.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.ExpandableTextView;
import com.nornefen.player.xc.model.MovieInfoResponse;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import app.data.EpgApiFactory;
import app.dispatch.ListenerDispatcher;
import app.listeners.CallbackDispatcher;
import app.listeners2.CastCallback;
import app.listeners2.MovieInfoCallback;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.ExternalPlayerClickListener;
import utils.DateUtils;

import base.BaseActivity;

import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters2.CastAdapter;

public class MobileVodInfoActivity extends BaseActivity
        implements View.OnTouchListener {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @SuppressWarnings("unused")
    public ImageView posterImage;
    @SuppressWarnings("unused")
    public ImageView backdropImage;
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
    public SimpleRatingBar ratingBar;
    @SuppressWarnings("unused")
    public TextView genreText;
    @SuppressWarnings("unused")
    public TextView runtimeText;
    @SuppressWarnings("unused")
    public TextView directorText;
    @SuppressWarnings("unused")
    public TextView castText;
    @SuppressWarnings("unused")
    public TextView countryText;
    @SuppressWarnings("unused")
    public TextView languageText;
    @SuppressWarnings("unused")
    public TextView releaseText;

    @SuppressWarnings("unused")
    public LinearLayout infoContainer;
    @SuppressWarnings("unused")
    public LinearLayout castContainer;
    @SuppressWarnings("unused")
    public LinearLayout extrasContainer;
    @SuppressWarnings("unused")
    public RecyclerView castList;

    @SuppressWarnings("unused")
    public ApiClient loader;
    public WordModels wordModels;

    /**
     * Stream id and container extension read from the stored movie; both go into the Xtream Codes
     * stream URL.
     */
    public String movieId;
    public String movieTitle;
    public String containerExtension;
    public MovieModel movie;
    /**
     * Must be set before bindMovieInfo runs, which reads its info object.
     */
    public MovieInfoResponse movieInfo;
    /**
     * The list the adapter starts with; showCast replaces the adapter's list instead of filling
     * this one.
     */
    public List<CastModel> casts;
    public CastAdapter castAdapter;

    @SuppressWarnings("unused")
    public ImageButton playButton;
    @SuppressWarnings("unused")
    public ImageButton favoriteButton;
    @SuppressWarnings("unused")
    public ExpandableTextView plotView;
    /**
     * Copied from the movie in onResume and used for the label and the tint.
     */
    @SuppressWarnings("unused")
    public boolean isFavorite;
    @SuppressWarnings("unused")
    public boolean loaded;

    public final native void loadMovieInfo();

    public final native String resolveExtension();

    public static native void updateFavoriteIcon(final MobileVodInfoActivity activity);

    public final native void populateCast(final List movieModels);

    public final native void setupActions();

    public final native void showSection(final int index);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_vod_info);
        loader = new ApiClient(this);
        wordModels = WordModelsProvider.getWordModels(this);
        movieTitle = getIntent().getStringExtra("name");
        // findFirst returns null when no stored movie has exactly this name, so the name extra
        // must match one before its id and extension are read.
        movie = AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", movieTitle).findFirst();
        movieId = movie.getStream_id();
        containerExtension = movie.getExtension();

        posterImage = findViewById(R.id.image_movie);
        titleText = findViewById(R.id.txt_name);
        yearText = findViewById(R.id.txt_year);
        ratingText = findViewById(R.id.txt_rating);
        genreText = findViewById(R.id.txt_genre);
        runtimeText = findViewById(R.id.txt_duration);
        directorText = findViewById(R.id.txt_director);
        castText = findViewById(R.id.txt_cast);
        plotView = findViewById(R.id.txt_description);
        playButton = findViewById(R.id.btn_play);
        favoriteButton = findViewById(R.id.btn_favorite);
        // The favourite's heart and label; the favourite callbacks know them as ratingIcon and
        // languageText too.
        ratingIcon = findViewById(R.id.image_favorite);
        favoriteLabel = findViewById(R.id.txt_favorite);
        languageText = favoriteLabel;
        castList = findViewById(R.id.recycler_cast);

        titleText.setText(movieTitle);
        ((TextView) findViewById(R.id.txt_category)).setText(getIntent().getStringExtra("category_name"));
        playButton.setOnTouchListener(this);
        favoriteButton.setOnTouchListener(this);
        // The cast row starts with an empty list.
        casts = new ArrayList<>();
        castAdapter = new CastAdapter(this, casts);
        castList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        castList.setAdapter(castAdapter);

        // Only an Xtream Codes server has the movie's info; other playlists show what they listed.
        if (loader.getPlaylistType().equalsIgnoreCase("xc")) {
            // Sent with the stored server, credentials and stream id, and runs asynchronously;
            // MovieInfoCallback receives this activity.
            EpgApiFactory.createService(loader.getServerUrl()).getVodInfo(loader.getUsername(), loader.getPassword(), movieId).enqueue(new MovieInfoCallback(this));
        }
    }

    /**
     * Shows whether the movie is a favourite, also after coming back from the player.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Read again on every resume, so a change made elsewhere shows on return: a favourite gets
        // the remove text and the first colour, otherwise the add text and white.
        isFavorite = movie.isIs_favorite();
        favoriteLabel.setText(isFavorite ? wordModels.getRemove_favorites() : wordModels.getAdd_to_favorite());
        ratingIcon.setColorFilter(Color.parseColor(isFavorite ? "#FFE91E63" : "#ffffff"));
    }

    /**
     * Play and favourite act when the finger is lifted.
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Claiming the down event keeps the gesture coming to this view, so the up event that does
        // the work arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (v.getId() == R.id.btn_play) {
            playMovie();
        } else if (movie.isIs_favorite()) {
            AppSession.getInstance().setMovieFavorite(movieTitle, false, new CallbackDispatcher(this, 23)::onReady);
        } else {
            AppSession.getInstance().setMovieFavorite(movieTitle, true, new ListenerDispatcher(this, 23)::refreshInfo);
        }
        return true;
    }

    /**
     * Plays the movie in the player of the settings: 0 the app's own, 1 VLC, 2 MX Player; a player
     * that is not installed is offered from the store instead.
     */
    public final void playMovie() {
        // A playlist that is not Xtream Codes plays the URL stored with the movie; an Xtream Codes
        // one builds the URL from the server, credentials, id and extension.
        String streamUrl = !loader.getPlaylistType().equalsIgnoreCase("xc") ? movie.getUrl() : WordModelsProvider.buildMovieUrl(loader.getServerUrl(),
                loader.getUsername(), loader.getPassword(), movieId, containerExtension);
        int playerType = loader.getPlayerType();
        switch (playerType) {
            case 0:
                // The app's player gets only the name and stream id, not the URL.
                Intent intent = new Intent(this, MobileMoviePlayerActivity.class);
                intent.putExtra("name", movieTitle);
                intent.putExtra("stream_id", movieId);
                startActivity(intent);
                break;
            case 1:
            case 2:
                // The title goes to the external player along with the URL, and the store offer
                // appears only when the player cannot be opened. Any player type other than 0, 1
                // or 2 starts nothing.
                if (!DateUtils.openExternalPlayer(this, playerType, streamUrl, movieTitle)) {
                    DateUtils.offerExternalPlayer(this, wordModels, playerType,
                            new ExternalPlayerClickListener(this, playerType, 2), null);
                }
                break;
        }
    }

    /**
     * Returns the key's value as text, or "" when info is null, the key is missing or the value is
     * an object, array or JSON null. A number comes back as its text, so a rating of 7.5 gives
     * "7.5".
     */
    static String text(JsonObject info, String key) {
        JsonElement value = info == null ? null : info.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    public TextView favoriteLabel;

    /**
     * Shows the cast list; empty when the request failed.
     */
    public final void showCast(List<CastModel> cast) {
        // Swaps the adapter's list for the given one and redraws the whole row.
        castAdapter.cast = cast;
        castAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the localized no-information text as a short toast.
     */
    public final void showError() {
        Toast.makeText(this, wordModels.getNo_information(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the screen from the movie information loaded for activity.
     */
    public static void bindMovieInfo(MobileVodInfoActivity activity) {
        // info may be null or lack any key; text turns each such case into an empty string, so the
        // views are blanked rather than failing.
        JsonObject info = activity.movieInfo.getInfo();
        activity.plotView.setText(text(info, "plot"));
        activity.genreText.setText(text(info, "genre"));
        activity.directorText.setText(text(info, "director"));
        activity.castText.setText(text(info, "cast"));
        activity.ratingText.setText(text(info, "rating"));
        activity.runtimeText.setText(text(info, "duration"));
        activity.yearText.setText(text(info, "releasedate"));
        // The poster is replaced only when a movie_image URL is present; otherwise the view keeps
        // what it had.
        if (!text(info, "movie_image").isEmpty()) {
            Glide.with(activity).load(text(info, "movie_image")).into(activity.posterImage);
        }
        String tmdbId = text(info, "tmdb_id");
        // Without a TMDB id or a configured movie database the cast shows its placeholders.
        if (tmdbId.isEmpty() || PanelConfig.castBaseUrl.isEmpty()) {
            activity.showCast(new ArrayList<>());
        } else {
            // The cast lookup sends the TMDB id and the configured API key; CastCallback receives
            // this activity for the reply.
            EpgApiFactory.createCastService(PanelConfig.castBaseUrl).getCast(tmdbId, PanelConfig.castApiKey).enqueue(new CastCallback(activity));
        }
    }
}
