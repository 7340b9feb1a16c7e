package app.valvobex

import io.heap.core.api.plugin.contract.Source
import oe.q_2

/**
 * When sources.j is null, nothing is stopped and the result is null.
 */
internal suspend fun RemoveSourceContinuation(sources: q_2<Source>) = sources.j?.onStopRecording()
