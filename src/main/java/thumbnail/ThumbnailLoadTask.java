/*
 * Downloads a WebVTT thumbnail track on an AsyncTask background thread, converts it with
 * ThumbnailDocumentFunction, and passes the document to the callback on the main thread. A bad URI
 * or an I/O failure is logged and gives ThumbnailDocument.EMPTY instead. Missing parameters also
 * give EMPTY.
 */
package thumbnail;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.captioning.WebVTTParser;
import com.brightcove.player.mediacontroller.ThumbnailDocument;
import com.brightcove.player.mediacontroller.ThumbnailDocumentCreator;
import com.brightcove.player.model.WebVTTDocument;
import com.brightcove.player.util.Objects;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class ThumbnailLoadTask extends AsyncTask<PreviewThumbnailFormat, Void, ThumbnailDocument> {
    public final ThumbnailCallback callback;
    public final ThumbnailDocumentFunction converter;
    public static final String LOG_TAG = ThumbnailLoadTask.class.getSimpleName();

    public ThumbnailLoadTask(ThumbnailDocumentCreator creator, ThumbnailCallback callback) {
        // The creator is checked here so a null fails with this message before the converter is
        // built.
        Objects.requireNonNull(creator, "ThumbnailDocumentCreator cannot be null");
        this.callback = Objects.requireNonNull(callback, "Callback cannot be null");
        this.converter = new ThumbnailDocumentFunction(creator);
    }

    @Override
    public final ThumbnailDocument doInBackground(PreviewThumbnailFormat... params) {
        HttpURLConnection connection = null;
        ThumbnailDocument document = ThumbnailDocument.EMPTY;
        if (params != null && params.length > 0) {
            // Only the first format is loaded; any further parameters are ignored.
            PreviewThumbnailFormat previewThumbnailFormat = params[0];
            Uri uri = previewThumbnailFormat.getUri();

            try {
                // Going through java.net.URI makes a malformed string throw URISyntaxException,
                // which is caught below. toURL throws IllegalArgumentException for a relative URI,
                // and that exception is not caught.
                URI uriV = new URI(uri.toString());
                URL url = uriV.toURL();
                // The cast requires an http or https URI; any other scheme would throw a
                // ClassCastException that is not caught.
                connection = (HttpURLConnection) url.openConnection();
                WebVTTDocument webVTTDocument = WebVTTParser.parse(connection.getInputStream(), "UTF-8");
                document = converter.toThumbnailDocument(webVTTDocument);
            } catch (URISyntaxException | IOException e) {
                Log.w(LOG_TAG, "Error loading the PreviewThumbnail source:" + uri, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        return document;
    }

    @Override
    public final void onPostExecute(ThumbnailDocument document) {
        // onPostExecute runs on the main thread, so the callback can touch views and the loader
        // there.
        super.onPostExecute(document);
        this.callback.onThumbnailDocumentLoaded(document);
    }

    public interface ThumbnailCallback {
        void onThumbnailDocumentLoaded(ThumbnailDocument document);
    }
}
