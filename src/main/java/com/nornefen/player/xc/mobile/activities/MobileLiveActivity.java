/*
 * Lists the live channels of one category, picked by the "category_pos" extra, as a grid or a
 * list, and hands taps to ChannelClickListener. The category comes from PurpleApp.vodCache by
 * index and its channels from AppSession. The layout manager and the adapter's mode are both
 * chosen from the "live_group_grid" preference, which defaults to grid.
 */
package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.menu.PanelConfig;
import app.session.AppSession;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import app.ui.adapters2.ChannelAdapter;

import api.ApiClient;

import com.nornefen.player.parent.parentmodel.EPGChannel;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

public class MobileLiveActivity extends AppCompatActivity implements View.OnClickListener {

    public ApiClient apiClient;
    public RealmResults<EPGChannel> channels;
    public ArrayList filteredChannels;
    public ChannelAdapter channelAdapter;
    public boolean favoritesOnly;
    public boolean isLoading;
    /**
     * Index of the shown category in PurpleApp.vodCache; ChannelClickListener passes it on to the
     * player as category_pos.
     */
    public int selectedIndex;

    public ImageButton backButton;
    public ImageButton favoriteButton;
    public ImageButton forwardButton;
    public TextView titleView;
    public RecyclerView channelList;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_live);
        apiClient = new ApiClient(this);
        // The category is read from vodCache by index just below, so an empty cache is first
        // handed to PanelConfig.loadLiveCategories with apiClient.getLiveCategories().
        if (PurpleApp.vodCache.isEmpty()) {
            PanelConfig.loadLiveCategories(apiClient.getLiveCategories(), this);
        }
        // Without the extra, the first category, index 0, is shown.
        selectedIndex = getIntent().getIntExtra("category_pos", 0);
        CategoryModel category = (CategoryModel) PurpleApp.vodCache.get(selectedIndex);
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.txt_title);
        channelList = findViewById(R.id.recyclerView);
        backButton.setOnClickListener(this);
        titleView.setText(category.getName());
        // A playlist that is not Xtream Codes files its channels by category name.
        channels = AppSession.getInstance().getChannels(category, "", !apiClient.getPlaylistType().equalsIgnoreCase("xc"));
        // The groups' grid or list choice applies to the channels too; 1 is the grid and 2 the list.
        boolean grid = apiClient.preferences.getBoolean("live_group_grid", true);
        // The grid has two columns.
        channelList.setLayoutManager(grid ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        // channelAdapter is kept in a field because ChannelClickListener redraws rows through it
        // after a favourite changes.
        channelAdapter = new ChannelAdapter(this, channels, grid ? 1 : 2);
        channelAdapter.listener = new ChannelClickListener(this);
        channelList.setAdapter(channelAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Favourites may have changed in the player.
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
