/*
 * Turns a parsed WebVTT document into a ThumbnailDocument. Each caption cue is read as one
 * thumbnail: its text is parsed as the image URI, and its begin and end times become the window in
 * which that image applies. The resulting list goes to the injected creator, which builds the
 * document. toThumbnailDocument and apply run the same steps; ThumbnailLoadTask calls
 * toThumbnailDocument on its background thread.
 */
package thumbnail;

import android.net.Uri;

import com.brightcove.player.captioning.BrightcoveClosedCaption;
import com.brightcove.player.mediacontroller.ThumbnailDocument;
import com.brightcove.player.mediacontroller.ThumbnailDocumentCreator;
import com.brightcove.player.mediacontroller.TimedThumbnail;
import com.brightcove.player.model.WebVTTDocument;
import com.brightcove.player.util.Objects;
import com.brightcove.player.util.functional.Function;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailDocumentFunction implements Function<WebVTTDocument, ThumbnailDocument> {

    /**
     * Must not be null; it alone decides how the thumbnail list becomes a document.
     */
    public final ThumbnailDocumentCreator creator;

    /**
     * Function for converting the WebVTT captions into a list of {@link TimedThumbnail}.
     */
    public final CaptionListToThumbnails captionFunction;

    /**
     * Converter from the {@link BrightcoveClosedCaption} to {@link TimedThumbnail}.
     */
    public static final class CaptionToThumbnail implements Function<BrightcoveClosedCaption, TimedThumbnail> {

        @Override
        public TimedThumbnail apply(BrightcoveClosedCaption input) {
            // Uri.parse does not validate its input, so a cue whose text is not a URI still yields
            // a thumbnail instead of an error.
            Uri image = Uri.parse(input.getCaption());
            // The begin and end times are copied in the caption's own units without conversion.
            long start = input.getBeginTimeLong();
            long end = input.getEndTimeLong();
            return new TimedThumbnail(start, end, image);
        }
    }

    /**
     * Converter from the {@link List<BrightcoveClosedCaption>} to {@link List<TimedThumbnail>}
     */
    public static final class CaptionListToThumbnails implements Function<List<BrightcoveClosedCaption>, List<TimedThumbnail>> {

        /**
         * The individual function.
         */
        public final CaptionToThumbnail thumbnailFunction;

        public CaptionListToThumbnails() {
            this.thumbnailFunction = new CaptionToThumbnail();
        }

        @Override
        public List<TimedThumbnail> apply(List<BrightcoveClosedCaption> input) {
            // Produces one thumbnail per cue, in cue order. An empty caption list gives an empty
            // list, and a null list throws a NullPointerException in the loop.
            List<TimedThumbnail> thumbnails = new ArrayList<>();
            for (BrightcoveClosedCaption caption : input) {
                thumbnails.add(thumbnailFunction.apply(caption));
            }
            return thumbnails;
        }
    }

    public ThumbnailDocumentFunction(ThumbnailDocumentCreator creator) {
        // The check makes a missing creator fail when the function is built, not at the first
        // conversion.
        this.creator = Objects.requireNonNull(creator, "ThumbnailDocumentCreator cannot be null");
        this.captionFunction = new CaptionListToThumbnails();
    }

    public ThumbnailDocument toThumbnailDocument(WebVTTDocument document) {
        List<BrightcoveClosedCaption> captions = document.getCaptions();
        List<TimedThumbnail> thumbnails = this.captionFunction.apply(captions);
        return creator.createThumbnailDocument(thumbnails);
    }

    @Override
    public ThumbnailDocument apply(WebVTTDocument document) {
        List<BrightcoveClosedCaption> captions = document.getCaptions();
        List<TimedThumbnail> thumbnails = this.captionFunction.apply(captions);
        return creator.createThumbnailDocument(thumbnails);
    }
}
