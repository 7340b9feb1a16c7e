package n4;

/** Stand-in for ExoPlayer 2.17's ExoPlaybackException (not served): a renderer's failure. */
public final class n_2 extends Exception {
    public n_2(Throwable cause) {
        super(cause);
    }
}
