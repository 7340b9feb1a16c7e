package app.api

import java.util.Date
import app.activity.ActivityInfo
import lifecycle.ActivityTracker
import dispatch.TaskDispatcher

class ActivityTrackerListener(@JvmField val heap: ApiImpl) : ActivityTracker.ActivityListener {
    /**
     * activityInfo may be null and is passed on unchanged. Every listener gets the single
     * timestamp taken before dispatching.
     */
    override fun onActivityUpdated(activityInfo: ActivityInfo?) {
        val registeredSources =
            heap.sourceManager.sources.entries.map { it.value }
        val registeredBridges = heap.sourceManager.bridges
        val date = Date()

        for (source in registeredSources) {
            TaskDispatcher.dispatch { source.onActivityForegrounded(activityInfo, date) }
        }
        for (bridge in registeredBridges) {
            TaskDispatcher.dispatch { bridge.onActivityForegrounded(activityInfo, date) }
        }
    }
}
