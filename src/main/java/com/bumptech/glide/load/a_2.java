/*
 * Detects an image's type from a file descriptor's content by wrapping it in a buffered stream
 * that takes its buffers from the pool and handing it to the given parser, rewinding the
 * descriptor before the read and again afterward.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

/** Reads the image type of a file descriptor's content, rewinding it before and after. */
public final class a_2 implements BundledImageHeaderParserUtils.b_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
        this.a = rewinder;
        this.b = pool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream stream = null;
        try {
            // The descriptor is rewound before the stream opens, so the parser reads from the
            // start.
            stream = new RecyclableBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            return parser.getType(stream);
        } finally {
            if (stream != null) {
                try {
                    // A close failure is ignored, so the parser's result or exception is what the
                    // caller sees.
                    stream.close();
                } catch (IOException e) {
                }
            }
            // This rewind runs even if parsing threw, leaving the descriptor rewound for later
            // readers.
            a.rewindAndGet();
        }
    }
}
