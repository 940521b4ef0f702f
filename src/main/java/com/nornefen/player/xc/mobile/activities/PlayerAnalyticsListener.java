/*
 * Logs the episode player's analytics events under the tag "MobileEpisodePlayer", each with the
 * stream URL of the episode loaded. MobileEpisodePlayerActivity.onCreate builds it with the
 * activity and adds it to its ExoPlayer. It reads activity.streamUrl when each event happens, so
 * the log names whichever episode setVolumeLevel loaded last. Player errors go to Log.e, load
 * errors to Log.w and state changes to Log.d; every other overridden callback has an empty body.
 */
package com.nornefen.player.xc.mobile.activities;

import java.io.IOException;

import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.LoadEventInfo;

/**
 * AnalyticsListener gives every callback a default empty body, so the empty overrides here behave
 * as if they were left out.
 */
public final class PlayerAnalyticsListener implements AnalyticsListener {
    /**
     * Read only for streamUrl, at the moment each logged event happens.
     */
    public MobileEpisodePlayerActivity activity;

    /**
     * The listener keeps the activity it is built with and cannot be given another one later.
     */
    public PlayerAnalyticsListener(MobileEpisodePlayerActivity activity) {
        this.activity = activity;
    }

    public final native void a();

    public final native void C();

    @Override
    public final void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
        // Log.e with a throwable appends its stack trace. Before the first episode is set,
        // streamUrl is null, and the line reads "Playback error of null".
        Log.e("MobileEpisodePlayer", "Playback error of " + activity.streamUrl, error);
    }

    @Override
    public final void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) { }

    @Override
    public final void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String trackType, long initializedTimestampMs, long initializationDurationMs) { }

    /**
     * Whether playback is running is tracked by the activity's PlayerStateListener, not here.
     */
    @Override
    public final void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean isShuffleEnabled) { }

    @Override
    public final void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) { }

    public final native void E();

    @Override
    public final void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format mediaItem, DecoderReuseEvaluation decoderReuseEvaluation) { }

    @Override
    public final void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int state) {
        // The state is an ExoPlayer Player.STATE_* value: 1 idle, 2 buffering, 3 ready, 4 ended;
        // for example, "Playback state 3 of" followed by the URL.
        Log.d("MobileEpisodePlayer", "Playback state " + state + " of " + activity.streamUrl);
    }

    public final native void F0();

    @Override
    public final void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height) { }

    @Override
    public final void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) { }

    @Override
    public final void onAudioDecoderReleased(AnalyticsListener.EventTime eventTime, String videoCodec) { }

    @Override
    public final void onAudioAttributesChanged(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) { }

    @Override
    public final void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int elapsedMs, long totalBytesLoaded, long bytesLoaded) { }

    /**
     * Track parameters are copied by PlayerStateListener.onTracksChanged; this override does
     * nothing.
     */
    @Override
    public final void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks metadata) { }

    public final native void J();

    @Override
    public final void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { }

    @Override
    public final void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) { }

    @Override
    public final void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int state) { }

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
    public final void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean trackSelection, int metadata) { }

    @Override
    public final void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int count, long elapsedMs) { }

    @Override
    public final void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoad) { }

    public final native void P0();

    @Override
    public final void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoad) { }

    public final native void Q0();

    @Override
    public final void onMetadata(AnalyticsListener.EventTime eventTime, Metadata trackGroups) { }

    public final native void R0();

    public final native void S();

    @Override
    public final void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { }

    @Override
    public final void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean limit) { }

    @Override
    public final void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception error) { }

    @Override
    public final void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, int state) { }

    @Override
    public final void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean throttled) { }

    public final native void X();

    public final native void Y();

    public final native void Z();

    /**
     * The frame's aspect ratio is set by PlayerStateListener.onVideoSizeChanged; this override
     * does nothing.
     */
    @Override
    public final void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize size) { }

    public final native void b0();

    public final native void c0();

    public final native void d();

    public final native void d0();

    public final native void e0();

    @Override
    public final void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters reason) { }

    @Override
    public final void onSeekStarted(AnalyticsListener.EventTime eventTime) { }

    public final native void h0();

    public final native void i();

    @Override
    public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime) { }

    public final native void j0();

    public final native void k0();

    /**
     * Runs when onStop releases the player; nothing is logged for it.
     */
    @Override
    public final void onPlayerReleased(AnalyticsListener.EventTime eventTime) { }

    @Override
    public final void onTimelineChanged(AnalyticsListener.EventTime eventTime, int discontinuity) { }

    public final native void n();

    @Override
    public final void onAudioSessionIdChanged(AnalyticsListener.EventTime eventTime, int format) { }

    @Override
    public final void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean load) { }

    public final native void p0();

    @Override
    public final void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String audioCodec) { }

    public final native void r0();

    public final native void s0();

    public final native void t0();

    @Override
    public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int droppedEvents) { }

    public final native void v0();

    @Override
    public final void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoad, IOException error, boolean wasCanceled) {
        // Logged at warning level with the error's trace; the load details and the wasCanceled
        // flag are not written.
        Log.w("MobileEpisodePlayer", "Load error of " + activity.streamUrl, error);
    }

    @Override
    public final void onEvents(Player player, AnalyticsListener.Events eventTime) { }

    public final native void y();

    @Override
    public final void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, int droppedBytes) { }

    public final native void z0();
}
