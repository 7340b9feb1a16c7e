// Stands in for the Heap SDK's plug-in contract: the sources and runtime bridges that hear of
// recording, sessions and app and activity visibility.
package io.heap.core.api.plugin.contract

import app.activity.ActivityInfo
import io.heap.core.Options
import java.util.Date

interface RuntimeBridge {
    suspend fun onStartRecording(options: Options)
    suspend fun onStopRecording()
    suspend fun onSessionStart(sessionId: String, timestamp: Date, isForeground: Boolean)
    suspend fun onApplicationForegrounded(timestamp: Date)
    suspend fun onApplicationBackgrounded(timestamp: Date)
    suspend fun onActivityForegrounded(activityInfo: ActivityInfo, timestamp: Date)
}

/** A named plug-in; the name is its key among the registered sources. */
interface Source : RuntimeBridge {
    val name: String
}
