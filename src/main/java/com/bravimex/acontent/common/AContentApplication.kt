/*
 * Sets up process-wide state before any activity runs. onCreate stores the instance, opens the
 * preferences, then starts the SDK config and Heap, both of which read settings through setting.
 * That order matters: setting dereferences instance and reads preferences, so calling it earlier
 * throws. The companion is what other classes read, for example RetroInterface2 takes its base URL
 * from setting.
 */
package com.bravimex.acontent.common

import android.app.Application
import autocapture.ViewAutocaptureSource
import autocapture.ActivityLifecycleTracker
import autocapture.BuildtimeAppData
import com.bravimex.acontent.R
import io.heap.core.Heap
import io.heap.core.Options
import java.net.URI
import logging.Logger
import sdkconfig.SdkConfig

class AContentApplication : Application() {
    /** Java callers reach this companion as AContentApplication.prefsHolder. */
    companion object PrefsHolder {
        @JvmField val prefsHolder = this
        @JvmField var instance: AContentApplication? = null
        /**
         * Until onCreate assigns it, getPrefs and setting throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var preferences: PreferenceUtil
        var imcId: String? = null
        var userProfile: String? = null

        @JvmStatic fun getPrefs(): PreferenceUtil = preferences

        /**
         * A setting of res/values/settings.xml (a server address or id), unless the preferences
         * hold another value under the resource's name.
         */
        @JvmStatic fun setting(id: Int): String {
            val app = instance!!
            // The override key is the resource's entry name. For R.string.api_server_url the key
            // is "api_server_url", and without that key the built-in string is returned.
            return preferences.getString(app.resources.getResourceEntryName(id), app.getString(id))
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        preferences = PreferenceUtil(this)
        SdkConfig.init(this, setting(R.string.kakao_app_key), setting(R.string.kakao_approval_type))
        configureHeap()
    }

    private var heapLifecycleTracker: ActivityLifecycleTracker? = null

    /**
     * Starts Heap analytics on the env id and collector settings, with pageview autocapture; the
     * other options and the log level come from the build-time app data.
     */
    fun configureHeap() {
        Logger.level = BuildtimeAppData.logLevel
        val options = Options(BuildtimeAppData.captureAdvertiserId, BuildtimeAppData.disableTextCapture,
            BuildtimeAppData.uploadInterval, URI(setting(R.string.heap_collector_url)))
        Heap.startRecording(this, setting(R.string.heap_env_id), options)
        Heap.addSource(ViewAutocaptureSource.instance, true)
        // Guarded so a repeated configureHeap call registers no second tracker; startRecording and
        // addSource still run again each time.
        if (heapLifecycleTracker == null) {
            heapLifecycleTracker = ActivityLifecycleTracker().also { registerActivityLifecycleCallbacks(it) }
        }
    }
}
