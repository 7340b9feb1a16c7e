/*
 * Deletes an offline row by num; if no row keeps its bcId, the catalog lookup sends that video to
 * OfflineVideoListener.
 */
package app.ui

import app.offline.db.OfflineData
import com.bravimex.acontent.MainActivity

suspend fun deleteOfflineDataCoroutine(
  activity: MainActivity,
  data: OfflineData,
) {
  activity.getDb().offlineDao().deleteByNum(data.num)
  if (activity.getDb().offlineDao().findByBcId(data.bcId).isNullOrEmpty()) {
    activity.offlineCatalog!!.findVideoByID(data.bcId, OfflineVideoListener(activity))
  }
}
