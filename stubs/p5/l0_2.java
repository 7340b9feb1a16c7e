package p5;

/** Stand-in for ExoPlayer 2.17's TrackGroupArray (not served). */
public final class l0_2 {
}
