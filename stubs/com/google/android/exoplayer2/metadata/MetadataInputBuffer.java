package com.google.android.exoplayer2.metadata;

/**
 * Stand-in for ExoPlayer 2.17's MetadataInputBuffer (not served): the buffer a metadata decoder is
 * handed; its bytes come to the decoder beside it.
 */
public class MetadataInputBuffer {
}
