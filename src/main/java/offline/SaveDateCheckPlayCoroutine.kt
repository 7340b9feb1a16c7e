package offline

suspend fun OfflineView.saveDate_checkPlay(startDate: String, uid:String, endDate:String){
    // Runs two separate updates of the row: its starting date, then its expiry date.
    db.offlineDao().updateStartingDate(startDate, uid)
    db.offlineDao().updateExpiredDate(endDate, uid)
}
