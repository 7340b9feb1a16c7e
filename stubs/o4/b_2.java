package o4;

import android.util.SparseArray;

import java.util.List;

/**
 * Stand-in for ExoPlayer 2.17's AnalyticsListener (not served): the player's events, each with the
 * time it happened at (a_2, its EventTime); b_3, its Events, the events sent together. Every
 * callback does nothing unless a listener overrides it.
 */
public interface b_2 {
    default void onMetadata(a_2 eventTime, com.google.android.exoplayer2.metadata.Metadata metadata) {
    }

    default void onDeviceInfoChanged(a_2 eventTime, n4.m_2 deviceInfo) {
    }

    default void onTrackSelectionParametersChanged(a_2 eventTime, j6.j_2 parameters) {
    }

    default void onTracksInfoChanged(a_2 eventTime, n4.k1_2 tracksInfo) {
    }

    default void onAvailableCommandsChanged(a_2 eventTime, n4.x0_2.a_2 availableCommands) {
    }

    default void onPlaybackParametersChanged(a_2 eventTime, com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
    }

    default void onCues(a_2 eventTime, List cues) {
    }

    default void onVideoSizeChanged(a_2 eventTime, n6.q_2 videoSize) {
    }

    default void onVideoSizeChanged(a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onEvents(n4.x0_2 player, b_3 events) {
    }

    final class a_2 {
    }

    final class b_3 {
        public final m6.h flags;
        public final SparseArray<a_2> eventTimes;

        public b_3(m6.h flags, SparseArray<a_2> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }
}
