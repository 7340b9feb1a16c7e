package android.support.v4.media;

import java.nio.ByteBuffer;

/**
 * Stand-in for ExoPlayer 2.17's SimpleMetadataDecoder (not served) under its shrunk name: a
 * metadata decoder, j, that reads one buffer's bytes (from position 0) into a Metadata, or null.
 */
public abstract class b_2 {
    public abstract f5.a_2 j(f5.d_2 inputBuffer, ByteBuffer data);
}
