package com.brightcove.player.offline;

import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.store.DownloadRequestSet;

import java.util.Arrays;

/**
 * Stand-in for the Brightcove SDK's MediaDownloadable (not served): one video's download, whose
 * configuration bundle names the audio tracks ("AUDIO_LANGUAGES") and captions ("CAPTIONS") it
 * downloads beside the media, and its download events.
 */
public class MediaDownloadable {
    private Bundle configurationBundle;

    public void setConfigurationBundle(Bundle bundle) {
        configurationBundle = bundle;
    }

    public Bundle getConfigurationBundle() {
        return configurationBundle;
    }

    /** Its store callback once a download's request set is stored: the set keeps the requests. */
    public static void a(MediaDownloadable downloadable, DownloadManager.Request[] requests, DownloadRequestSet requestSet) {
        requestSet.requests.addAll(Arrays.asList(requests));
    }

    /** Told, on the main thread, the tracks a video offers to download (see OfflineCatalog). */
    public interface MediaFormatListener {
        void onResult(MediaDownloadable mediaDownloadable, Bundle bundle);
    }

    /** Told, on the main thread, how each video's download goes. */
    public interface DownloadEventListener {
        void onDownloadProgress(Video video, DownloadStatus status);

        void onDownloadCompleted(Video video, DownloadStatus status);

        void onDownloadFailed(Video video, DownloadStatus status);
    }
}
