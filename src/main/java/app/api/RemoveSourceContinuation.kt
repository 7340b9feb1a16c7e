package app.api

import io.heap.core.api.plugin.contract.Source
import kotlin.jvm.internal.Ref

/**
 * When removed.element is null, nothing is stopped and the result is null.
 */
internal suspend fun RemoveSourceContinuation(removed: Ref.ObjectRef<Source?>) = removed.element?.onStopRecording()
