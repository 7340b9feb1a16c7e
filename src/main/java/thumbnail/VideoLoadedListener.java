/*
 * Listener that loads preview thumbnails through its owner for each event carrying a video
 * property. Every kind value does the same work, and events without a video are ignored.
 */
package thumbnail;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;

import java.util.Objects;

public final class VideoLoadedListener implements EventListener {

    public final int kind;
    public final PreviewThumbnailComponent owner;

    @Override
    public void processEvent(Event e) {
        switch (this.kind) {
            case 0: {
                PreviewThumbnailComponent owner = this.owner;
                // With a null owner, this throws NullPointerException before the event is read.
                Objects.requireNonNull(owner);
                Video video = e.getProperty("video", Video.class);
                // Without a video there is nothing to load, so the loader keeps whatever
                // thumbnails it already holds.
                if (video != null) {
                    owner.loadPreviewThumbnails(video);
                }

                break;
            }
            default: {
                PreviewThumbnailComponent owner = this.owner;
                Objects.requireNonNull(owner);
                Video video = e.getProperty("video", Video.class);
                if (video != null) {
                    owner.loadPreviewThumbnails(video);
                }
            }
        }

    }

    public VideoLoadedListener(PreviewThumbnailComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
