package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** Stand-in for ExoPlayer 2.17's PlaybackInfo (not served): the playing period's track groups. */
public final class PlaybackInfo {
    public final TrackGroupArray trackGroups;

    public PlaybackInfo(TrackGroupArray trackGroups) {
        this.trackGroups = trackGroups;
    }
}
