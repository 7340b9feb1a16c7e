package app.ui

import android.util.Log
import com.bravimex.acontent.MainActivity
import kotlinx.coroutines.runBlocking

suspend fun deleteFirstVideoCoroutine(
  activity:MainActivity)
{
  val db      = activity.db
  val data    = db.offlineDao().findFirst()
  val deleteNum = data.num
  Log.i("JJ", "deleteLastVideo: ${deleteNum}")
  // The row returned by findFirst is removed by its num inside runBlocking.
  runBlocking {
    deleteOfflineDataCoroutine(activity, data)}
}
