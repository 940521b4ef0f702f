package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * This activity is its own touch and click listener for the views it owns.
 */
public class MobileAddPlaylistActivity extends base.BaseActivity implements
        View.OnTouchListener, View.OnClickListener {

    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;
    /**
     * Raw list type: element types are not checked at compile time, so readers must cast.
     */
    public java.util.ArrayList playlists;
    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public android.widget.TextView nameLabel;
    public android.widget.TextView urlLabel;
    public android.widget.TextView hintText;
    public android.widget.TextView actionText;

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public final native boolean onTouch(View view, MotionEvent event);

    @Override
    public native void onClick(View view);

    /**
     * Receives the fragment manager it works with rather than looking one up itself.
     */
    public final native void y(androidx.fragment.app.Fragment fragmentManager);
}
