package com.brightcove.player.offline;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;

/** Stand-in for the Brightcove SDK's MediaDownloadable (not served): its download events. */
public interface MediaDownloadable {

    /** Told, on the main thread, how each video's download goes. */
    interface DownloadEventListener {
        void onDownloadProgress(Video video, DownloadStatus status);

        void onDownloadCompleted(Video video, DownloadStatus status);

        void onDownloadFailed(Video video, DownloadStatus status);
    }
}
