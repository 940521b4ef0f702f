package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.EpisodeModel;

import e.h_2;

import app.dialogs.ExitDialogFragment;

import api.ApiClient;

import h4.e_2;
import h4.l_2;

import j4.k_2;

import app.listeners.b2_2;
import app.listeners.g0_2;
import app.listeners.l1_2;
import app.listeners.n1_2;
import app.listeners.n_2;
import app.listeners.o1_2;
import app.listeners.v0;
import app.listeners.w0_2;

import app.ui.adapters.CatchupEpisodeAdapter;
import app.ui.screens.CountdownRunnable;

import m4.r_2;

import tasks.QualityFragment;
import tasks.SubtitleTask;

import q3.m0_2;

import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Player screen for series episodes. It reacts to clicks, focus changes, seek bar drags, quality
 * choices and subtitle results. Every method is declared native, so its body comes from a library
 * that must be loaded before any of them is called.
 */
public class XCSeriesPlayActivity extends h_2 implements
    View.OnClickListener, View.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener, QualityFragment.Callback, SubtitleTask.Callback {

    /**
     * Set once in the static initializer, before its loop runs.
     */
    public static final int SG;

    public ExitDialogFragment playerController;
    public CatchupEpisodeAdapter overlayController;
    public boolean isPlaying;
    public int maxIndex;
    public int retryCount;
    public int bufferSize;
    public g0_2 player;
    public DelayedRunnable progressTask;
    public AspectRatioFrameLayout aspectRatioLayout;
    public StyledPlayerView playerView;
    public SubtitleView subtitleView;
    public l_2 streamInfo;
    public k_2.a_2 dataSourceFactory;
    public e_2 trackSelector;
    public ConstraintLayout controlsLayout;
    public ImageButton backButton;
    public ImageButton playPauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton settingsButton;
    public ImageButton subtitleButton;
    public ImageButton fullscreenButton;
    public ImageButton audioButton;
    public TextView titleText;
    public TextView positionText;
    public TextView durationText;
    public TextView bufferText;
    public SeekBar seekBar;
    public TextView speedText;
    public RecyclerView episodeList;
    public GifImageView loadingGif;
    public ApiClient episodeAdapter;
    public WordModels wordModels;
    public String coverUrl;
    public String episodeName;
    public String seriesName;
    public String token;
    public String extension;
    public String imageUrl;
    public long startTime;
    public int retryDelay;
    public int seasonIndex;
    public int episodeIndex;
    public int sourceIndex;
    public int currentIndex;
    public int lastIndex;
    public List<EpisodeModel> episodes;
    public Handler handler;
    public CountdownRunnable secondaryPlayer;
    public CountdownRunnable primaryPlayer;
    public ExitDialogFragment hostSession;

    static {
        SG = 0;
        // Spins until the hashed value matches the expected constant
        while (true) {
            switch ("\u06db\u06e2\u06e6\u06d8\u06db\u06e2\u06db\u06d9\u06d8\u06e8\u06da\u06eb\u06e1\u06d8\u06e4\u06db\u06d7\u06ec\u06e8\u06db\u06d9\u06d7\u06eb\u06db\u06ec\u06e8\u06d8\u06e0\u06d8\u06d8\u06d6\u06db\u06dc\u06e0\u06e6\u06e1\u06d8\u06dc\u06db\u06e5\u06d8\u06e2\u06e6\u06e2\u06e6\u06e7\u06eb\u06e7\u06e5\u06db\u06d7\u06e2\u06dc\u06e5\u06e7\u06e7\u06e7\u06e2\u06ec"
                    .hashCode() ^ 0x26c ^ 0x2ac ^ 0x234 ^ 0x2b ^ 0x2db ^ 0xb0 ^ 0x1fb ^ 0xb1c5d096) {
                // This is the only way out of the loop. Any other value of the expression keeps it
                // spinning, so class initialization never finishes and the first use of this class
                // hangs.
                case 879935634:
                    break;
                default:
                    // The expression is a constant, so retrying can never give a different result.
                    continue;
            }
            break;
        }
    }

    /**
     * Empty on purpose. Fields keep their Java defaults (null, 0, false) until onCreate fills
     * them.
     */
    public XCSeriesPlayActivity() {
    }

    /**
     * Native; it returns a flag whose meaning is not visible from Java.
     */
    public final native boolean A();

    /**
     * Native; it turns a string into a long, which fits parsing a time or position value.
     */
    public final native long B(String value);

    public final native void C();

    public final native void D();

    public final native void E(int position);

    public final native void F();

    /**
     * Native; it takes a stream URL and the position to start from.
     */
    public final native void G(String url, long position);

    public final native void H();

    public final native void I();

    public final native void J();

    /**
     * Native; the flag shows or hides the loading state.
     */
    public final native void K(boolean loading);

    public final native void L();

    /**
     * Native; it receives the episode list as a raw List, so element types are not checked at
     * compile time.
     */
    public final native void M(List episodes);

    public final native void N();

    /**
     * Callback carrying a JSON response. The requestCode lets one handler tell different requests
     * apart.
     */
    @Override
    public final native void b(JSONObject response, int requestCode);

    @Override
    public final native void c(JSONObject response);

    /**
     * Returning true consumes the key, so the default key handling is skipped.
     */
    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    /**
     * Not final, unlike the other overrides, so a subclass may replace click handling.
     */
    @Override
    public native void onClick(View v);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final native void onPause();

    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStop();

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    /**
     * Native; it takes a media source together with a position and a count.
     */
    public final native void y(m0_2 mediaSource, int position, int count);

    public final native boolean z();

    /**
     * Inner listener for player events, bound to the enclosing activity. Every event method is
     * native.
     */
    public final class PlayerEventListener implements o1_2.c_2 {
        public XCSeriesPlayActivity activity;

        /**
         * Caches the outer instance so the event methods can reach the activity's fields.
         */
        public PlayerEventListener() {
            activity = XCSeriesPlayActivity.this;
        }

        @Override
        public final native void D(boolean playWhenReady, int reason);

        @Override
        public final native void F(int state);

        @Override
        public final native void I(v0 mediaItem, int reason);

        @Override
        public final native void K(l1_2 error);

        @Override
        public final native void L(n1_2 parameters);

        @Override
        public final native void M(int value);

        @Override
        public final native void O(boolean value);

        @Override
        public final native void P();

        /**
         * Called on a position jump. It gets the old and new positions plus the reason code.
         */
        @Override
        public final native void Q(o1_2.d oldPosition, o1_2.d newPosition, int reason);

        @Override
        public final native void R(w0_2 metadata);

        @Override
        public final native void S(int value);

        @Override
        public final native void U(boolean playWhenReady, int state);

        @Override
        public final native void W(l_2 parameters);

        @Override
        public final native void X(b2_2 tracks);

        @Override
        public final native void a0(o1_2.a_2 commands);

        @Override
        public final native void b(boolean value);

        @Override
        public final native void b0(o1_2.b_2 events);

        @Override
        public final native void d();

        @Override
        public final native void f(x3.c_2 cueGroup);

        @Override
        public final native void f0(boolean value);

        /**
         * Called with the new surface width and height in pixels.
         */
        @Override
        public final native void g0(int width, int height);

        @Override
        public final native void h(r_2 videoSize);

        @Override
        public final native void h0(n2.d audioAttributes);

        @Override
        public final native void i();

        @Override
        public final native void m0(l1_2 error);

        @Override
        public final native void n();

        @Override
        public final native void n0(int volume, boolean muted);

        @Override
        public final native void o0(boolean value);

        @Override
        public final native void p(List cues);

        @Override
        public final native void p0(n_2 deviceInfo);

        @Override
        public final native void s(g3.a_2 metadata);

        @Override
        public final native void y(int value);
    }
}
