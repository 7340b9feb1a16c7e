/*
 * Runs the blocking thumbnail download on the IO dispatcher and suspends until it finishes,
 * discarding its result.
 */
package offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun OfflineView.saveThumbNailImage(urlString:String, fileName:String){
    coroutineScope {
        async(Dispatchers.IO){
            downloadThumbNail(urlString, fileName)
        }.await()
    }
}
