package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.ActionTouchListener;
import app.dispatch.ListenerDispatcher;
import app.listeners2.ExternalPlayerClickListener;
import app.prefs.WordModelsProvider;

import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.skyvip.R;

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

    /**
     * Lists the episodes of the season given by the series info screen; seriesId holds the series
     * name and seriesTitle the season name, as they go on to the player.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode);
        dataSource = new api.ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        seriesId = getIntent().getStringExtra("series_name");
        seriesTitle = getIntent().getStringExtra("season_name");
        selectedPosition = getIntent().getIntExtra("season_pos", 0);
        episodes = (java.util.List<EpisodeModel>) getIntent().getSerializableExtra("episodes");

        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_name);
        episodeList = findViewById(R.id.recycler_episode);
        backButton.setOnTouchListener(new ActionTouchListener(this, 1));
        titleText.setText(seriesTitle);
        adapter = new app.ui.adapters2.EpisodeAdapter(this, episodes, true, seriesId, new ListenerDispatcher(this, 2));
        adapter.season = selectedPosition;
        episodeList.setLayoutManager(new LinearLayoutManager(this));
        episodeList.setAdapter(adapter);
    }

    /**
     * Back from the player, the episodes show their new progress.
     */
    @Override
    public final void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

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
     * The player the settings chose is not installed (1 VLC, 2 an external player): its store
     * page is offered instead, VLC's or MX Player's.
     */
    public final void playEpisode(int mode) {
        new AlertDialog.Builder(this)
                .setTitle(words.getInstall_external_player())
                .setMessage(mode == 1 ? words.getVlc_player() : words.getMx_player())
                .setPositiveButton(words.getOk(), new ExternalPlayerClickListener(this, mode))
                .setNegativeButton(words.getCancel(), null)
                .show();
    }

    /**
     * The stream URL of the episode at index.
     */
    public final String getEpisodeTitle(int index) {
        EpisodeModel episode = episodes.get(index);
        return WordModelsProvider.buildSeriesUrl(dataSource.getServerUrl(), dataSource.getUsername(), dataSource.getPassword(), episode.getId(),
                episode.getContainer_extension());
    }
}
