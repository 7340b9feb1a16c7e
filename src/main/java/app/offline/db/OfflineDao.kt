package app.offline.db

/**
 * Every method takes a Continuation as its last argument and returns Object; results arrive
 * through the continuation. Finders return lists, so a uid or id may match zero or several rows.
 * findFirst yields a single row.
 */
interface OfflineDao {
    suspend fun findByUid(string: String): List<OfflineData>

    suspend fun getAll(): List<String>

    suspend fun getAllActive(): List<OfflineData>

    suspend fun updateExpiredDate(string: String, string2: String)

    suspend fun insert(offlineData: OfflineData)

    suspend fun deleteAll()

    suspend fun countByUid(string: String): Int

    suspend fun countAll(): Int

    suspend fun deleteByUid(string: String)

    suspend fun updateSize(size: Long, string: String)

    suspend fun updateThumbnail(bArray: ByteArray, string: String)

    suspend fun getDownloadId(string: String): String?

    suspend fun findByBcId(string: String): List<OfflineData>

    suspend fun deleteByDownloadId(string: String)

    suspend fun updateTitle(string: String, string2: String)

    suspend fun updatePlaytime(playtime: Long, string: String)

    suspend fun deleteByNum(playNumber: Long)

    suspend fun updateDownloadState(string: String, string2: String)

    suspend fun findFirst(): OfflineData

    suspend fun updateStatus(string: String, string2: String)
}
