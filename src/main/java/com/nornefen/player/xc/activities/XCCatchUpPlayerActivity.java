package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.CatchUpEpg;

import e.h_2;
import e.j_2;

import app.dialogs.ExitDialogFragment;

import f7.ApiClient;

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

import m4.r_2;

/**
 * Catch-up player screen; the activity itself is the click, focus and seek-bar listener for its
 * controls.
 */
public class XCCatchUpPlayerActivity extends h_2 implements View.OnClickListener, View.OnFocusChangeListener,
        SeekBar.OnSeekBarChangeListener {

    // region data

    public static final int NO_SEEK = 0;

    public Handler handler;
    public ExitDialogFragment controller;
    public j_2 activityListener;
    public ApiClient dataLoader;
    public ProgressRunnable progressTask;

    public StyledPlayerView playerView;
    public g0_2 player;

    public l_2 mediaSource;
    public e_2 mediaSourceFactory;
    public k_2.a_2 dataSourceFactory;

    public ConstraintLayout controlsLayout;

    public ImageButton playButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton repeatButton;
    public ImageButton backButton;
    public ImageButton fullscreenButton;

    public TextView positionText;
    public TextView durationText;
    public TextView titleText;
    public SeekBar seekBar;

    public WordModels words;

    public String streamUrl;
    public String channelName;

    public int channelIndex;
    public int epgIndex;
    public int lastProgress;
    public int currentPosition;

    public List<CatchUpEpg> epgList;

    public CatchUpEpg currentEpg;

    // endregion

    static {
        // Spins until the hashed value matches the case label.
        while (true) {
            switch ("\u06dc\u06e4\u06d7\u06ec\u06e8\u06d7\u06e1\u06e8\u06dc\u06d9\u06e6\u06e1\u06d8\u06da\u06e4\u06dc\u06df\u06e8\u06d6\u06e0\u06e5\u06e8\u06d8\u06e8\u06e8\u06e5\u06d8\u06ec\u06e0\u06d6\u06d8\u06e6\u06e0\u06e8\u06d7\u06da\u06df\u06eb\u06da\u06e1\u06e6\u06eb\u06d9\u06d6\u06da\u06e1\u06e8\u06e1\u06ec\u06e6\u06d9\u06d8\u06ec\u06e5\u06ec\u06e1\u06db\u06d6\u06da\u06d7\u06d6\u06d6\u06dc\u06e4\u06e6\u06d8\u06e8\u06d6\u06db\u06e0\u06eb\u06e7\u06e0\u06d6\u06dc\u06d8"
                    .hashCode() ^ 0x77 ^ 0x1fd ^ 0x12b ^ 0x20f ^ 0x1b ^ 0x3c8 ^ 0x15c ^ 0x3d4ba7a1) {
                case -1641857734:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCCatchUpPlayerActivity() {
        // Built once per activity and reused, so the same instance can be posted and removed from
        // handler repeatedly.
        progressTask = new ProgressRunnable(this);
        // -1 means no programme is chosen yet; valid indices start at 0.
        epgIndex = -1;
        // -1 differs from any progress the seek bar reports, so the first real update always
        // counts as a change.
        lastProgress = -1;
        // Playback position starts at zero until a seek or a restore changes it.
        currentPosition = 0;
    }

    // Implemented in native code.
    public final native void A(String url);

    public final native void B();

    public final native void C();

    public final native void D();

    public final native void E();

    public final native void F();

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public native void onClick(View v);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    public final native void y();

    public final native void z(int index);

    /**
     * Subclassing fixes the generic type List<CatchUpEpg> at runtime, which a plain class literal
     * loses to erasure.
     */
    static class EpgListTypeToken extends w6.a_2<List<CatchUpEpg>> {

        public EpgListTypeToken() {
        }
    }

    /**
     * Reposting this on handler drives periodic progress updates; it holds the activity, so it has
     * to be removed when the activity stops.
     */
    public static final class ProgressRunnable implements Runnable {

        public XCCatchUpPlayerActivity activity;

        public ProgressRunnable(XCCatchUpPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void run();
    }

    public static final class ControllerListener implements ExitDialogFragment.ExitDialogListener {

        public XCCatchUpPlayerActivity activity;

        public ControllerListener(XCCatchUpPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void a();

        @Override
        public final native void b();
    }

    /**
     * Player event callbacks; the activity field is never set in the constructor, so it stays null
     * until assigned elsewhere.
     */
    public final class PlayerEventListener implements o1_2.c_2 {

        public XCCatchUpPlayerActivity activity;

        public PlayerEventListener() {
        }

        @Override
        public final native void D(boolean flag, int value);

        @Override
        public final native void F(int value);

        @Override
        public final native void I(v0 item, int reason);

        @Override
        public final native void K(l1_2 error);

        @Override
        public final native void L(n1_2 parameters);

        @Override
        public final native void M(int value);

        @Override
        public final native void O(boolean flag);

        @Override
        public final native void P();

        @Override
        public final native void Q(o1_2.d oldPosition, o1_2.d newPosition, int reason);

        @Override
        public final native void R(w0_2 metadata);

        @Override
        public final native void S(int value);

        @Override
        public final native void U(boolean flag, int reason);

        @Override
        public final native void W(l_2 parameters);

        @Override
        public final native void X(b2_2 tracks);

        @Override
        public final native void a0(o1_2.a_2 commands);

        @Override
        public final native void b(boolean flag);

        @Override
        public final native void b0(o1_2.b_2 events);

        @Override
        public final native void d();

        @Override
        public final native void f(x3.c_2 cues);

        @Override
        public final native void f0(boolean flag);

        @Override
        public final native void g0(int width, int height);

        @Override
        public final native void h(r_2 videoSize);

        @Override
        public final native void h0(n2.d attributes);

        @Override
        public final native void i();

        @Override
        public final native void m0(l1_2 error);

        @Override
        public final native void n();

        @Override
        public final native void n0(int volume, boolean muted);

        @Override
        public final native void o0(boolean flag);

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
