package app.source;

import java.io.InputStream;

/**
 * Stand-in for AndroidPdfViewer's InputStreamSource (not served): a PDF document read from a
 * stream. The kind is the number the app gives each source it makes (8: a stream).
 */
public final class StreamSource {
    public final InputStream stream;
    public final int kind;

    /**
     * Unlike AndroidPdfViewer's InputStreamSource, this stub also takes a kind and has no
     * createDocument.
     */
    public StreamSource(InputStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }
}
