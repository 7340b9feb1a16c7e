package app.ui

import android.util.Log
import com.bravimex.acontent.MainActivity
import com.bravimex.acontent.db.AContentDB
import kotlinx.coroutines.runBlocking

suspend fun deleteFirstVideoCoroutine(
  activity:MainActivity)
{
  val db      = activity.db as AContentDB
  val data    = db.offlineDao().findFirst()
  val deleteNum = data.num
  Log.i("JJ", "deleteLastVideo: ${deleteNum}")
  // The row returned by findFirst is removed by its num inside the block given to b_2.y.
  runBlocking {
    deleteOfflineDataCoroutine(activity, data)}
}
