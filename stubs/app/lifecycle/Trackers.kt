// Stands in for the Heap SDK's lifecycle trackers: the activity in the foreground and whether the
// app is visible, each told to its listeners.
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity.ActivityCallback
import app.activity.ActivityInfo
import app.lifecycle.AppState.AppVisibilityState
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Lifecycle callbacks that trackers leave empty. */
abstract class LifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

object ActivityTracker : LifecycleTracker() {
    fun interface ActivityListener {
        fun onActivityUpdated(activityInfo: ActivityInfo)
    }

    @JvmField val listeners = mutableSetOf<ActivityListener>()

    @Volatile var currentActivity: ActivityInfo? = null

    /** Starts tracking the activities of a (new) application. */
    fun register(application: Application) {
        currentActivity = null
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        val info = ActivityInfo(activity.javaClass.name)
        currentActivity = info
        synchronized(listeners) { listeners.toList() }.forEach { it.onActivityUpdated(info) }
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }
}

object AppVisibilityTracker : LifecycleTracker() {
    @JvmField val lock = ReentrantLock()
    @JvmField val listeners = mutableSetOf<ActivityCallback>()
    private var started = 0

    fun isInForeground() = AppState.isForeground

    /** Starts tracking the visibility of a (new) application. */
    fun register(application: Application) {
        started = 0
        AppState.isForeground = false
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) changeTo(AppVisibilityState.FOREGROUNDED)
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) changeTo(AppVisibilityState.BACKGROUNDED)
    }

    private fun changeTo(state: AppVisibilityState) {
        AppState.isForeground = state == AppVisibilityState.FOREGROUNDED
        lock.withLock { listeners.toList() }.forEach { it.onAppVisibilityStateChange(state) }
    }
}
