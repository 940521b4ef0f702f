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
import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.ExpandableTextView;
import com.nornefen.player.xc.model.MovieInfoResponse;
import com.nornefen.player.xc.model.MovieModel;

import base.BaseActivity;

import api.ApiClient;

import java.util.List;

import app.ui.adapters2.CastAdapter;

public class MobileVodInfoActivity extends BaseActivity
        implements View.OnTouchListener {

    /**
     * Always zero; set in the static block, so not a compile-time constant.
     */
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

    public String movieId;
    public String movieTitle;
    /**
     * Extension used when building the playback request; resolveExtension returns it as a String.
     */
    public String containerExtension;
    public MovieModel movie;
    /**
     * Detail response held beside the basic movie model; casts and the cast adapter are derived
     * from it.
     */
    public MovieInfoResponse movieInfo;
    public List<CastModel> casts;
    public CastAdapter castAdapter;

    @SuppressWarnings("unused")
    public ImageButton playButton;
    @SuppressWarnings("unused")
    public ImageButton favoriteButton;
    @SuppressWarnings("unused")
    public ExpandableTextView plotView;
    @SuppressWarnings("unused")
    public boolean isFavorite;
    @SuppressWarnings("unused")
    public boolean loaded;

    public final native void loadMovieInfo();

    public final native String resolveExtension();

    /**
     * Static and takes the activity explicitly, so it can be called without an instance receiver.
     */
    public static native void updateFavoriteIcon(final MobileVodInfoActivity activity);

    public final native void populateCast(final List movieModels);

    public final native void setupActions();

    /**
     * Switches the visible section by integer index; DEFAULT_INDEX gives 0.
     */
    public final native void showSection(final int index);

    @Override
    public final native void onCreate(final Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public final native boolean onTouch(final View v, final MotionEvent event);

    public TextView favoriteLabel;

    /**
     * Shows the cast list; empty when the request failed.
     */
    public final native void showCast(List<CastModel> cast);

    public final native void showError();

    /**
     * Fills the screen from the movie information loaded for activity.
     */
    public static native void bindMovieInfo(MobileVodInfoActivity activity);
}
