/*
 * Marks a completed download as playable in the activity and the offline database, storing play
 * time and size under the video's id.
 */
package com.bravimex.acontent

import android.util.Log
import com.brightcove.player.model.Video

suspend fun downloadCompleted(activity:MainActivity,video: Video,playTime: Long,size:Long) {
        activity.setDownloadStatus(video.id, "playable")
        Log.i("JJ","onDownloadCompleted.playtime: "+playTime)
        Log.i("JJ","onDownloadCompleted.size: "+size)
        activity.db.offlineDao().updatePlaytime(playTime,video.id)
        activity.db.offlineDao().updateSize(size,video.id)
        activity.db.offlineDao().updateDownloadState("playable",video.id)

        // Runs after the updates, sending playable to the web once per matching row uid.
        activity.db.offlineDao().findByBcId(video.id)?.forEach({ i ->
                Log.i("JJ","i.uid: "+i.uid)
                activity.sendStateToWeb(i.uid, "playable")
        })
    }
