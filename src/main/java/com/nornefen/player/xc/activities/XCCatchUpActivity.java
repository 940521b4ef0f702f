/*
 * Shows one channel's archive in two grids, a day list and a programme list. The channel is found
 * in the Realm store by the stream_id extra, and its name and the current time fill the header.
 * Both grids start with empty adapters whose events go through dispatchers numbered 15 and 13. A
 * catch-up EPG request to the account's server is then queued, with its reply handed to
 * CatchUpEpgCallback together with this screen. The back key is routed into the back button's
 * click, so both ways of leaving run the same handler.
 */
package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.CatchUpEpg;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.CatchupDayAdapter;
import app.ui.adapters.ProgramAdapter;

import android.view.View;

import com.nornefen.skyvip.R;

import java.util.Locale;

import app.data.EpgApiFactory;
import app.dispatch.ListenerDispatcher;
import app.listeners.CallbackDispatcher;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.handlers.ClickListener2;
import app.ui.screens.CatchUpEpgCallback;
import utils.DateUtils;

public class XCCatchUpActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;

    public LiveVerticalGridView channelGrid;
    public LiveVerticalGridView epgGrid;
    public ProgressBar progressBar;

    public ApiClient apiClient;
    public ProgramAdapter channelAdapter;
    public CatchupDayAdapter epgAdapter;

    public List<CatchUpEpg> catchUpList;
    public List<CatchUpEpg> visibleList;
    public ArrayList daysList;

    public EPGChannel channel;
    public WordModels words;

    public int channelIndex;
    public int programIndex;
    public int dayIndex;

    public ImageView backgroundImage;
    public TextView titleText;
    public TextView timeText;
    public ImageButton backButton;

    /**
     * Despite the names, timeFormat holds the yyyy-MM-dd day pattern and dateFormat the full
     * weekday name. Both are fixed to English, so day keys and weekday text do not change with the
     * device language.
     */
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    // Implemented in native code.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back leaves the way the back button does, with a result for the screen that opened it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Pressing the button runs the ClickListener2 set in onCreate, so this key press goes
            // through the button's own handling.
            backButton.performClick();
            // Consuming the key keeps the activity's default back handling from also finishing the
            // screen.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_catch_up);
        // Supplies the server URL, username and password for the request below.
        apiClient = new ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        // The day is the grouping key of the programmes; the weekday is shown beside it.
        timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        // findFirst gives null when no stored channel has this id, and getName below needs a
        // channel, so the caller must pass a stream_id that is in the store. A missing extra looks
        // up "0".
        channel = AppSession.getInstance().realm.where(EPGChannel.class)
                .equalTo("stream_id", String.valueOf(getIntent().getIntExtra("stream_id", 0))).findFirst();

        channelGrid = findViewById(R.id.day_grid);
        epgGrid = findViewById(R.id.program_grid);
        progressBar = findViewById(R.id.progress_bar);
        titleText = findViewById(R.id.txt_title);
        timeText = findViewById(R.id.txt_time);
        backButton = findViewById(R.id.btn_back);
        // The back button gets a ClickListener2 bound to this screen with the number 12.
        backButton.setOnClickListener(new ClickListener2(this, 12));
        titleText.setText(channel.getName());
        timeText.setText(DateUtils.formatTime(System.currentTimeMillis(), this));

        // The day list is channelGrid and the programme list epgGrid.
        epgAdapter = new CatchupDayAdapter(this, new ArrayList<>(), new CallbackDispatcher(this, 15));
        channelGrid.setAdapter(epgAdapter);
        channelAdapter = new ProgramAdapter(this, new ArrayList<>(), new ListenerDispatcher(this, 13));
        epgGrid.setAdapter(channelAdapter);
        // The spinner goes up before the request is queued. enqueue returns at once and delivers
        // the reply to the callback later, so onCreate finishes with both grids still empty.
        progressBar.setVisibility(View.VISIBLE);
        EpgApiFactory.createService(apiClient.getServerUrl())
                .getCatchUpEpg(apiClient.getUsername(), apiClient.getPassword(), channel.getStream_id())
                .enqueue(new CatchUpEpgCallback(this));
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
}
