package com.brightcove.player.mediacontroller;

import java.util.List;

/** Stand-in for the Brightcove SDK's ThumbnailDocumentCreator (not served): makes a document of timed thumbnails. */
public interface ThumbnailDocumentCreator {
    ThumbnailDocument createThumbnailDocument(List<TimedThumbnail> thumbnails);
}
