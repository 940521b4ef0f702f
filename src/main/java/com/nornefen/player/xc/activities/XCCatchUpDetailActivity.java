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

/**
 * Detail screen paging a channel's catch-up days as tabs; dayList, dayItems and fragments are raw
 * lists that have to stay the same length for the pager.
 */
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
     * Index into the tabs, so it has to stay below the number of fragments.
     */
    public int selectedTab;

    public TextView titleText;
    public TextView subtitleText;
    public ImageButton backButton;

    // Implemented in native code.
    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    /**
     * Programmes of the day being built for one tab.
     */
    public ArrayList<CatchUpEpg> dateEpgs = new ArrayList<>();
}
