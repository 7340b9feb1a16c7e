/*
 * One listener class serves every button of the offline list, chosen by kind. The delete kinds run
 * their database deletions to the end on the calling thread, then reload the list, leave edit mode
 * and update what is shown. Kinds outside 0 to 4 do nothing.
 */
package offline

import android.view.View
import app.offline.OfflineAdapter
import app.offline.db.OfflineData
import app.ui.deleteOfflineDataCoroutine
import com.bravimex.acontent.MainActivity
import tasks.TaskDispatcher

/** The offline list's buttons: 0 back, 1 edit, 2 cancel editing, 3 delete all, 4 delete the checked rows. */
class OfflineClickListener(private val view: OfflineView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (view.context as MainActivity).moveToBackHistory()
            1 -> setEditMode(true)
            2 -> setEditMode(false)
            3 -> delete { deleteRows(view.db.offlineDao().getAll()) }
            // Each checked uid is looked up and every row it matches is deleted; uids that match
            // no row add nothing.
            4 -> delete { deleteRows((view.offlineEvent as OfflineEventHandler).selectedIds.flatMap { view.db.offlineDao().findByUid(it) }) }
        }
    }

    /** Edit mode shows the check icons and the delete buttons; leaving it clears the checks. */
    private fun setEditMode(editMode: Boolean) {
        // The list and both layouts must exist by now; !! throws otherwise.
        val adapter = view.offlineListView!!.adapter as OfflineAdapter
        adapter.setEditMode(editMode)
        if (!editMode) {
            adapter.dataset.forEach { it.selected = false }
            (view.offlineEvent as OfflineEventHandler).selectedIds.clear()
        }
        view.llNormalLayout!!.visibility = if (editMode) View.GONE else View.VISIBLE
        view.llEditLayout!!.visibility = if (editMode) View.VISIBLE else View.GONE
        view.refresh()
    }

    /** Each row goes as deleteOfflineDataCoroutine deletes it: a video's files go once no row holds it. */
    private suspend fun deleteRows(rows: List<OfflineData>) = rows.forEach { deleteOfflineDataCoroutine(view.context as MainActivity, it) }

    private fun delete(rows: suspend () -> Unit) {
        // The lambda reads selectedIds here, before setEditMode below clears them, so this order
        // keeps the checked rows' deletion intact.
        TaskDispatcher.runSync(rows)
        view.reloadList()
        setEditMode(false)
        view.updateVisibility()
    }
}
