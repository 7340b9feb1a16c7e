package n4;

/** Stand-in for ExoPlayer 2.17's PlaybackInfo (not served): h, the playing period's track groups. */
public final class v0_2 {
    public final p5.l0_2 h;

    public v0_2(p5.l0_2 trackGroups) {
        h = trackGroups;
    }
}
