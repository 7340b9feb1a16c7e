/*
 * Offers one shared scope for fire-and-forget work, on the default pool or the main thread. It
 * also has runBlocking helpers, which block the calling thread (the main thread included) until
 * the work ends and rethrow any failure to the caller.
 */
package tasks

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Runs suspending work apart from any screen's lifetime (in the background or on the main thread), or to its end. */
object TaskDispatcher {
    /**
     * SupervisorJob keeps one failed task from cancelling the others, and the handler logs
     * failures of launched jobs instead of crashing. The scope is never cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> Log.w("TaskDispatcher", "A background task failed.", e) })

    /**
     * Starts block on the default pool and returns at once; the Job can be kept to cancel or join
     * it.
     */
    @JvmStatic
    fun dispatch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Runs a task of the app's (a coroutine class) to its end before the caller goes on. */
    @JvmStatic
    fun runTask(task: suspend () -> Unit) = runBlocking { task() }

    /** Runs a view's task (a coroutine class of the app) on the main thread, as views want. */
    @JvmStatic
    fun launch(task: suspend () -> Unit): Job = scope.launch(Dispatchers.Main) { task() }

    /** Runs suspending work (the database's) to its end and returns its result. */
    @JvmStatic
    fun <T> runSync(block: suspend () -> T): T = runBlocking { block() }
}
