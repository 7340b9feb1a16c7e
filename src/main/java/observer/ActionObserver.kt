/*
 * Receives comma-separated action strings and applies each one to the stored row with that uid,
 * which is looked up through TaskDispatcher.runSync on the calling thread. Database writes block
 * until they are done. The list is then reloaded and redrawn before playback or a download starts,
 * so the screen shows the new state first. view.context must be a MainActivity.
 */
package observer

import androidx.lifecycle.Observer
import app.ui.OfflinePlayListener
import com.bravimex.acontent.ForwardVideoListener
import com.bravimex.acontent.MainActivity
import offline.OfflineView
import offline.saveActivatedDate
import offline.saveDate_checkPlay
import tasks.TaskDispatcher

/**
 * Acts on the offline list's actions ("STATUS,uid,..."; type 2, the only one): CHECKDATEPLAY
 * stores the validity dates and plays unless they ran out, CHANGED downloads the content again,
 * any other status is marked on the row.
 */
class ActionObserver(private val view: OfflineView, type: Int) : Observer<String> {
    override fun onChanged(action: String) {
        // The uid is the second field, so a string without a comma throws here. CHECKDATEPLAY also
        // needs fields 3 and 4: for example, "CHECKDATEPLAY,u1,x,a,b" stores "a" and "b" for u1.
        val parts = action.split(",")
        val uid = parts[1]
        val activity = view.context as MainActivity
        // An unknown uid ends the call without any change.
        val row = TaskDispatcher.runSync { view.db.offlineDao().findByUid(uid) }.firstOrNull() ?: return
        when (parts[0]) {
            "CHECKDATEPLAY" -> {
                TaskDispatcher.runSync {
                    view.saveDate_checkPlay(parts[3], uid, parts[4])
                    view.saveActivatedDate(uid)
                }
                view.reloadList()
                view.refresh()
                if (view.isExpiredDate(uid)) {
                    activity.offlineCatalog.findVideoByID(row.bcId, OfflinePlayListener(activity, row))
                } else {
                    view.alertExpiredDate(uid)
                }
            }
            "CHANGED" -> {
                // As the page's download of a stored content: the old video goes, then the row downloads again.
                row.downloadState = "idle"
                row.status = "ACTIVATED"
                // Only the download state is written to the table; the status change stays on this
                // row object, which is the one queued.
                TaskDispatcher.runSync { view.db.offlineDao().updateDownloadState(row.downloadState, row.bcId) }
                activity.downloadQueue.add(row)
                activity.offlineCatalog.findVideoByID(row.bcId, ForwardVideoListener(activity.downloadTracker))
                view.reloadList()
                view.refresh()
            }
            else -> view.updateStatus(uid, parts[0])
        }
    }
}
