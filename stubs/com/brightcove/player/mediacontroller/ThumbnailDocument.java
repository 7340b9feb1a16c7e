package com.brightcove.player.mediacontroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Brightcove SDK's ThumbnailDocument (not served): a video's timed preview thumbnails. */
public class ThumbnailDocument {
    public static final ThumbnailDocument EMPTY = new ThumbnailDocument(Collections.emptyList());

    private final List<TimedThumbnail> thumbnails;

    public ThumbnailDocument(List<TimedThumbnail> thumbnails) {
        this.thumbnails = new ArrayList<>(thumbnails);
    }

    /** The thumbnail shown at the position (ms), or null when none covers it. */
    public TimedThumbnail getThumbnail(long position) {
        for (TimedThumbnail thumbnail : thumbnails) {
            if (thumbnail.start <= position && position < thumbnail.end) {
                return thumbnail;
            }
        }
        return null;
    }
}
