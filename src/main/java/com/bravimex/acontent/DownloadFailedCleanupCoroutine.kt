package com.bravimex.acontent

import com.brightcove.player.model.Video

/**
 * Deletes the rows of the failed video, found by its Brightcove id.
 */
suspend fun downloadFailedCleanup(activity: MainActivity,video: Video) {
        activity.db.offlineDao().deleteByBcId(video.id)
    }
