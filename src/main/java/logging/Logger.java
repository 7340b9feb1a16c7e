/*
 * Filters log calls against the static level and forwards those that pass to the shared LogSink
 * channel. A message is sent only when level is at or past the message's own level in LogLevel
 * order, so the INFO default drops debug and trace output. Both fields are mutable statics read by
 * every call.
 */
package logging;

import logsink.LogSink;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public static LogLevel level = LogLevel.INFO;

    public static LogSink channel = new LogSink();

    // Bit 4 of mask set means no throwable was passed by the caller.
    public static void debug(String message, Throwable throwable, int mask) {
        if ((mask & 4) != 0) {
            throwable = null;
        }
        Intrinsics.checkNotNullParameter(message, "message");
        if (level.compareTo(LogLevel.DEBUG) >= 0) {
            channel.log(LogLevel.DEBUG, message, null, throwable);
        }
    }

    public static void traceMessage(String message) {

        // Goes through INSTANCE because trace is an instance method, passing no tag or throwable.
        INSTANCE.trace(message, null, null);

    }

    public static void warnNetworkUploadFailure() {
        if (level.compareTo(LogLevel.WARN) >= 0) {
            channel.log(LogLevel.WARN, "A network error occurred while uploading data. Heap will try again later.", null, null);
        }
    }

    public final void trace(String message, String tag, Throwable throwable) {

        Intrinsics.checkNotNullParameter(message, "message");
        if (level.compareTo(LogLevel.TRACE) >= 0) {
            channel.log(LogLevel.TRACE, message, tag, throwable);
        }

    }
}
