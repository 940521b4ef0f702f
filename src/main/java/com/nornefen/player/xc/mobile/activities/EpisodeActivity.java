package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;

/**
 * Screen that lists the episodes of one series; all behaviour is in native methods, so only the
 * fields and signatures can be read here.
 */
public class EpisodeActivity extends base.BaseActivity {
    // Core data
    public api.ApiClient dataSource;
    public java.util.List<com.nornefen.player.xc.model.EpisodeModel> episodes;
    public com.nornefen.player.parent.parentmodel.WordModels words;
    public String seriesId;
    public String seriesTitle;

    // UI
    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public androidx.recyclerview.widget.RecyclerView episodeList;

    // State
    public boolean isLoading;
    public int selectedPosition;

    /**
     * Assigned 0 in the static block below, so it is a runtime value rather than a compile-time
     * constant.
     */
    public static final int REQUEST_EPISODE;

    // Adapter
    public app.ui.adapters2.EpisodeAdapter adapter;

    static {
        REQUEST_EPISODE = 0;
    }

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    /**
     * Takes a list position; the body is native, so its bounds handling cannot be seen here.
     */
    public final native void z(int position);

    public final native String y(int index);

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int defaultPosition = 0;

    /**
     * Plays the chosen episode with the built-in player; the argument is the fallback mode the
     * caller ended up in (1 when VLC is missing, 2 when no external player is set).
     */
    public final native void playEpisode(int mode);

    /**
     * The stream URL of the episode at index.
     */
    public final native String getEpisodeTitle(int index);
}
