package offline

suspend fun OfflineView.saveActivatedDate(uid:String){
    // Marks the row with this uid "ACTIVATED".
    db.offlineDao().updateStatus("ACTIVATED", uid)
}
