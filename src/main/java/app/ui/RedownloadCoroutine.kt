package app.ui

import android.util.Log
import com.bravimex.acontent.MainActivity
import com.bravimex.acontent.db.AContentDB

suspend fun redownloadCoroutine(
  activity: MainActivity)
{
  Log.i("JJ", "redownload: ")
  val db = activity.db as AContentDB
  val cursor = db.offlineDao().getAll()
  activity.unusedNames = cursor
  // Throws if unusedNames or offlineCatalog is null; every stored ID is looked up again.
  Log.i("JJ", "redownload.bID.length: " + activity.unusedNames!!.size)
  for(bID in activity.unusedNames!!) {
    Log.i("JJ", "redownload.bID: " + bID)
    activity.offlineCatalog!!.findVideoByID(bID!!, VideoEventListener(activity))
  }
}
