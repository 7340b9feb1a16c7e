/*
 * Deletes the offline database rows matching the video's id.
 */
package com.bravimex.acontent

import com.brightcove.player.model.Video

suspend fun downloadStarted(activity: MainActivity,video: Video) {
        activity.db.offlineDao().deleteByBcId(video.id)
    }
