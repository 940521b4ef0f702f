package com.nornefen.player.xc.mobile.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.MovieModel;

import e.h_2;
import e.j_2;

import app.dialogs.MovieInfoFragment;
import fragments.SelectionDialogFragment;

import api.ApiClient;

import h4.e_2;
import h4.l_2;

import j4.k_2;

import java.util.List;

import app.listeners.b2_2;
import app.listeners.g0_2;
import app.listeners.l1_2;
import app.listeners.n1_2;
import app.listeners.n_2;
import app.listeners.o1_2;
import app.listeners.v0;
import app.listeners.w0_2;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import tasks.QualityFragment;
import tasks.SubtitleTask;

/**
 * All framework and listener overrides are final and bound through JNI. A subclass cannot hook
 * them, and UnsatisfiedLinkError is thrown if the native library is not loaded before onCreate.
 */
public class MobileMoviePlayerActivity extends h_2 implements
        View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, QualityFragment.Listener, SubtitleTask.Listener {

    /**
     * This is a blank final, set once in the static block, so it is not inlined as a compile-time
     * constant.
     */
    public static final int sCheckValue;

    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public k_2.a_2 dataSourceFactory;
    public e_2 trackInfo;
    public g0_2 player;
    public l_2 mediaSource;
    public StyledPlayerView playerView;
    public ApiClient apiClient;
    public SubtitleView subtitleView;
    public GifImageView loadingGif;
    public ConstraintLayout controlsLayout;
    public ImageButton playPauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton qualityButton;
    public ImageButton audioButton;
    public ImageButton subtitleButton;
    public ImageButton aspectButton;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public View touchOverlay;
    public SeekBar seekBar;
    public SeekBar volumeBar;
    public SeekBar brightnessBar;
    public TextView titleView;
    public TextView currentTimeView;
    public TextView durationView;
    public AudioManager audioManager;
    public MovieModel movie;
    public v0 mediaItem;
    /**
     * This runnable holds a strong reference back to this activity. Once posted to the handler, it
     * keeps the activity alive until it is removed.
     */
    public ProgressRunnable progressRunnable;
    public WordModels wordModels;
    public Handler handler;
    public j_2 dialog;
    public SelectionDialogFragment audioDialog;
    public SelectionDialogFragment subtitleDialog;
    public MovieInfoFragment movieInfoFragment;
    public String streamUrl;
    public String streamId;
    public String extension;
    public String movieName;
    public String subtitleUrl;
    /**
     * This is a long, unlike currentPosition. Narrowing it into that int wraps any value above
     * 2,147,483,647 to a negative number.
     */
    public long startPosition;

    public boolean isControlsVisible;
    public boolean isSeeking;
    public int currentQualityIndex;
    public int volumeLevel;
    public int brightnessLevel;
    public int maxVolume;
    public int counter;
    public int currentPosition;

    static {
        sCheckValue = 0;
        // Loops until the string hash matches the expected value.
        while (true) {
            // The literal and the XOR constants are fixed and String.hashCode is defined by the
            // language, so the result is the same on every pass. It either matches on the first
            // pass or the loop never ends, blocking class initialization for every thread that
            // touches this class.
            switch ("\u06e1\u06db\u06d8\u06e0\u06db\u06ec\u06e6\u06e7\u06e5\u06d8\u06e0\u06d8\u06da\u06eb\u06d8\u06e8\u06d8\u06e4\u06e7\u06df\u06eb\u06e6\u06dc\u06d8\u06ec\u06ec\u06e6\u06db\u06d8\u06e8\u06d7\u06e6\u06e2\u06db\u06d8\u06d6\u06d8\u06d9\u06e5\u06db\u06e6\u06ec\u06dc\u06d8\u06e7\u06e8\u06df\u06da\u06e1\u06e4"
                    .hashCode() ^ 0x3e4 ^ 0x10b ^ 0x280 ^ 0x3a5 ^ 0x159 ^ 0x25c ^ 0x38b ^ 0x53dbae1) {
                case 1320180155:
                    break;
                default:
                    // No state changes between iterations, so this repeats the identical
                    // comparison.
                    continue;
            }
            // The case break only exits the switch. This one exits the while, so without it the
            // matching value would also loop forever.
            break;
        }
    }

    @Override
    public final native void onCreate(final Bundle savedInstanceState);

    @Override
    public final native void b(JSONObject responseJson, int streamId);

    @Override
    public final native void c(JSONObject responseJson);

    public final native void A(String url, long position);

    public final native void B();

    public final native void C(boolean enabled);

    public final native void D(List items);

    public final native void E();

    @Override
    public native void onClick(View view);

    @Override
    public final native void onPause();

    /**
     * fromUser is true only for drags. setProgress calls arrive here with it false, so feedback
     * updates must not be handled as user seeks.
     */
    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStop();

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    /**
     * Returning false on ACTION_DOWN stops the rest of that gesture from reaching this listener.
     */
    @Override
    public final native boolean onTouch(View view, MotionEvent event);

    public final native void y();

    public final native void z();

    /**
     * Being a non-static inner class, it needs an enclosing MobileMoviePlayerActivity to be
     * created and keeps that instance reachable, in addition to the activity field.
     */
    public final class MoviePlayerListener implements o1_2.c_2 {

        /**
         * No constructor assigns this field; it is null until set from outside.
         */
        public MobileMoviePlayerActivity activity;

        @Override
        public final native void P();

        @Override
        public final native void b(boolean isLoading);

        @Override
        public final native void d();

        @Override
        public final native void g0(int width, int height);

        @Override
        public final native void h(m4.r_2 paramVideoSize);

        @Override
        public final native void i();

        @Override
        public final native void n();

        @Override
        public final native void y(int paramInt);

        @Override
        public final native void O(boolean paramBoolean);

        @Override
        public final native void p(List paramList);

        @Override
        public final native void p0(n_2 paramMediaMetadata);

        @Override
        public final native void D(boolean paramBoolean, int paramInt);

        @Override
        public final native void M(int paramInt);

        @Override
        public final native void U(boolean paramBoolean, int paramInt);

        @Override
        public final native void L(n1_2 paramPlaybackParameters);

        @Override
        public final native void F(int paramInt);

        @Override
        public final native void f0(boolean paramBoolean);

        @Override
        public final native void Q(o1_2.d paramOldPosition,
                                  o1_2.d paramNewPosition, int paramInt);

        @Override
        public final native void S(int paramInt);

        @Override
        public final native void o0(boolean paramBoolean);

        @Override
        public final native void m0(l1_2 paramError);

        @Override
        public final native void K(l1_2 paramPlaybackError);

        @Override
        public final native void n0(int paramInt, boolean paramBoolean);

        @Override
        public final native void W(l_2 paramParameters);

        @Override
        public final native void b0(o1_2.b_2 paramCommands);

        @Override
        public final native void a0(o1_2.a_2 paramEvents);

        @Override
        public final native void R(w0_2 paramTrackGroups);

        @Override
        public final native void h0(n2.d paramAudioAttributes);

        @Override
        public final native void I(v0 paramMediaItem, int paramInt);

        @Override
        public final native void f(x3.c_2 paramCueGroup);

        @Override
        public final native void s(g3.a_2 paramMetadata);

        @Override
        public final native void X(b2_2 paramPlaylistMetadata);
    }
}
