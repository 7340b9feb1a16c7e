// Stands in for the Heap SDK's state manager: the SDK state (environment, user, session and
// pageviews) and the transforms that change it, each telling what changed (Outcomes).
package app.tracking.state

import deviceinfo.IdGenerator
import io.heap.core.Options
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date
import data.Flag

fun interface Transform {
    fun apply(state: SdkState): UpdateResults
}

class StateManager(@JvmField val store: Flag) {
    private var state: SdkState = SdkState.DEFAULT_STATE

    @Synchronized fun currentState(): SdkState = state

    @Synchronized fun update(transform: Transform): UpdateResults = transform.apply(state).also { state = it.current }
}

private fun newPageview() = PageviewInfo.newBuilder().setId(IdGenerator.generateId()).build()

/**
 * Starts recording an environment with its last stored user (or a new one) and a new session;
 * recording another environment stops first. Recording the same environment again changes nothing.
 */
class StartRecordingTransform(val envId: String, val options: Options, val manager: StateManager, val timestamp: Date) : Transform {
    override fun apply(state: SdkState): UpdateResults {
        val outcomes = Outcomes()
        if (state != SdkState.DEFAULT_STATE && state.environment.envId == envId) return UpdateResults(state, outcomes)
        outcomes.recordingStopped = state != SdkState.DEFAULT_STATE
        outcomes.recordingStarted = true
        outcomes.sessionCreated = true
        val user = manager.store.lastUser(envId)
        outcomes.userCreated = user == null
        val environment = EnvironmentState.newBuilder().setEnvId(envId)
            .setUserId(user?.first ?: IdGenerator.generateId()).setIdentity(user?.second ?: "")
            .setActiveSession(SessionInfo.newBuilder().setId(IdGenerator.generateId())).build()
        val pageview = newPageview()
        return UpdateResults(SdkState(environment, options, pageview, pageview), outcomes)
    }
}

/** Sets the identity of the user being recorded; nothing changes while not recording. */
class IdentifyTransform(val identity: String, val timestamp: Date, val manager: StateManager) : Transform {
    override fun apply(state: SdkState): UpdateResults {
        val outcomes = Outcomes()
        if (state == SdkState.DEFAULT_STATE || state.environment.identity == identity) return UpdateResults(state, outcomes)
        outcomes.identitySet = true
        val environment = state.environment.toBuilder().setIdentity(identity).build()
        return UpdateResults(SdkState(environment, state.options, state.unattributedPageviewInfo, state.lastPageviewInfo), outcomes)
    }
}

/** A pageview a source tracked: it becomes the last pageview; nothing changes while not recording. */
class ReportedEvent(
    val sourceName: String,
    val manager: StateManager,
    val timestamp: Date,
    val properties: Map<String, String>,
    val name: String,
    val eventName: String?,
) : Transform {
    override fun apply(state: SdkState): UpdateResults {
        val outcomes = Outcomes()
        if (state == SdkState.DEFAULT_STATE) return UpdateResults(state, outcomes)
        outcomes.sourcePageviewTracked = true
        val pageview = newPageview().toBuilder().setTitle(name).setSource(sourceName).putAllProperties(properties).build()
        return UpdateResults(SdkState(state.environment, state.options, state.unattributedPageviewInfo, pageview), outcomes)
    }
}
