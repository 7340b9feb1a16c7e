/*
 * Passes the status ACTIVATED and the given date to updateStatus.
 */
package offline

suspend fun OfflineView.saveActivatedDate(date:String){
    db.offlineDao().updateStatus("ACTIVATED", date)
}
