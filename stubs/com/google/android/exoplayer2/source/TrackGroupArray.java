package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2.17's TrackGroupArray (not served): b gives a group, null past the last. */
public final class TrackGroupArray {
    private final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
    }

    /**
     * ExoPlayer's TrackGroupArray throws past the last group instead of giving null.
     */
    public TrackGroup b(int index) {
        return index < groups.length ? groups[index] : null;
    }
}
