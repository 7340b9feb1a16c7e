package n4;

/** Stand-in for ExoPlayer 2.17's TracksInfo (not served). */
public final class k1_2 {
}
