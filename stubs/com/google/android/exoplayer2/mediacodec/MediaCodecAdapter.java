package com.google.android.exoplayer2.mediacodec;

/**
 * Stand-in for ExoPlayer 2.17's MediaCodecAdapter (not served): its Factory's default is the
 * DefaultMediaCodecAdapterFactory.
 */
public interface MediaCodecAdapter {
    interface Factory {
        DefaultMediaCodecAdapterFactory DEFAULT = new DefaultMediaCodecAdapterFactory();
    }
}
