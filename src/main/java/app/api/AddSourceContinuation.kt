/*
 * Hands recording to a newly added source: stops any replaced source, starts the new one, opens
 * the active session on it, then reports the current activity to it.
 */
package app.api

import app.lifecycle.ActivityTracker
import app.lifecycle.AppState
import app.tracking.state.SdkState
import io.heap.core.api.plugin.contract.Source
import java.util.Date
import kotlin.jvm.internal.Ref

internal suspend fun AddSourceContinuation(
    replaced: Ref.ObjectRef<Source?>,
    source: Source,
    currentState: SdkState,
    timestamp: Date
): Unit? {
    // onStopRecording on replaced.element runs before the new source starts recording.
    replaced.element?.onStopRecording()
    source.onStartRecording(currentState.options)

    source.onSessionStart(
        currentState.environment.activeSession.id, timestamp, AppState.isForeground
    )

    // Returns null without foregrounding when no activity is tracked, and Unit otherwise.
    val currentActivity = ActivityTracker.currentActivity
        ?: return null

    source.onActivityForegrounded(currentActivity, timestamp)
    return Unit
}
