/*
 * Turns app visibility changes into foreground or background callbacks on every registered source
 * and bridge, each sent as its own TaskDispatcher task. One timestamp is taken per change and
 * shared by all receivers of that change. Any state other than foregrounded or backgrounded is
 * only logged at trace level.
 */
package app.api

import java.util.Date
import logging.LogLevel
import logging.Logger
import app.activity.ActivityCallback
import app.lifecycle.AppState.AppVisibilityState
import tasks.TaskDispatcher

class AppVisibilityListener(@JvmField val heap: ApiImpl) : ActivityCallback {
    override fun onAppVisibilityStateChange(state: AppVisibilityState) {
        // Taken once, before the receivers are read, so every callback for one change carries the
        // same time.
        val date = Date()
        val registeredSources =
            heap.getSourceManager().sources.entries.map { it.value }
        val registeredBridges = heap.getSourceManager().bridges

        when (state) {
            AppVisibilityState.FOREGROUNDED -> {
                for (source in registeredSources) {
                    TaskDispatcher.dispatch { source.onApplicationForegrounded(date) }
                }
                for (bridge in registeredBridges) {
                    TaskDispatcher.dispatch { bridge.onApplicationForegrounded(date) }
                }
            }
            // Tasks are queued for sources first and then bridges, the same order as the
            // foreground branch.
            AppVisibilityState.BACKGROUNDED -> {
                for (source in registeredSources) {
                    TaskDispatcher.dispatch { source.onApplicationBackgrounded(date) }
                }
                for (bridge in registeredBridges) {
                    TaskDispatcher.dispatch { bridge.onApplicationBackgrounded(date) }
                }
            }
            else -> {
                // Only emit when the configured level includes trace output.
                if (Logger.level >= LogLevel.TRACE) {
                    Logger.channel.log(LogLevel.TRACE, "SDK encountered an unknown app state.", null, null)
                }
            }
        }
    }
}
