package com.nornefen.player.xc.mobile.activities;

import java.io.IOException;

import app.listeners.b2_2;
import app.listeners.l1_2;
import app.listeners.n1_2;
import app.listeners.o1_2;
import app.listeners.p0_2;

import m2.b_2;

import m4.r_2;

import n2.d;

import p2.e_2;

import q3.q_2;

/**
 * Every callback is final and bound through JNI, so none can be overridden or given a Java body.
 * The native library must be loaded before the first event is delivered.
 */
public final class MoviePlayerAnalyticsListener implements b_2 {

    public MobileMoviePlayerActivity activity;

    /**
     * The listener keeps the movie activity reachable for as long as the listener is reachable. It
     * must be released together with the activity, or the activity is held after finish.
     */
    public MoviePlayerAnalyticsListener(MobileMoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void a();

    @Override
    public final native void A0(a_2 eventTime, l1_2 error);

    @Override
    public final native void B0(a_2 eventTime, Object output);

    @Override
    public final native void C();

    @Override
    public final native void C0(a_2 eventTime, String decoderName);

    @Override
    public final native void D(a_2 eventTime, boolean playWhenReady);

    @Override
    public final native void D0(a_2 eventTime);

    @Override
    public final native void E();

    @Override
    public final native void E0(a_2 eventTime, p0_2 formatForVideo);

    @Override
    public final native void F(a_2 eventTime, int audioSessionId);

    @Override
    public final native void F0();

    @Override
    public final native void G(a_2 eventTime, int width, int height);

    @Override
    public final native void G0(a_2 eventTime);

    @Override
    public final native void H(a_2 eventTime, String decoderName);

    @Override
    public final native void H0(a_2 eventTime, d audioAttributes);

    @Override
    public final native void I(a_2 eventTime, int state, long bytesLoaded, long elapsedMs);

    @Override
    public final native void I0(a_2 eventTime, b2_2 mediaMetadata);

    @Override
    public final native void J();

    @Override
    public final native void J0(a_2 eventTime, p0_2 videoSize);

    @Override
    public final native void K(a_2 eventTime);

    @Override
    public final native void K0(a_2 eventTime, int videoFrameProcessingOffsetUs);

    @Override
    public final native void L(a_2 eventTime);

    @Override
    public final native void L0(a_2 eventTime, o1_2.d oldPosition,
                                o1_2.d newPosition, int reason);

    @Override
    public final native void M(a_2 eventTime, e_2 decoderCounters);

    @Override
    public final native void M0();

    @Override
    public final native void N();

    @Override
    public final native void N0();

    @Override
    public final native void O(a_2 eventTime, boolean shuffleModeEnabled, int reason);

    @Override
    public final native void O0(a_2 eventTime, int eventFlags, long bufferedDurationMs);

    @Override
    public final native void P(a_2 eventTime, q_2 loadEventInfo);

    @Override
    public final native void P0();

    @Override
    public final native void Q(a_2 eventTime, q_2 mediaLoadData);

    @Override
    public final native void Q0();

    @Override
    public final native void R(a_2 eventTime, g3.a_2 metadata);

    @Override
    public final native void R0();

    @Override
    public final native void S();

    @Override
    public final native void S0(a_2 eventTime, String decoderName);

    @Override
    public final native void T(a_2 eventTime, boolean hasVideoSize);

    @Override
    public final native void U(a_2 eventTime, Exception audioSinkError);

    @Override
    public final native void V(a_2 eventTime, int droppedAudioFrameCount);

    @Override
    public final native void W(a_2 eventTime, boolean hasAudioData);

    @Override
    public final native void X();

    @Override
    public final native void Y();

    @Override
    public final native void Z();

    @Override
    public final native void a0(a_2 eventTime, r_2 videoSize);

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
    public final native void f0(a_2 eventTime, n1_2 playbackParameters);

    @Override
    public final native void g0(a_2 eventTime);

    @Override
    public final native void h0();

    @Override
    public final native void i();

    @Override
    public final native void i0(a_2 eventTime);

    @Override
    public final native void j0();

    @Override
    public final native void k0();

    @Override
    public final native void l0(a_2 eventTime);

    @Override
    public final native void m0(a_2 eventTime, int droppedFrameCount);

    @Override
    public final native void n();

    @Override
    public final native void n0(a_2 eventTime, int index);

    @Override
    public final native void o0(a_2 eventTime, boolean loading);

    @Override
    public final native void p0();

    @Override
    public final native void q0(a_2 eventTime, String diagnosticsInformation);

    @Override
    public final native void r0();

    @Override
    public final native void s0();

    @Override
    public final native void t0();

    @Override
    public final native void u0(a_2 eventTime, int state);

    @Override
    public final native void v0();

    @Override
    public final native void w0(a_2 eventTime, q_2 loadEventInfo,
                                IOException error);

    @Override
    public final native void x0(o1_2 events, b_3 eventTimes);

    @Override
    public final native void y();

    @Override
    public final native void y0(a_2 eventTime, int trackIndex);

    @Override
    public final native void z0();
}
