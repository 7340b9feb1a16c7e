// Stands in for the Heap SDK's public facade: builds the SDK core (app/api/ApiImpl) on the store,
// device info and uploader of the application it is started in, and forwards the app's calls.
package io.heap.core

import android.app.Application
import android.content.Context
import app.api.ApiImpl
import deviceinfo.DeviceInfoProvider
import guard.CrashGuard
import io.heap.core.api.plugin.contract.Source
import network.ConnectivityProvider
import policy.UploadPolicy
import events.EventData
import events.EventSource
import state.Pageview
import app.lifecycle.ActivityTracker
import app.lifecycle.AppVisibilityTracker
import data.StateStore
import data.UploadClient
import data.UploadContext
import data.UploadService
import java.util.Date
import java.util.concurrent.TimeUnit

object Heap {
    private var application: Context? = null

    /** The SDK core of the running application; null until recording is first started. */
    @JvmStatic @Volatile var api: ApiImpl? = null
        private set

    /** A new SDK core on the application's store and device info. */
    @JvmStatic
    fun createApi(context: Context): ApiImpl {
        val store = StateStore(context)
        val uploader = UploadService(store)
        val client = UploadClient()
        val info = DeviceInfoProvider.DeviceInfoFactory(context)
        return ApiImpl({ store }, { store }, { store }, { client }, info, ::UploadContext, { uploader })
    }

    @JvmStatic
    @JvmOverloads
    fun startRecording(context: Context, envId: String, options: Options = Options()) {
        val app = context.applicationContext as Application
        val api = synchronized(this) {
            if (application !== app) {
                api?.let(::shutDown)
                CrashGuard.reset()
                UploadPolicy.instance = UploadPolicy(ConnectivityProvider(app))
                ActivityTracker.register(app)
                AppVisibilityTracker.register(app)
                application = app
                api = createApi(app)
            }
            api!!
        }
        api.initialize(envId, options, Date())
    }

    /** Stops an SDK core: its listeners, uploads and worker, then closes its store. */
    @JvmStatic
    fun shutDown(old: ApiImpl) {
        AppVisibilityTracker.lock.lock()
        try { AppVisibilityTracker.listeners.remove(old.sourceListener) } finally { AppVisibilityTracker.lock.unlock() }
        synchronized(ActivityTracker.listeners) { ActivityTracker.listeners.remove(old.bridgeListener) }
        if (old.lazyUploader.isInitialized()) old.lazyUploader.value.stop()
        old.dispatcher.onShutdown()
        old.dispatcher.executor.awaitTermination(1, TimeUnit.SECONDS)
        if (old.lazySink.isInitialized()) (old.lazySink.value as StateStore).close()
    }

    @JvmStatic fun identify(identity: String) { api?.identify(identity, Date()) }

    @JvmStatic fun addUserProperties(properties: Map<String, Any?>) { api?.addUserProperties(properties) }

    @JvmStatic @JvmOverloads
    fun addSource(source: Source, isDefault: Boolean = false) { api?.setSource(source, isDefault, Date()) }

    /** Tracks a pageview of the app; null while not recording. */
    @JvmStatic @JvmOverloads
    fun trackPageview(eventData: EventData, source: EventSource? = null): Pageview? {
        val results = api?.track(eventData, source, Date())?.takeIf { it.outcomes.sourcePageviewTracked } ?: return null
        val state = results.current
        return Pageview(state.environment.activeSession, state.lastPageviewInfo, eventData)
    }
}
