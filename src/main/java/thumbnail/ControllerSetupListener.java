/*
 * Event listener that sets up the Brightcove media controller again on the shared
 * PreviewThumbnailComponent. Its kind chooses the work: kinds 0 and 2 rebuild the speed button and
 * then re-attach thumbnail scrubbing, while kind 1 and any other value only re-attach scrubbing.
 * The component registers kind 1 for configurationChanged and kind 0 for
 * restoreDefaultMediaController.
 */
package thumbnail;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;

public final class ControllerSetupListener implements EventListener {

    public final int kind;
    public final PreviewThumbnailComponent owner;
    public final BrightcoveMediaController controller;

    @Override
    public void processEvent(Event event) {
        PreviewThumbnailComponent component;
        switch (this.kind) {
            case 0:
                component = this.owner;
                BrightcoveMediaController controller = this.controller;
                // The speed button is set up first. setPreviewThumbnailController throws
                // IllegalStateException when the controller's seek bar is not a
                // PreviewThumbnailView, and this order keeps that throw from skipping the button.
                component.setupSpeedButton(controller);
                component.setPreviewThumbnailController(controller);
                break;
            case 1:
                this.owner.setPreviewThumbnailController(this.controller);
                break;
            case 2:
                component = this.owner;
                BrightcoveMediaController mediaController = this.controller;
                component.setupSpeedButton(mediaController);
                component.setPreviewThumbnailController(mediaController);
                break;
            default:
                this.owner.setPreviewThumbnailController(this.controller);
        }

    }
    public ControllerSetupListener(PreviewThumbnailComponent owner, BrightcoveMediaController controller, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.controller = controller;
    }
}
