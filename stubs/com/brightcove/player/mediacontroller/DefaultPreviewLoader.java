package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the Brightcove SDK's DefaultPreviewLoader (not served): holds the current video's
 * thumbnail document and shows the thumbnail of a position, loaded with Glide.
 */
public class DefaultPreviewLoader {
    private final Context context;
    private volatile ThumbnailDocument thumbnailDocument = ThumbnailDocument.EMPTY;

    private DefaultPreviewLoader(Context context) {
        this.context = context;
    }

    public static DefaultPreviewLoader createDefault(Context context) {
        return new DefaultPreviewLoader(context);
    }

    public void setThumbnailDocument(ThumbnailDocument thumbnailDocument) {
        this.thumbnailDocument = thumbnailDocument;
    }

    public ThumbnailDocument getThumbnailDocument() {
        return thumbnailDocument;
    }

    /** Shows the thumbnail of the position (ms) in the view, or hides the view when there is none. */
    public void loadPreview(long position, ImageView view) {
        TimedThumbnail thumbnail = thumbnailDocument.getThumbnail(position);
        view.setVisibility(thumbnail == null ? View.GONE : View.VISIBLE);
        if (thumbnail != null) {
            Glide.with(context).load(thumbnail.getUri()).into(view);
        }
    }
}
