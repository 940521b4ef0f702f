/*
 * Logs a movie player's failures and state changes under the tag "MobileMoviePlayerActivity":
 * player errors at error level, load errors as warnings with their URI, and each playback state at
 * debug level. Every other AnalyticsListener callback is overridden with an empty body and does
 * nothing.
 */
package com.nornefen.player.xc.mobile.activities;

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

public final class MoviePlayerAnalyticsListener implements AnalyticsListener {

    public MobileMoviePlayerActivity activity;

    public MoviePlayerAnalyticsListener(MobileMoviePlayerActivity activity) {
        this.activity = activity;
    }

    public final native void a();

    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException error) {
        // Passing the exception makes Log print its stack trace with the message.
        Log.e("MobileMoviePlayerActivity", "Playback error", error);
    }

    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) { }

    public final native void C();

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { }

    @Override
    public final void onIsPlayingChanged(EventTime eventTime, boolean playWhenReady) { }

    @Override
    public final void onDrmKeysLoaded(EventTime eventTime) { }

    public final native void E();

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format formatForVideo, DecoderReuseEvaluation decoderReuseEvaluation) { }

    @Override
    public final void onPlaybackStateChanged(EventTime eventTime, int audioSessionId) {
        // The int logged is the playback state ExoPlayer reports, whatever the parameter's name: 1
        // idle, 2 buffering, 3 ready, 4 ended, so a ready player logs "Playback state 3".
        Log.d("MobileMoviePlayerActivity", "Playback state " + audioSessionId);
    }

    public final native void F0();

    @Override
    public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) { }

    @Override
    public final void onDrmKeysRestored(EventTime eventTime) { }

    @Override
    public final void onAudioDecoderReleased(EventTime eventTime, String decoderName) { }

    @Override
    public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) { }

    @Override
    public final void onAudioUnderrun(EventTime eventTime, int state, long bytesLoaded, long elapsedMs) { }

    @Override
    public final void onTracksChanged(EventTime eventTime, Tracks mediaMetadata) { }

    public final native void J();

    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format videoSize, DecoderReuseEvaluation decoderReuseEvaluation) { }

    @Override
    public final void onDrmKeysRemoved(EventTime eventTime) { }

    @Override
    public final void onPlaybackSuppressionReasonChanged(EventTime eventTime, int videoFrameProcessingOffsetUs) { }

    @Override
    public final void onDrmSessionReleased(EventTime eventTime) { }

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition,
                                Player.PositionInfo newPosition, int reason) { }

    @Override
    public final void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) { }

    public final native void M0();

    public final native void N();

    public final native void N0();

    @Override
    public final void onPlayWhenReadyChanged(EventTime eventTime, boolean shuffleModeEnabled, int reason) { }

    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int eventFlags, long bufferedDurationMs) { }

    @Override
    public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData loadEventInfo) { }

    public final native void P0();

    @Override
    public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) { }

    public final native void Q0();

    @Override
    public final void onMetadata(EventTime eventTime, Metadata metadata) { }

    public final native void R0();

    public final native void S();

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { }

    @Override
    public final void onIsLoadingChanged(EventTime eventTime, boolean hasVideoSize) { }

    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception audioSinkError) { }

    @Override
    public final void onRepeatModeChanged(EventTime eventTime, int droppedAudioFrameCount) { }

    @Override
    public final void onShuffleModeChanged(EventTime eventTime, boolean hasAudioData) { }

    public final native void X();

    public final native void Y();

    public final native void Z();

    @Override
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) { }

    public final native void b0();

    public final native void c0();

    public final native void d();

    public final native void d0();

    public final native void e0();

    @Override
    public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) { }

    @Override
    public final void onSeekStarted(EventTime eventTime) { }

    public final native void h0();

    public final native void i();

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime) { }

    public final native void j0();

    public final native void k0();

    @Override
    public final void onPlayerReleased(EventTime eventTime) { }

    @Override
    public final void onTimelineChanged(EventTime eventTime, int droppedFrameCount) { }

    public final native void n();

    @Override
    public final void onAudioSessionIdChanged(EventTime eventTime, int index) { }

    @Override
    public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean loading) { }

    public final native void p0();

    @Override
    public final void onVideoDecoderReleased(EventTime eventTime, String diagnosticsInformation) { }

    public final native void r0();

    public final native void s0();

    public final native void t0();

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime, int state) { }

    public final native void v0();

    @Override
    public final void onLoadError(EventTime eventTime, LoadEventInfo eventInfo, MediaLoadData loadEventInfo,
                                IOException error, boolean wasCanceled) {
        // eventInfo.uri is the address that failed to load; wasCanceled is not logged, so
        // cancelled loads look the same as failed ones.
        Log.w("MobileMoviePlayerActivity", "Load error of " + eventInfo.uri, error);
    }

    @Override
    public final void onEvents(Player events, Events eventTimes) { }

    public final native void y();

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, int trackIndex) { }

    public final native void z0();
}
