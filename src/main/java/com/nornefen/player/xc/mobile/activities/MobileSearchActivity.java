package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import base.BaseActivity;

import api.ApiClient;

import io.realm.RealmResults;

import app.ui.adapters2.ChannelAdapter;
import app.ui.adapters2.MovieAdapter;
import app.ui.adapters2.SeriesAdapter;

public class MobileSearchActivity extends BaseActivity implements View.OnTouchListener {

    @SuppressWarnings("unused")
    public ImageButton backButton;
    @SuppressWarnings("unused")
    public ImageButton clearButton;
    @SuppressWarnings("unused")
    public EditText searchInput;
    @SuppressWarnings("unused")
    public TextView liveHeader;
    @SuppressWarnings("unused")
    public TextView moviesHeader;
    @SuppressWarnings("unused")
    public TextView seriesHeader;
    @SuppressWarnings("unused")
    public RecyclerView channelList;
    @SuppressWarnings("unused")
    public RecyclerView movieList;
    @SuppressWarnings("unused")
    public RecyclerView seriesList;

    public ChannelAdapter channelAdapter;
    public MovieAdapter   movieAdapter;
    public SeriesAdapter  seriesAdapter;

    /**
     * One result holder per section, each paired with the adapter and list above of the same kind.
     */
    public RealmResults<EPGChannel> channelResults;
    public RealmResults<MovieModel>  movieResults;
    public RealmResults<SeriesModel> seriesResults;

    public ApiClient loader;
    public WordModels wordModels;

    /**
     * Flag kept on the activity so the native code can tell whether a search is in progress.
     */
    public boolean searchActive;

    /**
     * Lifecycle, touch and search logic are native; the fields below are the state those methods
     * read and write, so renaming or retyping them can break the native side.
     */
    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    /**
     * Returns whether the touch was consumed, per the View.OnTouchListener contract.
     */
    @Override
    public final native boolean onTouch(View v, MotionEvent event);
}
