package com.brightcove.player.mediacontroller;

import android.net.Uri;

/** Stand-in for the Brightcove SDK's TimedThumbnail (not served): an image shown from start to end (ms, end excluded). */
public class TimedThumbnail {
    final long start;
    final long end;
    private final Uri uri;

    public TimedThumbnail(long start, long end, Uri uri) {
        this.start = start;
        this.end = end;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
