package com.brightcove.player.mediacontroller;

import java.util.List;

/** Stand-in for the Brightcove SDK's DefaultThumbnailDocumentCreator (not served): a document of the thumbnails as given. */
public class DefaultThumbnailDocumentCreator implements ThumbnailDocumentCreator {
    @Override
    public ThumbnailDocument createThumbnailDocument(List<TimedThumbnail> thumbnails) {
        return new ThumbnailDocument(thumbnails);
    }
}
