package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Home menu with cards for live TV, movies, series and settings.
 */
public class MobileHomeActivity extends base.BaseActivity
        implements View.OnClickListener {

    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;
    public com.nornefen.player.parent.parentmodel.AppInfoModel appInfo;
    /**
     * Raw list, so element types are not checked at compile time.
     */
    public ArrayList menuItems;

    public android.widget.LinearLayout liveTvCard;
    public android.widget.LinearLayout moviesCard;
    public android.widget.LinearLayout seriesCard;
    public android.widget.LinearLayout settingsCard;

    public android.widget.ImageView liveTvIcon;
    public android.widget.ImageView moviesIcon;
    public android.widget.ImageView seriesIcon;
    public android.widget.ImageView settingsIcon;

    public android.widget.TextView liveTvLabel;
    public android.widget.TextView moviesLabel;
    public android.widget.TextView seriesLabel;
    public android.widget.TextView settingsLabel;

    public static final int REQUEST_HOME;

    static {
        REQUEST_HOME = 0;
    }

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    /**
     * Works on the fragment manager passed in.
     */
    public final native void y(Fragment fragmentManager);

    @Override
    public native void onClick(View view);

    /**
     * A and C take labels, and B and z take icons: paired styling calls, likely for focus and
     * unfocus.
     */
    public final native void A(android.widget.TextView label);

    public final native void C(android.widget.TextView label);

    public final native void B(ImageView icon);

    public final native void z(ImageView icon);

    /**
     * Overrides key dispatch, so remote or D-pad keys can be handled before the views see them.
     */
    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);
}
