package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.adapters.EpisodeAdapter;
import app.ui.adapters.SeasonAdapter;

import api.ApiClient;

import base.BaseActivity;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveHorizontalGridView;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.Season;
import com.nornefen.player.xc.model.SeriesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a series' details, seasons and episodes.
 */
public class XCSeriesInfoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{

    /**
     * A final constant fixed to 0 at class load.
     */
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
    /**
     * Raw ArrayList of seasons. y(List, String) takes one such list and finds a Season in it.
     */
    public ArrayList seasons;
    public List<EpisodeModel> episodes;
    public ApiClient loadingDialog;
    public WordModels stringModels;
    public String seriesId;
    public String seriesName;
    public String coverUrl;
    public String backdropUrl;
    public String categoryId;
    public int selectedSeason;
    public int selectedEpisode;
    public int focusedIndex;
    public int scrollPosition;
    public boolean isFavorite;
    public boolean isLoaded;
    public SeriesModel series;

    static {
        layoutFlags = 0;
    }

    /**
     * Takes an int index.
     */
    public final native void A(int index);

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public native void onClick(View v);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    /**
     * Matches on the season number as a String, not an int, so the lookup depends on how that text
     * is written.
     */
    public final native Season y(List seasons, String seasonNumber);

    /**
     * Called with a series ID string.
     */
    public final native void z(String seriesId);
}
