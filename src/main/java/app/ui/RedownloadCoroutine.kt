package app.ui

import android.util.Log
import com.bravimex.acontent.MainActivity

suspend fun redownloadCoroutine(
  activity: MainActivity)
{
  Log.i("JJ", "redownload: ")
  val db = activity.db
  val bcIds = db.offlineDao().getUnfinishedBcIds()
  activity.unfinishedBcIds = bcIds
  // Throws if unfinishedBcIds or offlineCatalog is null; every stored ID is looked up again.
  Log.i("JJ", "redownload.bID.length: " + activity.unfinishedBcIds!!.size)
  for(bID in activity.unfinishedBcIds!!) {
    Log.i("JJ", "redownload.bID: " + bID)
    activity.offlineCatalog!!.findVideoByID(bID!!, VideoEventListener(activity))
  }
}
