/*
 * Stops recording on the given runtime bridge, returning that call's result.
 */
package app.api

import io.heap.core.api.plugin.contract.RuntimeBridge

internal suspend fun RemoveRuntimeBridgeContinuation(runtimeBridge: RuntimeBridge) = runtimeBridge.onStopRecording()
