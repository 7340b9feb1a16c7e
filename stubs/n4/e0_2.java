package n4;

/** Stand-in for ExoPlayer 2.17's Format (not served): one track's format in a track group (p5.k0_2). */
public final class e0_2 {
}
