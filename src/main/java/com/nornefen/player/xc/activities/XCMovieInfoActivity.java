package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import api.ApiClient;

import base.BaseActivity;

import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.player.xc.model.MovieInfoResponse;

import java.util.List;

/**
 * TV movie details: the info and cast of the movie named by the "name", "stream_id" and
 * "category_name" extras, with play and favourite actions. Most behaviour is native, so the public
 * fields are its working state.
 */
public class XCMovieInfoActivity extends BaseActivity {

    public static final int initFlag = 0;

    /**
     * Stored favourites and user data that the favourite action updates.
     */
    public ApiClient castAdapter;
    /**
     * Set by MovieInfoCallback before refreshInfo reads it.
     */
    public MovieInfoResponse movieInfo;

    // Implemented in native code.
    public static native void refreshInfo(XCMovieInfoActivity activity);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    public final native void showCast(List<CastModel> cast);

    public final native void showInfoError();
}
