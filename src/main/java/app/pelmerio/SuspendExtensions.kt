package app.pelmerio

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import ve.h0_2
import ve.y_2

// Suspends for real and resumes from a dispatched task, so the exception is thrown after the suspension point.
suspend fun suspendAndThrow(exception: Exception) {
    // Returning COROUTINE_SUSPENDED tells the caller to wait, so the posted Runnable is the only
    // path that resumes it.
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        h0_2.a.H0(cont.context, Runnable {
            y_2.x(cont).resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
