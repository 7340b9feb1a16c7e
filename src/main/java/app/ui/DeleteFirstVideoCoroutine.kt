package app.ui

import android.util.Log
import com.bravimex.acontent.MainActivity
import com.bravimex.acontent.db.AContentDB
import y8.b_2

suspend fun deleteFirstVideoCoroutine(
  activity:MainActivity)
{
  val db      = activity.database as AContentDB
  val data    = db.offlineDataDao().findFirst()
  val deleteNum = data.num
  Log.i("JJ", "deleteLastVideo: ${deleteNum}")
  // The row returned by findFirst is removed by its num inside the block given to b_2.y.
  b_2.y {
    deleteOfflineDataCoroutine(activity, data)}
}
