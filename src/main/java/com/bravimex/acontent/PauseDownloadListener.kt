package com.bravimex.acontent

import android.util.Log
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video

class PauseDownloadListener(
    private val videoListListener: VideoListListener
) : VideoListener() {
    override fun onVideo(video: Video) {
        // Pause the running download of the fetched video.
        Log.i("JJ","Calling pauseVideoDownload.")
        // offlineCatalog!! throws when the catalog is null; each call passes a new DownloadVideoCallback.
        videoListListener.activity.offlineCatalog!!.pauseVideoDownload(video,DownloadVideoCallback())
    }
}
