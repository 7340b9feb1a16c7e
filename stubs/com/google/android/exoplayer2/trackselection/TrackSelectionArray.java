package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.17's TrackSelectionArray (not served). */
public final class TrackSelectionArray {
}
