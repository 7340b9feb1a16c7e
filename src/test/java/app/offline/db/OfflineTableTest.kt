/*
 * Exercises the offline table's DAO through the database held by a MainActivity, and closes that
 * database after each test. row fills every column with fixed values taken from the uid, so rows
 * differ only in uid, bcId, downloadState and num. uids reads the table back as a sorted list of
 * uids. The tests cover insert-or-replace on the num key, the count and find queries, updates
 * keyed by uid or bcId, and the deletes. They also cover an upgrade from a hand-written version-1
 * file, the stored schema identity, and OfflineData equality, which compares thumbnail bytes by
 * content.
 */
package app.offline.db

import android.database.sqlite.SQLiteDatabase
import com.bravimex.acontent.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The offline table through MainActivity's database: each DAO call, the 1->2 migration, the row. */
@RunWith(RobolectricTestRunner::class)
class OfflineTableTest {
    /**
     * The activity is only built, never taken through its lifecycle. The tests use it just for its
     * db and its database path.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()
    /**
     * Lazy, so the DAO is first fetched on first use. The migration test writes its version-1 file
     * before that first call, so Room opens and upgrades that file rather than an empty one.
     */
    private val dao by lazy { activity.db.offlineDao() }

    @After
    fun close() = activity.db.close()

    /**
     * num defaults to 0, which inserts treat as unset, so each row gets a fresh num. Passing an
     * existing num replaces that row instead. The last argument leaves thumbnail null.
     */
    private fun row(uid: String, bcId: String, state: String = "idle", num: Long = 0) = OfflineData(num, uid, bcId,
        "d-$uid", "title", "http://img/$uid", "N", "Y", "01", "s", "e", "ttl", "1", 0, 0, state, "ACTIVATED", null)

    private suspend fun uids() = dao.getAll().map { it.uid }.sorted()

    @Test
    fun insertOrReplaceCountsAndFindFirst() = runBlocking {
        assertNull(dao.findFirst() as OfflineData?)
        assertEquals(0, dao.countAll())
        dao.insert(row("u1", "b1"))
        dao.insert(row("u2", "b1"))
        dao.insert(row("u3", "b2"))
        assertEquals(3, dao.countAll())
        assertEquals(2, dao.countByBcId("b1"))
        assertEquals(0, dao.countByBcId("none"))
        // findFirst returns u1 here. u9 is then inserted with u1's num: the count stays 3 and u9
        // becomes the first row.
        val first = dao.findFirst()
        assertEquals("u1", first.uid)
        dao.insert(row("u9", "b3", num = first.num))
        assertEquals(3, dao.countAll())
        assertEquals("u9", dao.findFirst().uid)
    }

    @Test
    fun findersReadRowsByTheirKeys() = runBlocking {
        dao.insert(row("u1", "b1"))
        dao.insert(row("u2", "b1", "downloading"))
        dao.insert(row("u3", "b2", "playable"))
        dao.insert(row("u4", "b3"))
        assertEquals(listOf("u1"), dao.findByUid("u1").map { it.uid })
        assertTrue(dao.findByUid("none").isEmpty())
        assertEquals(listOf("u1", "u2"), dao.findByBcId("b1").map { it.uid })
        // b1 has two unfinished rows, idle and downloading, but appears once. b2 only has a
        // playable row, so it is left out. The list is sorted because its order isn't checked.
        assertEquals(listOf("b1", "b3"), dao.getUnfinishedBcIds().sorted())
        // getAll returns the newest rows first, in descending num order.
        assertEquals(listOf(4L, 3L, 2L, 1L), dao.getAll().map { it.num })
        assertEquals("playable", dao.getDownloadState("u3"))
        assertNull(dao.getDownloadState("none"))
    }

    @Test
    fun updatesWriteTheirColumns() = runBlocking {
        dao.insert(row("u1", "b1"))
        dao.insert(row("u2", "b1"))
        dao.insert(row("u3", "b2"))
        // Each update takes the new value first and the key second. The uid-keyed ones touch only
        // u1. The bcId-keyed ones touch u1 and u2, which share b1, and never u3.
        dao.updateExpiredDate("2030-01-01", "u1")
        dao.updateStartingDate("2029-12-01", "u1")
        dao.updateStatus("EXPIRED", "u1")
        dao.updateThumbnail(byteArrayOf(1, 2), "u1")
        dao.updateSize(500, "b1")
        dao.updatePlaytime(60, "b1")
        dao.updateDownloadState("playable", "b1")
        val (u1, u2, u3) = listOf("u1", "u2", "u3").map { dao.findByUid(it)[0] }
        assertEquals(listOf("2030-01-01", "2029-12-01", "EXPIRED"), listOf(u1.expiredDate, u1.startingDate, u1.status))
        assertArrayEquals(byteArrayOf(1, 2), u1.thumbnail)
        // u2 is untouched by the uid-keyed updates, so it keeps the "e", "s" and "ACTIVATED" that
        // row gave it, and a null thumbnail.
        assertEquals(listOf("e", "s", "ACTIVATED"), listOf(u2.expiredDate, u2.startingDate, u2.status))
        assertNull(u2.thumbnail)
        assertEquals(listOf(500L, 60L), listOf(u2.size, u2.playtime))
        assertEquals(listOf("playable", "playable", "idle"), listOf(u1.downloadState, u2.downloadState, u3.downloadState))
        assertEquals(0L, u3.size)
    }

    @Test
    fun deletesRemoveTheirRows() = runBlocking {
        for ((uid, bcId) in listOf("u1" to "b1", "u2" to "b1", "u3" to "b2", "u4" to "b3", "u5" to "b4")) {
            dao.insert(row(uid, bcId))
        }
        // Both b1 rows go with one call, leaving u3, u4 and u5.
        dao.deleteByBcId("b1")
        assertEquals(listOf("u3", "u4", "u5"), uids())
        dao.deleteByUid("u3")
        // deleteByNum needs the generated key, so it is read back from the row first.
        dao.deleteByNum(dao.findByUid("u4")[0].num)
        assertEquals(listOf("u5"), uids())
        dao.deleteAll()
        assertEquals(0, dao.countAll())
    }

    @Test
    fun aVersionOneDatabaseUpgradesAndKeepsItsRows() {
        // The version-1 columns: no thumbnail column, and the bcID spelling the table uses. num is
        // added separately as the autoincrement key.
        val columns = listOf("uid", "bcID", "downloadID", "title", "thumbnailUrl", "deleteYn", "useYn", "contDvsCd",
            "startingDate", "expiredDate", "contTtl", "seasonNo", "size", "playtime", "downloadState", "status")
        // Numeric columns become INTEGER and get the value 7. Every other column is TEXT with
        // "<name>-1", so the row has uid "uid-1" and bcID "bcID-1".
        val numeric = setOf("size", "playtime")
        // The file is written where the activity's database opens it, before the lazy dao first
        // touches the database.
        val file = activity.getDatabasePath("AContentDB")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `OfflineTable` (`num` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                columns.joinToString { "`$it` ${if (it in numeric) "INTEGER" else "TEXT"} NOT NULL" } + ")")
            v1.execSQL("INSERT INTO OfflineTable (${columns.joinToString()}) VALUES (${columns.joinToString { "?" }})",
                columns.map { if (it in numeric) 7 else "$it-1" }.toTypedArray())
            // Room reads this user_version on open. A 1 makes it run its upgrade instead of
            // creating a new table.
            v1.version = 1
        }
        // single also proves the upgrade kept exactly one row.
        val kept = runBlocking { dao.findByUid("uid-1") }.single()
        assertEquals(listOf("bcID-1", 7L), listOf(kept.bcId, kept.playtime))
        assertNull(kept.thumbnail)
        // The thumbnail column added by the upgrade accepts and returns bytes.
        runBlocking { dao.updateThumbnail(byteArrayOf(9), "uid-1") }
        assertArrayEquals(byteArrayOf(9), runBlocking { dao.findByUid("uid-1") }[0].thumbnail)
    }

    @Test
    fun theTableStoresItsSchemaIdentity() {
        // Room compares this stored hash with the schema on open. Any change to the entity's
        // columns changes it and needs a matching upgrade step.
        activity.db.openHelper.readableDatabase.query("SELECT identity_hash FROM room_master_table").use {
            assertTrue(it.moveToFirst())
            assertEquals("a8200bb6769a08560233bb421d432917", it.getString(0))
        }
    }

    @Test
    fun offlineDataEqualsAndHashesWithAThumbnail() {
        // b shares a's array at first. It is then given an equal but separate array, which must
        // still hash the same. Only different bytes make the rows unequal.
        val a = row("u1", "b1").apply { thumbnail = byteArrayOf(1, 2) }
        val b = row("u1", "b1").apply { thumbnail = a.thumbnail }
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        b.thumbnail = byteArrayOf(1, 2)
        assertEquals(a.hashCode(), b.hashCode())
        b.thumbnail = byteArrayOf(3)
        assertNotEquals(a, b)
        assertNotEquals(a.hashCode(), b.hashCode())
        // toString lists the fields in constructor order, with the bcID and downloadID spellings.
        assertTrue(a.toString().startsWith("OfflineData(num=0, uid=u1, bcID=b1, downloadID=d-u1"))
    }
}
