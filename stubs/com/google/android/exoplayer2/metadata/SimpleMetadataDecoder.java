package com.google.android.exoplayer2.metadata;

import java.nio.ByteBuffer;

/**
 * Stand-in for ExoPlayer 2.17's SimpleMetadataDecoder (not served): a metadata decoder that reads
 * one buffer's bytes (from position 0) into a Metadata, or null.
 */
public abstract class SimpleMetadataDecoder {
    /**
     * Public here; ExoPlayer's is protected and called from its final decode(MetadataInputBuffer).
     */
    public abstract Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer data);
}
