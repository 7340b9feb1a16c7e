package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/** Stand-in for ExoPlayer 2.17's TrackGroup (not served): j tracks of the formats l. */
public final class TrackGroup {
    public final int j;
    public final Format[] l;

    /**
     * Accepts no formats here; ExoPlayer's TrackGroup rejects an empty one.
     */
    public TrackGroup(Format... formats) {
        j = formats.length;
        l = formats;
    }
}
