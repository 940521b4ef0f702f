package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.ExpandableTextView;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.Season;
import com.nornefen.player.xc.model.SeriesModel;

import base.BaseActivity;

import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters2.EpisodeAdapter;

public class MobileSeriesInfoActivity extends BaseActivity
        implements View.OnTouchListener {

    /**
     * Always zero; assigned in the static block rather than inline, so it is not a compile-time
     * constant.
     */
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
            // Reached only from the matching case, which leaves the while loop.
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
    public SeriesModel series;

    /**
     * Raw list filled elsewhere; findSeason takes a List and a name, so its entries are looked up
     * by season name.
     */
    public ArrayList<Season> seasons = new ArrayList<>();

    public EpisodeAdapter seasonAdapter;

    /**
     * Index of the chosen season, kept together with selectedSeasonName so both describe the same
     * entry.
     */
    public int selectedSeason;
    public String selectedSeasonName;

    /**
     * Episodes shown for the selected season, fed into the adapter below.
     */
    public List<EpisodeModel> episodes;

    @SuppressWarnings("unused")
    public boolean loaded;

    /**
     * Parameter is separate from the seriesId field, so callers pass the id explicitly.
     */
    public final native void loadSeriesInfo(final String seriesId1);

    public final native void selectSeason(final int index);

    public final native void populateInfo();

    public final native void loadEpisodes(final int seasonIndex);

    /**
     * Maps a season index to its name, as used by selectedSeasonName and findSeason.
     */
    public final native String seasonNameAt(final int index);

    /**
     * Takes the list as a parameter instead of reading the seasons field.
     */
    public final native Season findSeason(final List seasons, final String name);

    @Override
    public final native void onCreate(final Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public final native boolean onTouch(final View v, final MotionEvent event);

    /**
     * Label of the favourite button.
     */
    public TextView plotText;

    /**
     * Opens the episode at index of the selected season.
     */
    public final native void selectEpisode(int index);

    /**
     * Shows the series information given as JSON.
     */
    public final native void setSeriesInfo(String infoJson);
}
