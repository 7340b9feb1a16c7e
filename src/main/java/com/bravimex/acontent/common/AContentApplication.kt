package com.bravimex.acontent.common

import android.app.Application
import com.bravimex.acontent.R
import sdkconfig.SdkConfig

class AContentApplication : Application() {
    /** Java callers reach this companion as AContentApplication.prefsHolder. */
    companion object PrefsHolder {
        @JvmField val prefsHolder = this
        @JvmField var instance: AContentApplication? = null
        lateinit var prefs: PreferenceUtil
        var imcId: String? = null
        var userProfile: String? = null

        /**
         * A setting of res/values/settings.xml (a server address or id), unless the preferences
         * hold another value under the resource's name.
         */
        @JvmStatic fun setting(id: Int): String {
            val app = instance!!
            return prefs.getString(app.resources.getResourceEntryName(id), app.getString(id))
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = PreferenceUtil(this)
        SdkConfig.init(this, setting(R.string.kakao_app_key), setting(R.string.kakao_approval_type))
    }

    /** Heap's start (the Heap issue fills it); the settings screen calls it when it opens. */
    fun configureHeap() {
    }
}
