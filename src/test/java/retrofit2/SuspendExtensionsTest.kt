/*
 * Checks that suspendAndThrow suspends before it throws. On runBlocking's single thread, the
 * launched coroutine only runs if the caller yields first. The exception must still reach
 * runBlocking's caller.
 */
package retrofit2

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuspendExtensionsTest {
  @Test
  fun throwsOnlyAfterSuspending() {
    var otherRan = false
    val thrown = runCatching {
      runBlocking {
        launch { otherRan = true }
        suspendAndThrow(IllegalStateException("offline"))
      }
    }.exceptionOrNull()
    assertTrue(otherRan)
    assertEquals("offline", thrown?.message)
  }
}
