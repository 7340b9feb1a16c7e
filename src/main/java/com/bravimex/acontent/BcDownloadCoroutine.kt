/*
 * Inserts the row, marks an idle row as downloading in both the status map and the page, then
 * trims storage. The count comes after the insert, so it includes the new row: with a limit of 10,
 * an eleventh row calls deleteFirstVideoCoroutine.
 */
package com.bravimex.acontent

import app.offline.db.OfflineData
import app.ui.deleteFirstVideoCoroutine
import com.bravimex.acontent.common.AContentApplication

/**
 * Stores the row of a download the user agreed to; while it is still to be downloaded the page hears
 * "downloading". Past the most downloads the app keeps (max_offline_downloads), the oldest goes.
 */
class BcDownloadCoroutine(private val activity: MainActivity, private val offlineData: OfflineData) : suspend () -> Unit {
    override suspend fun invoke() {
        val dao = activity.db.offlineDao()
        dao.insert(offlineData)
        if (offlineData.downloadState == "idle") {
            activity.setDownloadStatus(offlineData.bcId, "downloading")
            activity.sendStateToWeb(offlineData.uid, "downloading")
        }
        if (dao.countAll() > AContentApplication.setting(R.string.max_offline_downloads).toInt()) {
            deleteFirstVideoCoroutine(activity)
        }
    }
}
