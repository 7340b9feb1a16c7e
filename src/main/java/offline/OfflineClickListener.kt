package offline

import android.view.View
import app.offline.OfflineAdapter
import com.bravimex.acontent.MainActivity
import tasks.TaskDispatcher

/** The offline list's buttons: 0 back, 1 edit, 2 cancel editing, 3 delete all, 4 delete the checked rows. */
class OfflineClickListener(private val view: OfflineView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (view.context as MainActivity).moveToBackHistory()
            1 -> setEditMode(true)
            2 -> setEditMode(false)
            3 -> delete { view.db.offlineDao().deleteAll() }
            4 -> delete { view.removeSelection((view.offlineEvent as OfflineEventHandler).selectedIds) }
        }
    }

    /** Edit mode shows the check icons and the delete buttons; leaving it clears the checks. */
    private fun setEditMode(editMode: Boolean) {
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

    private fun delete(rows: suspend () -> Unit) {
        TaskDispatcher.runSync(rows)
        view.reloadList()
        setEditMode(false)
        view.updateVisibility()
    }
}
