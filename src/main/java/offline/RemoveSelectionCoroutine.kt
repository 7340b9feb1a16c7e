/*
 * Deletes records one uid at a time, in the order given.
 */
package offline

suspend fun OfflineView.removeSelection(selectedIds: List<String>){
    for(s in selectedIds){
        db.offlineDao().deleteByUid(s)
    }
}
