/*
 * Asks a list of image header parsers in turn for an image's orientation or type, and returns the
 * first answer that is not the unknown value (-1 or UNKNOWN). The stream methods mark the stream
 * once and reset it after every parser, so each parser reads from the start of the header. b and d
 * run the same loop through a callback that does the reading for each parser. A null stream gives
 * the unknown value at once.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class BundledImageHeaderParserUtils {

    // Reads an orientation from a parser; implemented by the top-level b_2
    public interface a_2 {
    }

    // Reads an image type from a parser; implemented by the top-level a_2
    public interface b_2 {
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream inputStream,
            ArrayPool byteArrayPool) throws IOException {
        // A null stream is not an error: the caller gets -1, as if no parser found an orientation.
        if (inputStream == null) {
            return -1;
        }

        // Each parser must start from the same header bytes, so a stream without mark support is
        // wrapped in RecyclableBufferedInputStream first.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }

        // The mark allows 5 * 1024 * 1024 = 5,242,880 bytes. A parser reading further may make
        // reset throw IOException.
        inputStream.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                // The first answer other than -1 wins and later parsers are not asked. With three
                // parsers where the second returns 3, the third never runs.
                int orientation = parser.getOrientation(inputStream, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // The reset in finally also runs when a parser throws, and that exception still
                // propagates to the caller.
                inputStream.reset();
            }
        }

        // An empty parser list, or no parser finding a value, gives -1.
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream inputStream,
            ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Same mark-and-reset scheme as getOrientation, with UNKNOWN in place of -1.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }

        inputStream.mark(5 * 1024 * 1024);
        int size = parsers.size();

        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                // Unlike getOrientation, no ArrayPool goes to the parser; here the pool only
                // serves the wrapping stream.
                ImageHeaderParser.ImageType type = parser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Reset even after the parser whose answer is returned, so the caller gets the
                // stream back at the mark.
                inputStream.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Takes no stream, so any rewinding between parsers is left to the callback. An empty list
     * returns -1 without calling it.
     */
    public static int b(List<ImageHeaderParser> parsers, a_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // The callback is cast to the concrete b_2, so any other a_2 implementation throws
            // ClassCastException.
            int orientation = ((com.bumptech.glide.load.b_2) callback).a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Mirrors b for image types, giving UNKNOWN for an empty list or when no parser answers.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, b_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // The callback must be the concrete a_2, otherwise a ClassCastException is thrown.
            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) callback).a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
