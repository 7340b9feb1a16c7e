/*
 * Reads an image's orientation from a file descriptor held by the rewinder. The descriptor is
 * wrapped in a buffered stream that uses the pool, passed to the parser, then the stream is
 * closed.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements BundledImageHeaderParserUtils.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
        this.a = rewinder;
        this.b = pool;
    }

    public final int a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream parcelFileDescriptorInputStream = null;
        try {
            // The stream is built on the rewound descriptor so the parser reads from its start.
            parcelFileDescriptorInputStream = new RecyclableBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            return parser.getOrientation(parcelFileDescriptorInputStream, b);
        } finally {
            if (parcelFileDescriptorInputStream != null) {
                try {
                    // A failure while closing is ignored so the parser's result or its original
                    // exception is what propagates.
                    parcelFileDescriptorInputStream.close();
                } catch (IOException e) {
                }
            }
            // a.rewindAndGet() runs again after closing, on success and on failure alike.
            a.rewindAndGet();
        }
    }
}
