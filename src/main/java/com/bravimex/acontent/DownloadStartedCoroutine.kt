package com.bravimex.acontent

import com.bravimex.acontent.db.AContentDB
import com.brightcove.player.model.Video

/**
 * Same deletion as downloadFailedCleanup, using the video id as key.
 */
suspend fun downloadStarted(activity: MainActivity,video: Video) {
        (activity.db as AContentDB).offlineDao().deleteByUid(video.id)
    }
