/*
 * A suspending task that removes one item from the offline table by passing only its uid to
 * removeSelection.
 */
package offline

import offlinemodel.OfflineItem

/** Deletes one row of the offline list from the table (a download cancelled there). */
class RemoveOneCoroutine(private val view: OfflineView, private val item: OfflineItem) : suspend () -> Unit {
    override suspend fun invoke() = view.removeSelection(listOf(item.uid))
}
