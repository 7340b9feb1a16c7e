package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.17's Format (not served): one track's format in a track group:
 * its MIME type, r codecs, q bitrate, z width, A height and B frame rate (-1 where unset).
 */
public final class Format {
    public final String sampleMimeType;
    public final String r;
    public final int q;
    public final int z;
    public final int A;
    public final float B;

    /**
     * ExoPlayer's Format has no public constructor; it is built with Format.Builder.
     */
    public Format(String sampleMimeType, String codecs, int bitrate, int width, int height, float frameRate) {
        this.sampleMimeType = sampleMimeType;
        r = codecs;
        q = bitrate;
        z = width;
        A = height;
        B = frameRate;
    }
}
