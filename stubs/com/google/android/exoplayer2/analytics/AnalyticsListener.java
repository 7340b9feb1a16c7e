package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.util.FlagSet;

import java.util.List;

/**
 * Stand-in for ExoPlayer 2.17's AnalyticsListener (not served): the player's events, each with the
 * time it happened at (its EventTime); its Events, the events sent together. Every callback does
 * nothing unless a listener overrides it.
 */
public interface AnalyticsListener {
    default void onMetadata(EventTime eventTime, com.google.android.exoplayer2.metadata.Metadata metadata) {
    }

    default void onDeviceInfoChanged(EventTime eventTime, com.google.android.exoplayer2.DeviceInfo deviceInfo) {
    }

    default void onTrackSelectionParametersChanged(EventTime eventTime, j6.j_2 parameters) {
    }

    default void onTracksInfoChanged(EventTime eventTime, com.google.android.exoplayer2.TracksInfo tracksInfo) {
    }

    default void onAvailableCommandsChanged(EventTime eventTime, com.google.android.exoplayer2.Player.Commands availableCommands) {
    }

    default void onPlaybackParametersChanged(EventTime eventTime, com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
    }

    default void onCues(EventTime eventTime, List cues) {
    }

    default void onVideoSizeChanged(EventTime eventTime, com.google.android.exoplayer2.video.VideoSize videoSize) {
    }

    default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onEvents(com.google.android.exoplayer2.Player player, Events events) {
    }

    /**
     * Empty here; ExoPlayer's EventTime holds the event's realtimeMs, timeline, window index and
     * playback positions.
     */
    final class EventTime {
    }

    final class Events {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }
}
