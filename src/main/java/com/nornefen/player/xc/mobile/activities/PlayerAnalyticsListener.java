package com.nornefen.player.xc.mobile.activities;

import java.io.IOException;

import playback.ContentController;
import playback.PlaybackError;
import playback.PlaybackSettings;
import playback.StreamFormat;
import playback.TracksInfo;

import analytics.PlaybackEventListener;

import video.FrameSize;

import audio.AudioAttributes;

import decoder.DecoderCounters;

import loading.MediaLoadData;

import metadata.Metadata;

/**
 * Analytics hook for the player that holds the activity so events can update its state.
 */
public final class PlayerAnalyticsListener implements PlaybackEventListener {
    public MobileEpisodePlayerActivity activity;

    /**
     * Keeps a strong reference to the activity; unregister it from the player before the activity
     * dies.
     */
    public PlayerAnalyticsListener(MobileEpisodePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void a();

    @Override
    public final native void C();

    /**
     * Playback error event with its timestamp; a separate callback from the state listener's error
     * methods.
     */
    @Override
    public final native void A0(PlaybackEventListener.EventTime eventTime, PlaybackError error);

    @Override
    public final native void B0(PlaybackEventListener.EventTime eventTime, Object output);

    @Override
    public final native void C0(PlaybackEventListener.EventTime eventTime, String trackType);

    @Override
    public final native void D(PlaybackEventListener.EventTime eventTime, boolean isShuffleEnabled);

    @Override
    public final native void D0(PlaybackEventListener.EventTime eventTime);

    @Override
    public final native void E();

    @Override
    public final native void E0(PlaybackEventListener.EventTime eventTime, StreamFormat mediaItem);

    @Override
    public final native void F(PlaybackEventListener.EventTime eventTime, int droppedFrames);

    @Override
    public final native void F0();

    @Override
    public final native void G(PlaybackEventListener.EventTime eventTime, int width, int height);

    @Override
    public final native void G0(PlaybackEventListener.EventTime eventTime);

    @Override
    public final native void H(PlaybackEventListener.EventTime eventTime, String videoCodec);

    @Override
    public final native void H0(PlaybackEventListener.EventTime eventTime, AudioAttributes audioAttributes);

    /**
     * Load progress: elapsed time and byte counts arrive together for bandwidth figures.
     */
    @Override
    public final native void I(PlaybackEventListener.EventTime eventTime, int elapsedMs, long totalBytesLoaded, long bytesLoaded);

    @Override
    public final native void I0(PlaybackEventListener.EventTime eventTime, TracksInfo metadata);

    @Override
    public final native void J();

    @Override
    public final native void J0(PlaybackEventListener.EventTime eventTime, StreamFormat format);

    @Override
    public final native void K(PlaybackEventListener.EventTime eventTime);

    @Override
    public final native void K0(PlaybackEventListener.EventTime eventTime, int state);

    @Override
    public final native void L(PlaybackEventListener.EventTime eventTime);

    /**
     * Position jump with reason, like the state listener's Q.
     */
    @Override
    public final native void L0(PlaybackEventListener.EventTime eventTime, ContentController.PositionInfo oldPosition, ContentController.PositionInfo newPosition, int reason);

    @Override
    public final native void M(PlaybackEventListener.EventTime eventTime, DecoderCounters decoderCounters);

    @Override
    public final native void M0();

    @Override
    public final native void N();

    @Override
    public final native void N0();

    @Override
    public final native void O(PlaybackEventListener.EventTime eventTime, boolean trackSelection, int metadata);

    @Override
    public final native void O0(PlaybackEventListener.EventTime eventTime, int count, long elapsedMs);

    @Override
    public final native void P(PlaybackEventListener.EventTime eventTime, MediaLoadData mediaLoad);

    @Override
    public final native void P0();

    @Override
    public final native void Q(PlaybackEventListener.EventTime eventTime, MediaLoadData mediaLoad);

    @Override
    public final native void Q0();

    @Override
    public final native void R(PlaybackEventListener.EventTime eventTime, Metadata trackGroups);

    @Override
    public final native void R0();

    @Override
    public final native void S();

    @Override
    public final native void S0(PlaybackEventListener.EventTime eventTime, String decoderName);

    @Override
    public final native void T(PlaybackEventListener.EventTime eventTime, boolean limit);

    /**
     * Generic exception path, apart from the typed playback error in A0.
     */
    @Override
    public final native void U(PlaybackEventListener.EventTime eventTime, Exception error);

    @Override
    public final native void V(PlaybackEventListener.EventTime eventTime, int state);

    @Override
    public final native void W(PlaybackEventListener.EventTime eventTime, boolean throttled);

    @Override
    public final native void X();

    @Override
    public final native void Y();

    @Override
    public final native void Z();

    @Override
    public final native void a0(PlaybackEventListener.EventTime eventTime, FrameSize size);

    @Override
    public final native void b0();

    @Override
    public final native void c0();

    @Override
    public final native void d();

    @Override
    public final native void d0();

    @Override
    public final native void e0();

    @Override
    public final native void f0(PlaybackEventListener.EventTime eventTime, PlaybackSettings reason);

    @Override
    public final native void g0(PlaybackEventListener.EventTime eventTime);

    @Override
    public final native void h0();

    @Override
    public final native void i();

    @Override
    public final native void i0(PlaybackEventListener.EventTime eventTime);

    @Override
    public final native void j0();

    @Override
    public final native void k0();

    @Override
    public final native void l0(PlaybackEventListener.EventTime eventTime);

    @Override
    public final native void m0(PlaybackEventListener.EventTime eventTime, int discontinuity);

    @Override
    public final native void n();

    @Override
    public final native void n0(PlaybackEventListener.EventTime eventTime, int format);

    @Override
    public final native void o0(PlaybackEventListener.EventTime eventTime, boolean load);

    @Override
    public final native void p0();

    @Override
    public final native void q0(PlaybackEventListener.EventTime eventTime, String audioCodec);

    @Override
    public final native void r0();

    @Override
    public final native void s0();

    @Override
    public final native void t0();

    @Override
    public final native void u0(PlaybackEventListener.EventTime eventTime, int droppedEvents);

    @Override
    public final native void v0();

    /**
     * Load failure carrying the IOException and the load it belongs to.
     */
    @Override
    public final native void w0(PlaybackEventListener.EventTime eventTime, MediaLoadData mediaLoad, IOException error);

    /**
     * Batched events together with the controller that raised them.
     */
    @Override
    public final native void x0(ContentController player, PlaybackEventListener.Events eventTime);

    @Override
    public final native void y();

    @Override
    public final native void y0(PlaybackEventListener.EventTime eventTime, int droppedBytes);

    @Override
    public final native void z0();
}
