package n4;

/** Stand-in for ExoPlayer 2.17's PlaybackInfo (not served): h, the playing period's track groups. */
public final class v0_2 {
    public final com.google.android.exoplayer2.source.TrackGroupArray h;

    public v0_2(com.google.android.exoplayer2.source.TrackGroupArray trackGroups) {
        h = trackGroups;
    }
}
