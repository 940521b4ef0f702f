package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialogs.ExitDialogFragment;
import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.LiveCategoryAdapter;

import api.ApiClient;

import base.BaseActivity;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * TV live screen: category list, channel grid with an EPG mode, an embedded player with an info
 * panel, search and a PIN per locked group. Opened with "category_pos" (and "channel_pos"); most
 * behaviour is native, so the public fields are its working state.
 */
public class XCLiveActivity extends BaseActivity {

    public static final int initFlag = 0;

    public LiveVerticalGridView categoryGrid;
    public LiveVerticalGridView channelGrid;
    public EditText searchInput;
    public TextView titleView;
    public TextView nameText;
    public View infoPanel;
    public ExitDialogFragment channelDialog;

    public LiveCategoryAdapter categoryAdapter;
    public EpgChannelAdapter channelAdapter;
    public EpgChannelAdapter epgAdapter;

    public ApiClient pinManager;
    public ApiClient selectionState;
    public WordModels words;

    /**
     * The full category list; the adapter may show a filtered copy, so indexes refer to this one.
     */
    public ArrayList categoryList;
    public ArrayList categories;
    public List<EPGChannel> channelList;
    public RealmResults<EPGChannel> channelResults;
    public EPGChannel currentChannel;
    public EPGChannel selectedChannel;
    public List pendingList;

    public Handler handler;
    public Runnable hideRunnable;
    public Runnable pendingRunnable;
    public Runnable restartRunnable;

    public String currentStreamId;
    public String currentName;
    public String currentChannelName;
    public String groupLabel;

    public int categoryIndex;
    public int channelIndex;
    public int lastCategoryPos;
    public int lastChannelPos;
    public int pendingPosition;
    public int viewMode;

    public boolean isEpgMode;
    public boolean searchFlag;
    public boolean fromSearch;
    public boolean isPendingList;
    public boolean isLoadingChannel;

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    public final native boolean isAllowed(String categoryId, String categoryName);

    public final native void loadEpg(EPGChannel channel);

    public final native void playChannel(String streamId);

    public final native void playChannel(EPGChannel channel, int position, int mode);

    public final native void playFirst(EPGChannel channel);

    public final native void playSelected();

    public final native void playStream(String streamId);

    public final native void startStream(String streamId);

    public final native void resetPlayer();

    public final native void resetSearch();

    public final native void scrollToChannel(int position);

    public final native void selectChannel(int position);

    public final native void setFavoriteIcon(boolean favorite);

    public final native void updateFavorite(boolean favorite);

    public final native void setLoading(boolean loading);

    public final native void setPlayerMode(boolean fullscreen);

    public final native void showChannelInfo(EPGChannel channel);

    public final native void showChannelOptions(EPGChannel channel, int position);

    public final native void showEpgPage(int position);

    public final native void showInfo(EPGChannel channel);

    public final native void updateUi();
}
