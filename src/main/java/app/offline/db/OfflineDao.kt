/*
 * Declares the suspending reads and writes on stored offline downloads: rows are found, counted or
 * deleted by uid, bcId or num, and single columns such as status, size, playtime, thumbnail and
 * dates are updated by the key each method names. In the updates, the new value comes first and
 * the key last.
 */
package app.offline.db

/**
 * Every method takes a Continuation as its last argument and returns Object; results arrive
 * through the continuation. Finders return lists, so a uid or id may match zero or several rows.
 * findFirst yields a single row.
 */
interface OfflineDao {
    suspend fun findByUid(uid: String): List<OfflineData>

    suspend fun getUnfinishedBcIds(): List<String>

    suspend fun getAll(): List<OfflineData>

    suspend fun updateExpiredDate(expiredDate: String, uid: String)

    suspend fun insert(offlineData: OfflineData)

    suspend fun deleteAll()

    suspend fun countByBcId(bcId: String): Int

    suspend fun countAll(): Int

    suspend fun deleteByBcId(bcId: String)

    suspend fun updateSize(size: Long, bcId: String)

    suspend fun updateThumbnail(thumbnail: ByteArray, uid: String)

    /**
     * Nullable, so callers must handle a state that comes back null.
     */
    suspend fun getDownloadState(uid: String): String?

    suspend fun findByBcId(bcId: String): List<OfflineData>

    suspend fun deleteByUid(uid: String)

    suspend fun updateStatus(status: String, uid: String)

    suspend fun updatePlaytime(playtime: Long, bcId: String)

    suspend fun deleteByNum(num: Long)

    suspend fun updateStartingDate(startingDate: String, uid: String)

    suspend fun findFirst(): OfflineData

    suspend fun updateDownloadState(downloadState: String, bcId: String)
}
