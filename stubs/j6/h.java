package j6;

/** Stand-in for ExoPlayer 2.17's TrackSelectionArray (not served). */
public final class h {
}
