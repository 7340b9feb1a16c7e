package com.google.android.exoplayer2.mediacodec;

/**
 * Stand-in for ExoPlayer 2.17's DefaultMediaCodecAdapterFactory (not served): the factory a video
 * renderer would make its decoders with (nothing is decoded here).
 */
public final class DefaultMediaCodecAdapterFactory implements MediaCodecAdapter.Factory {
}
