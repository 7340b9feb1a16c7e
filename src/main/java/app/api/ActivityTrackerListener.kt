/*
 * Forwards each activity update from ActivityTracker to every registered source and then every
 * bridge, queuing one TaskDispatcher task per receiver.
 */
package app.api

import java.util.Date
import app.activity.ActivityInfo
import app.lifecycle.ActivityTracker
import tasks.TaskDispatcher

class ActivityTrackerListener(@JvmField val heap: ApiImpl) : ActivityTracker.ActivityListener {
    /**
     * activityInfo is passed on unchanged. Every listener gets the single
     * timestamp taken before dispatching.
     */
    override fun onActivityUpdated(activityInfo: ActivityInfo) {
        // The map copies the values into a new list, so sources registered after this point are
        // not told about this update.
        val registeredSources =
            heap.getSourceManager().sources.entries.map { it.value }
        val registeredBridges = heap.getSourceManager().bridges
        val date = Date()

        for (source in registeredSources) {
            TaskDispatcher.dispatch { source.onActivityForegrounded(activityInfo, date) }
        }
        for (bridge in registeredBridges) {
            TaskDispatcher.dispatch { bridge.onActivityForegrounded(activityInfo, date) }
        }
    }
}
