/*
 * Offline deletion callback: on success it moves the first queued entry with the deleted video's
 * id into the activity via checkAndAddData, and on failure it only logs.
 */
package com.bravimex.acontent

import android.util.Log
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.model.Video

class VideoDeleteCallback(
    private val activity: MainActivity,
    private val video: Video
) : OfflineCallback<Boolean> {
    override fun onSuccess(ret: Boolean) {
        Log.e(activity.logTag, "onSuccess deleting video: ${video.id}")
        val bcIDValue = video.id
        Log.i("JJ","in doDownloadInToAddList")
        Log.i("JJ","bcID:"+bcIDValue)
        activity.downloadQueue.forEach { i ->
            Log.i("JJ","i.bcID: "+i.bcId)
            if (bcIDValue == i.bcId) {
                Log.i("JJ","equals .i.bcID: "+i.bcId)
                activity.checkAndAddData(offlineData = i)
                // The return right after the removal means the loop never advances past the
                // removed entry.
                activity.downloadQueue.remove(i)
                return
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        Log.e(activity.logTag, "Error deleting video: ", throwable)
    }
}
