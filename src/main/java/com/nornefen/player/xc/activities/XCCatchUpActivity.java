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

/**
 * Screen listing catch-up programmes for one channel by day; key handling and setup live in native
 * code, so these public fields form the state it reads and writes.
 */
public class XCCatchUpActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;

    public LiveVerticalGridView channelGrid;
    public LiveVerticalGridView epgGrid;
    public ProgressBar progressBar;

    public ApiClient apiClient;
    public ProgramAdapter channelAdapter;
    public CatchupDayAdapter epgAdapter;

    /**
     * catchUpList holds every fetched programme, while visibleList holds only those of the
     * selected day.
     */
    public List<CatchUpEpg> catchUpList;
    public List<CatchUpEpg> visibleList;
    public ArrayList daysList;

    public EPGChannel channel;
    public WordModels words;

    /**
     * channelIndex, programIndex and dayIndex are positions into the adapters' lists and must stay
     * within their sizes.
     */
    public int channelIndex;
    public int programIndex;
    public int dayIndex;

    public ImageView backgroundImage;
    public TextView titleText;
    public TextView timeText;
    public ImageButton backButton;

    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    // Implemented in native code.
    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    /**
     * Being native and final, setup cannot be overridden; every field above stays null or zero
     * until it runs.
     */
    @Override
    public final native void onCreate(Bundle savedInstanceState);

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
}
