/*
 * Shows a channel's archive as tabs, for the stream_id passed in the intent. onCreate names the
 * screen after the stored channel, or uses the catch-up word when none is found. It readies a
 * hidden no-EPG subtitle and shows the spinner. It then asks the account's server for that
 * stream's catch-up EPG and hands the reply to CatchUpDetailCallback with this screen. The list
 * fields start empty. A released touch on the back button finishes the screen.
 */
package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.CatchUpEpg;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.TabsPagerAdapter;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import app.data.EpgApiFactory;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.CatchUpDetailCallback;

public class XCCatchUpDetailActivity extends AppCompatActivity implements View.OnTouchListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;

    public ApiClient dataLoader;
    public TabsPagerAdapter pagerAdapter;

    public List<CatchUpEpg> epgList;
    public ArrayList dayList;
    public ArrayList dayItems;
    public ArrayList fragments;

    public WordModels words;

    public String channelName;
    public String timeText;
    public String dateText;

    /**
     * Holds the stream id from the intent, 0 when the extra is missing, not a tab position.
     */
    public int selectedTab;

    public TextView titleText;
    public TextView subtitleText;
    public ImageButton backButton;

    // Implemented in native code.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_catch_up_detail);
        dataLoader = new ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        // The tabs' fragments get the channel's stream id from here.
        selectedTab = getIntent().getIntExtra("stream_id", 0);
        dayList = new ArrayList();
        dayItems = new ArrayList();
        fragments = new ArrayList();

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        progressBar = findViewById(R.id.progress_bar);
        titleText = findViewById(R.id.txt_title);
        subtitleText = findViewById(R.id.txt_subtitle);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnTouchListener(this);
        EPGChannel channel = AppSession.getInstance().realm.where(EPGChannel.class).equalTo("stream_id", String.valueOf(selectedTab)).findFirst();
        // A stream id with no stored channel still opens the screen, titled with the catch-up
        // word.
        titleText.setText(channel != null ? channel.getName() : words.getCatch_up());
        // The text is set now but hidden, so showing the no-EPG message later takes only a
        // visibility change.
        subtitleText.setText(words.getNo_epg_avaliable());
        subtitleText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        EpgApiFactory.createService(dataLoader.getServerUrl())
                .getCatchUpEpg(dataLoader.getUsername(), dataLoader.getPassword(), String.valueOf(selectedTab))
                .enqueue(new CatchUpDetailCallback(this));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the release finishes the screen; true consumes the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        return true;
    }

    /**
     * Programmes of the day being built for one tab.
     */
    public ArrayList<CatchUpEpg> dateEpgs = new ArrayList<>();
}
