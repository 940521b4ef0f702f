package com.nornefen.player.xc.activities.mobile;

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
 * Analytics callback set bound to one movie activity. Most methods receive an eventTime describing
 * when the event occurred.
 */
public final class MoviePlayerAnalyticsListener implements b_2 {

	public XCMobileMoviePlayer activity;

	/**
	 * Keeps the activity reference for its whole lifetime. An instance should not outlive the
	 * activity it was built with.
	 */
	public MoviePlayerAnalyticsListener(XCMobileMoviePlayer activity) {
		this.activity = activity;
	}

	@Override
	public final native void A0(b_2.a_2 eventTime, l1_2 error);

	@Override
	public final native void B0(b_2.a_2 eventTime, Object output);

	@Override
	public final native void C();

	@Override
	public final native void C0(b_2.a_2 eventTime, String decoderName);

	@Override
	public final native void D(b_2.a_2 eventTime, boolean enabled);

	@Override
	public final native void D0(b_2.a_2 eventTime);

	@Override
	public final native void E();

	@Override
	public final native void E0(b_2.a_2 eventTime, p0_2 format);

	@Override
	public final native void F(b_2.a_2 eventTime, int state);

	@Override
	public final native void F0();

	@Override
	public final native void G(b_2.a_2 eventTime, int width, int height);

	@Override
	public final native void G0(b_2.a_2 eventTime);

	@Override
	public final native void H(b_2.a_2 eventTime, String decoderName);

	@Override
	public final native void H0(b_2.a_2 eventTime, d audioAttributes);

	/**
	 * Reports a byte or sample count together with two millisecond durations.
	 */
	@Override
	public final native void I(b_2.a_2 eventTime, int size, long durationMs, long elapsedMs);

	@Override
	public final native void I0(b_2.a_2 eventTime, b2_2 tracks);

	@Override
	public final native void J();

	@Override
	public final native void J0(b_2.a_2 eventTime, p0_2 format);

	@Override
	public final native void K(b_2.a_2 eventTime);

	@Override
	public final native void K0(b_2.a_2 eventTime, int reason);

	@Override
	public final native void L(b_2.a_2 eventTime);

	@Override
	public final native void L0(b_2.a_2 eventTime, o1_2.d oldPosition, o1_2.d newPosition, int reason);

	@Override
	public final native void M(b_2.a_2 eventTime, e_2 decoderCounters);

	@Override
	public final native void M0();

	@Override
	public final native void N();

	@Override
	public final native void N0();

	@Override
	public final native void O(b_2.a_2 eventTime, boolean playWhenReady, int state);

	/**
	 * Reports a count of items over an elapsed time in milliseconds.
	 */
	@Override
	public final native void O0(b_2.a_2 eventTime, int count, long elapsedMs);

	/**
	 * Receives load data and pairs with Q and w0, which handle the same load type.
	 */
	@Override
	public final native void P(b_2.a_2 eventTime, q_2 loadData);

	@Override
	public final native void P0();

	@Override
	public final native void Q(b_2.a_2 eventTime, q_2 loadData);

	@Override
	public final native void Q0();

	@Override
	public final native void R(b_2.a_2 eventTime, g3.a_2 metadata);

	@Override
	public final native void R0();

	@Override
	public final native void S();

	@Override
	public final native void S0(b_2.a_2 eventTime, String decoderName);

	@Override
	public final native void T(b_2.a_2 eventTime, boolean enabled);

	@Override
	public final native void U(b_2.a_2 eventTime, Exception error);

	@Override
	public final native void V(b_2.a_2 eventTime, int state);

	@Override
	public final native void W(b_2.a_2 eventTime, boolean isLoading);

	@Override
	public final native void X();

	@Override
	public final native void Y();

	@Override
	public final native void Z();

	@Override
	public final native void a();

	@Override
	public final native void a0(b_2.a_2 eventTime, r_2 videoSize);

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
	public final native void f0(b_2.a_2 eventTime, n1_2 parameters);

	@Override
	public final native void g0(b_2.a_2 eventTime);

	@Override
	public final native void h0();

	@Override
	public final native void i();

	@Override
	public final native void i0(b_2.a_2 eventTime);

	@Override
	public final native void j0();

	@Override
	public final native void k0();

	@Override
	public final native void l0(b_2.a_2 eventTime);

	@Override
	public final native void m0(b_2.a_2 eventTime, int state);

	@Override
	public final native void n();

	@Override
	public final native void n0(b_2.a_2 eventTime, int reason);

	@Override
	public final native void o0(b_2.a_2 eventTime, boolean enabled);

	@Override
	public final native void p0();

	@Override
	public final native void q0(b_2.a_2 eventTime, String decoderName);

	@Override
	public final native void r0();

	@Override
	public final native void s0();

	@Override
	public final native void t0();

	@Override
	public final native void u0(b_2.a_2 eventTime, int mode);

	@Override
	public final native void v0();

	/**
	 * Receives the load data together with the IOException that caused the load to fail.
	 */
	@Override
	public final native void w0(b_2.a_2 eventTime, q_2 loadData, IOException error);

	/**
	 * Gets the player itself plus a batch of events, rather than a single eventTime.
	 */
	@Override
	public final native void x0(o1_2 player, b_2.b_3 events);

	@Override
	public final native void y();

	@Override
	public final native void y0(b_2.a_2 eventTime, int repeatMode);

	@Override
	public final native void z0();

}
