/*
 * Live playback screen. onCreate lays out the screen, sets up the player view, and styles its
 * subtitles from values kept by ApiClient. It then looks up the channel name text and the category
 * and channel grids.
 */
package com.nornefen.player.stalker.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.skyvip.R;

import base.BaseActivity;

import api.ApiClient;
import app.prefs.WordModelsProvider;

import utils.DateUtils;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

public class StalkerLiveActivity extends BaseActivity {
    public ApiClient streamDataSource;
    public StyledPlayerView playerView;

    public StalkerLiveActivity() {
        new Handler();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stalker_live);
        DateUtils.setupScreen(this);
        streamDataSource = new ApiClient(this);
        WordModelsProvider.getWordModels(this);

        ConstraintLayout fullContainer = findViewById(R.id.fullContainer);
        playerView = findViewById(R.id.player_view);
        playerView.setResizeMode(3);
        // Styles embedded in the subtitle stream are turned off, so the colour, background and
        // size set below are the ones used.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);

        // Foreground and background colours come from stored strings; Color.parseColor throws
        // IllegalArgumentException on a string it cannot read, which ends onCreate. The null
        // typeface keeps the default font.
        CaptionStyleCompat style = new CaptionStyleCompat(Color.parseColor(streamDataSource.getSubtitleColor()),
                Color.parseColor(streamDataSource.getSubtitleBackground()), 0, 0, 0, null);
        // A fixed size in points from settings replaces the default size that scales with the
        // view.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, streamDataSource.getSubtitleSize());
        playerView.getSubtitleView().setStyle(style);

        TextView txtChannelName = findViewById(R.id.txt_name);
        LiveVerticalGridView categoryGrid = findViewById(R.id.category_list);
        LiveVerticalGridView channelGrid = findViewById(R.id.channel_list);
    }
}
