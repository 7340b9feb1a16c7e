package com.google.android.exoplayer2.mediacodec;

/**
 * Stand-in for ExoPlayer 2.17's MediaCodecInfo (not served): one decoder found by the decoder
 * query.
 */
public final class MediaCodecInfo {
    public final String name;
    public final String mimeType;

    MediaCodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
