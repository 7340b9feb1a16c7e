package com.bravimex.acontent

import com.brightcove.player.model.Video

/**
 * If findByBcId returns no rows, nothing is reported; other matches are never reported.
 */
suspend fun downloadFailed(activity: MainActivity,video: Video) {
        activity.db.offlineDao().findByBcId(video.id).let { dbItemList ->
            // report the first match as idle to the web page
            dbItemList.firstOrNull()?.let { activity.sendStateToWeb(it.uid, "idle") }
        }
    }
