package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters2.ChannelAdapter;

import api.ApiClient;

import com.nornefen.player.parent.parentmodel.EPGChannel;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Every lifecycle and click override here is final and bound through JNI. Subclasses cannot
 * replace them, and the backing native library must be loaded before onCreate or the call throws
 * UnsatisfiedLinkError.
 */
public class MobileLiveActivity extends AppCompatActivity implements View.OnClickListener {

    public ApiClient apiClient;
    public RealmResults<EPGChannel> channels;
    public ArrayList filteredChannels;
    public ChannelAdapter channelAdapter;
    public boolean favoritesOnly;
    public boolean isLoading;
    public int selectedIndex;

    public ImageButton backButton;
    public ImageButton favoriteButton;
    public ImageButton forwardButton;
    public TextView titleView;
    public RecyclerView channelList;

    @Override
    public final native void onCreate(final Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public native void onClick(View v);
}
