/*
 * Adds a playback-speed button and thumbnail previews while scrubbing to a Brightcove video view.
 * The constructor wires up the view's media controller at once and registers listeners. Each
 * didSetVideo event reaches loadPreviewThumbnails, which picks a thumbnail format, announces it,
 * and fills previewLoader: either in the background through ThumbnailLoadTask and ThumbnailSetter,
 * or with an empty document. The configurationChanged and restoreDefaultMediaController events
 * attach the controller again. The playbackSpeed field is shared by every click handler the button
 * gets, so a re-setup shows the current speed.
 */
package thumbnail;

import android.widget.Button;

import com.bravimex.acontent.R;
import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.mediacontroller.BrightcoveSeekBar;
import com.brightcove.player.mediacontroller.DefaultPreviewLoader;
import com.brightcove.player.mediacontroller.DefaultThumbnailDocumentCreator;
import com.brightcove.player.mediacontroller.PreviewThumbnailView;
import com.brightcove.player.mediacontroller.ScreenSizeThumbnailFormatSelector;
import com.brightcove.player.mediacontroller.ThumbnailComponent;
import com.brightcove.player.mediacontroller.ThumbnailDocument;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.PlaybackParameters;

@ListensFor(
        events = {"didSetVideo", "configurationChanged", "restoreDefaultMediaController"}
)
@Emits(
        events = {"thumbnailFormatSelected", "seekControllerConfiguration"}
)
public final class PreviewThumbnailComponent extends AbstractComponent {
    // Both seek constants are set in the static block, to 3000 ms and 1000 ms, and are sent only
    // in the TV-mode seek settings.
    public static final int SEEK_DEFAULT_TIME;
    public static final int SEEK_ON_HOLD_WAIT_TIME;
    public float playbackSpeed = 1.0f;
    public final BaseVideoView videoView;
    public DefaultPreviewLoader previewLoader;
    public ScreenSizeThumbnailFormatSelector formatSelector;
    // Stays null until setPreviewThumbnailController first succeeds. After that, the old view is
    // reset before a new seek bar takes its place.
    public PreviewThumbnailView previewView;
    public DefaultThumbnailDocumentCreator documentCreator;

    public void setupSpeedButton(final BrightcoveMediaController controller) {
        // The control bar must contain R.id.btnSpeedshadow. Otherwise findViewById returns null
        // and setText throws a NullPointerException.
        final Button speedButton = controller.getBrightcoveControlBar().findViewById(R.id.btnSpeedshadow);
        speedButton.setText(playbackSpeed + "x");
        speedButton.setOnClickListener(v -> {
            // Quarters are exact in binary floating point, so the comparison with 2.0 is exact.
            // Clicks go 1.0, 1.25, 1.5, 1.75, 2.0; at 2.0 the speed is reset to 0.25 and then
            // raised to 0.5.
            if (playbackSpeed >= 2.0f) {
                playbackSpeed = 0.25f;
            }
            playbackSpeed += 0.25f;
            // The cast on the next line requires the view's display to be an ExoPlayer display.
            // The same value is passed as both speed and pitch, so the pitch follows the speed.
            speedButton.setText(playbackSpeed + "x");
            ((ExoPlayerVideoDisplayComponent) this.videoView.getVideoDisplay()).getExoPlayer().setPlaybackParameters(new PlaybackParameters(playbackSpeed, playbackSpeed));
        });
    }

    public void loadPreviewThumbnails(Video video) {
        List<PreviewThumbnailFormat> sources = video.getPreviewThumbnailSources();
        // Picks one of the video's preview thumbnail sources, or PreviewThumbnailFormat.EMPTY.
        PreviewThumbnailFormat previewThumbnailFormat = this.formatSelector.select(sources);
        EventEmitter eventEmitter = this.getEventEmitter();
        Map<String, Object> properties = new HashMap<>();
        properties.put("previewThumbnailFormatSelector", previewThumbnailFormat);
        // The event is emitted before any loading starts, so listeners learn the choice even when
        // it is EMPTY.
        eventEmitter.emit("thumbnailFormatSelected", properties);
        // An EMPTY format clears the loader with ThumbnailDocument.EMPTY on a plain new thread.
        // Any other format is downloaded by the AsyncTask, whose result ThumbnailSetter stores on
        // the main thread.
        if (previewThumbnailFormat == PreviewThumbnailFormat.EMPTY) {
            (new Thread(() -> this.previewLoader.setThumbnailDocument(ThumbnailDocument.EMPTY))).start();
        } else {
            (new ThumbnailLoadTask(this.documentCreator, new ThumbnailSetter(this))).execute(previewThumbnailFormat);
        }

        // Only in TV mode does the seek controller get settings: 3000 ms for both short and long
        // seeks, a 1000 ms wait before hold-seeking starts, and an update frequency of 100.
        if (BrightcoveMediaController.checkTvMode(this.videoView.getContext())) {
            Map<String, Object> seekControllerSettings = new HashMap<>();
            seekControllerSettings.put("seekDefault", SEEK_DEFAULT_TIME);
            seekControllerSettings.put("seekDefaultLong", SEEK_DEFAULT_TIME);
            seekControllerSettings.put("seekRelativeEabled", Boolean.TRUE);
            seekControllerSettings.put("seekPercentage", 1);
            seekControllerSettings.put("seekOnHoldWaitTime", SEEK_ON_HOLD_WAIT_TIME);
            seekControllerSettings.put("seekOnHoldUpdateFreq", 100);
            this.eventEmitter.emit("seekControllerConfiguration", seekControllerSettings);
        }
    }

    public PreviewThumbnailComponent(BaseVideoView videoView) {
        // Passes ThumbnailComponent.class to AbstractComponent as this component's class and
        // shares the video view's event emitter.
        super(videoView.getEventEmitter(), ThumbnailComponent.class);
        this.videoView = videoView;
        this.previewLoader = DefaultPreviewLoader.createDefault(videoView.getContext());
        this.formatSelector = ScreenSizeThumbnailFormatSelector.create(videoView.getContext());
        this.documentCreator = new DefaultThumbnailDocumentCreator();
        // The video view's controller gets the speed button and thumbnail scrubbing now; the
        // listeners load each video's thumbnails and set the controller up again when told to.
        BrightcoveMediaController controller = videoView.getBrightcoveMediaController();
        setupSpeedButton(controller);
        setPreviewThumbnailController(controller);
        this.eventEmitter.on("didSetVideo", new VideoLoadedListener(this, 0));
        // Kind 1 only re-attaches scrubbing. Kind 0, below, also rebuilds the speed button, and
        // setOnClickListener replaces the earlier click handler.
        this.eventEmitter.on("configurationChanged", new ControllerSetupListener(this, controller, 1));
        this.eventEmitter.on("restoreDefaultMediaController", new ControllerSetupListener(this, controller, 0));
    }

    // The controller's seek bar must be a PreviewThumbnailView. If it is not, the previous view
    // has already been reset but previewView still points to it when the IllegalStateException is
    // thrown.
    public void setPreviewThumbnailController(BrightcoveMediaController mediaController) {
        PreviewThumbnailView previewThumbnailView = this.previewView;
        if (previewThumbnailView != null) {
            previewThumbnailView.reset();
        }

        BrightcoveSeekBar seekBar = mediaController.getBrightcoveSeekBar();
        if (seekBar instanceof PreviewThumbnailView) {
            this.previewView = (PreviewThumbnailView) seekBar;
            this.previewView.setPreviewLoader(this.previewLoader);
            // Links the seek bar to the shared previewLoader and puts its preview frame over the
            // video view and the control bar.
            this.previewView.attachPreviewFrameLayout(this.videoView, mediaController.getBrightcoveControlBar());
        } else {
            throw new IllegalStateException("Brightcove controller does not support thumbnail scrubbing");
        }
    }

    static {
        // TimeUnit gives 3 s as 3000 ms and 1 s as 1000 ms, both of which fit easily in an int.
        SEEK_DEFAULT_TIME = (int) TimeUnit.SECONDS.toMillis(3L);
        SEEK_ON_HOLD_WAIT_TIME = (int) TimeUnit.SECONDS.toMillis(1L);
    }
}
