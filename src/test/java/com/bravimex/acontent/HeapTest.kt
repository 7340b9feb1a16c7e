/*
 * Robolectric tests that drive Heap analytics through the app's own entry points against a local
 * HeapCollector, which is started before each test and stopped after it. record starts recording
 * against that collector. drain waits on the SDK's dispatcher, and await polls a condition while
 * running the main looper. state, uploaded and count read the current environment, what the
 * collector received for the current user, and row counts in the SDK's SQLite store. Much SDK work
 * runs on its worker, so checks of stored rows follow drain and checks of uploads sit inside
 * await.
 */
package com.bravimex.acontent

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Parcel
import android.telephony.TelephonyManager
import app.activity.ActivityInfo
import app.api.ApiImpl
import autocapture.CaptureDispatcher
import autocapture.CaptureType
import com.bravimex.acontent.common.AContentApplication
import deviceinfo.DeviceInfoProvider
import io.heap.core.Heap
import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.CommonProtos.DeviceInfo.DeviceType
import io.heap.core.common.proto.TrackProtos.Message
import java.net.URI
import java.util.Collections
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import events.EventData
import server.HeapCollector
import data.StateStore

/** Heap analytics as the app starts it: recording, identity, properties, pageviews, uploads. */
@RunWith(RobolectricTestRunner::class)
class HeapTest {
    /**
     * Replaced for every test, so uploads from one test never appear in another's messages; its
     * url() is where record sends uploads.
     */
    private lateinit var collector: HeapCollector
    private val app get() = RuntimeEnvironment.getApplication() as AContentApplication
    /**
     * The !! throws NullPointerException while Heap has no api, so use it only after recording has
     * started or an api exists.
     */
    private val api get() = Heap.api!!

    /** A source (and bridge) that writes down what it hears. */
    class Recorder(override val name: String = "recorder") : Source {
        /**
         * Synchronized because the suspend callbacks may append from SDK threads while the test
         * thread reads and counts the list.
         */
        val heard: MutableList<String> = Collections.synchronizedList(ArrayList())
        override suspend fun onStartRecording(options: Options) { heard += "start" }
        override suspend fun onStopRecording() { heard += "stop" }
        override suspend fun onSessionStart(sessionId: String, timestamp: Date, isForeground: Boolean) { heard += "session" }
        override suspend fun onApplicationForegrounded(timestamp: Date) { heard += "foreground" }
        override suspend fun onApplicationBackgrounded(timestamp: Date) { heard += "background" }
        /**
         * Stores the activity's class name instead of a fixed word, so tests can look for the name
         * of the activity that came to the front.
         */
        override suspend fun onActivityForegrounded(activityInfo: ActivityInfo, timestamp: Date) { heard += activityInfo.activityClassName }
    }

    @Before fun startCollector() { collector = HeapCollector.start(0) }

    @After fun stopCollector() = collector.stop()

    /**
     * Polls every 20 ms and fails with IllegalStateException from check once the deadline passes;
     * a condition that is already true returns without idling. With the default 10 s, end is now
     * plus 10000 ms.
     */
    private fun await(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            // Runs the tasks posted to Robolectric's main looper, which would otherwise never run
            // while this thread blocks.
            shadowOf(app.mainLooper).idle()
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    /** Waits until the SDK's worker has done what was queued so far. */
    private fun drain(api: ApiImpl = this.api) {
        val done = CountDownLatch(1)
        api.dispatcher.dispatch { done.countDown() }
        // Fails the test after 5 seconds instead of hanging if the dispatcher never reaches the
        // latch task.
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    private fun record(env: String, url: String = collector.url()): ApiImpl {
        // Uploads go to the given URL. Tests pass a stopped collector's URL to keep data local,
        // and may call record twice for one environment.
        Heap.startRecording(app, env, Options(false, false, 0.1, URI(url)))
        drain()
        return api
    }

    /**
     * Holds envId, userId, identity and activeSession, which the assertions below compare with
     * stored rows and uploaded messages.
     */
    private fun state() = api.getStateProvider().currentState().environment

    /**
     * The environment defaults to the current one, but the user is always the current userId, so
     * messages sent for an earlier user are not counted.
     */
    private fun uploaded(env: String = state().envId): List<Message> = collector.messages(env, state().userId)

    /**
     * Casts the tracker to StateStore and counts the rows of the table whose env_id matches; the
     * cursor has one row, and use closes it.
     */
    private fun count(table: String, env: String): Int =
        (api.getTracker() as StateStore).readableDatabase.rawQuery("SELECT COUNT(*) FROM $table WHERE env_id = ?", arrayOf(env))
            .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun startFromSettingsCreatesUserAndSessionAndUploadsIt() {
        // configureHeap reads the environment id and the collector URL from the prefs, so both
        // must be set before it runs.
        AContentApplication.getPrefs().putString("heap_env_id", "env-settings")
        AContentApplication.getPrefs().putString("heap_collector_url", collector.url())
        app.configureHeap()
        drain()
        assertEquals("env-settings", state().envId)
        assertEquals(1, count("users", "env-settings"))
        assertEquals(1, count("sessions", "env-settings"))
        // Given a longer wait than the default, because it covers the whole start-up path from the
        // settings to the first upload.
        await(25) { uploaded().isNotEmpty() }
        val session = uploaded()[0]
        assertTrue(session.hasSession())
        assertEquals(state().activeSession.id, session.sessionInfo.id)
        assertEquals("com.bravimex.acontent", session.application.packageName)
        // Pending rows are expected to be deleted once the collector has them.
        await { count("pending_messages", "env-settings") == 0 }
    }

    @Test
    fun identifySetsTheIdentityThatUploadsCarry() {
        record("env-identify")
        await { uploaded().isNotEmpty() }
        // Right after start no upload carries an identity yet.
        assertEquals(null, collector.identity("env-identify", state().userId))
        Heap.identify("18000000000042")
        // Checked without drain: the identity is already in the state when identify returns.
        assertEquals("18000000000042", state().identity)
        // Tracks a pageview so that a new upload goes out carrying the identity.
        Heap.trackPageview(EventData("after identify", mapOf()))
        await { collector.identity("env-identify", state().userId) == "18000000000042" }
        // The store is written on the worker, so drain before reading it.
        drain()
        assertEquals("18000000000042", (api.getTracker() as StateStore).identity("env-identify", state().userId))
    }

    @Test
    fun userPropertiesAreDroppedBeforeStartAndStoredAfter() {
        // A separate api, not Heap.api, which is why drain is given fresh explicitly.
        val fresh = Heap.createApi(app)
        try {
            fresh.addUserProperties(mapOf("profile" to "early"))
            fresh.initialize("env-props", Options(), Date())
            // The property added before initialize and the one with a null value are both expected
            // to be missing, leaving only profile=member.
            fresh.addUserProperties(mapOf("profile" to "member", "none" to null))
            drain(fresh)
            val rows = (fresh.getTracker() as StateStore).readableDatabase
                .rawQuery("SELECT name, value FROM user_properties WHERE env_id = 'env-props'", null)
                .use { generateSequence { if (it.moveToNext()) it.getString(0) + "=" + it.getString(1) else null }.toList() }
            assertEquals(listOf("profile=member"), rows)
        } finally {
            // Shut down in finally, so that a failed assertion does not leave this api running
            // into later tests.
            Heap.shutDown(fresh)
        }
    }

    @Test
    fun foregroundedActivityGivesAPageview() {
        record("env-pageview")
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        // create() alone queues a capture change under ALL; start and resume are expected to use
        // it up, leaving pendingChanges empty.
        assertTrue(CaptureDispatcher.pendingChanges.containsKey(CaptureType.ALL))
        controller.start().resume()
        await { uploaded().any { it.pageviewInfo.title == Activity::class.java.name } }
        assertTrue(CaptureDispatcher.pendingChanges.isEmpty())
        val pageview = uploaded().first { it.pageviewInfo.title == Activity::class.java.name }
        // The pageview carries the library name "Android 15" and the id of the active session.
        assertEquals("Android 15", pageview.library.name)
        assertEquals(state().activeSession.id, pageview.sessionInfo.id)
    }

    @Test
    fun sourcesAndBridgesHearVisibilityAndAreStoppedWhenRemoved() {
        record("env-sources")
        val source = Recorder()
        val bridge = Recorder("bridge")
        Heap.addSource(source)
        api.addBridge(bridge)
        // Checked without await: adding a source or bridge after recording has started delivers
        // "start" and "session" before the call returns.
        assertEquals(listOf("start", "session"), source.heard)
        assertEquals(listOf("start", "session"), bridge.heard)
        // setup() takes the activity through create, start and resume, which should give
        // "foreground" and the activity's name.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val name = Activity::class.java.name
        await { listOf(source, bridge).all { it.heard.containsAll(listOf("foreground", name)) } }
        controller.pause().stop()
        await { source.heard.contains("background") && bridge.heard.contains("background") }
        // After pause and stop the last thing the source heard must be "background".
        assertEquals(listOf("background"), source.heard.takeLast(1))
        // Sources are removed by name and bridges by object; both get onStopRecording before the
        // call returns.
        api.removeSource("recorder")
        api.removeBridge(bridge)
        assertEquals("stop", source.heard.last())
        assertEquals("stop", bridge.heard.last())
        assertFalse(api.getSourceManager().sources.containsKey("recorder"))
        assertTrue(api.getSourceManager().bridges.isEmpty())
    }

    @Test
    fun startingAgainTellsASourceEachChangeOnce() {
        record("env-again")
        // Starting the same environment a second time must not double the visibility callbacks:
        // each change below is expected to be heard exactly once.
        record("env-again")
        val source = Recorder().also { Heap.addSource(it) }
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        val changes = listOf("foreground", Activity::class.java.name, "background")
        await { source.heard.containsAll(changes) }
        assertEquals(listOf(1, 1, 1), changes.map { change -> source.heard.count { it == change } })
    }

    @Test
    fun startingPrunesDataOlderThanSixDays() {
        // The URL of a collector that has already been stopped, so nothing uploads and pending
        // rows stay countable.
        val closed = HeapCollector.start(0).also { it.stop() }.url()
        val store = api.getTracker() as StateStore
        val day = TimeUnit.DAYS.toMillis(1)
        val now = System.currentTimeMillis()
        val message = Message.getDefaultInstance()
        // The user from 8 days ago is expected to be pruned. The user from 7 days ago, which has a
        // message from 5 days ago, stays and becomes the current user, and both of its messages
        // remain.
        store.createUser("env-prune", "older", null, Date(now - 8 * day))
        store.createUser("env-prune", "old", null, Date(now - 7 * day))
        store.insertPendingMessage("env-prune", "old", "s0", Date(now - 7 * day), message)
        store.insertPendingMessage("env-prune", "old", "s0", Date(now - 5 * day), message)
        record("env-prune", closed)
        assertEquals("old", state().userId)
        assertEquals(1, count("users", "env-prune"))
        assertEquals(2, count("pending_messages", "env-prune"))
    }

    @Test
    fun deviceInfoDescribesAppLibraryAndDevice() {
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // With an empty SIM operator name, the carrier is expected to come from the network
        // operator name.
        shadowOf(telephony).setSimOperatorName("")
        shadowOf(telephony).setNetworkOperatorName("KT")
        val info = DeviceInfoProvider.DeviceInfoFactory(app).getConfig()
        val device = info.getDeviceInfo()
        // With no id provider installed, the advertiser id is empty.
        assertEquals(listOf("Android 15", android.os.Build.MODEL, "KT", "", DeviceType.DEVICE_TYPE_MOBILE),
            listOf(device.platform, device.model, device.carrier, device.advertiserId, device.type))
        assertEquals(listOf("android_core", "0.1.1"), listOf(info.getBaseLibraryInfo().name, info.getBaseLibraryInfo().version))
        assertEquals(listOf("AContent", "com.bravimex.acontent"), listOf(info.getApplicationInfo().name, info.getApplicationInfo().packageName))
        var ran = false
        // With no provider, schedule runs its callback before returning, so a plain var works
        // here.
        info.schedule { ran = true }
        assertTrue(ran)
    }

    @Test
    fun deviceInfoCarriesTheIdOfAnInstalledProvider() {
        val provider = ComponentName("com.provider.adid", "com.provider.adid.IdService")
        shadowOf(app.packageManager).addServiceIfNotPresent(provider)
        // The service is registered under the action the factory queries, so it finds this
        // provider.
        shadowOf(app.packageManager).addIntentFilterForService(provider, IntentFilter("androidx.ads.identifier.provider.GET_AD_ID"))
        shadowOf(app).setComponentNameAndServiceForBindService(provider, object : Binder() {
            // Checks the interface token, replies without an exception, and answers transaction 1
            // with the id string and any other transaction with an int 0.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("androidx.ads.identifier.provider.IAdvertisingIdService")
                reply!!.writeNoException()
                if (code == 1) reply.writeString("ad-id-1") else reply.writeInt(0)
                return true
            }
        })
        val info = DeviceInfoProvider.DeviceInfoFactory(app).getConfig()
        // An AtomicBoolean, and await instead of an immediate check, because with a provider the
        // callback runs later, once the bound service has answered.
        val ran = AtomicBoolean()
        info.schedule { ran.set(true) }
        await { ran.get() }
        assertEquals("ad-id-1", info.getDeviceInfo().advertiserId)
    }

    @Test
    fun uploadsWaitWhileThereIsNoNetwork() {
        val network = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Keeps the connected network info so it can be restored after the offline part.
        val connected = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        network.setActiveNetworkInfo(null)
        record("env-offline")
        // A fixed pause gives the uploader time to try. The session message must stay pending and
        // unsent while there is no active network.
        Thread.sleep(500)
        assertTrue(uploaded().isEmpty())
        assertEquals(1, count("pending_messages", "env-offline"))
        network.setActiveNetworkInfo(connected)
        await { uploaded().isNotEmpty() }
    }
}
