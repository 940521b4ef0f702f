package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.ui.adapters2.PlaylistAdapter;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;

import java.util.List;

/**
 * Extends a browse fragment type rather than the base activity used by the other screens here.
 */
public class MobileChangePlaylistActivity extends app.menu.BrowseFragment implements View.OnTouchListener {

    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public android.view.View divider;
    public android.widget.ImageButton saveButton;
    public android.widget.TextView subtitleText;
    public androidx.constraintlayout.widget.ConstraintLayout container;
    public androidx.recyclerview.widget.RecyclerView playlistList;
    public pl.droidsonroids.gif.GifImageView loadingGif;

    public WordModels words;
    public api.ApiClient dataSource;

    // App variables
    public int selectedIndex;
    public String selectedName;
    public List<AppInfoModel.UrlModel> urls;
    public AppInfoModel.UrlModel selectedUrl;
    public AppInfoModel appInfo;
    public PlaylistAdapter adapter;
    /**
     * Holds the launcher whose result is delivered to PlaylistResultListener.
     */
    public androidx.activity.result.ActivityResultLauncher<android.content.Intent> resultLauncher;

    /**
     * Assigned 0 in the static block below, so it is not a compile-time constant.
     */
    public static final int REQUEST_PICK;

    static {
        REQUEST_PICK = 0;
    }

    /**
     * Takes a show flag; the loading GIF field is the likely view it drives, but the body is
     * native.
     */
    @Override
    public final native void A(boolean show);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

}
