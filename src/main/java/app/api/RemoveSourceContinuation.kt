package app.api

import io.heap.core.api.plugin.contract.Source
import kotlin.jvm.internal.Ref

/**
 * When sources.j is null, nothing is stopped and the result is null.
 */
internal suspend fun RemoveSourceContinuation(sources: Ref.ObjectRef<Source?>) = sources.element?.onStopRecording()
