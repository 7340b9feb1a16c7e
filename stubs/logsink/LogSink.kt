// Stands in for the Heap SDK's log printer: writes to the Android log.
package logsink

import android.util.Log
import logging.LogLevel

class LogSink {
    fun log(level: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        val priority = when (level) {
            LogLevel.ERROR -> Log.ERROR
            LogLevel.WARN -> Log.WARN
            LogLevel.INFO -> Log.INFO
            LogLevel.DEBUG -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, tag ?: "Heap", if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
    }
}
