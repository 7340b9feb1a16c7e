package com.brightcove.player.edge;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;

/** Stand-in for the Brightcove SDK's AbstractOfflineCatalog (not served): the offline catalog's download call. */
public abstract class AbstractOfflineCatalog {
    public abstract void downloadVideo(Video video, OfflineCallback<DownloadStatus> callback);
}
