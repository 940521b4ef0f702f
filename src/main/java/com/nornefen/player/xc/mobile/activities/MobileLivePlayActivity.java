package com.nornefen.player.xc.mobile.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.a1;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.selection.LiveChannelFragment;
import app.selection.LiveChildFragment;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;

import e.h_2;

import h4.e_2;

import io.realm.u0_2;

import j4.k_2;

import java.util.List;

import api.ApiClient;

import app.listeners.b2_2;
import app.listeners.g0_2;
import app.listeners.l1_2;
import app.listeners.n1_2;
import app.listeners.o1_2;
import app.listeners.v0;
import app.listeners.w0_2;

import m4.r_2;

/**
 * All framework overrides below are final and bound through JNI, so a subclass cannot hook
 * lifecycle, key, touch or seek bar handling. The native library must be loaded before the first
 * call, or UnsatisfiedLinkError is thrown.
 */
public class MobileLivePlayActivity extends h_2 implements View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * This is a blank final, assigned exactly once in the static block, so it is not a
     * compile-time constant and reads go through the field rather than being inlined.
     */
    public static final int sCheckValue;

    public a1 menu;
    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public k_2.a_2 dataSourceFactory;
    public e_2 trackInfo;

    public androidx.activity.d onBackPressedCallback;
    public g0_2 player;

    public WordModels wordModels;
    public h4.l_2 mediaSource;
    public StyledPlayerView playerView;
    public u0_2<EPGChannel> channels;
    public EPGChannel liveChannel;
    public ApiClient apiClient;
    public LiveChannelFragment liveChannelFragment;
    public LiveChildFragment liveChildFragment;

    public boolean firstTouch;
    public int next;
    public int previous;
    public int increment;
    public int maxVolume;
    public Handler hideControlsHandler;
    public String oldMicroSeconds;
    public String channelId;
    public String playingText;
    public String customHeader;
    public ConstraintLayout channelLayout;
    public ImageButton cancelButton;
    public ImageButton upButton;
    public ImageButton downButton;
    public ImageButton categoryButton;
    public ImageButton audioButton;
    public ImageButton subtitleButton;
    public ImageButton resizeButton;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public ImageButton settingsButton;
    public ImageView upMiniButton;
    public ImageView downMiniButton;
    public TextView channelName;
    public TextView channelDescription;
    public TextView categoryName;
    public TextView categoryDescription;
    public TextView playingText1;
    public TextView playingText2;
    public TextView playingTextClock;
    public TextView playingProgress;
    public int screenWidth;
    public int screenHeight;
    public boolean liveTv;
    public AudioManager audioManager;
    public SeekBar brightnessSeekBar;
    public SeekBar volumeSeekBar;
    public SeekBar scaleSeekBar;
    public View brightnessView;
    public int volumeNumber;
    public int brightnessNumber;
    public int currentSeek;
    public boolean inSeconds;

    static {
        sCheckValue = 0;
        // Loops until the string hash matches the expected value.
        while (true) {
            // The string literal and the XOR constants never change, and String.hashCode is fixed
            // by the language. The loop therefore either leaves on the first pass or never. A
            // mismatch hangs class initialization, and every thread that first touches this class
            // blocks.
            switch ("\u06d9\u06d9\u06e2\u06db\u06db\u06e4\u06df\u06e0\u06e7\u06e5\u06e7\u06e6\u06d7\u06e6\u06d6\u06d8\u06dc\u06db\u06e2\u06e7\u06d8\u06d9\u06d9\u06e4\u06d6\u06e2\u06e5\u06d8\u06e2\u06d7\u06e5\u06d7\u06d8\u06e1\u06df\u06e7\u06e4\u06dc\u06e4\u06da\u06e1\u06e0\u06e1\u06d8\u06ec\u06e8\u06e6\u06d6\u06eb\u06e6\u06df\u06e5\u06e2\u06eb\u06e2\u06e1\u06d8\u06eb\u06df\u06e2\u06d7\u06da\u06d6\u06d8\u06e6\u06e0\u06e1"
                    .hashCode() ^ 0x17 ^ 0xb0 ^ 0x279 ^ 0x1e7 ^ 0x11b ^ 0x6d ^ 0x235 ^ 0xf3f7425d) {
                case 739505404:
                    break;
                default:
                    // Nothing changes between passes, so continuing re-evaluates the identical
                    // value.
                    continue;
            }
            // The break inside the case only leaves the switch. This break leaves the while loop,
            // so without it even the matching value would spin forever.
            break;
        }
    }

    /**
     * Per the Android contract, returning true marks the key event consumed, and it is not
     * dispatched further.
     */
    @Override
    public final native boolean dispatchKeyEvent(final KeyEvent paramKeyEvent);

    @Override
    public final native void onCreate(final Bundle savedInstanceState);

    @Override
    public final native void finish();

    @Override
    public final native void onStop();

    @Override
    public final native void onResume();

    @Override
    public final native void onPause();

    @Override
    public native void onClick(final View paramView);

    /**
     * The boolean is true only for changes made by the user's drag. Programmatic setProgress calls
     * land here too, with it false, so updates made in response must not be treated as user input.
     */
    @Override
    public final native void onProgressChanged(final SeekBar paramSeekBar, final int paramInt,
                                               final boolean paramBoolean);

    @Override
    public final native void onStartTrackingTouch(final SeekBar paramSeekBar);

    @Override
    public final native void onStopTrackingTouch(final SeekBar paramSeekBar);

    /**
     * Returning false on ACTION_DOWN means the rest of that gesture is not delivered to this
     * listener.
     */
    @Override
    public final native boolean onTouch(final View paramView, final MotionEvent paramMotionEvent);

    public final native void A();

    public final native void B(List items);

    public final native void C(boolean enabled);

    public final native void D(int value);

    public final native void y(int value);

    public final native void z(String text);

    /**
     * As a non-static inner class, this can only be created from a MobileLivePlayActivity instance
     * and keeps that instance reachable, alongside the explicit activity field.
     */
    public final class LivePlayerListener implements o1_2.c_2 {

        /**
         * No constructor sets this field; it stays null until assigned from outside.
         */
        public MobileLivePlayActivity activity;

        @Override
        public final native void I(final v0 paramTimeline, final int paramInt);

        @Override
        public final native void W(final h4.l_2 paramParameters);

        @Override
        public final native void M(final int paramInt);

        @Override
        public final native void P();

        @Override
        public final native void p0(final l2.n_2 paramMediaMetadata);

        @Override
        public final native void S(final int repeatMode);

        @Override
        public final native void h0(final n2.d paramAudioAttributes);

        @Override
        public final native void i();

        @Override
        public final native void b(final boolean isLoading);

        @Override
        public final native void d();

        @Override
        public final native void g0(final int paramInt1, final int paramInt2);

        @Override
        public final native void y(final int paramInt);

        @Override
        public final native void o0(final boolean paramBoolean);

        @Override
        public final native void O(final boolean paramBoolean);

        @Override
        public final native void p(final List paramList);

        @Override
        public final native void a0(final o1_2.a_2 paramEvents);

        @Override
        public final native void D(final boolean paramBoolean, final int paramInt);

        @Override
        public final native void F(final int paramInt);

        @Override
        public final native void U(final boolean paramBoolean, final int paramInt);

        @Override
        public final native void L(final n1_2 paramPlaybackParameters);

        @Override
        public final native void n();

        @Override
        public final native void f(final x3.c_2 paramCueGroup);

        @Override
        public final native void R(final w0_2 paramTrackGroups);

        @Override
        public final native void n0(final int paramInt, final boolean paramBoolean);

        @Override
        public final native void K(final l1_2 paramError);

        @Override
        public final native void h(final r_2 paramVideoSize);

        @Override
        public final native void m0(final l1_2 paramError);

        @Override
        public final native void Q(final o1_2.d paramOldPosition,
                                  final o1_2.d paramNewPosition, final int paramInt);

        @Override
        public final native void f0(final boolean paramBoolean);

        @Override
        public final native void s(final g3.a_2 paramMetadata);

        @Override
        public final native void X(final b2_2 paramPlaylistMetadata);

        @Override
        public final native void b0(final o1_2.b_2 paramCommands);
    }
}
