package com.bravimex.acontent

import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video

class ForwardVideoListener(
    private val videoListListener: VideoListListener
) : VideoListener() {
    /**
     * Every fetched video goes straight to deleteVideo, without filtering.
     */
    override fun onVideo(video: Video) {
        // Hand the fetched video back to the list listener.
        videoListListener.deleteVideo(video)
    }
}
