/*
 * Shows an offline row's thumbnail. The row's stored record decides the source: saved bytes from
 * the database, or the item's URL. A playable row with no saved bytes loads from the URL and also
 * passes that URL and uid to offlineEvent.storeThumbnail. BindThumbNailCoroutine wraps the call as
 * a suspend task.
 */
package app.offline

import android.app.Activity
import android.util.Log
import com.bravimex.acontent.MainActivity
import com.bumptech.glide.Glide
import offlinemodel.OfflineItem
import kotlin.coroutines.Continuation

suspend fun OfflineAdapter.bindThumbNail(offlineItem: OfflineItem, holder:OfflineAdapter.ItemViewHolder){
    val db = (context as MainActivity).db
    val uid=offlineItem.uid

    // Expects at least one record for this uid; an empty result makes uList[0] throw.
    val uList = db.offlineDao().findByUid(uid)
    // Only "playable" rows may use stored bytes; any other state loads from the URL.
    if(uList[0].downloadState == "playable"){
        if(uList[0].thumbnail==null){
            Log.i("JJ", "uList[0].thumbnail == null")
            Glide.with((context as Activity)).load(offlineItem.thumbnailUrl).into(holder.itemImage)
            offlineEvent.storeThumbnail(offlineItem.thumbnailUrl, offlineItem.uid)
        }else{
            Glide.with((context as Activity)).asDrawable().load(uList[0].thumbnail).into(holder.itemImage)
        }
    }else{
        Glide.with((context as Activity)).load(offlineItem.thumbnailUrl).into(holder.itemImage)
    }
}

/** The task OfflineAdapter launches to show a row's thumbnail (the last argument, a completion, goes unused). */
class BindThumbNailCoroutine(private val adapter: OfflineAdapter, private val item: OfflineItem,
    private val holder: OfflineAdapter.ItemViewHolder, completion: Continuation<Unit>?) : suspend () -> Unit {
    override suspend fun invoke() = adapter.bindThumbNail(item, holder)
}
