package retrofit2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Dispatchers

// Suspends for real and resumes from a dispatched task, so the exception is thrown after the suspension point.
suspend fun suspendAndThrow(exception: Exception) {
    // Returning COROUTINE_SUSPENDED tells the caller to wait, so the posted Runnable is the only
    // path that resumes it.
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        Dispatchers.Default.dispatch(cont.context, Runnable {
            cont.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
