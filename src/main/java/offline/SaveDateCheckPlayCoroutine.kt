/*
 * Passes dateKey with date, then playDate with date, to two DAO updates.
 */
package offline

suspend fun OfflineView.saveDate_checkPlay(dateKey: String, date:String, playDate:String){
    db.offlineDao().updateStartingDate(dateKey, date)
    db.offlineDao().updateExpiredDate(playDate, date)
}
