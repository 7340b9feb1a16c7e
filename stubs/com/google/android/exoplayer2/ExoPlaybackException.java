package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.17's ExoPlaybackException (not served): a renderer's failure. */
public final class ExoPlaybackException extends Exception {
    /**
     * Public here; ExoPlayer makes one only through its static create methods.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
