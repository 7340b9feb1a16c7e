/*
 * Click handler for the download confirmation: it always hands a BcDownloadCoroutine to
 * TaskDispatcher, then starts the tracker download only when the row's state is idle.
 */
package com.bravimex.acontent

import android.util.Log
import android.view.View
import com.brightcove.player.model.Video
import app.offline.db.OfflineData
import tasks.TaskDispatcher

class DownloadConfirmClick(
    private val offlineData: OfflineData,
    private val activity: MainActivity,
    private val video: Video
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        TaskDispatcher.runTask(BcDownloadCoroutine(activity, offlineData))
        // Any other state skips the tracker and logs 005.
        val status = if (offlineData.downloadState == "idle") {
            activity.downloadTracker.downloadVideo(video)
            "bcDownload 004"
        } else {
            "bcDownload 005"
        }
        Log.i("JJ", status)
    }
}
