package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.17's PlaybackParameters (that API is not served): the playback speed and pitch, 1 being normal. */
public class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    /**
     * Takes any value here; ExoPlayer's rejects a speed or pitch that is not above zero.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
