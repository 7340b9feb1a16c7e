/*
 * Drives the AndroidBridge that MainActivity registers on its web view as "Android", against a
 * local AContentServer with three videos. Setup points the catalog at the server, sets prefs, adds
 * the videos and starts the activity. It then waits until the start-up redownload has read the
 * unfinished ids. Page calls go straight to bridge methods. Replies are read from the last
 * JavaScript the web view ran, table state through the offline DAO, and files from the brightcove
 * folder in filesDir. Downloads go through download(), which accepts the save dialog. Some tests
 * hold the media transfer with a CountDownLatch so they can see the downloading state.
 */
package com.bravimex.acontent

import android.app.DownloadManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.offline.db.OfflineData
import com.bravimex.acontent.TestSupport.waitFor
import com.bravimex.acontent.common.AContentApplication
import com.bravimex.acontent.conn.AndroidBridge
import com.brightcove.player.model.Video
import io.heap.core.Heap
import io.heap.core.Options
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AContentServer
import server.HeapCollector

/** The page's calls through the bridge MainActivity registers: user, settings, downloads, playback, files. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private lateinit var server: AContentServer
    private lateinit var activity: MainActivity
    private lateinit var bridge: AndroidBridge
    /**
     * Read on each use, so it always reaches the application's current prefs.
     */
    private val prefs get() = AContentApplication.getPrefs()
    /**
     * Falls back to "" before any script has run, so the startsWith and equality checks in waitFor
     * never see null.
     */
    private val js get() = shadowOf(activity.binding.webView).lastEvaluatedJavascript ?: ""

    @Before
    fun launch() {
        server = TestSupport.startServer()
        // Set before the activity starts, so video lookups go to the local server's playback path.
        prefs.putString("brightcove_catalog_url", server.url() + "playback/")
        prefs.putBoolean("infoAppPermission", true)
        // bc1 has 100,000 bytes and a playtime of 61000. bc2, added with false, is the video the
        // failure test expects to fail. bc3 is a small, short video.
        server.addVideo("bc1", "One", 61000, true, ByteArray(100_000) { it.toByte() })
        server.addVideo("bc2", "Locked", 1000, false, ByteArray(10))
        server.addVideo("bc3", "Three", 2000, true, ByteArray(20_000))
        activity = start()
    }

    @After
    fun stop() = server.stop()

    private fun start(): MainActivity {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The shadow web view keeps registered interfaces by name, which gives the test the same
        // object the page calls.
        bridge = shadowOf(started.binding.webView).getJavascriptInterface("Android") as AndroidBridge
        waitFor { started.unfinishedBcIds != null } // the start's redownload has read the table
        return started
    }

    /**
     * The DAO functions suspend, so each read blocks until it finishes.
     */
    private fun rows(uid: String) = runBlocking { activity.db.offlineDao().findByUid(uid) }

    /**
     * Where a finished download leaves its media file.
     */
    private fun media(bcId: String) = File(activity.filesDir, "brightcove/$bcId.media")

    /** Lets the catalog's lookups and transfers of the last two seconds come to an end. */
    private fun settle() = repeat(100) {
        // Real sleeps let work on other threads go on, and each idle then runs what they posted to
        // the main looper.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The page asks for a download; the user agrees in the save dialog. */
    private fun download(uid: String, bcId: String) {
        // Only a dialog other than the one before, with the expected word in its message, counts
        // as this download's save dialog.
        val before = ShadowDialog.getLatestDialog()
        // The bridge receives the page's reply as one JSON string holding a result code and the
        // uid, bcId and titles in its data.
        bridge.download("""{"result":"0000","reason":"","data":{"uid":"$uid","bcId":"$bcId","title":"t","contTtl":"Title $uid"}}""")
        waitFor { ShadowDialog.getLatestDialog() !== before && (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("오프라인") == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        dialog.dismiss()
    }

    @Test
    fun userAndSettingsAreStored() {
        bridge.saveUserInfo("kim", "secret")
        assertEquals("kim", bridge.getUserId())
        assertEquals("secret", bridge.getUserPassword())
        // All four flags start out false on fresh prefs.
        assertFalse(bridge.getAutoLogin() || bridge.getAutoNext() || bridge.getConditionWifi() || bridge.getPush())
        bridge.saveAutoLogin(true)
        bridge.saveAutoNext(true)
        bridge.saveConditionWifi(true)
        assertTrue(bridge.getAutoLogin() && bridge.getAutoNext() && bridge.getConditionWifi())
    }

    @Test
    fun savedTokenRegistersThePushTokenOnlyWhenLong() {
        prefs.putString("push_token", "push-1")
        // A three-character token is stored but registers nothing, even after a second of looper
        // time.
        bridge.saveUserToken("abc")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("abc", bridge.getUserToken())
        assertNull(server.topics("push-1"))
        bridge.saveUserToken("token-123")
        // Reading with a default of true proves save_push_token was written as false. It turns
        // true once the server has the push token, registered with an empty topic set.
        assertFalse(prefs.getBoolean("save_push_token", true))
        waitFor { prefs.getBoolean("save_push_token", false) }
        assertEquals(setOf<String>(), server.topics("push-1"))
    }

    @Test
    fun numericUidIdentifiesTheUserInHeap() {
        val collector = HeapCollector.start(0)
        try {
            // The collector gets a recording of its own, so the identity and user properties it
            // receives can be checked.
            Heap.startRecording(RuntimeEnvironment.getApplication(), "env-bridge", Options(false, false, 0.1, URI(collector.url())))
            bridge.setUserInfo("user", "A")
            // The sleep gives any async identify work time to run before checking that a
            // non-numeric uid set no imcId.
            Thread.sleep(300)
            assertNull(AContentApplication.imcId)
            bridge.setUserInfo("42", "B")
            waitFor { AContentApplication.userProfile == "B" }
            // The numeric uid "42" becomes "18000000000042", and that value becomes Heap's
            // identity.
            assertEquals("18000000000042", AContentApplication.imcId)
            waitFor { Heap.api!!.getStateProvider().currentState().environment.identity == "18000000000042" }
            val userId = Heap.api!!.getStateProvider().currentState().environment.userId
            // The profile passed with the uid reaches the collector as a user property of the
            // identified user.
            waitFor { collector.userProperties("env-bridge", userId) == mapOf("profile" to "B") }
        } finally {
            collector.stop()
        }
    }

    @Test
    fun confirmedDownloadShowsProgressThenPlaysOffline() {
        // The latch holds the media transfer, so the progress calls and the downloading state can
        // be seen before it completes.
        server.mediaHold = CountDownLatch(1)
        assertEquals("idle", bridge.getState("u1"))
        download("u1", "bc1")
        waitFor { js.startsWith("downloadProgress('u1',") }
        assertEquals("downloading", bridge.getState("u1"))
        server.mediaHold!!.countDown()
        // Once released, the transfer completes and the page is told that u1 is playable.
        waitFor { js == "onGetState('u1','playable')" }
        val row = rows("u1")[0]
        // The size comes from the 100,000 bytes transferred and the playtime from the catalog's
        // 61000.
        assertEquals(listOf("playable", 100_000L, 61000L), listOf(row.downloadState, row.size, row.playtime))
        assertEquals("playable", bridge.getState("u1"))
        assertEquals(100_000L, media("bc1").length())

        bridge.play("bc1")
        waitFor { activity.brightcoveVideoView.isPlaying }
        assertEquals(MainActivity.PLAYER_PAGE, activity.page)
        // 400 ms of looper time lets the cover over the player hide after playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, activity.binding.playerCover.visibility)
        // Back stops playback and hides the video view.
        activity.onBackPressed()
        assertFalse(activity.brightcoveVideoView.isPlaying)
        assertEquals(View.GONE, activity.brightcoveVideoView.visibility)
    }

    /** A download keeps the main audio track, one alternate and the first two captions the catalog lists. */
    @Test
    fun downloadKeepsTheMainAudioOneAlternateAndTwoCaptions() {
        // bc1 lists three audio tracks and three caption languages. The kept files are the main en
        // audio, the first alternate es, and captions en and es. fr and ko are left out. bc3 keeps
        // just its main audio.
        server.setTracks("bc1", arrayOf(arrayOf("es", "alt"), arrayOf("en", "main"), arrayOf("fr", "alt")), "en", "es", "ko")
        server.setTracks("bc3", arrayOf(arrayOf("en", "main")))
        download("u7", "bc1")
        waitFor { js == "onGetState('u7','playable')" }
        download("u8", "bc3")
        waitFor { js == "onGetState('u8','playable')" }
        val files = File(activity.filesDir, "brightcove").list()!!.toSet()
        assertEquals(setOf("bc1.media", "bc1.json", "bc1.audio-en", "bc1.audio-es", "bc1.captions-en", "bc1.captions-es",
            "bc3.media", "bc3.json", "bc3.audio-en"), files)
        // The saved audio file holds what the server sent for that track.
        assertEquals("audio en main", File(activity.filesDir, "brightcove/bc1.audio-en").readText())
    }

    @Test
    fun failedDownloadTellsThePageIdleAndDropsTheRow() {
        // bc2's download fails, so the page is told idle and the row is deleted.
        download("u2", "bc2")
        waitFor { js == "onGetState('u2','idle')" }
        waitFor { rows("u2").isEmpty() }
        // Once the row is gone, another failure of its video tells the page nothing more.
        runBlocking { downloadFailed(activity, Video("bc2", "Locked", 1000, false, null)) }
        assertEquals("onGetState('u2','idle')", js)
    }

    @Test
    fun cancelStopsTheTransfer() {
        server.mediaHold = CountDownLatch(1)
        download("u3", "bc1")
        waitFor { js.startsWith("downloadProgress('u3',") }
        // Cancelled while the transfer is held. The row goes at once and the page is told idle.
        bridge.cancelDownload("u3")
        waitFor { js == "onGetState('u3','idle')" }
        assertTrue(rows("u3").isEmpty())
        // Settling both before and after releasing the latch gives a late transfer time to finish.
        // It must write no media file and send the page nothing more.
        settle()
        server.mediaHold!!.countDown()
        settle()
        assertFalse(media("bc1").exists())
        assertEquals("onGetState('u3','idle')", js)
    }

    @Test
    fun oldestDownloadGoesPastTheLimit() {
        // A limit of 1, stored as a string. The second download evicts the oldest row and its
        // media file, then finishes itself.
        prefs.putString("max_offline_downloads", "1")
        download("u4", "bc1")
        waitFor { js == "onGetState('u4','playable')" }
        download("u5", "bc3")
        waitFor { rows("u4").isEmpty() && !media("bc1").exists() }
        waitFor { js == "onGetState('u5','playable')" }
    }

    @Test
    fun unfinishedDownloadsResumeAtStart() {
        // A row with only uid and bcId set counts as unfinished. Starting a new activity, which
        // also rebinds bridge, resumes it until it reads playable.
        runBlocking { activity.db.offlineDao().insert(OfflineData().apply { uid = "u6"; bcId = "bc3" }) }
        activity = start()
        waitFor { rows("u6").firstOrNull()?.downloadState == "playable" }
        assertTrue(media("bc3").exists())
    }

    @Test
    fun pdfOpensTheViewerAndOtherFilesOfferTheirFolder() {
        // A PDF opens pdfFileView inside the activity. Its back button hides it again.
        bridge.downloadFile(server.url() + "files/a.pdf", "a.pdf", "application/pdf")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.pdfFileView.visibility)
        activity.pdfFileView.btnSettingsPrev!!.performClick()
        assertEquals(View.GONE, activity.pdfFileView.visibility)

        // Other types go to DownloadManager into the app's folder under Downloads. The dialog's
        // positive button then opens that folder.
        bridge.downloadFile(server.url() + "files/a.txt", "a.txt", "text/plain")
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertEquals(listOf("A 콘텐츠", "a.txt"), shadowOf(request).destination.pathSegments.takeLast(2))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The expected data is the documents URI of that same Downloads subfolder, with the path
        // percent-encoded.
        assertEquals("content://com.android.externalstorage.documents/document/primary%3A" + Environment.DIRECTORY_DOWNLOADS +
            "%2FA%20%EC%BD%98%ED%85%90%EC%B8%A0", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun navigationCallsReachTheScreen() {
        // These calls are posted to the main looper, and one idle applies them all.
        bridge.showNavigationBar(false)
        bridge.pullRefresh(false)
        bridge.gotoSetting()
        bridge.setHomeUrl("http://localhost:1/other/")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.menu.visibility)
        assertFalse(activity.binding.swipeRefresh.isEnabled)
        assertEquals(View.VISIBLE, activity.settingView.visibility)
        // The new home url is stored as the home_url setting.
        assertEquals("http://localhost:1/other/", AContentApplication.setting(R.string.home_url))
        bridge.gotoExternalWebView("http://localhost:1/outside")
        // An external web view starts an activity with the url as its data.
        assertEquals("http://localhost:1/outside", shadowOf(activity).nextStartedActivity.dataString)
    }
}
