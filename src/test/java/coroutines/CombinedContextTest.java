/*
 * Exercises CombinedContext, which pairs an existing context with one element. get finds an
 * element by its key, and a later element shadows an earlier one that has the same key. toString
 * lists the elements oldest first in brackets. minusKey returns the lone remaining element when
 * one of two is removed, and the same instance when the key is absent. Equality ignores the order
 * in which the elements were combined.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class CombinedContextTest {
  private final CoroutineName name = new CoroutineName("offline");
  private final CoroutineDispatcher dispatcher = Dispatchers.getUnconfined();
  private final CombinedContext context = new CombinedContext(name, dispatcher);

  @Test
  public void elementsAreFoundByKeyAndFoldedOldestFirst() {
    assertSame(name, context.get(CoroutineName.Key));
    assertSame(dispatcher, context.get(ContinuationInterceptor.Key));
    CoroutineName newer = new CoroutineName("newer");
    // Wrapping the context with another CoroutineName puts the newer name first in lookup.
    assertSame(newer, new CombinedContext(context, newer).get(CoroutineName.Key));
    assertEquals("[CoroutineName(offline), Dispatchers.Unconfined]", context.toString());
  }

  @Test
  public void removingAKeyDropsOnlyThatElementAndOrderDoesNotCount() {
    // Removing one of two elements returns the survivor itself, not a one-element CombinedContext.
    assertSame(name, context.minusKey(ContinuationInterceptor.Key));
    assertSame(dispatcher, context.minusKey(CoroutineName.Key));
    assertSame(context, context.minusKey(kotlinx.coroutines.Job.Key));
    CoroutineContext three = new CombinedContext(context, kotlinx.coroutines.JobKt.Job(null));
    // Dropping the Job from a three-element context leaves a context equal to the original pair.
    assertEquals(context, three.minusKey(kotlinx.coroutines.Job.Key));

    // Reversing the pair's order still compares equal, so equality must compare element sets.
    assertEquals(context, new CombinedContext(dispatcher, name));
    assertNotEquals(context, new CombinedContext(new CoroutineName("other"), dispatcher));
  }
}
