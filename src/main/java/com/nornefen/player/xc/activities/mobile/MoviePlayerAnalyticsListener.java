/*
 * An ExoPlayer AnalyticsListener tied to the movie player activity that turns three of the
 * player's analytics callbacks into logcat lines under the "XCMobileMoviePlayer" tag. Playback
 * errors are logged at error level with the exception, each playback-state change at debug level,
 * and media load failures at warning level with the URI that failed. Every other overridden
 * callback has an empty body, so this listener changes no player or activity state. It keeps only
 * the activity reference it was built with.
 */
package com.nornefen.player.xc.activities.mobile;

import android.util.Log;

import java.io.IOException;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;

/**
 * Implements the full AnalyticsListener surface, but only onPlayerError, onPlaybackStateChanged
 * and onLoadError have bodies; the empty overrides just accept events the player sends.
 */
public final class MoviePlayerAnalyticsListener implements AnalyticsListener {

	/**
	 * Set once by the constructor; it is public, so other classes can read or replace it.
	 */
	public XCMobileMoviePlayer activity;

	public MoviePlayerAnalyticsListener(XCMobileMoviePlayer activity) {
		this.activity = activity;
	}

	/**
	 * Logging the throwable with the message sends its stack trace and cause chain to logcat. User
	 * feedback for the same error comes from the activity's Player.Listener, which shows a toast.
	 */
	@Override
	public final void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
	    Log.e("XCMobileMoviePlayer", "Playback error", error);
	}

	/**
	 * The first rendered frame, and the output it went to, are not recorded.
	 */
	@Override
	public final void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) { }

	public final native void C();

	@Override
	public final void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { }

	@Override
	public final void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean enabled) { }

	@Override
	public final void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) { }

	public final native void E();

	@Override
	public final void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { }

	/**
	 * state is one of Player's STATE_ constants and is logged as the raw int: 1 idle, 2 buffering,
	 * 3 ready, 4 ended. For example, reaching ready logs "Playback state 3".
	 */
	@Override
	public final void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int state) {
	    Log.d("XCMobileMoviePlayer", "Playback state " + state);
	}

	public final native void F0();

	@Override
	public final void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height) { }

	@Override
	public final void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) { }

	@Override
	public final void onAudioDecoderReleased(AnalyticsListener.EventTime eventTime, String decoderName) { }

	@Override
	public final void onAudioAttributesChanged(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) { }

	@Override
	public final void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int size, long durationMs, long elapsedMs) { }

	@Override
	public final void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks tracks) { }

	public final native void J();

	@Override
	public final void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { }

	@Override
	public final void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) { }

	@Override
	public final void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int reason) { }

	@Override
	public final void onDrmSessionReleased(AnalyticsListener.EventTime eventTime) { }

	@Override
	public final void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

	@Override
	public final void onVideoDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) { }

	public final native void M0();

	public final native void N();

	public final native void N0();

	@Override
	public final void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int state) { }

	/**
	 * Dropped frame counts and the time span they cover are ignored.
	 */
	@Override
	public final void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int count, long elapsedMs) { }

	@Override
	public final void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData loadData) { }

	public final native void P0();

	@Override
	public final void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData loadData) { }

	public final native void Q0();

	@Override
	public final void onMetadata(AnalyticsListener.EventTime eventTime, Metadata metadata) { }

	public final native void R0();

	public final native void S();

	@Override
	public final void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { }

	@Override
	public final void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean enabled) { }

	@Override
	public final void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception error) { }

	@Override
	public final void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, int state) { }

	@Override
	public final void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) { }

	public final native void X();

	public final native void Y();

	public final native void Z();

	public final native void a();

	@Override
	public final void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) { }

	public final native void b0();

	public final native void c0();

	public final native void d();

	public final native void d0();

	public final native void e0();

	@Override
	public final void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters) { }

	@Override
	public final void onSeekStarted(AnalyticsListener.EventTime eventTime) { }

	public final native void h0();

	public final native void i();

	@Override
	public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime) { }

	public final native void j0();

	public final native void k0();

	@Override
	public final void onPlayerReleased(AnalyticsListener.EventTime eventTime) { }

	@Override
	public final void onTimelineChanged(AnalyticsListener.EventTime eventTime, int state) { }

	public final native void n();

	@Override
	public final void onAudioSessionIdChanged(AnalyticsListener.EventTime eventTime, int reason) { }

	@Override
	public final void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean enabled) { }

	public final native void p0();

	@Override
	public final void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String decoderName) { }

	public final native void r0();

	public final native void s0();

	public final native void t0();

	@Override
	public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int mode) { }

	public final native void v0();

	/**
	 * loadEventInfo.uri is the address of the request that failed. wasCanceled is not checked, so
	 * canceled loads log the same warning as failed ones. Warning level fits because this callback
	 * reports a failed load, not necessarily the end of playback.
	 */
	@Override
	public final void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {
	    Log.w("XCMobileMoviePlayer", "Load error of " + loadEventInfo.uri, error);
	}

	/**
	 * Batched events arrive here after their individual callbacks and are not used.
	 */
	@Override
	public final void onEvents(Player player, AnalyticsListener.Events events) { }

	public final native void y();

	/**
	 * Older overload of the discontinuity callback taking a single int; it stays empty like the
	 * newer one above.
	 */
	@Override
	public final void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, int repeatMode) { }

	public final native void z0();

}
