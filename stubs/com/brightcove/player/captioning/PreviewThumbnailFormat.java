package com.brightcove.player.captioning;

import android.net.Uri;

/**
 * Stand-in for the Brightcove SDK's PreviewThumbnailFormat (not served): one WebVTT thumbnail track
 * of a video, its address and the width of its images. EMPTY stands for no track.
 */
public class PreviewThumbnailFormat {
    public static final PreviewThumbnailFormat EMPTY = new PreviewThumbnailFormat(Uri.EMPTY, 0);

    private final Uri uri;
    private final int width;

    public PreviewThumbnailFormat(Uri uri, int width) {
        this.uri = uri;
        this.width = width;
    }

    public Uri getUri() {
        return uri;
    }

    /** The images' width in pixels. */
    public int getWidth() {
        return width;
    }
}
