package com.bravimex.acontent

import com.bravimex.acontent.db.AContentDB
import com.brightcove.player.model.Video

/**
 * The Brightcove video id is passed to deleteByUid as the key.
 */
suspend fun downloadFailedCleanup(activity: MainActivity,video: Video) {
        (activity.db as AContentDB).offlineDao().deleteByUid(video.id)
    }
