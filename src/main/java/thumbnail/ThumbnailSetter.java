/*
 * Callback that stores each loaded thumbnail document in its component's previewLoader, called by
 * ThumbnailLoadTask from onPostExecute on the main thread.
 */
package thumbnail;

import com.brightcove.player.mediacontroller.ThumbnailDocument;

public final class ThumbnailSetter implements ThumbnailLoadTask.ThumbnailCallback {
    public final PreviewThumbnailComponent component;

    public ThumbnailSetter(PreviewThumbnailComponent component) {
        this.component = component;
    }

    @Override
    public void onThumbnailDocumentLoaded(ThumbnailDocument document) {
        this.component.previewLoader.setThumbnailDocument(document);
    }
}
