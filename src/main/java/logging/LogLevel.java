/*
 * Verbosity levels ordered from NONE to TRACE; Logger compares them to filter messages.
 */
package logging;

public enum LogLevel {
    NONE,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE;

    private LogLevel() {
    }
}
