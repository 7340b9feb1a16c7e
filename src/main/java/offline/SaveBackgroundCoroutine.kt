/*
 * Hands the stream's collected bytes and fileName to the DAO's thumbnail update.
 */
package offline

import java.io.ByteArrayOutputStream

suspend fun OfflineView.saveBackground(outStream: ByteArrayOutputStream, fileName:String){
    db.offlineDao().updateThumbnail(outStream.toByteArray(), fileName)
}
