// Stands in for the Heap SDK's crash guard: an error inside the SDK disables it and shuts down
// its workers instead of crashing the app.
package guard

import logging.LogLevel
import logging.Logger

object CrashGuard {
    @Volatile private var disabled = false

    @JvmField val shutdownListeners = mutableListOf<ShutdownListener>()

    fun interface ShutdownListener {
        fun onShutdown()
    }

    fun isDisabled() = disabled

    fun handle(error: Throwable) {
        if (Logger.level >= LogLevel.ERROR) {
            Logger.channel.log(LogLevel.ERROR, "Heap encountered an error and is now disabled.", null, error)
        }
        disabled = true
        synchronized(shutdownListeners) { shutdownListeners.toList() }.forEach { it.onShutdown() }
    }

    /** A new process (application) starts with Heap enabled. */
    internal fun reset() {
        disabled = false
        synchronized(shutdownListeners) { shutdownListeners.clear() }
    }
}
