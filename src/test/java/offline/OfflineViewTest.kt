/*
 * Tests MainActivity's offline list end to end. Rows are written straight into the offline table,
 * and the list is opened the way the web page opens it. Taps are answered by a local
 * AContentServer that serves validation results, catalog entries and media. Downloaded copies live
 * under filesDir/brightcove, so deletions and re-downloads are checked on those files. Most steps
 * run asynchronously, so the helpers poll with waitFor or idle the main looper rather than
 * asserting at once.
 */
package offline

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.offline.db.OfflineData
import com.bravimex.acontent.MainActivity
import com.bravimex.acontent.R
import com.bravimex.acontent.TestSupport
import com.bravimex.acontent.TestSupport.waitFor
import com.bravimex.acontent.common.AContentApplication
import com.bravimex.acontent.conn.AndroidBridge
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AContentServer

/** The offline list as the page opens it: rows, edit mode, playback after validation or a date check, thumbnails. */
@RunWith(RobolectricTestRunner::class)
class OfflineViewTest {
    private lateinit var server: AContentServer
    private lateinit var activity: MainActivity
    /**
     * Read through the activity on each use, so it always refers to that activity's current list
     * view.
     */
    private val view get() = activity.offlineView
    /**
     * A PNG that the server serves, used as the default thumbnail URL of stored rows.
     */
    private val image get() = server.url() + "splash/0.png"

    @Before
    fun launch() {
        server = TestSupport.startServer()
        // Set before the activity is built.
        AContentApplication.getPrefs().putString("brightcove_catalog_url", server.url() + "playback/")
        AContentApplication.getPrefs().putBoolean("infoAppPermission", true)
        // bc1 is 61000 ms long with 1000 media bytes. bc2 is added with false, which
        // videoNotAllowedOfflineLeavesTheList relies on to get its not-allowed toast.
        server.addVideo("bc1", "One", 61000, true, ByteArray(1000))
        server.addVideo("bc2", "Locked", 1000, false, ByteArray(10))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.unfinishedBcIds != null } // the start's redownload has read the empty table
    }

    @After
    fun stop() = server.stop()

    /**
     * Inserts one row. The defaults give a playable, ACTIVATED bc1 row that expires 2999-12-31,
     * lasts 61000 ms, has code "01" and is titled "Title uid" so that row() can find it.
     */
    private fun store(uid: String, bcId: String = "bc1", state: String = "playable", status: String = "ACTIVATED",
                      size: Long = 0, url: String = image, thumbnail: ByteArray? = null, code: String = "01") = runBlocking {
        activity.db.offlineDao().insert(OfflineData(0, uid, bcId, "", "t", url, "N", "Y", code, "", "2999-12-31",
            "Title $uid", "", size, 61000, state, status, thumbnail))
    }

    /**
     * Returns null once the row has been deleted.
     */
    private fun stored(uid: String) = runBlocking { activity.db.offlineDao().findByUid(uid) }.firstOrNull()

    /** The page opens the list (the bridge's gotoShowOffline). */
    private fun open() {
        (shadowOf(activity.binding.webView).getJavascriptInterface("Android") as AndroidBridge).gotoShowOffline()
        // The list holds one child more than the data set, so the wait ends once every row has
        // been laid out.
        waitFor { view.offlineListView!!.childCount == view.myDataset.size + 1 }
    }

    /**
     * Finds the row by its title text. first throws if no row shows that title.
     */
    private fun row(uid: String): View = (0 until view.offlineListView!!.childCount).map { view.offlineListView!!.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.item_title)!!.text == "Title $uid" }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /** Taps the row, then the positive button of the dialog its validation answer brings. */
    private fun tapAndConfirm(uid: String, message: String) {
        // Keeps the dialog from before the tap, so the wait only ends on a newly shown dialog
        // whose message contains the expected text.
        val before = ShadowDialog.getLatestDialog()
        row(uid).performClick()
        waitFor { ShadowDialog.getLatestDialog().let { it !== before && (it as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.contains(message) } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the button posts to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheRowsOrTheEmptyCover() {
        open()
        // Opened with an empty table, the list shows its cover.
        assertEquals(View.VISIBLE, view.coverOfflineView!!.visibility)
        store("u1", size = 5 * 1048576L + 50 * 1024)
        store("u2", state = "downloading", status = "DELETED", size = 2048, code = "02")
        // Rows stored while the list is open appear only after it is closed and opened again.
        activity.onBackPressed()
        assertEquals(View.GONE, view.visibility)
        open()
        assertEquals(View.GONE, view.coverOfflineView!!.visibility)
        // A size of 5 * 1048576 + 50 * 1024 = 5294080 bytes shows as 5.0 MB (5.05 rounded to one
        // decimal), and 61000 ms shows as 01:01.
        assertEquals(listOf("동영상", "용량 : 5.0 MB | 재생시간 : 01:01"), listOf(text(row("u1"), R.id.tvcontDvsCd), text(row("u1"), R.id.tvItemInfo)))
        // 2048 bytes shows as 2 KB, and code "02" gives a different type label from code "01".
        assertEquals(listOf("오디오", "용량 : 2 KB | 재생시간 : 01:01"), listOf(text(row("u2"), R.id.tvcontDvsCd), text(row("u2"), R.id.tvItemInfo)))
        assertEquals(View.VISIBLE, row("u1").findViewById<View>(R.id.ivItemPlay)!!.visibility)
        // A downloading row shows its progress bar.
        assertEquals(View.VISIBLE, row("u2").findViewById<View>(R.id.pbItemDlRate)!!.visibility)
        // Half alpha, the same as the DELETED row u4 gets in
        // validationAnswersMarkRowsOrDownloadAgain.
        assertEquals(0.5f, row("u2").alpha)
    }

    @Test
    fun editModeChecksRowsAndDeletesOneOrAll() {
        // u1 and u3 share bc1's files and u2 uses bc2's, so deleting u2 must remove only bc2's
        // media.
        downloaded("bc1", "bc2")
        store("u1"); store("u2", bcId = "bc2"); store("u3")
        open()
        view.cvEditMode!!.performClick()
        waitFor { row("u1").findViewById<View>(R.id.ivCheck)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.llEditLayout!!.visibility)
        val check = row("u2").findViewById<ImageView>(R.id.ivCheck)!!
        check.performClick()
        // The check state is read from the resource id of the drawable.
        assertEquals(R.drawable.offline_item_check, shadowOf(check.drawable).createdFromResId)
        // A rebound row still shows its check.
        val holder = view.offlineListView!!.getChildViewHolder(row("u2"))
        // Rebinding redraws the row from the adapter, so the check must be kept there and not only
        // in the view.
        view.offlineListView!!.adapter!!.bindViewHolder(holder, holder.adapterPosition)
        assertEquals(R.drawable.offline_item_check, shadowOf(check.drawable).createdFromResId)
        view.cvEditCancel!!.performClick()
        assertEquals(View.VISIBLE, view.llNormalLayout!!.visibility)
        view.cvEditMode!!.performClick()
        view.tvDeleteOne!!.performClick()
        // Cancelling edit mode dropped the check, so deleting with nothing checked removes no row.
        assertEquals(3, view.myDataset.size)
        view.cvEditMode!!.performClick()
        // Lets the rows rebind for edit mode before the check is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        row("u2").findViewById<View>(R.id.ivCheck)!!.performClick()
        view.tvDeleteOne!!.performClick()
        assertEquals(null, stored("u2"))
        // Two rows and the extra child remain, and bc2's media file is removed in the background.
        waitFor { view.offlineListView!!.childCount == 3 && !media("bc2").exists() }
        // bc1's media stays, since u1 and u3 still use it.
        assertTrue(media("bc1").exists())
        view.cvEditMode!!.performClick()
        view.tvDeleteAll!!.performClick()
        assertEquals(null, stored("u1"))
        // Deleting all rows removes bc1's media too, and the empty cover returns.
        waitFor { !media("bc1").exists() }
        assertEquals(View.VISIBLE, view.coverOfflineView!!.visibility)
    }

    @Test
    fun tapsPlayAfterValidationAndActivateRows() {
        // The validation answers carry expiry dates that differ from the stored 2999-12-31.
        server.setValidation("u1", "ACTIVATED", "2020-01-01", "2999-01-31")
        server.setValidation("u2", "ACTIVATED", "2020-01-01", "2999-02-28")
        store("u1"); store("u2", status = "DEACTIVATED")
        open()
        row("u2").performClick()
        // Validating the DEACTIVATED row answers ACTIVATED, so the row is updated in the table and
        // then plays.
        waitFor { stored("u2")!!.status == "ACTIVATED" && activity.brightcoveVideoView.isPlaying }
        // The in-memory data set is updated as well as the table.
        assertEquals("ACTIVATED", view.myDataset.first { it.uid == "u2" }.status)
        assertEquals(listOf("2020-01-01", "2999-02-28"), stored("u2")!!.let { listOf(it.startingDate, it.expiredDate) })
        activity.onBackPressed()
        // Going back stops playback and returns to the list, which is still visible.
        assertFalse(activity.brightcoveVideoView.isPlaying)
        assertEquals(View.VISIBLE, view.visibility)
        row("u1").performClick()
        waitFor { activity.brightcoveVideoView.isPlaying }
        assertEquals(MainActivity.PLAYER_PAGE, activity.page)
        // Advances the clock in 350 ms steps until the player cover is hidden.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)); activity.binding.playerCover.visibility == View.GONE }
        // Playing u1 replaced 2999-12-31 with the expiry from its validation answer.
        assertEquals("2999-01-31", stored("u1")!!.expiredDate)
    }

    @Test
    fun validationAnswersMarkRowsOrDownloadAgain() {
        // One row for each validation status. Each status brings a dialog whose text the taps
        // below match.
        server.setValidation("u1", "CHANGED", "", "")
        server.setValidation("u2", "ENCODING", "", "")
        server.setValidation("u3", "TERM_EXPIRATION", "2020-01-01", "2020-12-31")
        server.setValidation("u4", "DELETED", "", "")
        store("u1"); store("u2"); store("u3"); store("u4")
        open()
        tapAndConfirm("u2", "콘텐츠 변경 후")
        tapAndConfirm("u4", "'Title u4' 콘텐츠의 서비스가 중단")
        // The DELETED row is dimmed once its status is saved.
        waitFor { row("u4").alpha == 0.5f }
        tapAndConfirm("u3", "'Title u3' 콘텐츠의 서비스가 중단")
        assertEquals(listOf("ENCODING", "TERM_EXPIRATION", "DELETED"), listOf("u2", "u3", "u4").map { stored(it)!!.status })
        // The expiry date comes from the TERM_EXPIRATION answer.
        assertEquals("2020-12-31", stored("u3")!!.expiredDate)
        tapAndConfirm("u1", "변경된 콘텐츠를 다운로드")
        // Confirming the CHANGED dialog resets the row to idle, and the row then downloads again
        // until it is playable.
        assertEquals("idle", stored("u1")!!.downloadState)
        waitFor { stored("u1")!!.downloadState == "playable" }
        // The new media file holds the 1000 bytes that launch added for bc1.
        assertEquals(1000L, media("bc1").length())
    }

    /**
     * The path where a video's downloaded media file is kept.
     */
    private fun media(bcId: String) = File(activity.filesDir, "brightcove/$bcId.media")

    /** The videos' downloaded copies, as the catalog leaves them. */
    private fun downloaded(vararg bcIds: String) {
        File(activity.filesDir, "brightcove").mkdirs()
        for (bcId in bcIds) {
            // Each copy is a JSON entry with the name and the 61000 ms duration, next to 1000
            // media bytes.
            File(activity.filesDir, "brightcove/$bcId.json").writeText("""{"name":"One","duration":61000}""")
            media(bcId).writeBytes(ByteArray(1000))
        }
    }

    /**
     * With no active network the app takes its offline path.
     */
    private fun disconnect() = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun openListFollowsTheRowsDownload() {
        // The server holds the media response on this latch, so the download stalls partway.
        server.mediaHold = CountDownLatch(1)
        server.setValidation("u1", "CHANGED", "", "")
        store("u1")
        open()
        tapAndConfirm("u1", "변경된 콘텐츠를 다운로드")
        // The row reports 50 while the media is held.
        waitFor { row("u1").findViewById<ProgressBar>(R.id.pbItemDlRate)!!.progress == 50 }
        server.mediaHold!!.countDown()
        // Releasing the latch lets the download finish, and the open list turns the row playable
        // without being reopened.
        waitFor { row("u1").findViewById<View>(R.id.ivItemPlay)!!.visibility == View.VISIBLE }
        // The finished file is 1000 bytes, so its size is shown in bytes.
        assertEquals("용량 : 1000 byte | 재생시간 : 01:01", text(row("u1"), R.id.tvItemInfo))
    }

    @Test
    fun offlineRowsPlayWhileTheirDateHolds() {
        downloaded("bc1")
        disconnect()
        store("u1")
        store("u2")
        // u2 now expires on 2000-01-01, a past date.
        runBlocking { activity.db.offlineDao().updateExpiredDate("2000-01-01", "u2") }
        val web = activity.binding.webView
        // Fires page-finished by hand, then the dock opens the list without going through the web
        // page.
        shadowOf(web).webViewClient.onPageFinished(web, server.url())
        activity.binding.dock.performClick()
        waitFor { view.offlineListView!!.childCount == 3 }
        assertEquals(View.GONE, view.btnOfflinePrev!!.visibility)
        // Offline, u2's past date brings the same dialog that a TERM_EXPIRATION answer brings, and
        // its status is saved as TERM_EXPIRATION.
        tapAndConfirm("u2", "'Title u2' 콘텐츠의 서비스가 중단")
        assertEquals("TERM_EXPIRATION", stored("u2")!!.status)
        assertFalse(activity.brightcoveVideoView.isPlaying)
        // u1 keeps its 2999-12-31 date and plays without the server.
        row("u1").performClick()
        waitFor { activity.brightcoveVideoView.isPlaying }
    }

    @Test
    fun offlinePlaybackShowsTheThumbnailOfAnAudioOnly() {
        downloaded("bc1", "bc3")
        disconnect()
        // bc3 exists only as downloaded files. u3 has code "02" and u1 has code "01".
        store("u1"); store("u3", bcId = "bc3", code = "02")
        open()
        for ((uid, shown) in listOf("u1" to View.GONE, "u3" to View.VISIBLE)) {
            row(uid).performClick()
            waitFor { activity.brightcoveVideoView.isPlaying }
            // Gives the player 300 ms before the thumbnail view is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // Only the code "02" row shows the thumbnail during playback.
            assertEquals(uid, shown, activity.binding.thumbnailView.visibility)
            activity.onBackPressed()
        }
    }

    @Test
    fun downloadingRowOffersToCancelTheDownload() {
        store("u1", state = "downloading")
        open()
        // The state area of a downloading row opens a dialog, and its negative button cancels the
        // download.
        row("u1").findViewById<View>(R.id.flItemState)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling deletes the row, which leaves the list empty.
        assertEquals(null, stored("u1"))
        assertEquals(View.VISIBLE, view.coverOfflineView!!.visibility)
        // The page is told, through evaluated JavaScript, that the row's state is idle again.
        waitFor { shadowOf(activity.binding.webView).lastEvaluatedJavascript == "onGetState('u1','idle')" }
    }

    @Test
    fun videoNotAllowedOfflineLeavesTheList() {
        server.setValidation("u1", "ACTIVATED", "2020-01-01", "2999-12-31")
        // u1 plays bc2, whose server entry was added with the flag set to false.
        store("u1", bcId = "bc2"); store("u2")
        open()
        row("u1").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "다운로드가 허용되지 않은 파일 입니다." }
        // The row is removed, leaving u2 and the extra child.
        waitFor { view.offlineListView!!.childCount == 2 }
        assertFalse(activity.brightcoveVideoView.isPlaying)
    }

    @Test
    fun thumbnailsAreStoredThenShownFromTheTable() {
        // The bytes the server serves at image, kept to compare with what the app stores.
        val png = URL(image).readBytes()
        store("u1", url = image)
        // u2's URL cannot be fetched, so its image can only come from the stored thumbnail bytes.
        store("u2", url = server.url() + "missing.png", thumbnail = png)
        open()
        // u1 has no stored thumbnail, so opening the list fetches one and writes its bytes into
        // the table.
        waitFor { stored("u1")!!.thumbnail != null }
        assertArrayEquals(png, stored("u1")!!.thumbnail)
        waitFor { row("u2").findViewById<ImageView>(R.id.item_image)!!.drawable != null }
    }
}
