package p5;

import n4.e0_2;

/** Stand-in for ExoPlayer 2.17's TrackGroup (not served): j tracks of the formats l. */
public final class k0_2 {
    public final int j;
    public final e0_2[] l;

    public k0_2(e0_2... formats) {
        j = formats.length;
        l = formats;
    }
}
